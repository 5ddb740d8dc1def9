// Stand-in for the closed game SDK (com.misalia.gamelibrary, not served here): only the members this app calls.
package com.misalia.gamelibrary.event;

/** Asks the game to start a round. */
public class GameLifecycleEvent$StartGame {
}
