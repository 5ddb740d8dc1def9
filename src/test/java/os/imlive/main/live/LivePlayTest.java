package os.imlive.main.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.webkit.WebView;

import java.time.Duration;
import android.os.Looper;
import os.imlive.main.AppTestRunner;
import os.imlive.main.data.im.topic.live.LiveBroadcastTopic;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import os.imlive.main.FakeApi;
import os.imlive.main.ImHost;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.data.im.topic.live.LiveBroadcastTopic;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.msg.ScreenTexts;
import os.imlive.main.show.LiveListTest;
import os.imlive.main.show.PhoneScreen;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.live.EnterLiveUtils;
import os.imlive.main.ui.live.activity.LivePlayActivity;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.ui.live.dialog.AnchorUserMoreWebLayout;
import os.imlive.main.ui.live.dialog.AudienceListDialog;
import os.imlive.main.ui.live.dialog.ExitRecommendDialog;
import os.imlive.main.ui.live.dialog.HostToChallengeDialog;
import os.imlive.main.ui.live.dialog.FollowSuccessDialog;
import os.imlive.main.ui.live.dialog.GuardListDialog;
import os.imlive.main.ui.live.dialog.LiveGuideDialog;
import os.imlive.main.ui.live.dialog.SendGiftDialog;
import os.imlive.main.ui.live.dialog.SendLiveMsgDialog;
import os.imlive.main.ui.live.dialog.UserLianMaiListDialog;

