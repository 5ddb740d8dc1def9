// Stand-in for the closed game SDK (com.misalia, not served here): only the members this app calls.
package com.misalia;

/** SDK bus event without data. */
public class GameFinishLoadEvent {
}
