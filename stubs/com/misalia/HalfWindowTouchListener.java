// Stand-in for the closed game SDK (com.misalia, not served here): only the members this app calls.
package com.misalia;

import android.view.MotionEvent;
import android.view.View;

import com.misalia.gamelibrary.GameSession;

/** The area above a half-screen game: a tap there closes the game. */
public final class HalfWindowTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            GameSession.closeGame();
        }
        return true;
    }
}
