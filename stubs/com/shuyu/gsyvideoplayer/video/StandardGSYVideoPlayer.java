// Stand-in for GSYVideoPlayer (not served here): only the members this app calls, plus the usual hooks
// a subclass such as the app's SampleCoverVideo builds on.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

/**
 * A video player view. Plain stand-in: this build has no media engine, so startPlayLogic() ends in
 * VideoAllCallBack.onPlayError (posted, with title and player as extra arguments) and the player
 * shows the error state; nothing is reported as prepared or playing. No fullscreen window exists.
 *
 * A subclass may return a layout from getLayoutId(); its views are then looked up by the library's
 * id names (title, back, fullscreen, start, thumb, current, total, progress, bottom_progressbar).
 * With 0 a simple layout is built in code.
 */
public class StandardGSYVideoPlayer extends FrameLayout {

    private static final String TAG = "StandardGSYVideoPlayer";

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mUrl = "";
    protected String mOriginUrl = "";
    protected String mTitle = "";
    protected boolean mCache;
    protected boolean mLooping;
    protected boolean mIsTouchWiget = true;
    protected boolean mRotateViewAuto = true;
    protected boolean mLockLand;
    protected boolean mShowFullAnimation = true;
    protected boolean mNeedLockFull;
    protected boolean mIfCurrentIsFullscreen;
    protected String mPlayTag = "";
    protected int mPlayPosition = -22;
    protected VideoAllCallBack mVideoAllCallBack;
    protected boolean mNeedShowWifiTip = true;
    protected int mDismissControlTime = 2500;

    protected TextView mTitleTextView;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected View mStartButton;
    protected ViewGroup mThumbImageViewLayout;
    protected View mThumbImageView;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected SeekBar mProgressBar;
    protected ProgressBar mBottomProgressBar;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    /** Layout of a subclass, or 0 for the built-in one. */
    public int getLayoutId() {
        // The library's own getLayoutId returns its standard player layout, so a subclass that
        // keeps this default gets the full control set there, but only the few plain views built
        // in init in this stub.
        return 0;
    }

    protected void init(Context context) {
        removeAllViews();
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            View.inflate(context, layoutId, this);
            mTitleTextView = find("title");
            mBackButton = find("back");
            mFullscreenButton = find("fullscreen");
            mStartButton = find("start");
            mThumbImageViewLayout = find("thumb");
            mCurrentTimeTextView = find("current");
            mTotalTimeTextView = find("total");
            mProgressBar = find("progress");
            mBottomProgressBar = find("bottom_progressbar");
        }
        if (mThumbImageViewLayout == null) {
            mThumbImageViewLayout = new FrameLayout(context);
            addView(mThumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (mTitleTextView == null) {
            mTitleTextView = new TextView(context);
            mTitleTextView.setTextColor(Color.WHITE);
            addView(mTitleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        }
        if (mBackButton == null) {
            mBackButton = new ImageView(context);
            addView(mBackButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        }
        if (mFullscreenButton == null) {
            mFullscreenButton = new ImageView(context);
            addView(mFullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        }
        if (mStartButton == null) {
            mStartButton = new ImageView(context);
            addView(mStartButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        mStartButton.setOnClickListener(v -> clickStartIcon());
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        if (id == 0) return null;
        try {
            return (T) findViewById(id);
        } catch (ClassCastException e) {
            return null;
        }
    }

    /**
     * In the library a tap on start while playing pauses the video and a tap while paused resumes
     * it. In this stub a tap while playing does nothing, and every other state, pause included,
     * goes to startPlayLogic.
     */
    protected void clickStartIcon() {
        if (mVideoAllCallBack != null) mVideoAllCallBack.onClickStartIcon(mOriginUrl, mTitle, this);
        if (mCurrentState != CURRENT_STATE_PLAYING) startPlayLogic();
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mOriginUrl = url == null ? "" : url;
        mUrl = mOriginUrl;
        mCache = cacheWithPlay;
        mTitle = title == null ? "" : title;
        if (mTitleTextView != null) mTitleTextView.setText(mTitle);
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    /** Asks to play the set URL; without a media engine this reports onPlayError. */
    public void startPlayLogic() {
        GSYVideoManager manager = GSYVideoManager.instance();
        manager.setPlayTag(mPlayTag);
        manager.setPlayPosition(mPlayPosition);
        manager.setListener(this);
        Log.w(TAG, "no video engine in this build; cannot play " + mOriginUrl);
        setStateAndUi(CURRENT_STATE_ERROR);
        final VideoAllCallBack callBack = mVideoAllCallBack;
        if (callBack != null) {
            final String url = mOriginUrl;
            post(() -> callBack.onPlayError(url, mTitle, this));
        }
    }

    /**
     * This stub only records the state. The library's version also shows and hides the controls,
     * loading, cover and error views to match each state.
     */
    protected void setStateAndUi(int state) {
        mCurrentState = state;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /**
     * The library also pauses the media player here. In this stub only the stored state changes
     * from PLAYING to PAUSE.
     */
    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) setStateAndUi(CURRENT_STATE_PAUSE);
    }

    public void onVideoResume() {
        onVideoResume(true);
    }

    public void onVideoResume(boolean seek) {
        if (mCurrentState == CURRENT_STATE_PAUSE) setStateAndUi(CURRENT_STATE_PLAYING);
    }

    /** Called when the shared player is released while this view holds it. */
    public void onCompletion() {
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public void release() {
        GSYVideoManager manager = GSYVideoManager.instance();
        if (manager.listener() == this) GSYVideoManager.releaseAllVideos();
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    /** Would open the video in a fullscreen window; this build has none, so it returns null. */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Log.w(TAG, "window fullscreen is not available in this build");
        return null;
    }

    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public GSYVideoViewBridge getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public View getStartButton() {
        return mStartButton;
    }

    public ViewGroup getThumbImageViewLayout() {
        return mThumbImageViewLayout;
    }

    /** Puts {@code view} in the cover area, replacing the previous cover. */
    public void setThumbImageView(View view) {
        if (mThumbImageViewLayout == null || view == null) return;
        mThumbImageView = view;
        mThumbImageViewLayout.removeAllViews();
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        mThumbImageViewLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public String getUrl() {
        return mUrl;
    }

    public String getOriginUrl() {
        return mOriginUrl;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public boolean isLooping() {
        return mLooping;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag == null ? "" : playTag;
    }

    public String getPlayTag() {
        return mPlayTag;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public void setNeedShowWifiTip(boolean needShowWifiTip) {
        mNeedShowWifiTip = needShowWifiTip;
    }

    public void setDismissControlTime(int dismissControlTime) {
        mDismissControlTime = dismissControlTime;
    }

    /** The progress bar's own hooks; with no media engine there is nothing to seek. */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
