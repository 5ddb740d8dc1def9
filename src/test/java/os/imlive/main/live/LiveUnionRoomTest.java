package os.imlive.main.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;

import os.imlive.main.AppTestRunner;
import os.imlive.main.FakeApi;
import os.imlive.server.ApiServer;
import os.imlive.main.ImHost;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.data.im.topic.ulive.ULiveBroadcastTopic;
import os.imlive.main.msg.ScreenTexts;
import os.imlive.main.msg.ImMessageTest;
import os.imlive.main.show.LiveListTest;
import os.imlive.main.show.PhoneScreen;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.live.activity.LiveUnionActivity;
import os.imlive.main.ui.live.dialog.QueueMICSendGiftDialog;
import os.imlive.main.ui.live.dialog.ULiveSendLiveMsgDialog;
import os.imlive.main.ui.live.dialog.UnionPKResultScuffleDialog;
import os.imlive.main.ui.live.dialog.UserLianMaiDialog;

/** Job: entering a union room by its link, its anchor and linked seats inside the screen, and asking for the mic. */
@RunWith(AppTestRunner.class)
public class LiveUnionRoomTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @Test
    public void aRoomWithImageAndWebBannersEnteredFromTheHotListShowsThem() {
        FakeApi.ok("/unionlive/info", "{\"live\":{\"lid\":888},\"onlineUid\":2002,"
                + "\"token\":{\"channel\":\"u888\",\"token\":\"t\",\"username\":\"10001\"}}");
        FakeApi.ok("/unionlive/entry", "{\"live\":{\"lid\":888},\"liveUser\":{\"user\":{\"uid\":2002}},"
                + "\"bannerList\":[{\"imgUrl\":\"http://x/a.png\"}],\"webViewBannerList\":[{\"miniviewUrl\":\"http://x/b.html\"}]}");
        FakeApi.ok("/live/liveAdvertisement", "[{\"type\":3}]");
        ImHost.online();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = LiveListTest.openHotList(main, "{\"liveList\":["
                + "{\"live\":{\"lid\":888,\"uid\":2002,\"title\":\"Union\",\"type\":2},\"user\":{\"uid\":2002,\"name\":\"Anna\"}},"
                + "{\"live\":{\"lid\":6,\"uid\":8,\"title\":\"Night Songs\",\"type\":1},\"user\":{\"uid\":8,\"name\":\"Eve\"}}]}");
        Intent next = LiveListTest.tap(main, ScreenTexts.rowShowing(list, "Union"));
        LiveUnionActivity room = Robolectric.buildActivity(LiveUnionActivity.class, next).setup().get();

        View web = room.findViewById(R.id.live_banner_web_view);
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(room.getWindow().getDecorView()); // the banner pager adds its pages when laid out
            return room.findViewById(R.id.live_banner).isShown() && web.isShown() && web.findViewById(R.id.webView) != null;
        }));
        assertTrue(web.findViewById(R.id.webView).isShown());
    }

    @Test
    public void theLinkEntersTheRoomWhichShowsItsAnchorAndSeatsAndSendsTheMicRequest() {
        FakeApi.ok("/unionlive/info", "{\"live\":{\"lid\":888,\"title\":\"Union\"},\"onlineUid\":2002,"
                + "\"token\":{\"channel\":\"u888\",\"token\":\"t\",\"username\":\"10001\"}}");
        FakeApi.ok("/unionlive/entry", "{\"live\":{\"lid\":888,\"title\":\"Union\"},"
                + "\"liveUser\":{\"user\":{\"uid\":2002,\"name\":\"Anna\"}},\"webViewBannerList\":[]}");
        FakeApi.ok("/unionlive/voice/call/user/list", "{\"callNum\":1,\"callUserInfoList\":"
                + "[{\"userInfo\":{\"uid\":3003,\"name\":\"Bob\"}}]}");
        FakeApi.ok("/unionlive/resource/list/resource", "[{\"id\":1,\"name\":\"连麦\",\"url\":\"mike\"}]");
        FakeApi.ok("/unionlive/voice/apply/voice/call", "{\"channel\":\"u888\",\"token\":\"t\",\"username\":\"10001\"}");
        MainActivity from = Robolectric.buildActivity(MainActivity.class).setup().get();

        PageRouter.jump(from, "popolive://ulive?unliveid=888");

        assertTrue(FakeApi.await(() -> shadowOf(from).peekNextStartedActivity() != null));
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(LiveUnionActivity.class.getName(), next.getComponent().getClassName());
        LiveUnionActivity room = Robolectric.buildActivity(LiveUnionActivity.class, next).setup().get();
        assertTrue(FakeApi.await(() -> FakeApi.request("/unionlive/entry") != null));
        assertTrue(FakeApi.request("/unionlive/entry").contains("\"lid\":888"));
        TextView anchor = room.findViewById(R.id.live_name_tv);
        assertTrue(FakeApi.await(() -> "Anna".contentEquals(anchor.getText())));
        RecyclerView seats = room.findViewById(R.id.rv_link_voice_self);
        assertTrue(FakeApi.await(() -> seats.getAdapter() != null && seats.getAdapter().getItemCount() == 1));
        assertEquals(View.VISIBLE, seats.getVisibility());
        // the compact seat shows the linked user's avatar (its name is hidden by design)
        View seat = LiveRoomTestKit.row(seats, 0);
        assertNotNull(seat);
        assertEquals(View.VISIBLE, seat.findViewById(R.id.iv_head).getVisibility());

        View mic = LiveRoomTestKit.row(room.findViewById(R.id.rv_function_list), 0);
        assertNotNull(mic);
        mic.performClick();
        assertTrue(FakeApi.await(() -> dialog(room) != null && dialog(room).getDialog() != null));
        dialog(room).getDialog().findViewById(R.id.startLianMaiTv).performClick();
        assertTrue(FakeApi.await(() -> FakeApi.request("/unionlive/voice/apply/voice/call") != null));
        assertTrue(FakeApi.request("/unionlive/voice/apply/voice/call").contains("\"lid\":888"));
    }

    @Test
    public void theRoomShowsItsSeatsChatListAndFunctionRowInsideTheScreenAndTheMicFunctionOpensTheMicDialog() throws InterruptedException {
        LiveUnionActivity room = enter(false);
        RecyclerView seats = room.findViewById(R.id.rv_link_voice_self);
        RecyclerView functions = room.findViewById(R.id.rv_function_list);
        assertTrue(PhoneScreen.wholeOnScreen(room.findViewById(R.id.live_pub_rv)));
        assertEquals(2, seats.getChildCount());
        assertTrue(PhoneScreen.wholeOnScreen(seats.getChildAt(0)) && PhoneScreen.wholeOnScreen(seats.getChildAt(1)));
        assertEquals(2, functions.getChildCount());
        View mic = functions.getChildAt(0);
        assertTrue(PhoneScreen.wholeOnScreen(mic) && PhoneScreen.wholeOnScreen(functions.getChildAt(1)) && functions.getChildAt(1).getLeft() >= mic.getRight());
        assertTrue(PhoneScreen.wholeOnScreen(room.findViewById(R.id.acivSendGiftClear))); // 停止连送
        mic.performClick();
        assertTrue(FakeApi.await(() -> dialog(room) != null && dialog(room).getDialog() != null));
        dialog(room).dismiss();
        LiveRoomTestKit.tap(room.findViewById(R.id.tv_chat_input)); // 说点什么, in the bottom bar, opens the input
        assertTrue(FakeApi.await(() -> dialog(room, "liveMsgDialog") instanceof ULiveSendLiveMsgDialog && dialog(room, "liveMsgDialog").getDialog() != null));
        // the input reads one 发送, and that one sends: what was typed goes and the field empties
        View input = dialog(room, "liveMsgDialog").getDialog().getWindow().getDecorView();
        PhoneScreen.layOut(input);
        assertEquals(PhoneScreen.reads(input).toString(), 1, Collections.frequency(PhoneScreen.reads(input), "发送"));
        EditText field = input.findViewById(R.id.mInputEdt);
        field.setText("hi all");
        LiveRoomTestKit.tap(PhoneScreen.shown(input, "发送"));
        assertTrue(FakeApi.await(() -> field.getText().length() == 0));
    }

    /** On a phone's screen a touch on a linked seat opens the user's card, its buttons on the screen; its close closes it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aSeatsCardShowsItsButtonsAndItsCloseClosesIt() throws InterruptedException {
        FakeApi.ok("/unionlive/user/cardInfo", "{\"user\":{\"uid\":3003,\"name\":\"Gina\",\"gender\":\"female\"},"
                + "\"detail\":{\"age\":22},\"relation\":{},\"fansCount\":5,\"followCount\":6}");
        LiveUnionActivity room = enter(false);
        RecyclerView seats = room.findViewById(R.id.rv_link_voice_self);
        Thread.sleep(350); // a user's touch comes a moment after the room opens
        PhoneScreen.touch(seats.getChildAt(0));
        assertTrue(FakeApi.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.acivClose) != null));
        Dialog card = ShadowDialog.getLatestDialog();
        View window = card.getWindow().getDecorView();
        assertTrue(FakeApi.await(() -> PhoneScreen.texts(window).stream().anyMatch(t -> t.contains("Gina"))));
        assertTrue(FakeApi.request("/unionlive/user/cardInfo").contains("3003"));
        PhoneScreen.layOut(window);
        for (int id : new int[]{R.id.profile_tv_follow, R.id.profile_active_tv_contact, R.id.profile_active_tv_chat, R.id.acivClose}) {
            assertTrue(window.getResources().getResourceEntryName(id), PhoneScreen.onScreen(window.findViewById(id)));
        }
        Thread.sleep(350);
        PhoneScreen.touch(window.findViewById(R.id.acivClose));
        assertTrue(FakeApi.await(() -> !card.isShowing()));
    }

    /**
     * The room's first touch on 观众 opens the audience list, a panel at the screen's foot with its
     * one row of tabs and their counts above the page; a touch on an audience avatar opens that user's card.
     */
    @Test
    public void theFirstTouchOnTheAudienceOpensTheListWhoseAvatarOpensTheCard() throws InterruptedException {
        FakeApi.ok("/unionlive/listAudiences", "{\"count\":2,\"userInfoList\":[{\"uid\":4004,\"name\":\"Carl\",\"gender\":\"male\"},"
                + "{\"uid\":4005,\"name\":\"Dora\",\"gender\":\"female\"}]}");
        FakeApi.ok("/unionlive/listNobleInfo", "{\"count\":1,\"userInfoList\":[{\"uid\":4006,\"name\":\"Vic\",\"gender\":\"male\"}]}");
        FakeApi.ok("/unionlive/listAdminInfo", "{\"count\":0,\"userInfoList\":[]}");
        FakeApi.ok("/unionlive/user/cardInfo", "{\"user\":{\"uid\":4005,\"name\":\"Dora\",\"gender\":\"female\"},"
                + "\"detail\":{\"age\":21},\"relation\":{},\"fansCount\":3,\"followCount\":4}");
        LiveUnionActivity room = enter(false);
        Thread.sleep(350); // a user's touch comes a moment after the room opens
        PhoneScreen.touch(room.findViewById(R.id.iv_audience));
        assertTrue(FakeApi.await(() -> dialog(room, "unionAudiencelistDialog") != null && dialog(room, "unionAudiencelistDialog").getDialog() != null
                && dialog(room, "unionAudiencelistDialog").getDialog().isShowing()));
        Dialog list = dialog(room, "unionAudiencelistDialog").getDialog();
        View sheet = list.getWindow().getDecorView();
        TextView viewers = sheet.findViewById(R.id.tv_recently_active_num);
        TextView nobles = sheet.findViewById(R.id.tv_shang_mai_application_num);
        assertTrue(FakeApi.await(() -> "(2)".contentEquals(viewers.getText()) && "(1)".contentEquals(nobles.getText())));
        assertTrue(FakeApi.request("/unionlive/listAudiences").contains("888"));
        RecyclerView active = sheet.findViewById(R.id.audience_rv_audience);
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(sheet);
            return ScreenTexts.rowShowing(active, "Dora") != null;
        }));
        // the tabs lie in one row above the page, each with its count
        View page = sheet.findViewById(R.id.vpr_pager);
        for (int id : new int[]{R.id.tv_recently_active, R.id.tv_recently_active_num, R.id.tv_shang_mai_application,
                R.id.tv_shang_mai_application_num, R.id.tv_lian_mai_administration, R.id.tv_lian_mai_administration_num}) {
            View tab = sheet.findViewById(id);
            assertTrue(tab.getResources().getResourceEntryName(id), PhoneScreen.wholeOnScreen(tab) && !PhoneScreen.under(tab, viewers) && PhoneScreen.under(page, tab));
        }
        PhoneScreen.touch(ScreenTexts.rowShowing(active, "Dora").findViewById(R.id.img_avatar));
        assertTrue(FakeApi.await(() -> FakeApi.request("/unionlive/user/cardInfo") != null));
        assertTrue(FakeApi.request("/unionlive/user/cardInfo").contains("4005"));
        assertTrue(FakeApi.await(() -> ShadowDialog.getLatestDialog() != list && ShadowDialog.getLatestDialog().isShowing()
                && PhoneScreen.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).stream().anyMatch(t -> t.contains("Dora"))));
    }

    @Test
    public void inAMixedFightTheChatAndFunctionRowStayInsideTheScreen() {
        LiveUnionActivity room = enter(true);
        assertTrue(PhoneScreen.wholeOnScreen(room.findViewById(R.id.live_pub_rv)) && PhoneScreen.wholeOnScreen(room.findViewById(R.id.rv_function_list)));
    }

    @Test
    public void aRoomEnteredDuringAFightShowsTheBoardItAsksForWithItsOwnId() throws Exception {
        ImHost.startBroker();
        try {
            ImHost.signIn();
            FakeApi.ok("/module/fight/board", BOARD);
            // the fight's start banner shows both names for 2.5 s of the room's time, which runs on with
            // each frame drawn: the user looks at the room as it opens, not after its lists have loaded
            LiveUnionActivity room = open(true, "");
            View fight = room.findViewById(R.id.view_cross_pk);
            assertTrue(FakeApi.await(() -> fightShows(room, fight)));
            String asked = FakeApi.request("/module/fight/board");
            assertTrue(asked, asked.contains("\"module\":\"ULIVE\"") && asked.contains("\"unModuleId\":888"));
        } finally {
            ImHost.signOut();
            ImHost.stopBroker();
        }
    }

    @Test
    public void aRoomNotYetFightingShowsTheFightWhenItsStartComesThroughTheBroker() throws Exception {
        ImHost.startBroker();
        try {
            ImHost.signIn();
            FakeApi.ok("/module/fight/board", BOARD);
            LiveUnionActivity room = enter(false);
            View fight = room.findViewById(R.id.view_cross_pk);
            assertEquals(View.GONE, fight.getVisibility());
            String topic = new ULiveBroadcastTopic(888L).getLiteral();
            assertTrue(FakeApi.await(() -> ImHost.logged(" 0 " + topic)));
            MqttClient server = ImHost.server();
            server.publish(topic, ("{\"action\":\"ULIVE\",\"data\":{\"payloadType\":\"MIX_MODULE_FIGHT_BEGIN\",\"valid\":1,\"msgId\":9301,"
                    + "\"liveUid\":888,\"unRoomId\":888,\"time\":" + System.currentTimeMillis() + ",\"payload\":{\"period\":1,\"remainSecond\":200,"
                    + "\"selfModuleType\":\"ULIVE\",\"selfUnModuleId\":888,\"targetModuleType\":\"ULIVE\",\"targetUnModuleId\":889}}}")
                    .getBytes(StandardCharsets.UTF_8), 0, false);
            server.disconnect();
            assertTrue(FakeApi.await(() -> fightShows(room, fight)));
            String asked = FakeApi.request("/module/fight/board");
            assertTrue(asked, asked.contains("\"module\":\"ULIVE\"") && asked.contains("\"unModuleId\":888"));
        } finally {
            ImHost.signOut();
            ImHost.stopBroker();
        }
    }

    /** Through the IM broker: a mixed fight's result shows on the phone's screen; a touch on its close closes it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aFightsResultShowsAndItsCloseClosesIt() throws Exception {
        ImHost.startBroker();
        try {
            ImHost.signIn();
            LiveUnionActivity room = enter(false);
            String topic = new ULiveBroadcastTopic(888L).getLiteral();
            assertTrue(FakeApi.await(() -> ImHost.logged(" 0 " + topic)));
            MqttClient server = ImHost.server();
            server.publish(topic, ("{\"action\":\"ULIVE\",\"data\":{\"payloadType\":\"MIX_SCUFFLE_RESULT\",\"valid\":1,\"msgId\":9302,"
                    + "\"liveUid\":888,\"unRoomId\":888,\"time\":" + System.currentTimeMillis() + ",\"payload\":{\"remainSecond\":60,"
                    + "\"anchorRanks\":[{\"score\":300,\"point\":3,\"user\":{\"uid\":2002,\"name\":\"Anna\"}},"
                    + "{\"score\":100,\"point\":1,\"user\":{\"uid\":2003,\"name\":\"Bea\"}}],"
                    + "\"userRanks\":[{\"score\":50,\"user\":{\"uid\":3003,\"name\":\"Gina\"}}]}}}")
                    .getBytes(StandardCharsets.UTF_8), 0, false);
            server.disconnect();
            // the room's fight view takes the result a moment (100 ms) after it comes
            assertTrue(FakeApi.await(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && ShadowDialog.getLatestDialog().findViewById(R.id.rv_contribution) != null;
            }));
            Dialog result = ShadowDialog.getLatestDialog();
            View window = result.getWindow().getDecorView();
            PhoneScreen.layOut(window);
            assertTrue(PhoneScreen.onScreen(window.findViewById(R.id.actv_close)));
            PhoneScreen.touch(window.findViewById(R.id.aciv_close));
            assertTrue(FakeApi.await(() -> !result.isShowing()));
        } finally {
            ImHost.signOut();
            ImHost.stopBroker();
        }
    }

    /** Through the IM broker: an anchor's upgrade float (level 5) shows its text in the room. */
    @Test
    public void anAnchorUpgradeFloatShowsItsText() throws Exception {
        ImHost.startBroker();
        try {
            ImHost.signIn();
            FakeApi.ok("/user/get/base", "{\"user\":{\"uid\":" + Session.UID + ",\"name\":\"Me\"}}");
            LiveUnionActivity room = enter(false);
            String topic = new ULiveBroadcastTopic(888L).getLiteral();
            assertTrue(FakeApi.await(() -> ImHost.logged(" 0 " + topic)));
            // the room plays a float only once it knows the user's level (the answer of /user/get/base)
            assertTrue(FakeApi.await(() -> FakeApi.request("/user/get/base") != null && FakeApi.answered()));
            ImHost.publish(topic, "ULIVE", "APP_ACTIVITY_SLIDE", 888, LivePlayTest.UPGRADE);
            assertTrue(PhoneScreen.comesToShow(room.getWindow().getDecorView(), "Anna reached level 5"));
        } finally {
            ImHost.signOut();
            ImHost.stopBroker();
        }
    }

    /** Through the IM broker: a slide (ULIVE_SLIDE) shows its banner with its text in the room. */
    @Test
    public void aSlideShowsItsBannerWithItsText() throws Exception {
        ImHost.startBroker();
        try {
            ImHost.signIn();
            FakeApi.ok("/user/get/base", "{\"user\":{\"uid\":" + Session.UID + ",\"name\":\"Me\"}}");
            LiveUnionActivity room = enter(false);
            String topic = new ULiveBroadcastTopic(888L).getLiteral();
            assertTrue(FakeApi.await(() -> ImHost.logged(" 0 " + topic)));
            assertTrue(FakeApi.await(() -> FakeApi.request("/user/get/base") != null && FakeApi.answered()));
            ImHost.publish(topic, "ULIVE", "ULIVE_SLIDE", 888, "{\"text\":\"Bob opened a noble seat\",\"head\":\"http://x/h.png\"}");
            assertTrue(PhoneScreen.comesToShow(room.getWindow().getDecorView(), "Bob opened a noble seat"));
        } finally {
            ImHost.signOut();
            ImHost.stopBroker();
        }
    }

    /** Through the IM broker: a 500B gift (ULIVE_GIFT_500B) shows its banner, a VIP 500B gift its multiple. */
    @Test
    public void a500BGiftShowsItsBannerAndAVip500BGiftItsMultiple() throws Exception {
        ImHost.startBroker();
        try {
            ImHost.signIn();
            FakeApi.ok("/user/get/base", "{\"user\":{\"uid\":" + Session.UID + ",\"name\":\"Me\"}}");
            // entered from the Live tab's card, as a viewer (the room knows its anchor)
            LiveUnionActivity room = enterFromLiveTab();
            String topic = new ULiveBroadcastTopic(888L).getLiteral();
            assertTrue(FakeApi.await(() -> ImHost.logged(" 0 " + topic)));
            assertTrue(FakeApi.await(() -> FakeApi.request("/user/get/base") != null && FakeApi.answered()));
            String gift = "{\"user\":{\"uid\":3005,\"name\":\"Bob\"},\"name\":\"Rose\",\"multiple\":500,\"count\":1,\"popoUrl\":\"\"}";
            ImHost.publish(topic, "ULIVE", "ULIVE_GIFT_500B", 888, gift);
            assertTrue(PhoneScreen.comesToShow(room.getWindow().getDecorView(), "Bob\u00a0送Rose\u00a0中500倍大奖"));
            ImHost.publish(topic, "ULIVE", "ULIVE_GIFT_VIP500B", 888, gift);
            assertTrue(PhoneScreen.comesToShow(room.getWindow().getDecorView(), "500倍"));
        } finally {
            ImHost.signOut();
            ImHost.stopBroker();
        }
    }

    /** Through the IM broker: the activity rank chip and the activity banner each show whole in the room, neither over the other. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theActivityRankChipAndTheActivityBannerEachShowWhole() throws Exception {
        ImHost.startBroker();
        try {
            ImHost.signIn();
            FakeApi.ok("/user/get/base", "{\"user\":{\"uid\":" + Session.UID + ",\"name\":\"Me\"}}");
            LiveUnionActivity room = enter(false);
            String topic = new ULiveBroadcastTopic(888L).getLiteral();
            assertTrue(FakeApi.await(() -> ImHost.logged(" 0 " + topic)));
            ImHost.publish(topic, "ULIVE", "ACTIVITY_BANNER_POP_UP", 888, "{\"show\":true,\"type\":1,\"info\":{\"imgUrl\":\"http://x/a.png\"}}");
            ImHost.publish(topic, "ULIVE", "MODULE_BANNER_PUSH", 888, "{\"location\":1,\"type\":1,\"info\":{\"actName\":\"Star Race\",\"desc\":\"Top 3\"}}");
            View screen = room.getWindow().getDecorView();
            assertTrue(PhoneScreen.comesToShow(screen, "Star Race") && PhoneScreen.comesToShow(screen, "Top 3"));
            assertTrue(FakeApi.await(() -> {
                PhoneScreen.layOut(screen); // the banner's pager adds its pages when laid out
                ViewGroup page = screen.findViewById(R.id.frameIn);
                return page != null && page.getChildCount() == 1 && page.getChildAt(0).isShown();
            }));
            View chip = room.findViewById(R.id.activityRankEntryView);
            View banner = screen.findViewById(R.id.frameIn); // the banner's page, its picture filling it
            android.graphics.Rect chipAt = new android.graphics.Rect();
            android.graphics.Rect bannerAt = new android.graphics.Rect();
            assertTrue(PhoneScreen.wholeOnScreen(chip) && PhoneScreen.wholeOnScreen(banner) && chip.getGlobalVisibleRect(chipAt) && banner.getGlobalVisibleRect(bannerAt));
            assertTrue(chipAt + " " + bannerAt, !android.graphics.Rect.intersects(chipAt, bannerAt));
        } finally {
            ImHost.signOut();
            ImHost.stopBroker();
        }
    }

    /**
     * From the Live tab's union card, 礼物 opens the room's gift panel with the reply's gifts, the choice of
     * who gets it and Send inside the screen; a touch on Car and one on Send send Car to the chosen user, and the room
     * shows the gift.
     */
    @Test
    public void theGiftPanelShowsItsGiftsAndSendsCarToTheChosenUser() throws InterruptedException {
        FakeApi.ok("/gift/list/unionlive/v2", "{\"gift\":[{\"table\":\"Hot\",\"type\":1,\"giftInfo\":"
                + "[{\"gid\":31,\"name\":\"Rose\",\"price\":10},{\"gid\":32,\"name\":\"Car\",\"price\":99}]}],\"account\":{}}");
        FakeApi.ok("/unionlive/gift/anchor/list", "[{\"uid\":2002,\"name\":\"Carla\",\"head\":\"http://x/c.png\",\"userType\":1,\"anchorIndex\":1}]");
        FakeApi.ok("/unionlive/gift/user/list", "[{\"uid\":3003,\"name\":\"Gina\",\"head\":\"http://x/g.png\"}]");
        FakeApi.ok("/user/prop/listProp", "{\"list\":[]}");
        LiveUnionActivity room = enterFromLiveTab();
        long bags = LiveRoomTestKit.bagRequests();
        LiveRoomTestKit.tap(room.findViewById(R.id.iv_gift));
        assertTrue(FakeApi.await(() -> unionGiftPanel() != null
                && ScreenTexts.anyRowShows(unionGiftPanel().getWindow().getDecorView(), "Car")));
        // the panel fills its list again as the backpack's and the users' replies come
        assertTrue(FakeApi.await(() -> FakeApi.request("/unionlive/gift/user/list") != null && FakeApi.answered()));
        assertTrue(LiveRoomTestKit.giftPanelSettled(bags));
        View panel = unionGiftPanel().getWindow().getDecorView();
        PhoneScreen.layOut(panel);
        TextView receiver = panel.findViewById(R.id.tv_send_user);
        assertTrue(PhoneScreen.wholeOnScreen(receiver) && PhoneScreen.wholeOnScreen(panel.findViewById(R.id.send_tv)));
        String chosen = receiver.getText().toString();
        assertTrue(chosen, chosen.equals("Carla") || chosen.equals("Gina"));
        String tid = chosen.equals("Carla") ? "2002" : "3003";
        FakeApi.ok("/g/unionlive/send", "{\"account\":{},\"payload\":{\"gid\":32,\"name\":\"Car\",\"count\":1,\"contentStyle\":{},"
                + "\"user\":{\"uid\":" + Session.UID + ",\"name\":\"Tester\"},\"recvUser\":{\"uid\":" + tid + ",\"name\":\"" + chosen + "\"}}}");
        View car = ScreenTexts.find(panel, "Car");
        while (car.findViewById(R.id.iv_icon) == null) {
            car = (View) car.getParent(); // the gift's cell
        }
        PhoneScreen.touch(car.findViewById(R.id.iv_icon));
        LiveRoomTestKit.tap(panel.findViewById(R.id.send_tv));

        assertTrue(FakeApi.await(() -> FakeApi.request("/g/unionlive/send ") != null));
        String send = FakeApi.request("/g/unionlive/send ");
        assertTrue(send, send.contains("\"gid\":32") && send.contains(tid) && send.contains("888"));
        // one of the room's two gift rows plays it: the sender and the receiver
        assertTrue(FakeApi.await(() -> PhoneScreen.texts(room.findViewById(R.id.giftAnimationItemView1)).containsAll(java.util.Arrays.asList("Tester", chosen))
                || PhoneScreen.texts(room.findViewById(R.id.giftAnimationItemView2)).containsAll(java.util.Arrays.asList("Tester", chosen))));
    }

    /** With no user to choose (the users' lists not given), 全麦 then Car and Send send Car to everyone on the mic. */
    @Test
    public void withNoUserChosenAllOnTheMicSendsCar() throws InterruptedException {
        FakeApi.ok("/gift/list/unionlive/v2", "{\"gift\":[{\"table\":\"Hot\",\"type\":1,\"giftInfo\":"
                + "[{\"gid\":31,\"name\":\"Rose\",\"price\":10},{\"gid\":32,\"name\":\"Car\",\"price\":99}]}],\"account\":{}}");
        FakeApi.fail("/unionlive/gift/anchor/list", "F_SYSTEM", "busy");
        FakeApi.fail("/unionlive/gift/user/list", "F_SYSTEM", "busy");
        FakeApi.ok("/user/prop/listProp", "{\"list\":[]}");
        FakeApi.ok("/g/unionlive/send", "{\"account\":{},\"payload\":{\"gid\":32,\"name\":\"Car\",\"count\":1,\"contentStyle\":{},"
                + "\"user\":{\"uid\":" + Session.UID + ",\"name\":\"Tester\"},\"recvUser\":{\"uid\":2002,\"name\":\"Anna\"}}}");
        LiveUnionActivity room = enterFromLiveTab();
        long bags = LiveRoomTestKit.bagRequests();
        LiveRoomTestKit.tap(room.findViewById(R.id.iv_gift));
        assertTrue(FakeApi.await(() -> unionGiftPanel() != null
                && ScreenTexts.anyRowShows(unionGiftPanel().getWindow().getDecorView(), "Car")));
        assertTrue(FakeApi.await(() -> FakeApi.request("/unionlive/gift/user/list") != null && FakeApi.answered()));
        assertTrue(LiveRoomTestKit.giftPanelSettled(bags));
        View panel = unionGiftPanel().getWindow().getDecorView();
        PhoneScreen.layOut(panel);
        LiveRoomTestKit.tap(panel.findViewById(R.id.actv_send_all_user));
        View car = ScreenTexts.find(panel, "Car");
        while (car.findViewById(R.id.iv_icon) == null) {
            car = (View) car.getParent(); // the gift's cell
        }
        PhoneScreen.touch(car.findViewById(R.id.iv_icon));
        LiveRoomTestKit.tap(panel.findViewById(R.id.send_tv));
        assertTrue(FakeApi.await(() -> FakeApi.request("/g/unionlive/send ") != null));
        assertTrue(FakeApi.request("/g/unionlive/send "), FakeApi.request("/g/unionlive/send ").contains("\"gid\":32"));
    }

    /**
     * In the union room's gift panel with two tabs, the titles Hot and Lucky (and 背包) read on their strip,
     * chosen and not, no empty-list line shows under the gifts, a touch on Lucky shows its gifts Star and Moon and one
     * on 背包 the empty backpack's line; the touches wait for the panel's second open (LiveRoomTestKit.giftPanelSettled).
     */
    @Test
    public void theGiftPanelsTabTitlesReadAndATouchOnLuckyShowsItsGifts() throws InterruptedException {
        FakeApi.ok("/gift/list/unionlive/v2", "{\"gift\":[{\"table\":\"Hot\",\"type\":1,\"giftInfo\":[{\"gid\":31,\"name\":\"Rose\","
                + "\"price\":10},{\"gid\":32,\"name\":\"Car\",\"price\":99},{\"gid\":33,\"name\":\"Ring\",\"price\":5}]},{\"table\":"
                + "\"Lucky\",\"type\":2,\"giftInfo\":[{\"gid\":41,\"name\":\"Star\",\"price\":1},{\"gid\":42,\"name\":\"Moon\",\"price\":2}]}],\"account\":{}}");
        FakeApi.ok("/unionlive/gift/anchor/list", "[{\"uid\":2002,\"name\":\"Carla\",\"userType\":1,\"anchorIndex\":1}]");
        FakeApi.ok("/unionlive/gift/user/list", "[]");
        FakeApi.ok("/user/prop/listProp", "{\"list\":[]}");
        LiveUnionActivity room = enterFromLiveTab();
        long bags = LiveRoomTestKit.bagRequests();
        LiveRoomTestKit.tap(room.findViewById(R.id.iv_gift));
        assertTrue(FakeApi.await(() -> unionGiftPanel() != null && PhoneScreen.comesToShow(unionGiftPanel().getWindow().getDecorView(), "Car")));
        View panel = unionGiftPanel().getWindow().getDecorView();
        for (String title : new String[]{"Hot", "Lucky", "背包"}) {
            TextView shown = PhoneScreen.shown(panel, title);
            assertTrue(title, shown != null && contrast(shown) >= 3);
        }
        assertEquals(null, PhoneScreen.shown(panel, "Nothing here yet"));
        assertTrue(LiveRoomTestKit.giftPanelSettled(bags));
        PhoneScreen.touch(PhoneScreen.shown(panel, "Lucky"));
        assertTrue(framesShow(panel, "Star") && framesShow(panel, "Moon")); // the pager slides to the tab as frames are drawn
        assertTrue(contrast(PhoneScreen.shown(panel, "Hot")) >= 3 && contrast(PhoneScreen.shown(panel, "Lucky")) >= 3);
        PhoneScreen.touch(PhoneScreen.shown(panel, "背包")); // the empty backpack says so
        assertTrue(framesShow(panel, "Nothing here yet"));
    }

    /** Waits, the screen's time running on and a frame drawn each step, until the root shows the text. */
    private static boolean framesShow(View root, String text) {
        return FakeApi.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            PhoneScreen.drawFrame(root);
            return PhoneScreen.shown(root, text) != null;
        });
    }

    /** The contrast of a text's colour with the first solid background behind it (else the panel's background). */
    private static double contrast(TextView text) {
        return PhoneScreen.contrast(text, text.getRootView().findViewById(R.id.backgroundContent));
    }

    /** The union room's gift panel, when it shows. */
    private static Dialog unionGiftPanel() {
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof QueueMICSendGiftDialog && d.isShowing()).findFirst().orElse(null);
    }

    /**
     * Through the IM broker: in a room entered from the Live tab, a personal fight's start shows its time and
     * both anchors' tiles, two score updates show their scores on the tiles, its result shows the result and its end
     * clears the fight.
     */
    @Test
    public void aPersonalFightsScoresShowOnTheAnchorsTilesAndItsEndClearsIt() throws Exception {
        ImHost.startBroker();
        try {
            ImHost.signIn();
            LiveUnionActivity room = enterFromLiveTab();
            String topic = new ULiveBroadcastTopic(888L).getLiteral();
            assertTrue(FakeApi.await(() -> ImHost.logged(" 0 " + topic)));
            View screen = room.getWindow().getDecorView();
            View pk = room.findViewById(R.id.view_pk);
            ImHost.publish(topic, "ULIVE", "UL_PERSONAL_FIGHT_START", 888, "{\"pkId\":\"p1\",\"period\":1,\"remainSecond\":197,"
                    + "\"anchorFightDetails\":[{\"uid\":2002,\"name\":\"Anna\",\"isSelf\":true},{\"uid\":2003,\"name\":\"Bea\"}]}");
            TextView time = pk.findViewById(R.id.actvTime);
            assertTrue(FakeApi.await(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                PhoneScreen.layOut(screen);
                return time.isShown() && time.getText().toString().contains("03:1") && PhoneScreen.shown(pk, "Bea") != null;
            }));
            ImHost.publish(topic, "ULIVE", "UL_PERSONAL_FIGHT_SCORE", 888, "{\"pkId\":\"p1\",\"anchorFightScoreList\":"
                    + "[{\"uid\":2002,\"score\":1200,\"rank\":1},{\"uid\":2003,\"score\":800,\"rank\":2}]}");
            assertTrue(PhoneScreen.comesToShow(screen, "1,200") && PhoneScreen.comesToShow(screen, "800")
                    && PhoneScreen.shown(pk, "1,200") != null && PhoneScreen.shown(pk, "800") != null);
            ImHost.publish(topic, "ULIVE", "UL_PERSONAL_FIGHT_SCORE", 888, "{\"pkId\":\"p1\",\"anchorFightScoreList\":"
                    + "[{\"uid\":2003,\"score\":1500,\"rank\":1}]}");
            assertTrue(PhoneScreen.comesToShow(screen, "1,500") && PhoneScreen.shown(pk, "1,500") != null && PhoneScreen.shown(pk, "1,200") != null);
            ImHost.publish(topic, "ULIVE", "UL_PERSONAL_FIGHT_RESULT", 888, "{\"pkId\":\"p1\",\"remainSecond\":0,"
                    + "\"anchorRankList\":[{\"uid\":2003,\"name\":\"Bea\",\"score\":1500},{\"uid\":2002,\"name\":\"Anna\",\"score\":1200}],"
                    + "\"userRankList\":[]}");
            assertTrue(FakeApi.await(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Fragment result = room.getSupportFragmentManager().getFragments().stream()
                        .filter(f -> f instanceof UnionPKResultScuffleDialog).findFirst().orElse(null);
                Dialog shown = result == null ? null : ((DialogFragment) result).getDialog();
                return shown != null && shown.isShowing() && PhoneScreen.shown(shown.getWindow().getDecorView(), "Bea") != null;
            }));
            ImHost.publish(topic, "ULIVE", "UL_FIGHT_END", 888, "{\"pkId\":\"p1\"}");
            assertTrue(PhoneScreen.goesFromScreen(screen, "1,500"));
        } finally {
            ImHost.signOut();
            ImHost.stopBroker();
        }
    }

    /** Through the IM broker: a personal fight's result that ranks a single anchor shows that anchor in its dialog. */
    @Test
    public void aPersonalFightResultWithOneRankedAnchorShowsIt() throws Exception {
        ImHost.startBroker();
        try {
            ImHost.signIn();
            LiveUnionActivity room = enterFromLiveTab();
            String topic = new ULiveBroadcastTopic(888L).getLiteral();
            assertTrue(FakeApi.await(() -> ImHost.logged(" 0 " + topic)));
            ImHost.publish(topic, "ULIVE", "UL_PERSONAL_FIGHT_RESULT", 888, "{\"pkId\":\"p1\",\"remainSecond\":0,"
                    + "\"anchorRankList\":[{\"uid\":2003,\"name\":\"Bea\",\"score\":1500}],\"userRankList\":[]}");
            assertTrue(FakeApi.await(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Fragment result = room.getSupportFragmentManager().getFragments().stream()
                        .filter(f -> f instanceof UnionPKResultScuffleDialog).findFirst().orElse(null);
                Dialog shown = result == null ? null : ((DialogFragment) result).getDialog();
                return shown != null && shown.isShowing() && PhoneScreen.shown(shown.getWindow().getDecorView(), "Bea") != null;
            }));
        } finally {
            ImHost.signOut();
            ImHost.stopBroker();
        }
    }

    /** The room swiped away to the right shows the gift icon in its place; a touch on it, no gift sent yet, leaves the room standing. */
    @Test
    public void theGiftIconLeftBySwipingTheRoomAwayTakesATouchBeforeAnyGift() {
        LiveUnionActivity room = enter(false);
        View screen = room.getWindow().getDecorView();
        PhoneScreen.layOut(screen);
        long t = android.os.SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 1000, 0));
        for (int i = 1; i <= 10; i++) {
            screen.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 30 * i, android.view.MotionEvent.ACTION_MOVE, 100 + 90 * i, 1000, 0));
        }
        screen.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 330, android.view.MotionEvent.ACTION_UP, 1000, 1000, 0));
        shadowOf(Looper.getMainLooper()).idle();
        View gift = room.findViewById(R.id.acivSendGiftClear);
        PhoneScreen.layOut(screen);
        assertTrue(gift.isShown() && PhoneScreen.onScreen(gift));
        PhoneScreen.touch(gift);
        assertTrue(!room.isFinishing() && gift.isShown());
    }

    /** Enters the union room as a user does: the Live tab, its "Hot Lives" page and the union card touched; seats and functions loaded. */
    private static LiveUnionActivity enterFromLiveTab() {
        answerTheRoom("false", "");
        ImHost.online();
        // with IM: the app opens as the launcher does (its screen starts the IM's listener)
        boolean im = System.getProperty(ApiServer.BROKER_PROPERTY) != null;
        MainActivity main = im ? ImMessageTest.openApp() : Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = LiveListTest.openHotList(main, "{\"liveList\":["
                + "{\"live\":{\"lid\":888,\"uid\":2002,\"title\":\"Union\",\"type\":2},\"user\":{\"uid\":2002,\"name\":\"Anna\"}},"
                + "{\"live\":{\"lid\":6,\"uid\":8,\"title\":\"Night Songs\",\"type\":1},\"user\":{\"uid\":8,\"name\":\"Eve\"}}]}");
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started by itself
        }
        PhoneScreen.touch(ScreenTexts.rowShowing(list, "Union"));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveUnionActivity.class.getName(), next.getComponent().getClassName());
        return loaded(Robolectric.buildActivity(LiveUnionActivity.class, next).setup().get());
    }

    /** The board of a fight between Carla (this room, 120) and Anna (room 889, 80). */
    private static final String BOARD = "{\"period\":1,\"remainSecond\":200,\"selfModuleType\":\"ULIVE\",\"selfUnModuleId\":888,"
            + "\"targetModuleType\":\"ULIVE\",\"targetUnModuleId\":889,\"selfScore\":120,\"targetScore\":80,"
            + "\"selfFightAnchor\":{\"userInfo\":{\"uid\":2002,\"name\":\"Carla\",\"head\":\"http://x/c.png\"}},"
            + "\"targetFightAnchor\":{\"userInfo\":{\"uid\":2003,\"name\":\"Anna\",\"head\":\"http://x/a.png\"}}}";

    /**
     * True when the room, laid out, shows its fight view inside the screen with both anchors' names and scores
     * and the board's two rows, each with a size inside the fight view and its video frame inside it.
     */
    private static boolean fightShows(LiveUnionActivity room, View fight) {
        PhoneScreen.layOut(room.getWindow().getDecorView());
        RecyclerView rows = fight.findViewById(R.id.recycler_view_self);
        if (!PhoneScreen.wholeOnScreen(fight) || rows.getChildCount() != 2) {
            return false;
        }
        for (View shown : new View[]{PhoneScreen.shown(fight, "Carla"), PhoneScreen.shown(fight, "Anna"),
                PhoneScreen.shown(fight, "120"), PhoneScreen.shown(fight, "80"), rows.getChildAt(0), rows.getChildAt(1)}) {
            if (shown == null || !PhoneScreen.within(shown, fight)) {
                return false;
            }
        }
        return PhoneScreen.within(rows.getChildAt(0).findViewById(R.id.rtv), rows.getChildAt(0)) // each tile's video frame
                && PhoneScreen.within(rows.getChildAt(1).findViewById(R.id.rtv), rows.getChildAt(1));
    }

    /**
     * A room entered during a scuffle (one cell a side, the layout view_live_union_video_pk_2), during a team PK and
     * during a mixed scuffle shows each anchor's cell on the screen, its video's place, name and score from the board.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void thePkCellsShowEachAnchorsNameAndScoreInEachMode() {
        String anna = "{\"uid\":2002,\"name\":\"Anna\",\"score\":1200,\"isSelf\":true}";
        String bea = "{\"uid\":2003,\"name\":\"Bea\",\"score\":800}";
        String[][] modes = {{",\"fightType\":1", "/unionlive/fight/personal/board", "{\"pkId\":\"p1\",\"anchorFightDetailList\":[" + anna + "," + bea + "]}"},
                {",\"fightType\":2", "/unionlive/fight/team/board", "{\"pkId\":\"p2\",\"winTeamId\":\"\",\"blueTeamAnchorList\":[" + anna + "],\"redTeamAnchorList\":[" + bea + "]}"},
                {",\"duringModuleScuffle\":true", "/module/scuffle/board", "{\"pkId\":\"p3\",\"period\":1,\"liveList\":[{\"anchor\":{\"uid\":2002,\"name\":\"Anna\"},"
                        + "\"score\":1200,\"moduleType\":\"ULIVE\",\"unModuleId\":888},{\"anchor\":{\"uid\":2003,\"name\":\"Bea\"},\"score\":800,\"moduleType\":\"LIVE\",\"unModuleId\":2003}]}"}};
        for (String[] mode : modes) {
            FakeApi.ok(mode[1], mode[2]);
            LiveUnionActivity room = open("false" + mode[0], "");
            RecyclerView cells = room.findViewById(mode[1].startsWith("/module") ? R.id.view_scuffle_pk : R.id.view_pk).findViewById(R.id.rvSelf);
            assertTrue(mode[0], FakeApi.await(() -> {
                PhoneScreen.layOut(room.getWindow().getDecorView());
                return cells.getChildCount() == 2;
            }));
            for (int i = 0; i < 2; i++) {
                View cell = cells.getChildAt(i);
                assertTrue(mode[0] + " " + i, PhoneScreen.onScreen(cell) && PhoneScreen.onScreen(cell.findViewById(mode[1].startsWith("/module") ? R.id.flRtcVideo : R.id.fl_rtc_layout)));
                java.util.List<String> texts = PhoneScreen.texts(cell);
                assertTrue(mode[0] + " " + texts, texts.containsAll(i == 0 ? java.util.Arrays.asList("Anna", "1,200") : java.util.Arrays.asList("Bea", "800")));
                for (String shown : i == 0 ? new String[]{"Anna", "1,200"} : new String[]{"Bea", "800"}) { // each with a size on the screen, whole in its list
                    assertNotNull(mode[0] + " " + shown, PhoneScreen.shown(cell, shown));
                    assertTrue(mode[0] + " " + shown, PhoneScreen.within(PhoneScreen.shown(cell, shown), cells));
                }
            }
            room.finish();
        }
    }

    /** A room entered during a team PK of one blue anchor (Anna) against two red ones (Bea, Cid) shows each one's cell with its name on the screen. */
    @Test
    public void aTeamPkOfOneAgainstTwoShowsAllThreeAnchors() {
        FakeApi.ok("/unionlive/fight/team/board", "{\"pkId\":\"p2\",\"winTeamId\":\"\",\"blueTeamAnchorList\":[{\"uid\":2002,\"name\":\"Anna\",\"score\":1200}],"
                + "\"redTeamAnchorList\":[{\"uid\":2003,\"name\":\"Bea\",\"score\":800},{\"uid\":2004,\"name\":\"Cid\",\"score\":500}]}");
        LiveUnionActivity room = open("false,\"fightType\":2", "");
        RecyclerView cells = room.findViewById(R.id.view_pk).findViewById(R.id.rvSelf);
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(room.getWindow().getDecorView());
            return cells.getChildCount() == 3;
        }));
        for (String name : new String[]{"Anna", "Bea", "Cid"}) {
            assertNotNull(name, PhoneScreen.shown(cells, name));
        }
    }

    @Test
    public void imageBannersShowInsideTheScreenWithTheChatAndFunctionRowInView() {
        LiveUnionActivity room = enter(false, ",\"bannerList\":[{\"imgUrl\":\"http://x/a.png\"},{\"imgUrl\":\"http://x/c.png\"}]");
        View banner = room.findViewById(R.id.live_banner);
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(room.getWindow().getDecorView()); // the banner pager adds its pages when laid out
            return banner.isShown() && ((ViewGroup) banner.findViewById(R.id.imageScrollView)).getChildCount() > 0;
        }));
        assertTrue(PhoneScreen.wholeOnScreen(banner) && PhoneScreen.wholeOnScreen(room.findViewById(R.id.live_pub_rv)) && PhoneScreen.wholeOnScreen(room.findViewById(R.id.rv_function_list)));
    }

    private static LiveUnionActivity enter(boolean mixedFight) {
        return enter(mixedFight, "");
    }

    /** Enters the union room by its link from the main screen, its seats and function row loaded, laid out at a phone's size. */
    private static LiveUnionActivity enter(boolean mixedFight, String entryMore) {
        return loaded(open(mixedFight, entryMore));
    }

    /** The room once its seats and function row are loaded, laid out at a phone's size. */
    private static LiveUnionActivity loaded(LiveUnionActivity room) {
        RecyclerView functions = room.findViewById(R.id.rv_function_list);
        RecyclerView seats = room.findViewById(R.id.rv_link_voice_self);
        assertTrue(FakeApi.await(() -> functions.getAdapter().getItemCount() == 2 && seats.getAdapter().getItemCount() == 2));
        PhoneScreen.layOut(room.getWindow().getDecorView());
        return room;
    }

    /** Opens the union room by its link from the main screen, its seats and function row answered by the server. */
    private static LiveUnionActivity open(boolean mixedFight, String entryMore) {
        return open(mixedFight + "", entryMore);
    }

    /** As above, the info's duringModuleFight followed by what more it says (",\"fightType\":2"). */
    private static LiveUnionActivity open(String fightInfo, String entryMore) {
        answerTheRoom(fightInfo, entryMore);
        boolean im = System.getProperty(ApiServer.BROKER_PROPERTY) != null;
        // with IM: the app opens as the launcher does (its screen starts the IM's listener)
        MainActivity main = im ? ImMessageTest.openApp() : Robolectric.buildActivity(MainActivity.class).setup().get();
        if (im) { // the user goes in once the main screen is on line
            assertTrue(FakeApi.await(() -> ImHost.logged(" 0 popo/bcast")));
        }
        PageRouter.jump(main, "popolive://ulive?unliveid=888");
        assertTrue(FakeApi.await(() -> shadowOf(main).peekNextStartedActivity() != null));
        return Robolectric.buildActivity(LiveUnionActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** The server's answers for the union room 888: its info (duringModuleFight and what more it says), entry, mic users and functions. */
    private static void answerTheRoom(String fightInfo, String entryMore) {
        FakeApi.ok("/unionlive/info", "{\"live\":{\"lid\":888},\"onlineUid\":2002,\"duringModuleFight\":" + fightInfo
                + ",\"token\":{\"channel\":\"u888\",\"token\":\"t\",\"username\":\"10001\"}}");
        FakeApi.ok("/unionlive/entry", "{\"live\":{\"lid\":888},\"liveUser\":{\"user\":{\"uid\":2002,\"name\":\"Anna\"}}" + entryMore + "}");
        FakeApi.ok("/unionlive/voice/call/user/list", "{\"callNum\":2,\"callUserInfoList\":[{\"userInfo\":{\"uid\":3003,\"name\":\"Gina\"}},"
                + "{\"userInfo\":{\"uid\":3004,\"name\":\"Hugo\"}}]}");
        FakeApi.ok("/unionlive/resource/list/resource", "[{\"id\":1,\"name\":\"连麦\",\"url\":\"mike\"},{\"id\":2,\"name\":\"活动\",\"url\":\"act\"}]");
    }

    /** The mic dialog the room shows over itself, or null. */
    private static DialogFragment dialog(LiveUnionActivity room) {
        DialogFragment shown = dialog(room, "userLianMaiDialog");
        return shown instanceof UserLianMaiDialog ? shown : null;
    }

    /** The dialog with this tag the room shows over itself, or null. */
    private static DialogFragment dialog(LiveUnionActivity room, String tag) {
        for (Fragment page : room.getSupportFragmentManager().getFragments()) {
            Fragment shown = page.getChildFragmentManager().findFragmentByTag(tag);
            if (shown instanceof DialogFragment) {
                return (DialogFragment) shown;
            }
        }
        return null;
    }

    /** In a fight, the header's words and pictures and the fight's timer each show whole, and none lies over another. */
    @Test
    public void inAFightTheHeadersWordsAndTheTimerShowWholeAndNoneOverAnother() {
        FakeApi.ok("/unionlive/fight/personal/board", "{\"pkId\":\"p1\",\"remainSecond\":197,\"anchorFightDetailList\":[{\"uid\":2002,\"name\":\"Anna\",\"score\":1200,\"isSelf\":true},"
                + "{\"uid\":2003,\"name\":\"Bea\",\"score\":800}]}");
        LiveUnionActivity room = open("false,\"fightType\":1", ",\"liveUser\":{\"user\":{\"uid\":2002,\"name\":\"Anna\"},\"hotValueSum\":555}");
        View screen = room.getWindow().getDecorView();
        assertTrue(PhoneScreen.comesToShow(screen, "555") && PhoneScreen.comesToShow(screen, "下一位0S"));
        View timer = room.findViewById(R.id.view_pk).findViewById(R.id.actvTime);
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(screen);
            return timer.isShown() && ((TextView) timer).getText().toString().contains("03:1");
        }));
        View card = room.findViewById(R.id.mUnionCardView);
        View[] shown = {room.findViewById(R.id.live_avatar_img), room.findViewById(R.id.clAnchorHeader), room.findViewById(R.id.live_name_tv),
                room.findViewById(R.id.tvLiveFollow), room.findViewById(R.id.live_follow_iv), room.findViewById(R.id.iv_audience),
                room.findViewById(R.id.ivLiveBack), card.findViewById(R.id.iv_status),
                card.findViewById(R.id.tv_above), card.findViewById(R.id.tv_below), card.findViewById(R.id.tv_attention),
                room.findViewById(R.id.aciv_true_love), room.findViewById(R.id.tvFollow), room.findViewById(R.id.live_contribution_rank_tv),
                room.findViewById(R.id.liveContributionRankTv), room.findViewById(R.id.aciv_send_gift_clear), room.findViewById(R.id.acivSendGiftClear), timer};
        for (int i = 0; i < shown.length; i++) {
            View v = shown[i];
            String name = v.getResources().getResourceEntryName(v.getId());
            assertTrue(name, PhoneScreen.wholeOnScreen(v) && (card.findViewById(v.getId()) != v || PhoneScreen.within(v, card))); // the card's own, inside it
            if (v instanceof TextView) { // its words fit its height: none cut at the foot
                TextView t = (TextView) v;
                assertTrue(name, t.getLayout().getHeight() + t.getCompoundPaddingTop() + t.getCompoundPaddingBottom() <= t.getHeight());
            }
            for (int j = 0; j < i; j++) {
                assertTrue(name + " over " + shown[j].getResources().getResourceEntryName(shown[j].getId()), !android.graphics.Rect.intersects(box(v), box(shown[j])));
            }
        }
        assertTrue(PhoneScreen.within(timer, room.findViewById(R.id.view_pk).findViewById(R.id.unionPKProgressTimeView)));
    }

    /** The view's box on the laid-out screen. */
    private static android.graphics.Rect box(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new android.graphics.Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }
}
