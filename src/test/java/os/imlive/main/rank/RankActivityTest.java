package os.imlive.main.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.show.PhoneScreen;
import os.imlive.main.ui.rank.activity.RankActivity;

/** Job 55: rankings. The first tab asks for today's received-gift ranking and shows the rows and my place. */
@RunWith(RobolectricTestRunner.class)
public class RankActivityTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    /** A ranking row of this user (also the close ranking's rows). */
    static String rank(int uid, String name, long count) {
        return "{\"count\":" + count + ",\"user\":{\"uid\":" + uid + ",\"name\":\"" + name + "\",\"gender\":\"male\"},\"relation\":{}}";
    }

    @Test
    public void theDailyReceivedRankShowsTopThreeAboveTheOtherRowsAndMyPlace() {
        FakeApi.ok("/gift/list/receive/rank", "{\"list\":[" + rank(1, "A", 400) + "," + rank(2, "B", 300) + ","
                + rank(3, "C", 200) + "," + rank(4, "D", 100) + "],\"self\":" + rank(10001, "Tester", 5) + ",\"selfIndex\":9}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RankActivity.class).putExtra("position", 0);
        RankActivity act = Robolectric.buildActivity(RankActivity.class, intent).setup().get();
        TextView myName = act.findViewById(R.id.ll_my_rank).findViewById(R.id.tv_name); // my place, below the list
        assertTrue(FakeApi.await(() -> myName != null && "Tester".contentEquals(myName.getText())));
        assertEquals("9", ((TextView) act.findViewById(R.id.tv_my_rank_num)).getText().toString());
        assertTrue(FakeApi.request("/gift/list/receive/rank").contains("\"period\":\"DAILY\""));
        RecyclerView rows = act.findViewById(R.id.rv_rank);
        assertEquals(3, rows.getAdapter().getItemCount()); // top-three header, the one other row (D), footer
        PhoneScreen.layOut(act.getWindow().getDecorView()); // the podium reads the three first, their counts and follows
        assertEquals(List.of("B", "300\u00a0charm", "Follow", "A", "400\u00a0charm", "Follow", "C", "200\u00a0charm", "Follow"),
                PhoneScreen.texts(rows.getChildAt(0)).stream().filter(t -> !t.isEmpty()).collect(Collectors.toList()));
    }

    @Test
    public void aFailedRankReplyShowsTheServersMessage() {
        FakeApi.fail("/gift/list/receive/rank", "F_NOT_FOUND", "rank busy");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RankActivity.class).putExtra("position", 0);
        Robolectric.buildActivity(RankActivity.class, intent).setup();
        // the other tabs' lists (unanswered here) toast too, so look among all toasts shown
        assertTrue(FakeApi.await(() -> ShadowToast.showedToast("rank busy")));
    }
}
