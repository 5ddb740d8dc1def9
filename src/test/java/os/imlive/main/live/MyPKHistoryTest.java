/*
 * Checks the anchor's PK history fragment and the PK module list against canned FakeApi replies.
 * The first test hosts the fragment for live id 900 and checks the paged request, today's win
 * count and the single opponent row. The second checks the module list's first row, drags the list
 * down and waits for a new request. The third loads 16 groups and passes the retry check of a
 * refused next page to PhoneScreen.
 */
package os.imlive.main.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import os.imlive.main.AppTestRunner;
import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.show.PhoneScreen;
import os.imlive.main.ui.live.activity.LivePKModuleActivity;
import os.imlive.main.ui.live.fragment.MyPKHistoryFragment;

/** Job 22: the anchor's PK history page shows the record's grades and past PK rows. */
@RunWith(AppTestRunner.class)
public class MyPKHistoryTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    @Test
    public void asksForTheRoomsRecordAndShowsGradesAndOpponents() {
        // One past PK in the list means the adapter should hold exactly one row, and a win grade
        // of 3 should show as today's victories.
        FakeApi.ok("/live/pk/list/record", "{\"todayGrade\":{\"win\":3,\"tie\":1,\"lose\":2},"
                + "\"list\":[{\"pkTime\":\"12:30\",\"match\":{\"uid\":88,\"name\":\"Rival\"},\"matchScore\":5}]}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views can be looked up on the next line;
        // the 900 passed here is expected back as the request's lid.
        host.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, MyPKHistoryFragment.newInstance(900, 0)).commitNow();
        RecyclerView rv = host.findViewById(R.id.rv);
        assertTrue(FakeApi.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1));
        String req = FakeApi.request("/live/pk/list/record");
        assertTrue(req, req.contains("\"lid\":900") && req.contains("\"offset\":0") && req.contains("\"limit\":20"));
        assertEquals("3", ((TextView) host.findViewById(R.id.tv_today_victory)).getText().toString());
        // A RecyclerView creates no child views until it is measured and laid out, so
        // getChildAt(0) would be null without these two calls.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        assertEquals("Rival", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void thePKModuleListRefreshesOnAPull() {
        // Both anchors sit in one type 1 group, so they make one row; for the kit's anchor the row
        // is expected to read Anna, Unknown and 0, and for Bea it reads Lyon and 90.
        FakeApi.ok("/main/list/pk/mix", "[{\"type\":1,\"pkLiveList\":[" + LiveRoomTestKit.ANCHOR + ","
                + "{\"user\":{\"uid\":3003,\"name\":\"Bea\"},\"city\":\"Lyon\",\"live\":{\"lid\":888,\"uid\":3003,\"hotValue\":90}}]}]");
        // the Live list's PK card opens the PK module with a plain intent (LiveHotAdapter)
        LivePKModuleActivity page = Robolectric.buildActivity(LivePKModuleActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), LivePKModuleActivity.class)).setup().get();
        RecyclerView rv = page.findViewById(R.id.rv);
        assertTrue(FakeApi.await(() -> rv.getAdapter().getItemCount() == 1));
        PhoneScreen.layOut(page.getWindow().getDecorView()); // the row reads its two hosts, each side its own
        assertEquals(List.of("Anna", "Unknown", "0", "Bea", "Lyon", "90"), PhoneScreen.reads(rv.getChildAt(0)));
        // After the reset, the await at the end can only pass on a request sent by the pull, not
        // the first load.
        FakeApi.reset();

        // the user pulls the list down from its top, 400 dp of the phone's screen
        int[] at = new int[2];
        rv.getLocationInWindow(at);
        int x = at[0] + rv.getWidth() / 2;
        // The touch starts at the list's horizontal middle, 5 px below its top edge, so the drag
        // begins with the list scrolled to its top.
        int y0 = at[1] + 5;
        // Each move adds 10 dp, scaled by the density, up to 400 dp; at density 2 the last move
        // lands at y0 + 800 px.
        float dp = page.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
        for (int dy = 10; dy <= 400; dy += 10) {
            page.dispatchTouchEvent(MotionEvent.obtain(t, t + dy, MotionEvent.ACTION_MOVE, x, y0 + dy * dp, 0));
        }
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, y0 + 400 * dp, 0));
        // Running the main looper for a second lets the refresh's posted work run before the wait
        // for the new request.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(FakeApi.await(() -> FakeApi.request("/main/list/pk/mix") != null));
    }

    /** A next page of the PK module that fails is asked for again on the next scroll to the list's end. */
    @Test
    public void aFailedNextPageOfThePKModuleIsAskedForAgain() {
        StringBuilder groups = new StringBuilder();
        // Sixteen groups with one anchor each give 16 rows, which the await below checks.
        for (int i = 1; i <= 16; i++) {
            groups.append(i > 1 ? "," : "").append("{\"type\":1,\"pkLiveList\":[").append(LiveRoomTestKit.ANCHOR).append("]}");
        }
        FakeApi.ok("/main/list/pk/mix", "[" + groups + "]");
        LivePKModuleActivity page = Robolectric.buildActivity(LivePKModuleActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), LivePKModuleActivity.class)).setup().get();
        RecyclerView rv = page.findViewById(R.id.rv);
        assertTrue(FakeApi.await(() -> rv.getAdapter().getItemCount() == 16));
        // The same body is used as the next page's reply, and the helper is given "offset":30 and
        // 32 to check against.
        PhoneScreen.aRefusedNextPageIsAskedForAgain(page, rv, "/main/list/pk/mix", "[" + groups + "]", "\"offset\":30", 32);
    }
}
