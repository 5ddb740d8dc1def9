/*
 * Opens the union room's voice-apply queue sheet on a bare FragmentActivity, checks its request
 * and what it shows, then walks its cancel path. LiveUnionManager's lid is set to 700 before the
 * sheet opens, and the list request must carry lid 700 and offset 0. text() looks the sheet up by
 * its "apply" tag on every call, so it can be polled before the sheet exists.
 */
package os.imlive.main.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import os.imlive.main.AppTestRunner;
import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.ui.live.dialog.ULiveLinkVoiceApplyListDialog;
import os.imlive.main.ui.live.manager.LiveUnionManager;

/** Job 25: in a union room, the mic-link queue sheet asks the room's queue and shows my rank. */
@RunWith(AppTestRunner.class)
public class ULiveLinkVoiceApplyListTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    @Test
    public void queueSheetRequestsTheRoomsQueueAndShowsRankAndTotalAndCancelLeavesIt() {
        // Rank 4 and applyNum 9 are distinct, so each can only pass by reaching its own view: 9 in
        // rankTotal and 4 in rankCurrent.
        FakeApi.ok("/unionlive/voice/apply/user/list", "{\"rank\":4,\"applyNum\":9,\"applyUserInfoList\":[]}");
        LiveUnionManager.Companion.getInstance().setLid(700);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ULiveLinkVoiceApplyListDialog.newInstance(500, 700).show(host.getSupportFragmentManager(), "apply");
        // Waits on the total because the list reply arrives asynchronously; once the total shows,
        // rankCurrent is read a single time.
        assertTrue(FakeApi.await(() -> "9".equals(text(host, R.id.rankTotal))));
        assertEquals("4", text(host, R.id.rankCurrent));
        String req = FakeApi.request("/unionlive/voice/apply/user/list");
        assertTrue(req, req.contains("\"lid\":700") && req.contains("\"offset\":0"));

        // Leaving the queue: the sheet's cancel button asks first, then sends the cancel.
        FakeApi.ok("/unionlive/voice/cancel/voice/call/apply", "true");
        ULiveLinkVoiceApplyListDialog sheet = (ULiveLinkVoiceApplyListDialog)
                host.getSupportFragmentManager().findFragmentByTag("apply");
        sheet.getDialog().findViewById(R.id.cancelLianMai).performClick();
        // The cancel button first opens a confirm dialog, and only its tv_confirm sends the cancel
        // request.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(FakeApi.await(() -> FakeApi.request("/unionlive/voice/cancel/voice/call/apply") != null));
    }

    private static String text(FragmentActivity host, int id) {
        ULiveLinkVoiceApplyListDialog d = (ULiveLinkVoiceApplyListDialog)
                host.getSupportFragmentManager().findFragmentByTag("apply");
        // Each step is null-checked, so polling before the sheet or its dialog exists returns null
        // instead of throwing.
        TextView v = d == null || d.getDialog() == null ? null : d.getDialog().findViewById(id);
        return v == null ? null : v.getText().toString();
    }
}
