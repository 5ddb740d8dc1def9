// Stand-in for the closed game SDK (com.misalia, not served here): only the members this app calls.
package com.misalia;

/** A JSON argument the app passes to the game's appCallGame. */
public class AppCallGameEvent {
    public final String data;

    public AppCallGameEvent(String data) {
        this.data = data;
    }
}
