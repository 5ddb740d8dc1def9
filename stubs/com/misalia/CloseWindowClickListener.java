// Stand-in for the closed game SDK (com.misalia, not served here): only the members this app calls.
package com.misalia;

import android.view.View;

import com.misalia.gamelibrary.GameSession;

/** Close button of the game window. */
public final class CloseWindowClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        GameSession.closeGame();
    }
}
