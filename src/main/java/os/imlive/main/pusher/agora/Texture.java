/*
 * Draws a full-screen quad with OpenGL ES 2.0, using textures built from lists of image files for
 * two overlay kinds, and cycles through the images on successive calls. onSurfaceCreated must run
 * first to fill the vertex buffers and link the program, and onSurfaceChanged then builds the MVP
 * matrix and viewport. refresh installs an image list for a type, after which loadTexture draws
 * and calls texture. On the first visit to each image, texture uploads it and caches its id, and
 * it posts the index shown to a Handler. All state is static and shared, and release and reset
 * return it to empty.
 */
package os.imlive.main.pusher.agora;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.os.Handler;
import android.os.Message;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import os.imlive.framework.utils.LogUtil;

public class Texture {
    /**
     * Vertex shader: transforms each 2D position by vMatrix and passes the texture coordinate
     * through to the fragment stage unchanged.
     */
    private static final String vertex = "attribute vec4 vPosition;" +
            "attribute vec2 aCoord;" +
            "uniform mat4 vMatrix;" +
            "varying vec2 vCoord;" +
            "void main()" +
            "{" +
            "gl_Position=vMatrix*vPosition;" +
            "vCoord=aCoord;" +
            "}";
    
    /**
     * Fragment shader: samples vTexture at the interpolated coordinate; loadTexture points that
     * sampler at texture unit 0.
     */
    private static final String fragment = "precision mediump float;" +
            "uniform sampler2D vTexture;" +
            "varying vec2 vCoord;" +
            "void main()" +
            "{" +
            "gl_FragColor=texture2D(vTexture,vCoord);" +
            "}";
    
    /**
     * The direct buffers and the linked program are built by onSurfaceCreated and stay null or 0
     * until it has run.
     */
    static FloatBuffer vertexBuffer;
    static FloatBuffer coordBuffer;
    static int program;
    /**
     * Receives the index of each texture shown; every refresh call replaces it, even with null, in
     * which case sendMessage does nothing.
     */
    static Handler handler;
    
    /**
     * 初始化数据用于渲染openglEs中的图元
     */
    static float[] mMVPMatrix;
    
    /**
     * 顶点坐标，依次为左下角、右下角、左上角、右上角
     */
    private static final float[] pos = new float[]{
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f,
    };
    
    /**
     * 纹理坐标
     */
    private static final float[] coord = new float[]{
            0f, 1f,
            1f, 1f,
            0f, 0f,
            1f, 0f
    };
    
    /**
     * -1000 means no texture is cached: loadTexture draws and builds one only while the field
     * holds this value, and refresh and release put it back.
     */
    public static int textureId = -1000;
    
    /**
     * 每种类型需要截取的图片url
     */
    private static final Map<InterceptType, List<String>> urls = new HashMap<>();
    /**
     * 是否正在截取图片生成纹理
     */
    public static volatile boolean isIntercept = false;
    /**
     * 当前截取特效的类型
     */
    public static volatile InterceptType sInterceptType = InterceptType.NONE;
    /**
     * Per-type cursor, image count and texture-id cache; a 0 in the cache marks a slot whose image
     * has not been uploaded yet, since new int arrays start zeroed.
     */
    private static final Map<InterceptType, Integer> curr = new HashMap<>();
    private static final Map<InterceptType, Integer> size = new HashMap<>();
    private static final Map<InterceptType, int[]> arr = new HashMap<>();
    /**
     * Id caches that refresh or reset replaced. GL objects can be deleted only on the GL thread,
     * so texture deletes their textures on its next call there.
     */
    private static final List<int[]> retired = new ArrayList<>();
    /**
     * These camera-facing and mirror flags choose the rotation and flip that frontMirrorMatrix
     * applies to cropped images.
     */
    public static boolean isFront = true;
    public static boolean isMirror = true;
    public static boolean isMirrorBack = false;
    
    /**
     * reset only creates map entries for LIVE_BG and MASK, so map lookups for NONE yield null.
     */
    public enum InterceptType {
        //没有特效
        NONE,
        //直播背景
        LIVE_BG,
        //蒙层
        MASK
    }
    
    static {
        // Fills the maps before first use, so that lookups for LIVE_BG and MASK never return null.
        reset();
    }
    
