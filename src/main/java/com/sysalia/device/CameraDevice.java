/*
 * Runs the Camera instance's calls on one HandlerThread. Instance methods go through call(), which
 * closes m_Sig, sends a message code and blocks until the handler opens m_Sig after running it, so
 * each call behaves synchronously for its caller. Parameters travel through the shared
 * m_CameraParameters field: GET_PARAMETERS fills it on the camera thread and SET_PARAMETERS
 * applies it. The parameter setters fetch the parameters, change one value and send the whole set
 * back. close() releases the camera and quits the thread; open() starts a fresh thread if needed.
 */
package com.sysalia.device;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Camera设备wrapper
 * android原生的camera接口都打包到CameraHandler，其工作线程中，确保线程安全，通过同步机制控制执行顺序
 */
public class CameraDevice {

	private static final String LOG_KEY = "camera_device";

	/**
	 * Message codes for the handler; only OPEN_CAMERA is acted on while no camera is open.
	 */
	private static final int OPEN_CAMERA = 0;
	private static final int SET_PARAMETERS = 1;
	private static final int GET_PARAMETERS = 2;
	private static final int SET_DISPLAY_ORIENTATION = 3;
	private static final int SET_PREVIEW_TEXTURE = 4;
	private static final int START_PREVIEW = 5;
	private static final int AUTO_FOCUS = 6;
	private static final int CANCEL_FOCUS = 7;
	private static final int STOP_PREVIEW = 8;
	private static final int CLOSE_CAMERA = 9;

	private Camera m_Camera;
	/**
	 * Slot shared between callers and the camera thread: setParameters stores into it before
	 * SET_PARAMETERS, and GET_PARAMETERS overwrites it with the camera's current values.
	 */
	private Camera.Parameters m_CameraParameters;
	/**
	 * Opened by the handler at the end of each message, including skipped and failed ones, so the
	 * waiting call() can return.
	 */
	private final ConditionVariable m_Sig = new ConditionVariable();

	// camera在其专用的工作线程中运行
	private HandlerThread m_CameraDeviceThread;
	private CameraHandler m_CameraDeviceThreadHandler;

	// camera实际执行者
	private final class CameraHandler extends Handler {

		private CameraDevice device;

		public CameraHandler(Looper looper) {
			super(looper);
			device = CameraDevice.this;
		}

		@Override
		public final void handleMessage(Message message) {
			// With no open camera, every request except OPEN_CAMERA is skipped, and the waiting
			// caller is still released.
			if (message.what != OPEN_CAMERA && device.m_Camera == null) {
				device.m_Sig.open();
				return;
			}

			try {
				switch (message.what) {
					case OPEN_CAMERA:
						// message.obj carries the camera id boxed by open().
						device.m_Camera = Camera.open((Integer) (message.obj));
						break;
					case SET_PARAMETERS:
						device.m_Camera.setParameters(device.m_CameraParameters);
						break;
					case GET_PARAMETERS:
						device.m_CameraParameters = device.m_Camera.getParameters();
						break;
					case SET_DISPLAY_ORIENTATION:
						device.m_Camera.setDisplayOrientation((Integer) (message.obj));
						break;
					case SET_PREVIEW_TEXTURE:
						device.m_Camera.setPreviewTexture((SurfaceTexture) (message.obj));
						break;
					case START_PREVIEW:
						device.m_Camera.startPreview();
						break;
					case AUTO_FOCUS:
						device.m_Camera.autoFocus((Camera.AutoFocusCallback) (message.obj));
						break;
					case CANCEL_FOCUS:
						device.m_Camera.cancelAutoFocus();
						break;
					case STOP_PREVIEW:
						device.m_Camera.stopPreview();
						break;
					case CLOSE_CAMERA:
						device.m_Camera.release();
						device.m_Camera = null;
						break;
				}
			} catch (Exception e) {
				e.printStackTrace();

				new StringBuilder("handleMessage error:").append(e.getMessage());

				// A failed operation releases the camera, so later calls are skipped until open()
				// succeeds again.
				if (message.what != CLOSE_CAMERA && device.m_Camera != null) {
					device.m_Camera.release();
					device.m_Camera = null;
				}
			}

			device.m_Sig.open();
		}
	}

	public CameraDevice() {
		startThread();
	}

	/** Starts the camera thread; close() quits it and the next open() starts a new one. */
	private void startThread() {
		/* 创建camera执行线程 */
		m_CameraDeviceThread = new HandlerThread("CameraDevice");
		m_CameraDeviceThread.start();

		m_CameraDeviceThreadHandler = new CameraHandler(m_CameraDeviceThread.getLooper());
	}

	/** Posts a message and waits for it; once the thread has been quit by close, returns at once. */
	private void call(int what, Object obj) {
		// Closing first means block() waits for this message's open, not one left from an earlier
		// call.
		m_Sig.close();
		if (m_CameraDeviceThreadHandler.sendMessage(m_CameraDeviceThreadHandler.obtainMessage(what, obj)))
			m_Sig.block();
	}

