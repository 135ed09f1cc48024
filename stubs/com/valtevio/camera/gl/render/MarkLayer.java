// Stand-in for the GL renderer's picture-mark layer (the renderer is not rebuilt).
package com.valtevio.camera.gl.render;

public class MarkLayer extends CameraSizeItem {
}
