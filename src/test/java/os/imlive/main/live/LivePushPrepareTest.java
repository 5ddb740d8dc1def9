package os.imlive.main.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import os.imlive.main.AppTestRunner;
import os.imlive.main.FakeApi;
import os.imlive.main.ImHost;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.data.im.topic.live.LiveBroadcastTopic;
import os.imlive.main.data.model.LivePrepare;
import os.imlive.main.show.PhoneScreen;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.live.activity.LivePushActivity;
import os.imlive.main.ui.live.activity.LiveVoicePrepareActivity;
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.main.ui.live.dialog.AnchorCooperationDialog;
import os.imlive.main.ui.live.dialog.AnchorCooperationInviteDialog;
import os.imlive.main.ui.live.dialog.AnchorTaskGiftSuccessDialog;
import os.imlive.main.ui.live.dialog.CooperateRuleWebViewDialog;
import os.imlive.main.ui.live.fragment.LiveSettingFragment;

/** Job 20: the go-live screen, with the prepare reply, starts the live with the typed title. */
@RunWith(AppTestRunner.class)
public class LivePushPrepareTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    @Test
    public void startLiveSendsCoverStreamAndTitleAfterTheChecksPass() throws Exception {
        FakeApi.ok("/auth/getAuthInfos", "{\"authStatus\":1}");
        FakeApi.ok("/live/agreement/verify", "{\"agree\":true}");
        FakeApi.ok("/pLive/liveCoverAudit/info", "{\"auditStatus\":1,\"coverUrl\":\"http://cdn/c.jpg\"}");
        FakeApi.ok("/live/on", "{}");
        // As LiveListFragment starts it with the /live/prepare reply.
        LivePrepare prepare = new Gson().fromJson(
                "{\"streamName\":\"s-10001\",\"coverUrl\":\"http://cdn/c.jpg\",\"title\":\"\"}", LivePrepare.class);
        // res: layout/live_activity_live_push.xml must hold the PK frame in a FrameLayout, else
        // LivePushActivity stops in initViews; so its settings page is hosted as it adds it.
        FragmentActivity push = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveSettingFragment settings = LiveSettingFragment.newInstance(prepare);
        push.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, settings).commitNow();
        // a tap before the identity reply only asks for it again
        java.lang.reflect.Field identity = LiveSettingFragment.class.getDeclaredField("identityInfo");
        identity.setAccessible(true);
        assertTrue(FakeApi.await(() -> {
            try {
                return identity.get(settings) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }));

        ((EditText) push.findViewById(R.id.liveTitleEt)).setText("Evening show");
        push.findViewById(R.id.iv_share_pyq).performClick(); // untick the preselected share
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next tap after the looper runs
        push.findViewById(R.id.start_live_tv).performClick();
        assertTrue(FakeApi.await(() -> FakeApi.request("/live/agreement/verify") != null));
        assertTrue(FakeApi.await(() -> FakeApi.request("/live/on ") != null));
        String on = FakeApi.request("/live/on ");
        assertTrue(on, on.contains("\"streamName\":\"s-10001\"") && on.contains("\"title\":\"Evening show\"")
                && on.contains("c.jpg"));
    }

    /** The anchor goes live from the Live tab by touches; the function row's Cooperate cell opens the tasks. */
    @Test
    public void theAnchorsCooperateCellOpensTheTasks() {
        FakeApi.ok("/live/liveresource/list/v2", "[{\"id\":1,\"name\":\"Cooperate\",\"url\":\"cooperate\"}]");
        LivePushActivity push = goLive();
        RecyclerView[] row = new RecyclerView[1];
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(push.getWindow().getDecorView());
            row[0] = push.findViewById(R.id.rvFunctionList);
            return row[0] != null && row[0].getChildCount() == 1 && PhoneScreen.onScreen(row[0].getChildAt(0));
        }));
        PhoneScreen.touch(row[0].getChildAt(0));
        assertTrue(FakeApi.await(() -> FakeApi.request("/l/get/status") != null));
        assertTrue(FakeApi.await(() -> ShadowDialog.getLatestDialog() instanceof AnchorCooperationDialog
                && ShadowDialog.getLatestDialog().isShowing()));
    }

    /**
     * The cooperation tasks' rule icon opens the rules page: a link of the page to another site opens outside
     * the app (the page keeps its own), while a link on the page's own site loads in it.
     */
    @Test
    public void theCooperateRulesPageOpensAnotherSitesLinkOutsideTheApp() {
        FakeApi.ok("/live/liveresource/list/v2", "[{\"id\":1,\"name\":\"Cooperate\",\"url\":\"cooperate\"}]");
        LivePushActivity push = goLive();
        RecyclerView[] row = new RecyclerView[1];
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(push.getWindow().getDecorView());
            row[0] = push.findViewById(R.id.rvFunctionList);
            return row[0] != null && row[0].getChildCount() == 1 && PhoneScreen.onScreen(row[0].getChildAt(0));
        }));
        PhoneScreen.touch(row[0].getChildAt(0));
        assertTrue(FakeApi.await(() -> ShadowDialog.getLatestDialog() instanceof AnchorCooperationDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        PhoneScreen.touch(ShadowDialog.getLatestDialog().findViewById(R.id.imvRule));
        assertTrue(ShadowDialog.getLatestDialog() instanceof CooperateRuleWebViewDialog);
        ViewGroup holder = ShadowDialog.getLatestDialog().findViewById(R.id.ll);
        WebView page = (WebView) holder.getChildAt(holder.getChildCount() - 1);
        String before = shadowOf(page).getLastLoadedUrl();
        while (shadowOf(push).getNextStartedActivity() != null) {
            // what the screen started by itself
        }

        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://elsewhere.example/win");
        assertEquals(before, shadowOf(page).getLastLoadedUrl());
        Intent out = shadowOf(push).getNextStartedActivity();
        assertTrue(String.valueOf(out), out != null && Intent.ACTION_VIEW.equals(out.getAction())
                && "https://elsewhere.example/win".equals(out.getDataString()));

        String own = UrlConfig.BASE_URL + "/pages/contribution.html#/more";
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, own);
        assertEquals(own, shadowOf(page).getLastLoadedUrl());
    }

    /**
     * Through the IM broker: the anchor, live from the Live tab, completes a time task (type 1); the reward
     * dialog shows the task's name and the reward the message gives, and its button (named by the type) closes it.
     */
    @Test
    public void aCompletedTimeTaskShowsItsRewardAndItsButtonClosesIt() throws Exception {
        ImHost.startBroker();
        ImHost.signIn();
        LivePushActivity push = goLive();
        String topic = new LiveBroadcastTopic(Session.UID).getLiteral();
        assertTrue(ImHost.log(), FakeApi.await(() -> ImHost.logged(" 0 " + topic)));
        ImHost.publish(topic, "LIVE", "LIVE_ANCHOR_COMPLETION_TIME_TASK", Session.UID,
                "{\"name\":\"Live for 1 hour\",\"content\":\"+100 coins\",\"type\":1,\"url\":\"http://x/t.png\"}");
        assertTrue(FakeApi.await(() -> ShadowDialog.getLatestDialog() instanceof AnchorTaskGiftSuccessDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        android.app.Dialog reward = ShadowDialog.getLatestDialog();
        View panel = reward.getWindow().getDecorView();
        PhoneScreen.layOut(panel);
        assertTrue(PhoneScreen.reads(panel).toString(), PhoneScreen.shown(panel, "Live for 1 hour") != null
                && PhoneScreen.shown(panel, "+100 coins") != null && PhoneScreen.shown(panel, "完成更多任务") != null);
        PhoneScreen.touch(PhoneScreen.shown(panel, "完成更多任务"));
        assertTrue(FakeApi.await(() -> !reward.isShowing()));
        assertTrue(!push.isFinishing());
    }

    /**
     * Through the IM broker: the anchor, live from the Live tab, is invited to a cooperation; the invite shows
     * the task, the inviter's name and its countdown, and a touch on its agree sends the agree request and closes it.
     * The agree's reply's channels then show in the room's PK frame.
     */
    @Test
    public void aCooperationInviteShowsTheInviterAndItsAgreeSendsTheAgreeRequest() throws Exception {
        ImHost.startBroker();
        ImHost.signIn();
        FakeApi.ok("/live/cooperate/accept", "{\"destAgoraChannelToken\":{\"channel\":\"66\",\"token\":\"t\",\"username\":\"66\"},"
                + "\"srcAgoraChannelToken\":{\"channel\":\"" + Session.UID + "\",\"token\":\"t\",\"username\":\"" + Session.UID + "\"}}");
        LivePushActivity push = goLive();
        String topic = new LiveBroadcastTopic(Session.UID).getLiteral();
        assertTrue(ImHost.log(), FakeApi.await(() -> ImHost.logged(" 0 " + topic)));
        ImHost.publish(topic, "LIVE", "LIVE_COOPERATE_INVITE", Session.UID, "{\"inviterUid\":66,\"nickName\":\"Partner\","
                + "\"head\":\"http://x/p.png\",\"taskName\":\"Sing a song\",\"taskLevel\":2,\"juniorTask\":1,\"middleTask\":2,"
                + "\"seniorTask\":3,\"randomTask\":4}");
        assertTrue(FakeApi.await(() -> ShadowDialog.getLatestDialog() instanceof AnchorCooperationInviteDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        android.app.Dialog invite = ShadowDialog.getLatestDialog();
        View panel = invite.getWindow().getDecorView();
        assertTrue(PhoneScreen.comesToShow(panel, "Partner") && PhoneScreen.comesToShow(panel, "Sing a song"));
        assertTrue(PhoneScreen.reads(panel).toString(), PhoneScreen.reads(panel).stream().anyMatch(t -> t.matches("打不动\\(\\d+s\\)")));
        PhoneScreen.touch(panel.findViewById(R.id.tvAgree));
        assertTrue(FakeApi.await(() -> FakeApi.request("/live/cooperate/accept") != null));
        assertTrue(FakeApi.await(() -> !invite.isShowing()));
        assertTrue(FakeApi.request("/live/cooperate/reject") == null);
        // the agree's tokens join the PK frame, split between this room's video and the partner's
        assertTrue(FakeApi.await(() -> PhoneScreen.onScreen(push.findViewById(R.id.fl_pk_container))
                && PhoneScreen.onScreen(push.findViewById(R.id.fl_local_view_left)) && PhoneScreen.onScreen(push.findViewById(R.id.fl_remote_view_right))));
    }

    @After
    public void leaveIm() throws InterruptedException {
        ImHost.leave();
    }

    /** 语音直播 on the go-live screen opens the voice preparation, whose start enters the anchor's voice room. */
    @Test
    public void voiceLiveOpensThePreparationWhoseStartEntersTheVoiceRoom() {
        LiveVoicePrepareActivity prepare = openVoicePreparation();
        assertTrue(PhoneScreen.comesToShow(prepare.getWindow().getDecorView(), "我的语音房")); // the room it opens
        PhoneScreen.touch(prepare.findViewById(R.id.actvStart));
        Intent[] room = new Intent[1];
        assertTrue(FakeApi.await(() -> (room[0] = shadowOf(prepare).getNextStartedActivity()) != null));
        assertEquals(LiveVoiceRoomActivity.class.getName(), room[0].getComponent().getClassName());
        assertTrue(room[0].toUri(0), room[0].getExtras().toString().contains("777"));
    }

    /** A room kept on the phone in an older form that no longer reads: the preparation asks for the user's rooms, and its start enters the room. */
    @Test
    public void aKeptRoomThatNoLongerReadsIsAskedForAgainAndTheStartEntersIt() {
        os.imlive.main.data.repository.AppConfigSharedPreferences.setAppInfoString(RuntimeEnvironment.getApplication(),
                os.imlive.main.data.repository.AppConfigSharedPreferences.ROOM_PREPARE_ROOM_INFO + Session.UID, "[\"我的语音房\",777]");
        LiveVoicePrepareActivity prepare = openVoicePreparation();
        assertTrue(PhoneScreen.comesToShow(prepare.getWindow().getDecorView(), "我的语音房"));
        PhoneScreen.touch(prepare.findViewById(R.id.actvStart));
        Intent[] room = new Intent[1];
        assertTrue(FakeApi.await(() -> (room[0] = shadowOf(prepare).getNextStartedActivity()) != null));
        assertTrue(room[0].toUri(0), room[0].getExtras().toString().contains("777"));
    }

    /** The voice preparation's 切换房间 shows the user's rooms; on the 收藏 tab, a collected room touched is the one it opens. */
    @Test
    public void theVoicePreparationsRoomChoiceTakesACollectedRoom() {
        FakeApi.ok("/room/config/collect/list", "{\"list\":[{\"unRoomId\":888,\"roomId\":888,\"roomName\":\"收藏的房间\"}]}");
        LiveVoicePrepareActivity prepare = openVoicePreparation();
        View screen = prepare.getWindow().getDecorView();
        PhoneScreen.touch(prepare.findViewById(R.id.htvChangeRoom));
        assertTrue(FakeApi.await(() -> { PhoneScreen.layOut(screen); return PhoneScreen.shown(screen, "收藏") != null; }));
        PhoneScreen.touch(PhoneScreen.shown(screen, "收藏"));
        assertTrue(FakeApi.await(() -> FakeApi.request("/room/config/collect/list") != null && FakeApi.answered()));
        View[] row = new View[1];
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(screen);
            ViewPager2 pages = prepare.findViewById(R.id.vpTab);
            View page = ((RecyclerView) pages.getChildAt(0)).getLayoutManager().findViewByPosition(2);
            RecyclerView rooms = page == null ? null : page.findViewById(R.id.rbMyRoom);
            row[0] = rooms == null || rooms.getChildCount() == 0 ? null : rooms.getChildAt(0).findViewById(R.id.clBg);
            return row[0] != null && PhoneScreen.onScreen(row[0]);
        }));
        PhoneScreen.touch(row[0]);
        assertTrue(PhoneScreen.comesToShow(screen, "收藏的房间"));
        PhoneScreen.touch(prepare.findViewById(R.id.actvStart));
        Intent[] room = new Intent[1];
        assertTrue(FakeApi.await(() -> (room[0] = shadowOf(prepare).getNextStartedActivity()) != null));
        assertTrue(room[0].toUri(0), room[0].getExtras().toString().contains("888"));
    }

    /** The voice preparation as 语音直播 on the go-live screen opens it, the user's room 我的语音房 (777) answered. */
    static LiveVoicePrepareActivity openVoicePreparation() {
        FakeApi.ok("/room/config/list", "{\"list\":[{\"unRoomId\":777,\"roomId\":777,\"roomName\":\"我的语音房\"}]}");
        LivePushActivity push = openGoLive();
        PhoneScreen.touch(push.findViewById(R.id.htv_voice));
        Intent voice = shadowOf(push).getNextStartedActivity();
        assertEquals(LiveVoicePrepareActivity.class.getName(), voice.getComponent().getClassName());
        assertTrue(push.isFinishing());
        pushScreen.pause().stop().destroy(); // as the system ends the finished screen
        LiveVoicePrepareActivity prepare = Robolectric.buildActivity(LiveVoicePrepareActivity.class, voice).setup().get();
        assertTrue(FakeApi.await(() -> FakeApi.request("/room/config/list") != null && FakeApi.answered()));
        return prepare;
    }

    /** A cover not yet uploaded (audit -1) where the server allows going live (isOpen): the start touched starts the live. */
    @Test
    public void startWithNoCoverYetGoesLiveWhereTheServerAllowsIt() {
        LivePushActivity push = openGoLive();
        FakeApi.ok("/pLive/liveCoverAudit/info", "{\"auditStatus\":-1,\"isOpen\":true}");
        PhoneScreen.touch(push.findViewById(R.id.iv_share_pyq)); // untick the preselected share
        shadowOf(Looper.getMainLooper()).idle();
        PhoneScreen.touch(push.findViewById(R.id.start_live_tv));
        assertTrue(FakeApi.await(() -> FakeApi.request("/live/on ") != null));
    }

    /** The go-live screen last opened by openGoLive. */
    static ActivityController<LivePushActivity> pushScreen;

    /** The go-live screen as the Live tab's go-live button opens it, its checks answered. */
    static LivePushActivity openGoLive() {
        FakeApi.ok("/auth/getAuthInfos", "{\"authStatus\":1}");
        FakeApi.ok("/live/agreement/verify", "{\"agree\":true}");
        FakeApi.ok("/pLive/liveCoverAudit/info", "{\"auditStatus\":1,\"coverUrl\":\"http://cdn/c.jpg\"}");
        FakeApi.ok("/live/on", "{\"fullLive\":{\"detail\":{},\"live\":{\"lid\":778}}}");
        FakeApi.ok("/live/prepare", "{\"streamName\":\"s-10001\",\"title\":\"\",\"agoraChannelToken\":"
                + "{\"appid\":\"a\",\"channel\":\"c\",\"token\":\"t\"}}");
        FakeApi.ok("/l/get/status", "{}");
        FakeApi.ok("/g/hide/config/get", "{}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO); // as the user allowed them
        ImHost.online();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PhoneScreen.mainScreenSettled();
        PhoneScreen.touch(main.findViewById(R.id.tvTabLive));
        PhoneScreen.touch(main.findViewById(R.id.aciv_content));
        Intent[] next = new Intent[1];
        assertTrue(FakeApi.await(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null
                && next[0].getComponent() != null && next[0].getComponent().getClassName().endsWith("LivePushActivity")));
        pushScreen = Robolectric.buildActivity(LivePushActivity.class, next[0]).setup();
        LivePushActivity push = pushScreen.get();
        assertTrue(FakeApi.await(() -> push.findViewById(R.id.start_live_tv) != null));
        assertTrue(FakeApi.await(() -> FakeApi.request("/auth/getAuthInfos") != null));
        assertTrue(FakeApi.await(FakeApi::answered)); // the reply reaches the screen, as a user reads it
        return push;
    }

    /** The anchor goes live as a user does: the Live tab's go-live button, the checks passed, the start touched; the live room. */
    static LivePushActivity goLive() {
        LivePushActivity push = openGoLive();
        PhoneScreen.touch(push.findViewById(R.id.iv_share_pyq)); // untick the preselected share
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next tap once the looper runs its post
        PhoneScreen.touch(push.findViewById(R.id.start_live_tv));
        return push;
    }
}
