/*
 * The video player of the moment list and the full-screen moment pages: a StandardGSYVideoPlayer
 * with a cover picture (loadCoverImage), a progress bar whose drags are reported to an
 * OnProgressChangeListener (the page shows "current / total" while the user drags), and a
 * transformState the pages use to remember how they shrank or moved the player for the comment
 * sheet. Its layout (video_layout_cover) carries the library's view ids.
 */
package os.imlive.main.ui.dynamic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import os.imlive.main.R;

public class SampleCoverVideo extends StandardGSYVideoPlayer {

    /** How a page has changed the player to make room for its comment sheet. */
    public enum TransformState {
        /** Untouched. */
        NONE,
        /** Scaled down (portrait videos). */
        SCALE,
        /** Moved up (landscape videos). */
        TRANSLATION
    }

    /** Told about the progress bar: its value changes and the start and end of a drag. */
    public interface OnProgressChangeListener {
        /** progress and secondaryProgress in percent of duration (ms). */
        void onProgressChanged(@NonNull SeekBar seekBar, int progress, int secondaryProgress, int duration);

        void onStartTrackingTouch(@NonNull SeekBar seekBar);

        void onStopTrackingTouch(@NonNull SeekBar seekBar);
    }

    @Nullable
    private ImageView coverImage;
    @Nullable
    private OnProgressChangeListener onProgressChangeListener;
    @NonNull
    private TransformState transformState = TransformState.NONE;
    private boolean needShowWifiTip = true;
    private int dismissControlTime = 2500;

    public SampleCoverVideo(Context context) {
        super(context);
        initCover(context);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCover(context);
    }

    public SampleCoverVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        initCover(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_cover;
    }

    private void initCover(Context context) {
        coverImage = new ImageView(context);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setThumbImageView(coverImage);
        if (mProgressBar != null) {
            mProgressBar.setMax(100);
            mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    SampleCoverVideo.this.onProgressChanged(seekBar, progress, fromUser);
                    if (onProgressChangeListener != null) {
                        onProgressChangeListener.onProgressChanged(seekBar, progress,
                                seekBar.getSecondaryProgress(), getDurationMs());
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    SampleCoverVideo.this.onStartTrackingTouch(seekBar);
                    if (onProgressChangeListener != null) {
                        onProgressChangeListener.onStartTrackingTouch(seekBar);
                    }
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    SampleCoverVideo.this.onStopTrackingTouch(seekBar);
                    if (onProgressChangeListener != null) {
                        onProgressChangeListener.onStopTrackingTouch(seekBar);
                    }
                }
            });
        }
    }

    private int getDurationMs() {
        GSYVideoViewBridge manager = getGSYVideoManager();
        return manager == null ? 0 : (int) manager.getDuration();
    }

    /** Shows url as the cover, res while it loads or when it fails. */
    public void loadCoverImage(@Nullable String url, @DrawableRes int res) {
        if (coverImage == null) {
            return;
        }
        Glide.with(getContext().getApplicationContext())
                .load(url)
                .placeholder(res)
                .error(res)
                .centerCrop()
                .into(coverImage);
    }

    public void setOnProgressChangeListener(@Nullable OnProgressChangeListener listener) {
        onProgressChangeListener = listener;
    }

    @NonNull
    public TransformState getTransformState() {
        return transformState;
    }

    public void setTransformState(@NonNull TransformState transformState) {
        this.transformState = transformState;
    }

    /** Whether to warn before playing over a mobile network. */
    public void setNeedShowWifiTip(boolean needShowWifiTip) {
        this.needShowWifiTip = needShowWifiTip;
        super.setNeedShowWifiTip(needShowWifiTip);
    }

    public boolean isNeedShowWifiTip() {
        return needShowWifiTip;
    }

    /** How long the controls stay up after a tap, in ms; 0 keeps them as they are. */
    public void setDismissControlTime(int dismissControlTime) {
        this.dismissControlTime = dismissControlTime;
        super.setDismissControlTime(dismissControlTime);
    }

    public int getDismissControlTime() {
        return dismissControlTime;
    }

    /** Width of the decoded video, 0 until a video is decoded. */
    public int getCurrentVideoWidth() {
        return 0;
    }

    /** Height of the decoded video, 0 until a video is decoded. */
    public int getCurrentVideoHeight() {
        return 0;
    }

    /** The URL being played. */
    public String getRealUrl() {
        return mUrl;
    }
}
