/*
 * Draws one PNG image as a textured rectangle over a GL surface, with subclasses supplying the
 * image stream, a readiness check, extra shader uniforms and a reaction to frustum changes. The
 * constructor builds the vertex and texture buffers and the shader program, so it must run where a
 * GL context is current. onSurfaceCreated decodes the PNG into a texture and records its size and
 * aspect. onSurfaceChanged stores the surface size and rebuilds the matrices through
 * onOrientationChanged. onDrawFrame then draws the fixed buffers with mvpMatrix, while
 * drawWithBuffers draws caller-supplied buffers and texture.
 */
package com.valtevio.camera.gl.shape;

import android.opengl.GLES20;
import android.opengl.Matrix;
import android.view.View;

import com.valtevio.camera.gl.FilterRenderer;
import com.valtevio.camera.gl.utils.ShaderUtils;

import de.matthiasmann.twl.utils.PNGDecoder;

import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 水印抽象类
 */
public abstract class WaterShape extends ViewGlShape implements FilterRenderer {

    private static String logTag = "WaterShape";
    /**
     * Transforms each 2D position by vMatrix and passes the texture coordinate through unchanged
     * to the fragment shader, which only samples vTexture1.
     */
    private static final String vertexShaderSource = "attribute vec4 vPosition;\n" +
            "attribute vec2 vCoordinate;\n" +
            "uniform mat4 vMatrix;\n" +
            "varying vec2 textureCoordinate1;\n" +
            "void main()\n" +
            "{\n" +
            "    gl_Position = vMatrix*vPosition;\n" +
            "    textureCoordinate1 = vCoordinate;\n" +
            "}";

    /**
     * 片段着色源，
     */
    private static final String fragmentShaderSource = "varying vec2 textureCoordinate1;\n" +
            "uniform sampler2D vTexture1;\n" +
            "void main()\n" +
            "{\n" +
            "     vec4 color1 = texture2D(vTexture1, textureCoordinate1);\n" +
            "     gl_FragColor = color1;\n" +
            "}";

    /**
     * 引用的视图纹理
     */
    protected int textureId;


    /**
     * Direct, native-order buffers so GL can read them outside the Java heap. The fan starts at
     * the centre (0,0) with texture (0.5,0.5), walks the four corners and repeats the first corner
     * to close the shape; (-1,-1) maps to texture (0,1), so the image is flipped vertically.
     */
    private FloatBuffer vertexBuffer;
    private FloatBuffer textureBuffer;

    // 顶点坐标数组
    private float[] vertexCoords = {
            0.0f, 0.0f,
            -1, -1,
            1, -1,
            1, 1,
            -1, 1,
            -1, -1
    };

    // 纹理坐标数组
    private float[] textureCoords = {
            0.5f, 0.5f,
            0.0f, 1.0f,
            1.0f, 1.0f,
            1.0f, 0.0f,
            0.0f, 0.0f,
            0.0f, 1.0f
    };

    /**
     * 图片的宽高
     */
    protected int imageWidth, imageHeight;
    /**
     * 图片的宽高比
     */
    private float imageAspect;

    /**
     * 相机表面的宽高
     */
    private int surfaceWidth, surfaceHeight;


    protected int program;

    /**
     * updateProjection resets all three to identity; onDrawFrame uploads only mvpMatrix, which
     * onOrientationChanged rotates afterwards.
     */
    protected float[] projectionMatrix = new float[16];
    protected float[] viewMatrix = new float[16];
    protected float[] mvpMatrix = new float[16];

    /**
     * upload when draw
     */
    private int matrixUniform, coordAttrib, positionAttrib;
    /**
     * onDrawFrame never sets this sampler, so a subclass can bind it in onPrepareDraw;
     * drawWithBuffers points it at texture unit 4.
     */
    protected int textureUniform;
    /**
     * Rotation in degrees: 0 and 180 keep the surface size as given, and any other value swaps
     * width and height.
     */
    private int orientation;

    public WaterShape(View view) {
        super(view);
        initGl();
    }

