// Stand-in for the GL renderer's layer item (the renderer is not rebuilt): one layer drawn over the preview.
package com.valtevio.camera.gl.render;

public class CameraSizeItem {
    private boolean visible = true;

    public boolean isVisible() {
        return visible;
    }
}
