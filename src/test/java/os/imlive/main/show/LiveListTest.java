package os.imlive.main.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import os.imlive.main.AppTestRunner;
import os.imlive.main.ImHost;
import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.msg.ScreenTexts;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.home.dialog.FollowTopAddDialog;
import os.imlive.main.ui.me.info.activity.UserInfoActivity;
import os.imlive.main.ui.live.activity.LivePKModuleActivity;
import os.imlive.main.ui.live.activity.LivePlayActivity;
import os.imlive.main.ui.show.fragment.HotLiveFragment;
import os.imlive.server.ApiServer;

/** Job 10: the Live tab shows the categories, the hot lives, banners and PK block from the API; a tap on a live card enters it. */
@RunWith(AppTestRunner.class)
public class LiveListTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
        ImHost.online();
    }

    @Test
    public void liveTabShowsTheCategoriesAndTheHotLivesAndACardOpensTheLive() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = openHotList(main, "{\"liveList\":["
                + "{\"live\":{\"lid\":5,\"uid\":9,\"title\":\"Hot Show\",\"type\":1},\"user\":{\"uid\":9,\"name\":\"Bob\"}},"
                + "{\"live\":{\"lid\":6,\"uid\":8,\"title\":\"Night Songs\",\"type\":1},\"user\":{\"uid\":8,\"name\":\"Eve\"}}]}");
        assertTrue(PhoneScreen.texts(main.getWindow().getDecorView()).contains("Music"));
        String sent = FakeApi.request("/main/list/hot/v3");
        assertTrue(sent, sent.contains("\"offset\":0") && sent.contains("\"limit\":20"));
        assertTrue(PhoneScreen.texts(list).containsAll(List.of("Hot Show", "Bob", "Night Songs", "Eve")));

        int eve = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayoutCount() + 1;
        Intent next = tap(main, list.findViewHolderForAdapterPosition(eve).itemView);
        assertEquals(LivePlayActivity.class.getName(), next.getComponent().getClassName());
        Anchor chosen = next.getParcelableExtra(LivePlayActivity.ANCHOR);
        assertEquals("Eve", chosen.getUserBase().getName());

        // Eve's live is in a cooperation: its progress shows the placeholders from the assets
        FakeApi.ok("/live/info", "{\"cooperate\":true,\"agoraChannelToken\":{\"channel\":\"6\",\"token\":\"t\",\"username\":\"10001\"}}");
        LivePlayActivity room = Robolectric.buildActivity(LivePlayActivity.class, next).setup().get();
        ImageView progress = room.findViewById(R.id.svProgress);
        ImageView indicator = room.findViewById(R.id.svProgressIndicator);
        assertTrue(FakeApi.await(() -> progress.isShown() && fromAssets(progress) && fromAssets(indicator)));
    }

    @Test
    public void theStarAndRecommendedAnchorsShowTheirCardsAndATouchOnOneOpensTheirLive() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = openHotList(main, "{\"starLiveList\":[{\"live\":{\"lid\":3,\"uid\":3,\"type\":1},\"user\":{\"uid\":3,\"name\":\"Fay\"}}],"
                + "\"liveRecommendList\":[{\"live\":{\"lid\":4,\"uid\":4,\"type\":1},\"user\":{\"uid\":4,\"name\":\"Gus\"}}],"
                + "\"liveList\":[{\"live\":{\"lid\":5,\"uid\":9,\"title\":\"Hot Show\",\"type\":1},\"user\":{\"uid\":9,\"name\":\"Bob\"}}]}");
        assertTrue(PhoneScreen.reads(list).containsAll(List.of("Fay", "Gus")));
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started by itself
        }
        PhoneScreen.touch(PhoneScreen.shown(list, "Gus"));
        Intent next = shadowOf(main).getNextStartedActivity();
        Anchor chosen = next.getParcelableExtra(LivePlayActivity.ANCHOR);
        assertEquals("Gus", chosen.getUserBase().getName());
    }

    /** Glide's picture (a failed load leaves none), not the one the layout gives. */
    public static boolean fromAssets(ImageView image) {
        return image.getDrawable() instanceof BitmapDrawable && shadowOf(image.getDrawable()).getCreatedFromResId() == -1;
    }

    /**
     * The Live tab's category tabs show their names side by side in the tab bar of the laid-out
     * screen; a touch on "Music" turns the pager to its page and selects its tab.
     */
    @Test
    public void theCategoryTabsShowTheirNamesAndATouchOnOneTurnsToItsPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openHotList(main, "{\"liveList\":["
                + "{\"live\":{\"lid\":5,\"uid\":9,\"title\":\"Hot Show\",\"type\":1},\"user\":{\"uid\":9,\"name\":\"Bob\"}},"
                + "{\"live\":{\"lid\":6,\"uid\":8,\"title\":\"Night Songs\",\"type\":1},\"user\":{\"uid\":8,\"name\":\"Eve\"}}]}");
        View screen = main.getWindow().getDecorView();
        PhoneScreen.layOut(screen);
        View bar = screen.findViewById(R.id.magic_indicator);
        View hot = PhoneScreen.shown(screen, "Hot Lives");
        View music = PhoneScreen.shown(screen, "Music");
        assertTrue(hot != null && music != null);
        int[] barAt = new int[2];
        int[] hotAt = new int[2];
        int[] musicAt = new int[2];
        bar.getLocationInWindow(barAt);
        hot.getLocationInWindow(hotAt);
        music.getLocationInWindow(musicAt);
        float dp = screen.getResources().getDisplayMetrics().density;
        for (int[] at : new int[][]{hotAt, musicAt}) {
            assertTrue(at[1] >= barAt[1] && at[1] + hot.getHeight() <= barAt[1] + bar.getHeight());
        }
        assertTrue(hot.getWidth() >= 48 * dp && music.getWidth() >= 48 * dp);
        assertTrue(musicAt[0] >= hotAt[0] + hot.getWidth());

        ViewPager pages = screen.findViewById(R.id.vpr_hot_live);
        int before = pages.getCurrentItem();
        PhoneScreen.touch(music);
        assertTrue(pages.getCurrentItem() != before);
        PhoneScreen.layOut(screen);
        assertEquals(R.id.actv_title_selected, PhoneScreen.shown(screen, "Music").getId());
    }

    @Test
    public void aPkBlockShowsItsRowBesideTheLivesAndGoPkOpensThePkModuleWhereAScuffleAnchorOpensTheirLive() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = openHotList(main, "{\"livePkIntro\":{\"type\":1,\"pkLiveList\":["
                + "{\"live\":{\"lid\":7,\"uid\":7},\"user\":{\"uid\":7,\"name\":\"Ann\"}},"
                + "{\"live\":{\"lid\":8,\"uid\":8},\"user\":{\"uid\":8,\"name\":\"Ben\"}}]},"
                + "\"liveList\":[{\"live\":{\"lid\":5,\"uid\":9,\"title\":\"Hot Show\",\"type\":1},\"user\":{\"uid\":9,\"name\":\"Bob\"}}]}");
        assertTrue(PhoneScreen.texts(list).containsAll(List.of("Ann", "Ben", "Hot Show", "Bob")));

        View goPk = list.findViewById(R.id.ll_go_pk);
        assertTrue(goPk.isShown());
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started by itself
        }
        PhoneScreen.touch(goPk);
        Intent module = shadowOf(main).getNextStartedActivity();
        assertEquals(LivePKModuleActivity.class.getName(), module.getComponent().getClassName());

        // The PK module shows a scuffle group's anchors, and a touch on one enters its live
        FakeApi.ok("/main/list/pk/mix", "[{\"type\":2,\"pkLiveList\":["
                + "{\"live\":{\"lid\":11,\"uid\":11,\"type\":1},\"user\":{\"uid\":11,\"name\":\"Cal\"}},"
                + "{\"live\":{\"lid\":12,\"uid\":12,\"type\":1},\"user\":{\"uid\":12,\"name\":\"Dee\"}},"
                + "{\"live\":{\"lid\":13,\"uid\":13,\"type\":1},\"user\":{\"uid\":13,\"name\":\"Eve\"}}]}]");
        LivePKModuleActivity pk = Robolectric.buildActivity(LivePKModuleActivity.class, module).setup().get();
        View screen = pk.getWindow().getDecorView();
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(screen);
            return PhoneScreen.reads(screen).containsAll(List.of("Cal", "Dee", "Eve"));
        }));
        FakeApi.ok("/live/info", "{}");
        PhoneScreen.touch(PhoneScreen.shown(screen, "Dee"));
        ActivityController<LivePlayActivity> room = Robolectric.buildActivity(LivePlayActivity.class, shadowOf(pk).getNextStartedActivity()).setup();
        assertTrue(FakeApi.await(() -> ApiServer.requests().stream().anyMatch(r -> r.contains("/live/entry") && r.contains("\"lid\":12"))));
        room.pause().stop().destroy();
    }

    @Test
    public void anImageAndAWebBannerShowTheirPagesAndThePkRowsHalvesEnterEachAnchorsLive() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = openHotList(main, "{\"bannerList\":[{\"imgUrl\":\"http://x/a.png\",\"url\":\"popolive://rank\"},"
                + "{\"imgUrl\":\"http://x/b.png\",\"miniviewUrl\":\"http://x/b.html\",\"showMiniview\":true}],"
                + "\"livePkIntro\":{\"type\":1,\"pkLiveList\":[{\"live\":{\"lid\":7,\"uid\":7},\"user\":{\"uid\":7,\"name\":\"Ann\"}},"
                + "{\"live\":{\"lid\":8,\"uid\":8},\"user\":{\"uid\":8,\"name\":\"Ben\"}}]},"
                + "\"liveList\":[{\"live\":{\"lid\":5,\"uid\":9,\"title\":\"Hot Show\",\"type\":1},\"user\":{\"uid\":9,\"name\":\"Bob\"}}]}");
        ViewPager2 banner = list.findViewById(R.id.imageScrollView);
        RecyclerView pages = (RecyclerView) banner.getChildAt(0);
        assertEquals(2, pages.getAdapter().getItemCount());
        View page = pages.getLayoutManager().findViewByPosition(banner.getCurrentItem());
        assertTrue(page.getWidth() == banner.getWidth() && page.findViewById(R.id.image).isShown());

        View pk = list.findViewById(R.id.hotclickview);
        FakeApi.ok("/live/info", "{}");
        for (int lid : new int[]{7, 8}) {
            while (shadowOf(main).getNextStartedActivity() != null) {
                // what the main screen started before
            }
            PhoneScreen.touch(main.getWindow().getDecorView(), pk, lid == 7 ? 0.25f : 0.75f, 0.5f);
            ActivityController<LivePlayActivity> room = Robolectric.buildActivity(LivePlayActivity.class, shadowOf(main).getNextStartedActivity()).setup();
            assertTrue(FakeApi.await(() -> ApiServer.requests().stream().anyMatch(r -> r.contains("/live/entry") && r.contains("\"lid\":" + lid))));
            room.pause().stop().destroy(); // the user leaves the room and pauses (the app enters no room 1.5 s after one)
            Thread.sleep(1600);
        }
    }

    /** A banner without a link: a touch on its picture opens nothing, and the app goes on. */
    @Test
    public void aTouchOnABannerWithoutALinkOpensNothing() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = openHotList(main, "{\"bannerList\":[{\"imgUrl\":\"http://x/a.png\"}],"
                + "\"liveList\":[{\"live\":{\"lid\":5,\"uid\":9,\"title\":\"Hot Show\",\"type\":1},\"user\":{\"uid\":9,\"name\":\"Bob\"}}]}");
        ViewPager2 banner = list.findViewById(R.id.imageScrollView);
        View page = ((RecyclerView) banner.getChildAt(0)).getLayoutManager().findViewByPosition(banner.getCurrentItem());
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started by itself
        }
        PhoneScreen.touch(page.findViewById(R.id.image));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** The Live tab's follow category: a touch on a pinned follow in the top strip opens that user's homepage. */
    @Test
    public void aPinnedFollowInTheTopStripOpensTheirHomepage() {
        String bob = "{\"type\":1,\"top\":true,\"targetInfo\":{\"user\":{\"uid\":9,\"name\":\"Bob\"}}}";
        String eve = "{\"type\":1,\"top\":true,\"targetInfo\":{\"user\":{\"uid\":8,\"name\":\"Eve\"}}}";
        FakeApi.ok("/live/category/list", "[{\"categoryId\":0,\"categoryName\":\"Follow\"},"
                + "{\"categoryId\":1,\"categoryName\":\"Hot Lives\",\"selected\":true}]");
        FakeApi.ok("/mainFollow/list", "{\"list\":[" + bob + "," + eve + "],\"topList\":[" + bob + "," + eve + "]}");
        FakeApi.ok("/mainFollow/list/top", "{\"topNumLimit\":5,\"topList\":[" + bob + "," + eve + "]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PhoneScreen.mainScreenSettled();
        PhoneScreen.touch(main.findViewById(R.id.tvTabLive));
        View screen = main.getWindow().getDecorView();
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(screen);
            return PhoneScreen.shown(screen, "Follow") != null;
        }));
        PhoneScreen.touch(PhoneScreen.shown(screen, "Follow"));
        assertTrue(FakeApi.await(() -> { // the follow page slides in, its list and its strip answered
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            PhoneScreen.drawFrame(screen);
            View row = shownStrip(screen) == null ? null : ScreenTexts.rowShowing(shownStrip(screen), "Eve");
            return FakeApi.request("/mainFollow/list") != null && FakeApi.request("/mainFollow/list/top") != null
                    && row != null && PhoneScreen.onScreen(row);
        }));
        // Bob, Eve and the add tile: cards of one height, each picture a whole square of its card on the screen
        RecyclerView strip = shownStrip(screen);
        assertEquals(3, strip.getChildCount());
        for (int i = 0; i < 3; i++) {
            View card = strip.getChildAt(i);
            View picture = card.findViewById(i < 2 ? R.id.rivHeadFollowTop : R.id.acivAdd);
            assertEquals(strip.getChildAt(0).getHeight(), card.getHeight());
            assertTrue("card " + i, PhoneScreen.wholeOnScreen(card) && PhoneScreen.wholeOnScreen(picture));
            assertTrue("picture " + i, picture.getWidth() == card.getWidth() && picture.getHeight() == picture.getWidth()
                    && picture.getBottom() <= card.getHeight());
        }
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started by itself
        }
        PhoneScreen.touch(ScreenTexts.rowShowing(shownStrip(screen), "Eve"));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(8L, next.getLongExtra("uid", 0));
    }

    /**
     * The follow page's top strip ends in its add tile, which shows; a touch opens the dialog that adds a pinned follow.
     * The dialog's rows show the follows found, and a touch on a row's add button pins that follow.
     */
    @Test
    public void theTopStripsAddTileOpensTheAddDialogWhoseRowsAddButtonPinsAFollow() {
        String bob = "{\"type\":1,\"top\":true,\"targetInfo\":{\"user\":{\"uid\":9,\"name\":\"Bob\"}}}";
        FakeApi.ok("/mainFollow/follow/filter", "[{\"type\":1,\"targetInfo\":{\"user\":{\"uid\":11,\"name\":\"Hal\"}}},"
                + "{\"type\":1,\"targetInfo\":{\"user\":{\"uid\":12,\"name\":\"Ida\"}}}]");
        FakeApi.ok("/mainFollow/top/add", "null");
        FakeApi.ok("/live/category/list", "[{\"categoryId\":0,\"categoryName\":\"Follow\"},"
                + "{\"categoryId\":1,\"categoryName\":\"Hot Lives\",\"selected\":true}]");
        FakeApi.ok("/mainFollow/list", "{\"list\":[" + bob + "],\"topList\":[" + bob + "]}");
        FakeApi.ok("/mainFollow/list/top", "{\"topNumLimit\":5,\"topList\":[" + bob + "]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PhoneScreen.mainScreenSettled();
        PhoneScreen.touch(main.findViewById(R.id.tvTabLive));
        View screen = main.getWindow().getDecorView();
        assertTrue(PhoneScreen.comesToShow(screen, "Follow"));
        PhoneScreen.touch(PhoneScreen.shown(screen, "Follow"));
        View[] add = new View[1];
        assertTrue(FakeApi.await(() -> { // the follow page slides in and settles, its strip answered: Bob, then the add tile
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            if (!FakeApi.answered()) {
                return false; // a user taps once the page has settled, its requests answered
            }
            PhoneScreen.drawFrame(screen);
            RecyclerView strip = shownStrip(screen);
            add[0] = strip == null || strip.getChildCount() != 2 ? null : strip.getChildAt(1).findViewById(R.id.acivAdd);
            return add[0] != null && PhoneScreen.onScreen(add[0]);
        }));
        PhoneScreen.touch(add[0]);
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof FollowTopAddDialog));
        FollowTopAddDialog dialog = (FollowTopAddDialog) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FollowTopAddDialog).findFirst().get();
        View window = dialog.getDialog().getWindow().getDecorView();
        View[] ida = new View[1];
        assertTrue(FakeApi.await(() -> { // the dialog searches the follows a user can pin: Hal and Ida show
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            PhoneScreen.layOut(window);
            RecyclerView found = window.findViewById(R.id.rv_result);
            ida[0] = found == null ? null : ScreenTexts.rowShowing(found, "Ida");
            return FakeApi.request("/mainFollow/follow/filter") != null && ida[0] != null
                    && ScreenTexts.rowShowing(found, "Hal") != null;
        }));
        View head = ida[0].findViewById(R.id.acivHead);
        assertTrue(PhoneScreen.onScreen(head) && PhoneScreen.onScreen(PhoneScreen.shown(ida[0], "Ida")));
        PhoneScreen.touch(ida[0].findViewById(R.id.rl_add));
        assertTrue(FakeApi.await(() -> "置顶成功".equals(ShadowToast.getTextOfLatestToast())));
        String sent = FakeApi.request("/mainFollow/top/add");
        assertTrue(sent, sent.contains("\"tid\":12") && sent.contains("\"type\":1"));
    }

    /** The follow page's top strip that shows on the screen (the pager keeps other pages' views), or null. */
    private static RecyclerView shownStrip(View v) {
        if (v.getId() == R.id.rv_follow_top && v.isShown()) {
            return (RecyclerView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView found = shownStrip(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * From the main screen as a user goes: the Live tab, its "Hot Lives" page with the server's hot
     * reply, laid out at a phone's size; the page's list.
     */
    public static RecyclerView openHotList(MainActivity main, String hotReply) {
        FakeApi.ok("/live/category/list", "[{\"categoryId\":1,\"categoryName\":\"Hot Lives\",\"selected\":true},"
                + "{\"categoryId\":5,\"categoryName\":\"Music\"}]");
        FakeApi.ok("/main/list/hot/v3", hotReply);
        touchHotLivesTab(main);
        assertTrue(FakeApi.await(() -> hotList(main) != null && hotList(main).getAdapter().getItemCount() >= 2));
        PhoneScreen.layOut(main.getWindow().getDecorView());
        return hotList(main);
    }

    /** From the main screen, once it has settled: the Live tab, then its "Hot Lives" category tab, touched. */
    public static void touchHotLivesTab(MainActivity main) {
        PhoneScreen.mainScreenSettled();
        PhoneScreen.touch(main.findViewById(R.id.tvTabLive));
        View screen = main.getWindow().getDecorView();
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(screen);
            return PhoneScreen.shown(screen, "Hot Lives") != null;
        }));
        PhoneScreen.touch(PhoneScreen.shown(screen, "Hot Lives"));
    }

    /** Taps the view on the main screen and returns the screen it starts. */
    public static Intent tap(MainActivity main, View view) {
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started by itself
        }
        view.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** The list of the Live tab's hot page that is on screen, once the pager has made that page. */
    private static RecyclerView hotList(MainActivity main) {
        Fragment live = main.getSupportFragmentManager().findFragmentByTag("live");
        for (Fragment page : live.getChildFragmentManager().getFragments()) {
            if (page instanceof HotLiveFragment && page.getView() != null && page.getView().isShown()) {
                return page.getView().findViewById(R.id.rv_hot_live_list);
            }
        }
        return null;
    }
}
