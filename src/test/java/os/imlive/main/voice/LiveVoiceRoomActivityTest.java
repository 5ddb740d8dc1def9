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
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.paho.client.mqttv3.MqttClient;

import com.tencent.rdelivery.reshub.core.ResHubCenter;

import os.imlive.framework.manager.dialog.CustomDialog;
import os.imlive.main.AppTestRunner;
import os.imlive.main.data.model.SwitchConfig;
import os.imlive.main.FakeApi;
import os.imlive.main.ImHost;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.data.im.topic.room.RoomBroadcastTopic;
import os.imlive.main.live.LivePlayTest;
import os.imlive.main.data.im.topic.room.RoomPubSendTopic;
import os.imlive.main.me.UserInfoEditTest;
import os.imlive.main.msg.ScreenTexts;
import os.imlive.main.show.PhoneScreen;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.WebViewActivity;
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.main.ui.live.activity.VoiceSettingActivity;
import os.imlive.main.ui.live.activity.VoiceCoverDressListActivity;
import os.imlive.main.ui.live.activity.InteractiveGiftActivity;
import os.imlive.main.ui.live.widget.ResourceFloatView;
import os.imlive.main.ui.live.dialog.KnockDialog;
import os.imlive.main.ui.base.LayerActivity;
import os.imlive.main.ui.live.dialog.RoomSendGiftDialog;
import os.imlive.main.ui.widget.dialog.KnockPasswordDialog;
import os.imlive.main.ui.widget.pickerview.view.WheelView;

