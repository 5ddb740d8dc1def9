package os.imlive.main.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.tamic.statinterface.stats.bean.db.TcNote;
import com.tamic.statinterface.stats.core.TcStatInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import os.imlive.main.AppTestRunner;
import os.imlive.main.FakeApi;
import os.imlive.main.ImHost;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.show.LiveListTest;
import os.imlive.main.show.PhoneScreen;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.rank.activity.RankActivity;

/** Job 55: rankings. The first tab asks for today's received-gift ranking and shows the rows and my place. */
@RunWith(AppTestRunner.class)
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

    /**
     * From the Live tab's banner (popolive://rank): the four tabs' titles and the three choices' words show whole,
     * the top three each show name, value and Follow whole, and a drag on the list brings its last row up.
     */
    @Test
    public void theRankingPageFromTheBannerReadsWholeAndItsLastRowIsReachedByDragging() {
        StringBuilder ranks = new StringBuilder();
        for (int i = 1; i <= 12; i++) {
            ranks.append(i > 1 ? "," : "").append(rank(i, i == 1 ? "Ann" : i == 2 ? "Bob" : i == 3 ? "Cat" : "User" + i, 500 - 10 * i));
        }
        FakeApi.ok("/gift/list/receive/rank", "{\"list\":[" + ranks + "],\"self\":" + rank(10001, "Tester", 5) + ",\"selfIndex\":9}");
        Intent next = touchedBanner("popolive://rank");
        RankActivity act = Robolectric.buildActivity(RankActivity.class, next).setup().get();
        View screen = act.getWindow().getDecorView();
        assertTrue(PhoneScreen.comesToShow(screen, "User4"));
        for (String word : List.of("Rich list", "Star list", "Charm", "Host ranking", "Daily", "Weekly", "Last week")) {
            assertTrue(word, PhoneScreen.wholeOnScreen(PhoneScreen.shown(screen, word)));
        }
        RecyclerView rows = act.findViewById(R.id.rv_rank);
        View podium = rows.getChildAt(0);
        for (String name : List.of("Bob", "Ann", "Cat")) { // second, first, third side by side
            View item = (View) PhoneScreen.shown(podium, name).getParent();
            for (int id : new int[]{R.id.tv_name, R.id.tv_value, R.id.tv_follow}) {
                TextView word = item.findViewById(id);
                assertTrue(name + " " + word.getText(), PhoneScreen.wholeOnScreen(word) && word.getLineCount() == 1
                        && word.getPaint().measureText(word.getText().toString()) <= word.getWidth());
            }
        }
        assertTrue(PhoneScreen.shown(screen, "User12") == null); // below the first screen
        TextView last = null;
        for (int i = 0; i < 3 && (last == null || !PhoneScreen.within(last, rows)); i++) {
            PhoneScreen.drag(screen, 540, 1500, 700);
            last = PhoneScreen.shown(screen, "User12");
        }
        assertTrue(last != null && PhoneScreen.within(last, rows));
    }

    /** From the Live tab's banner to the second ranking (popolive://allservice?sectionIndex=2): its view is counted once. */
    @Test
    public void theRankingOpenedOnItsSecondTabCountsOneView() {
        Intent next = touchedBanner("popolive://allservice?sectionIndex=2");
        List<TcNote> before = TcStatInterface.getQueuedNotes();
        long last = before.isEmpty() ? 0 : before.get(before.size() - 1).getId();
        RankActivity act = Robolectric.buildActivity(RankActivity.class, next).setup().get();
        assertEquals(1, ((ViewPager) act.findViewById(R.id.pager_vpr)).getCurrentItem());
        List<String> views = TcStatInterface.getQueuedNotes().stream()
                .filter(n -> n.getId() > last && n.getThirdCloumn() != null && n.getThirdCloumn().contains("browse_rank"))
                .map(TcNote::getThirdCloumn).collect(Collectors.toList());
        assertEquals(views.toString(), 1, views.size());
        assertTrue(views.get(0), views.get(0).contains(act.getString(R.string.star_list)));
    }

    /** The Live tab's one banner, linking to url, touched where it lies: the ranking's intent that the app sends. */
    private static Intent touchedBanner(String url) {
        ImHost.online();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView hot = LiveListTest.openHotList(main, "{\"bannerList\":[{\"imgUrl\":\"http://x/a.png\",\"url\":\"" + url + "\"}],"
                + "\"liveList\":[{\"live\":{\"lid\":5,\"uid\":9,\"title\":\"Hot Show\",\"type\":1},\"user\":{\"uid\":9,\"name\":\"Bob\"}}]}");
        ViewPager2 banner = hot.findViewById(R.id.imageScrollView);
        View page = ((RecyclerView) banner.getChildAt(0)).getLayoutManager().findViewByPosition(banner.getCurrentItem());
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started by itself
        }
        PhoneScreen.touch(page.findViewById(R.id.image));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RankActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }
}
