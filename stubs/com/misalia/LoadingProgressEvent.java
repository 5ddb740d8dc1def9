// Stand-in for the closed game SDK (com.misalia, not served here): only the members this app calls.
package com.misalia;

/** Game loading progress, 0..100. */
public class LoadingProgressEvent {
    public final int progress;

    public LoadingProgressEvent(int progress) {
        this.progress = progress;
    }
}