	/** 获取摄像头信息列表 */
	public static Camera.CameraInfo[] getCameraInfos() {
		// One CameraInfo per camera index; the array is empty on a device with no cameras.
		int numberOfCameras = Camera.getNumberOfCameras();
		Camera.CameraInfo[] cameraInfos = new Camera.CameraInfo[numberOfCameras];
		for (int i = 0; i < numberOfCameras; i++) {
			cameraInfos[i] = new Camera.CameraInfo();
			Camera.getCameraInfo(i, cameraInfos[i]);
		}
		return cameraInfos;
	}

	/** 自动对焦 */
	public void autoFocus(android.hardware.Camera.AutoFocusCallback cb) {
		new StringBuilder("autoFocus cb: ").append(cb);
		call(AUTO_FOCUS, cb);
	}

	/** 取消对焦 */
	public void cancelFocus() {
		call(CANCEL_FOCUS, null);
	}

	/** 关闭摄像头 */
	public void close() {
		call(CLOSE_CAMERA, null);
		// CLOSE_CAMERA has already run by this point, so the camera is released on its own thread
		// before the quit.
		if (m_CameraDeviceThread != null) {
			m_CameraDeviceThread.quit();
			m_CameraDeviceThread = null;
		}
	}

	/** 获取参数 */
	public Camera.Parameters getParameters() {
		call(GET_PARAMETERS, null);
		// If no camera is open, the handler skips the fetch and this returns whatever was stored
		// last, or null before any fetch.
		return m_CameraParameters;
	}

	/** 打开摄像头 */
	public void open(int cameraId) {
		new StringBuilder("open id: ").append(cameraId);
		// An earlier close() leaves no thread, so a new one is started before opening.
		if (m_CameraDeviceThread == null)
			startThread();
		call(OPEN_CAMERA, cameraId);
	}

	/** 预览方向 */
	public void setDisplayOrientation(int orientation) {
		new StringBuilder("setDisplayOrientation orientation: ").append(orientation);
		call(SET_DISPLAY_ORIENTATION, orientation);
	}

	/** 曝光补偿 */
	public void setExposureCompensation(int value) {
		new StringBuilder("setExposureCompensation value: ").append(value);
		Camera.Parameters p = getParameters();
		p.setExposureCompensation(value);
		setParameters(p);
	}

	/** 聚焦区域 */
	public void setFocusAreas(Rect rect) {
		new StringBuilder("setFocusAreas left: ").append(rect.left).append(" top: ").append(rect.top).append(" right: ").append(rect.right).append(" bottom: ")
			.append(rect.bottom);
		Camera.Parameters p = getParameters();
		List<Camera.Area> areas = new ArrayList<Camera.Area>();
		// Weight 1000 is the highest Camera.Area allows; rect must be in the camera's -1000 to
		// 1000 coordinate space.
		areas.add(new Camera.Area(rect, 1000));
		// Areas are set only when the device supports at least one focus area; the parameters are
		// sent back either way.
		if (p.getMaxNumFocusAreas() > 0)
			p.setFocusAreas(areas);
		setParameters(p);
	}

	/** 聚焦模式 */
	public void setFocusMode(String focusMode) {
		new StringBuilder("setFocusMode mode: ").append(focusMode);
		Camera.Parameters p = getParameters();
		p.setFocusMode(focusMode);
		setParameters(p);
	}

	/** 测光区域 */
	public void setMeteringAreas(Rect rect) {
		new StringBuilder("setMeteringAreas left: ").append(rect.left).append(" top: ").append(rect.top).append(" right: ").append(rect.right).append(" bottom: ")
			.append(rect.bottom);
		Camera.Parameters p = getParameters();
		List<Camera.Area> areas = new ArrayList<Camera.Area>();
		areas.add(new Camera.Area(rect, 1000));
		// Metering areas follow the same rule: they are set only if supported, and the parameters
		// are sent back regardless.
		if (p.getMaxNumMeteringAreas() > 0)
			p.setMeteringAreas(areas);
		setParameters(p);
	}

	/** 修改参数 */
	public void setParameters(Camera.Parameters parameters) {
		// Stored before the message is sent so that the camera thread applies this object.
		m_CameraParameters = parameters;
		call(SET_PARAMETERS, null);
	}

	/** 预览尺寸 */
	public void setPreviewSize(int width, int height) {
		new StringBuilder("setPreviewSize width: ").append(width).append(" height: ").append(height);
		Camera.Parameters p = getParameters();
		p.setPreviewSize(width, height);
		setParameters(p);
	}

	/** 设置绘制目标 */
	public void setPreviewTarget(SurfaceTexture surfaceTexture) {
		new StringBuilder("setPreviewTarget surfaceTexture: ").append(surfaceTexture);
		call(SET_PREVIEW_TEXTURE, surfaceTexture);
	}

	/** 闪光灯 */
	public void setTorchMode(String torchMode) {
		new StringBuilder("setTorchMode mode: ").append(torchMode);
		Camera.Parameters p = getParameters();
		p.setFlashMode(torchMode);
		setParameters(p);
	}

	/** 开始预览 */
	public void startPreview() {
		call(START_PREVIEW, null);
	}

	/** 停止预览 */
	public void stopPreview() {
		call(STOP_PREVIEW, null);
	}
}
