package os.imlive.main.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import os.imlive.main.AppTestRunner;
import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.msg.ScreenTexts;
import os.imlive.main.show.PhoneScreen;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.base.LayerActivity;
import os.imlive.main.ui.me.info.activity.FanFollowListActivity;
import os.imlive.main.ui.me.info.activity.GiftWallActivity;
import os.imlive.main.ui.me.info.activity.UserInfoActivity;

/** Job 45: another user's homepage shows the server's profile; following them sends the follow request. */
@RunWith(AppTestRunner.class)
public class UserInfoTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    @Test
    public void showsTheProfileAndFollowsTheUser() {
        FakeApi.ok("/user/get", "{\"user\":{\"uid\":42,\"name\":\"Bob\",\"gender\":\"male\"},"
                + "\"detail\":{\"bio\":\"I sing\"},\"relation\":{\"fan\":true,\"follow\":false},\"fansCount\":12,\"giftReceiveRankTop3Head\":[]}");
        FakeApi.ok("/relation/follow", "{}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("uid", 42L);
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
        TextView follow = activity.findViewById(R.id.follow_tv);
        assertTrue(FakeApi.await(() -> "I sing".contentEquals(((TextView) activity.findViewById(R.id.aboutTv)).getText())));
        // The profile request names the viewed user as tid 42.
        assertTrue(FakeApi.request("/user/get").contains("\"tid\":42"));
        assertEquals("Bob", ((TextView) activity.findViewById(R.id.nameTv)).getText().toString());
        assertEquals(activity.getString(R.string.user_info_fan), follow.getText().toString());
        // Opening a homepage also records a visit.
        assertNotNull(FakeApi.request("/user/visit/record"));

        PhoneScreen.touch(activity.findViewById(R.id.follow_fm));
        assertTrue(FakeApi.await(() -> FakeApi.request("/relation/follow") != null));
        String req = FakeApi.request("/relation/follow");
        assertTrue(req, req.contains("\"onoff\":true") && req.contains("\"tid\":42"));
        // Once following is accepted, a fan becomes a friend, so the label switches to the friend
        // text.
        assertTrue(FakeApi.await(() -> activity.getString(R.string.user_info_friend).contentEquals(follow.getText())));
    }

    /** Opens the homepage the tapped view leads to, laid out once its profile has come. */
    private static UserInfoActivity openHomepage(Activity from, View tapped) {
        PhoneScreen.touch(tapped);
        // Idling lets the touch's work finish, so the started activity is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<UserInfoActivity> opening = Robolectric.buildActivity(UserInfoActivity.class, shadowOf(from).getNextStartedActivity());
        // a phone's first frame lays the pages out before the profile comes (the local stand-in answers at once)
        PhoneScreen.layOut(opening.create().start().postCreate(null).visible().get().getWindow().getDecorView());
        // Resuming after that first layout is the point at which the profile is asked for.
        UserInfoActivity home = opening.resume().get();
        // This bio is what marks the profile as arrived, so each caller's reply must contain it.
        assertTrue(FakeApi.await(() -> "I sing".contentEquals(((TextView) home.findViewById(R.id.aboutTv)).getText())));
        // The page is laid out again after the profile fills the views, so positions and on-screen
        // checks are current.
        PhoneScreen.layOut(home.getWindow().getDecorView());
        return home;
    }

    /** The texts of the homepage the tapped view leads to. */
    private static List<String> homepageTexts(Activity from, View tapped) {
        return PhoneScreen.texts(openHomepage(from, tapped).getWindow().getDecorView());
    }

    /** The main screen with its Me tab touched. */
    static MainActivity openMeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PhoneScreen.mainScreenSettled(); // the start tab the server names is shown before the user touches one
        PhoneScreen.touch(main.findViewById(R.id.tvTabMy));
        // Idling commits the tab switch, so callers can find the "personal" fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The Me tab's fans count → the fan Ivy's row: her homepage. */
    private static UserInfoActivity openFansHomepage(MainActivity main) {
        View me = main.getSupportFragmentManager().findFragmentByTag("personal").getView();
        PhoneScreen.touch(me.findViewById(R.id.fans_count));
        FanFollowListActivity fans = Robolectric.buildActivity(FanFollowListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rows = fans.findViewById(R.id.contact_rv);
        // Each poll lays out the list so that rows bind, until Ivy's row appears.
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(fans.getWindow().getDecorView());
            return ScreenTexts.rowShowing(rows, "Ivy") != null;
        }));
        // The touch goes to Ivy's avatar inside her row.
        return openHomepage(fans, ScreenTexts.rowShowing(rows, "Ivy").findViewById(R.id.contact_avatar_riv));
    }

    @Test
    public void aFansHomepageShowsItsIdAndButtonsOnTheScreenAndATouchOnFollowFollows() {
        // shortId 4321 is the number the short-id view must contain.
        FakeApi.ok("/user/get", "{\"user\":{\"uid\":9,\"shortId\":4321,\"name\":\"Ivy\",\"gender\":\"female\"},"
                + "\"detail\":{\"bio\":\"I sing\"},\"relation\":{\"fan\":true,\"follow\":false},\"giftReceiveRankTop3Head\":[]}");
        // The fans list has a single row, Ivy with uid 9, the uid the follow must name.
        FakeApi.ok("/relation/list/fans", "[{\"user\":{\"uid\":9,\"name\":\"Ivy\",\"gender\":\"female\"},\"relation\":{}}]");
        FakeApi.ok("/relation/follow", "{}");
        UserInfoActivity home = openFansHomepage(openMeTab());
        TextView id = home.findViewById(R.id.tv_short_id);
        assertTrue(id.getText().toString(), id.getText().toString().contains("4321"));
        for (int v : new int[] {R.id.tv_short_id, R.id.nameTv, R.id.follow_fm, R.id.tv_mgs, R.id.acivBack, R.id.acivMore}) {
            // The resource entry name is the failure message, so a failure names the view that is
            // off screen.
            assertTrue(home.getResources().getResourceEntryName(v), PhoneScreen.onScreen(home.findViewById(v)));
        }
        PhoneScreen.touch(home.findViewById(R.id.follow_fm));
        assertTrue(FakeApi.await(() -> FakeApi.request("/relation/follow") != null));
        String req = FakeApi.request("/relation/follow");
        assertTrue(req, req.contains("\"onoff\":true") && req.contains("\"tid\":9"));
    }

    @Test
    public void myOwnHomepageOffersEditInfoAndAFansHomepageOffersAMessage() {
        FakeApi.ok("/user/get", "{\"user\":{\"uid\":" + Session.UID + ",\"name\":\"Fresh Name\",\"gender\":\"male\"},"
                + "\"detail\":{\"bio\":\"I sing\"},\"relation\":{},\"giftReceiveRankTop3Head\":[]}");
        FakeApi.ok("/relation/list/fans", "[{\"user\":{\"uid\":9,\"name\":\"Ivy\",\"gender\":\"female\"},\"relation\":{}}]");
        MainActivity main = openMeTab();
        View me = main.getSupportFragmentManager().findFragmentByTag("personal").getView();
        // The Me tab must show the loaded name before the avatar is touched.
        assertTrue(FakeApi.await(() -> "Fresh Name".contentEquals(((TextView) me.findViewById(R.id.nick_name)).getText())));

        List<String> mine = homepageTexts(main, me.findViewById(R.id.head_photo));
        // The texts "Edit info" and "Message" tell my own homepage apart from someone else's.
        assertTrue(mine.toString(), mine.contains("Edit info") && !mine.contains("Message"));

        List<String> ivys = PhoneScreen.texts(openFansHomepage(main).getWindow().getDecorView());
        assertTrue(ivys.toString(), ivys.contains("Message") && !ivys.contains("Edit info"));
    }

    /** My homepage's honour → gift wall lists two gifts, the lit one on the lit background; a gift's preview opens and its confirm closes it. */
    @Test
    public void aGiftOnMyGiftWallOpensItsPreviewWhoseConfirmClosesIt() throws Exception {
        FakeApi.ok("/user/get", "{\"user\":{\"uid\":" + Session.UID + ",\"name\":\"Tester\"},\"detail\":{\"bio\":\"I sing\"},\"relation\":{},\"giftReceiveRankTop3Head\":[]}");
        // Rose is lit and received 3 times; Car is unlit and received 0 times.
        FakeApi.ok("/giftWall/list", "{\"lightUpNum\":1,\"rule\":\"Light them up\",\"infoList\":["
                + "{\"giftName\":\"Rose\",\"expensePrice\":10,\"lightUp\":true,\"obtainNum\":3,\"lightUpStandard\":1},"
                + "{\"giftName\":\"Car\",\"expensePrice\":500,\"lightUp\":false,\"obtainNum\":0,\"lightUpStandard\":1}]}");
        MainActivity main = openMeTab();
        View me = main.getSupportFragmentManager().findFragmentByTag("personal").getView();
        assertTrue(FakeApi.await(() -> "Tester".contentEquals(((TextView) me.findViewById(R.id.nick_name)).getText())));
        UserInfoActivity home = openHomepage(main, me.findViewById(R.id.head_photo));
        PhoneScreen.touch(home.findViewById(R.id.tvHonor));
        // 40 frames of 20 ms give the pager 800 ms of looper time and drawing to slide to the
        // honour page.
        for (int frame = 0; frame < 40; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the pages slide to the honour page
            PhoneScreen.drawFrame(home.getWindow().getDecorView());
        }
        View screen = home.getWindow().getDecorView();
        PhoneScreen.drag(screen, 540, 1500, 300); // the honour page lies below the profile: the user scrolls up to it
        RecyclerView honourGifts = home.findViewById(R.id.rv_gift_wall);
        // Touching the Car row on the honour page opens its preview in a layer activity.
        LayerActivity honourPreview = PhoneScreen.touchOpeningLayer(home, ScreenTexts.rowShowing(honourGifts, "Car"));
        View shown = honourPreview.getWindow().getDecorView();
        PhoneScreen.layOut(shown);
        assertNotNull(PhoneScreen.shown(shown, "Car"));
        PhoneScreen.touch(shown.findViewById(R.id.tv_ok));
        // Either outcome counts as closed: the layer finishing, or Car no longer shown.
        assertTrue(honourPreview.isFinishing() || PhoneScreen.shown(shown, "Car") == null);
        View giftWall = home.findViewById(R.id.tv_gift_wall);
        PhoneScreen.touch(giftWall);
        GiftWallActivity wall = Robolectric.buildActivity(GiftWallActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView gifts = wall.findViewById(R.id.gift_wall_rv);
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(wall.getWindow().getDecorView());
            // "x3" is Rose's count of 3; waiting for two children as well means both gifts are
            // bound.
            return ScreenTexts.rowShowing(gifts, "x3") != null && gifts.getChildCount() == 2;
        }));
        // The rows follow the reply's order, so row 0 is lit Rose and row 1 is unlit Car, each on
        // its own background.
        assertEquals(R.drawable.bg_gift_wall_lighted, shadowOf(gifts.getChildAt(0).findViewById(R.id.giftBgLayout).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.bg_gift_wall_unlighted, shadowOf(gifts.getChildAt(1).findViewById(R.id.giftBgLayout).getBackground()).getCreatedFromResId());
        // Row 1 is Car, which the preview must then show.
        LayerActivity preview = PhoneScreen.touchOpeningLayer(wall, gifts.getChildAt(1).findViewById(R.id.giftBgLayout));
        View dialog = preview.getWindow().getDecorView();
        PhoneScreen.layOut(dialog);
        assertNotNull(PhoneScreen.shown(dialog, "Car"));
        PhoneScreen.touch(dialog.findViewById(R.id.btnConfirm));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(preview.isFinishing() || PhoneScreen.shown(dialog, "Car") == null);
    }

    /** Me → my homepage → 荣誉: a touch on the lit-gift count shows the gift wall's rule as its tip under it; a second touch closes it. */
    @Test
    public void theLitGiftCountOnMyHonourTabShowsItsTip() {
        FakeApi.ok("/user/get", "{\"user\":{\"uid\":" + Session.UID + ",\"name\":\"Fresh Name\"},"
                + "\"detail\":{\"bio\":\"I sing\"},\"relation\":{},\"giftReceiveRankTop3Head\":[]}");
        // One of the two gifts is lit, so the lit count must contain 1; the rule text is the tip
        // that is expected.
        FakeApi.ok("/giftWall/list", "{\"infoList\":[{\"giftId\":1},{\"giftId\":2}],\"lightUpNum\":1,\"rule\":\"收到一次即点亮\"}");
        MainActivity main = openMeTab();
        View me = main.getSupportFragmentManager().findFragmentByTag("personal").getView();
        assertTrue(FakeApi.await(() -> "Fresh Name".contentEquals(((TextView) me.findViewById(R.id.nick_name)).getText())));
        UserInfoActivity home = openHomepage(main, me.findViewById(R.id.head_photo));
        PhoneScreen.touch(home.findViewById(R.id.tvHonor));
        TextView lit = home.findViewById(R.id.tv_gift_wall_lighted_num);
        // Each poll gives 100 ms of looper time and a frame, until the gift wall reply has filled
        // the count.
        assertTrue(FakeApi.await(() -> { // the page slides in and asks for the gift wall
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            PhoneScreen.drawFrame(home.getWindow().getDecorView());
            return lit.getText().toString().contains("1");
        }));
        View screen = home.getWindow().getDecorView();
        PhoneScreen.drag(screen, 540, 1500, 300); // the honour page lies below the profile: the user scrolls up to it
        PhoneScreen.touch(lit);
        PhoneScreen.layOut(screen);
        TextView tip = PhoneScreen.shown(screen, "收到一次即点亮");
        assertNotNull(PhoneScreen.texts(screen).toString(), tip);
        // The tip must be shown under the count it explains.
        assertTrue(PhoneScreen.under(tip, lit));
        PhoneScreen.touch(lit); // a second touch closes it
        assertTrue(PhoneScreen.goesFromScreen(screen, "收到一次即点亮"));
    }

    /** My homepage's relations: two drags settled at the grid's foot before the next page comes ask for it once. */
    @Test
    public void twoDragsBeforeTheNextRelationPageComesAskForItOnce() {
        StringBuilder page = new StringBuilder();
        // Builds 18 records, numbered 0 to 17, with related uids 100 to 117; only the first has no
        // leading comma.
        for (int i = 0; i < 18; i++) {
            page.append(i == 0 ? "" : ",").append("{\"recordId\":").append(i).append(",\"relateUid\":").append(100 + i)
                    .append(",\"relationName\":\"R").append(i).append("\",\"userName\":\"U").append(i).append("\",\"userHead\":\"\",\"levelTag\":\"\"}");
        }
        FakeApi.ok("/user/get", "{\"user\":{\"uid\":" + Session.UID + ",\"name\":\"Fresh Name\"},"
                + "\"detail\":{\"bio\":\"I sing\"},\"relation\":{},\"giftReceiveRankTop3Head\":[]}");
        FakeApi.ok("/pr/levelRelation/list", "[" + page + "]");
        MainActivity main = openMeTab();
        View me = main.getSupportFragmentManager().findFragmentByTag("personal").getView();
        assertTrue(FakeApi.await(() -> "Fresh Name".contentEquals(((TextView) me.findViewById(R.id.nick_name)).getText())));
        UserInfoActivity home = openHomepage(main, me.findViewById(R.id.head_photo));
        RecyclerView grid = home.findViewById(R.id.recycler_view);
        // The first page fills the grid with all 18 records before any paging.
        assertTrue(FakeApi.await(() -> grid.getAdapter().getItemCount() == 18));
        PhoneScreen.touch(home.findViewById(R.id.tvRelation));
        for (int frame = 0; frame < 40; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the pages slide to the relations
            PhoneScreen.drawFrame(home.getWindow().getDecorView());
        }
        // The next page's reply is registered only now, after the first 18, and holds a single
        // record 18.
        FakeApi.ok("/pr/levelRelation/list", "[{\"recordId\":18,\"relateUid\":118,\"relationName\":\"R18\",\"userName\":\"U18\",\"userHead\":\"\",\"levelTag\":\"\"}]");
        View screen = home.getWindow().getDecorView();
        int[] at = new int[2];
        grid.getLocationInWindow(at);
        // The drags start at y=1500, so scrolling continues until the grid's top is above that
        // point. The loop stops after 5 tries at most.
        for (int i = 0; i < 5 && at[1] > 1500; i++) {
            PhoneScreen.drag(screen, 540, 1500, 300); // the relations lie below the profile: the user scrolls up to them
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            PhoneScreen.layOut(screen);
            grid.getLocationInWindow(at);
        }
        PhoneScreen.drag(screen, 540, 1500, 1450); // a short drag on the grid, let go at its foot
        PhoneScreen.drag(screen, 540, 1500, 1450); // and once more, before the next page has come
        FakeApi.settle();
        // The second page is asked for at offset 18, the count already loaded, and only once even
        // though two drags reached the foot.
        assertEquals(1, FakeApi.requestCount("\"offset\":18"));
        // 18 plus the one record of the second page makes 19, so the second page was appended
        // once.
        assertEquals(19, grid.getAdapter().getItemCount());
    }
}
