// Stand-in for Matisse's ImageEngine.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
