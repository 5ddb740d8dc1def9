/*
 * Follows an answered 1v1 call to its end screen and checks the rating and its submit. An MQTT
 * broker is started once for the class and stopped after it. Before each test the stubs are
 * cleared, the user is signed in to the app and the broker, and microphone permission is granted;
 * the broker sign-in is undone after each test. The call is brought in and answered through
 * BelovedVoiceActivityTest's helpers, so its CALL_ACCEPT reply and incoming banner are shared with
 * those tests.
 */
package os.imlive.main.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import os.imlive.main.AppTestRunner;
import os.imlive.main.FakeApi;
import os.imlive.main.ImHost;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.msg.ImMessageTest;
import os.imlive.main.msg.ScreenTexts;
import os.imlive.main.show.PhoneScreen;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.voice1v1.activity.BelovedCallEndActivity;
import os.imlive.main.ui.voice1v1.activity.BelovedCallingActivity;

/**
 * Job 35 (call rating): after a 1v1 call the end screen offers three ratings; the submit shows once one is
 * chosen, and sends it.
 */
@RunWith(AppTestRunner.class)
public class BelovedCallEndJudgeViewTest {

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
    public void afterAnAnsweredCallIsHungUpTheChosenRatingIsSentBySubmit() throws Exception {
        FakeApi.ok("/heartbeat/line/chat/call/accept", BelovedVoiceActivityTest.CALL_ACCEPT);
        // The end reply carries recordId 880, the same record id as CALL_ACCEPT, and that is the
        // id the rating must send.
        FakeApi.ok("/heartbeat/line/call/end/do", "{\"recordId\":880,\"userId\":7001,\"userName\":\"Ann\",\"lineDuration\":65,\"myselfRole\":0}");
        FakeApi.ok("/heartbeat/infos/evaluation", "true");
        MainActivity main = ImMessageTest.openApp();
        View banner = BelovedVoiceActivityTest.incomingCall(main);
        PhoneScreen.touch(banner.findViewById(R.id.answerVoiceIv));
        Intent next = BelovedVoiceActivityTest.nextStarted(main);
        assertEquals(BelovedCallingActivity.class.getName(), next.getComponent().getClassName());
        BelovedCallingActivity calling = Robolectric.buildActivity(BelovedCallingActivity.class, next).setup().get();

        // hanging up asks first; its hang-up button ends the call
        PhoneScreen.touch(calling.findViewById(R.id.ivEnd));
        View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        PhoneScreen.touch(ask.findViewById(R.id.tv_cancel));
        // The end request is awaited before the next screen is looked for, since the end screen is
        // checked to start only after the call is ended.
        assertTrue(FakeApi.await(() -> FakeApi.request("/heartbeat/line/call/end/do") != null));
        next = BelovedVoiceActivityTest.nextStarted(calling);
        assertEquals(BelovedCallEndActivity.class.getName(), next.getComponent().getClassName());
        BelovedCallEndActivity end = Robolectric.buildActivity(BelovedCallEndActivity.class, next).setup().get();

        View screen = end.getWindow().getDecorView();
        RecyclerView ratings = end.findViewById(R.id.rvJudge);
        View submit = end.findViewById(R.id.tvSubmit);
        // Layout runs on each poll, so rows the adapter adds later get real positions before they
        // are searched.
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(screen);
            return ScreenTexts.rowShowing(ratings, "满意") != null;
        }));
        // no submit before a rating is chosen
        assertTrue(!submit.isShown());
        PhoneScreen.touch(ScreenTexts.rowShowing(ratings, "满意"));
        assertTrue(PhoneScreen.onScreen(submit));
        // Choosing a rating sends nothing; only the submit makes the request.
        assertNull(FakeApi.request("/heartbeat/infos/evaluation"));
        PhoneScreen.touch(submit);
        assertTrue(FakeApi.await(() -> FakeApi.request("/heartbeat/infos/evaluation") != null));
        String sent = FakeApi.request("/heartbeat/infos/evaluation");
        // The chosen rating is sent as assessment 3 together with record 880.
        assertTrue(sent, sent.contains("\"recordId\":880") && sent.contains("\"assessment\":3"));
        // Once the rating is sent, the submit is hidden again.
        assertTrue(FakeApi.await(() -> !submit.isShown()));
    }
}
