/*
 * Hosts a camera preview drawn through a GLSurfaceView, and forwards picture, flash, ratio,
 * quality and lifecycle requests to the CameraController singleton. initView reads the requested
 * ratio from the fragment arguments, sets up an OpenGL ES 2 context and installs a renderer. That
 * renderer's callbacks create a CameraShape on the GL thread and hand its layers to the controller
 * as the filter list. Touches on the surface drive pinch zoom and tap-to-focus. The renderer
 * reference stays null until the surface is created, so the lifecycle and option methods check it
 * before use.
 */
package com.valtevio.camera.gl;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.MotionEvent;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.valtevio.camera.MainActivity;
import com.valtevio.camera.R;
import com.valtevio.camera.base.BaseFragmentWithBinding;
import com.valtevio.camera.bean.FileBean;
import com.valtevio.camera.callback.PreviewListener;
import com.valtevio.camera.databinding.FragmentGlTakePictureBinding;
import com.valtevio.camera.fragment.TakePictureFragment;
import com.valtevio.camera.gl.render.CameraShape;
import com.valtevio.camera.utils.PrefsHelper;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLTakePictureFragment extends BaseFragmentWithBinding<FragmentGlTakePictureBinding> implements
        TakePictureInterface {
    final String tag = "CameraShape";
    private CameraShape cameraRenderer;
    /**
     * renderState gates drawing: only the value 1 lets CameraShape draw or resize, and any other
     * value, set through option 65543, leaves each frame just cleared. filterType is passed once,
     * to the CameraShape constructor.
     */
    private int screenHeight, renderState = 1, filterType = 0;
    /**
     * lastPinchDistance is the baseline, in pixels, that the next pinch step is measured from.
     */
    private float lastPinchDistance, aspectRatio;
    /**
     * Counts the fingers currently down, as tracked from the touch events below.
     */
    private int touchPointerCount;

    /**
     * The last orientation snapped to a multiple of 90 degrees, from 0 to 270.
     */
    int displayRotation;

    private void initGlSurface() {
        this.binding.glSurfaceView.setRenderer(new GLSurfaceView.Renderer() {

            @Override
            public void onDrawFrame(GL10 gl10) {
                // Each frame starts from a cleared buffer, even when renderState stops the camera
                // from drawing.
                GLES20.glClear(16640);
                if (renderState == 1) {
                    cameraRenderer.onDrawFrame(gl10);
                }
            }

            @Override
            public void onSurfaceChanged(GL10 gl10, int width, int height) {
                GLES20.glViewport(0, 0, width, height);
                if (renderState == 1) {
                    cameraRenderer.onSurfaceChanged(gl10, width, height);
                }
            }

            @Override
            public void onSurfaceCreated(GL10 gl10, EGLConfig eGLConfig) {
                GLES20.glClearColor(0.5f, 0.5f, 0.5f, 1.0f);
                // Built here because GL resources need the GL thread and a live context.
                // GLSurfaceView calls this before onSurfaceChanged and onDrawFrame, so those two
                // use cameraRenderer without a null check.
                cameraRenderer = new CameraShape(binding.glSurfaceView,
                        filterType);
                CameraController.getInstance().setFilterList(cameraRenderer.getLayers());
                cameraRenderer.setOverlayTexture(0);
                cameraRenderer.onSurfaceCreated(gl10, eGLConfig);
            }
        });
        this.binding.glSurfaceView.requestRender();
    }

    @Override
    public void onAfterInit() {
        super.onAfterInit();
        // The listener always returns true, so it consumes every event on the surface.
        this.binding.glSurfaceView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchPointerCount = 1;
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                touchPointerCount = 0;
            }
            // Secondary pointers going down and up are counted too. This keeps the count of
            // fingers on the screen so that a pinch is only tracked with two or more.
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_UP) {
                touchPointerCount--;
            }
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN) {
                touchPointerCount++;
                lastPinchDistance = getPointerDistance(event);
            }
            if (event.getAction() == MotionEvent.ACTION_MOVE && touchPointerCount >= 2) {
                float pointerDistance = getPointerDistance(event);
                // Zoom steps by one for each change of more than 6 pixels, and the baseline moves
                // each time. For example, with a baseline of 100 a distance of 107 zooms in once
                // and makes 107 the baseline, so the next step needs more than 113 or less than
                // 101.
                if (pointerDistance > lastPinchDistance + 6.0f) {
                    lastPinchDistance = pointerDistance;
                    CameraController.getInstance().setZoom(1);
                }
                if (pointerDistance < lastPinchDistance - 6.0f) {
                    lastPinchDistance = pointerDistance;
                    CameraController.getInstance().setZoom(-1);
                }
            }
            // screenHeight is read once in initView, so the bottom band is measured from the full
            // screen height rather than from the view's height.
            float y = event.getY();
            // A short tap between the top and bottom bars focuses at the touched point
            if (!(y < SizeUtils.dp2px(80.0f))
                    && !(y > (((float) screenHeight) - SizeUtils.dp2px(125.0f)))
                    && event.getAction() == MotionEvent.ACTION_UP
                    && event.getEventTime() - event.getDownTime() < 200) {
                // The tap must land more than 80 dp below the top and 125 dp above the bottom of
                // the screen, and must last under 200 ms from down to up.
                CameraController.getInstance().focusAt(event, event.getX(), event.getY(),
                        new FocusCallbackHandler(this));
            }
            return true;
        });
    }

    /**
     * Returns the straight-line distance between pointers 0 and 1. If the event has only one
     * pointer, getX(1) throws, x and y stay 0, and the result is 0, which later moves are then
     * compared against.
     */
    private float getPointerDistance(MotionEvent event) {
        float x = 0.0f;
        float y = 0.0f;
        try {
            x = event.getX(0) - event.getX(1);
            y = event.getY(0) - event.getY(1);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return (float) Math.sqrt((x * x) + (y * y));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_gl_take_picture;
    }

    /**
     * The ratio travels as its enum ordinal under "proportion", and initView maps it back to a
     * float.
     */
    public static GLTakePictureFragment newInstance(MainActivity.PhotoRatio photoRatio) {
        Bundle args = new Bundle();
        GLTakePictureFragment fragment = new GLTakePictureFragment();
        args.putInt("proportion", photoRatio.ordinal());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void release() {
        // Passes the current renderer, which is still null if the surface was never created.
        CameraController.getInstance().removeRenderer(cameraRenderer);
    }

    @Override
    public void setFileBean(FileBean fileBean) {
        // The file bean goes straight to the controller, and both other arguments are null.
        CameraController.getInstance().takePicture(fileBean, null, null);
    }

    @Override
    protected void onBeforeContentInit() {
        super.onBeforeContentInit();
    }

    @Override
    protected void initView() {
        // The controller is set up with this fragment and the surface before the renderer is
        // installed.
        CameraController.getInstance().init(this, this.binding.glSurfaceView);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Ordinal 1 gives 16:9 (about 1.778), 2 gives 4:3 (about 1.333), and any other value
            // gives full screen. Without arguments, aspectRatio keeps its default of 0.
            int proportion = arguments.getInt("proportion", 0);
            if (proportion == 1) {
                aspectRatio = 16.0f / 9.0f;
            } else if (proportion == 2) {
                aspectRatio = 4.0f / 3.0f;
            } else {
                aspectRatio = CameraConstants.FULL_SCREEN_RATIO;
            }
        }
        this.screenHeight = ScreenUtils.getScreenHeight();
        this.binding.glSurfaceView.getKeepScreenOn();
        // The ES version must be set before setRenderer runs in initGlSurface, because
        // GLSurfaceView rejects the change afterwards.
        this.binding.glSurfaceView.setEGLContextClientVersion(2);
        initGlSurface();
    }

    @Override
    public void setOrientation(int orientation) {
        if (orientation == -1) {
            return;
        }

        // Adding 20 before snapping rounds an angle up to the next quarter once it is within 20
        // degrees of it. For example, 250 becomes 270, 350 becomes 360 and then 0, and 60 becomes
        // 0. The renderer is only told when the snapped value actually changes.
        int degrees = ((orientation + 20) / 90 * 90) % 360;
        if (degrees != displayRotation) {
            displayRotation = degrees;
            if (cameraRenderer != null) {
                cameraRenderer.onValueChanged(displayRotation);
            }
        }
    }

    public boolean isTakePictureEnabled() {
        return true;
    }

    public void initCamera() {
        CameraInitializer.init();
    }

    @Override
    public void onResume2() {
        CameraController.getInstance().restartPreview();
    }

    @Override
    public void onPause2() {
        if (cameraRenderer != null) {
            cameraRenderer.release();
        }
    }

    @Override
    public void setZoomLevel(int value) {
        CameraController.getInstance().setFlashMode(value);
    }

    @Override
    public Object getOption(int option) {
        // Option 65537 returns the photo ratio, 65538 the camera id and 19 the wide-screen flag.
        // Any other option gets a boxed integer 0.
        if (option == 65537) {
            return CameraController.getInstance().getPhotoRatio();
        }
        if (option == 65538) {
            return CameraController.getInstance().getCameraId();
        }
        if (option == 19) {
            return CameraController.getInstance().isWideScreen();
        }
        return 0;
    }

    @Override
    public boolean isFlashOn() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (cameraRenderer != null) {
            cameraRenderer.onResume();
        }
        CameraController.getInstance().onStart();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (cameraRenderer != null) {
            cameraRenderer.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (cameraRenderer != null) {
            cameraRenderer.onPause();
        }
        CameraController.getInstance().onStop();
    }

    @Override
    public void bindListener(PreviewListener previewListener) {
        CameraController.getInstance().setListener(previewListener);
    }

    @Override
    public void setOption(int option, Object value) {
        try {
            if (option == 65537) {
                // The value must be a Float here and an Integer for the other two options. A wrong
                // type throws inside the try, and the empty catch drops it, leaving the state as
                // it was.
                aspectRatio = (Float) value;
                CameraController.getInstance().setPhotoRatio(aspectRatio);
                // A stored flash status of 2 maps to the torch, 1 to auto, and anything else to
                // off. The mode is reapplied after the ratio is changed, and the rotation is
                // pushed again afterwards.
                int flashStatus = PrefsHelper.getInt("flash_light_status", 0);
                if (flashStatus == 2) {
                    CameraController.getInstance().setFlashMode(CameraConstants.CAMERA_FLASH_TORCH);
                } else if (flashStatus == 1) {
                    CameraController.getInstance().setFlashMode(CameraConstants.CAMERA_FLASH_AUTO);
                } else {
                    CameraController.getInstance().setFlashMode(CameraConstants.CAMERA_FLASH_OFF);
                }
                if (cameraRenderer != null) {
                    cameraRenderer.onValueChanged(displayRotation);
                }
            } else if (option == 65543) {
                // Any value other than 1 stops CameraShape from drawing and resizing, starting
                // with the next frame.
                renderState = (Integer) value;
            } else if (option == 65539) {
                CameraController.getInstance().setImageQuality((Integer) value);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean isCameraOpen() {
        return false;
    }

    @Override
    public void setCallback(TakePictureFragment.UploadListener imageViewLisenter) {
    }

    @Override
    public void configure(Context context, float photoRatio, int screenHeight, int screenWidth, CameraInterface.LayoutCallback callback) {
        // The layout calculation is handed off with this fragment passed in, and its result comes
        // back through callback.
        PreviewLayoutCalculator.calculateLayout(this, context, photoRatio, screenHeight, screenWidth, callback);
    }

    @Override
    public int getParameterIndex(int index) {
        return 0;
    }

    @Override
    public int getZoomLevel() {
        return 0;
    }

    @Override
    public int getMaxZoom() {
        return 0;
    }

    @Override
    public int getCameraId() {
        return 0;
    }

    @Override
    public void loadData() {

    }
}
