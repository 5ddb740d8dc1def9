/*
 * Tests the 1v1 voice-call screens: placing a call from a call record and cancelling it while it
 * waits, the rules page, the records list and its layout, answering or rejecting an incoming call
 * both on the banner over the main screen and on its full screen, and rebuilding the records
 * screen after a rotation. A broker runs for the whole class; each test starts with cleared stubs,
 * a user signed in to the app and the broker, and microphone permission granted. openCallRecords
 * walks from Home through the matching screen to the records tab, and incomingCall publishes an
 * invite over MQTT to raise the banner. nextStarted, incomingCall and CALL_ACCEPT are also used by
 * BelovedCallEndJudgeViewTest, and screens are built by hand from the intents each step starts.
 */
package os.imlive.main.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.webkit.WebView;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import os.imlive.main.AppTestRunner;
import os.imlive.main.FakeApi;
import os.imlive.main.ImHost;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.data.im.topic.chat.ChatRecvTopic;
import os.imlive.main.msg.ImMessageTest;
import os.imlive.main.msg.ScreenTexts;
import os.imlive.main.show.PhoneScreen;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.WebViewConventionActivity;
import os.imlive.main.ui.voice1v1.activity.BelovedCallingActivity;
import os.imlive.main.ui.voice1v1.activity.BelovedMatchingActivity;
import os.imlive.main.ui.voice1v1.activity.BelovedRoleAndCallRecordActivity;
import os.imlive.main.ui.voice1v1.activity.BelovedVoiceActivity;
import os.imlive.main.ui.voice1v1.activity.InviteVoice1V1Activity;
import os.imlive.main.ui.voice1v1.dialog.InviteVoice1V1Dialog;

/**
 * Jobs 34 and 48: 1v1 voice calls. From a call record the call screen places the call (the invite), waits
 * and its waiting cancel cancels it; an incoming call (an IM invite over the main screen, and its full
 * screen) is answered by its answer button and rejected by its reject button.
 */
@RunWith(AppTestRunner.class)
public class BelovedVoiceActivityTest {

