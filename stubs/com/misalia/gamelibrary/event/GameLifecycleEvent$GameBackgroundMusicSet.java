// Stand-in for the closed game SDK (com.misalia.gamelibrary, not served here): only the members this app calls.
package com.misalia.gamelibrary.event;

/** Turns the game's background music on or off. */
public class GameLifecycleEvent$GameBackgroundMusicSet {
    public final boolean mode;

    public GameLifecycleEvent$GameBackgroundMusicSet(boolean mode) {
        this.mode = mode;
    }
}
