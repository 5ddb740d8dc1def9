package os.imlive.main.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import org.eclipse.paho.client.mqttv3.MqttClient;
import os.imlive.main.data.im.topic.live.LiveBroadcastTopic;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import os.imlive.main.FakeApi;
import os.imlive.main.ImHost;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.msg.ScreenTexts;
import os.imlive.main.show.LiveListTest;
import os.imlive.main.show.PhoneScreen;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.live.EnterLiveUtils;
import os.imlive.main.ui.live.activity.LivePlayActivity;
import os.imlive.main.ui.live.dialog.AudienceListDialog;
import os.imlive.main.ui.live.dialog.GuardListDialog;
import os.imlive.main.ui.live.dialog.SendGiftDialog;
import os.imlive.main.ui.live.dialog.SendLiveMsgDialog;
import os.imlive.main.ui.live.dialog.UserLianMaiListDialog;

/** Job 12: entering a video live room from a card, the room asking the server about its live, and its buttons. */
@RunWith(RobolectricTestRunner.class)
public class LivePlayTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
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
     * Issue 46: in the room entered from the Live tab and laid out on the phone, 说点什么, 礼物, the audience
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

    /** Issue 46: 关注 on the anchor's card, touched in the laid-out room, follows the anchor of the room. */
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

    /** Issue 53: a user whose entry has an entry picture (entrySlideUrl) comes in over the broker; the room shows the entry with their name. */
    @Test
    public void aUserWithAnEntryAnimationEntersAndTheirNameShows() throws Exception {
        ImHost.startBroker();
        try {
            ImHost.signIn();
            LivePlayActivity room = LiveRoomTestKit.enterRoomFromLiveTab();
            String topic = new LiveBroadcastTopic(2002L).getLiteral();
            assertTrue(FakeApi.await(() -> ImHost.logged(" 0 " + topic)));
            String user = "{\"uid\":43,\"name\":\"Dave\",\"vipLevel\":\"vip3\"}";
            MqttClient server = ImHost.server();
            server.publish(topic, ("{\"action\":\"LIVE\",\"data\":{\"payloadType\":\"LIVE_CAR\",\"valid\":1,\"msgId\":9401,\"liveUid\":2002,"
                    + "\"time\":" + System.currentTimeMillis() + ",\"user\":" + user + ",\"payload\":{\"user\":" + user
                    + ",\"entrySlideUrl\":\"https://cdn.example/entry.webp\",\"entrySlideText\":\"Dave 来了\"}}}").getBytes(StandardCharsets.UTF_8), 0, false);
            server.disconnect();
            View screen = room.getWindow().getDecorView();
            assertTrue(FakeApi.await(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the room shows an entry 2 s after it comes
                PhoneScreen.layOut(screen);
                return PhoneScreen.shown(screen, "Dave 来了") != null;
            }));
        } finally {
            ImHost.signOut();
            ImHost.stopBroker();
        }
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
        for (Fragment page : room.getSupportFragmentManager().getFragments()) {
            for (Fragment dialog : page.getChildFragmentManager().getFragments()) {
                if (kind.isInstance(dialog) && ((DialogFragment) dialog).getDialog() != null
                        && ((DialogFragment) dialog).getDialog().isShowing()) {
                    return true;
                }
            }
        }
        return false;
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