    /**
     * 调整角度
     */
    public static Bitmap adjustPhotoRotation(Bitmap bitmap) {
        // Flips the image vertically, rotates it by -90 degrees, then stretches the turned image
        // back to the original size; a 720x1280 input becomes 1280x720 before being drawn into a
        // 720x1280 canvas.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        Matrix matrix = new Matrix();
        matrix.postScale(1, -1);
        matrix.postRotate(-90);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, width, height), null);
        
        return bmp;
    }
    
    /**
     * 裁剪图片
     *
     * @param bitmap 原图
     * @return 裁剪后的图像
     */
    private static Bitmap cropBitmap(Bitmap bitmap, int width, int height) {
        
        if (bitmap == null) {
            return null;
        }
        // 得到图片的宽，高
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        
        // Keeps the largest centred region with the target aspect. For 1080x2400 against 720x1280,
        // wScale is 1.5 and hScale is 1.875, so the height is cut: cropHeight=(int)(1280*1.5)=1920
        // and y=1200-960=240, giving a 1080x1920 region.
        float wScale = w * 1.0f / width;
        float hScale = h * 1.0f / height;
        Matrix matrix = new Matrix();
        LogUtil.logInfoTagged("Texture_cropBitmap","hScale="+hScale+" wScale="+wScale);
        int x;
        int y;
        if (hScale > wScale) {
            int cropHeight = (int) (height * wScale);
            y = h / 2 - cropHeight / 2;
            x = 0;
            h = cropHeight;
        } else {
            int cropWidth = (int) (width * hScale);
            x = w / 2 - cropWidth / 2;
            w = cropWidth;
            y = 0;
        }
        // The matrix applies to the cropped region, so a 90-degree turn swaps its width and height
        // in the returned bitmap.
        frontMirrorMatrix(matrix);
        return Bitmap.createBitmap(bitmap, x, y, w, h, matrix, false);
    }
    
    
    /**
     * Front and mirrored: vertical flip, then -90. Front and unmirrored: +90. Back and mirrored:
     * -90. Back and unmirrored: vertical flip, then +90. postScale(1, 1) leaves the matrix
     * unchanged.
     */
    private static void frontMirrorMatrix(Matrix matrix) {
        if (isFront) {
            if (isMirror) {
                matrix.postScale(1, -1);
                matrix.postRotate(-90);
            } else {
                matrix.postScale(1, 1);
                matrix.postRotate(90);
            }
        } else {
            if (isMirrorBack) {
                matrix.postScale(1, 1);
                matrix.postRotate(-90);
            } else {
                matrix.postScale(1, -1);
                matrix.postRotate(90);
            }
        }
        
    }
    
    /**
     * Creates, sources and compiles one shader and returns its handle for onSurfaceCreated to
     * attach.
     */
    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }
    
    
    public static int loadTexture(Context context) {
        
        
        // A cached id skips all drawing, so the same texture is returned until refresh or release
        // resets textureId.
        if (textureId != -1000) {
            return textureId;
        }
        
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // mMVPMatrix is allocated only by onSurfaceChanged, so that must run before this call.
        GLES20.glUseProgram(program);
        
        //设置变换矩阵和顶点坐标，用于后面的绘制
        int vMatrix = GLES20.glGetUniformLocation(program, "vMatrix");
        GLES20.glUniformMatrix4fv(vMatrix, 1, false, mMVPMatrix, 0);
        int vPosition = GLES20.glGetAttribLocation(program, "vPosition");
        GLES20.glEnableVertexAttribArray(vPosition);
        // Two floats per vertex give a stride of 8 bytes; the vertices bottom-left, bottom-right,
        // top-left, top-right form two triangles as a strip.
        GLES20.glVertexAttribPointer(vPosition, 2, GLES20.GL_FLOAT, false, 2 * 4, vertexBuffer);
        
        //获取aCoord属性位置
        int aCoord = GLES20.glGetAttribLocation(program, "aCoord");
        //激活属性
        GLES20.glEnableVertexAttribArray(aCoord);
        //为顶点属性赋值
        GLES20.glVertexAttribPointer(aCoord, 2, GLES20.GL_FLOAT, false, 2 * 4, coordBuffer);
        
        //获取uniform变量vTexture
        int vTexture = GLES20.glGetUniformLocation(program, "vTexture");
        //将片源索引0赋值给这个属性
        GLES20.glUniform1i(vTexture, 0);
        
        // Creates and binds the texture for the current image before the draw call below samples
        // unit 0; the texture coordinates put bitmap row 0 at the top of the quad.
        texture(context);
        
        //绘制图元
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        //禁止顶点数组
        GLES20.glDisableVertexAttribArray(vPosition);
        return textureId;
    }
    
    public static void onSurfaceChanged(int i, int i1) {
        // For a 720x1280 surface the ratio is 0.5625, so the orthographic view spans x from
        // -0.5625 to 0.5625 while the quad spans -1 to 1, and the sides of the quad fall outside
        // the view.
        float ratio = (float) i / (float) i1;
        // 这个数组存储4*4的数组，用来保存投影矩阵
        float[] mProjectionMatrix = new float[16];
        float[] mViewMatrix = new float[16];
        mMVPMatrix = new float[16];
        android.opengl.Matrix.orthoM(mProjectionMatrix, 0, -ratio, ratio, -1, 1, 3f, 6f);
        //设置相机位置
        android.opengl.Matrix.setLookAtM(mViewMatrix, 0, 0f, 0f, 6.0f, 0f, 0f, 0f, 0f, 1f, 0f);
        
        // The camera sits at z=6, looks at the origin and has y up; loadTexture loads the product
        // of projection and view into vMatrix.
        android.opengl.Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mViewMatrix, 0);
        GLES20.glViewport(0, 0, i, i1);
    }
    
    public static void onSurfaceCreated() {
        
        GLES20.glClearColor(0.5f, 0.5f, 0.5f, 1.0f);
        //顶点坐标
        ByteBuffer bb = ByteBuffer.allocateDirect(pos.length * 4);
        // Native byte order lets GL read these floats correctly; position(0) afterwards rewinds
        // the buffer so the attribute pointer starts at the first vertex.
        bb.order(ByteOrder.nativeOrder());
        vertexBuffer = bb.asFloatBuffer();
        vertexBuffer.put(pos);
        vertexBuffer.position(0);
        
        //纹理坐标
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(coord.length * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        coordBuffer = byteBuffer.asFloatBuffer();
        coordBuffer.put(coord);
        coordBuffer.position(0);
        //加载顶点着色器
        int vertextShader = loadShader(GLES20.GL_VERTEX_SHADER, vertex);
        //加载片源着色器
        int fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragment);
        // Both shaders are linked into the one program that every loadTexture call uses.
        program = GLES20.glCreateProgram();
        //添加着色器
        GLES20.glAttachShader(program, vertextShader);
        GLES20.glAttachShader(program, fragmentShader);
        //链接
        GLES20.glLinkProgram(program);
        
    }
    
    
    /**
     * 这个方法用于更新需要截取的图片
     *
     * @param sHandler
     */
    public static void refresh(final List<String> imageFiles, Handler sHandler, InterceptType interceptType) {
        textureId = -1000;//重置纹理id值，保证每次刷新能抓到最新的纹理
        handler = sHandler;
        // A non-empty list becomes the current type, starting at image 0 with an all-zero id cache
        // of the same length, so every image is uploaded afresh.
        if (imageFiles != null && imageFiles.size() > 0) {
            sInterceptType = interceptType;
            isIntercept = true;
            LogUtil.logInfoTagged("Texture_refresh_case1","sInterceptType="+sInterceptType+" isIntercept=true"+" list"+imageFiles);
            urls.put(sInterceptType, imageFiles);
            size.put(sInterceptType, imageFiles.size());
            curr.put(sInterceptType, 0);
            retire(arr.put(sInterceptType, new int[imageFiles.size()]));
        } else if (InterceptType.NONE.equals(interceptType)) {
            isIntercept = false;
            LogUtil.logInfoTagged("Texture_refresh_case21","sInterceptType="+sInterceptType+" isIntercept=false");
            reset();
        } else {
            isIntercept = false;
            LogUtil.logInfoTagged("Texture_refresh_case22","sInterceptType="+sInterceptType+" isIntercept=false"+" 参数interceptType"+interceptType);
            urls.put(interceptType, new ArrayList<>());
            size.put(interceptType, 0);
            curr.put(interceptType, 0);
            retire(arr.put(interceptType, new int[0]));
        }
        
    }
    
    public static void release(boolean releaseEffect) {
        // With false nothing is cleared; with true the cached id, the flag and the type all return
        // to their idle values.
        if (releaseEffect) {
            textureId = -1000;
            isIntercept = false;
            sInterceptType = InterceptType.NONE;
            reset();
        }
    }
    
    /**
     * 重置状态
     */
    private static void reset() {
        urls.put(InterceptType.LIVE_BG, new ArrayList<>());
        urls.put(InterceptType.MASK, new ArrayList<>());
        //当前是第几个
        curr.put(InterceptType.LIVE_BG, 0);
        curr.put(InterceptType.MASK, 0);
        //总数
        size.put(InterceptType.LIVE_BG, 0);
        size.put(InterceptType.MASK, 0);
        //纹理id
        retire(arr.put(InterceptType.LIVE_BG, new int[0]));
        retire(arr.put(InterceptType.MASK, new int[0]));
    }
    
    /**
     * Keeps a replaced id cache for texture to delete; null, as on the first reset, is skipped.
     */
    private static void retire(int[] ids) {
        if (ids != null) {
            synchronized (retired) {
                retired.add(ids);
            }
        }
    }
    
    /**
     * 发消息给handler
     */
    private static void sendMessage() {
        if (handler == null) {
            return;
        }
        // The message has what set to 1 and obj set to the cache slot being shown, read before
        // curr advances: with size 3 and curr 2 it sends 2, then curr wraps to 0.
        Message message = handler.obtainMessage(1, curr.get(sInterceptType) % size.get(sInterceptType));
        handler.sendMessage(message);
    }
    
    /**
     * 抓取图片生成纹理
     */
    public static int texture(Context context) {
        
        try {
            // Blocks the calling thread for 41 ms on every call, cached or not; an interrupt is
            // only printed.
            Thread.sleep(41);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Textures of replaced caches are deleted here, on the GL thread; 0 slots, never uploaded,
        // are ignored by glDeleteTextures.
        synchronized (retired) {
            for (int[] ids : retired) {
                GLES20.glDeleteTextures(ids.length, ids, 0);
            }
            retired.clear();
        }
        // For NONE, arr.get returns null, so the check stops there before size.get would be
        // unboxed.
        if (arr.get(sInterceptType) == null || size.get(sInterceptType) <= 0) {
            return -1;
        }
        
        // Cached slot: returns its id, reports the index and moves curr on modulo size; this path
        // never sets Texture.textureId.
        if (arr.get(sInterceptType)[curr.get(sInterceptType) % size.get(sInterceptType)] != 0) {
            int out = arr.get(sInterceptType)[curr.get(sInterceptType) % size.get(sInterceptType)];
            sendMessage();
            curr.put(sInterceptType, (curr.get(sInterceptType) + 1) % size.get(sInterceptType));
            return out;
        } else {
            
            //创建纹理
            int[] textureId = new int[1];
            GLES20.glGenTextures(1, textureId, 0);
            //将textureId 与纹理绑定
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId[0]);
            //设置纹理过滤参数
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            //超出范围拉伸边界
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            
            Bitmap bitmap = null;
            // ImageUtils.getBitMBitmap is only called while curr is a valid index into the current
            // list.
            if (!(urls.get(sInterceptType).size() <= curr.get(sInterceptType) || curr.get(sInterceptType) < 0)) {
                bitmap = ImageUtils.getBitMBitmap(context, urls.get(sInterceptType).get(curr.get(sInterceptType)));
            }
            
            // Without a bitmap, the new id is deleted and -1 is returned, and curr moves forward
            // by one without the modulo.
            if (bitmap == null) {
                GLES20.glDeleteTextures(1, textureId, 0);
                curr.put(sInterceptType, curr.get(sInterceptType) + 1);
                return -1;
            }
            
            if (arr.get(sInterceptType) != null && size.get(sInterceptType) > 0) {
                
                // Caching, reporting and advancing all happen before the upload, so the message
                // goes out before texImage2D runs.
                arr.get(sInterceptType)[curr.get(sInterceptType) % size.get(sInterceptType)] = textureId[0];
                sendMessage();
                curr.put(sInterceptType, (curr.get(sInterceptType) + 1) % size.get(sInterceptType));
                // The image is cropped to the 720x1280 aspect and turned according to the camera
                // flags, then uploaded into the texture bound above.
                bitmap = cropBitmap(bitmap, 720, 1280);
                GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
                // Storing the id makes loadTexture return it on later calls until textureId is
                // reset.
                return Texture.textureId = textureId[0];
            } else {
                return -1;
            }
        }
    }
}
