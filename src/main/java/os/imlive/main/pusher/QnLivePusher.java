/*
 * The Qiniu (七牛) push path. The app now pushes through AgoraLivePushAgent; what is left of the
 * Qiniu pusher is the listener the push screen still implements.
 */
package os.imlive.main.pusher;

public class QnLivePusher {

    private QnLivePusher() {
    }

    /**
     * 七牛推流成功
     */
    public interface OnQnLivePushListener {
        void onQnLivePushSuccess();
    }
}
