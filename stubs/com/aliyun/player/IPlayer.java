// Stand-in for the Aliyun player SDK (not served here): only the members this app calls.
package com.aliyun.player;

/** The Aliyun player interface; the app uses only its scale modes. */
public interface IPlayer {

    /** How the video fills the view. */
    enum ScaleMode {
        /** Whole video visible, letter-boxed. */
        SCALE_ASPECT_FIT,
        /** View filled, video cropped. */
        SCALE_ASPECT_FILL,
        /** Video stretched to the view. */
        SCALE_TO_FILL
    }
}
