// Stand-in for GSYVideoPlayer (not served here): only the members this app calls; m(boolean) = setNeedMute.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

/**
 * The shared "media player" of the list players. Plain stand-in: there is no media engine in this
 * build, so nothing ever plays; it keeps which list item holds the player (tag and position) and
 * the mute flag, and releasing resets the player that holds it.
 */
public class GSYVideoManager implements GSYVideoViewBridge {

    private static GSYVideoManager sInstance;

    private String playTag = "";
    private int playPosition = -22;
    private boolean needMute;
    private StandardGSYVideoPlayer listener;

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) sInstance = new GSYVideoManager();
        return sInstance;
    }

    /** Stops whatever the shared player holds and forgets its list position. */
    public static void releaseAllVideos() {
        GSYVideoManager manager = instance();
        StandardGSYVideoPlayer player = manager.listener;
        manager.listener = null;
        if (player != null) player.onCompletion();
        manager.playTag = "";
        manager.playPosition = -22;
    }

    public static void releaseMediaPlayer() {
        releaseAllVideos();
    }

    /** Leaves window fullscreen if a player is in it; this build never opens one, so it answers false. */
    public static boolean backFromWindowFull(Context context) {
        return false;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag == null ? "" : playTag;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public boolean isNeedMute() {
        return needMute;
    }

    /** setNeedMute. */
    public void m(boolean needMute) {
        this.needMute = needMute;
    }

    /** The player view that currently holds the shared player. */
    public StandardGSYVideoPlayer listener() {
        return listener;
    }

    public void setListener(StandardGSYVideoPlayer listener) {
        this.listener = listener;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public long getCurrentPosition() {
        return 0;
    }

    @Override
    public long getDuration() {
        return 0;
    }
}
