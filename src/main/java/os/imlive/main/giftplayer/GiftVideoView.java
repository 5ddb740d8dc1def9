/*
 * View that plays a gift / mount effect video (an MP4 with its alpha channel beside the colour
 * picture). The decoder and renderer behind it are not served here, so this view plays nothing:
 * every source it is given ends in an error report instead, the way a MediaPlayer reports one.
 * The report is posted to the main thread, so listeners set right after setVideoFromSD still get
 * it. As with MediaPlayer, the OnErrorListener may return true to say it handled the error; if it
 * returns false, or there is none, the OnVideoEndedListener is called next, so queued effects
 * move on. The OnVideoStartedListener is never called, because nothing starts. stop() and
 * release() drop a report not yet delivered; after release() sources are ignored.
 */
package os.imlive.main.giftplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import java.io.File;

public class GiftVideoView extends FrameLayout {

    public interface OnVideoStartedListener {
        void onVideoStarted();
    }

    public interface OnVideoEndedListener {
        void onVideoEnded();
    }

    public interface OnErrorListener {
        /**
         * what and extra carry MediaPlayer error codes. Returns true when the error was handled,
         * which keeps the end listener from being called.
         */
        boolean onError(GiftVideoView view, int what, int extra);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    @Nullable
    private OnVideoStartedListener startedListener;
    @Nullable
    private OnVideoEndedListener endedListener;
    @Nullable
    private OnErrorListener errorListener;
    private boolean looping;
    private boolean released;
    @Nullable
    private Runnable pendingReport;

    public GiftVideoView(Context context) {
        this(context, null);
    }

    public GiftVideoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftVideoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnVideoStartedListener(@Nullable OnVideoStartedListener listener) {
        startedListener = listener;
    }

    public void setOnVideoEndedListener(@Nullable OnVideoEndedListener listener) {
        endedListener = listener;
    }

    public void setOnErrorListener(@Nullable OnErrorListener listener) {
        errorListener = listener;
    }

    /**
     * Kept for the player; a failed source ends the same way whether it loops or not.
     */
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /**
     * Plays the video file at path. A missing file is reported as an I/O error, an existing one as
     * unsupported, since no decoder is present.
     */
    public void setVideoFromSD(String path) {
        boolean exists = !TextUtils.isEmpty(path) && new File(path).isFile();
        scheduleFailure(exists ? MediaPlayer.MEDIA_ERROR_UNSUPPORTED : MediaPlayer.MEDIA_ERROR_IO);
    }

    /**
     * Plays the video at url; streaming needs the same missing decoder, so it is reported as
     * unsupported (an empty url as an I/O error).
     */
    public void setVideoByUrl(String url) {
        scheduleFailure(TextUtils.isEmpty(url) ? MediaPlayer.MEDIA_ERROR_IO : MediaPlayer.MEDIA_ERROR_UNSUPPORTED);
    }

    /**
     * Always false: no video ever plays here.
     */
    public boolean isPlaying() {
        return false;
    }

    public void stop() {
        cancelReport();
    }

    public void release() {
        cancelReport();
        released = true;
    }

    private void scheduleFailure(int extra) {
        cancelReport();
        if (released) return;
        Runnable report = new Runnable() {
            @Override
            public void run() {
                if (pendingReport != this) return;
                pendingReport = null;
                OnErrorListener onError = errorListener;
                boolean handled = onError != null
                        && onError.onError(GiftVideoView.this, MediaPlayer.MEDIA_ERROR_UNKNOWN, extra);
                OnVideoEndedListener onEnded = endedListener;
                if (!handled && onEnded != null) {
                    onEnded.onVideoEnded();
                }
            }
        };
        pendingReport = report;
        MAIN.post(report);
    }

    private void cancelReport() {
        if (pendingReport != null) {
            MAIN.removeCallbacks(pendingReport);
            pendingReport = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A view taken off screen must not call back into a torn-down overlay.
        cancelReport();
        super.onDetachedFromWindow();
    }
}
