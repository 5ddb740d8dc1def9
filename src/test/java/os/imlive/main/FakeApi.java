package os.imlive.main;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.net.URI;
import java.util.function.BooleanSupplier;

import os.imlive.server.ApiServer;

/**
 * The HTTP API for tests: the API stand-in (os.imlive.server.ApiServer, in stubs/) on the port of the
 * system property imlive.api (reserved per run by the build). A test sets the JSON reply of a path
 * and reads the requests recorded; a path with no reply answers 404, which the app handles as a
 * failed call.
 */
public final class FakeApi {
    private FakeApi() {
    }

    /**
     * Starts the server once (on the port of imlive.api) and forgets earlier replies and requests,
     * and the last tap: CommonUtils.isMultipleClicks ignores a tap within 300 ms (or the window it is
     * given) of the one before, also one from the test before, isEnterRoomMultiClick a room entered
     * within 1.5 s of the last, and ButterKnife's listeners wait for the looper after a tap.
     */
    public static synchronized void reset() {
        os.imlive.main.util.CommonUtils.ageTime = 0L;
        os.imlive.main.util.CommonUtils.clickTime = 0L;
        // a room entered from a list by the test before (CommonUtils.isEnterRoomMultiClick drops another
        // within 1.5 s of it)
        os.imlive.main.util.CommonUtils.enterRoomTime = 0L;
        // the dialogs a test before left open (its screens are never closed) would take the back key
        os.imlive.main.ui.widget.dialog.BaseDialog.DIALOG_MAP.clear();
        // the main screen's pop-up chain waits while a window shows: one a test before left open (the sign-in
        // result's next pop-up) would hold back the next test's chain
        os.imlive.main.ui.widget.window.IWindowKt.setShowing(false);
        // a voice room a test before left for the floating window would still count as the one the user is in
        os.imlive.main.ui.live.manager.LiveVoiceManager.Companion.getInstance().onDestroy();
        // a 1v1 call a test before answered and never hung up would still count as the call the user is in
        // (no room opens during a call) and keep its heartbeat going
        os.imlive.main.ui.voice1v1.manage.BelovedVoiceManager.Companion.getInstance().onDestroyFromMinimize();
        try {
            // ButterKnife takes no tap until the looper runs the post that re-enables taps; a test
            // that ends before that would leave the next test's first tap ignored
            java.lang.reflect.Field taps = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            taps.setAccessible(true);
            taps.setBoolean(null, true);
            // EventBus hands posts from other threads to the main looper one message at a time; a test
            // that ends before the looper runs that message leaves the poster waiting for it, and no
            // later test would get a post from another thread (an IM message) on the main thread
            org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
            java.lang.reflect.Field main = org.greenrobot.eventbus.EventBus.class.getDeclaredField("mainThreadPoster");
            main.setAccessible(true);
            Object poster = main.get(bus);
            java.lang.reflect.Field active = poster.getClass().getDeclaredField("handlerActive");
            active.setAccessible(true);
            active.setBoolean(poster, false);
            // the screens a test before left open (never destroyed, as a user leaving them would) still take
            // posts: a room's fight view would ask for its own board on the next room's fight start
            java.lang.reflect.Field subscribers = org.greenrobot.eventbus.EventBus.class.getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            for (Object screen : new java.util.ArrayList<>(((java.util.Map<?, ?>) subscribers.get(bus)).keySet())) {
                if (screen instanceof android.view.View || screen instanceof android.app.Activity || screen instanceof androidx.fragment.app.Fragment) {
                    bus.unregister(screen);
                }
            }
            // the Msg tab's unread count lives once a JVM: a count a test before posted just before it ended
            // never reached the looper, and LiveData posts no later count while that one is pending
            java.lang.reflect.Field unread = os.imlive.main.data.model.manager.UnreadCountLiveData.SingletonFactory.class.getDeclaredField("sInstance");
            unread.setAccessible(true);
            java.lang.reflect.Constructor<?> fresh = os.imlive.main.data.model.manager.UnreadCountLiveData.class.getDeclaredConstructor();
            fresh.setAccessible(true);
            unread.set(null, fresh.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // the voice rooms' message fragment MainActivity holds stays the shared one until its screen is
        // destroyed (onDestroyView clears it); left by a test before and unregistered above, it would
        // take no room message of the next test's MainActivity
        os.imlive.main.ui.live.fragment.LiveVoiceRoomMessageFragment.HolderInstance.INSTANCE.setInstance(null);
        ApiServer.clear();
        try {
            ApiServer.start(URI.create(System.getProperty("imlive.api", "http://127.0.0.1:0")).getPort());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Waits until each request the test sent (a gift sent, a room's call) is answered and each answer has
     * reached the screens; AppTestRunner calls it when a test ends, so that none reaches the next test.
     */
    public static void settle() {
        await(FakeApi::answered);
    }

    /** Answers the path with {"code":"S_OK","message":"","data":dataJson}. */
    public static void ok(String path, String dataJson) {
        ApiServer.reply(path, "{\"code\":\"S_OK\",\"message\":\"\",\"data\":" + dataJson + "}");
    }

    /** Answers the path with an error code and message. */
    public static void fail(String path, String code, String message) {
        ApiServer.reply(path, "{\"code\":\"" + code + "\",\"message\":\"" + message + "\",\"data\":null}");
    }

    /** Serves the bytes of a file (a download) at the path. */
    public static void file(String path, byte[] bytes) {
        ApiServer.file(path, bytes);
    }

    /** The first recorded request whose "METHOD /path?query body" line contains the text, or null. */
    public static String request(String text) {
        for (String r : ApiServer.requests()) {
            if (r.contains(text)) {
                return r;
            }
        }
        return null;
    }

    /** How many recorded requests' "METHOD /path?query body" lines contain the text. */
    public static long requestCount(String text) {
        return ApiServer.requests().stream().filter(r -> r.contains(text)).count();
    }

    /**
     * True when no request of the app is on its way or waiting for its answer and no answer is left to
     * hand to the screens (main looper run): what a user waits for before the screen has settled.
     */
    public static boolean answered() {
        if (busy()) {
            return false;
        }
        shadowOf(Looper.getMainLooper()).idle();
        return !busy(); // nothing that the answers started
    }

    /**
     * A call of the app's HTTP client running or queued, or a task on the coroutines' threads (the
     * app's requests go there and back to the main thread) not yet done.
     */
    private static boolean busy() {
        okhttp3.Dispatcher calls = os.imlive.main.data.http.ServiceFactory.getInstance().getClient().dispatcher();
        try {
            java.lang.reflect.Field pool = kotlinx.coroutines.scheduling.SchedulerCoroutineDispatcher.class.getDeclaredField("coroutineScheduler");
            pool.setAccessible(true);
            String state = pool.get(kotlinx.coroutines.scheduling.DefaultScheduler.INSTANCE).toString();
            return calls.runningCallsCount() + calls.queuedCallsCount() > 0 || !state.matches(
                    ".*CPU = 0, blocking = 0,.*global CPU queue size = 0, global blocking queue size = 0,.*blocking tasks = 0,.*");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads), at most 10 s. */
    public static boolean await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }
}
