package os.imlive.main.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import os.imlive.main.FakeApi;
import os.imlive.main.ImHost;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.show.PhoneScreen;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.main.ui.live.activity.VoiceSettingActivity;
import os.imlive.main.ui.widget.dialog.KnockPasswordDialog;

/** Job 27: entering a voice room as the app starts it, its seats and the mic actions. */
@RunWith(RobolectricTestRunner.class)
public class LiveVoiceRoomActivityTest {

    static final String ROOM = "{\"unRoomId\":777,\"roomName\":\"测试语音房\",\"roomId\":\"777\","
            + "\"masterUser\":{\"uid\":50001,\"name\":\"房主\"}}";
    static final String SEATS = "[{\"index\":0,\"close\":0,\"user\":{\"uid\":50001,\"name\":\"房主\"}},"
            + "{\"index\":1,\"close\":0},{\"index\":2,\"close\":1}]";

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    static ActivityController<LiveVoiceRoomActivity> current;
    static ActivityController<MainActivity> home;

    /** Leaves the room as its screen does on close, so the room managers start empty next time. */
    @After
    public void leave() {
        if (current != null) current.pause().stop().destroy();
        current = null;
    }

    static LiveVoiceRoomActivity enter(long id) {
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LiveVoiceRoomActivity.start(from, id);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        current = Robolectric.buildActivity(LiveVoiceRoomActivity.class, next).setup();
        return current.get();
    }

    @After
    public void tearDown() {
        Session.leaveVoiceRoom();
    }

    @Test
    public void entersTheRoomAndShowsItsNameAndSeats() {
        LiveVoiceRoomActivity room = enterRoom(ROOM, SEATS);
        String entry = FakeApi.request("/room/entry");
        assertTrue(entry, entry.contains("\"unRoomId\":777") && entry.contains("\"password\":\"\""));
        assertEquals("测试语音房", text(room, R.id.live_name_tv));
        assertEquals("房主", seatName(room, 0));
        assertEquals("1号位", seatName(room, 1));
    }

