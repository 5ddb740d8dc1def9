/*
 * Follows a signed-in user from MainActivity's Me tab to CloseRankActivity and checks that its
 * first page lists the rows FakeApi returns for /g/list/receive/rank/integral. Replies are
 * registered before the main screen is built, the profile name is awaited before the ranking entry
 * is touched, and the ranking activity is built from the intent the Me page started. Rows are made
 * with RankActivityTest.rank, shared within the package.
 */
package os.imlive.main.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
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
import os.imlive.main.msg.ScreenTexts;
import os.imlive.main.show.PhoneScreen;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.rank.activity.CloseRankActivity;

/** The Me tab's 亲密榜 opens the close ranking, whose day page lists its rows. */
@RunWith(AppTestRunner.class)
public class CloseRankTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        // Signing in after the reset gives every test a session.
        Session.signIn();
    }

    @Test
    public void closeRankFromTheMeTabListsItsRows() {
        // A distinct name lets the test tell when the Me page shows the profile reply rather than
        // earlier data.
        FakeApi.ok("/user/get", "{\"user\":{\"uid\":" + Session.UID + ",\"name\":\"Fresh Name\"}}");
        // Two rows, Amy with 400 and Ben with 300, and a count of 700, their sum.
        FakeApi.ok("/g/list/receive/rank/integral", "{\"list\":[" + RankActivityTest.rank(1, "Amy", 400) + "," + RankActivityTest.rank(2, "Ben", 300) + "],\"count\":700}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PhoneScreen.mainScreenSettled(); // the start tab chosen, which would switch a tab touched before it back
        main.findViewById(R.id.tvTabMy).performClick();
        // Runs the queued main-looper work so the tab switch commits the "personal" fragment
        // before its view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        View me = main.getSupportFragmentManager().findFragmentByTag("personal").getView();
        TextView name = me.findViewById(R.id.nick_name);
        // Waiting for the fresh name means the profile reply has been applied before the
        // close-ranking entry is touched.
        assertTrue(FakeApi.await(() -> "Fresh Name".contentEquals(name.getText())));
        me.findViewById(R.id.tv_close_rank).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(CloseRankActivity.class.getName(), open.getComponent().getClassName());

        CloseRankActivity rank = Robolectric.buildActivity(CloseRankActivity.class, open).setup().get();
        // The day page is taken as the first fragment in the activity's fragment manager.
        View page = rank.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView day = page.findViewById(R.id.rank_rv_rank);
        assertTrue(FakeApi.await(() -> {
            // Each poll lays the window out again, so rows bound since the last pass have
            // positions before they are searched.
            PhoneScreen.layOut(rank.getWindow().getDecorView());
            return ScreenTexts.rowShowing(day, "Amy") != null && ScreenTexts.rowShowing(day, "Ben") != null;
        }));
        // The request's period must be DAILY, the day page's period.
        assertTrue(FakeApi.request("/g/list/receive/rank/integral").contains("\"period\":\"DAILY\""));
        // The tip is read from its own view, so the check holds whatever its wording is.
        String emptyTip = ((TextView) page.findViewById(R.id.empty_tv_tips)).getText().toString();
        assertFalse(PhoneScreen.texts(page).contains(emptyTip)); // the empty ranking's tip stays hidden
    }
}