    /**
     * update projection matrix
     */
    private void updateProjection(int width, int height) {
        // params holds near plane, far plane and a landscape shift value, by default {3.7, 8.0,
        // -0.15}.
        float screenAspect = (float) width / height;
        float params[] = computeFrustumParams(screenAspect);
        float near = params[0];
        float far = params[1];

        Matrix.setIdentityM(projectionMatrix, 0);
        Matrix.setIdentityM(viewMatrix, 0);
        Matrix.setIdentityM(mvpMatrix, 0);

        //if the screen is landscape mode(w>h)
        float f, ff;
        // With the defaults the threshold is 0.15. For a 1920x1080 surface and a square image, the
        // difference is 0.778, so ff = 0.778, shiftZ = -0.15 + 0.778 = 0.628 and the frustum spans
        // x ±0.778, y ±1, z 0.628 to 8.
        if (width > height && Math.abs(imageAspect - screenAspect) > Math.max(0f, -params[2])) {
            float shiftZ = params[2];
            ff = imageAspect > screenAspect ? imageAspect - screenAspect : screenAspect - imageAspect;
            shiftZ += ff;
            Matrix.frustumM(projectionMatrix, 0, -ff, ff, -1, 1, shiftZ, far);
            f = ff;
        } else {
            // For a 1080x1920 surface and a square image, f = 1.0 / 0.5625 ≈ 1.778, giving y
            // ±1.778 with x ±1 and near 3.7.
            f = imageAspect > screenAspect ? imageAspect / screenAspect : imageAspect / screenAspect;
            Matrix.frustumM(projectionMatrix, 0, -1, 1, -f, f, near, far);
        }
        // Subclasses get the possibly swapped size, the stored orientation and the extent used for
        // the frustum.
        updateFrustum(width, height, orientation, f);
    }

    /**
     * 初始化渲染的相关参数，如buffer、shader
     */
    private void initGl() {
        // Four bytes per float. put advances the position, so both buffers are rewound to 0 before
        // GL reads them.
        vertexBuffer = ByteBuffer.allocateDirect(vertexCoords.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer()
                .put(vertexCoords);
        textureBuffer = ByteBuffer.allocateDirect(textureCoords.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer()
                .put(textureCoords);
        ((Buffer) vertexBuffer).position(0);
        ((Buffer) textureBuffer).position(0);

        // Locations are looked up once. GL returns -1 for a name that is not active in the linked
        // program.
        program = ShaderUtils.createProgram(vertexShaderSource, fragmentShaderSource);
        coordAttrib = GLES20.glGetAttribLocation(program, "vCoordinate");
        positionAttrib = GLES20.glGetAttribLocation(program, "vPosition");
        textureUniform = GLES20.glGetUniformLocation(program, "vTexture1");
        matrixUniform = GLES20.glGetUniformLocation(program, "vMatrix");
    }

    /**
     * implementation of orientation change
     */
    @Override
    public void onOrientationChanged(int orientation) {
        // Stored first because updateProjection passes this field on to updateFrustum.
        this.orientation = orientation;
        switch (orientation) {
            case 0:
            case 180:
                updateProjection(surfaceWidth, surfaceHeight);
                break;
            default:
                updateProjection(surfaceHeight, surfaceWidth);
        }
        // updateProjection has just reset mvpMatrix to identity, so repeated orientation changes
        // replace the rotation instead of accumulating it.
        Matrix.rotateM(mvpMatrix, 0, orientation, 0, 0, 1);
    }


    /**
     * 初始化投影参数，如：近平面、远平面的距离取值
     *
     * @param screenRatio 屏幕宽长比
     * @return 投影参数
     */
    protected float[] computeFrustumParams(float screenRatio) {
        // Default values; screenRatio is ignored here and subclasses may override all three.
        return new float[]{3.7f, 8.0f, -0.15f};
    }

    /**
     * Creates a texture, decodes the subclass's PNG into RGBA bytes and uploads it, also storing
     * imageWidth, imageHeight and imageAspect. Any exception is printed and the generated id is
     * still returned.
     */
    protected int loadTexture() {
        int[] textureId = new int[1];
        InputStream inputStream = null;
        try {
            GLES20.glGenTextures(1, textureId, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId[0]);
            // Set texture parameters
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);

            // Alpha blending is switched on for the whole context and stays on for later draws, so
            // transparent PNG pixels let what is underneath show.
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            inputStream = openImageStream();
            PNGDecoder decoder = new PNGDecoder(inputStream);
            imageHeight = decoder.getHeight();
            imageWidth = decoder.getWidth();
            // Set before onSurfaceChanged runs, because GLSurfaceView calls onSurfaceCreated
            // first, so updateProjection sees the real aspect.
            imageAspect = (float) imageWidth / imageHeight;

            // Four bytes per RGBA pixel with a row stride of width * 4. flip sets the limit and
            // rewinds the position so GL reads from the start.
            ByteBuffer buf = ByteBuffer.allocateDirect(4 * imageWidth * imageHeight);
            decoder.decode(buf, imageWidth * 4, PNGDecoder.Format.RGBA);
            ((Buffer) buf).flip();

            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA,
                    imageWidth, imageHeight, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buf);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return textureId[0];
    }

    /**
     * 具体的绘制入口，实现顶点、纹理参数的传递；
     */
    @Override
    public void onDrawFrame(GL10 gl10) {
        // Nothing is drawn, and no GL state is changed, until the subclass reports it is ready.
        if (!isReady()) {
            return;
        }
        /**
         * 绑定program
         */
        GLES20.glUseProgram(program);

        /**
         * 将顶点坐标、纹理坐标传递给顶点着色器、片段着色器
         */
        GLES20.glEnableVertexAttribArray(positionAttrib);
        GLES20.glVertexAttribPointer(positionAttrib, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);

        GLES20.glEnableVertexAttribArray(coordAttrib);
        GLES20.glVertexAttribPointer(coordAttrib, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);

        // Called with this program in use and the attributes set, so subclass uniforms land in
        // this program before the draw.
        onPrepareDraw();

        GLES20.glUniformMatrix4fv(matrixUniform, 1, false, mvpMatrix, 0);

        /**
         * 渲染
         */
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, 6);
        // Disabled after drawing so later programs do not inherit enabled arrays pointing at these
        // buffers.
        GLES20.glDisableVertexAttribArray(coordAttrib);
        GLES20.glDisableVertexAttribArray(positionAttrib);
    }

