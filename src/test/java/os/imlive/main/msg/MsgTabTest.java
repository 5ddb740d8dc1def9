/*
 * Drives the Msg tab and the screens it opens under Robolectric, with FakeApi answering the app's
 * server calls and recording their request bodies, and MessageDao seeding the local message
 * database. Each test starts from a reset FakeApi and a signed-in session, registers the answers
 * it needs, opens MainActivity and touches the Msg tab, then finds rows by their text through
 * ScreenTexts. It checks either which activity a touch started, read from the main activity's
 * shadow, or what a recorded request carried. Lists are laid out inside FakeApi.await polls,
 * because rows exist only after the app's loads land and a layout pass creates them.
 */
package os.imlive.main.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import os.imlive.main.AppTestRunner;
import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.show.PhoneScreen;
import os.imlive.main.data.db.message.MessageDao;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.model.YoYoChatMsg;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.me.info.activity.UserInfoActivity;
import os.imlive.main.ui.me.info.activity.UserVisitActivity;
import os.imlive.main.ui.me.info.fragment.FanFollowListFragment;
import os.imlive.main.ui.msg.activity.AddContactsActivity;
import os.imlive.main.ui.msg.activity.ContactsActivity;
import os.imlive.main.ui.msg.activity.NoticeManagerActivity;
import os.imlive.main.ui.msg.activity.SayHiMessageActivity;
import os.imlive.main.ui.msg.fragment.FriendListFragment;

/**
 * Job 36: the Msg tab lists the conversations stored in the local message database (greetings
 * from people the user doesn't follow in the say-hi folder), and its visitor, notice and contacts
 * buttons open their screens; from contacts, add-friend lists the
 * users a search finds and sends the add request from a row.
 */
@RunWith(AppTestRunner.class)
public class MsgTabTest {

