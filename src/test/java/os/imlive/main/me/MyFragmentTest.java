package os.imlive.main.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.time.Duration;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import os.imlive.main.AppTestRunner;
import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.loader.ResourceLoader;
import os.imlive.main.loader.VideoDownLoader;
import os.imlive.main.msg.ScreenTexts;
import os.imlive.main.show.PhoneScreen;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.MyRoomActivity;
import os.imlive.main.ui.NoTitleWebViewActivity;
import os.imlive.main.ui.me.info.activity.FanFollowListActivity;
import os.imlive.main.ui.me.info.activity.MyGuardActivity;
import os.imlive.main.ui.me.setting.activity.BindPhoneActivity;
import os.imlive.main.ui.me.setting.activity.SettingActivity;
import os.imlive.main.ui.me.info.activity.RecentlyVisitActivity;
import os.imlive.main.ui.me.wallet.activity.MyPcoinActivity;
import os.imlive.main.ui.me.wallet.activity.WalletActivity;

/** Job 44: the Me tab fetches my profile and shows it in its header, counters and balances. */
@RunWith(AppTestRunner.class)
public class MyFragmentTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    @Test
    public void meTabFetchesMyProfileAndShowsItInTheHeader() {
        FakeApi.ok("/user/get", "{\"user\":{\"uid\":" + Session.UID + ",\"shortId\":321,\"name\":\"Fresh Name\"},"
                + "\"diamondBalance\":88,\"visitRedCount\":7}");
        FakeApi.ok("/auth/getAuthInfos", "{\"authStatus\":1}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PhoneScreen.mainScreenSettled(); // the start tab chosen, which would switch a tab touched before it back
        main.findViewById(R.id.tvTabMy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment me = main.getSupportFragmentManager().findFragmentByTag("personal");
        assertNotNull(me);
        TextView name = me.getView().findViewById(R.id.nick_name);
        assertTrue(FakeApi.await(() -> "Fresh Name".contentEquals(name.getText())));
        assertTrue(FakeApi.request("/user/get").contains("\"params\":{\"tid\":" + Session.UID + "}"));
        assertEquals("88", ((TextView) me.getView().findViewById(R.id.tv_diamond)).getText().toString());
        TextView visitors = me.getView().findViewById(R.id.visitor_red_count);
        assertEquals(View.VISIBLE, visitors.getVisibility());
        assertEquals("+7", visitors.getText().toString());
    }

    /** My car's video, answered with an error by the server, is not kept as the video. */
    @Test
    public void aCarVideoTheServerRefusesIsNotKept() {
        String url = System.getProperty("imlive.api", "http://127.0.0.1:0") + "/car/missing.mp4";
        FakeApi.ok("/user/get", "{\"user\":{\"uid\":" + Session.UID + ",\"name\":\"Fresh Name\"},"
                + "\"carAnimationType\":\"video\",\"carAnimationUrl\":\"" + url + "\"}");
        openMeTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertTrue(FakeApi.await(() -> FakeApi.request("/car/missing.mp4") != null && !VideoDownLoader.getInstance().isLoading));
        assertFalse(new File(ResourceLoader.getVideoFilePath(url)).exists());
    }

    /** Not yet verified and with no real-name record, Verify identity opens the phone binding, the first step. */
    @Test
    public void verifyIdentityWithNoRealNameRecordOpensThePhoneBinding() {
        FakeApi.ok("/user/get", "{\"user\":{\"uid\":" + Session.UID + ",\"name\":\"Fresh Name\"}}");
        FakeApi.ok("/auth/getAuthInfos", "{\"authStatus\":0}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View me = openMeTab(main);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started by itself
        }
        // my auth info comes in its own reply, after the profile: a tap before it only says there is no record,
        // and the user taps again
        Intent[] next = new Intent[1];
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.touch(PhoneScreen.shown(me, "Verify identity"));
            return (next[0] = shadowOf(main).getNextStartedActivity()) != null;
        }));
        assertEquals(BindPhoneActivity.class.getName(), next[0].getComponent().getClassName());
    }

    /** Opens the Me tab with my profile loaded, as a user sees it. */
    private static View openMeTab(MainActivity main) {
        PhoneScreen.mainScreenSettled(); // the start tab chosen, which would switch a tab touched before it back
        main.findViewById(R.id.tvTabMy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View me = main.getSupportFragmentManager().findFragmentByTag("personal").getView();
        TextView name = me.findViewById(R.id.nick_name);
        assertTrue(FakeApi.await(() -> "Fresh Name".contentEquals(name.getText())));
        return me;
    }

    /** Taps a view and returns the screen it opens (idling lets ButterKnife take the next tap). */
    static Intent tap(MainActivity main, View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void eachHeaderEntryOpensItsScreen() {
        FakeApi.ok("/user/get", "{\"user\":{\"uid\":" + Session.UID + ",\"name\":\"Fresh Name\"}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View me = openMeTab(main);
        int[] ids = {R.id.iv_setting, R.id.ll_my_diamond, R.id.follow_count, R.id.visitor_count,
                R.id.tv_my_props, R.id.tv_rich_level, R.id.tv_my_guard, R.id.tv_my_room};
        Class<?>[] screens = {SettingActivity.class, WalletActivity.class, FanFollowListActivity.class,
                RecentlyVisitActivity.class, NoTitleWebViewActivity.class, NoTitleWebViewActivity.class,
                MyGuardActivity.class, MyRoomActivity.class};
        for (int i = 0; i < ids.length; i++) {
            Intent next = tap(main, me.findViewById(ids[i]));
            assertNotNull(screens[i].getSimpleName(), next);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
        Intent fans = tap(main, me.findViewById(R.id.fans_count));
        assertEquals(FanFollowListActivity.class.getName(), fans.getComponent().getClassName());
        assertEquals(1, fans.getIntExtra("position", -1));
        assertEquals(Session.UID, fans.getLongExtra("uid", 0));
    }

    @Test
    public void myGuardsTwoPagesEachShowTheirTwoRows() {
        FakeApi.ok("/user/get", "{\"user\":{\"uid\":" + Session.UID + ",\"name\":\"Fresh Name\"}}");
        FakeApi.ok("/guard/info/getGuardDataByMe", "{\"myGuardList\":[{\"uuid\":1,\"nickname\":\"Ann\",\"guardedDay\":\"3\"},"
                + "{\"uuid\":2,\"nickname\":\"Bea\",\"guardedDay\":\"4\"}]}");
        FakeApi.ok("/guard/info/getMyGuardData", "{\"myGuardList\":[{\"uuid\":3,\"nickname\":\"Cid\",\"guardedDay\":\"5\"},"
                + "{\"uuid\":4,\"nickname\":\"Dan\",\"guardedDay\":\"6\"}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent open = tap(main, openMeTab(main).findViewById(R.id.tv_my_guard));
        MyGuardActivity guards = Robolectric.buildActivity(MyGuardActivity.class, open).setup().get();
        View screen = guards.getWindow().getDecorView();
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(screen);
            return rowOnScreen(screen, "Ann") && rowOnScreen(screen, "Bea");
        }));
        PhoneScreen.touch(guards.findViewById(R.id.vMyGuard));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the page slides in
        PhoneScreen.drawFrame(screen); // a frame runs the pager's slide
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(screen);
            return rowOnScreen(screen, "Cid") && rowOnScreen(screen, "Dan");
        }));
    }

    /** Me → 云币充值: a touch on its intro shows the coin intro the charge list gives under it; a second touch closes it. */
    @Test
    public void theCoinRechargesIntroShowsTheCoinIntro() {
        FakeApi.ok("/user/charge/list/group/by/price", "{\"list\":[{\"price\":6,\"amount\":60},{\"price\":30,\"amount\":300}],"
                + "\"currencyTips\":\"1元可兑换10云币\"}");
        MainActivity main = UserInfoTest.openMeTab();
        PhoneScreen.touch(main.getSupportFragmentManager().findFragmentByTag("personal").getView().findViewById(R.id.ll_my_pcoin));
        MyPcoinActivity coins = Robolectric.buildActivity(MyPcoinActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View screen = coins.getWindow().getDecorView();
        RecyclerView packages = coins.findViewById(2131299098);
        assertTrue(FakeApi.await(() -> { // the charge list shows its two packages first
            PhoneScreen.layOut(screen);
            return packages.getChildCount() == 2;
        }));
        View intro = coins.findViewById(R.id.tvIntro);
        PhoneScreen.touch(intro);
        PhoneScreen.layOut(screen);
        TextView tip = PhoneScreen.shown(screen, "1元可兑换10云币");
        assertNotNull(PhoneScreen.texts(screen).toString(), tip);
        assertTrue(PhoneScreen.under(tip, intro));
        PhoneScreen.touch(intro); // a second touch closes it
        assertTrue(PhoneScreen.goesFromScreen(screen, "1元可兑换10云币"));
    }

    /** True when a laid-out list row on the screen shows the text. */
    private static boolean rowOnScreen(View root, String text) {
        TextView shown = ScreenTexts.find(root, text);
        return shown != null && PhoneScreen.onScreen(shown);
    }
}
