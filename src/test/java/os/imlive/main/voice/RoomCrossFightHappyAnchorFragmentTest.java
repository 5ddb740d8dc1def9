/*
 * Robolectric tests of the cross-room fight anchor list, its invite and cancel countdown, its
 * empty views and its paging. The first test hosts the fragment alone in a plain AppCompatActivity
 * and lays it out by hand. The others enter a voice room as MASTER with templateType 2 through
 * LiveVoiceRoomActivityTest's helpers, then open the fight menu dialog. State shared across calls
 * is the application's unRoomId, set in setUp, and LiveVoiceRoomActivityTest.current, the entered
 * room. openTheFightMenu enters a room only while current is null, and leave destroys that room
 * and clears current after each test.
 */
package os.imlive.main.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import os.imlive.main.AppTestRunner;
import os.imlive.main.FakeApi;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.show.PhoneScreen;
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.main.ui.live.fragment.RoomCrossFightHappyAnchorFragment;

/** Job 31 (cross-room fight): the host lists other rooms' anchors and invites one to fight. */
@RunWith(AppTestRunner.class)
public class RoomCrossFightHappyAnchorFragmentTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
        // The invite request is expected to carry this 555 as its own unRoomId.
        FloatingApplication.getInstance().unRoomId = 555L;
    }

    @Test
    public void listsAnchorsAndInvitingSendsBothRoomsAndShowsTheCancelCountdown() {
        // One anchor: room 777, uid 60001, with 5 wins, which the row's win count must show.
        FakeApi.ok("/room/cross/fight/anchor/list", "[{\"unRoomId\":777,\"userInfo\":{\"uid\":60001,\"name\":\"对面主播\"},"
                + "\"grade\":{\"win\":5,\"lose\":2,\"tie\":1}}]");
        // waitInviteDuration 300 feeds the cancel countdown checked at the end.
        FakeApi.ok("/room/cross/fight/invite", "{\"pkId\":\"pk-1\",\"targetUnRoomId\":777,\"waitInviteDuration\":300}");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The first argument, 1, is expected to show up as "type":1 in the list request checked
        // below.
        RoomCrossFightHappyAnchorFragment fragment = RoomCrossFightHappyAnchorFragment.Companion.newInstance(1, 0L, 0);
        // commitNow makes the fragment's view exist before requireView is called on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView rows = fragment.requireView().findViewById(R.id.rv_room_cross_fight_happy_anchor);
        assertTrue(FakeApi.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1));
        assertTrue(FakeApi.request("/room/cross/fight/anchor/list").contains("\"type\":1"));
        // The plain host gives the list no real layout. RecyclerView creates its child rows only
        // during layout, so it is measured and laid out at 1080x1920 to get row 0.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        View row = rows.getChildAt(0);
        assertEquals("对面主播", ((TextView) row.findViewById(R.id.nick_icon)).getText().toString());
        assertEquals("5", ((TextView) row.findViewById(R.id.tv_win_times)).getText().toString());

        row.findViewById(R.id.tv_invite).performClick();
        // Invite goes GONE only after the invite response is handled, hence the wait.
        assertTrue(FakeApi.await(() -> row.findViewById(R.id.tv_invite).getVisibility() == View.GONE));
        String invite = FakeApi.request("/room/cross/fight/invite");
        // The request must name both rooms, own 555 and target 777, plus the target's uid 60001
        // from userInfo.
        assertTrue(invite, invite.contains("\"unRoomId\":555") && invite.contains("\"targetUuid\":60001")
                && invite.contains("\"targetUnRoomId\":777"));
        TextView cancel = row.findViewById(R.id.tv_cancel);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        // The text must be 取消 followed by digits and "s", whatever second the countdown has
        // reached.
        assertTrue(cancel.getText().toString(), cancel.getText().toString().matches("取消\\d+s"));
    }

    @After
    public void leave() {
        // The room is only set when a test entered it. The lifecycle runs pause, stop and destroy
        // in order, and current is cleared so the next test's openTheFightMenu enters afresh.
        if (LiveVoiceRoomActivityTest.current != null) LiveVoiceRoomActivityTest.current.pause().stop().destroy();
        LiveVoiceRoomActivityTest.current = null;
        Session.leaveVoiceRoom();
    }

    /**
     * In the owner's cross-fight room, the fight menu's online list (the first page), its 已邀请 list and its
     * history, all empty, show their words, each in its own empty view.
     */
    @Test
    public void theEmptyOnlineAndInvitedListsAndHistoryShowTheirWords() throws InterruptedException {
        FakeApi.ok("/room/cross/fight/anchor/list", "[]");
        FakeApi.ok("/room/cross/fight/invite/board", "{\"inviteNum\":0,\"inviteDetails\":[]}");
        FakeApi.ok("/room/cross/fight/history", "{\"fightRecordList\":[]}");
        // The ROOM JSON gets role MASTER and templateType 2 inserted before its roomId key. The
        // seat list puts the signed-in user at index 0.
        LiveVoiceRoomActivity room = LiveVoiceRoomActivityTest.enterFromHome(LiveVoiceRoomActivityTest.ROOM.replace("\"roomId\"",
                "\"role\":\"MASTER\",\"templateType\":2,\"roomId\""), "[{\"index\":0,\"user\":{\"uid\":" + Session.UID + ",\"name\":\"Tester\"}}]");
        View menu = room.findViewById(R.id.room_cross_fight_menu_view);
        assertTrue(FakeApi.await(menu::isShown));
        LiveVoiceRoomActivityTest.tap(menu);
        // The fight menu dialog is recognised by its actv_invited tab, since other dialogs may be
        // latest first.
        assertTrue(FakeApi.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.actv_invited) != null));
        View fight = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The recycler's parent is searched, so the empty text found belongs to the online list
        // and not to another tab.
        View online = (View) fight.findViewById(R.id.rv_room_cross_fight_happy_anchor).getParent();
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(fight);
            return PhoneScreen.shown(online, "这里什么都没有～") != null;
        }));
        LiveVoiceRoomActivityTest.tap(fight.findViewById(R.id.actv_invited));
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(fight);
            // After switching to the invited tab, the whole dialog is searched for its empty text.
            return PhoneScreen.shown(fight, "这里什么都没有～") != null;
        }));
        LiveVoiceRoomActivityTest.tap(fight.findViewById(R.id.aciv_history));
        // History opens a further dialog, recognised by its aciv_back view.
        assertTrue(FakeApi.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.aciv_back) != null));
        View history = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(history);
            // Requiring the history request first keeps the check from passing on a view shown
            // before any data arrived.
            return FakeApi.request("/room/cross/fight/history") != null && PhoneScreen.shown(history, "这里什么都没有～") != null;
        }));
    }

    /**
     * In the owner's cross-fight room, the fight menu's online list, a full page of twenty anchors, asks
     * for its next page again on the next scroll to its end after the server refused it once.
     */
    @Test
    public void aRefusedNextPageOfAnchorsIsAskedForAgain() throws InterruptedException {
        StringBuilder anchors = new StringBuilder();
        // Builds twenty anchors: for i = 1 this gives room 801, uid 60001 and name 主播1, up to room
        // 820 and uid 60020.
        for (int i = 1; i <= 20; i++) {
            anchors.append(i > 1 ? "," : "").append("{\"unRoomId\":").append(800 + i)
                    .append(",\"userInfo\":{\"uid\":").append(60000 + i).append(",\"name\":\"主播").append(i).append("\"}}");
        }
        FakeApi.ok("/room/cross/fight/anchor/list", "[" + anchors + "]");
        View fight = openTheFightMenu();
        RecyclerView online = fight.findViewById(R.id.rv_room_cross_fight_happy_anchor);
        // Twenty rows make a full first page, which is what lets a next page be asked for.
        assertTrue(FakeApi.await(() -> online.getAdapter() != null && online.getAdapter().getItemCount() == 20));
        // The next-page request is expected to carry "offset":20, the number of rows already
        // loaded.
        PhoneScreen.aRefusedNextPageIsAskedForAgain(fight, online, "/room/cross/fight/anchor/list", "[" + anchors + "]",
                "\"offset\":20", 40);
    }

    /**
     * The host invites an anchor, closes the fight menu and opens it again: the row shows the invite's
     * countdown. Cancelled and invited again for ten seconds, the row still shows its countdown, its 邀请
     * hidden, once the first countdown's three seconds have run out.
     */
    @Test
    public void aRowInvitedAgainKeepsItsCountdownPastTheEndOfTheFirst() throws InterruptedException {
        FakeApi.ok("/room/cross/fight/anchor/list", "[{\"unRoomId\":888,\"userInfo\":{\"uid\":60001,\"name\":\"对面主播\"}}]");
        // A 3-second wait lets the first countdown end during the test.
        FakeApi.ok("/room/cross/fight/invite", "{\"pkId\":\"pk-1\",\"targetUnRoomId\":888,\"waitInviteDuration\":3}");
        FakeApi.ok("/room/cross/fight/invite/cancel", "null");
        View fight = openTheFightMenu();
        assertTrue(FakeApi.await(() -> firstRow(fight) != null));
        LiveVoiceRoomActivityTest.tap(firstRow(fight).findViewById(R.id.tv_invite));
        assertTrue(FakeApi.await(() -> firstRow(fight).findViewById(R.id.tv_invite).getVisibility() == View.GONE));
        // Kept so the wait below can check that this dialog, and not a later one, has closed.
        Dialog first = ShadowDialog.getLatestDialog();
        // Back is sent as a down then an up event, as a real key press would arrive.
        first.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        first.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(FakeApi.await(() -> !first.isShowing()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the menu takes no second touch at once

        View again = openTheFightMenu();
        // On reopening, the row must still show the countdown of the invite made before the menu
        // closed.
        assertTrue(FakeApi.await(() -> firstRow(again) != null && firstRow(again).findViewById(R.id.tv_cancel).isShown()));
        // Re-stubbed with 10 seconds, so the second countdown outlasts the first one's 3.
        FakeApi.ok("/room/cross/fight/invite", "{\"pkId\":\"pk-2\",\"targetUnRoomId\":888,\"waitInviteDuration\":10}");
        // Cancelling brings 邀请 back, and it is tapped again to send the second invite.
        LiveVoiceRoomActivityTest.tap(firstRow(again).findViewById(R.id.tv_cancel));
        assertTrue(FakeApi.await(() -> firstRow(again).findViewById(R.id.tv_invite).isShown()));
        LiveVoiceRoomActivityTest.tap(firstRow(again).findViewById(R.id.tv_invite));
        assertTrue(FakeApi.await(() -> !firstRow(again).findViewById(R.id.tv_invite).isShown()));
        // Four seconds passes the first countdown's 3 but stays inside the second's 10, so only
        // the first one has ended.
        long end = System.currentTimeMillis() + 4_000; // the countdowns tick in real seconds
        assertTrue(FakeApi.await(() -> System.currentTimeMillis() >= end));
        PhoneScreen.layOut(again);
        TextView cancel = firstRow(again).findViewById(R.id.tv_cancel);
        assertTrue(cancel.getText().toString(), cancel.isShown() && cancel.getText().toString().matches("取消\\d+s"));
        assertEquals(View.GONE, firstRow(again).findViewById(R.id.tv_invite).getVisibility());
    }

    /** Enters the owner's cross-fight room from Home and touches its fight menu: the menu's window, laid out. */
    private static View openTheFightMenu() throws InterruptedException {
        // Enters the room only once per test, so a second call reuses the entered room and just
        // reopens the menu.
        if (LiveVoiceRoomActivityTest.current == null) {
            // Stubbed before entering, since the room asks for the invite board as it opens.
            FakeApi.ok("/room/cross/fight/invite/board", "{\"inviteNum\":0,\"inviteDetails\":[]}");
            LiveVoiceRoomActivityTest.enterFromHome(LiveVoiceRoomActivityTest.ROOM.replace("\"roomId\"",
                    "\"role\":\"MASTER\",\"templateType\":2,\"roomId\""), "[{\"index\":0,\"user\":{\"uid\":" + Session.UID + ",\"name\":\"Tester\"}}]");
        }
        View menu = LiveVoiceRoomActivityTest.current.get().findViewById(R.id.room_cross_fight_menu_view);
        assertTrue(FakeApi.await(menu::isShown));
        // Kept so the wait accepts only a dialog opened by this tap, not one left from an earlier
        // opening.
        Dialog before = ShadowDialog.getLatestDialog();
        LiveVoiceRoomActivityTest.tap(menu);
        assertTrue(FakeApi.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.actv_invited) != null));
        View fight = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        PhoneScreen.layOut(fight);
        return fight;
    }

    /** The online list's first row on the laid-out menu, or null while it has none. */
    private static View firstRow(View fight) {
        // Laid out on every call so the row reflects the adapter's latest state.
        PhoneScreen.layOut(fight);
        RecyclerView online = fight.findViewById(R.id.rv_room_cross_fight_happy_anchor);
        return online.getChildCount() == 0 ? null : online.getChildAt(0);
    }
}
