// Stand-in for GSYVideoPlayer (not served here): only the members this app calls.
package com.shuyu.gsyvideoplayer.video.base;

/** What a player view asks of the shared media manager. */
public interface GSYVideoViewBridge {
    boolean isPlaying();

    long getCurrentPosition();

    long getDuration();
}
