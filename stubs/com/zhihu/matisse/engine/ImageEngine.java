// Stand-in for Matisse (not served): how the picker would load its thumbnails.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
