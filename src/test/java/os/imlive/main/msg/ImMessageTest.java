package os.imlive.main.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Looper;
import android.text.StaticLayout;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import os.imlive.framework.view.wrap.FlowWrapTextViewGroup;
import os.imlive.framework.view.wrap.manager.TextLayoutManager;
import os.imlive.main.AppTestRunner;
import os.imlive.main.FakeApi;
import os.imlive.main.ImHost;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.show.PhoneScreen;
import os.imlive.main.data.im.IMClient;
import os.imlive.main.data.im.topic.chat.ChatRecvTopic;
import os.imlive.main.data.im.topic.live.LiveBroadcastTopic;
import os.imlive.main.data.im.topic.room.RoomBroadcastTopic;
import os.imlive.main.data.im.topic.ulive.ULiveBroadcastTopic;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.live.EnterLiveUtils;
import os.imlive.main.ui.live.activity.LivePlayActivity;
import os.imlive.main.ui.live.activity.LiveUnionActivity;
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.SplashActivity;

/**
 * Jobs through the IM broker (a real mosquitto): the app connects with the login's IM settings,
 * subscribes its topics, and a message the server publishes to the user's private-chat topic shows;
 * a room chat message on a video, voice or union room's topic shows its sender and text in the room's chat list.
 */
@RunWith(AppTestRunner.class)
public class ImMessageTest {

    @BeforeClass
    public static void startBroker() throws Exception {
        ImHost.startBroker();
    }

