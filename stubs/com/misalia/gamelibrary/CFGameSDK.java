// Stand-in for the closed game SDK (com.misalia.gamelibrary, not served here): only the members this app calls.
// No game runs here: the SDK's server and engine are not available, so sign-in always fails, the
// game list is an error and nothing is preloaded. Window and lifecycle requests still travel over
// the SDK event bus to any open game view.
package com.misalia.gamelibrary;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.misalia.CloseGameEvent;
import com.misalia.GameEngine;
import com.misalia.PlayerRoleEvent;
import com.misalia.QuitGameEvent;
import com.misalia.gamelibrary.interfaces.ICFGameListCallback;
import com.misalia.gamelibrary.utils.CFCoreUtils;
import com.misalia.gamelibrary.utils.CFL;

import java.util.List;

public final class CFGameSDK {

    public static final String TAG = "CFGame_CFGameSDK";
    public static final int ERROR_UNAVAILABLE = -1;
    static final String UNAVAILABLE_MSG = "game service unavailable";

    /** Set by initSDK, cleared by releaseSDK. */
    public static volatile GameEngine gGameEngine;

    static volatile ICFBizCallback bizCallback;
    static volatile ICFRTCCallback rtcCallback;
    static volatile ICFGameLifecycle lifecycle;
    static volatile ICFLoginCallback loginCallback;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private CFGameSDK() {
    }

    public interface ICFLoginCallback {
        void onLoginSuccess();

        void onLoginFail(int code, String msg);

        void onRefreshToken(String token);
    }

    public interface ICFPreloadGameCallback {
        void onPreLoadGameSuccess(String data, int gameId);
    }

    public interface ICFBizCallback {
        boolean onIsRoomOwner();

        void onOpenChargePage();

        void onOpenShopPage(String type);

        String onGetCurrentRoomId();

        void onGamePageClose();

        CFRect onWindowSafeArea();
    }

    public interface ICFRTCCallback {
        boolean onCFGamePushSelfRTC(boolean push);

        boolean onCFGamePullOtherRTC(String gameUid, boolean pull);
    }

    public interface ICFGameLifecycle {
        void onGamePrepare(String gameUid);

        void onGameDidFinishLoad();

        void onCancelPrepare(String gameUid);

        void onGameOver();

        boolean onPreJoinGame(String gameUid, int currentSeatCount);

        void onSeatAvatarTouch(String gameUid, int seatIndex);

        void onGameStateChangeState(String state, String dataJson);

        void onGamePurchaseResult(int code, String orderId);

        void onGameLoadFail();

        void onGameScreenShotBaseData(String baseData, String extension);

        void onPlayerStateChangeState(String gameUid, String state, String dataJson);

        int onGameMusicStartPlay(int info, String filePath, Boolean isRepeat);

        int onGameMusicStopPlay(int info);

        int onGameEffectSoundStartPlay(int info, String filePath, Boolean isRepeat);

        int onGameEffectSoundStopPlay(int info);
    }

    /** Safe area of the game window, in pixels. */
    public static class CFRect {
        public int left;
        public int top;
        public int right;
        public int bottom;

        public CFRect(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }

    /** Requests to a running game. */
    public static final class GameLifecycleApi {
        private GameLifecycleApi() {
        }

        public static void quitGame() {
            CFCoreUtils.post(new QuitGameEvent());
        }

        /** 1 = the player may manage the game (room manager), 0 = plain player. */
        public static void setPlayerRole(int role) {
            CFCoreUtils.post(new PlayerRoleEvent(role));
        }
    }

    public static void initSDK(Context context, int appId, String language, String region, boolean releaseMode) {
        CFL.info(TAG, "initSDK appId=" + appId + " language=" + language + " region=" + region);
        gGameEngine = new GameEngine(context.getApplicationContext(), appId);
    }

    /** Sign-in is not possible without the SDK server: always answers onLoginFail. */
    public static void setUserInfo(String uid, String code, final ICFLoginCallback callback) {
        loginCallback = callback;
        CFL.error(TAG, "setUserInfo: " + UNAVAILABLE_MSG);
        if (callback != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    callback.onLoginFail(ERROR_UNAVAILABLE, UNAVAILABLE_MSG);
                }
            });
        }
    }

    /** Nothing can be downloaded, so no game is preloaded and the callback is not called. */
    public static void preloadGameList(List<Long> gameIds, ICFPreloadGameCallback callback) {
        CFL.warn(TAG, "preloadGameList " + gameIds + ": " + UNAVAILABLE_MSG);
    }

    /** Answers onError: there is no game list without the SDK server. */
    public static void getGameList(final ICFGameListCallback callback) {
        if (callback == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(ERROR_UNAVAILABLE, UNAVAILABLE_MSG);
            }
        });
    }

    public static void setBizCallback(ICFBizCallback callback) {
        bizCallback = callback;
    }

    public static void setRTCCallback(ICFRTCCallback callback) {
        rtcCallback = callback;
    }

    public static void setCFGameLifecycle(ICFGameLifecycle callback) {
        lifecycle = callback;
    }

    public static ICFBizCallback getBizCallback() {
        return bizCallback;
    }

    public static ICFRTCCallback getRTCCallback() {
        return rtcCallback;
    }

    public static ICFGameLifecycle getGameLifecycle() {
        return lifecycle;
    }

    /** Closes the game window (CFGameActivity) and forgets the current game. */
    public static void finishGameWindow() {
        GameSession.setCurrentGameId(0);
        CFCoreUtils.post(new CloseGameEvent());
    }

    public static void releaseSDK() {
        CFL.info(TAG, "releaseSDK");
        gGameEngine = null;
        bizCallback = null;
        rtcCallback = null;
        lifecycle = null;
        loginCallback = null;
        GameSession.clear();
    }
}
