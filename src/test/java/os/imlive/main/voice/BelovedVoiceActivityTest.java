package os.imlive.main.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.data.model.CallPrepare;
import os.imlive.main.ui.voice1v1.activity.BelovedVoiceActivity;

/** Job 34: the 1v1 voice call screen as a call is prepared for a user; calling sends the invite and waits. */
@RunWith(RobolectricTestRunner.class)
public class BelovedVoiceActivityTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    @Test
    public void callingTheUserSendsTheInviteAndShowsTheWaitForTheAnchor() {
        FakeApi.ok("/heartbeat/line/chat/call/invite", "{\"firstLine\":false,\"lineDuration\":60,\"originPrice\":20,"
                + "\"price\":10,\"waitDurationSecond\":30,\"anchorName\":\"小月\"}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BelovedVoiceActivity.Companion.start(from, new CallPrepare("", false, 60, 10L, "", ""), 60001L, 2);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(BelovedVoiceActivity.class.getName(), next.getComponent().getClassName());
        BelovedVoiceActivity call = Robolectric.buildActivity(BelovedVoiceActivity.class, next).setup().get();

        call.findViewById(R.id.clCall).performClick();
        assertTrue(FakeApi.await(() -> FakeApi.request("/heartbeat/line/chat/call/invite") != null));
        assertTrue(FakeApi.request("/heartbeat/line/chat/call/invite").contains("\"tid\":60001"));
        TextView waitName = call.findViewById(R.id.actvWaitName);
        assertTrue(FakeApi.await(() -> "小月".contentEquals(waitName.getText())));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, call.findViewById(R.id.gpWait).getVisibility());
    }
}
