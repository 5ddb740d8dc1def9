// Stand-in for the closed game SDK (com.misalia.gamelibrary, not served here): only the members this app calls.
package com.misalia.gamelibrary.event;

/** Asks the game to remove a player. */
public class GameLifecycleEvent$KickOutPlayer {
    public final String uid;

    public GameLifecycleEvent$KickOutPlayer(String uid) {
        this.uid = uid;
    }
}