    @AfterClass
    public static void stopBroker() throws Exception {
        ImHost.stopBroker();
    }

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
        ImHost.signIn();
    }

    @After
    public void tearDown() {
        ImHost.signOut();
    }

    /** Publishes, as the server does, a room chat message from a sender on the room's topic. */
    private static void publish(String topic, String action, String type, long room, long uid, String name, String text) throws Exception {
        String user = "{\"uid\":" + uid + ",\"name\":\"" + name + "\"}";
        MqttClient server = ImHost.server();
        server.publish(topic, ("{\"action\":\"" + action + "\",\"data\":{\"payloadType\":\"" + type + "\",\"valid\":1,\"msgId\":" + (9100 + uid)
                + ",\"liveUid\":" + room + ",\"unRoomId\":" + room + ",\"time\":" + System.currentTimeMillis() + ",\"user\":" + user
                + ",\"payload\":{\"text\":\"" + text + "\",\"contentStyle\":{},\"user\":" + user + "}}}").getBytes(StandardCharsets.UTF_8), 0, false);
        server.disconnect();
    }

    /** Opens the app as the launcher does (its screen starts the IM's listener), then the main tabs behind the check. */
    public static MainActivity openApp() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        // the launcher screen stays a moment, while the IM connects
        assertTrue(FakeApi.await(() -> ImHost.logged(" as android-" + Session.UID + " ")));
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void aPrivateMessageRaisesTheMsgTabsUnreadCountAndShowsInItsConversationRow() throws Exception {
        MainActivity main = openApp();
        String topic = new ChatRecvTopic(Session.UID).getLiteral();
        assertTrue(ImHost.log(), FakeApi.await(() -> ImHost.logged("android-" + Session.UID + " 0 " + topic)));
        assertTrue(ImHost.logged("u'u" + Session.UID + "'"));

        TextView unread = main.findViewById(R.id.unread_count_iv);
        int before = unread.isShown() ? Integer.parseInt(unread.getText().toString()) : 0;
        MqttClient server = ImHost.server();
        server.publish(topic, ("{\"action\":\"CHAT\",\"data\":{\"payloadType\":\"USER_TEXT\",\"msgId\":9001,"
                + "\"time\":" + System.currentTimeMillis() + ",\"fromUid\":42,"
                + "\"user\":{\"uid\":42,\"name\":\"Carol\",\"follow\":true},\"payload\":{\"text\":\"hello over mqtt\"}}}")
                .getBytes(StandardCharsets.UTF_8), 0, false);
        server.disconnect();
        assertTrue(before + " " + unread.getText(), FakeApi.await(() -> String.valueOf(before + 1).contentEquals(unread.getText()) && unread.isShown()));

        main.findViewById(R.id.tvTabMsg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("msg");
        RecyclerView list = tab.requireView().findViewById(R.id.mMsgRv);
        assertTrue(FakeApi.await(() -> ScreenTexts.rowShows(list, "Carol") && ScreenTexts.rowShows(list, "hello over mqtt")));
    }

    /** Signed out and in again in the same run, the app shows each room chat message once: a client it let go of gets none. */
    @Test
    public void afterSigningOutAndInAgainARoomChatMessageShowsOnce() throws Exception {
        openApp();
        assertTrue(ImHost.log(), FakeApi.await(() -> ImHost.logged(" 0 " + new ChatRecvTopic(Session.UID).getLiteral())));
        // the sign-out's step for the IM (LoginViewModel), then the app opened again
        IMClient.quit();
        assertTrue(FakeApi.await(() -> ImHost.logged("Client android-" + Session.UID + " disconnected")));
        runFor(500); // the sign-out's end reaches the app
        MainActivity main = openApp();
        ImHost.awaitConnection();
        FakeApi.ok("/main/get", "{\"user\":{\"uid\":2002,\"name\":\"Anna\",\"shortId\":5005},"
                + "\"live\":{\"lid\":777,\"uid\":2002,\"title\":\"Evening\",\"type\":1}}");
        // a live card's tap
        EnterLiveUtils.enterLivePlay(main, main, 2002L);
        assertTrue(FakeApi.await(() -> shadowOf(main).peekNextStartedActivity() != null));
        LivePlayActivity room = Robolectric.buildActivity(LivePlayActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        String topic = new LiveBroadcastTopic(2002L).getLiteral();
        assertTrue(FakeApi.await(() -> ImHost.logged(" 0 " + topic)));
        RecyclerView chat = room.findViewById(R.id.livePubRv);
        int before = chat.getAdapter().getItemCount();
        publish(topic, "LIVE", "LIVE_CHAT", 2002, 43, "Dave", "hi from dave");
        assertTrue(FakeApi.await(() -> chat.getAdapter().getItemCount() > before));
        runFor(1000); // a second delivery would come right behind the first
        assertEquals(before + 1, chat.getAdapter().getItemCount());
    }

    /** Lets the app's main thread run for about the given time, as the broker's deliveries come in. */
    private static void runFor(int millis) throws InterruptedException {
        for (int i = 0; i < millis / 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** A world notice for every app (toApp all, shown once) shows its text over the main screen, and a touch on its words opens the union room its appUrl names. */
    @Test
    public void aTouchOnAWorldNoticesWordsOpensTheRoomItNames() throws Exception {
        MainActivity main = openApp();
        String topic = new ChatRecvTopic(Session.UID).getLiteral();
        assertTrue(ImHost.log(), FakeApi.await(() -> ImHost.logged(" 0 " + topic)));
        PhoneScreen.mainScreenSettled();
        MqttClient server = ImHost.server();
        server.publish(topic, ("{\"action\":\"CHAT\",\"data\":{\"payloadType\":\"APP_WORLD_NOTICE\",\"msgId\":9003,"
                + "\"time\":" + System.currentTimeMillis() + ",\"payload\":{\"text\":\"Join the union party\","
                + "\"appUrl\":\"popolive://ulive?unliveid=888\",\"bgImgUrl\":\"\",\"toApp\":[\"all\"],\"showTime\":1,\"showIcon\":\"\"}}}")
                .getBytes(StandardCharsets.UTF_8), 0, false);
        server.disconnect();
        View screen = main.getWindow().getDecorView();
        assertTrue(PhoneScreen.comesToShow(screen, "Join the union party"));
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started by itself
        }
        PhoneScreen.touch(PhoneScreen.shown(screen, "Join the union party"));
        assertTrue(FakeApi.await(() -> shadowOf(main).peekNextStartedActivity() != null));
        assertEquals(LiveUnionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRoomChatMessageOnTheLivesBroadcastTopicShowsInTheRoomsChatList() throws Exception {
        MainActivity main = openApp();
        assertTrue(ImHost.log(), FakeApi.await(() -> ImHost.logged(" 0 " + new ChatRecvTopic(Session.UID).getLiteral())));
        FakeApi.ok("/main/get", "{\"user\":{\"uid\":2002,\"name\":\"Anna\",\"shortId\":5005},"
                + "\"live\":{\"lid\":777,\"uid\":2002,\"title\":\"Evening\",\"type\":1}}");
        // a live card's tap
        EnterLiveUtils.enterLivePlay(main, main, 2002L);
        assertTrue(FakeApi.await(() -> shadowOf(main).peekNextStartedActivity() != null));
        LivePlayActivity room = Robolectric.buildActivity(LivePlayActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        String topic = new LiveBroadcastTopic(2002L).getLiteral();
        assertTrue(FakeApi.await(() -> ImHost.logged(" 0 " + topic)));

        publish(topic, "LIVE", "LIVE_CHAT", 2002, 43, "Dave", "hi from dave");
        publish(topic, "LIVE", "LIVE_CHAT", 2002, 44, "Erin", "good evening");
        assertRowsShowTheirTexts(room, R.id.livePubRv);
        // Dave's row is as wide as the list, and its bubble draws his name and the whole message
        RecyclerView chat = room.findViewById(R.id.livePubRv);
        View row = ScreenTexts.rowShowing(chat, "Dave");
        assertEquals(chat.getWidth(), row.getWidth());
        FlowWrapTextViewGroup bubble = row.findViewById(R.id.flowWrapTextViewGroup);
        assertEquals("[Dave, hi from dave]", drawn(bubble).toString());
    }

    /**
     * The texts the bubble draws (it draws its TextViews' texts itself), each only when it is drawn in one
     * piece on one line, at least as wide as its paint measures it and inside the bubble.
     */
    private static List<String> drawn(FlowWrapTextViewGroup bubble) throws ReflectiveOperationException {
        Field manager = FlowWrapTextViewGroup.class.getDeclaredField("textLayoutManager");
        manager.setAccessible(true);
        List<String> out = new ArrayList<>();
        for (kotlin.Pair<StaticLayout, PointF> piece : ((TextLayoutManager) manager.get(bubble)).getTextLayoutsToDraw()) {
            StaticLayout text = piece.getFirst();
            float width = text.getPaint().measureText(text.getText().toString());
            if (text.getLineCount() == 1 && text.getLineWidth(0) >= width && text.getWidth() >= width
                    && piece.getSecond().x + width <= bubble.getWidth()) {
                out.add(text.getText().toString());
            }
        }
        return out;
    }

    @Test
    public void aRoomChatInAVoiceRoomShowsItsSenderAndText() throws Exception {
        MainActivity main = openApp();
        FakeApi.ok("/room/config/getLockStatus", "false");
        FakeApi.ok("/room/entry", "{\"fullRoom\":{\"unRoomId\":777,\"roomName\":\"Room Alpha\",\"roomId\":\"777\",\"masterUser\":{\"uid\":50001,\"name\":\"Host\"}}}");
        FakeApi.ok("/room/info", "{}");
        // the room card's tap
        LiveVoiceRoomActivity.start(main, 777L);
        shadowOf(Looper.getMainLooper()).idle();
        LiveVoiceRoomActivity room = Robolectric.buildActivity(LiveVoiceRoomActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        String topic = new RoomBroadcastTopic(777L).getLiteral();
        assertTrue(FakeApi.await(() -> ImHost.logged(" 0 " + topic)));
        publish(topic, "ROOM", "ROOM_CHAT", 777, 43, "Dave", "hi from dave");
        publish(topic, "ROOM", "ROOM_CHAT", 777, 44, "Erin", "good evening");
        assertRowsShowTheirTexts(room, R.id.live_pub_rv);
        Session.leaveVoiceRoom();
    }

    @Test
    public void aUnionRoomChatShowsItsSenderAndText() throws Exception {
        MainActivity main = openApp();
        FakeApi.ok("/unionlive/info", "{\"live\":{\"lid\":888},\"onlineUid\":2002,\"token\":{\"channel\":\"u888\",\"token\":\"t\",\"username\":\"10001\"}}");
        FakeApi.ok("/unionlive/entry", "{\"live\":{\"lid\":888},\"liveUser\":{\"user\":{\"uid\":2002,\"name\":\"Anna\"}}}");
        PageRouter.jump(main, "popolive://ulive?unliveid=888");
        assertTrue(FakeApi.await(() -> shadowOf(main).peekNextStartedActivity() != null));
        LiveUnionActivity room = Robolectric.buildActivity(LiveUnionActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        String topic = new ULiveBroadcastTopic(888L).getLiteral();
        assertTrue(FakeApi.await(() -> ImHost.logged(" 0 " + topic)));
        publish(topic, "ULIVE", "ULIVE_CHAT", 888, 43, "Dave", "hi from dave");
        publish(topic, "ULIVE", "ULIVE_CHAT", 888, 44, "Erin", "good evening");
        assertRowsShowTheirTexts(room, R.id.live_pub_rv);
    }

    /** Dave's and Erin's rows of the room's chat list, laid out on the phone's screen, each show the sender and its own text. */
    private static void assertRowsShowTheirTexts(Activity room, int listId) throws Exception {
        assertTrue(FakeApi.await(() -> room.findViewById(listId) != null));
        RecyclerView chat = room.findViewById(listId);
        assertTrue(ImHost.log(), FakeApi.await(() -> ScreenTexts.rowShows(chat, "Dave") && ScreenTexts.rowShows(chat, "Erin")));
        PhoneScreen.layOut(room.getWindow().getDecorView());
        assertTrue(ScreenTexts.shows(ScreenTexts.rowShowing(chat, "Dave"), "hi from dave"));
        assertTrue(ScreenTexts.shows(ScreenTexts.rowShowing(chat, "Erin"), "good evening"));
    }
}
