// Stand-in for the closed game SDK (com.misalia, not served here): only the members this app calls.
package com.misalia;

/** Asks the game to let the player join at a seat. */
public class JoinGameEvent {
    public final int value;

    public JoinGameEvent(int value) {
        this.value = value;
    }
}
