/*
 * Camera capture for the push screen: the surface the local preview is drawn on and the torch.
 * The app captures through the Agora engine (startPreview); a CameraVideoManager, when one is
 * held, only drives the camera device itself. There is no camera device in this build, so the
 * torch request is refused.
 */
package os.imlive.main.pusher.agora.capture.video.camera;

import android.view.SurfaceView;

public class CameraVideoManager {

    private SurfaceView mLocalPreview;

    /**
     * 设置本地预览视图；传 null 解除绑定
     */
    public void setLocalPreview(SurfaceView surfaceView) {
        mLocalPreview = surfaceView;
    }

    /**
     * 闪光灯
     * @return 闪光灯是否已打开；没有摄像头设备，始终为 false
     */
    public boolean setCameraTorchOn(boolean on) {
        return false;
    }

    /**
     * 停止采集，解除预览视图
     */
    public void stopCapture() {
        mLocalPreview = null;
    }
}