    /**
     * Runs before every test, so any answer a test registers with FakeApi.ok comes after the reset
     * and is not wiped by it.
     */
    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    @Test
    public void msgTabListsStoredConversationsItsButtonsOpenTheirScreensAndTheSayHiFolderOpens() {
        // One message object is filled, inserted, changed and inserted again, so every field not
        // set again carries over: Carol's second message keeps uid 42, her text, follow true and
        // unread count 2.
        YoYoChatMsg msg = new YoYoChatMsg();
        msg.setLocalMsgId("local-1");
        msg.setMsgId(501);
        msg.setUid(42);
        msg.setName("Carol");
        msg.setPayLoadType(PayloadType.USER_TEXT.name());
        msg.setContent("hello there");
        msg.setTime(System.currentTimeMillis());
        msg.setFollow(true);
        msg.setUnreadCount(2);
        MessageDao.insertMessage(msg);
        // A new local id and msgId give a second stored message from the same uid 42.
        msg.setLocalMsgId("local-2");
        msg.setMsgId(502);
        MessageDao.insertMessage(msg);
        // a greeting from someone the user doesn't follow goes into the say-hi folder
        msg.setLocalMsgId("local-3");
        msg.setMsgId(503);
        msg.setUid(43);
        msg.setName("Dave");
        msg.setContent("hi from Dave");
        msg.setFollow(false);
        MessageDao.insertMessage(msg);

        // The messages are stored before the tab opens, so the tab's first load from the database
        // already finds them.
        MainActivity main = openMsgTab();
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("msg");
        RecyclerView list = tab.requireView().findViewById(R.id.mMsgRv);
        View[] row = new View[1];
        // The list is laid out at 1080 by 1920 on each poll so that it creates child rows;
        // rowShowing only looks at laid-out children, and the one-slot array carries the row out
        // of the lambda.
        assertTrue(FakeApi.await(() -> {
            list.layout(0, 0, 1080, 1920);
            row[0] = ScreenTexts.rowShowing(list, "Carol");
            return row[0] != null && ScreenTexts.shows(row[0], "hello there");
        }));
        // The row must also show the unread count set above; shows matches a TextView's whole
        // text, so "2" must stand alone.
        assertTrue(ScreenTexts.shows(row[0], "2"));

        pause();
        PhoneScreen.touch(tab.requireView().findViewById(R.id.iv_visitor));
        assertEquals(UserVisitActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        pause();
        PhoneScreen.touch(tab.requireView().findViewById(R.id.iv_notice));
        assertEquals(NoticeManagerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        pause();
        PhoneScreen.touch(tab.requireView().findViewById(R.id.ivPerson));
        assertEquals(ContactsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // all of the button takes its touch, its top-right corner too, where the main screen's icon switch lay
        pause();
        // The touch goes through the window's root at 99% across and 25% down the button, so
        // whichever view lies on top at that point receives it.
        PhoneScreen.touch(main.getWindow().getDecorView(), tab.requireView().findViewById(R.id.ivPerson), 0.99f, 0.25f);
        assertEquals(ContactsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The say-hi folder's row counts Dave's one greeting, the only stored message with follow
        // false.
        pause();
        assertTrue(FakeApi.await(() -> {
            list.layout(0, 0, 1080, 1920);
            row[0] = ScreenTexts.rowShowing(list, "有1个人和你打招呼");
            return row[0] != null;
        }));
        // The touch lands on the row's message container, the view that starts the folder's
        // screen.
        PhoneScreen.touch(row[0].findViewById(R.id.flMessageContainer));
        Intent folder = shadowOf(main).getNextStartedActivity();
        assertEquals(SayHiMessageActivity.class.getName(), folder.getComponent().getClassName());
        // The started intent is built into a real activity, whose own list must then show Dave's
        // greeting.
        SayHiMessageActivity sayHi = Robolectric.buildActivity(SayHiMessageActivity.class, folder).setup().get();
        RecyclerView greetings = sayHi.findViewById(R.id.slide_rv);
        assertTrue(FakeApi.await(() -> {
            greetings.layout(0, 0, 1080, 1920);
            return ScreenTexts.rowShowing(greetings, "Dave") != null;
        }));
    }

    @Test
    public void addFriendListsTheSearchResultsAndSendsTheRequestFromARow() {
        // FakeApi returns both users whatever the keyword is, so the keyword is checked from the
        // recorded request instead.
        FakeApi.ok("/m/search/user/list", "[{\"user\":{\"uid\":7,\"name\":\"Bobby\"},\"relation\":{}},"
                + "{\"user\":{\"uid\":8,\"name\":\"Bonnie\"},\"relation\":{}}]");
        FakeApi.ok("/relation/friend/apply", "{\"type\":1}");
        // The friend list answer fills the contacts screen's Friends page checked below.
        FakeApi.ok("/relation/friend/list", "[{\"uid\":5,\"name\":\"Cleo\"},{\"uid\":6,\"name\":\"Dora\"}]");
        MainActivity main = openMsgTab();
        PhoneScreen.touch(main.getSupportFragmentManager().findFragmentByTag("msg").requireView().findViewById(R.id.ivPerson));
        ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // its Friends page lists the two friends and, having rows, shows no words of an empty list
        View screen = contacts.getWindow().getDecorView();
        // ContactsActivity hosts several pages, so the Friends page is picked out by its fragment
        // type.
        View page = contacts.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FriendListFragment).findFirst().get().requireView();
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(screen);
            RecyclerView friends = page.findViewById(R.id.rv_list);
            return ScreenTexts.rowShowing(friends, "Cleo") != null && ScreenTexts.rowShowing(friends, "Dora") != null;
        }));
        // tv_content holds the empty list's words; they pass only if PhoneScreen.shown finds no
        // shown view with that text, and the words themselves are the failure message.
        String noFriends = ((TextView) page.findViewById(R.id.tv_content)).getText().toString();
        assertNull(noFriends, PhoneScreen.shown(page, noFriends));
        // The add button's intent is taken from the contacts activity's shadow, not the main
        // one's.
        PhoneScreen.touch(contacts.findViewById(R.id.ivAddContacts));
        Intent next = shadowOf(contacts).getNextStartedActivity();
        AddContactsActivity add = Robolectric.buildActivity(AddContactsActivity.class, next).setup().get();

        EditText search = add.findViewById(R.id.etSearch);
        search.setText("Bo");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = add.findViewById(R.id.rvSearchFriend);
        assertTrue(FakeApi.await(() -> {
            // The whole window is measured and laid out at an exact 1080 by 1920, so the results
            // list gets a size and creates its rows.
            add.findViewById(android.R.id.content).getRootView().measure(
                    View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            add.findViewById(android.R.id.content).getRootView().layout(0, 0, 1080, 1920);
            return ScreenTexts.rowShowing(results, "Bobby") != null && ScreenTexts.rowShowing(results, "Bonnie") != null;
        }));
        assertTrue(FakeApi.request("/m/search/user/list").contains("\"keyword\":\"Bo\""));

        // Bonnie's follow button sends the add request, which must name her uid 8 as tid.
        PhoneScreen.touch(ScreenTexts.rowShowing(results, "Bonnie").findViewById(R.id.tvFollow));
        assertTrue(FakeApi.await(() -> FakeApi.request("/relation/friend/apply") != null));
        assertTrue(FakeApi.request("/relation/friend/apply").contains("\"tid\":8"));
    }

    /** In the Msg tab's recommended friends, a friend's picture opens their homepage and 加好友 sends the request. */
    @Test
    public void aRecommendedFriendsPictureOpensTheirHomepageAndAddSendsTheRequest() {
        FakeApi.ok("/relation/friend/recommend", "[{\"uid\":7,\"name\":\"Bobby\"},{\"uid\":8,\"name\":\"Bonnie\"}]");
        FakeApi.ok("/relation/friend/apply", "{\"type\":1}");
        // The main screen is opened directly, since this test visits the Msg tab, leaves it for My
        // and comes back.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PhoneScreen.mainScreenSettled();
        PhoneScreen.touch(main.findViewById(R.id.tvTabMsg));
        // the strip asks for its friends when the tab shows with the list laid out: the next time the user comes to it
        PhoneScreen.touch(main.findViewById(R.id.tvTabMy));
        PhoneScreen.touch(main.findViewById(R.id.tvTabMsg));
        View screen = main.getWindow().getDecorView();
        RecyclerView[] strip = new RecyclerView[1];
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(screen);
            strip[0] = screen.findViewById(R.id.rvRecomFriends);
            return strip[0] != null && ScreenTexts.rowShowing(strip[0], "Bonnie") != null;
        }));
        // Drains every intent already queued, so the next one read is the one the picture's touch
        // started.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started by itself
        }
        PhoneScreen.touch(ScreenTexts.rowShowing(strip[0], "Bonnie").findViewById(R.id.ivProfile));
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), home.getComponent().getClassName());
        // The uid extra must be Bonnie's 8; the default 0 comes back when the extra is missing.
        assertEquals(8L, home.getLongExtra("uid", 0));

        pause();
        // Bobby's add button must send tid 7, his uid, and then his row must show the applied
        // label.
        PhoneScreen.touch(ScreenTexts.rowShowing(strip[0], "Bobby").findViewById(R.id.tvAdd));
        assertTrue(FakeApi.await(() -> FakeApi.request("/relation/friend/apply") != null));
        assertTrue(FakeApi.request("/relation/friend/apply").contains("\"tid\":7"));
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(screen);
            return ScreenTexts.shows(ScreenTexts.rowShowing(strip[0], "Bobby"), "已申请");
        }));
    }

    /** In contacts, a next page of friends, and one of fans, that fails is asked for again on the next scroll to the list's end. */
    @Test
    public void aFailedNextPageOfFriendsOrOfFansInContactsIsAskedForAgain() {
        StringBuilder friends = new StringBuilder();
        StringBuilder fans = new StringBuilder();
        // Builds 20 friends with uids 101 to 120 and 30 fans with uids 201 to 230, with a comma
        // before every entry after the first.
        for (int i = 1; i <= 30; i++) {
            if (i <= 20) { // a page of friends is 20
                friends.append(i > 1 ? "," : "").append("{\"uid\":").append(100 + i).append(",\"name\":\"Friend").append(i).append("\"}");
            }
            fans.append(i > 1 ? "," : "").append("{\"user\":{\"uid\":").append(200 + i).append(",\"name\":\"Fan").append(i).append("\",\"gender\":\"female\"},\"relation\":{}}");
        }
        // These answers make the first page of friends one full page of 20, and the first page of
        // fans one full page of 30.
        FakeApi.ok("/relation/friend/list", "[" + friends + "]");
        FakeApi.ok("/relation/list/fans", "[" + fans + "]");
        MainActivity main = openMsgTab();
        PhoneScreen.touch(main.getSupportFragmentManager().findFragmentByTag("msg").requireView().findViewById(R.id.ivPerson));
        ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView friendRows = contacts.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FriendListFragment).findFirst().get().requireView().findViewById(R.id.rv_list);
        // Waits for the first page to bind all 20 rows before the next page is asked for.
        assertTrue(FakeApi.await(() -> friendRows.getAdapter().getItemCount() == 20));
        // offset 20 equals the friends already loaded, the offset the next page's request is
        // expected to carry.
        PhoneScreen.aRefusedNextPageIsAskedForAgain(contacts, friendRows, "/relation/friend/list", "[" + friends + "]", "\"offset\":20", 40);

        // the fans page, 30 to a page
        View screen = contacts.getWindow().getDecorView();
        // Touches the tab whose label is the contacts_text string to move the pager to the fans
        // page.
        PhoneScreen.touch(PhoneScreen.shown(screen, contacts.getString(R.string.contacts_text)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the page slides in
        PhoneScreen.drawFrame(screen); // a frame runs the pager's slide
        PhoneScreen.layOut(screen);
        // More than one FanFollowListFragment can exist at once, so only the one whose view is on
        // screen is taken.
        RecyclerView fanRows = contacts.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FanFollowListFragment && PhoneScreen.onScreen(f.requireView()))
                .findFirst().get().requireView().findViewById(R.id.contact_rv);
        // All 30 fans of the first answer must be bound before the next page, at offset 30, is
        // asked for.
        assertEquals(30, fanRows.getAdapter().getItemCount());
        PhoneScreen.aRefusedNextPageIsAskedForAgain(contacts, fanRows, "/relation/list/fans", "[" + fans + "]", "\"offset\":30", 60);
    }

    /** The time a user takes between two taps. */
    private static void pause() {
        // Advances Robolectric's main looper clock by 500 ms, running every task posted or delayed
        // to fall within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Shared opening for the tab's tests: the main screen settles first, so the tab's touch is not
     * lost to startup work.
     */
    private static MainActivity openMsgTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PhoneScreen.mainScreenSettled();
        PhoneScreen.touch(main.findViewById(R.id.tvTabMsg));
        // The tab's fragment is found by its "msg" tag, the same tag the tests use to reach its
        // views.
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("msg"));
        return main;
    }
}
