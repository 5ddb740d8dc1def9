// Stand-in for the closed game SDK (com.misalia.gamelibrary, not served here): only the members this app calls.
package com.misalia.gamelibrary.event;

/** Turns the game's sound effects on or off. */
public class GameLifecycleEvent$GameSoundSet {
    public final boolean mode;

    public GameLifecycleEvent$GameSoundSet(boolean mode) {
        this.mode = mode;
    }
}