    @Test
    public void theSettingsButtonOpensTheRoomSettings() {
        LiveVoiceRoomActivity room = enterRoom(ROOM.replace("\"roomId\"", "\"role\":\"MASTER\",\"roomId\""), SEATS);
        room.findViewById(R.id.setting).performClick();
        Intent next = shadowOf(room).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(VoiceSettingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void audienceTapsAnEmptySeatAndGoesUpOnIt() {
        FakeApi.ok("/user/get", "{\"privacy\":{\"bindPhone\":true}}");
        FakeApi.ok("/room/upSeat", "null");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        LiveVoiceRoomActivity room = enterRoom(ROOM, SEATS);
        seat(room, 1).performClick();
        assertTrue(FakeApi.await(() -> FakeApi.request("/room/upSeat") != null));
        String up = FakeApi.request("/room/upSeat");
        assertTrue(up, up.contains("\"seatIndex\":1") && up.contains("\"unRoomId\":777")
                && up.contains("\"operatorUid\":" + Session.UID) && up.contains("\"isActive\":true"));
    }

    @Test
    public void seatedUserTapsOwnSeatAndLeavesIt() {
        FakeApi.ok("/room/downSeat", "null");
        LiveVoiceRoomActivity room = enterRoom(ROOM, "[{\"index\":0,\"user\":{\"uid\":50001,\"name\":\"房主\"}},"
                + "{\"index\":1,\"user\":{\"uid\":" + Session.UID + ",\"name\":\"我\"}}]");
        seat(room, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        clickText(room, "下麦旁听");
        assertTrue(FakeApi.await(() -> FakeApi.request("/room/downSeat") != null));
        String down = FakeApi.request("/room/downSeat");
        assertTrue(down, down.contains("\"seatIndex\":1") && down.contains("\"unRoomId\":777")
                && down.contains("\"operatorUid\":" + Session.UID));
    }

    @Test
    public void ownerLocksAndMutesAnEmptySeatFromItsMenu() {
        FakeApi.ok("/room/onOffLockSeat", "null");
        FakeApi.ok("/room/onOffMuteSeat", "null");
        String mine = ROOM.replace("\"roomId\"", "\"role\":\"MASTER\",\"roomId\"");
        LiveVoiceRoomActivity room = enterRoom(mine, SEATS);
        seat(room, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        clickText(room, "锁麦");
        assertTrue(FakeApi.await(() -> FakeApi.request("/room/onOffLockSeat") != null));
        String lock = FakeApi.request("/room/onOffLockSeat");
        assertTrue(lock, lock.contains("\"index\":1") && lock.contains("\"onOff\":true") && lock.contains("\"unRoomId\":777"));
        seat(room, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        clickText(room, "设置闭麦位");
        assertTrue(FakeApi.await(() -> FakeApi.request("/room/onOffMuteSeat") != null));
        String mute = FakeApi.request("/room/onOffMuteSeat");
        assertTrue(mute, mute.contains("\"index\":1") && mute.contains("\"onOff\":true"));
    }

    @Test
    public void lockedRoomAsksForThePasswordAndEntersWithIt() {
        FakeApi.ok("/room/config/getLockStatus", "true");
        FakeApi.fail("/room/entry", "F_ROOM_PASSWORD", "密码错误");
        FakeApi.ok("/room/info", "{}");
        LiveVoiceRoomActivity room = enter(777L);
        assertTrue(FakeApi.await(() -> ShadowDialog.getLatestDialog() instanceof KnockPasswordDialog));
        assertNull(FakeApi.request("/room/entry"));
        Dialog knock = ShadowDialog.getLatestDialog();
        EditText password = knock.findViewById(R.id.editPassword);
        password.setText("1234");
        assertTrue(FakeApi.await(() -> FakeApi.request("/room/entry") != null));
        String entry = FakeApi.request("/room/entry");
        assertTrue(entry, entry.contains("\"password\":\"1234\"") && entry.contains("\"unRoomId\":777"));
        assertTrue(FakeApi.await(() -> password.getText().length() == 0));
        assertTrue(knock.isShowing());
        assertFalse(room.isFinishing());
    }

    /** Job 33: the top view ("房间") shows its close button; back leaves a floating cover on the main screen that reopens the room. */
    @Test
    public void topViewShowsCloseAndBackLeavesAFloatingCoverThatReopensTheRoom() {
        LiveVoiceRoomActivity room = enterFromHome(ROOM.replace("\"roomId\"", "\"coverUrl\":\"/cover.png\",\"roomId\""));
        room.findViewById(R.id.live_root).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(room.getWindow().getDecorView().findViewById(R.id.v_close).isShown());

        room.onBackPressed();
        assertTrue(room.isFinishing());
        current.pause().stop().destroy();
        current = null;
        MainActivity main = home.restart().resume().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        View screen = main.getWindow().getDecorView();
        PhoneScreen.layOut(screen);
        View cover = screen.findViewById(R.id.iv_anchor_cover);
        assertTrue(cover.isShown() && cover.getWidth() > 1 && cover.getHeight() > 1);
        int[] at = new int[2];
        cover.getLocationInWindow(at);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            screen.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action,
                    at[0] + cover.getWidth() / 2f, at[1] + cover.getHeight() / 2f, 0));
        }
        assertTrue(FakeApi.await(() -> shadowOf(main).peekNextStartedActivity() != null));
        Intent again = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveVoiceRoomActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(777L, again.getLongExtra(LiveVoiceRoomActivity.UNROOM_ID, 0));
    }

    /** Job 33: a cross-fight room (template 2) opens with its seats. */
    @Test
    public void aCrossFightRoomOpensWithItsSeats() {
        LiveVoiceRoomActivity room = enterFromHome(ROOM.replace("\"roomId\"", "\"templateType\":2,\"roomId\""));
        assertEquals("房主", seatName(room, 0));
        assertTrue(seat(room, 4) != null);
    }

    /** Enters the room as a user does: the Home tab lists it, a tap on it opens it. */
    static LiveVoiceRoomActivity enterFromHome(String roomJson) {
        FakeApi.ok("/room/main/listHotRecommend", "[{\"unRoomId\":777,\"roomId\":777,\"roomName\":\"测试语音房\",\"inMicUserHeadList\":[]}]");
        FakeApi.ok("/room/config/getLockStatus", "false");
        FakeApi.ok("/room/entry", "{\"fullRoom\":" + roomJson + "}");
        FakeApi.ok("/room/info", "{}");
        FakeApi.ok("/room/getSeatUserInfo", SEATS);
        ImHost.online();
        home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        PhoneScreen.mainScreenSettled();
        main.findViewById(R.id.tvTabHome).performClick();
        View screen = main.getWindow().getDecorView();
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(screen);
            return PhoneScreen.texts(screen).contains("测试语音房");
        }));
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started by itself
        }
        assertTrue(PhoneScreen.tapText(screen, "测试语音房"));
        assertTrue(FakeApi.await(() -> shadowOf(main).peekNextStartedActivity() != null));
        home.pause().stop();
        current = Robolectric.buildActivity(LiveVoiceRoomActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        LiveVoiceRoomActivity room = current.get();
        assertTrue(FakeApi.await(() -> seatName(room, 0) != null && !seatName(room, 0).isEmpty()));
        return room;
    }

    static LiveVoiceRoomActivity enterRoom(String roomJson, String seats) {
        FakeApi.ok("/room/config/getLockStatus", "false");
        FakeApi.ok("/room/entry", "{\"fullRoom\":" + roomJson + "}");
        FakeApi.ok("/room/info", "{}");
        FakeApi.ok("/room/getSeatUserInfo", seats);
        LiveVoiceRoomActivity room = enter(777L);
        assertTrue(FakeApi.await(() -> seatName(room, 0) != null && !seatName(room, 0).isEmpty()));
        return room;
    }

    static View seat(Activity a, int index) {
        return a.findViewById(a.getResources().getIdentifier("voice_linker_view_item_" + index, "id", a.getPackageName()));
    }

    static String seatName(Activity a, int index) {
        View seat = seat(a, index);
        TextView name = seat == null ? null : seat.findViewById(R.id.set_name_tv);
        return name == null ? null : name.getText().toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks the view showing this text in any window of the app (menus are layers over the room). */
    static void clickText(Activity a, String label) {
        View found = null;
        android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            layOutLists(root);
            found = findText(root, label);
            if (found != null) break;
        }
        assertNotNull("no view shows " + label, found);
        found.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays out the lists (Robolectric draws no frames), so that their rows exist. */
    static void layOutLists(View v) {
        if (v instanceof androidx.recyclerview.widget.RecyclerView) {
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 1080, 1920);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) layOutLists(((ViewGroup) v).getChildAt(i));
        }
    }

    static View findText(View v, String label) {
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findText(g.getChildAt(i), label);
                if (f != null) return f;
            }
        }
        return null;
    }
}