    /**
     * 相机尺寸变化，改变surface的尺寸，即改变了投影空间
     */
    @Override
    public void onSurfaceChanged(GL10 unused, int width, int height) {
        // Kept so that onOrientationChanged can swap the size for 90 and 270 degree rotations.
        surfaceWidth = width;
        surfaceHeight = height;
        String viewMessage = "onSurfaceChanged" + "(cameraWidth = " + view.getWidth() + "," + "cameraHeight=" + view.getHeight() + ")";
        GLES20.glViewport(0, 0, width, height);
        // Reapplies the current orientation, which recomputes the projection for the new size.
        onOrientationChanged(orientation);
    }

    @Override
    public void onSurfaceCreated(GL10 unused, EGLConfig config) {
        textureId = loadTexture();
    }

    /**
     * 更新纹理，重绘图像
     *
     * @param textureId 纹理id
     */
    public void setTextureAndDraw(int textureId) {
        // Replaces the texture from loadTexture. Passing null is harmless because onDrawFrame
        // never reads gl10.
        this.textureId = textureId;
        onDrawFrame(null);
    }

    /**
     * Unlike onDrawFrame, this skips isReady, onPrepareDraw and the matrix upload, so vMatrix
     * keeps whatever value the program last received. A textureId of -1 leaves the texture binding
     * unchanged.
     */
    public void drawWithBuffers(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        // 将当前buffer应用到program,
        GLES20.glUseProgram(this.program);

        // 启用顶点属性数组中的索引值(顶点)
        ((Buffer) vertexBuffer).position(0);
        GLES20.glVertexAttribPointer(this.positionAttrib, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(this.positionAttrib);

        // 启用顶点属性数组中的索引值(纹理)
        ((Buffer) textureBuffer).position(0);
        GLES20.glVertexAttribPointer(this.coordAttrib, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glEnableVertexAttribArray(this.coordAttrib);

        // 绑定纹理单元
        if (textureId != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE4);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            GLES20.glUniform1i(textureUniform, 4);
        }

        // 渲染和传递的是从第0个顶点开始的六个顶点
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, 6);

        // 禁用相应的属性数组，启动过一定要禁用，否则会影响后续使用
        GLES20.glDisableVertexAttribArray(positionAttrib);
        GLES20.glDisableVertexAttribArray(coordAttrib);
        // Unbinds the texture. The active unit stays at 4 if it was switched above.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }


    /**
     * 即将draw前调用，子类可实现自定义参数，进一步传递给着色器
     */
    protected abstract void onPrepareDraw();

    /**
     * OpenGLES Frustum change
     */
    protected abstract void updateFrustum(int width, int height, int orientation, float imageProjectionAspect);

    protected abstract InputStream openImageStream() throws Exception;

    public abstract boolean isReady();

    /**
     * Pairs a type code with a three-float vector. COOL and WARM share type 2 and differ only in
     * data, and GRAY holds the usual luma weights.
     */
    public enum Filter {
        NONE(0, new float[]{0, 0, 0}),
        GRAY(1, new float[]{0.299f, 0.587f, 0.114f}),
        COOL(2, new float[]{0, 0.0f, 0.1f}),
        WARM(2, new float[]{0.1f, .1f, .0f}),
        BLUR(3, new float[]{0.006f, 0.004f, 0.002f}),
        MAGN(4, new float[]{0, .0f, .4f});

        private int vChangeType;
        private float[] data;

        Filter(int vChangeType, float[] data) {
            this.vChangeType = vChangeType;
            this.data = data;
        }

        /**
         * Returns the enum's own array, so writing into it changes the constant for every user.
         */
        public float[] data() {
            return data;
        }

        public int getType() {
            return vChangeType;
        }
    }
}
