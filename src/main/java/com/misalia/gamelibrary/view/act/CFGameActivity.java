/*
 * Hosts one game in a CFGWebView. The launching intent's extras pick the game id, the URL, and
 * whether the game fills the screen or a bottom half-window. onCreate sizes the container from
 * that flag and starts the load. Teardown stops and destroys the web view through whichever of
 * onDestroy or a CloseGameEvent runs first. A later intent delivered to a running instance only
 * refreshes the stored fields; it does not reload or re-layout.
 */
package com.misalia.gamelibrary.view.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.misalia.BaseActivity2;
import com.misalia.CloseGameEvent;
import com.misalia.CloseWindowClickListener;
import com.misalia.HalfWindowTouchListener;
import com.misalia.StringUtil2;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.misalia.gamelibrary.R;
import com.misalia.gamelibrary.utils.CFDensityUtil;
import com.misalia.gamelibrary.utils.CFL;
import com.misalia.gamelibrary.view.webview.CFGWebView;

public class CFGameActivity extends BaseActivity2
{
	public static final String TAG = StringUtil2.join("CFGame_", "CFGameActivity");

	public int gameId = 0;
	public String gameUrl = "";
	public CFGWebView webView;
	public ImageView closeButton;
	public boolean halfWindow = false;

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// Extras must be read before the layout is set up, because halfWindow decides the
		// container size below.
		readIntentExtras(intent);
		setContentView(R.layout.cfg_activity_game);
		webView = (CFGWebView) findViewById(R.id.cfWvGameContainer);
		closeButton = (ImageView) findViewById(R.id.cfIvCloseGameWindow);

		RelativeLayout gameContainer = (RelativeLayout) findViewById(R.id.cfGameContainer);
		// In half-window mode the container is full width, takes its height from
		// CFDensityUtil.getHalfWindowHeight, and is anchored to the bottom of the parent
		// FrameLayout. The cfTouch view gets its touch listener only in this mode.
		if (halfWindow)
		{
			FrameLayout.LayoutParams frameRelativeParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
			        CFDensityUtil.getHalfWindowHeight(this), Gravity.BOTTOM);
			gameContainer.setLayoutParams(frameRelativeParams);

			RelativeLayout touchView = (RelativeLayout) findViewById(R.id.cfTouch);
			touchView.setOnTouchListener(new HalfWindowTouchListener());
		}
		else
		{
			FrameLayout.LayoutParams frameRelativeParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
			        ViewGroup.LayoutParams.MATCH_PARENT);
			gameContainer.setLayoutParams(frameRelativeParams);
		}
		webView.loadGame(gameId, gameUrl);
		closeButton.setOnClickListener(new CloseWindowClickListener());
	}

	@Override
	public final void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		readIntentExtras(intent);
	}
	public final void readIntentExtras(Intent intent)
	{
		if (intent == null)
		{
			return;
		}
		gameId = intent.getIntExtra("CFG_GAME_ID", 0);
		String gameName = intent.getStringExtra("CFG_NAME");
		// A missing half-window extra defaults to true, so the game opens as a half window unless
		// the caller sends false. A missing URL extra leaves gameUrl null.
		halfWindow = intent.getBooleanExtra("CFG_HALF_WINDOW", true);
		gameUrl = intent.getStringExtra("CFG_URL");
	}

	@Override
	public final void onDestroy()
	{
		super.onDestroy();
		CFL.info(TAG, "game activity destroy.");
		if (webView != null)
		{
			webView.stopLoading();
			webView.destroy();
			// Nulling the field lets both onCloseGamePage and onDestroy run without destroying the
			// view a second time.
			webView = null;
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onCloseGamePage(CloseGameEvent event)
	{
		CFL.info(TAG, "OnCloseGamePage.");
		finish();
		if (webView != null)
		{
			webView.stopLoading();
			webView.destroy();
			webView = null;
		}
	}
}
