/*
 * Signs a user in and serves /invite/details from FakeApi for InviteDetailActivity. The page sends
 * one request per tab, one with queryType DAILY and one with ALL, and the same stubbed reply
 * serves both. The first test checks both counts, their exact label and the rows. The second
 * serves a full first page of 20 invitees out of 40 and lets PhoneScreen check that a failed next
 * page is requested again.
 */
package os.imlive.main.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import os.imlive.main.AppTestRunner;
import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.show.PhoneScreen;
import os.imlive.main.ui.me.income.activity.InviteDetailActivity;

/** Job 54: invite rewards. Today's and all-time invitees come from the API with their counts. */
@RunWith(AppTestRunner.class)
public class InviteDetailTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    @Test
    public void bothTabsAskForTheirPeriodAndShowTheInviteCountAndInvitees() {
        // One stub answers both queries, so today's and the total count each read 3.
        FakeApi.ok("/invite/details",
                "{\"num\":3,\"records\":[{\"uid\":7,\"uname\":\"Friend A\",\"shortId\":77,\"invitedTime\":\"2024-01-02\"}]}");
        InviteDetailActivity act = Robolectric.buildActivity(InviteDetailActivity.class).setup().get();
        TextView today = act.findViewById(R.id.today_invite_tv);
        TextView total = act.findViewById(R.id.total_invite_tv);
        // Waits on both counts because the two requests return independently.
        assertTrue(FakeApi.await(() -> today.getText().toString().contains("3")
                && total.getText().toString().contains("3")));
        assertEquals("今日邀请：3人", today.getText().toString());
        assertNotNull(FakeApi.request("\"queryType\":\"DAILY\""));
        assertNotNull(FakeApi.request("\"queryType\":\"ALL\""));
        RecyclerView rows = act.findViewById(R.id.rv);
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    /** A next page of today's invitees that fails is asked for again on the next scroll to the list's end. */
    @Test
    public void aFailedNextPageOfInviteesIsAskedForAgain() {
        // Builds 20 invitees with uids and shortIds 101 to 120.
        StringBuilder records = new StringBuilder();
        for (int i = 1; i <= 20; i++) {
            records.append(i > 1 ? "," : "").append("{\"uid\":").append(100 + i).append(",\"uname\":\"Friend").append(i)
                    .append("\",\"shortId\":").append(100 + i).append(",\"invitedTime\":\"2024-01-02\"}");
        }
        // With num 40 and 20 records, the list knows a second page exists.
        FakeApi.ok("/invite/details", "{\"num\":40,\"records\":[" + records + "]}");
        // the invite income page's 邀请明细 opens it with a plain intent (MyGlamourTypeActivity)
        InviteDetailActivity act = Robolectric.buildActivity(InviteDetailActivity.class).setup().get();
        RecyclerView rows = act.findViewById(R.id.rv); // today's, the page shown
        assertTrue(FakeApi.await(() -> rows.getAdapter().getItemCount() == 20));
        // The helper gets the page's path, a reply to serve, the offset the next request must
        // carry (20, the rows already shown) and the count the list should reach.
        PhoneScreen.aRefusedNextPageIsAskedForAgain(act, rows, "/invite/details", "{\"num\":40,\"records\":[" + records + "]}", "\"offset\":20", 40);
    }
}