    /** The caller of the incoming calls. */
    private static final long CALLER = 7001L;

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
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        ImHost.signOut();
    }

    @Test
    public void callingAgainFromARecordSendsTheInviteWaitsAndTheWaitingCancelCancelsIt() {
        // The prepare reply is what the records row's call-again needs before the call screen
        // opens.
        FakeApi.ok("/heartbeat/line/chat/call/prepare", "{\"firstLine\":false,\"lineDuration\":60,\"price\":10,"
                + "\"anchorHeadUrl\":\"\",\"userHeadUrl\":\"\"}");
        // The invite reply's anchorName is the name the waiting view must show once the call is
        // placed.
        FakeApi.ok("/heartbeat/line/chat/call/invite", "{\"firstLine\":false,\"lineDuration\":60,\"originPrice\":20,"
                + "\"price\":10,\"waitDurationSecond\":30,\"anchorName\":\"小月\"}");
        FakeApi.ok("/heartbeat/line/chat/call/cancel", "true");
        BelovedRoleAndCallRecordActivity page = openCallRecords();
        RecyclerView list = page.findViewById(R.id.rv_beloved_call_record);
        // The first stubbed record has duration 65, shown as 01:05, one minute and five seconds;
        // it is also the record with lineAgain true, and its userId 7001 is the tid the prepare
        // request must carry.
        View row = ScreenTexts.rowShowing(list, "01:05");
        PhoneScreen.touch(row.findViewById(R.id.tv_line_again));
        assertTrue(FakeApi.await(() -> FakeApi.request("/heartbeat/line/chat/call/prepare") != null));
        assertTrue(FakeApi.request("/heartbeat/line/chat/call/prepare").contains("\"tid\":7001"));
        // peek waits without taking the intent off the queue, so the next line's
        // getNextStartedActivity still returns it.
        assertTrue(FakeApi.await(() -> shadowOf(page).peekNextStartedActivity() != null));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(BelovedVoiceActivity.class.getName(), next.getComponent().getClassName());
        BelovedVoiceActivity call = Robolectric.buildActivity(BelovedVoiceActivity.class, next).setup().get();

        // the phone button places the call
        PhoneScreen.touch(call.findViewById(R.id.acivPhone));
        assertTrue(FakeApi.await(() -> FakeApi.request("/heartbeat/line/chat/call/invite") != null));
        assertTrue(FakeApi.request("/heartbeat/line/chat/call/invite").contains("\"tid\":7001"));
        TextView waitName = call.findViewById(R.id.actvWaitName);
        assertTrue(FakeApi.await(() -> "小月".contentEquals(waitName.getText())));
        View cancel = call.findViewById(R.id.acivWaitCancel);
        PhoneScreen.layOut(call.getWindow().getDecorView());
        assertTrue(PhoneScreen.onScreen(waitName) && PhoneScreen.onScreen(cancel));
        // While the call waits, the waiting name and cancel are on screen and the phone button is
        // not.
        assertTrue(!PhoneScreen.onScreen(call.findViewById(R.id.acivPhone)));

        // the waiting cancel asks first; its "cancel now" cancels the call
        PhoneScreen.touch(cancel);
        View tips = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(ScreenTexts.shows(tips, "TA马上就到，是否取消连线"));
        // The dialog's confirming button is found by its text, not by an id.
        PhoneScreen.touch(ScreenTexts.find(tips, "立即取消"));
        assertTrue(FakeApi.await(() -> FakeApi.request("/heartbeat/line/chat/call/cancel") != null));
        // The phone button comes back and the waiting cancel hides only after the cancel reply, so
        // layout and the check are polled together.
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(call.getWindow().getDecorView());
            return PhoneScreen.onScreen(call.findViewById(R.id.acivPhone)) && !cancel.isShown();
        }));
    }

    /** The call screen's rules button (its word 规则 under it) opens the rules page. */
    @Test
    public void theCallScreensRulesButtonOpensTheRulesPage() {
        FakeApi.ok("/heartbeat/line/chat/call/prepare", "{\"firstLine\":false,\"lineDuration\":60,\"price\":10,"
                + "\"anchorHeadUrl\":\"\",\"userHeadUrl\":\"\"}");
        BelovedRoleAndCallRecordActivity page = openCallRecords();
        RecyclerView list = page.findViewById(R.id.rv_beloved_call_record);
        PhoneScreen.touch(ScreenTexts.rowShowing(list, "01:05").findViewById(R.id.tv_line_again));
        Intent next = nextStarted(page);
        assertEquals(BelovedVoiceActivity.class.getName(), next.getComponent().getClassName());
        BelovedVoiceActivity call = Robolectric.buildActivity(BelovedVoiceActivity.class, next).setup().get();

        PhoneScreen.touch(call.findViewById(R.id.acivQuestion));
        Intent rules = nextStarted(call);
        assertEquals(WebViewConventionActivity.class.getName(), rules.getComponent().getClassName());
        // The url extra must equal UrlConfig's rule-intro address exactly; the rotation test only
        // checks that the loaded URL starts with it.
        assertEquals(UrlConfig.getHeartBeatVoiceRuleIntro(), rules.getStringExtra("url"));
        WebViewConventionActivity shown = Robolectric.buildActivity(WebViewConventionActivity.class, rules).setup().get();
        View screen = shown.getWindow().getDecorView();
        PhoneScreen.layOut(screen);
        assertTrue(PhoneScreen.shown(screen, "心动连线介绍") != null);
    }

    @Test
    public void theMatchingScreenOpensAndItsRecordLinkListsTheCalls() {
        BelovedRoleAndCallRecordActivity page = openCallRecords();
        RecyclerView list = page.findViewById(R.id.rv_beloved_call_record);
        // getChildAt(0) is the first record because openCallRecords returns only once the list and
        // its rows are on screen.
        assertEquals("01:05", ((TextView) list.getChildAt(0).findViewById(R.id.tv_duration)).getText().toString());
        // the list takes the height left under its title bar: it and every record row lie inside the screen
        assertTrue(FakeApi.await(() -> {
            // Frames are drawn on each poll until the list and both record rows are wholly inside
            // the screen, with exactly two rows bound.
            PhoneScreen.drawFrame(page.getWindow().getDecorView());
            return PhoneScreen.wholeOnScreen(list) && list.getChildCount() == 2
                    && PhoneScreen.wholeOnScreen(list.getChildAt(0)) && PhoneScreen.wholeOnScreen(list.getChildAt(1));
        }));
    }

    @Test
    public void anIncomingCallOverTheMainScreenIsAnsweredByItsAnswerButton() throws Exception {
        FakeApi.ok("/heartbeat/line/chat/call/accept", CALL_ACCEPT);
        MainActivity main = ImMessageTest.openApp();
        View banner = incomingCall(main);
        // The banner shows the caller's name from the invite payload.
        assertTrue(ScreenTexts.shows(banner, "Ann"));
        PhoneScreen.touch(banner.findViewById(R.id.answerVoiceIv));
        assertTrue(FakeApi.await(() -> FakeApi.request("/heartbeat/line/chat/call/accept") != null));
        // The accept request carries the caller's id 7001 as tid.
        assertTrue(FakeApi.request("/heartbeat/line/chat/call/accept").contains("\"tid\":" + CALLER));
        assertEquals(BelovedCallingActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void anIncomingCallOverTheMainScreenIsRejectedByItsRejectButton() throws Exception {
        FakeApi.ok("/heartbeat/line/chat/call/refuse", "true");
        MainActivity main = ImMessageTest.openApp();
        View banner = incomingCall(main);
        PhoneScreen.touch(banner.findViewById(R.id.rejectVoiceIv));
        // it asks first; its left button refuses the call
        View tips = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        PhoneScreen.touch(tips.findViewById(R.id.cancelTv));
        assertTrue(FakeApi.await(() -> FakeApi.request("/heartbeat/line/chat/call/refuse") != null));
        // After the refuse reply the banner leaves the screen, and no accept was ever sent.
        assertTrue(FakeApi.await(() -> !banner.isShown()));
        assertEquals(null, FakeApi.request("/heartbeat/line/chat/call/accept"));
    }

    @Test
    public void theIncomingCallScreenAnswersByItsAnswerButton() throws Exception {
        FakeApi.ok("/heartbeat/line/chat/call/accept", CALL_ACCEPT);
        InviteVoice1V1Activity call = openIncomingCallScreen();
        assertTrue(ScreenTexts.shows(call.getWindow().getDecorView(), "Ann"));
        PhoneScreen.touch(call.findViewById(R.id.answer_voice_iv));
        assertTrue(FakeApi.await(() -> FakeApi.request("/heartbeat/line/chat/call/accept") != null));
        assertTrue(FakeApi.request("/heartbeat/line/chat/call/accept").contains("\"tid\":" + CALLER));
        assertEquals(BelovedCallingActivity.class.getName(), nextStarted(call).getComponent().getClassName());
        // Once it hands the call to the calling screen, the full-screen invite finishes itself.
        assertTrue(call.isFinishing());
    }

    @Test
    public void theIncomingCallScreenRejectsByItsRejectButton() throws Exception {
        FakeApi.ok("/heartbeat/line/chat/call/refuse", "true");
        InviteVoice1V1Activity call = openIncomingCallScreen();
        PhoneScreen.touch(call.findViewById(R.id.reject_voice_iv));
        View tips = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        PhoneScreen.touch(tips.findViewById(R.id.cancelTv));
        assertTrue(FakeApi.await(() -> FakeApi.request("/heartbeat/line/chat/call/refuse") != null));
        // Finishing follows the refuse reply, so it is polled rather than checked at once.
        assertTrue(FakeApi.await(call::isFinishing));
        assertEquals(null, FakeApi.request("/heartbeat/line/chat/call/accept"));
    }

    /** What the server answers to an accepted call: the call's record and its channel. */
    static final String CALL_ACCEPT = "{\"firstLine\":false,\"lineDuration\":60,\"originPrice\":20,\"price\":10,\"waitDurationSecond\":30,"
            + "\"agoraChannelToken\":{},\"heartbeatLineInfo\":{\"recordId\":880,\"role\":0,\"userId\":" + CALLER + ",\"userName\":\"Ann\",\"userHead\":\"\","
            + "\"anchorId\":" + Session.UID + ",\"anchorName\":\"Me\",\"anchorHead\":\"\",\"about\":\"\",\"freeChangeAnchorButton\":\"\","
            + "\"payChangeAnchorButton\":\"\",\"lineEndNoticeTips\":\"\",\"lineEndNoticeSecond\":10,\"changeAnchorSecond\":0}}";

    /**
     * The server invites the user, as a caller does, on the user's chat topic; the main screen shows the call
     * banner over it. Returns the banner's window.
     */
    static View incomingCall(MainActivity main) throws Exception {
        // The invite goes to the chat receive topic of the signed-in UID, the topic the app
        // listens on.
        String topic = new ChatRecvTopic(Session.UID).getLiteral();
        // The publish waits until the broker's log has a line with this topic; the log is the
        // failure message, so a timeout prints it.
        assertTrue(ImHost.log(), FakeApi.await(() -> ImHost.logged(" 0 " + topic)));
        // Draining here means nextStarted later returns only what the banner starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started by itself
        }
        MqttClient server = ImHost.server();
        // The invite is a CHAT action with payloadType CHAT_CALL_INVITE from CALLER, stamped with
        // the current time, sent as UTF-8 bytes at QoS 0 and not retained, per Paho's
        // publish(topic, payload, qos, retained).
        server.publish(topic, ("{\"action\":\"CHAT\",\"data\":{\"payloadType\":\"CHAT_CALL_INVITE\",\"msgId\":9301,"
                + "\"time\":" + System.currentTimeMillis() + ",\"payload\":{\"userId\":" + CALLER + ",\"userName\":\"Ann\","
                + "\"userHead\":\"\",\"waitDurationSecond\":30,\"content\":\"\"}}}").getBytes(StandardCharsets.UTF_8), 0, false);
        server.disconnect();
        // A one-element array lets the lambda, which may only read effectively final locals, hand
        // the dialog it finds out to the caller.
        InviteVoice1V1Dialog[] call = new InviteVoice1V1Dialog[1];
        assertTrue(FakeApi.await(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Only a fragment whose Dialog exists and is showing counts, so one added but not
                // yet shown is passed over; if several match, the last in the list is kept.
                if (f instanceof InviteVoice1V1Dialog && ((InviteVoice1V1Dialog) f).getDialog() != null && ((InviteVoice1V1Dialog) f).getDialog().isShowing()) {
                    call[0] = (InviteVoice1V1Dialog) f;
                }
            }
            return call[0] != null;
        }));
        View banner = call[0].getDialog().getWindow().getDecorView();
        // Laid out before it is returned, so callers touch its buttons at real positions.
        PhoneScreen.layOut(banner);
        return banner;
    }

    /** An incoming call over the main screen; a touch on its banner opens the full call screen. */
    private static InviteVoice1V1Activity openIncomingCallScreen() throws Exception {
        MainActivity main = ImMessageTest.openApp();
        View banner = incomingCall(main);
        // The banner's whole layout, not its answer or reject button, opens the full call screen.
        PhoneScreen.touch(banner.findViewById(R.id.inviteVoiceDialogLayout));
        Intent next = nextStarted(main);
        assertEquals(InviteVoice1V1Activity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(InviteVoice1V1Activity.class, next).setup().get();
    }

    /** A rotation rebuilds the records screen; its rules tab comes back with the rules page. */
    @Test
    public void theRecordsScreenComesBackAfterARotationWithItsRulesPage() {
        BelovedRoleAndCallRecordActivity page = openCallRecords();
        page.recreate();
        // The rebuilt activity is reached through the shadow's controller field, read by
        // reflection, because recreate replaces the activity that page refers to.
        ActivityController<?> rotated = ReflectionHelpers.getField(shadowOf(page), "controller");
        View rules = rotated.get().findViewById(R.id.webView);
        // startsWith leaves room for anything after the rule-intro address in the URL the rebuilt
        // page's WebView last loaded.
        assertTrue(shadowOf((WebView) rules).getLastLoadedUrl().startsWith(UrlConfig.getHeartBeatVoiceRuleIntro()));
    }

    /** The next screen the activity started (after its reply came). */
    static Intent nextStarted(android.app.Activity from) {
        assertTrue(FakeApi.await(() -> shadowOf(from).peekNextStartedActivity() != null));
        // The started intent is taken off the queue, so a second call waits for a new one.
        return shadowOf(from).getNextStartedActivity();
    }

    /** Home's heartbeat banner's call opens the matching screen, its record link the records, whose second tab lists the calls. */
    private static BelovedRoleAndCallRecordActivity openCallRecords() {
        // The card list has card 11 with tone Soft; the records reply has two rows, the first with
        // lineAgain true.
        FakeApi.ok("/heartbeat/line/match/card/list", "{\"firstLine\":false,\"lineDuration\":60,\"price\":10,\"selectGender\":2,"
                + "\"tips\":\"\",\"heartbeatMatchCardInfos\":[{\"cardId\":11,\"toneId\":1,\"toneName\":\"Soft\",\"voiceDuration\":5}]}");
        FakeApi.ok("/heartbeat/line/record", "[{\"recordId\":1,\"userId\":7001,\"userName\":\"Ann\",\"duration\":65,\"follow\":true,\"lineAgain\":true},"
                + "{\"recordId\":2,\"userId\":7002,\"userName\":\"Bea\",\"duration\":30,\"follow\":true}]");
        // Home's recommend page leads its rooms with the heartbeat banner; its match card's call opens the matching screen
        FakeApi.ok("/heartbeat/line/index", "{\"selectGender\":2,\"showModuleSwitch\":true,"
                + "\"heartbeatMatchCardInfos\":[{\"cardId\":11,\"toneId\":1,\"toneName\":\"Soft\",\"voiceDuration\":5,"
                + "\"dynamicCover\":\"https://cdn.example/soft.mp4\"}]}");
        // One hot room fills Home's recommend page, where the heartbeat banner with its call
        // button is awaited below.
        FakeApi.ok("/room/main/listHotRecommend", "[{\"unRoomId\":4242,\"roomId\":42,\"roomName\":\"Late Chat\",\"inMicUserHeadList\":[]}]");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PhoneScreen.mainScreenSettled();
        PhoneScreen.touch(main.findViewById(R.id.tvTabHome));
        View[] call = new View[1];
        // The call button appears only after the index reply, so layout and lookup are redone on
        // each poll until it is on screen.
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(main.getWindow().getDecorView());
            call[0] = main.getWindow().getDecorView().findViewById(R.id.ivCall);
            return call[0] != null && PhoneScreen.onScreen(call[0]);
        }));
        // the card's video cover gets its own player, with the start button a user taps
        View player = ((ViewGroup) ((View) call[0].getParent()).findViewById(R.id.fl)).getChildAt(0);
        assertTrue(player.findViewById(R.id.start) instanceof ImageView);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started by itself
        }
        PhoneScreen.touch(call[0]);
        // No wait here: the matching screen is started by the touch itself.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BelovedMatchingActivity.class.getName(), next.getComponent().getClassName());
        BelovedMatchingActivity matching = Robolectric.buildActivity(BelovedMatchingActivity.class, next).setup().get();
        assertTrue(FakeApi.await(() -> FakeApi.request("/heartbeat/line/match/card/list") != null));
        assertTrue(FakeApi.request("/heartbeat/line/match/card/list").contains("\"cardId\":11"));
        // a touch on the card's call area joins the call with that card
        View cards = matching.findViewById(R.id.m_super_view_pager);
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(matching.getWindow().getDecorView());
            return ScreenTexts.shows(cards, "Soft");
        }));
        // Touching the call area must send a join request for card 11.
        PhoneScreen.touch(cards.findViewById(R.id.callLayout));
        assertTrue(FakeApi.await(() -> FakeApi.request("/heartbeat/line/match/call/join") != null));
        assertTrue(FakeApi.request("/heartbeat/line/match/call/join").contains("\"cardId\":11"));

        PhoneScreen.touch(matching.findViewById(R.id.record_rule_tv));
        Intent records = shadowOf(matching).getNextStartedActivity();
        assertEquals(BelovedRoleAndCallRecordActivity.class.getName(), records.getComponent().getClassName());
        BelovedRoleAndCallRecordActivity page = Robolectric.buildActivity(BelovedRoleAndCallRecordActivity.class, records).setup().get();
        // The tab strip's first child holds the tab views; index 1 is the second, the records tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) page.findViewById(R.id.tab_role_call_record)).getChildAt(0);
        PhoneScreen.touch(tabs.getChildAt(1));
        // the page loads its first records a moment after it shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(FakeApi.await(() -> FakeApi.request("/heartbeat/line/record") != null));
        RecyclerView list = page.findViewById(R.id.rv_beloved_call_record);
        // The adapter holds two items, one for each stubbed record.
        assertTrue(FakeApi.await(() -> list.getAdapter().getItemCount() == 2));
        // the pager slides to the records page as frames are drawn
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.drawFrame(page.getWindow().getDecorView());
            return PhoneScreen.onScreen(list);
        }));
        // The page is returned with its list on screen and its rows bound, which the callers rely
        // on when they read rows by position.
        return page;
    }
}
