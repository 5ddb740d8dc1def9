/*
 * Signs a user in, stubs the exchange list (balance 12000, one item costing 1000 charm for 100
 * jewels) and drives the income screens through FakeApi. Two tests open ExchangeListActivity, tap
 * the first row's exchange button, confirm the dialog and check how the balance and a toast follow
 * the stubbed /user/exchange reply. A third starts the invite income page and checks that a touch
 * on its invite details starts InviteDetailActivity.
 */
package os.imlive.main.income;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import os.imlive.main.AppTestRunner;
import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.show.PhoneScreen;
import os.imlive.main.ui.me.income.activity.ExchangeListActivity;
import os.imlive.main.ui.me.income.activity.InviteDetailActivity;
import os.imlive.main.ui.me.income.activity.MyGlamourTypeActivity;

/** Job 53: income. The charm balance and exchange items come from the API; confirming an item exchanges it. */
@RunWith(AppTestRunner.class)
public class ExchangeListTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
        // Stubbed before every test, so each activity starts from the same balance of 12000 and a
        // single row.
        FakeApi.ok("/user/exchange/list",
                "{\"account\":{\"score\":12000},\"list\":[{\"catalogCode\":\"EX1\",\"score\":1000,\"jewel\":100}]}");
    }

    /** Lays the list out now (a paused looper runs no frame), so its rows exist. */
    static void layOut(View list) {
        // Exact 1080x1920 px specs make the RecyclerView bind its rows; without this,
        // findViewHolderForAdapterPosition(0) in tapExchange would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** Taps the first row's exchange button. */
    static void tapExchange(RecyclerView rows) {
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_exchange).performClick();
    }

    @Test
    public void confirmingAnItemSendsTheExchangeAndShowsTheNewBalance() {
        // The reply's score is the balance after the exchange: 12000 minus the item's 1000 gives
        // 11000.
        FakeApi.ok("/user/exchange", "{\"score\":11000,\"jewel\":100}");
        ExchangeListActivity act = Robolectric.buildActivity(ExchangeListActivity.class).setup().get();
        TextView balance = act.findViewById(R.id.tv_num);
        RecyclerView rows = act.findViewById(R.id.rv);
        // The balance is shown with a grouping separator, so a score of 12000 reads "12,000".
        assertTrue(FakeApi.await(() -> "12,000".contentEquals(balance.getText())));
        assertTrue(FakeApi.await(() -> rows.getAdapter().getItemCount() == 1));
        layOut(rows);

        tapExchange(rows);
        // The exchange button only opens a confirmation dialog; the request goes out after its
        // confirm button is tapped.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.tv_confirm).performClick();
        assertTrue(FakeApi.await(() -> "11,000".contentEquals(balance.getText())));
        // The trailing space matches only the exact exchange path, not the earlier
        // "/user/exchange/list" request that shares the same start.
        assertTrue(FakeApi.request("POST /user/exchange ").contains("EX1"));
    }

    @Test
    public void aRefusedExchangeShowsTheServersMessageAndKeepsTheBalance() {
        // A refused reply carries an error code and a message; the screen is expected to show the
        // message as a toast.
        FakeApi.fail("/user/exchange", "F_NOT_ENOUGH", "charm too low");
        ExchangeListActivity act = Robolectric.buildActivity(ExchangeListActivity.class).setup().get();
        TextView balance = act.findViewById(R.id.tv_num);
        RecyclerView rows = act.findViewById(R.id.rv);
        assertTrue(FakeApi.await(() -> rows.getAdapter().getItemCount() == 1));
        layOut(rows);
        tapExchange(rows);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(FakeApi.await(() -> "charm too low".equals(ShadowToast.getTextOfLatestToast())));
        // No wait is needed here: once the toast has appeared the failure has been handled, and no
        // new score came to replace 12000.
        assertEquals("12,000", balance.getText().toString());
    }

    /** The invite income page (glamour type 1; no screen of the app opens it, so the test starts it as its intent reads). */
    @Test
    public void theInviteIncomePagesInviteDetailsOpensTheInviteDetailsByATouch() {
        FakeApi.ok("/withdraw/getWithdrawInfos", "{\"remainTotalAmt\":12,\"remainTodayAmt\":3}");
        MyGlamourTypeActivity page = Robolectric.buildActivity(MyGlamourTypeActivity.class,
                MyGlamourTypeActivity.newIntent(RuntimeEnvironment.getApplication(), 1)).setup().get();
        // Waits until the page has asked for its withdraw figures, so its views are filled before
        // they are laid out.
        assertTrue(FakeApi.await(() -> FakeApi.request("/withdraw/getWithdrawInfos") != null));
        TextView details = page.findViewById(R.id.invite_detail_tv);
        // Lays the window out so the touch has a sized view to land on.
        PhoneScreen.layOut(page.getWindow().getDecorView());
        assertTrue(details.getText().length() > 0);
        PhoneScreen.touch(details);
        assertEquals(InviteDetailActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
