/*
 * Clicking the in-view close button closes the current game through GameSession.
 */
package com.misalia.gamelibrary.view.webview;

import android.view.View;

import com.misalia.gamelibrary.GameSession;

public final class CloseButtonClickListener implements View.OnClickListener
{
	@Override
	public void onClick(View v)
	{
		GameSession.closeGame();
	}
}
