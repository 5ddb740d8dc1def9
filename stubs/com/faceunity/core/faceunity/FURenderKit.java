// Stand-in for the FaceUnity SDK (not served here): only the members this app calls.
package com.faceunity.core.faceunity;

/**
 * FaceUnity's render kit. Plain stand-in: this build has no FaceUnity engine or licence, so the
 * kit never renders; it is only the singleton handle the app passes to its beauty API.
 */
public class FURenderKit {

    private static volatile FURenderKit sInstance;

    private FURenderKit() {
    }

    public static FURenderKit getInstance() {
        if (sInstance == null) {
            synchronized (FURenderKit.class) {
                if (sInstance == null) sInstance = new FURenderKit();
            }
        }
        return sInstance;
    }

    /** Frees the engine; nothing is held in this build. */
    public void release() {
    }
}
