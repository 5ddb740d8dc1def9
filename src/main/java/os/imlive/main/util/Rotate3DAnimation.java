/*
 * Rotates a view around its X, Y or Z axis through a Camera, from fromDegrees to toDegrees around
 * (centerX, centerY). depthZ pushes the view back by up to that distance; with reverse the depth
 * shrinks from depthZ to 0 over the animation, otherwise it grows from 0 to depthZ.
 */
package os.imlive.main.util;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class Rotate3DAnimation extends Animation {

    public static final int ROTATE_X_AXIS = 0;
    public static final int ROTATE_Y_AXIS = 1;
    public static final int ROTATE_Z_AXIS = 2;

    private final float mFromDegrees;
    private final float mToDegrees;
    private final float mCenterX;
    private final float mCenterY;
    private final float mDepthZ;
    private final int mAxis;
    private final boolean mReverse;
    private Camera mCamera;

    public Rotate3DAnimation(float fromDegrees, float toDegrees, float centerX, float centerY,
                             float depthZ, int rotateAxis, boolean reverse) {
        mFromDegrees = fromDegrees;
        mToDegrees = toDegrees;
        mCenterX = centerX;
        mCenterY = centerY;
        mDepthZ = depthZ;
        mAxis = rotateAxis;
        mReverse = reverse;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        mCamera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float degrees = mFromDegrees + (mToDegrees - mFromDegrees) * interpolatedTime;
        Camera camera = mCamera;
        Matrix matrix = t.getMatrix();
        camera.save();
        camera.translate(0f, 0f, mReverse ? mDepthZ * (1f - interpolatedTime) : mDepthZ * interpolatedTime);
        switch (mAxis) {
            case ROTATE_X_AXIS:
                camera.rotateX(degrees);
                break;
            case ROTATE_Y_AXIS:
                camera.rotateY(degrees);
                break;
            default:
                camera.rotateZ(degrees);
                break;
        }
        camera.getMatrix(matrix);
        camera.restore();
        matrix.preTranslate(-mCenterX, -mCenterY);
        matrix.postTranslate(mCenterX, mCenterY);
    }
}
