/*
 * Tests the recharge path: the wallet shows the server's recharge items and balance, the agreement
 * box gates the recharge button, and the chosen item travels as a serializable extra to the pay
 * order screen, which posts a charge order with the chosen pay way's catalog code. Every reply is
 * faked per endpoint, and each next screen is built from the intent the previous one recorded.
 * Several tests enter through the main screen's me tab and its diamond entry after the start tab
 * settles. Others cover a refused order, a pay reply that leaves the order unpaid, and the loading
 * dialog across a recreated pay page.
 */
package os.imlive.main.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import os.imlive.main.AppTestRunner;
import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.data.model.ChargeItemInfo;
import os.imlive.main.databinding.ActivityRechargePayOrderBinding;
import os.imlive.main.msg.ScreenTexts;
import os.imlive.main.show.PhoneScreen;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.WebViewActivity;
import os.imlive.main.ui.me.wallet.activity.PayOrderActivity;
import os.imlive.main.ui.me.wallet.activity.WalletActivity;

/** Job 52: recharge. The wallet lists the server's items; the pay order creates a charge order; pay answers unpaid. */
@RunWith(AppTestRunner.class)
public class WalletRechargeTest {
    /**
     * One item of price 6 and amount 60 with a single DOUYIN way and catalog code C6; tests read
     * 60 from the passed extra and C6 from the charge request.
     */
    private static final String ITEM = "{\"price\":6,\"amount\":60,\"list\":[{\"way\":\"DOUYIN\",\"catalogCode\":\"C6\"}]}";

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    @Test
    public void walletShowsTheItemsAndBalanceAndOpensThePayOrderForTheChosenItem() {
        FakeApi.ok("/user/charge/list/group/by/price", "{\"list\":[" + ITEM + "],\"account\":{\"jewel\":321}}");
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        TextView gold = wallet.findViewById(R.id.m_tv_gold);
        RecyclerView grid = wallet.findViewById(R.id.m_recharge_rv);
        // The balance 321 comes from account.jewel in the list reply, so once it shows the reply
        // has been applied and the grid can be counted.
        assertTrue(FakeApi.await(() -> "321".contentEquals(gold.getText())));
        assertEquals(1, grid.getAdapter().getItemCount());
        // The lookup key begins with POST, so the list must be fetched with that method.
        assertNotNull(FakeApi.request("POST /user/charge/list/group/by/price"));

        ((CheckBox) wallet.findViewById(R.id.m_ck_charge_agreement)).setChecked(true);
        // The agreement box is ticked just before; unticked, the same click opens nothing, as the
        // last wallet test shows.
        wallet.findViewById(R.id.m_btn_recharge).performClick();
        Intent next = shadowOf(wallet).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), next.getComponent().getClassName());
        // 60 read back from the extra proves the single item was passed on to the pay order.
        assertEquals(60, ((ChargeItemInfo) next.getSerializableExtra("chargeItem")).getAmount());
    }

    @Test
    public void fromTheMeTabTheSecondPackageAndTheSecondPayWayAreChosenByTaps() {
        // A second item of price 30 and amount 300 with two ways in order, DOUYIN then WEIXINH5,
        // each with its own code and name.
        String second = "{\"price\":30,\"amount\":300,\"list\":[{\"way\":\"DOUYIN\",\"catalogCode\":\"D30\",\"paymentName\":\"Douyin Pay\"},"
                + "{\"way\":\"WEIXINH5\",\"catalogCode\":\"W30\",\"paymentName\":\"WeChat Pay\"}]}";
        FakeApi.ok("/user/charge/list/group/by/price", "{\"list\":[" + ITEM + "," + second + "],\"account\":{\"jewel\":321}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PhoneScreen.mainScreenSettled(); // the start tab chosen, which would switch a tab touched before it back
        main.findViewById(R.id.tvTabMy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The personal fragment is found by its tag after the tab switch and an idle; touching its
        // diamond entry records the wallet's intent.
        main.getSupportFragmentManager().findFragmentByTag("personal").getView().findViewById(R.id.ll_my_diamond).performClick();
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView packages = wallet.findViewById(R.id.m_recharge_rv);
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(wallet.getWindow().getDecorView());
            // The rows fill after the reply, so each poll lays the wallet out and looks again for
            // the second item's row label.
            return ScreenTexts.rowShowing(packages, "\uffe530") != null;
        }));
        // Touching the second item's row must select its body and leave the first item's row
        // unselected, so only one card is chosen.
        assertTrue(PhoneScreen.tapText(packages, "\uffe530"));
        PhoneScreen.layOut(wallet.getWindow().getDecorView());
        assertTrue(ScreenTexts.rowShowing(packages, "\uffe530").findViewById(R.id.body_rl).isSelected());
        assertFalse(ScreenTexts.rowShowing(packages, "\uffe56").findViewById(R.id.body_rl).isSelected());
        ((CheckBox) wallet.findViewById(R.id.m_ck_charge_agreement)).setChecked(true);
        wallet.findViewById(R.id.m_btn_recharge).performClick();
        Intent next = shadowOf(wallet).getNextStartedActivity();
        // 300 shows the touched second item, not the first, is what the pay order receives.
        assertEquals(300, ((ChargeItemInfo) next.getSerializableExtra("chargeItem")).getAmount());

        // Each pay way's row reads its own name and shows whether it is chosen; a touch chooses the second
        PayOrderActivity order = Robolectric.buildActivity(PayOrderActivity.class, next).setup().get();
        View screen = order.getWindow().getDecorView();
        RecyclerView ways = order.findViewById(R.id.rv_pay_type);
        // The ways arrive after the pay page loads, so the wait lays the screen out until both
        // rows show their own names in reply order.
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(screen);
            return ways.getChildCount() == 2 && PhoneScreen.shown(ways.getChildAt(0), "Douyin Pay") != null
                    && PhoneScreen.shown(ways.getChildAt(1), "WeChat Pay") != null;
        }));
        assertTrue(((CheckBox) ways.getChildAt(0).findViewById(R.id.cb)).isChecked()); // the first way, chosen at the start
        assertFalse(((CheckBox) ways.getChildAt(1).findViewById(R.id.cb)).isChecked());
        PhoneScreen.touch(PhoneScreen.shown(ways.getChildAt(1), "WeChat Pay"));
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(screen);
            CheckBox chosen = ways.getChildAt(1).findViewById(R.id.cb);
            // The ticked box must also lie within the laid-out screen, not only be checked.
            return chosen.isChecked() && PhoneScreen.onScreen(chosen);
        }));
        // The user turns to Douyin and back to WeChat; only the way touched last stays ticked
        PhoneScreen.touch(PhoneScreen.shown(ways.getChildAt(0), "Douyin Pay"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // a user's pace: BRV drops a row's touch within 500 ms of its last
        PhoneScreen.touch(PhoneScreen.shown(ways.getChildAt(1), "WeChat Pay"));
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(screen);
            return !((CheckBox) ways.getChildAt(0).findViewById(R.id.cb)).isChecked()
                    && ((CheckBox) ways.getChildAt(1).findViewById(R.id.cb)).isChecked();
        }));
        // The submit must post the charge with W30, the code of the way touched last; D30 would
        // mean the second touch was dropped.
        PhoneScreen.touch(order.findViewById(R.id.actv_submit));
        assertTrue(FakeApi.await(() -> FakeApi.request("POST /user/charge ") != null));
        assertTrue(FakeApi.request("POST /user/charge ").contains("\"catalogCode\":\"W30\""));
    }

    /** The wallet's title bar, its balance with its word, the touched card marked; 充值 opens the pay page only once the agreement is ticked. */
    @Test
    public void theWalletReadsAsARechargeScreenAndItsButtonOpensThePayPageForTheTouchedCardOnceTheAgreementIsTicked() throws InterruptedException {
        // Here the second item has only a DOUYIN way, since this test stops at the wallet.
        String second = "{\"price\":30,\"amount\":300,\"list\":[{\"way\":\"DOUYIN\",\"catalogCode\":\"D30\"}]}";
        FakeApi.ok("/user/charge/list/group/by/price", "{\"list\":[" + ITEM + "," + second + "],\"account\":{\"jewel\":321}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PhoneScreen.mainScreenSettled();
        main.findViewById(R.id.tvTabMy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A touch rather than performClick, so the diamond entry is reached the way a finger
        // reaches it.
        PhoneScreen.touch(main.getSupportFragmentManager().findFragmentByTag("personal").getView().findViewById(R.id.ll_my_diamond));
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View screen = wallet.getWindow().getDecorView();
        RecyclerView packages = wallet.findViewById(R.id.m_recharge_rv);
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(screen);
            // The wait needs both the second item's row and the balance 321 on the laid-out
            // screen.
            return ScreenTexts.rowShowing(packages, "\uffe530") != null && PhoneScreen.shown(screen, "321") != null;
        }));
        for (String word : new String[] {"返回", "钻石充值", "客服"}) { // the title bar, at the top
            TextView bar = PhoneScreen.shown(screen, word);
            // Each word's bottom must be at most 48 * 3 = 144 pixels from the top of the screen.
            assertTrue(word, bar != null && bar.getBottom() <= 48 * 3);
        }
        assertTrue(PhoneScreen.under(PhoneScreen.shown(screen, "321"), PhoneScreen.shown(screen, "钻石余额")));

        View chosen = ScreenTexts.rowShowing(packages, "\uffe530");
        PhoneScreen.touch(chosen.findViewById(R.id.body_rl));
        // Both rows are fetched again after the touch, so the checks read the rows as bound after
        // the selection.
        View other = ScreenTexts.rowShowing(packages, "\uffe56");
        chosen = ScreenTexts.rowShowing(packages, "\uffe530");
        assertTrue(chosen.findViewById(R.id.body_rl).isSelected());
        assertNotEquals(((TextView) other.findViewById(R.id.money_tv)).getCurrentTextColor(),
                ((TextView) chosen.findViewById(R.id.money_tv)).getCurrentTextColor()); // the chosen card reads apart

        TextView recharge = PhoneScreen.shown(screen, "充值");
        // The recharge button must be at least 144 pixels tall and at least half the screen's
        // width.
        assertTrue(recharge.getHeight() >= 48 * 3 && recharge.getWidth() >= PhoneScreen.WIDTH / 2);
        CheckBox agreement = wallet.findViewById(R.id.m_ck_charge_agreement);
        assertFalse(agreement.isChecked());
        PhoneScreen.touch(recharge);
        // With the agreement unticked the touch starts nothing.
        assertNull(shadowOf(wallet).getNextStartedActivity());
        PhoneScreen.touch(agreement);
        // The same touch on the box must tick it, so the next recharge touch is let through.
        assertTrue(agreement.isChecked());
        Thread.sleep(400); // a user's pace: the recharge drops a touch within 300 ms (of the wall clock) of its last
        PhoneScreen.touch(recharge);
        Intent next = shadowOf(wallet).getNextStartedActivity();
        assertEquals(PayOrderActivity.class.getName(), next.getComponent().getClassName());
        // 300 proves the touched second card, not the first, reaches the pay page.
        assertEquals(300, ((ChargeItemInfo) next.getSerializableExtra("chargeItem")).getAmount());
    }

    @Test
    public void fromTheMeTabTheCharmExchangeEntryTheListOffersOpensItsPageByATouch() {
        // charmExchange true makes the entry visible, and its URL is a deep link carrying the web
        // page address in its url query.
        FakeApi.ok("/user/charge/list/group/by/price", "{\"list\":[" + ITEM + "],\"account\":{\"jewel\":321},"
                + "\"charmExchange\":true,\"charmExchangeUrl\":\"popolive://webview?url=https://h5.test/charm\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PhoneScreen.mainScreenSettled(); // the start tab chosen, which would switch a tab touched before it back
        main.findViewById(R.id.tvTabMy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.getSupportFragmentManager().findFragmentByTag("personal").getView().findViewById(R.id.ll_my_diamond).performClick();
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View entry = wallet.findViewById(R.id.m_charm_exchange_ll);
        assertTrue(FakeApi.await(() -> entry.getVisibility() == View.VISIBLE));
        PhoneScreen.layOut(wallet.getWindow().getDecorView());
        // The entry's laid-out texts are printed in the failure message, so a missing label shows
        // what was there instead.
        assertTrue(PhoneScreen.texts(entry).toString(), PhoneScreen.texts(entry).contains("魅力值兑换"));
        PhoneScreen.touch(entry);
        // The page is started after the touch is handled, so the wait peeks without consuming the
        // recorded intent.
        assertTrue(FakeApi.await(() -> shadowOf(wallet).peekNextStartedActivity() != null));
        Intent page = shadowOf(wallet).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The web page gets only the address from the deep link's url query, not the deep link
        // itself.
        assertEquals("https://h5.test/charm", page.getStringExtra(WebViewActivity.URL));
    }

    @Test
    public void payOrderSendsTheOrderAndThePayStandInLeavesItUnpaid() {
        // The charge reply has skipWay 1 with Douyin pay parameters; the test expects the toast
        // 抖音支付不可用 and the page to stay open.
        FakeApi.ok("/user/charge", "{\"skipWay\":1,\"dyPayParam\":{\"appId\":\"a\",\"prepayId\":\"p1\"}}");
        // The item is parsed from ITEM and passed under chargeItem, the same extra key the wallet
        // writes.
        Intent intent = new Intent().putExtra("chargeItem", new Gson().fromJson(ITEM, ChargeItemInfo.class));
        PayOrderActivity order = Robolectric.buildActivity(PayOrderActivity.class, intent).setup().get();
        ActivityRechargePayOrderBinding binding = order.getMViewBind();
        binding.getClick().submit(); // the layout's actv_submit click binding
        assertTrue(FakeApi.await(() -> "抖音支付不可用".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(FakeApi.request("POST /user/charge ").contains("\"catalogCode\":\"C6\""));
        // isPlaying may hold null or false; the check only rules out TRUE, meaning no payment is
        // in progress.
        assertNotEquals(Boolean.TRUE, order.getMViewModel().isPlaying().getValue());
        assertFalse(order.isFinishing());
    }

    @Test
    public void withoutTheAgreementTickedRechargeOpensNoPayOrder() {
        // A balance of 5 lets the wait tell this reply's value apart.
        FakeApi.ok("/user/charge/list/group/by/price", "{\"list\":[" + ITEM + "],\"account\":{\"jewel\":5}}");
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        assertTrue(FakeApi.await(() -> "5".contentEquals(((TextView) wallet.findViewById(R.id.m_tv_gold)).getText())));
        ((CheckBox) wallet.findViewById(R.id.m_ck_charge_agreement)).setChecked(false);
        // The box is set unticked just before the click, so the result does not depend on its
        // start state.
        wallet.findViewById(R.id.m_btn_recharge).performClick();
        assertNull(shadowOf(wallet).getNextStartedActivity());
    }

    @Test
    public void aRefusedOrderShowsTheServersMessageAndStartsNoPayment() {
        // The charge fails with a code and message; the toast must show the message text, recharge
        // closed.
        FakeApi.fail("/user/charge", "F_FORBIDDEN", "recharge closed");
        Intent intent = new Intent().putExtra("chargeItem", new Gson().fromJson(ITEM, ChargeItemInfo.class));
        PayOrderActivity order = Robolectric.buildActivity(PayOrderActivity.class, intent).setup().get();
        order.getMViewBind().getClick().submit();
        assertTrue(FakeApi.await(() -> "recharge closed".equals(ShadowToast.getTextOfLatestToast())));
        // No screen is started and nothing is playing, so a refusal leaves the pay page idle.
        assertNull(shadowOf(order).getNextStartedActivity());
        assertNotEquals(Boolean.TRUE, order.getMViewModel().isPlaying().getValue());
    }

    /** An Alipay order paid on a pay page made again (the phone turned) shows its loading there, which goes when the user leaves for the pay app. */
    @Test
    public void anAlipayOrderOnAPayPageMadeAgainShowsItsLoadingThereTillTheUserLeaves() {
        // The only item pays by ALIPAYH5 with code A6, and the charge reply has skipWay 0 with a
        // URL.
        String alipay = "{\"price\":6,\"amount\":60,\"list\":[{\"way\":\"ALIPAYH5\",\"catalogCode\":\"A6\"}]}";
        FakeApi.ok("/user/charge/list/group/by/price", "{\"list\":[" + alipay + "],\"account\":{\"jewel\":321}}");
        FakeApi.ok("/user/charge", "{\"skipWay\":0,\"url\":\"https://pay.test/alipay\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PhoneScreen.mainScreenSettled(); // the start tab chosen, which would switch a tab touched before it back
        PhoneScreen.touch(main.findViewById(R.id.tvTabMy));
        shadowOf(Looper.getMainLooper()).idle();
        PhoneScreen.touch(main.getSupportFragmentManager().findFragmentByTag("personal").getView().findViewById(R.id.ll_my_diamond));
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(FakeApi.await(() -> "321".contentEquals(((TextView) wallet.findViewById(R.id.m_tv_gold)).getText())));
        PhoneScreen.touch(wallet.findViewById(R.id.m_ck_charge_agreement));
        PhoneScreen.touch(wallet.findViewById(R.id.m_btn_recharge));
        // The controller is kept rather than the activity, so the same page can be recreated and
        // paused later.
        ActivityController<PayOrderActivity> order = Robolectric.buildActivity(PayOrderActivity.class, shadowOf(wallet).getNextStartedActivity()).setup();
        PhoneScreen.touch(order.get().findViewById(R.id.actv_submit));
        // Exactly one charge post, answered, must happen before the page is recreated.
        assertTrue(FakeApi.await(() -> FakeApi.requestCount("POST /user/charge ") == 1 && FakeApi.answered()));
        order.recreate(); // the phone turned: the pay page is made again
        // After recreate, order.get() is the new activity, so the submit button is looked up on it
        // again.
        PhoneScreen.touch(order.get().findViewById(R.id.actv_submit));
        // The count reaching 2 shows the recreated page posted its own order.
        assertTrue(FakeApi.await(() -> FakeApi.requestCount("POST /user/charge ") == 2 && FakeApi.answered()));
        // The latest dialog is the loading the recreated page shows for its order.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        order.pause(); // the user leaves for the pay app
        // Pausing the page must dismiss that loading.
        assertFalse(loading.isShowing());
    }
}
