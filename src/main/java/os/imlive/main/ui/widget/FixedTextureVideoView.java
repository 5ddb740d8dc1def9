/*
 * The splash screen's launch video: a TextureView playing one video through MediaPlayer, scaled
 * to fill the view (centre-cropped, never letter-boxed). setVideoPath takes a local file path or
 * a URL; start() plays as soon as the player is prepared. Info, error and completion events go to
 * the MediaPlayer listeners set on the view. The player is released when the view is detached.
 */
package os.imlive.main.ui.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.Nullable;

/**
 * The view is its own SurfaceTextureListener. A player opens only once both a path and a Surface
 * exist, so whichever of setVideoPath or onSurfaceTextureAvailable comes second does the opening.
 */
public class FixedTextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {
    private static final String TAG = "FixedTextureVideoView";

    @Nullable
    private MediaPlayer mediaPlayer;
    @Nullable
    private Surface surface;
    @Nullable
    private String path;
    /**
     * MediaPlayer allows start, pause and isPlaying only after preparation. This flag gates those
     * calls and is cleared on release and on a player error.
     */
    private boolean prepared;
    /**
     * Remembers a start() made before preparation finished, and the prepared callback plays only
     * while it is still set. pause and stopPlayback clear it, but setVideoPath keeps it, so a new
     * video also starts by itself.
     */
    private boolean startRequested;
    private int videoWidth;
    private int videoHeight;

    @Nullable
    private MediaPlayer.OnInfoListener onInfoListener;
    @Nullable
    private MediaPlayer.OnErrorListener onErrorListener;
    @Nullable
    private MediaPlayer.OnCompletionListener onCompletionListener;

    public FixedTextureVideoView(Context context) {
        this(context, null);
    }

    public FixedTextureVideoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixedTextureVideoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(this);
    }

    public void setOnInfoListener(@Nullable MediaPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnErrorListener(@Nullable MediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnCompletionListener(@Nullable MediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    /** The video to play: a file path or a URL. Replaces any video loaded before. */
    public void setVideoPath(@Nullable String path) {
        this.path = path;
        // The old player is freed first, so two players never hold the surface at once. Without a
        // surface, opening waits for onSurfaceTextureAvailable.
        release();
        if (surface != null) {
            openVideo();
        }
    }

    /** Plays the video, at once if prepared, otherwise as soon as it is. */
    public void start() {
        startRequested = true;
        if (mediaPlayer != null && prepared) {
            mediaPlayer.start();
        }
    }

    public void pause() {
        startRequested = false;
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    /** Stops playback and frees the player. */
    public void stopPlayback() {
        startRequested = false;
        release();
    }

    private void openVideo() {
        if (path == null || path.isEmpty() || surface == null) {
            return;
        }
        MediaPlayer player = new MediaPlayer();
        // Stored before anything can throw, so the release in the catch frees this player too.
        mediaPlayer = player;
        prepared = false;
        try {
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                    .build());
            // A leading slash marks a plain file path. Anything else, such as an http or content
            // address, is parsed as a Uri and resolved with the context.
            if (path.startsWith("/")) {
                player.setDataSource(path);
            } else {
                player.setDataSource(getContext(), Uri.parse(path));
            }
            player.setSurface(surface);
            player.setOnPreparedListener(mp -> {
                prepared = true;
                videoWidth = mp.getVideoWidth();
                videoHeight = mp.getVideoHeight();
                applyCrop();
                if (startRequested) {
                    mp.start();
                }
            });
            player.setOnVideoSizeChangedListener((mp, w, h) -> {
                videoWidth = w;
                videoHeight = h;
                applyCrop();
            });
            player.setOnInfoListener((mp, what, extra) ->
                    onInfoListener != null && onInfoListener.onInfo(mp, what, extra));
            player.setOnErrorListener((mp, what, extra) -> {
                prepared = false;
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener. With no listener set, every error counts as handled.
                return onErrorListener == null || onErrorListener.onError(mp, what, extra);
            });
            player.setOnCompletionListener(mp -> {
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(mp);
                }
            });
            // Preparation runs in the background. The prepared listener above then records the
            // size, applies the crop and plays if a start is pending.
            player.prepareAsync();
        } catch (Exception e) {
            Log.w(TAG, "cannot open " + path + ": " + e);
            release();
            if (onErrorListener != null) {
                // Failures while setting up go through the same listener with a null player, so a
                // listener must accept a null MediaPlayer.
                onErrorListener.onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    /** Scales the video so that it covers the whole view, cropping what sticks out. */
    private void applyCrop() {
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        // Video size and view size can arrive in either order, and nothing happens until both are
        // known. Whichever comes last of the prepared, size-change or layout callbacks applies the
        // crop.
        if (videoWidth <= 0 || videoHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        // TextureView stretches the frame to the view, so the matrix undoes that stretch and
        // scales by the larger ratio. Example: a 1920x1080 video in a 1080x1920 view gives scale
        // 1.778, sx 3.16 and sy 1.0, so the picture fills the height and equal parts of both sides
        // are cut off.
        float scale = Math.max(viewWidth / (float) videoWidth, viewHeight / (float) videoHeight);
        float sx = videoWidth * scale / viewWidth;
        float sy = videoHeight * scale / viewHeight;
        Matrix matrix = new Matrix();
        matrix.setScale(sx, sy, viewWidth / 2f, viewHeight / 2f);
        setTransform(matrix);
    }

    private void release() {
        prepared = false;
        if (mediaPlayer != null) {
            // Exceptions from reset or release are swallowed, so the field is still cleared
            // afterwards.
            try {
                mediaPlayer.reset();
                mediaPlayer.release();
            } catch (Exception ignored) {
            }
            mediaPlayer = null;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyCrop();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // Wraps the new texture and is kept until the texture is destroyed.
        surface = new Surface(texture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        } else {
            openVideo();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        applyCrop();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (surface != null) {
            surface.release();
            surface = null;
        }
        release();
        // Returning true lets TextureView release the texture itself. The player is gone by now,
        // so the next available texture reopens the path from the beginning.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the player is freed here; the Surface is released in onSurfaceTextureDestroyed.
        release();
    }
}
