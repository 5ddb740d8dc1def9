package os.imlive.main.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.data.model.CallPrepare;
import os.imlive.main.msg.ScreenTexts;
import os.imlive.main.show.PhoneScreen;
import os.imlive.main.ui.voice1v1.activity.BelovedMatchingActivity;
import os.imlive.main.ui.voice1v1.activity.BelovedRoleAndCallRecordActivity;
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

    @Test
    public void theMatchingScreenOpensAndItsRecordLinkListsTheCalls() {
        FakeApi.ok("/heartbeat/line/match/card/list", "{\"firstLine\":false,\"lineDuration\":60,\"price\":10,\"selectGender\":2,"
                + "\"tips\":\"\",\"heartbeatMatchCardInfos\":[{\"cardId\":11,\"toneId\":1,\"toneName\":\"Soft\",\"voiceDuration\":5}]}");
        FakeApi.ok("/heartbeat/line/record", "[{\"recordId\":1,\"userId\":7001,\"userName\":\"Ann\",\"duration\":65},"
                + "{\"recordId\":2,\"userId\":7002,\"userName\":\"Bea\",\"duration\":30}]");
        // the Home banner's match card (BelovedEntertainBannerView) opens the matching screen with its card
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BelovedMatchingActivity.Companion.start(home, 11L, 2);
        BelovedMatchingActivity matching = Robolectric.buildActivity(BelovedMatchingActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        assertTrue(FakeApi.await(() -> FakeApi.request("/heartbeat/line/match/card/list") != null));
        assertTrue(FakeApi.request("/heartbeat/line/match/card/list").contains("\"cardId\":11"));
        // a touch on the card's call area joins the call with that card
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        View cards = matching.findViewById(R.id.m_super_view_pager);
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(matching.getWindow().getDecorView());
            return ScreenTexts.shows(cards, "Soft");
        }));
        PhoneScreen.touch(cards.findViewById(R.id.callLayout));
        assertTrue(FakeApi.await(() -> FakeApi.request("/heartbeat/line/match/call/join") != null));
        assertTrue(FakeApi.request("/heartbeat/line/match/call/join").contains("\"cardId\":11"));

        matching.findViewById(R.id.record_rule_tv).performClick();
        Intent records = shadowOf(matching).getNextStartedActivity();
        assertEquals(BelovedRoleAndCallRecordActivity.class.getName(), records.getComponent().getClassName());
        BelovedRoleAndCallRecordActivity page = Robolectric.buildActivity(BelovedRoleAndCallRecordActivity.class, records).setup().get();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) page.findViewById(R.id.tab_role_call_record)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        // the page loads its first records a moment after it shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(FakeApi.await(() -> FakeApi.request("/heartbeat/line/record") != null));
        RecyclerView list = page.findViewById(R.id.rv_beloved_call_record);
        assertTrue(FakeApi.await(() -> list.getAdapter().getItemCount() == 2));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals("01:05", ((TextView) list.getChildAt(0).findViewById(R.id.tv_duration)).getText().toString());
    }
}