/** Job 27: entering a voice room as the app starts it, its seats and the mic actions. */
@RunWith(AppTestRunner.class)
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

    /** A room with play rules opens them in their popup as the user enters it. */
    @Test
    public void aRoomsPlayRulesOpenOnEntering() {
        enterFromHome(ROOM.replace("\"roomId\"", "\"gameDesc\":\"先上麦者先唱\",\"roomId\""));
        PopupWindow rules = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(rules != null && rules.isShowing());
        assertEquals("先上麦者先唱", ((TextView) rules.getContentView().findViewById(R.id.text)).getText().toString());
    }

    /** In the owner's room laid out on the phone, settings and the function row's "more" cell (beside the gift cell) open by touch. */
    @Test
    public void theSettingsAndTheFunctionRowsMoreCellOpenByTouch() throws InterruptedException {
        FakeApi.ok("/room/resource/listRoomResourceMenu", "[{\"id\":1,\"url\":\"more\",\"imgUrl\":\"http://127.0.0.1/m.png\"},"
                + "{\"id\":2,\"url\":\"gift\",\"imgUrl\":\"http://127.0.0.1/g.png\"}]");
        LiveVoiceRoomActivity room = enterFromHome(ROOM.replace("\"roomId\"", "\"role\":\"MASTER\",\"roomId\""));
        tap(room.findViewById(R.id.setting));
        Intent next = shadowOf(room).getNextStartedActivity();
        assertEquals(VoiceSettingActivity.class.getName(), next.getComponent().getClassName());

        ViewGroup functions = room.findViewById(R.id.rv_function_list);
        assertTrue(FakeApi.await(() -> functions.getChildCount() == 2));
        PhoneScreen.layOut(room.getWindow().getDecorView());
        assertTrue(functions.getChildAt(1).getLeft() >= functions.getChildAt(0).getRight());
        tap(functions.getChildAt(0));
        ViewGroup over = room.findViewById(R.id.parent);
        assertTrue(over.getChildCount() == 1 && over.getChildAt(0).isShown());
    }

    /** The owner's settings → interactive gifts lists two gifts; a touch on Horn's select mark chooses it and save sends it. */
    @Test
    public void anInteractiveGiftIsChosenByItsMarkAndSaved() throws InterruptedException {
        FakeApi.ok("/room/config/fetchRoomConfigInfo", "{\"unRoomId\":777,\"roomName\":\"测试语音房\"}");
        FakeApi.ok("/room/config/interact/list", "{\"selectInteractGift\":[],\"allInteractGift\":["
                + "{\"giftInfo\":{\"gid\":61,\"name\":\"Drum\",\"price\":1000}},{\"giftInfo\":{\"gid\":62,\"name\":\"Horn\",\"price\":2000}}]}");
        FakeApi.ok("/room/config/interact/update", "null");
        LiveVoiceRoomActivity room = enterFromHome(ROOM.replace("\"roomId\"", "\"role\":\"MASTER\",\"roomId\""));
        tap(room.findViewById(R.id.setting));
        VoiceSettingActivity settings = Robolectric.buildActivity(VoiceSettingActivity.class, shadowOf(room).getNextStartedActivity()).setup().get();
        View screen = settings.getWindow().getDecorView();
        String row = settings.getString(R.string.view_voice_room_interactive_gift_set);
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(screen);
            return PhoneScreen.shown(screen, row) != null;
        }));
        PhoneScreen.touch(PhoneScreen.shown(screen, row));
        InteractiveGiftActivity gifts = Robolectric.buildActivity(InteractiveGiftActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        View page = gifts.getWindow().getDecorView();
        RecyclerView rows = gifts.findViewById(R.id.recycleView);
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(page);
            return ScreenTexts.rowShowing(rows, "Drum") != null && ScreenTexts.rowShowing(rows, "Horn") != null;
        }));
        PhoneScreen.touch(ScreenTexts.rowShowing(rows, "Horn").findViewById(R.id.selectStatusIv));
        PhoneScreen.layOut(page);
        assertTrue(ScreenTexts.rowShowing(rows, "Horn").findViewById(R.id.selectStatusIv).isSelected());
        PhoneScreen.touch(gifts.findViewById(R.id.save_iv));
        assertTrue(FakeApi.await(() -> FakeApi.request("/room/config/interact/update") != null));
        String sent = FakeApi.request("/room/config/interact/update");
        assertTrue(sent, sent.contains("\"selectGiftCodeList\":[62]") && sent.contains("\"unRoomId\":777"));
    }

    /** A room whose float list holds two resource floats shows one at the screen's side with its picture and countdown. */
    @Test
    public void aResourceFloatShowsItsPictureAndCountdown() {
        long now = System.currentTimeMillis();
        FakeApi.ok("/main/misc/mobileControls/v2", "{\"webMobileList\":["
                + "{\"type\":\"H5_PACK\",\"icon\":\"file:///android_asset/ic_pk_mix_click.png\",\"currentTime\":" + now + ",\"expireTime\":" + (now + 7_200_000L) + ",\"expireShowType\":2},"
                + "{\"type\":\"H5_SIGN\",\"icon\":\"file:///android_asset/ic_new_cooperation_gift.webp\",\"currentTime\":" + now + ",\"expireTime\":" + (now + 3_600_000L) + ",\"expireShowType\":2}]}");
        LiveVoiceRoomActivity room = enterFromHome(ROOM);
        View screen = room.getWindow().getDecorView();
        ResourceFloatView[] shown = new ResourceFloatView[1];
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(screen);
            List<View> views = new java.util.ArrayList<>(List.of(screen));
            for (int i = 0; i < views.size(); i++) {
                View v = views.get(i);
                if (v instanceof ResourceFloatView && PhoneScreen.onScreen(v)) shown[0] = (ResourceFloatView) v;
                for (int c = 0; v instanceof ViewGroup && c < ((ViewGroup) v).getChildCount(); c++) views.add(((ViewGroup) v).getChildAt(c));
            }
            return shown[0] != null;
        }));
        ImageView picture = shown[0].findViewById(R.id.aiivBgResource);
        TextView countdown = shown[0].findViewById(R.id.actvTimeResource);
        assertTrue(PhoneScreen.onScreen(picture));
        // Glide's picture of the float's icon, not the layout's placeholder
        assertTrue(FakeApi.await(() -> picture.getDrawable() != null && shadowOf(picture.getDrawable()).getCreatedFromResId() == -1));
        assertTrue(PhoneScreen.onScreen(countdown) && countdown.getText().length() > 0);
    }

    /** A user whose own webp car has no play time set enters the room; the car plays over it and the room stays. */
    @Test
    public void aUsersWebpCarWithoutAPlayTimePlaysOnEntering() {
        FakeApi.ok("/user/get/effectConfig", "{\"showCar\":1,\"showGiftEffect\":1,\"userCar\":{\"carAnimationType\":\"webp\","
                + "\"carAnimationUrl\":\"file:///android_asset/ic_new_cooperation_gift.webp\",\"webpWidth\":750,\"webpHeight\":1334}}");
        LiveVoiceRoomActivity room = enterFromHome(ROOM);
        View cars = room.findViewById(R.id.webpView);
        assertTrue(FakeApi.await(() -> {
            ImageView car = cars.findViewById(R.id.webp_view);
            return car != null && car.isShown() && car.getDrawable() != null;
        }));
        assertFalse(room.isFinishing());
    }

    /** 礼物 opens the gift panel; a touch on Rose chooses it and send sends it in the room. */
    @Test
    public void theGiftButtonOpensThePanelAndSendSendsTheChosenGift() throws InterruptedException {
        FakeApi.ok("/gift/list/room/v2", "{\"gift\":[{\"table\":\"Hot\",\"type\":1,\"giftInfo\":"
                + "[{\"gid\":31,\"name\":\"Rose\",\"price\":10}]}],\"account\":{}}");
        FakeApi.ok("/g/module/send", "{\"account\":{},\"payload\":{\"gift\":{\"gid\":31,\"name\":\"Rose\",\"iconUrl\":\"http://127.0.0.1/rose.png\"},\"count\":1,\"contentStyle\":{},"
                + "\"user\":{\"uid\":" + Session.UID + ",\"name\":\"Tester\"},\"toUsers\":[{\"uid\":50001,\"name\":\"房主\"}]}}");
        FakeApi.ok("/user/prop/listProp", "{\"list\":[]}");
        LiveVoiceRoomActivity room = enterFromHome(ROOM);
        tap(room.findViewById(R.id.liveGiftWithGuide));
        assertTrue(FakeApi.await(() -> ShadowDialog.getLatestDialog() instanceof RoomSendGiftDialog
                && ScreenTexts.anyRowShows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Rose")));
        // the panel fills its list again as the backpack's reply comes
        assertTrue(FakeApi.await(() -> FakeApi.request("/user/prop/listProp") != null && FakeApi.answered()));
        View panel = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        PhoneScreen.layOut(panel);
        View rose = ScreenTexts.find(panel, "Rose");
        while (!(rose.getParent() instanceof RecyclerView)) {
            rose = (View) rose.getParent(); // the gift's cell
        }
        PhoneScreen.touch(rose.findViewById(R.id.iv_icon)); // no looper turn between finding the cell and touching it
        tap(panel.findViewById(R.id.send_tv));
        assertTrue(FakeApi.await(() -> FakeApi.request("/g/module/send ") != null));
        assertTrue(FakeApi.request("/g/module/send ").contains("\"gid\":31"));
        // one of the room's two gift rows plays it
        assertTrue(FakeApi.await(() -> PhoneScreen.texts(room.findViewById(R.id.room_gift_animation_view1)).contains("Tester")
                || PhoneScreen.texts(room.findViewById(R.id.room_gift_animation_view2)).contains("Tester")));
    }

    /**
     * In the gift panel's 互动 tab a touch chooses the interaction gift Kiss and send sends it; in
     * 背包 a touch chooses the prop Car Card and send opens its page.
     */
    @Test
    public void anInteractionGiftAndABackpackPropAreChosenByTouchAndSent() throws InterruptedException {
        FakeApi.ok("/gift/list/room/v2", "{\"gift\":[{\"table\":\"Hot\",\"type\":1,\"giftInfo\":"
                + "[{\"gid\":31,\"name\":\"Rose\",\"price\":10}]},{\"table\":\"互动\",\"type\":2,\"giftInfo\":"
                + "[{\"gid\":41,\"name\":\"Hug\",\"price\":5,\"type\":3},{\"gid\":42,\"name\":\"Kiss\",\"price\":9,\"type\":3}]}],\"account\":{}}");
        FakeApi.ok("/g/module/send", "{\"account\":{},\"payload\":{\"gift\":{\"gid\":42,\"name\":\"Kiss\",\"iconUrl\":\"http://127.0.0.1/kiss.png\"},\"count\":1,\"contentStyle\":{},"
                + "\"user\":{\"uid\":" + Session.UID + ",\"name\":\"Tester\"},\"toUsers\":[{\"uid\":50001,\"name\":\"房主\"}]}}");
        FakeApi.ok("/user/prop/listProp", "{\"list\":[],\"infos\":[{\"propId\":71,\"propName\":\"Mic Frame\","
                + "\"popUrl\":\"popolive://webview?url=https%3A%2F%2Fprops.example%2F71\"},{\"propId\":72,\"propName\":\"Car Card\",\"popUrl\":\"popolive://webview?url=https%3A%2F%2Fprops.example%2F72\"}]}");
        LiveVoiceRoomActivity room = enterFromHome(ROOM);
        tap(room.findViewById(R.id.liveGiftWithGuide));
        assertTrue(FakeApi.await(() -> ShadowDialog.getLatestDialog() instanceof RoomSendGiftDialog
                && ScreenTexts.anyRowShows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Rose")));
        // the panel fills its list again as the backpack's reply comes
        assertTrue(FakeApi.await(() -> FakeApi.request("/user/prop/listProp") != null && FakeApi.answered()));
        View panel = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        PhoneScreen.layOut(panel);
        tap(PhoneScreen.shown(panel, "互动"));
        ViewPager pages = panel.findViewById(R.id.gift_vp_content);
        assertTrue(FakeApi.await(() -> { // the pager slides to the tab as frames are drawn
            PhoneScreen.drawFrame(panel);
            return pages.getCurrentItem() == 1 && pages.getScrollX() == pages.getWidth();
        }));
        touchCell(panel, "Kiss");
        tap(panel.findViewById(R.id.send_tv));
        assertTrue(FakeApi.await(() -> FakeApi.request("/g/module/send ") != null));
        assertTrue(FakeApi.request("/g/module/send "), FakeApi.request("/g/module/send ").contains("\"gid\":42"));

        tap(PhoneScreen.shown(panel, "背包")); // the entry shows its word
        touchCell(panel, "Car Card");
        while (shadowOf(room).getNextStartedActivity() != null) {
            // what the room started before
        }
        tap(panel.findViewById(R.id.send_tv));
        Intent page = shadowOf(room).getNextStartedActivity();
        assertTrue(String.valueOf(page), page != null && String.valueOf(page.getExtras()).contains("https://props.example/72"));
    }

    /** Touches the cell of the gift panel's grid that shows this name where it lies (its iv_icon spans the cell). */
    private static void touchCell(View panel, String name) {
        PhoneScreen.layOut(panel);
        View cell = PhoneScreen.shown(panel, name);
        assertNotNull("no cell shows " + name, cell);
        while (!(cell.getParent() instanceof RecyclerView)) {
            cell = (View) cell.getParent();
        }
        PhoneScreen.touch(cell.findViewById(R.id.iv_icon)); // no looper turn between finding the cell and touching it
    }

    /** The gift panel's recharge word opens the recharge sheet with the server's diamond items and the balance. */
    @Test
    public void theGiftPanelsRechargeOpensTheRechargeSheet() throws Exception {
        FakeApi.ok("/gift/list/room/v2", "{\"gift\":[{\"table\":\"Hot\",\"type\":1,\"giftInfo\":"
                + "[{\"gid\":31,\"name\":\"Rose\",\"price\":10}]}],\"account\":{}}");
        FakeApi.ok("/user/prop/listProp", "{\"list\":[]}");
        FakeApi.ok("/user/charge/list/group/by/price", "{\"list\":[{\"price\":6,\"amount\":60,\"list\":[{\"way\":\"DOUYIN\",\"catalogCode\":\"C6\"}]}],\"account\":{\"jewel\":321}}");
        LiveVoiceRoomActivity room = enterFromHome(ROOM);
        tap(room.findViewById(R.id.liveGiftWithGuide));
        assertTrue(FakeApi.await(() -> ShadowDialog.getLatestDialog() instanceof RoomSendGiftDialog
                && ScreenTexts.anyRowShows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Rose")));
        RoomSendGiftDialog panel = (RoomSendGiftDialog) ShadowDialog.getLatestDialog();
        while (shadowOf(room).getNextStartedActivity() != null) {
            // what the room started before
        }
        // the panel opens again as the backpack's reply comes (it opened first from the room's cached bag)
        assertTrue(FakeApi.await(() -> FakeApi.request("/user/prop/listProp") != null && FakeApi.answered()));
        tap(panel.getWindow().getDecorView().findViewById(R.id.gift_recharge_img));
        // the sheet is a layer in a LayerActivity, which keeps the pending layer weakly: hold it until the activity is made
        java.lang.reflect.Field pending = LayerActivity.class.getDeclaredField("sOnLayerCreatedCallback");
        pending.setAccessible(true);
        Object held = ((java.lang.ref.WeakReference<?>) pending.get(null)).get();
        assertNotNull(held);
        assertFalse(panel.isShowing());
        Intent sheet = shadowOf(room).getNextStartedActivity();
        assertEquals(LayerActivity.class.getName(), sheet.getComponent().getClassName());
        LayerActivity recharge = Robolectric.buildActivity(LayerActivity.class, sheet).setup().get();
        assertTrue(FakeApi.await(() -> FakeApi.request("POST /user/charge/list/group/by/price") != null
                && PhoneScreen.texts(recharge.getWindow().getDecorView()).contains("321")));
    }

    /**
     * Through the IM broker: the gift panel opened a second time still follows the seats; a user who goes
     * up on seat 1 while it is open shows among its recipients.
     */
    @Test
    public void theGiftPanelOpenedAgainShowsAUserWhoGoesUpOnASeat() throws Exception {
        FakeApi.ok("/gift/list/room/v2", "{\"gift\":[{\"table\":\"Hot\",\"type\":1,\"giftInfo\":"
                + "[{\"gid\":31,\"name\":\"Rose\",\"price\":10}]}],\"account\":{}}");
        FakeApi.ok("/user/prop/listProp", "{\"list\":[]}");
        LiveVoiceRoomActivity room = enterWithIm(ROOM);
        tap(room.findViewById(R.id.liveGiftWithGuide));
        assertTrue(FakeApi.await(() -> ShadowDialog.getLatestDialog() instanceof RoomSendGiftDialog
                && ScreenTexts.anyRowShows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Rose")));
        assertTrue(FakeApi.await(() -> FakeApi.request("/user/prop/listProp") != null && FakeApi.answered()));
        RoomSendGiftDialog panel = (RoomSendGiftDialog) ShadowDialog.getLatestDialog();
        PhoneScreen.layOut(panel.getWindow().getDecorView());
        tap(panel.getWindow().getDecorView().findViewById(R.id.outsideView)); // closes it
        assertFalse(panel.isShowing());
        tap(room.findViewById(R.id.liveGiftWithGuide));
        assertTrue(FakeApi.await(panel::isShowing));
        ImHost.publish(ROOM_TOPIC, "ROOM", "ROOM_MIC_LIST_CHANGE", 777, "{\"seatList\":[{\"index\":0,\"close\":0,"
                + "\"user\":{\"uid\":50001,\"name\":\"房主\"}},{\"index\":1,\"close\":0,\"user\":{\"uid\":60001,\"name\":\"Lena\"}},"
                + "{\"index\":2,\"close\":1}]}");
        View recipients = panel.getWindow().getDecorView().findViewById(R.id.rv_send_user);
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(panel.getWindow().getDecorView());
            return PhoneScreen.shown(recipients, "1") != null; // seat 1's cell
        }));
    }

    /**
     * Through the IM broker: the owner sees a knock's entry, which opens the knock list;
     * 说点什么 opens the chat input and its send publishes the text on the room's topic.
     */
    @Test
    public void aKnockShowsItsEntryAndTheChatInputPublishesAMessage() throws Exception {
        LiveVoiceRoomActivity room = enterWithIm(ROOM.replace("\"roomId\"", "\"role\":\"MASTER\",\"roomId\""));
        MqttClient server = ImHost.server();
        List<String> published = new CopyOnWriteArrayList<>();
        server.subscribe(new RoomPubSendTopic(Session.UID, 777L).getLiteral(), (t, m) -> published.add(new String(m.getPayload(), StandardCharsets.UTF_8)));
        server.publish(ROOM_TOPIC, ("{\"action\":\"ROOM\",\"data\":{\"payloadType\":\"ROOM_KNOCK_APPLY\",\"valid\":1,\"msgId\":9201,"
                + "\"unRoomId\":777,\"time\":" + System.currentTimeMillis() + ",\"payload\":{\"applyNum\":2}}}").getBytes(StandardCharsets.UTF_8), 0, false);
        View knock = room.findViewById(R.id.mRlKnock);
        assertTrue(FakeApi.await(knock::isShown));
        tap(knock);
        assertTrue(ShadowDialog.getLatestDialog() instanceof KnockDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        tap(room.findViewById(R.id.livePubTvLiveRoom));
        assertTrue(FakeApi.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.input_edt) != null));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.input_edt)).setText("hello room");
        tap(input.findViewById(R.id.send_tv));
        assertTrue(FakeApi.await(() -> published.stream().anyMatch(m -> m.contains("hello room"))));
        server.disconnect();
    }

    /** Through the IM broker: an anchor's upgrade float (level 5) shows its text in the room. */
    @Test
    public void anAnchorUpgradeFloatShowsItsText() throws Exception {
        FakeApi.ok("/user/get/base", "{\"user\":{\"uid\":" + Session.UID + ",\"name\":\"Me\"}}");
        LiveVoiceRoomActivity room = enterWithIm(ROOM);
        ImHost.publish(ROOM_TOPIC, "ROOM", "APP_ACTIVITY_SLIDE", 777, LivePlayTest.UPGRADE);
        assertTrue(PhoneScreen.comesToShow(room.getWindow().getDecorView(), "Anna reached level 5"));
    }

    /** Through the IM broker: a slide banner (ROOM_SLIDE) shows its text in the room, which stays. */
    @Test
    public void aSlideBannerShowsItsText() throws Exception {
        FakeApi.ok("/user/get/base", "{\"user\":{\"uid\":" + Session.UID + ",\"name\":\"Me\"}}");
        LiveVoiceRoomActivity room = enterWithIm(ROOM);
        ImHost.publish(ROOM_TOPIC, "ROOM", "ROOM_SLIDE", 777, "{\"head\":\"http://x/h.png\",\"text\":\"Carol lit up the room\",\"popoUrl\":\"\"}");
        assertTrue(PhoneScreen.comesToShow(room.getWindow().getDecorView(), "Carol lit up the room"));
    }

    /**
     * Through the IM broker: a team fight's end shows its result; the fight tab lists the red and
     * the blue team's members, a touch on the rank tab lists the top givers.
     */
    @Test
    public void aTeamFightsResultShowsBothTabsRanks() throws Exception {
        LiveVoiceRoomActivity room = enterWithIm(ROOM);
        ImHost.publish(ROOM_TOPIC, "ROOM", "ROOM_FIGHT_END", 777, "{\"winTeam\":\"RED\",\"redTeamTotal\":90,\"blueTeamTotal\":40,"
                + "\"redTeamFightMembers\":[{\"uid\":51,\"name\":\"Red1\",\"score\":60},{\"uid\":52,\"name\":\"Red2\",\"score\":30}],"
                + "\"blueTeamFightMembers\":[{\"uid\":53,\"name\":\"Blue1\",\"score\":40},{\"uid\":54,\"name\":\"Blue2\",\"score\":0}],"
                + "\"sendRankMembers\":[{\"uid\":55,\"name\":\"Giver1\",\"score\":70},{\"uid\":56,\"name\":\"Giver2\",\"score\":20}]}");
        assertTrue(FakeApi.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.vp2) != null));
        View result = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(result);
            return java.util.stream.Stream.of("Red1", "Red2", "Blue1", "Blue2").allMatch(n -> PhoneScreen.shown(result, n) != null);
        }));
        tap(result.findViewById(R.id.actvRank));
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.drawFrame(result);
            return PhoneScreen.shown(result, "Giver1") != null && PhoneScreen.shown(result, "Giver2") != null;
        }));
    }

    /** With the hide config's roomContributeVal set the room opens, and its honour view shows the rank value ROOM_DIAMOND brings. */
    @Test
    public void theHonourViewShowsItsRankValueWhenTheHideConfigSetsOne() throws Exception {
        FakeApi.ok("/g/hide/config/get", "{\"roomContributeVal\":true}");
        try {
            LiveVoiceRoomActivity room = enterWithIm(ROOM);
            ImHost.publish(ROOM_TOPIC, "ROOM", "ROOM_DIAMOND", 777, "{\"contributeCount\":1234}");
            View banner = room.findViewById(R.id.rank_banner);
            assertTrue(FakeApi.await(() -> {
                PhoneScreen.layOut(room.getWindow().getDecorView());
                return PhoneScreen.shown(banner, "1234") != null;
            }));
        } finally {
            os.imlive.main.util.HideConfigUtil.Companion.getInstance().setRoomContributeVal(false);
        }
    }

    /**
     * Through the IM broker: Bob's Rose to seven seats shows at once on the two gift rows (to 房主 and Amy), and its
     * last bubble (to Lena, seat 6) 3.9 s later, as those rows fade out; the row that takes it shows Lena's name.
     */
    @Test
    public void aGiftThatComesAsTheRowsFadeOutShowsOnItsRow() throws Exception {
        LiveVoiceRoomActivity room = enterWithIm(ROOM);
        View screen = room.getWindow().getDecorView();
        View[] rows = {room.findViewById(R.id.room_gift_animation_view1), room.findViewById(R.id.room_gift_animation_view2)};
        String[] to = {"房主", "Amy", "Cid", "Dan", "Eva", "Finn", "Lena"};
        for (int seat = 0; seat < to.length; seat++) {
            ImHost.publish(ROOM_TOPIC, "ROOM", "ROOM_GIFT", 777, "{\"gift\":{\"gid\":31,\"name\":\"Rose\",\"count\":1,\"loopCount\":1,"
                    + "\"loopId\":5},\"user\":{\"uid\":70001,\"name\":\"Bob\"},\"toUsers\":[{\"uid\":" + (60000 + seat) + ",\"name\":\""
                    + to[seat] + "\"}],\"toIndexs\":[" + seat + "],\"allIndex\":[0,1,2,3,4,5,6]}");
            if (seat == 1) { // the first two show at once, before the rest come
                assertTrue(FakeApi.await(() -> {
                    PhoneScreen.layOut(screen);
                    return PhoneScreen.shown(rows[0], "房主") != null && PhoneScreen.shown(rows[1], "Amy") != null;
                }));
            }
        }
        Thread.sleep(500); // the rest come in, the room's time standing
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(FakeApi.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            PhoneScreen.layOut(screen);
            return PhoneScreen.shown(rows[0], "Lena") != null || PhoneScreen.shown(rows[1], "Lena") != null;
        }));
    }

    /** Touches the view where it lies on the laid-out room, a moment after the last touch (the room drops quicker ones). */
    static void tap(View v) throws InterruptedException {
        Thread.sleep(350);
        shadowOf(Looper.getMainLooper()).idle();
        PhoneScreen.touch(v);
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

    /** On a phone's screen the nine seats lie in rows inside the seats' area; a touch on the last seat (8) takes it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aTouchOnTheLastSeatTakesIt() throws InterruptedException {
        FakeApi.ok("/user/get", "{\"privacy\":{\"bindPhone\":true}}");
        FakeApi.ok("/room/upSeat", "null");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        StringBuilder seats = new StringBuilder("[{\"index\":0,\"close\":0,\"user\":{\"uid\":50001,\"name\":\"房主\"}}");
        for (int i = 1; i < 9; i++) {
            seats.append(",{\"index\":").append(i).append(",\"close\":0}");
        }
        LiveVoiceRoomActivity room = enterFromHome(ROOM, seats.append(']').toString());
        View area = room.findViewById(R.id.linker_view);
        PhoneScreen.layOut(room.getWindow().getDecorView());
        int[] areaAt = new int[2];
        area.getLocationInWindow(areaAt);
        for (int i = 0; i < 9; i++) {
            int[] at = new int[2];
            seat(room, i).getLocationInWindow(at);
            assertTrue("seat " + i, PhoneScreen.onScreen(seat(room, i)) && at[1] >= areaAt[1]
                    && at[1] + seat(room, i).getHeight() <= areaAt[1] + area.getHeight());
        }
        tap(seat(room, 8));
        assertTrue(FakeApi.await(() -> FakeApi.request("/room/upSeat") != null));
        String up = FakeApi.request("/room/upSeat");
        assertTrue(up, up.contains("\"seatIndex\":8") && up.contains("\"unRoomId\":777"));
    }

    /** On a phone's screen the owner opens a seated user's card from the seat's menu; its follow works, its close closes it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theOwnerOpensASeatedUsersCardWhoseFollowAndCloseWork() throws InterruptedException {
        FakeApi.ok("/room/roomCardInfo", "{\"user\":{\"uid\":60001,\"name\":\"Lena\",\"gender\":\"female\"},"
                + "\"detail\":{\"age\":23},\"relation\":{},\"fansCount\":2,\"followCount\":1}");
        FakeApi.ok("/relation/follow", "null");
        LiveVoiceRoomActivity room = enterFromHome(ROOM.replace("\"roomId\"", "\"role\":\"MASTER\",\"roomId\""),
                "[{\"index\":0,\"close\":0,\"user\":{\"uid\":50001,\"name\":\"房主\"}},"
                + "{\"index\":1,\"close\":0,\"user\":{\"uid\":60001,\"name\":\"Lena\"}}]");
        tap(seat(room, 1));
        View menu = room.getWindow().getDecorView();
        layOutLists(menu);
        tap(findText(menu, "查看个人资料"));
        assertTrue(FakeApi.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_profile_iv_back) != null));
        Dialog card = ShadowDialog.getLatestDialog();
        View window = card.getWindow().getDecorView();
        assertTrue(FakeApi.await(() -> PhoneScreen.texts(window).contains("Lena")));
        assertTrue(FakeApi.request("/room/roomCardInfo").contains("60001"));
        tap(window.findViewById(R.id.dialog_profile_follow_tv));
        assertTrue(FakeApi.await(() -> FakeApi.request("/relation/follow") != null));
        assertTrue(FakeApi.request("/relation/follow").contains("60001"));
        tap(window.findViewById(R.id.dialog_profile_iv_back));
        assertTrue(FakeApi.await(() -> !card.isShowing()));
    }

    /**
     * In a room whose seats are taken by queue, the owner's link-mic button opens the mic queue; 抱上麦 on a
     * queued user opens the seat choice, and the chosen free seat and its confirm invite the user up to it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theOwnersJumpSeatOnAQueuedUserInvitesThemUp() throws InterruptedException {
        FakeApi.ok("/room/sortMikeList", "{\"index\":0,\"total\":2,\"userInfos\":[{\"uid\":60001,\"name\":\"Lena\",\"listLabel\":[]},"
                + "{\"uid\":60002,\"name\":\"Mia\",\"listLabel\":[]}]}");
        FakeApi.ok("/room/inviteUpSeat", "null");
        LiveVoiceRoomActivity room = enterFromHome(ROOM.replace("\"roomId\"", "\"role\":\"MASTER\",\"config\":{\"onMikeType\":0},\"roomId\""));
        tap(room.findViewById(R.id.linker_button_view));
        View screen = room.getWindow().getDecorView();
        View[] mia = new View[1];
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(screen);
            return (mia[0] = PhoneScreen.shown(screen, "Mia")) != null;
        }));
        while (!(mia[0].getParent() instanceof RecyclerView)) mia[0] = (View) mia[0].getParent();
        tap(mia[0].findViewById(R.id.tv_jump_seat));
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(screen);
            return PhoneScreen.shown(screen, "1号麦") != null;
        }));
        tap(PhoneScreen.shown(screen, "1号麦"));
        tap(screen.findViewById(R.id.tv_sure));
        assertTrue(FakeApi.await(() -> FakeApi.request("/room/inviteUpSeat") != null));
        String up = FakeApi.request("/room/inviteUpSeat");
        assertTrue(up, up.contains("\"tid\":60002") && up.contains("\"seatIndex\":1") && up.contains("\"unRoomId\":777"));
    }

    /**
     * An H5 game in the function row, offline packages on and the game's package not on the phone: the
     * upgrade dialog shows its message and buttons, and 下载 downloads the package.
     * The dialog then says it is done, and 确定 opens the game's page from the downloaded package (through
     * the app's FileProvider); back in the room, a second touch on the cell opens it straight away.
     */
    @Test
    public void anH5GamesPackageDownloadsAndItsPageOpensFromIt() throws Exception {
        // the switches the splash stores from the server: offline packages on, which starts the package hub
        new SwitchConfig(1, 0, 0, 1, 0, 0, 0, 0, 0, null, 1).save();
        ResHubCenter.publish("game1", 2L, 3L << 20, System.getProperty("imlive.api") + "/res/game1.zip");
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("index.html"));
            out.write("<html>game1</html>".getBytes(StandardCharsets.UTF_8));
        }
        FakeApi.file("/res/game1.zip", zip.toByteArray());
        FakeApi.ok("/misc/resources/get", "{\"content\":\"升级游戏资源后开玩\"}");
        FakeApi.ok("/room/resource/listRoomResourceMenu", "[{\"id\":1,\"url\":\"popolive://webview?url=https%3A%2F%2Fgame.test%2Fplay"
                + "&packageKey=game1\",\"imgUrl\":\"http://127.0.0.1/h5.png\"},{\"id\":2,\"url\":\"gift\",\"imgUrl\":\"http://127.0.0.1/g.png\"}]");
        LiveVoiceRoomActivity room = enterFromHome(ROOM);
        ViewGroup functions = room.findViewById(R.id.rv_function_list);
        assertTrue(FakeApi.await(() -> functions.getChildCount() == 2));
        tap(functions.getChildAt(0));
        assertTrue(FakeApi.await(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog));
        Dialog custom = ShadowDialog.getLatestDialog();
        View dialog = custom.getWindow().getDecorView();
        PhoneScreen.layOut(dialog);
        assertNotNull(PhoneScreen.shown(dialog, "升级游戏资源后开玩"));
        assertNotNull(PhoneScreen.shown(dialog, "取消"));
        tap(PhoneScreen.shown(dialog, "下载"));
        assertTrue(FakeApi.await(() -> PhoneScreen.shown(dialog, "确定") != null));
        assertNotNull(PhoneScreen.shown(dialog, "本地资源升级完毕，立即开启体验之旅吧～"));
        tap(PhoneScreen.shown(dialog, "确定"));
        assertFalse(custom.isShowing());
        String page = openedGamePage(room);

        tap(functions.getChildAt(0));
        assertEquals(page, openedGamePage(room));
        assertTrue(ShadowDialog.getLatestDialog() == custom);
    }

    /** Opens the page the room started and returns the page it loads, read as the web view reads it: the package's index.html. */
    private static String openedGamePage(LiveVoiceRoomActivity room) throws IOException {
        assertTrue(FakeApi.await(() -> shadowOf(room).peekNextStartedActivity() != null));
        Intent next = shadowOf(room).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<WebViewActivity> web = Robolectric.buildActivity(WebViewActivity.class, next).setup();
        String url = shadowOf((WebView) web.get().findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("content://os.imlive.miyu.fileprovider/reshub/unzip/game1/index.html?"));
        try (InputStream in = room.getContentResolver().openInputStream(Uri.parse(url))) {
            assertEquals("<html>game1</html>", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        web.get().onBackPressed();
        assertTrue(web.get().isFinishing());
        web.pause().stop().destroy();
        return url;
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

    /**
     * Job 33: the top view ("房间") shows its close button; back leaves a floating cover on the main screen that reopens the room.
     * The float window, resting idle at the screen's side, shows whole inside the screen.
     * On a phone's 1080x1920 px screen (360dp wide) the title bar's audience list lies beside 房间, not over it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void topViewShowsCloseAndBackLeavesAFloatingCoverThatReopensTheRoom() throws InterruptedException {
        LiveVoiceRoomActivity room = enterFromHome(ROOM.replace("\"roomId\"", "\"coverUrl\":\"/cover.png\",\"roomId\""));
        tap(room.findViewById(R.id.live_root));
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
        View window = (View) cover.getParent(); // the float window: its cover, the play mark over it
        assertTrue(wholeAtItsScale(window) && wholeAtItsScale(window.findViewById(R.id.iv_anchor_play)));
        PhoneScreen.touch(window);
        assertTrue(FakeApi.await(() -> shadowOf(main).peekNextStartedActivity() != null));
        Intent again = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveVoiceRoomActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(777L, again.getLongExtra(LiveVoiceRoomActivity.UNROOM_ID, 0));
    }

    /** True when the view shows whole inside the 1080x1920 screen, at the size its parents' scale gives it. */
    private static boolean wholeAtItsScale(View v) {
        float sx = 1f, sy = 1f;
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            sx *= p.getScaleX();
            sy *= p.getScaleY();
        }
        android.graphics.Rect seen = new android.graphics.Rect();
        return v.isShown() && v.getWidth() > 0 && v.getGlobalVisibleRect(seen) && seen.left >= 0 && seen.top >= 0
                && seen.right <= PhoneScreen.WIDTH && seen.bottom <= PhoneScreen.HEIGHT
                && Math.abs(seen.width() - v.getWidth() * sx) <= 1 && Math.abs(seen.height() - v.getHeight() * sy) <= 1;
    }

    /**
     * Job 33: a cross-fight room (template 2) opens with its seats; the owner's seat shows its name inside it.
     * On a phone's screen the five seats lie in rows inside the seats' area (under the title bar); a touch on seat 4 takes it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aCrossFightRoomOpensWithItsSeatsInRowsAndATouchTakesOne() throws InterruptedException {
        FakeApi.ok("/user/get", "{\"privacy\":{\"bindPhone\":true}}");
        FakeApi.ok("/room/upSeat", "null");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        LiveVoiceRoomActivity room = enterFromHome(ROOM.replace("\"roomId\"", "\"templateType\":2,\"config\":{\"micShow\":true,\"onMikeType\":1},\"roomId\""),
                SEATS.replace("\"close\":1", "\"close\":0").replace("]", ",{\"index\":3,\"close\":0},{\"index\":4,\"close\":0}]"));
        assertEquals("房主", seatName(room, 0));
        PhoneScreen.layOut(room.getWindow().getDecorView());
        // the seats' area: under the title bar and its rank row, above the chat
        View title = room.findViewById(R.id.voice_room_rank_row);
        int[] titleAt = new int[2];
        int[] chatAt = new int[2];
        int[] rowAt = new int[2];
        title.getLocationInWindow(titleAt);
        room.findViewById(R.id.live_pub_rl).getLocationInWindow(chatAt);
        seat(room, 1).getLocationInWindow(rowAt);
        for (int i = 0; i < 5; i++) {
            int[] at = new int[2];
            seat(room, i).getLocationInWindow(at);
            assertTrue("seat " + i + " at " + at[0] + "," + at[1] + " " + seat(room, i).getWidth() + "x" + seat(room, i).getHeight(),
                    PhoneScreen.onScreen(seat(room, i)) && at[1] >= titleAt[1] + title.getHeight() && at[1] + seat(room, i).getHeight() <= chatAt[1]
                    && (i == 0 ? at[1] + seat(room, i).getHeight() <= rowAt[1] : at[1] == rowAt[1] && at[0] == rowAt[0] + (i - 1) * seat(room, 1).getWidth()));
        }
        assertTrue(PhoneScreen.onScreen(seat(room, 0).findViewById(R.id.set_name_tv)));
        tap(seat(room, 4));
        assertTrue(FakeApi.await(() -> FakeApi.request("/room/upSeat") != null));
        String up = FakeApi.request("/room/upSeat");
        assertTrue(up, up.contains("\"seatIndex\":4") && up.contains("\"unRoomId\":777"));
    }

    /** Own room → settings → 麦位计数时长: the hours wheel shows; a row dragged up and 确定 send the next hour. */
    @Test
    public void theMicHoursPickerShowsItsWheelAndSendsTheHourChosen() throws InterruptedException {
        FakeApi.ok("/room/config/fetchRoomConfigInfo", "{\"unRoomId\":777,\"roomName\":\"测试语音房\",\"mikeCntHour\":2}");
        FakeApi.ok("/room/config/updateRoomConfigInfo", "{\"unRoomId\":777,\"mikeCntHour\":3}");
        LiveVoiceRoomActivity room = enterFromHome(ROOM.replace("\"roomId\"", "\"role\":\"MASTER\",\"roomId\""));
        tap(room.findViewById(R.id.setting));
        VoiceSettingActivity settings = Robolectric.buildActivity(VoiceSettingActivity.class, shadowOf(room).getNextStartedActivity()).setup().get();
        View screen = settings.getWindow().getDecorView();
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(screen);
            return PhoneScreen.shown(screen, "2小时") != null;
        }));
        PhoneScreen.touch(PhoneScreen.shown(screen, "2小时"));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        PhoneScreen.layOut(dialog);
        WheelView hours = dialog.findViewById(R.id.wheel);
        assertTrue(PhoneScreen.onScreen(hours));
        UserInfoEditTest.dragOneRowUp(hours);
        PhoneScreen.touch(dialog.findViewById(R.id.dialogTextView02));
        assertTrue(FakeApi.await(() -> FakeApi.request("/room/config/updateRoomConfigInfo") != null));
        String sent = FakeApi.request("/room/config/updateRoomConfigInfo");
        assertTrue(sent, sent.contains("\"type\":\"mikeCntHour\"") && sent.contains("\"val\":\"3\""));
    }

    /** Own room → settings → 房间封面装扮 lists the frames; a row's use opens the preview, whose confirm selects the frame. */
    @Test
    public void aCoverFramesPreviewConfirmSelectsTheFrame() throws Exception {
        FakeApi.ok("/room/config/fetchRoomConfigInfo", "{\"unRoomId\":777,\"roomName\":\"测试语音房\",\"authStatus\":1}");
        FakeApi.ok("/module/frame/list", "[{\"frameId\":91,\"frameName\":\"Gold frame\",\"frameUrl\":\"\",\"overTime\":0,\"use\":false}]");
        FakeApi.ok("/module/frame/select", "true");
        LiveVoiceRoomActivity room = enterFromHome(ROOM.replace("\"roomId\"", "\"role\":\"MASTER\",\"roomId\""));
        tap(room.findViewById(R.id.setting));
        VoiceSettingActivity settings = Robolectric.buildActivity(VoiceSettingActivity.class, shadowOf(room).getNextStartedActivity()).setup().get();
        View screen = settings.getWindow().getDecorView();
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(screen);
            return PhoneScreen.texts(screen).contains("横版封面");
        }));
        // the row lies below the screen's foot: a finger drags the list up to it
        for (int i = 0; i < 4 && PhoneScreen.shown(screen, "房间封面装扮") == null; i++) {
            PhoneScreen.drag(screen, 540, 1700, 500);
            PhoneScreen.layOut(screen);
        }
        assertTrue(PhoneScreen.shown(screen, "房间封面装扮") != null);
        PhoneScreen.touch(PhoneScreen.shown(screen, "房间封面装扮"));
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(VoiceCoverDressListActivity.class.getName(), next.getComponent().getClassName());
        VoiceCoverDressListActivity frames = Robolectric.buildActivity(VoiceCoverDressListActivity.class, next).setup().get();
        View page = frames.getWindow().getDecorView();
        RecyclerView rows = frames.findViewById(R.id.rv_list);
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(page);
            return ScreenTexts.rowShowing(rows, "Gold frame") != null;
        }));
        LayerActivity layer = PhoneScreen.touchOpeningLayer(frames, ScreenTexts.rowShowing(rows, "Gold frame").findViewById(R.id.quickUse));
        View preview = layer.getWindow().getDecorView();
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(preview);
            return preview.findViewById(R.id.tv_confirm) != null && PhoneScreen.onScreen(preview.findViewById(R.id.tv_confirm));
        }));
        PhoneScreen.touch(preview.findViewById(R.id.tv_confirm));
        assertTrue(FakeApi.await(() -> FakeApi.request("/module/frame/select") != null));
        String sent = FakeApi.request("/module/frame/select");
        assertTrue(sent, sent.contains("\"frameId\":91"));
    }

    /** The host of a dating room: 加时 shows the time list, a choice confirmed sends its minutes. */
    @Test
    public void theDatingHostsAddTimeShowsTheTimesAndSendsTheOneChosen() throws InterruptedException {
        FakeApi.ok("/room/dating/addTime/list", "[5,10]");
        FakeApi.ok("/room/dating/addTime", "true");
        LiveVoiceRoomActivity room = enterFromHome(ROOM.replace("\"roomId\"", "\"role\":\"MASTER\",\"templateType\":1,"
                + "\"datingInfo\":{\"datingStep\":1,\"heartbeatValue\":0,\"remainSeconds\":300},\"roomId\""),
                SEATS.replace("50001", String.valueOf(Session.UID)));
        assertTrue(FakeApi.await(() -> FakeApi.request("/room/dating/addTime/list") != null));
        tap(room.findViewById(R.id.tvAddTime));
        View screen = room.getWindow().getDecorView();
        PhoneScreen.layOut(screen);
        assertNotNull(PhoneScreen.shown(screen, "5分钟"));
        tap(PhoneScreen.shown(screen, "10分钟"));
        View confirm = ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm);
        tap(confirm);
        assertTrue(FakeApi.await(() -> FakeApi.request("/room/dating/addTime ") != null));
        assertTrue(FakeApi.request("/room/dating/addTime "), FakeApi.request("/room/dating/addTime ").contains("\"addMinute\":10"));
    }

    /** Enters the room as a user does: the Home tab lists it, a tap on it opens it. */
    private static final String ROOM_TOPIC = new RoomBroadcastTopic(777L).getLiteral();

    /** Enters the room from Home with the IM on line, once the room has subscribed to its topic. */
    private static LiveVoiceRoomActivity enterWithIm(String roomJson) throws Exception {
        ImHost.startBroker();
        ImHost.signIn();
        LiveVoiceRoomActivity room = enterFromHome(roomJson);
        assertTrue(FakeApi.await(() -> ImHost.logged(" 0 " + ROOM_TOPIC)));
        return room;
    }

    @After
    public void leaveIm() throws InterruptedException {
        ImHost.leave();
    }

    static LiveVoiceRoomActivity enterFromHome(String roomJson) {
        return enterFromHome(roomJson, SEATS);
    }

    /** Enters the room from the Home tab, its seats as the server lists them. */
    static LiveVoiceRoomActivity enterFromHome(String roomJson, String seats) {
        FakeApi.ok("/room/main/listHotRecommend", "[{\"unRoomId\":777,\"roomId\":777,\"roomName\":\"测试语音房\",\"inMicUserHeadList\":[]}]");
        FakeApi.ok("/room/config/getLockStatus", "false");
        FakeApi.ok("/room/entry", "{\"fullRoom\":" + roomJson + "}");
        FakeApi.ok("/room/info", "{}");
        FakeApi.ok("/room/getSeatUserInfo", seats);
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
        ImHost.awaitConnection();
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
