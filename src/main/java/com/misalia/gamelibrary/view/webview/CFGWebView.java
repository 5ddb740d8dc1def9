/*
 * A game-hosting WebView that configures JavaScript and storage settings and exposes three
 * JavaScript bridges. In loadGame it either serves an unpacked game package from a localhost HTTP
 * server on a free port or loads the remote URL. A per-page flag makes the WebViewClient inject
 * the bundled channel script once, on the first code or data resource the page requests. While
 * attached to a window it is registered through CFCoreUtils, and its @Subscribe handlers turn app
 * events into calls on the page's CFGame objects by loading javascript: URLs. lastUrl lets
 * ReloadGame load the game again, and detaching stops the local server.
 */
package com.misalia.gamelibrary.view.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.Button;

import com.misalia.LoadingProgressEvent;
import com.misalia.AppCallGameEvent;
import com.misalia.JoinGameEvent;
import com.misalia.PauseGameEvent;
import com.misalia.PlayGameEvent;
import com.misalia.LoadingView;
import com.misalia.QuitGameEvent;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.misalia.ReloadGameEvent;
import com.misalia.TerminateGameEvent;
import com.misalia.ZipResultCallback;
import com.misalia.gamelibrary.CFGameSDK;
import com.misalia.gamelibrary.R;
import com.misalia.gamelibrary.GameSession;
import com.misalia.gamelibrary.event.GameLifecycleEvent$GameBackgroundMusicSet;
import com.misalia.gamelibrary.event.GameLifecycleEvent$GameSoundSet;
import com.misalia.gamelibrary.event.GameLifecycleEvent$KickOutPlayer;
import com.misalia.gamelibrary.event.GameLifecycleEvent$StartGame;
import com.misalia.gamelibrary.jsinterface.CFGameLifeJSInterface;
import com.misalia.gamelibrary.jsinterface.CFGameRTCJSInterface;
import com.misalia.gamelibrary.jsinterface.CFOpenApiJSInterface;
import com.misalia.gamelibrary.module.CFGameList;
import com.misalia.gamelibrary.module.CFGetConfig;
import com.misalia.gamelibrary.utils.CFCoreUtils;
import com.misalia.gamelibrary.utils.CFDensityUtil;
import com.misalia.gamelibrary.utils.CFFP;
import com.misalia.gamelibrary.utils.CFJSUtil;
import com.misalia.gamelibrary.utils.CFL;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.misalia.GameEngine;
import com.misalia.GameFinishLoadEvent;
import com.misalia.GameIssuePropEvent;
import com.misalia.PlayerRoleEvent;
import com.misalia.GameZipLoadListener;
import com.misalia.GameLoader;
import com.misalia.LoadCallbackProxy;
import com.misalia.RefreshUserInfoEvent;
import com.misalia.LocalGameServer;
import com.misalia.StringUtil2;
import com.misalia.StringTable;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Locale;

public class CFGWebView extends WebView
{
	public static String TAG = StringUtil2.join("CFGame_", "CFGWebView");

	/**
	 * Serves the unpacked game over localhost. A new one is created for each local load, and it is
	 * stopped on the next local load or on detach.
	 */
	public LocalGameServer localServer;
	/**
	 * Holds the last game page URL loaded by loadGame, which ReloadGame loads again. It stays
	 * empty until a game has loaded.
	 */
	public String lastUrl = "";
	/**
	 * Added by loadGame unless the config hides it, then removed and nulled on
	 * GameFinishLoadEvent. Progress events are ignored while it is null.
	 */
	public LoadingView loadingView;