/** Job 12: entering a video live room from a card, the room asking the server about its live, and its buttons. */
@RunWith(AppTestRunner.class)
public class LivePlayTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    /** The user's own webp car plays over the video room as she enters it, and the room stays. */
    @Test
    public void theUsersOwnCarPlaysOverTheRoomOnEntering() {
        FakeApi.ok("/user/get/effectConfig", "{\"showCar\":1,\"showGiftEffect\":1,\"userCar\":{\"carAnimationType\":\"webp\","
                + "\"carAnimationUrl\":\"file:///android_asset/ic_new_cooperation_gift.webp\",\"webpWidth\":750,\"webpHeight\":1334,\"webpMillis\":3000}}");
        LivePlayActivity room = LiveRoomTestKit.enterRoomFromLiveTab();
        View effects = room.findViewById(R.id.live_webp_view);
        assertTrue(FakeApi.await(() -> {
            ImageView car = effects.findViewById(R.id.webp_view);
            return car != null && car.isShown() && car.getDrawable() != null;
        }));
        assertTrue(!room.isFinishing());
    }

    @Test
    public void enteringByAnchorUidFetchesTheAnchorAndOpensItsRoom() {
        FakeApi.ok("/main/get", LiveRoomTestKit.ANCHOR);
        AppCompatActivity card = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        EnterLiveUtils.enterLivePlay(card, card, 2002L);

        assertTrue(FakeApi.await(() -> shadowOf(card).peekNextStartedActivity() != null));
        assertTrue(FakeApi.request("/main/get").contains("\"params\":{\"tid\":2002}"));
        Intent room = shadowOf(card).getNextStartedActivity();
        assertEquals(LivePlayActivity.class.getName(), room.getComponent().getClassName());
        Anchor anchor = room.getParcelableExtra(LivePlayActivity.ANCHOR);
        assertEquals(2002L, anchor.getUserBase().getUid());
        assertEquals(777L, anchor.getLive().getLiveId());
    }

    /**
     * In the room entered from the Live tab and laid out on the phone, 说点什么, 礼物, the audience
     * count, 连麦 and 守护 each open their dialog when touched (the user closes each before the next).
     */
    @Test
    public void theRoomsChatBarGiftAudienceLinkMicAndGuardButtonsOpenTheirDialogs() throws InterruptedException {
        FakeApi.ok("/user/prop/listProp", "{\"list\":[]}");
        FakeApi.ok("/voice/listWindow", "[{\"uid\":3003,\"nickname\":\"Bob\"}]");
        LivePlayActivity room = LiveRoomTestKit.enterRoomFromLiveTab();
        assertTrue(FakeApi.await(() -> FakeApi.request("/voice/listWindow") != null));

        LiveRoomTestKit.tap(room.findViewById(R.id.clMoreTab));
        assertTrue(FakeApi.await(() -> shown(room, SendLiveMsgDialog.class)));
        close(room, SendLiveMsgDialog.class);
        LiveRoomTestKit.tap(room.findViewById(R.id.clGiftTab));
        assertTrue(FakeApi.await(() -> ShadowDialog.getLatestDialog() instanceof SendGiftDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        ShadowDialog.getLatestDialog().dismiss();
        LiveRoomTestKit.tap(room.findViewById(R.id.liveAudienceTv));
        assertTrue(FakeApi.await(() -> shown(room, AudienceListDialog.class)));
        close(room, AudienceListDialog.class);
        LiveRoomTestKit.tap(room.findViewById(R.id.clLianmaiTab));
        assertTrue(FakeApi.await(() -> shown(room, UserLianMaiListDialog.class)));
        close(room, UserLianMaiListDialog.class);
        LiveRoomTestKit.tap(room.findViewById(R.id.llyGuard));
        assertTrue(FakeApi.await(() -> shown(room, GuardListDialog.class)));
    }

    /** The guide that the first room shows (back and outside touches keep it) closes by its close icon. */
    @Test
    public void theFirstRoomsGuideClosesByItsCloseIcon() throws InterruptedException {
        LivePlayActivity room = LiveRoomTestKit.enterRoomFromLiveTab();
        assertTrue(FakeApi.await(() -> shown(room, LiveGuideDialog.class)));
        View guide = dialogOf(room, LiveGuideDialog.class).getDialog().getWindow().getDecorView();

        LiveRoomTestKit.tap(guide.findViewById(R.id.close_iv));
        assertTrue(FakeApi.await(() -> !shown(room, LiveGuideDialog.class)));
    }

    /** 关注 on the anchor's card, touched in the laid-out room, follows the anchor of the room. */
    @Test
    public void followOnTheAnchorsCardFollowsTheAnchor() throws InterruptedException {
        FakeApi.ok("/relation/follow", "null");
        LivePlayActivity room = LiveRoomTestKit.enterRoomFromLiveTab();
        TextView follow = room.findViewById(R.id.tvFollow);
        assertTrue(FakeApi.await(follow::isShown));
        assertEquals("关注", follow.getText().toString());

        LiveRoomTestKit.tap(follow);

        assertTrue(FakeApi.await(() -> FakeApi.request("/relation/follow") != null));
        String sent = FakeApi.request("/relation/follow");
        assertTrue(sent, sent.contains("2002"));
    }

    /** A follow in the room while the app's notifications are off shows FollowSuccessDialog, which its worded 关闭 closes. */
    @Test
    public void theFollowDialogClosesByItsWordedClose() throws InterruptedException {
        FakeApi.ok("/relation/follow", "null");
        LivePlayActivity room = LiveRoomTestKit.enterRoomFromLiveTab();
        shadowOf((NotificationManager) room.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        TextView follow = room.findViewById(R.id.tvFollow);
        assertTrue(FakeApi.await(follow::isShown));
        LiveRoomTestKit.tap(follow);
        assertTrue(FakeApi.await(() -> ShadowDialog.getLatestDialog() instanceof FollowSuccessDialog && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View decor = dialog.getWindow().getDecorView();
        assertTrue(PhoneScreen.comesToShow(decor, "关闭"));

        LiveRoomTestKit.tap(PhoneScreen.shown(decor, "关闭"));

        assertTrue(FakeApi.await(() -> !dialog.isShowing()));
    }

    /** A room entered from the Live tab during a cross-room PK shows both sides' scores on its PK bar, inside the PK view. */
    @Test
    public void aRoomEnteredDuringACrossRoomPkShowsBothScores() {
        FakeApi.ok("/module/fight/board", "{\"period\":1,\"remainSecond\":200,\"selfModuleType\":\"LIVE\",\"selfUnModuleId\":2002,"
                + "\"targetModuleType\":\"LIVE\",\"targetUnModuleId\":2003,\"selfScore\":1500,\"targetScore\":900,"
                + "\"selfFightAnchor\":{\"userInfo\":{\"uid\":2002,\"name\":\"Anna\"}},\"targetFightAnchor\":{\"userInfo\":{\"uid\":2003,\"name\":\"Zoe\"}}}");
        LivePlayActivity room = LiveRoomTestKit.enterRoomFromLiveTab(
                ",\"duringModuleFight\":true,\"agoraChannelToken\":{\"channel\":\"l777\",\"token\":\"t\",\"username\":\"10001\"}");
        View pk = room.findViewById(R.id.viewCrossPk);
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(room.getWindow().getDecorView());
            TextView self = PhoneScreen.shown(pk, "1,500");
            TextView target = PhoneScreen.shown(pk, "900");
            return self != null && target != null && PhoneScreen.within(self, pk) && PhoneScreen.within(target, pk);
        }));
        String asked = FakeApi.request("/module/fight/board");
        assertTrue(asked, asked.contains("\"module\":\"LIVE\"") && asked.contains("\"unModuleId\":2002"));
    }

    /**
     * In a cross-room PK, the PK view's send-to-the-other-side button opens the PK gift panel with the
     * reply's gifts and Send inside the screen; a touch on Car and one on Send send Car to the other side's anchor.
     * The button is a button's size inside the PK view, and a touch on the other side's name opens nothing.
     */
    @Test
    public void theCrossPksSendToTheOtherSideButtonOpensThePkGiftPanelWhichSendsCar() throws InterruptedException {
        FakeApi.ok("/module/fight/board", "{\"period\":1,\"remainSecond\":200,\"selfModuleType\":\"LIVE\",\"selfUnModuleId\":2002,"
                + "\"targetModuleType\":\"LIVE\",\"targetUnModuleId\":2003,\"selfScore\":1500,\"targetScore\":900,"
                + "\"selfFightAnchor\":{\"userInfo\":{\"uid\":2002,\"name\":\"Anna\"}},\"targetFightAnchor\":{\"userInfo\":{\"uid\":2003,\"name\":\"Zoe\"}}}");
        FakeApi.ok("/gift/crossPk/config", "{\"countdownSeconds\":30,\"showPkGift\":true}");
        FakeApi.ok("/gift/crossPk/list", "{\"gift\":[{\"table\":\"Hot\",\"type\":1,\"giftInfo\":"
                + "[{\"gid\":31,\"name\":\"Rose\",\"price\":10},{\"gid\":32,\"name\":\"Car\",\"price\":99}]}],\"account\":{}}");
        FakeApi.ok("/unionlive/gift/user/list", "[]");
        FakeApi.ok("/gift/crossPk/send", "{\"account\":{}}");
        LivePlayActivity room = LiveRoomTestKit.enterRoomFromLiveTab(
                ",\"duringModuleFight\":true,\"agoraChannelToken\":{\"channel\":\"l777\",\"token\":\"t\",\"username\":\"10001\"}");
        View pk = room.findViewById(R.id.viewCrossPk);
        View sendEnemy = pk.findViewById(R.id.iv_send_enemy);
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(room.getWindow().getDecorView());
            return PhoneScreen.onScreen(sendEnemy);
        }));
        // a button's size inside the PK view; a touch on the other side's name opens no panel
        assertTrue(PhoneScreen.within(sendEnemy, pk) && sendEnemy.getWidth() <= 192 && sendEnemy.getHeight() <= 192);
        LiveRoomTestKit.tap(PhoneScreen.shown(pk, "Zoe"));
        assertEquals(null, pkGiftPanel());
        LiveRoomTestKit.tap(sendEnemy);
        assertTrue(FakeApi.await(() -> pkGiftPanel() != null && ScreenTexts.anyRowShows(pkGiftPanel().getWindow().getDecorView(), "Car")
                && FakeApi.request("/unionlive/gift/user/list") != null && FakeApi.answered()));
        View panel = pkGiftPanel().getWindow().getDecorView();
        PhoneScreen.layOut(panel);
        TextView receiver = panel.findViewById(R.id.tv_send_user);
        assertTrue(PhoneScreen.wholeOnScreen(receiver) && "Zoe".contentEquals(receiver.getText()));
        View car = ScreenTexts.find(panel, "Car");
        while (car.findViewById(R.id.iv_icon) == null) {
            car = (View) car.getParent(); // the gift's cell
        }
        PhoneScreen.touch(car.findViewById(R.id.iv_icon));
        LiveRoomTestKit.tap(panel.findViewById(R.id.send_tv));

        assertTrue(FakeApi.await(() -> FakeApi.request("/gift/crossPk/send") != null));
        String send = FakeApi.request("/gift/crossPk/send");
        assertTrue(send, send.contains("\"gid\":32") && send.contains("\"tid\":2003") && send.contains("\"module\":\"LIVE\"")
                && send.contains("\"unModuleId\":2003"));
    }

    /** The PK gift panel, when it shows. */
    private static android.app.Dialog pkGiftPanel() {
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof os.imlive.main.ui.live.dialog.SendPkGiftDialog && d.isShowing()).findFirst().orElse(null);
    }

    @Test
    public void aRoomWithAWebBannerEnteredFromTheHotListShowsIt() {
        String entry = "{\"fullLive\":{\"detail\":{},\"live\":{\"lid\":777,\"uid\":2002}},"
                + "\"webViewBannerList\":[{\"miniviewUrl\":\"http://x/b.html\"}]}";
        FakeApi.ok("/live/info", entry);
        FakeApi.ok("/live/entry", entry);
        FakeApi.ok("/live/liveAdvertisement", "[{\"type\":3}]");
        ImHost.online();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = LiveListTest.openHotList(main, "{\"liveList\":[" + LiveRoomTestKit.ANCHOR + ","
                + "{\"live\":{\"lid\":6,\"uid\":8,\"title\":\"Night Songs\",\"type\":1},\"user\":{\"uid\":8,\"name\":\"Eve\"}}]}");
        Intent next = LiveListTest.tap(main, ScreenTexts.rowShowing(list, "Evening"));
        LivePlayActivity room = Robolectric.buildActivity(LivePlayActivity.class, next).setup().get();

        View web = room.findViewById(R.id.web_banner);
        assertTrue(FakeApi.await(() -> {
            os.imlive.main.show.PhoneScreen.layOut(room.getWindow().getDecorView()); // the banner pager adds its pages when laid out
            return web.isShown() && web.findViewById(R.id.webView) != null;
        }));
        assertTrue(web.findViewById(R.id.webView).isShown());
    }

    /** A user whose entry has an entry picture (entrySlideUrl) comes in over the broker; the room shows the entry with their name. */
    @Test
    public void aUserWithAnEntryAnimationEntersAndTheirNameShows() throws Exception {
        View screen = enterWithIm();
        String user = "{\"uid\":43,\"name\":\"Dave\",\"vipLevel\":\"vip3\"}";
        publish("LIVE_CAR", "{\"user\":" + user + ",\"entrySlideUrl\":\"https://cdn.example/entry.webp\",\"entrySlideText\":\"Dave 来了\"}");
        assertTrue(PhoneScreen.comesToShow(screen, "Dave 来了")); // the room shows an entry 2 s after it comes
    }

    /** Through the IM broker: a yearly guard's float, then an anchor's upgrade float (level 5) show their texts in the room. */
    @Test
    public void aYearlyGuardFloatAndAnAnchorUpgradeFloatShowTheirTexts() throws Exception {
        View screen = enterWithIm();
        publish("LIVE_GUARD_BUY_SLIDE", "{\"guardCode\":1000,\"text\":\"Bob guards Anna for a year\"}");
        assertTrue(PhoneScreen.comesToShow(screen, "Bob guards Anna for a year"));
        publish("APP_ACTIVITY_SLIDE", UPGRADE);
        assertTrue(PhoneScreen.comesToShow(screen, "Anna reached level 5"));
    }

    /** Through the IM broker: an anchor's upgrade below level 3 (a generated float) shows its whole text line inside its strip. */
    @Test
    public void anAnchorUpgradeFloatBelowLevelThreeShowsItsTextInItsStrip() throws Exception {
        View screen = enterWithIm();
        publish("APP_ACTIVITY_SLIDE", UPGRADE.replace("level 5", "level 2").replace(":5", ":2"));
        assertTrue(PhoneScreen.comesToShow(screen, "Anna reached level 2"));
        TextView text = PhoneScreen.shown(screen, "Anna reached level 2");
        android.graphics.Rect seen = new android.graphics.Rect();
        assertTrue(text.getGlobalVisibleRect(seen) && seen.height() >= text.getLineHeight()); // a whole line shows in the strip
    }

    /** Through the IM broker: a slide (LIVE_SLIDE), then an announcement (LIVE_ANNOUNCEMENT_TITLE) show their texts in the room. */
    @Test
    public void aSlideAndAnAnnouncementShowTheirTexts() throws Exception {
        View screen = enterWithIm();
        publish("LIVE_SLIDE", "{\"text\":\"Bob opened a noble seat\",\"head\":\"http://x/h.png\"}");
        assertTrue(PhoneScreen.comesToShow(screen, "Bob opened a noble seat"));
        publish("LIVE_ANNOUNCEMENT_TITLE", "{\"text\":\"Star race tonight at nine\"}");
        assertTrue(PhoneScreen.comesToShow(screen, "Star race tonight at nine"));
    }

    /**
     * Through the IM broker: an entry slide (LIVE_ENTRY_SLIDE) downloads its animation from its address
     * (through OkDownload, which takes its context from its provider), the slide is handed it and the room stays.
     */
    @Test
    public void anEntrySlideDownloadsItsAnimationAndTheRoomStays() throws Exception {
        FakeApi.file("/res/entry.pag", new byte[]{'P', 'A', 'G', 1, 2, 3});
        View screen = enterWithIm();
        publish("LIVE_ENTRY_SLIDE", "{\"slideUrl\":\"" + System.getProperty("imlive.api") + "/res/entry.pag\","
                + "\"params\":[{\"key\":\"name\",\"type\":1,\"content\":\"Dave\"}]}");
        View slide = screen.findViewById(R.id.eslSlideView);
        assertTrue(FakeApi.await(() -> { // the room shows it 2 s after it comes and asks for its animation
            shadowOf(Looper.getMainLooper()).runOneTask(); // a task at a time: it shows before the download can end
            return slide.isShown();
        }));
        // the slide lies inside the screen
        PhoneScreen.layOut(screen);
        assertTrue(PhoneScreen.wholeOnScreen(slide));
        // the download completes and the slide is handed its file (whose animation plays)
        assertTrue(FakeApi.await(() -> ((org.libpag.PAGView) screen.findViewById(R.id.pagViewBg)).getComposition() != null));
        LivePlayActivity room = os.imlive.main.FloatingApplication.getInstance().getActivity(LivePlayActivity.class);
        assertTrue(room != null && !room.isFinishing() && room.getWindow().getDecorView() == screen);
    }

    /**
     * Through the IM broker: three entry slides (LIVE_ENTRY_SLIDE) come at once and play one after another; the slide
     * shows as each one's animation is handed to it, the third's too (the earlier animations' ends do not hide it).
     */
    @Test
    public void threeEntrySlidesComingAtOnceEachShowAsTheirAnimationIsHandedToTheSlide() throws Exception {
        FakeApi.file("/res/entries.pag", new byte[]{'P', 'A', 'G', 1, 2, 3});
        View screen = enterWithIm();
        for (String name : new String[]{"Dave", "Eve", "Finn"}) {
            publish("LIVE_ENTRY_SLIDE", "{\"slideUrl\":\"" + System.getProperty("imlive.api") + "/res/entries.pag\","
                    + "\"params\":[{\"key\":\"name\",\"type\":1,\"content\":\"" + name + "\"}]}");
        }
        for (int i = 0; i < 50; i++) { // the three come over the broker, the screen's time standing still
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View slide = screen.findViewById(R.id.eslSlideView);
        org.libpag.PAGView animation = screen.findViewById(R.id.pagViewBg);
        List<Boolean> shownAsHanded = new CopyOnWriteArrayList<>();
        Object handed = animation.getComposition();
        long end = System.currentTimeMillis() + 10_000;
        while (shownAsHanded.size() < 3 && System.currentTimeMillis() < end) {
            boolean shown = slide.isShown();
            shadowOf(Looper.getMainLooper()).runOneTask(); // a task at a time, the screen's time running on to it
            if (animation.getComposition() != handed) {
                handed = animation.getComposition();
                shownAsHanded.add(shown);
            }
        }
        assertEquals(List.of(true, true, true), shownAsHanded);
    }

    /** The user leaves the room, the exit recommendation shows, and a touch on its recommended room enters that room. */
    @Test
    public void aRecommendedRoomTouchedOnLeavingIsEntered() throws InterruptedException {
        FakeApi.ok("/moduleQuit/recommend/list", "{\"show\":true,\"dataList\":[{\"type\":1,\"userLiveInfo\":{\"user\":"
                + "{\"uid\":2003,\"name\":\"Bella\"},\"live\":{\"lid\":778,\"uid\":2003,\"type\":1,\"hotValue\":12}}}]}");
        LivePlayActivity room = LiveRoomTestKit.enterRoomFromLiveTab();
        LiveRoomTestKit.tap(room.findViewById(R.id.live_leave_img));
        DialogFragment[] shown = new DialogFragment[1];
        assertTrue(FakeApi.await(() -> room.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ExitRecommendDialog && (shown[0] = (DialogFragment) f).getDialog() != null)));
        View dialog = shown[0].getDialog().getWindow().getDecorView();
        PhoneScreen.layOut(dialog);
        LiveRoomTestKit.tap(PhoneScreen.shown(dialog, "Bella"));
        // the app asks whether to leave this room for that one, and the user says OK
        assertTrue(FakeApi.await(() -> ShadowDialog.getLatestDialog() instanceof CommDialog && ShadowDialog.getLatestDialog().isShowing()));
        View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        PhoneScreen.layOut(ask);
        TextView ok = PhoneScreen.shown(ask, "OK");
        for (int under : ((GradientDrawable) ok.getBackground()).getColors()) { // its words read all along it
            assertTrue(ColorUtils.calculateContrast(ok.getCurrentTextColor(), under) >= 3);
        }
        LiveRoomTestKit.tap(ok);
        assertTrue(FakeApi.await(() -> FakeApi.request("\"lid\":778") != null)); // the room enters Bella's live
        assertEquals(2003L, ((Anchor) room.getIntent().getParcelableExtra(LivePlayActivity.ANCHOR)).getUserBase().getUid());
    }

    /**
     * In the room, the function row's More opens the tools page; its wish list (the page's link) asks the
     * server for the wishes and shows the wish-list dialog, whose page loads.
     */
    @Test
    public void moreThenWishListShowsTheWishListDialog() throws InterruptedException {
        FakeApi.ok("/live/liveresource/list/v2", "[{\"id\":1,\"name\":\"More\",\"url\":\"more\"}]");
        FakeApi.ok("/anchor/wish/listAnchorWish", "{\"enable\":true,\"max\":3,\"wishListVoList\":[{\"gid\":1,\"giftName\":\"Rose\",\"amount\":10}]}");
        LivePlayActivity room = LiveRoomTestKit.enterRoomFromLiveTab();
        RecyclerView[] row = new RecyclerView[1];
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(room.getWindow().getDecorView());
            row[0] = room.findViewById(R.id.rvFunctionList);
            return row[0] != null && row[0].getChildCount() == 1 && PhoneScreen.onScreen(row[0].getChildAt(0));
        }));
        LiveRoomTestKit.tap(row[0].getChildAt(0));
        AnchorUserMoreWebLayout[] more = new AnchorUserMoreWebLayout[1];
        assertTrue(FakeApi.await(() -> (more[0] = find(room.getWindow().getDecorView(), AnchorUserMoreWebLayout.class)) != null
                && more[0].isShown()));
        WebView page = more[0].findViewById(R.id.webView);
        // the user touches the page's wish list, whose link the page opens
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "popolive://livetool?tooltype=wish_list");
        assertTrue(FakeApi.await(() -> FakeApi.request("/anchor/wish/listAnchorWish") != null));
        assertTrue(FakeApi.await(() -> shown(room, HostToChallengeDialog.class)));
        WebView wishes = dialogOf(room, HostToChallengeDialog.class).getDialog().findViewById(R.id.webView);
        assertTrue(shadowOf(wishes).getLastLoadedUrl(), shadowOf(wishes).getLastLoadedUrl().startsWith(UrlConfig.getHostToChallenge()));
    }

    /** The first view of this kind under root, or null. */
    private static <T extends View> T find(View root, Class<T> kind) {
        if (kind.isInstance(root)) {
            return kind.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), kind);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The room's dialog of this kind that shows, or null. */
    private static DialogFragment dialogOf(LivePlayActivity room, Class<? extends DialogFragment> kind) {
        for (Fragment page : room.getSupportFragmentManager().getFragments()) {
            for (Fragment dialog : page.getChildFragmentManager().getFragments()) {
                if (kind.isInstance(dialog) && ((DialogFragment) dialog).getDialog() != null
                        && ((DialogFragment) dialog).getDialog().isShowing()) {
                    return (DialogFragment) dialog;
                }
            }
        }
        return null;
    }

    /**
     * Through the IM broker: a PK invite adds its row to the room's chat; a touch on the row opens the page its popoUrl names.
     * The row's words read at 3:1 or more on what lies under them.
     */
    @Test
    public void aTouchOnAPkInviteRowOpensThePageItsUrlNames() throws Exception {
        View screen = enterWithIm();
        publish("LIVE_PK_INVITED", "{\"pkId\":5,\"text\":\"Zoe invites Anna to a PK\",\"contentStyle\":{},\"user\":{\"uid\":2003,\"name\":\"Zoe\"},"
                + "\"popoUrl\":\"popolive://webview?url=https%3A%2F%2Fpk.example%2Finvite\"}");
        RecyclerView chat = screen.findViewById(R.id.livePubRv);
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(screen);
            return ScreenTexts.rowShowing(chat, "Zoe invites Anna to a PK") != null;
        }));
        LivePlayActivity room = os.imlive.main.FloatingApplication.getInstance().getActivity(LivePlayActivity.class);
        while (shadowOf(room).getNextStartedActivity() != null) {
            // what the room started by itself
        }
        View row = ScreenTexts.rowShowing(chat, "Zoe invites Anna to a PK");
        assertTrue(PhoneScreen.contrast(ScreenTexts.find(row, "Zoe invites Anna to a PK"), screen) >= 3);

        LiveRoomTestKit.tap(row);

        Intent page = shadowOf(room).getNextStartedActivity();
        assertTrue(String.valueOf(page), page != null && String.valueOf(page.getExtras()).contains("pk.example/invite"));
    }

    /**
     * Through the IM broker: after a chat message on a red bubble, the plain chat messages that follow show on no bubble,
     * the rows that took over the bubble's row too.
     */
    @Test
    public void plainChatRowsAfterABubbledOneShowNoBubble() throws Exception {
        View screen = enterWithIm();
        RecyclerView chat = screen.findViewById(R.id.livePubRv);
        publish("LIVE_CHAT", "{\"text\":\"Red bubble\",\"user\":{\"uid\":2003,\"name\":\"Zoe\"},\"contentStyle\":{\"bgConfig\":"
                + "{\"bgUrl\":\"\",\"high\":0,\"width\":0,\"bgColor\":\"[\\\"#FFFF0000\\\",\\\"#FFFF0000\\\"]\",\"uprightInner\":4,"
                + "\"broadInner\":8,\"borderSize\":0,\"borderColor\":\"#00000000\"}}}");
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(screen);
            View row = ScreenTexts.rowShowing(chat, "Red bubble");
            return row != null && row.findViewById(R.id.clContentPubCommon).getBackground() instanceof GradientDrawable;
        }));
        for (int i = 1; i <= 20; i++) {
            String text = "Plain " + i;
            publish("LIVE_CHAT", "{\"text\":\"" + text + "\",\"user\":{\"uid\":2003,\"name\":\"Zoe\"},\"contentStyle\":{}}");
            assertTrue(FakeApi.await(() -> {
                PhoneScreen.drawFrame(screen);
                return ScreenTexts.rowShowing(chat, text) != null;
            }));
            for (int r = 0; r < chat.getChildCount(); r++) {
                View row = chat.getChildAt(r);
                if (!ScreenTexts.shows(row, "Red bubble")) {
                    assertEquals(text, null, row.findViewById(R.id.clContentPubCommon).getBackground());
                }
            }
        }
    }

    /**
     * Through the IM broker: the chat bar's input shows the room's last two messages as the room's list does, each
     * message's link words once.
     */
    @Test
    public void theChatBarsInputShowsTheLastMessagesAsTheRoomDoes() throws Exception {
        View screen = enterWithIm();
        RecyclerView chat = screen.findViewById(R.id.livePubRv);
        for (int i = 1; i <= 3; i++) {
            publish("LIVE_CHAT", "{\"text\":\"x\",\"user\":{\"uid\":2003,\"name\":\"Zoe\"},"
                    + "\"contentStyle\":{\"text\":\"Hello " + i + "\",\"jumpText\":\"[Join]\"}}");
        }
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(screen);
            return ScreenTexts.rowShowing(chat, "Hello 3[Join]") != null;
        }));
        LivePlayActivity room = os.imlive.main.FloatingApplication.getInstance().getActivity(LivePlayActivity.class);
        LiveRoomTestKit.tap(room.findViewById(R.id.clMoreTab));
        assertTrue(FakeApi.await(() -> shown(room, SendLiveMsgDialog.class)));
        View input = dialogOf(room, SendLiveMsgDialog.class).getDialog().getWindow().getDecorView();
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(input);
            return ScreenTexts.shows(input, "Hello 3[Join]");
        }));
        assertTrue(ScreenTexts.shows(input, "Hello 2[Join]"));
    }

    /** An anchor's upgrade to level 5, as the server sends it in an activity slide's payload. */
    public static final String UPGRADE = "{\"activityType\":\"ANCHOR_UPGRADE\",\"text\":\"Anna reached level 5\","
            + "\"expandJson\":\"{\\\"anchorLevel\\\":5}\"}";

    /** Through the IM broker: with the rolling switch on, a PK rank shows its place in the room's rank banner. */
    @Test
    public void aPkRankShowsItsPlace() throws Exception {
        FakeApi.ok("/live/rolling/switch", "{\"cooperateRank\":false,\"pkRank\":true}");
        View screen = enterWithIm();
        assertTrue(FakeApi.await(() -> FakeApi.request("/live/rolling/switch") != null));
        publish("LIVE_PK_RANK", "{\"index\":2}");
        assertTrue(PhoneScreen.comesToShow(screen, "第2名"));
    }

    /** Through the IM broker: an activity banner's picture and the activity rank chip's name and line show in the room. */
    @Test
    public void anActivityBannerAndTheRankChipShowTheirContent() throws Exception {
        View screen = enterWithIm();
        publish("ACTIVITY_BANNER_POP_UP", "{\"show\":true,\"type\":1,\"info\":{\"imgUrl\":\"http://x/a.png\"}}");
        publish("MODULE_BANNER_PUSH", "{\"location\":1,\"type\":1,\"info\":{\"actName\":\"Star Race\",\"desc\":\"Top 3\"}}");
        assertTrue(PhoneScreen.comesToShow(screen, "Star Race") && PhoneScreen.comesToShow(screen, "Top 3"));
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(screen); // the banner's pager adds its pages when laid out
            ViewGroup page = screen.findViewById(R.id.frameIn);
            return page != null && page.getChildCount() == 1 && page.getChildAt(0) instanceof ImageView
                    && PhoneScreen.onScreen(page.getChildAt(0));
        }));
    }

    /** Through the IM broker: an anchor's level-up opens the level-up dialog, which shows the anchor's and the MVP's names, the level and its 2 stars in a row. */
    @Test
    public void anAnchorsLevelUpShowsTheLevelUpDialogWithItsNames() throws Exception {
        enterWithIm();
        publish("LIVE_ANCHOR_UPGRADE", "{\"anchorUid\":2002,\"anchorName\":\"Anna\",\"level\":4,\"levelName\":\"Gold 4\","
                + "\"mvpName\":\"Bob\",\"starNum\":2}");
        assertTrue(FakeApi.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.actv_anchor_name) != null));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(PhoneScreen.comesToShow(dialog, "Anna"));
        assertTrue(PhoneScreen.shown(dialog, "Bob") != null && PhoneScreen.shown(dialog, "Gold 4") != null);
        View star1 = dialog.findViewById(R.id.aciv_star_2_1), star2 = dialog.findViewById(R.id.aciv_star_2_2);
        assertTrue(PhoneScreen.onScreen(star2) && star1.getTop() == star2.getTop() && star1.getRight() <= star2.getLeft());
    }

    /**
     * Through the IM broker: the mixed fight's result, MVP, critical moment, volume and end, each as the server
     * sends it, reach the room's cross-room PK view; the room takes them and goes on (a float sent after them shows).
     */
    @Test
    public void theRoomTakesTheMixedFightsUpdatesAndGoesOn() throws Exception {
        List<Throwable> uncaught = new CopyOnWriteArrayList<>();
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler before = main.getUncaughtExceptionHandler();
        main.setUncaughtExceptionHandler((t, e) -> uncaught.add(e)); // what would end the app on a phone
        try {
            View screen = enterWithIm();
            publish("MIX_MODULE_FIGHT_RESULT", "{\"pkId\":\"p1\",\"result\":1,\"selfScore\":90,\"targetScore\":40,"
                    + "\"selfFightGrade\":{\"streakIcon\":\"http://x/s.png\"},\"killFlag\":false}");
            publish("MIX_MODULE_FIGHT_MVP", "{\"mvpUser\":{\"appUserInfoMsg\":{\"uid\":43,\"name\":\"Dave\"}},\"mvpText\":\"Dave is MVP\"}");
            publish("MIX_MODULE_FIGHT_CRITICAL_MOMENT", "{\"enterCriticalMoment\":true,\"remainSecond\":10,\"text\":\"Last 10 s\"}");
            publish("APP_USER_VOLUME_NOTICE", "{\"module\":\"MIX_MODULE_FIGHT\",\"unModuleId\":5,\"targetUuid\":2002,\"volume\":0}");
            publish("MIX_MODULE_FIGHT_END", "{\"pkId\":\"p1\",\"text\":\"The fight is over\"}");
            publish("LIVE_GUARD_BUY_SLIDE", "{\"guardCode\":1000,\"text\":\"Bob guards Anna for a year\"}");
            assertTrue(PhoneScreen.comesToShow(screen, "Bob guards Anna for a year"));
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            assertTrue(uncaught.toString(), uncaught.isEmpty());
            assertTrue(screen.isAttachedToWindow());
        } finally {
            main.setUncaughtExceptionHandler(before);
        }
    }

    /**
     * In a video room entered during a module fight, the fight's start asks for its board once, its MVP
     * shows on the PK view and the other side's host becomes the one the update names (Mia, not the board's Kim).
     */
    @Test
    public void theMixedFightsStartMvpAndTheOtherSidesHostReachTheRoomsPkViewOnce() throws Exception {
        FakeApi.ok("/module/fight/board", "{\"period\":1,\"remainSecond\":200,\"selfModuleType\":\"LIVE\",\"selfUnModuleId\":2002,"
                + "\"targetModuleType\":\"LIVE\",\"targetUnModuleId\":2003,\"targetManagerInfo\":{\"uid\":3003,\"nickname\":\"Kim\"},"
                + "\"selfFightAnchor\":{\"userInfo\":{\"uid\":2002,\"name\":\"Anna\"}},\"targetFightAnchor\":{\"userInfo\":{\"uid\":2003,\"name\":\"Zoe\"}}}");
        View screen = enterWithIm(",\"duringModuleFight\":true,\"agoraChannelToken\":{\"channel\":\"l777\",\"token\":\"t\",\"username\":\"10001\"}");
        View pk = screen.findViewById(R.id.viewCrossPk);
        assertTrue(FakeApi.await(() -> "Kim".equals(otherSidesHost())));
        long boards = boards();
        publish("MIX_MODULE_FIGHT_BEGIN", "{\"pkId\":\"p2\",\"period\":1,\"remainSecond\":200}");
        assertTrue(FakeApi.await(() -> boards() > boards && FakeApi.answered()));
        publish("MIX_MODULE_FIGHT_MVP", "{\"mvpUser\":{\"appUserInfoMsg\":{\"uid\":43,\"name\":\"Dave\"}},\"mvpText\":\"Dave is MVP\"}");
        assertTrue(PhoneScreen.comesToShow(screen, "Dave") && PhoneScreen.shown(pk, "Dave") != null);
        publish("MIX_MODULE_FIGHT_TARGET_MANAGER", "{\"managerInfo\":{\"uid\":3004,\"nickname\":\"Mia\"}}");
        assertTrue(FakeApi.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return "Mia".equals(otherSidesHost());
        }));
        assertEquals(boards + 1, boards());
        // the kill moment and the result leave the timer and both scores inside the PK area of the video
        publish("MIX_MODULE_FIGHT_CRITICAL_MOMENT", "{\"enterCriticalMoment\":true,\"remainSecond\":10,\"text\":\"Last 10 s\"}");
        publish("MIX_MODULE_FIGHT_SCORE", "{\"selfScore\":640,\"targetScore\":500}");
        publish("MIX_MODULE_FIGHT_KILL_MOMENT", "{\"killMomentStatus\":2,\"triggerKillMomentValue\":500}");
        assertTrue(PhoneScreen.comesToShow(screen, "领先500可激活斩杀"));
        assertTrue(inPkArea(pk, "Last 10 s") && inPkArea(pk, "640") && inPkArea(pk, "500"));
        publish("MIX_MODULE_FIGHT_RESULT", "{\"pkId\":\"p2\",\"result\":1,\"selfScore\":900,\"targetScore\":400}");
        assertTrue(PhoneScreen.comesToShow(screen, "900"));
        TextView timer = pk.findViewById(R.id.actv_timer);
        assertTrue(inPkArea(pk, timer.getText().toString()) && inPkArea(pk, "900") && inPkArea(pk, "400"));
    }

    /** True when the PK view shows the text whole inside the video's PK area (the view's parent). */
    private static boolean inPkArea(View pk, String text) {
        TextView shown = PhoneScreen.shown(pk, text);
        return shown != null && PhoneScreen.within(shown, (View) pk.getParent());
    }

    private static long boards() {
        return FakeApi.requestCount("/module/fight/board");
    }

    private static String otherSidesHost() {
        os.imlive.main.data.model.LinkVoiceWindow host = os.imlive.main.ui.live.manager.LiveLinkerManager.Companion.getInstance()
                .getLinkVoiceTargetManager();
        return host == null ? null : host.getNickname();
    }

    private static final String TOPIC = new LiveBroadcastTopic(2002L).getLiteral();

    /** Enters the room from the Live tab with the IM on line (the user's own level known) and returns the room's screen. */
    private static View enterWithIm() throws Exception {
        return enterWithIm("");
    }

    private static View enterWithIm(String infoMore) throws Exception {
        ImHost.startBroker();
        ImHost.signIn();
        FakeApi.ok("/user/get/base", "{\"user\":{\"uid\":" + Session.UID + ",\"name\":\"Me\"}}");
        LivePlayActivity room = LiveRoomTestKit.enterRoomFromLiveTab(infoMore);
        assertTrue(FakeApi.await(() -> ImHost.logged(" 0 " + TOPIC)));
        // the room plays a float only once it knows the user's level (the answer of /user/get/base)
        assertTrue(FakeApi.await(() -> FakeApi.request("/user/get/base") != null && FakeApi.answered()));
        return room.getWindow().getDecorView();
    }

    private static void publish(String type, String payload) throws Exception {
        ImHost.publish(TOPIC, "LIVE", type, 2002, payload);
    }

    @After
    public void leaveIm() throws InterruptedException {
        ImHost.leave();
    }

    /** Closes the room's dialog of this kind, as the user does before touching the room again. */
    private static void close(LivePlayActivity room, Class<? extends DialogFragment> kind) {
        for (Fragment page : room.getSupportFragmentManager().getFragments()) {
            for (Fragment dialog : page.getChildFragmentManager().getFragments()) {
                if (kind.isInstance(dialog)) {
                    ((DialogFragment) dialog).dismissAllowingStateLoss();
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** True when the room shows a dialog of this kind over itself. */
    private static boolean shown(LivePlayActivity room, Class<? extends DialogFragment> kind) {
        return dialogOf(room, kind) != null;
    }

    @Test
    public void theRoomAsksForItsLiveInfoByLiveId() {
        Anchor anchor = new Gson().fromJson(LiveRoomTestKit.ANCHOR, Anchor.class);
        Intent intent = LivePlayActivity.newIntent(RuntimeEnvironment.getApplication(), anchor);

        LivePlayActivity room = Robolectric.buildActivity(LivePlayActivity.class, intent).setup().get();

        assertNotNull(room);
        assertTrue(FakeApi.await(() -> FakeApi.request("/live/info") != null));
        assertTrue(FakeApi.request("/live/info").contains("777"));
    }
}
