// Stand-in for the closed game SDK (com.misalia, not served here): only the members this app calls.
package com.misalia;

/** Sets the player's role in the game (1 = manager, 0 = player). */
public class PlayerRoleEvent {
    public final int role;

    public PlayerRoleEvent(int role) {
        this.role = role;
    }
}