	@Override
	public final void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// Registration follows the window lifetime and is undone in onDetachedFromWindow.
		CFCoreUtils.register(this);
	}

	@Override
	public final void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		CFL.info(TAG, "WebView is detached from window");
		// Stopping here frees the localhost port once the view leaves the window. Nulling the
		// field keeps a later detach from stopping it again.
		if (localServer != null)
		{
			localServer.stop();
			localServer = null;
		}
		CFCoreUtils.unregister(this);
	}

	@SuppressLint("SetJavaScriptEnabled")
	public CFGWebView(Context context)
	{
		super(context);
		// Each constructor applies the settings and then registers the bridges, so every inflation
		// path ends up configured the same way.
		initWebView2(context);
		registerJsInterfaces();
	}

	public CFGWebView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initWebView2(context);
		registerJsInterfaces();
	}

	public CFGWebView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		initWebView2(context);
		registerJsInterfaces();
	}

	public CFGWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
		initWebView2(context);
		registerJsInterfaces();
	}
	@SuppressLint("JavascriptInterface")
	public final void registerJsInterfaces(){
		// Page scripts reach these bridges as window.CFGameOpenApi, window.CFGameLife and
		// window.CFGameRTC, and each bridge is handed this view.
		this.addJavascriptInterface(new CFOpenApiJSInterface(this), "CFGameOpenApi");
		this.addJavascriptInterface(new CFGameLifeJSInterface(this), "CFGameLife");
		this.addJavascriptInterface(new CFGameRTCJSInterface(this), "CFGameRTC");
	}

	@SuppressLint({"SetJavaScriptEnabled"})
	public final void initWebView2(Context context)
	{
		// A transparent background lets whatever is behind the view show through until the page
		// draws.
		setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
		CFL.info(TAG, "initWebView()");
		WebSettings settings = getSettings();
		// Compatibility mode lets a secure page still load some insecure subresources.
		settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		settings.setJavaScriptEnabled(true);
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		settings.setBuiltInZoomControls(false);
		settings.setSupportZoom(false);
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setLoadsImagesAutomatically(true);
		settings.setLightTouchEnabled(false);
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);
		settings.setSavePassword(false);
		// Scripts on file: URLs may not read other files or other origins, while loading file and
		// content URLs themselves stays allowed.
		settings.setAllowUniversalAccessFromFileURLs(false);
		settings.setAllowContentAccess(true);
		settings.setAllowFileAccessFromFileURLs(false);
		settings.setAllowFileAccess(true);
		settings.setDefaultTextEncodingName("UTF-8");
		setHorizontalScrollBarEnabled(false);
		setVerticalScrollBarEnabled(false);
		setScrollbarFadingEnabled(true);
		setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		setWebViewClient(new WebViewClient()
		{
			// Set once the channel script has been injected into the current page. It is cleared
			// when a new page starts or when an http link is redirected into this view.
			public boolean resourceInjected = false;
			@Override
			public void onLoadResource(WebView view, String url)
			{
				CFL.info(TAG, "onLoadResource:" + url);
				super.onLoadResource(view, url);
				// Injection waits for the first .js, .css, .json, .bin or .wasm resource. For
				// example, a page requesting logo.png, then main.js, then style.css gets the
				// script at main.js only.
				if (!resourceInjected && !CFFP.empty(url)
					&&
					(url.endsWith(".js") ||
					 url.endsWith(".css")||
					 url.endsWith(".json")||
					 url.endsWith(".bin")||
					 url.endsWith(".wasm")))
				{
					resourceInjected = true;
					injectChannelScript(CFGWebView.this, view);
				}
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon)
			{
				CFL.info(TAG, "onPageStarted:" + url);
				super.onPageStarted(view, url, favicon);
				resourceInjected = false;
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				CFL.info(TAG, "should url loading:" + url);
				// Any URL starting with http, https included, is loaded in this same view and
				// reported as handled. Other schemes get the default behaviour.
				if (!CFFP.empty(url) && url.startsWith("http"))
				{
					resourceInjected = false;
					view.loadUrl(url);
					return true;
				}
				else
				{
					return super.shouldOverrideUrlLoading(view, url);
				}
			}
		});
	}

	/**
	 * Called from CFGameActivity.onCreate. It requires user info in GameSession and a non-null
	 * CFGameSDK.gGameEngine; otherwise it logs and returns without loading anything. Loading the
	 * current game id again only warns. The id is stored as current first, so the loading icon and
	 * the close button read this game's info.
	 */
	public void loadGame(int gameId, String gameUrl){
		if(CFFP.empty(GameSession.getUserInfo())) {
			CFL.error(TAG, "please setUserInfo first!");
			return;
		}

		if(gameId == GameSession.getCurrentGameId()){
			CFL.warn(TAG, "same game id:" + gameId);
		}
		CFL.info(TAG, "load gameid :" + gameId + ", url: " + gameUrl);
		GameSession.setCurrentGameId(gameId);

		GameEngine engine = CFGameSDK.gGameEngine;
		CFGetConfig.ConfigData config;
		if (engine == null) {
			CFL.error(GameSession.TAG, "gGameEngine is null!");
			return;
		} else {
			config = engine.config;
		}

		if (config.is_hide_loading == 0) {
			// show the loading view unless the config hides it
			this.loadingView = new LoadingView(this.getContext());
			// The -1, -1 size is MATCH_PARENT in both directions at origin 0,0, so the overlay
			// covers the whole web view.
			this.addView(this.loadingView, new AbsoluteLayout.LayoutParams(-1, -1, 0, 0));
			LoadingView view = this.loadingView;
			view.setVisibility(View.VISIBLE);
			CFGameList.GameInfo info = GameSession.getGameInfo(GameSession.getCurrentGameId());
			// Without game info the overlay still shows, just without the icon.
			if (info != null) {
				Glide.with(view.getContext()).load(info.g_icon).apply(RequestOptions.bitmapTransform(new CircleCrop()))
						.into(view.iconView);
			} else {
				CFL.error("CFGame_CFGLoadingView", "game info is null!");
			}
		}

		// With screenType 1 the close button appears only when the config has a screen block with
		// is_open_close set. Type 2 always adds it, and any other value adds none.
		int sType = CFGameSDK.gGameEngine.screenType;

		if(sType == 1){

			CFGetConfig.Screen screen = config.screen;
			if(screen != null){
				if(screen.is_open_close){
					addCloseButton();
				}
			}
		} else if (sType == 2) {
			addCloseButton();
		}

		// Both callbacks end by loading a URL and recording it in lastUrl. gameId and gameUrl are
		// the captured arguments of this loadGame call.
		GameLoader.LoadCallback loadCallback = new GameLoader.LoadCallback(){
			@Override
			public void onLocalGame(final String localPath){
				CFL.debug(CFGWebView.TAG, "load local game path:" + localPath);
				if (null != GameSession.getGameInfo(gameId)) {

					final CFGameList.GameInfo gameInfo = GameSession.getGameInfo(gameId);

					// pick a free local port for the game server
					int randomPort;
					ServerSocket socket = null;
					try {
						// Port 0 asks the system for any free port. The socket is closed again at
						// once so that LocalGameServer can bind that number.
						socket = new ServerSocket(0);
						randomPort = socket.getLocalPort();
					} catch (IOException e) {
						// If the probe socket cannot be opened, the error is rethrown unchecked
						// out of the callback and nothing is loaded.
						throw new RuntimeException(e);
					} finally {
						if (socket != null && !socket.isClosed()) {
							try {
								socket.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}

					// A non-positive port leaves the view without any load.
					if (randomPort > 0) {
						try {
							// Stops a server left over from an earlier local load before replacing
							// it.
							if (CFGWebView.this.localServer != null) {
								CFGWebView.this.localServer.stop();
							}
							CFGWebView.this.localServer = new LocalGameServer(randomPort);
							CFGWebView.this.localServer.start();
							// rootPath is static, so it points every LocalGameServer at the
							// directory of the most recently loaded local game.
							LocalGameServer.rootPath = localPath;
							// 加载本地游戏 url 加上后缀 ?half=1 half为1是半屏表示

							CFGWebView.this.loadUrl("http://127.0.0.1:" + CFGWebView.this.localServer.myPort + "/index.html?half="+gameInfo.screen_half);
							CFGWebView.this.lastUrl = "http://127.0.0.1:" + CFGWebView.this.localServer.myPort + "/index.html?half="+gameInfo.screen_half;
						} catch (IOException e) {
							// If the server cannot start, the remote game URL is loaded instead.
							CFGWebView.this.loadUrl(gameUrl);
							CFGWebView.this.lastUrl = gameUrl;
							CFL.error(CFGWebView.TAG, "local server start failed: " + e);
						}
					}
				} else {
					// 如果本地包没有 那就远程加载
					CFL.debug(CFGWebView.TAG, StringTable.builder("load game url:").append(gameUrl).toString());
					CFGWebView.this.loadUrl(gameUrl);
					CFGWebView.this.lastUrl = gameUrl;
				}
			}
			@Override
			public void onRemoteGame(){
				CFL.debug(CFGWebView.TAG, StringTable.builder("load game url:").append(gameUrl).toString());
				CFGWebView.this.loadUrl(gameUrl);
				CFGWebView.this.lastUrl = gameUrl;
			}
		};

		GameEngine gameEngine = CFGameSDK.gGameEngine;
		GameLoader.LoadCallback proxyCallback = new LoadCallbackProxy(loadCallback);
		// Only a game found in the engine's list can load from a package. The first entry with a
		// matching g_id is handled and the method returns. Both the zip path and the no-directory
		// path report through the proxy wrapping loadCallback.
		if (gameEngine.gameList.size() > 0) {
			for (CFGameList.GameInfo info : gameEngine.gameList) {
				if (gameId == info.g_id) {
					GameLoader loader = gameEngine.gameLoader;
					ZipResultCallback zipCallback = new ZipResultCallback(proxyCallback);
					CFL.debug(GameLoader.TAG, StringTable.builder("load game : ").append(info.g_id).toString());
					String gamePath = loader.getGameDir(info.g_id);
					// An empty directory from getGameDir sends the game straight to the remote
					// URL.
					if (!gamePath.equals("")) {
						loader.loadGameZip(info.g_zip_url, gamePath, new GameZipLoadListener(loader, info, zipCallback));
					} else {
						CFL.info(GameLoader.TAG, "loadGame \u672c\u5730\u65e0\u5305 \u52a0\u8f7d\u94fe\u63a5");
						proxyCallback.onRemoteGame();
					}
					return;
				}
			}
		}
		// When the list is empty or has no matching id, the remote URL is loaded through the
		// unwrapped callback, bypassing LoadCallbackProxy.
		loadCallback.onRemoteGame();
	}

	@Override
	public void loadUrl(String url){
		// Every URL passed through this override is logged. The event handlers call super.loadUrl
		// directly, so their javascript: calls skip this log, while onPause, onResume and
		// ReloadGame go through it.
		super.loadUrl(url);
		CFL.info(TAG, "load url: " + url);
	}
	public final void addCloseButton() {
		Button btn = new Button(this.getContext());
		btn.setTag("closeBtn");
		btn.setBackgroundResource(R.drawable.cf_ic_close_game_window);
		CFGameList.GameInfo cinfo = GameSession.getGameInfo(GameSession.getCurrentGameId());
		// x leaves 43dp from the right edge for a 35dp-wide button, giving an 8dp margin. For
		// example, at 1080px wide and density 3, x = 1080 - 129 = 951 and the 105px button ends at
		// 1056.
		int x = CFDensityUtil.getDisplayWidth(this.getContext()) - CFDensityUtil.dp2px(this.getContext(), 43.0F);
		int y = CFDensityUtil.dp2px(this.getContext(), 8.0F);
		int resourceId = this.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
		LayoutParams params;
		// The status bar offset is added only when the platform defines status_bar_height and the
		// current game has screen_half 0. Otherwise y stays 8dp from the top.
		if (resourceId > 0 && cinfo != null && cinfo.screen_half == 0) { //全屏
			int statusBarHeight = this.getContext().getResources().getDimensionPixelSize(resourceId);
			y = statusBarHeight + CFDensityUtil.dp2px(this.getContext(), 8.0F);
		}
		// The wrap-content sizes are overwritten with 35dp by 25dp just below; x and y place the
		// button within the web view's absolute layout.
		params = new LayoutParams(-2, -2, x, y);
		params.width = CFDensityUtil.dp2px(this.getContext(), 35.0F);
		params.height = CFDensityUtil.dp2px(this.getContext(), 25.0F);

		this.addView(btn, params);
		btn.setOnClickListener(new CloseButtonClickListener());
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onGameFinishLoad(GameFinishLoadEvent event)
	{
		CFL.debug(TAG, "game finish load");
		// The null check makes repeated finish events, or a load without an overlay, harmless.
		if (loadingView != null){
			removeView(loadingView);
			loadingView = null;
		}
	}

	@Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
	public void onGameLoadingProgress(LoadingProgressEvent progress)
	{
		if (loadingView != null){
			loadingView.setProgress(progress.progress);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRefreshUserInfo(RefreshUserInfoEvent event)
	{
		CFL.info(TAG, "refresh user info.");
		String js = "javascript:" + "CFGame.OpenApi.refreshUserInfo()";
		super.loadUrl(js);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onGameIssueProp(GameIssuePropEvent event)
	{
		CFL.info(TAG, "game Load Offline Props.");
		String js = "javascript:" + "CFGame.GameLife.gameLoadOfflineProps()";
		super.loadUrl(js);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void PauseGame(PauseGameEvent event)
	{
		CFL.info(TAG, "pause Game");
		String js = "javascript:" + "CFGame.GameLife.pauseGame()";
		super.loadUrl(js);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void PlayGame(PlayGameEvent event)
	{
		CFL.info(TAG, "play Game");
		String js = "javascript:" + "CFGame.GameLife.playGame()";
		super.loadUrl(js);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void ReloadGame(ReloadGameEvent event)
	{
		CFL.info(TAG, "reload Game");
		// Goes through the logging override. Before any game has loaded, lastUrl is the empty
		// string.
		loadUrl(lastUrl);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		CFL.info(TAG, "view pause.");
		String js = "javascript:" + "CFGame.GameLife.appHide()";
		// Pausing and resuming the view tell the page through appHide and appShow.
		loadUrl(js);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		CFL.info(TAG, "view resume.");
		String js = "javascript:" + "CFGame.GameLife.appShow()";
		loadUrl(js);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void callPlayerRemoveWithUid(GameLifecycleEvent$KickOutPlayer event) {
		// Backslashes are doubled first and quotes escaped second; the reverse order would also
		// double the backslash added before each quote. For example, the uid a\b"c reaches the
		// page as a\\b\"c inside the string literal.
		CFL.info(TAG, String.format("call js kick out player: %s.", event.uid));
		// escape the uid so it stays inside the JS string literal
		String uid = String.valueOf(event.uid).replace("\\", "\\\\").replace("\"", "\\\"");
		String js = "javascript:" + String.format(Locale.CHINA, "CFGame.GameLife.playerRemove(\"%s\")", uid);
		super.loadUrl(js);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void callQuitGame(QuitGameEvent event) {
		CFL.info(TAG, "quit game.");
		String js = "javascript:" + "CFGame.GameLife.quitGame()";
		super.loadUrl(js);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void callTerminateGame(TerminateGameEvent event) {
		CFL.info(TAG, "terminate game.");
		String js = "javascript:" + "CFGame.GameLife.terminateGame()";
		super.loadUrl(js);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void callJoinGame(JoinGameEvent event) {
		CFL.info(TAG, "refresh user info.");
		// %d needs event.value to be an integral number, otherwise String.format throws.
		String js = "javascript:" + String.format(Locale.CHINA, "CFGame.GameLife.joinGame(%d)", event.value);
		super.loadUrl(js);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void callGameSoundSet(GameLifecycleEvent$GameSoundSet event) {
		CFL.info(TAG, String.format("call js game sound set %b.", event.mode));
		// %b writes true or false, which the page receives as a JavaScript boolean literal.
		String js = "javascript:" + String.format(Locale.CHINA, "CFGame.GameLife.gameSoundSet(%b)", event.mode);
		super.loadUrl(js);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void callGameBackgroundMusicSet(GameLifecycleEvent$GameBackgroundMusicSet event) {
		CFL.info(TAG, String.format("call js game bgm set %b.", event.mode));
		String js = "javascript:" + String.format(Locale.CHINA, "CFGame.GameLife.gameBackgroundMusicSet(%b)", event.mode);
		super.loadUrl(js);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void callStartGame(GameLifecycleEvent$StartGame event) {
		CFL.info(TAG, "call js start game.");
		String js = "javascript:" + "CFGame.GameLife.gameStart()";
		super.loadUrl(js);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void setPlayerRole(PlayerRoleEvent event) {
		CFL.info(TAG, StringTable.builder("set player role. value = ").append(event.role).toString());
		String js = "javascript:" + String.format(Locale.CHINA, "CFGame.GameLife.setPlayerRole(%d)", event.role);
		super.loadUrl(js);
	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void AppCallGame(AppCallGameEvent event) {
		CFL.info(TAG, StringTable.builder("appCallGame :").append(event.data).toString());
		// event.data is inserted without quoting, so it must already be a valid JavaScript
		// expression, such as an object literal or a quoted string.
		String js = "javascript:" + String.format("CFGame.GameLife.appCallGame(%s)", event.data);
		super.loadUrl(js);
	}

	// Injects the channel script bundled in the assets into the page.
	public static void injectChannelScript(CFGWebView self, WebView view)
	{
		// self only supplies the Context for reading the asset; the script runs in the view handed
		// over by the client callback.
		CFL.info("CFGWebView", "ready to inject js code.");
		String js = CFJSUtil.getJSFromAsset(self.getContext(), "cf_game_channel.js");
		// An empty or missing asset skips injection. The result callback is null, so the script's
		// return value is discarded.
		if (!CFFP.empty(js))
		{
			CFL.info("CFGWebView", "inject js code.");
			view.evaluateJavascript(js, null);
		}
	}
}
