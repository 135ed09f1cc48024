package com.valtevio.camera.gl;

/**
 * Description: 定义相机接口
 */
public interface CameraOptionsInterface extends CameraInterface {

    /**
     * 设置相机显示方向
     */
    void setDisplayRotation(int rotation);

}
