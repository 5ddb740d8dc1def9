/*
 * Robolectric tests that drive the main screen's Dynamic tab against canned FakeApi replies. They
 * check what the feed's rows show and which activity each touch starts. Each test queues a
 * /square/moment/listMoment reply, builds MainActivity, lets the main screen settle and switches
 * to the tab. It then polls with FakeApi.await until shownFeed lays out the moment list and the
 * rows are found by their texts. The static helpers shownFeed, find, layOut and touch are also
 * called from the notify and topic tests, so a change to their sizes or lookup rules reaches those
 * tests as well.
 */
package os.imlive.main.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import os.imlive.main.AppTestRunner;
import os.imlive.main.FakeApi;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.data.db.message.MessageDao;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.model.YoYoChatMsg;
import os.imlive.main.data.repository.UserInfoSharedPreferences;
import os.imlive.main.msg.ScreenTexts;
import os.imlive.main.show.PhoneScreen;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.base.LayerActivity;
import os.imlive.main.ui.dynamic.activity.DynamicDetailActivity;
import os.imlive.main.ui.dynamic.fragment.DynamicFragment;
import os.imlive.main.ui.me.info.activity.AlbumListActivity;

/** Job 40: the Dynamic tab's feed asks for the first page of moments, shows each moment's author, text and counts and a grid's pictures, and a row opens its detail. */
@RunWith(AppTestRunner.class)
public class DynamicFeedTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    /**
     * Queues a page of two text moments and checks that the tab asks for the first page, shows
     * both authors and the first text, and that the first row's comment count opens the detail of
     * moment 31.
     */
    @Test
    public void dynamicTabListsTheMomentsWithAuthorAndTextAndARowOpensItsDetail() {
        // The reply's lastId of 32 is never checked; the assertion further down reads the request,
        // which must carry lastId 0.
        FakeApi.ok("/square/moment/listMoment", "{\"lastId\":32,\"pageSize\":20,\"videoUploadLimit\":0,\"moments\":["
                + "{\"momentId\":31,\"content\":\"First post\",\"type\":1,\"userInfo\":{\"uid\":9,\"name\":\"Bob\"}},"
                + "{\"momentId\":32,\"content\":\"Second post\",\"type\":1,\"userInfo\":{\"uid\":10,\"name\":\"Cleo\"}}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        os.imlive.main.show.PhoneScreen.mainScreenSettled();
        // Runs the work that setup and settling posted to the main looper, so the tab view is
        // ready before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // performClick calls the click listener directly and skips touch dispatch; the later tests
        // use PhoneScreen.touch so that hit-testing and clickable areas are exercised too.
        main.findViewById(R.id.tvTabDynamic).performClick();
        assertTrue(FakeApi.await(() -> FakeApi.request("/square/moment/listMoment") != null));
        assertTrue(FakeApi.request("/square/moment/listMoment").contains("\"lastId\":0"));
        // A one-element array, because the polling lambda can only capture effectively final
        // locals; it carries the found row out of the lambda.
        View[] row = new View[1];
        assertTrue(FakeApi.await(() -> {
            RecyclerView list = shownFeed(main);
            // The list is null until the feed fragment has a view, so rowShowing is called only
            // once it exists.
            row[0] = list == null ? null : ScreenTexts.rowShowing(list, "Bob");
            return row[0] != null && ScreenTexts.shows(row[0], "First post") && ScreenTexts.rowShowing(list, "Cleo") != null;
        }));

        row[0].findViewById(R.id.tv_commentCount).performClick();
        // getNextStartedActivity removes the recorded intent, so each touch below must be paired
        // with exactly one such call.
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DynamicDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The default of 0 makes a missing extra fail instead of matching.
        assertEquals(31L, detail.getLongExtra("momentId", 0));
    }

    /**
     * The video pages of a moment, started with the extras previewMomentVideo gives them (DynamicNotifyTest reaches
     * them by touch, from a notice's play mark).
     */
    @Test
    public void textAndGridRowsShowAuthorAndCountsAndAGridCellOpensThePreview() {
        // Picture URLs point at the same host FakeApi serves, so each image download is recorded
        // as a request that can be awaited.
        String pic = System.getProperty("imlive.api") + "/pic/";
        // Both moments carry likeCount 4 and replyCount 2, so the loop below can look for the same
        // two digits in either row.
        FakeApi.ok("/square/moment/listMoment", "{\"lastId\":33,\"pageSize\":20,\"videoUploadLimit\":0,\"moments\":["
                + "{\"momentId\":31,\"content\":\"First post\",\"type\":1,\"likeCount\":4,\"replyCount\":2,\"userInfo\":{\"uid\":9,\"name\":\"Bob\"}},"
                + "{\"momentId\":33,\"content\":\"Grid post\",\"type\":2,\"likeCount\":4,\"replyCount\":2,\"picUrls\":[\""
                + pic + "1.png\",\"" + pic + "2.png\",\"" + pic + "3.png\"],\"userInfo\":{\"uid\":11,\"name\":\"Cy\"}}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        os.imlive.main.show.PhoneScreen.mainScreenSettled();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tvTabDynamic).performClick();
        View[] rows = new View[2];
        assertTrue(FakeApi.await(() -> {
            RecyclerView list = shownFeed(main);
            rows[0] = list == null ? null : ScreenTexts.rowShowing(list, "First post");
            rows[1] = list == null ? null : ScreenTexts.rowShowing(list, "Grid post");
            return rows[0] != null && rows[1] != null;
        }));
        // The identity check picks the expected author: the text row must show Bob, the grid row
        // Cy.
        for (View row : rows) {
            assertTrue(ScreenTexts.shows(row, row == rows[0] ? "Bob" : "Cy") && ScreenTexts.shows(row, "4") && ScreenTexts.shows(row, "2"));
        }
        RecyclerView grid = rows[1].findViewById(R.id.rvGrid);
        // Three picUrls give three cells; getChildCount counts only the bound children, so this
        // relies on shownFeed's layout pass at 1080 by 1920.
        assertEquals(3, grid.getChildCount());
        // Waiting for the second and third images proves each cell fetches its own URL.
        assertTrue(FakeApi.await(() -> FakeApi.request("/pic/2.png") != null && FakeApi.request("/pic/3.png") != null));

        // Child 1 is the second picture, so the preview must receive position 1; the -1 default
        // makes a missing extra fail.
        grid.getChildAt(1).performClick();
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(AlbumListActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("position", -1));
    }

    /** In the feed, a moment's card and its comment icon open its detail, a single picture opens the preview, by touches. */
    @Test
    public void aCardAndItsCommentIconOpenTheDetailAndASinglePictureThePreview() {
        String pic = System.getProperty("imlive.api") + "/pic/";
        FakeApi.ok("/square/moment/listMoment", "{\"lastId\":33,\"pageSize\":20,\"videoUploadLimit\":0,\"moments\":["
                + "{\"momentId\":31,\"content\":\"First post\",\"type\":1,\"userInfo\":{\"uid\":9,\"name\":\"Bob\"}},"
                + "{\"momentId\":33,\"content\":\"One picture\",\"type\":2,\"picUrls\":[\"" + pic + "1.png\"],\"userInfo\":{\"uid\":11,\"name\":\"Cy\"}}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PhoneScreen.mainScreenSettled();
        // From here on the tab is reached by a touch dispatched through the window, not by
        // performClick.
        PhoneScreen.touch(main.findViewById(R.id.tvTabDynamic));
        View[] rows = new View[2];
        assertTrue(FakeApi.await(() -> {
            RecyclerView list = shownFeed(main);
            rows[0] = list == null ? null : ScreenTexts.rowShowing(list, "First post");
            rows[1] = list == null ? null : ScreenTexts.rowShowing(list, "One picture");
            return rows[0] != null && rows[1] != null;
        }));
        // Both the card body and its comment icon must start the detail of moment 31, and each is
        // checked on its own.
        for (int view : new int[]{R.id.clMain, R.id.ivComment}) {
            PhoneScreen.touch(rows[0].findViewById(view));
            Intent detail = shadowOf(main).getNextStartedActivity();
            assertEquals(DynamicDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals(31L, detail.getLongExtra("momentId", 0));
            // Advances the looper clock by a second between the two touches.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // A moment with one picture shows it in ivContent rather than a grid, and the preview
        // opens at position 0.
        PhoneScreen.touch(rows[1].findViewById(R.id.ivContent));
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(AlbumListActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(0, preview.getIntExtra("position", -1));
    }

    /** A moment's ⋯ shows its menu (删除 on one's own moment), and 删除, confirmed, asks the server to delete it, by touches. */
    @Test
    public void theOperateMenuOfOnesOwnMomentDeletesIt() {
        // The delete reply is queued before the feed loads, so it is ready whenever the confirmed
        // delete is sent.
        FakeApi.ok("/square/moment/delMoment", "true");
        // The second moment's uid is Session.UID, the signed-in user, which makes it one's own
        // moment with the 删除 entry.
        FakeApi.ok("/square/moment/listMoment", "{\"lastId\":32,\"pageSize\":20,\"videoUploadLimit\":0,\"moments\":["
                + "{\"momentId\":31,\"content\":\"First post\",\"type\":1,\"userInfo\":{\"uid\":9,\"name\":\"Bob\"}},"
                + "{\"momentId\":32,\"content\":\"My post\",\"type\":1,\"userInfo\":{\"uid\":" + Session.UID + ",\"name\":\"Tester\"}}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PhoneScreen.mainScreenSettled();
        PhoneScreen.touch(main.findViewById(R.id.tvTabDynamic));
        View[] row = new View[1];
        assertTrue(FakeApi.await(() -> {
            RecyclerView list = shownFeed(main);
            row[0] = list == null ? null : ScreenTexts.rowShowing(list, "My post");
            return row[0] != null && ScreenTexts.rowShowing(list, "First post") != null;
        }));
        PhoneScreen.touch(row[0].findViewById(R.id.ivOperate));
        // The menu is searched on the activity's decor view, not inside the row, because it
        // appears in the window.
        View screen = main.getWindow().getDecorView();
        View[] delete = new View[1];
        assertTrue(FakeApi.await(() -> {
            // Lays the screen out on every poll, because the menu appears only after the touch and
            // must have sizes before shown can find it.
            PhoneScreen.layOut(screen);
            delete[0] = PhoneScreen.shown(screen, "删除");
            // The 操作 text is awaited as well, so the check passes only once the operate menu
            // itself is up.
            return delete[0] != null && PhoneScreen.shown(screen, "操作") != null;
        }));
        PhoneScreen.touch(delete[0]);
        assertTrue(FakeApi.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        // The confirmation dialog has its own window, so its decor view is laid out and searched
        // on its own.
        View confirm = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        PhoneScreen.layOut(confirm);
        PhoneScreen.touch(PhoneScreen.shown(confirm, "确认删除"));
        assertTrue(FakeApi.await(() -> FakeApi.request("/square/moment/delMoment") != null));
        // The request must name moment 32, the user's own, not moment 31.
        assertTrue(FakeApi.request("/square/moment/delMoment").contains("\"momentId\":32"));
    }

    /** A first page that fails leaves the feed's list on the screen, not the shimmering placeholders in its place. */
    @Test
    public void aFailedFirstPageShowsTheListNotThePlaceholders() {
        // The first page fails with an error code, so the feed gets no moments.
        FakeApi.fail("/square/moment/listMoment", "F_NOT_FOUND", "busy");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PhoneScreen.mainScreenSettled();
        PhoneScreen.touch(main.findViewById(R.id.tvTabDynamic));
        // Besides the request, it waits for FakeApi.answered and for the list to exist, so the
        // visibility checks run after the failure has been delivered.
        assertTrue(FakeApi.await(() -> FakeApi.request("/square/moment/listMoment") != null && FakeApi.answered() && shownFeed(main) != null));
        // The fragment's root is needed because skeleton_rv lies outside the moment list.
        View page = find(main.getSupportFragmentManager()).getView();
        assertEquals(View.GONE, page.findViewById(R.id.skeleton_rv).getVisibility());
        assertEquals(View.VISIBLE, shownFeed(main).getVisibility());
    }

    /**
     * A video moment sits between a text and a grid moment; its row must show author and length,
     * and the player must lie wholly inside the row.
     */
    @Test
    public void aVideoMomentShowsAmongTwoOthersWithItsPlayerInsideTheRow() {
        String media = System.getProperty("imlive.api") + "/media/";
        FakeApi.ok("/square/moment/listMoment", "{\"lastId\":34,\"pageSize\":20,\"videoUploadLimit\":0,\"moments\":["
                + "{\"momentId\":31,\"content\":\"First post\",\"type\":1,\"userInfo\":{\"uid\":9,\"name\":\"Bob\"}},"
                + "{\"momentId\":34,\"content\":\"Video post\",\"type\":3,\"videoUrl\":\"" + media + "v.mp4\",\"videoCover\":\""
                + media + "v.png\",\"videoCoverWidth\":720,\"videoCoverHeight\":1280,\"videoSeconds\":75,\"userInfo\":{\"uid\":12,\"name\":\"Dee\"}},"
                + "{\"momentId\":33,\"content\":\"Grid post\",\"type\":2,\"picUrls\":[\"" + media + "1.png\",\"" + media + "2.png\"],"
                + "\"userInfo\":{\"uid\":11,\"name\":\"Cy\"}}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        os.imlive.main.show.PhoneScreen.mainScreenSettled();
        shadowOf(Looper.getMainLooper()).idle();
        os.imlive.main.show.PhoneScreen.touch(main.findViewById(R.id.tvTabDynamic));
        View[] row = new View[1];
        assertTrue(FakeApi.await(() -> {
            RecyclerView list = shownFeed(main);
            row[0] = list == null ? null : ScreenTexts.rowShowing(list, "Video post");
            return row[0] != null && ScreenTexts.rowShowing(list, "First post") != null;
        }));
        // 75 seconds is one minute and 15 seconds, hence 01:15.
        assertTrue(ScreenTexts.shows(row[0], "Dee") && ScreenTexts.shows(row[0], "01:15"));
        View player = row[0].findViewById(R.id.jz_video);
        // r and p receive the window coordinates of the row and of the player.
        int[] r = new int[2];
        int[] p = new int[2];
        row[0].getLocationInWindow(r);
        player.getLocationInWindow(p);
        assertTrue(player.isShown() && player.getWidth() > 0 && player.getHeight() > 0);
        // Containment check: for a row at (0, 300) sized 1080 by 900, the player must start at or
        // after those coordinates and end at or before x 1080 and y 1200.
        assertTrue(p[0] >= r[0] && p[1] >= r[1] && p[0] + player.getWidth() <= r[0] + row[0].getWidth()
                && p[1] + player.getHeight() <= r[1] + row[0].getHeight());
        // the grid moment follows it, below
        assertTrue(ScreenTexts.rowShowing(shownFeed(main), "Grid post") != null);
    }

    /** On a phone set to a time zone half an hour off the hour, a video's badge still reads its length: 75 s as 01:15. */
    @Test
    public void aVideosLengthReadsTheSameInAHalfHourTimeZone() {
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        // The JVM-wide default zone is switched, so the finally block must restore it or later
        // tests would run in this zone.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            // An empty string adds no fields to the video moment.
            MainActivity main = openFeedWithAVideoMoment("");
            assertTrue(ScreenTexts.shows(feedRowShowing(main, "Video post"), "01:15"));
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    /**
     * With two stored chats, the share sheet lists both as recent contacts; touching the second
     * one sends the moment into that chat, and the sheet then finishes.
     */
    @Test
    public void aMomentsShareOpensTheSheetWithRecentContactsAndSharesToOne() {
        storeChatWith(41, "Carol");
        storeChatWith(42, "Dave");
        // Each test signs in afresh and stores its own chats before the sheet opens.
        LayerActivity sheet = openBobsMomentsShareSheet();
        View root = sheet.getWindow().getDecorView();
        RecyclerView contacts = root.findViewById(R.id.rv_friend);
        assertTrue(FakeApi.await(() -> ScreenTexts.rowShows(contacts, "Carol") && ScreenTexts.rowShows(contacts, "Dave")));
        PhoneScreen.layOut(root);
        PhoneScreen.touch(ScreenTexts.rowShowing(contacts, "Dave"));
        assertTrue(FakeApi.await(() -> FakeApi.request("/relation/in/chat/send") != null));
        String send = FakeApi.request("/relation/in/chat/send");
        // The moment id appears with escaped quotes because the moment is carried as a JSON string
        // inside the send body; chat-9 comes from the preCheck reply, and 42 is the touched
        // contact's uid.
        assertTrue(send, send.contains("\"msgChatId\":\"chat-9\"") && send.contains("\\\"momentId\\\":31") && send.contains("\"tid\":42"));
        // the sheet closes after the send
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Finishing is checked after a second of looper time, once the send has been answered.
        assertTrue(sheet.isFinishing());
    }

    /**
     * On a phone's screen, the share sheet's 通讯录 opens the contacts sheet; a touch on a recent contact
     * chooses them and its share button sends the moment to them.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aMomentSharedToAChosenContactIsSentToThem() throws InterruptedException {
        // Stores one recent contact, uid 43, who must be chosen through the contacts sheet.
        storeChatWith(43, "Erin");
        LayerActivity sheet = openBobsMomentsShareSheet();
        View root = sheet.getWindow().getDecorView();
        assertTrue(FakeApi.await(() -> ScreenTexts.shows(root, "通讯录")));
        Thread.sleep(350);
        PhoneScreen.touch(ScreenTexts.find(root, "通讯录"));

        // It waits for a dialog that holds actv_share, so an earlier dialog is not taken for the
        // contacts sheet.
        assertTrue(FakeApi.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.actv_share) != null));
        View contacts = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View[] erin = new View[1];
        // Every shown list of the sheet is searched, and a row counts only when it is on screen,
        // so the touch that follows can hit it.
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(contacts);
            for (RecyclerView list : lists(contacts)) {
                erin[0] = ScreenTexts.rowShowing(list, "Erin");
                if (erin[0] != null && PhoneScreen.onScreen(erin[0])) {
                    return true;
                }
            }
            return false;
        }));
        PhoneScreen.touch(erin[0]);
        View share = contacts.findViewById(R.id.actv_share);
        // The share button must be enabled once a contact has been chosen.
        assertTrue(share.isEnabled());
        Thread.sleep(350);
        PhoneScreen.touch(share);
        assertTrue(FakeApi.await(() -> FakeApi.request("/relation/in/chat/send") != null));
        String send = FakeApi.request("/relation/in/chat/send");
        // 43 is the chosen contact's uid, and moment 31 is again carried as an escaped JSON
        // string.
        assertTrue(send, send.contains("\\\"momentId\\\":31") && send.contains("\"tid\":43"));
    }

    /** A stored chat with a followed user, as the Msg tab keeps it: a recent contact of the share sheets. */
    private static void storeChatWith(long uid, String name) {
        // Builds a followed user's text message so the message store holds a chat with that user.
        YoYoChatMsg msg = new YoYoChatMsg();
        msg.setLocalMsgId("local-" + uid);
        // 500 plus the uid gives each contact its own message id, for example 541 and 542.
        msg.setMsgId(500 + uid);
        msg.setUid(uid);
        msg.setName(name);
        msg.setPayLoadType(PayloadType.USER_TEXT.name());
        msg.setContent("hi");
        // Subtracting the uid orders the chats by time: uid 41 is stored one millisecond newer
        // than uid 42.
        msg.setTime(System.currentTimeMillis() - uid);
        msg.setFollow(true);
        MessageDao.insertMessage(msg);
    }

    /** The Dynamic tab, touched on the main screen, lists Bob's moment; a touch on its share count opens the share sheet. */
    private static LayerActivity openBobsMomentsShareSheet() {
        // Sets the BIND_PHONE flag to true in the app's shared preferences before the share is
        // touched.
        UserInfoSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(), UserInfoSharedPreferences.BIND_PHONE, true);
        // The preCheck reply supplies the chat id chat-9, which the send request later carries.
        FakeApi.ok("/pr/chat/preCheck", "{\"free\":true,\"msgChatId\":\"chat-9\",\"content\":\"\"}");
        FakeApi.ok("/relation/in/chat/send", "{}");
        FakeApi.ok("/square/moment/listMoment", "{\"lastId\":31,\"pageSize\":20,\"videoUploadLimit\":0,\"moments\":["
                + "{\"momentId\":31,\"content\":\"First post\",\"type\":1,\"userInfo\":{\"uid\":9,\"name\":\"Bob\"}}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        os.imlive.main.show.PhoneScreen.mainScreenSettled();
        shadowOf(Looper.getMainLooper()).idle();
        PhoneScreen.touch(main.findViewById(R.id.tvTabDynamic));
        View[] row = new View[1];
        assertTrue(FakeApi.await(() -> {
            RecyclerView list = shownFeed(main);
            row[0] = list == null ? null : ScreenTexts.rowShowing(list, "Bob");
            return row[0] != null;
        }));
        // The share count is the touch target that opens the share sheet.
        PhoneScreen.touch(row[0].findViewById(R.id.tv_shareCount));

        // peekNextStartedActivity waits without consuming the intent, and getNextStartedActivity
        // then takes it.
        assertTrue(FakeApi.await(() -> shadowOf(main).peekNextStartedActivity() != null));
        Intent sheetIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(LayerActivity.class.getName(), sheetIntent.getComponent().getClassName());
        // Robolectric records started intents but does not launch them, so the sheet activity is
        // built from the recorded intent here.
        LayerActivity sheet = Robolectric.buildActivity(LayerActivity.class, sheetIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return sheet;
    }

    /** The lists under the view (the shown pages' ones). */
    private static java.util.List<RecyclerView> lists(View v) {
        // Depth-first walk: a shown RecyclerView is added without looking inside it, while a
        // hidden one is walked like any other ViewGroup.
        java.util.List<RecyclerView> out = new java.util.ArrayList<>();
        if (v instanceof RecyclerView && v.isShown()) {
            out.add((RecyclerView) v);
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                out.addAll(lists(((android.view.ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** The app opened on the Dynamic tab, the feed answered with one video moment of 75 s, "Video post" (what {@code more} adds to it). */
    static MainActivity openFeedWithAVideoMoment(String more) {
        String media = System.getProperty("imlive.api") + "/media/";
        // The more text is spliced right after videoSeconds, so a non-empty value must begin with
        // a comma, such as ,"likeCount":1.
        FakeApi.ok("/square/moment/listMoment", "{\"lastId\":34,\"pageSize\":20,\"videoUploadLimit\":0,\"moments\":["
                + "{\"momentId\":34,\"content\":\"Video post\",\"type\":3,\"videoUrl\":\"" + media + "v.mp4\",\"videoCover\":\""
                + media + "v.png\",\"videoCoverWidth\":720,\"videoCoverHeight\":1280,\"videoSeconds\":75" + more
                + ",\"userInfo\":{\"uid\":12,\"name\":\"Dee\"}}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PhoneScreen.mainScreenSettled();
        PhoneScreen.touch(main.findViewById(R.id.tvTabDynamic));
        return main;
    }

    /** The feed's row that shows the text, once it shows. */
    static View feedRowShowing(MainActivity main, String text) {
        View[] row = new View[1];
        // Polls until the row appears and then returns it, so callers can read the row directly.
        assertTrue(FakeApi.await(() -> {
            RecyclerView list = shownFeed(main);
            row[0] = list == null ? null : ScreenTexts.rowShowing(list, text);
            return row[0] != null;
        }));
        return row[0];
    }

    /** The moment list of the feed page the Dynamic tab shows, laid out, or null while there is none. */
    static RecyclerView shownFeed(MainActivity main) {
        // find returns only a resumed DynamicFragment whose menu is visible, so the result is null
        // until the tab's current page is up.
        DynamicFragment feed = find(main.getSupportFragmentManager());
        if (feed == null || feed.getView() == null) {
            return null;
        }
        RecyclerView list = feed.getView().findViewById(R.id.rb_moment);
        // Each call lays the list out again, so rows bound since the last poll get sizes and
        // positions before they are searched.
        layOut(list);
        return list;
    }

    /** Lets a frame pass and lays the list out at a phone's size, as that frame would. */
    static void layOut(View list) {
        // 16 ms is about one frame at 60 frames per second, letting frame-timed work run first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        // Exact specs force 1080 by 1920 pixels whatever the view's own layout parameters ask for.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // as a frame's traversal does after its layout pass, and its drawing (a pager's scroll moves on as it is drawn)
        list.getViewTreeObserver().dispatchOnGlobalLayout();
        // Drawing into a 1 by 1 bitmap clips everything away; it is done only to run the draw
        // pass.
        list.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
    }

    /** Touches the view at its centre, as a finger does, on the laid-out screen it lies on. */
    static void touch(View screen, View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The touch point is the view's centre: a view at (100, 200) sized 300 by 100 is touched
        // at (250, 250).
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        // The centre must fall inside the 1080 by 1920 area that layOut lays out, or the touch
        // would miss the screen.
        assertTrue(v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && x < 1080 && y < 1920);
        long t = SystemClock.uptimeMillis();
        // Both events are dispatched to the screen's root, so normal hit-testing picks the view
        // under the point; the up event is stamped 50 ms after the down.
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs what the click posted, so a started activity is recorded before the caller looks
        // for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The feed page the Dynamic tab shows (the current page of its pagers). */
    static DynamicFragment find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            // Fragments that are not resumed or that hide their menu are skipped, which leaves
            // only the pager's current page.
            if (!f.isResumed() || !f.isMenuVisible()) {
                continue;
            }
            if (f instanceof DynamicFragment) {
                return (DynamicFragment) f;
            }
            // Child fragment managers are searched depth-first, and the first match is returned.
            DynamicFragment inner = find(f.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
