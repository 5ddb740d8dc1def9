/*
 * Checks the scuffle contribution board when it is given four anchors of one PK and opened on
 * index 1. It checks the tab labels and the page it opens on, that one rank request goes out per
 * anchor, and that the giver from the canned reply shows on the pager.
 */
package os.imlive.main.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import os.imlive.main.AppTestRunner;
import os.imlive.main.FakeApi;
import os.imlive.main.Session;
import os.imlive.main.data.model.MixScuffleContributionParam;
import os.imlive.main.ui.live.widget.MixScuffleContributionDialog;

/** Job 24: a scuffle tile's contribution board asks each of the four anchors' boards and lists the givers. */
@RunWith(AppTestRunner.class)
public class MixScuffleContributionTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    @Test
    public void theBoardFetchesEveryAnchorsRankAndShowsTheGivers() {
        // All four requests go to this one path, so each anchor gets the same single giver, Gina
        // with 520.
        FakeApi.ok("/module/scuffle/contribution/rank",
                "[{\"userInfo\":{\"uid\":4004,\"name\":\"Gina\"},\"score\":520}]");
        AppCompatActivity room = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<MixScuffleContributionParam> anchors = new ArrayList<>();
        // Only this anchor has the flag set; its tab is expected to read 我方 rather than its name
        // "Me", while Bob's tab keeps his name.
        anchors.add(new MixScuffleContributionParam("ULIVE", "pk9", 3001L, "Me", true));
        anchors.add(new MixScuffleContributionParam("LIVE", "pk9", 3002L, "Bob", false));
        anchors.add(new MixScuffleContributionParam("ROOM", "pk9", 3003L, "Cid", false));
        anchors.add(new MixScuffleContributionParam("LIVE", "pk9", 3004L, "Dan", false));

        // Both the constructor's last argument and judgeShow pick index 1, so the pager is
        // expected to open on Bob's page.
        MixScuffleContributionDialog board = new MixScuffleContributionDialog(room, anchors, 1);
        board.judgeShow(1);

        assertTrue(board.isShowing());
        assertEquals("我方", board.getMBinding().subRankRbDay.getText().toString());
        assertEquals("Bob", board.getMBinding().subRankRbWeek.getText().toString());
        assertEquals(1, board.getMBinding().viewPage.getCurrentItem());
        // The wait is on Dan's request (3004), and the loop then checks the other three. Each
        // anchor is matched by a field that only it carries: moduleType for ULIVE and ROOM, and
        // unModuleId 3002 for Bob, since his type LIVE is shared with Dan.
        assertTrue(FakeApi.await(() -> FakeApi.request("\"unModuleId\":3004") != null));
        for (String anchor : new String[]{"\"moduleType\":\"ULIVE\"", "\"unModuleId\":3002", "\"moduleType\":\"ROOM\""}) {
            String sent = FakeApi.request(anchor);
            assertNotNull(anchor, sent);
            assertTrue(sent, sent.startsWith("POST /module/scuffle/contribution/rank") && sent.contains("\"pkId\":\"pk9\""));
        }
        assertTrue(FakeApi.await(() -> LiveRoomTestKit.rowShows(board.getMBinding().viewPage, "Gina")));
    }
}
