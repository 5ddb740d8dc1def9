// Stand-in for GSYVideoPlayer (not served here): only the members this app calls.
package com.shuyu.gsyvideoplayer.listener;

/** Player events; objects[0] is the title and objects[1] the player. */
public interface VideoAllCallBack {
    void onStartPrepared(String url, Object... objects);

    void onPrepared(String url, Object... objects);

    void onClickStartIcon(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);

    void onEnterFullscreen(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);

    void onPlayError(String url, Object... objects);
}
