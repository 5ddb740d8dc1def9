/*
 * Walks the account-security screens under Robolectric: settings' account list, the safety check
 * before a phone change, SMS and identity verification, binding a phone, the agreement pages and
 * the paged account cancellation. Every test starts from a reset FakeApi and a signed-in session;
 * replies are registered before the screen that asks for them is built. Each next screen is built
 * from the intent the previous one started, read from its Robolectric shadow. Some tests tap
 * through PhoneScreen.touch or tapText, others use performClick or setChecked, and the requests
 * FakeApi recorded are searched for the fields each screen sends.
 */
package os.imlive.main.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import os.imlive.framework.utils.AesUtil;
import os.imlive.main.AppTestRunner;
import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.data.http.UrlConfig;
import os.imlive.main.Session;
import os.imlive.main.data.repository.UserInfoSharedPreferences;
import os.imlive.main.data.repository.UserRepo;
import os.imlive.main.msg.ScreenTexts;
import os.imlive.main.show.PhoneScreen;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.WebViewActivity;
import os.imlive.main.ui.me.setting.activity.AccountChildActivity;
import os.imlive.main.ui.me.setting.activity.AccountSafeActivity;
import os.imlive.main.ui.me.setting.activity.BindMyPhoneActivity;
import os.imlive.main.ui.me.setting.activity.BindPhoneActivity;
import os.imlive.main.ui.me.setting.activity.LogoutActivity;
import os.imlive.main.ui.me.setting.activity.LogoutSucceedActivity;
import os.imlive.main.ui.me.setting.activity.RealNameActivity;
import os.imlive.main.ui.me.setting.activity.SettingActivity;
import os.imlive.main.ui.me.setting.activity.VerifyActivity;

/** Job 50: account security - the safety check before changing the phone, binding a phone, deleting the account. */
@RunWith(AppTestRunner.class)
public class AccountSecurityTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        // Signing in after the reset gives every test a session, as the screens below expect.
        Session.signIn();
    }

    /** Me → settings → 账号与安全. */
    private static AccountChildActivity openAccountSecurity() {
        // Each step builds the next activity from the intent the previous one queued, so the app's
        // own navigation is exercised rather than a direct start of AccountChildActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PhoneScreen.mainScreenSettled(); // the start tab chosen, which would switch a tab touched before it back
        main.findViewById(R.id.tvTabMy).performClick();
        // Lets the tab switch finish so the "personal" fragment and its view exist before the
        // settings icon is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        main.getSupportFragmentManager().findFragmentByTag("personal").getView().findViewById(R.id.iv_setting).performClick();
        // The settings screen is built from the intent popped from the main activity's queue,
        // which is what the settings icon started.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.account_security).performClick();
        return Robolectric.buildActivity(AccountChildActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
    }

    /** Me → settings → 账号与安全 → 手机号: the bind-my-phone screen. */
    private static BindMyPhoneActivity openBindMyPhone() {
        AccountChildActivity account = openAccountSecurity();
        // The account list is laid out first so its rows have on-screen positions before the tap.
        PhoneScreen.layOut(account.getWindow().getDecorView());
        // Asserting here makes a missing 手机号 row fail at once, instead of surfacing later as an
        // absent intent.
        assertTrue(PhoneScreen.tapText(account.getWindow().getDecorView(), "手机号"));
        return Robolectric.buildActivity(BindMyPhoneActivity.class, shadowOf(account).getNextStartedActivity()).setup().get();
    }

    @Test
    public void fromSettingsAccountSecurityListsItsRowsFromTheTopAndThePhoneRowOpensBinding() {
        AccountChildActivity account = openAccountSecurity();
        View screen = account.getWindow().getDecorView();
        PhoneScreen.layOut(screen);
        View phoneRow = ScreenTexts.rowShowing(account.findViewById(R.id.rvAccount), "手机号");
        // The phone row must end within the top quarter of the screen height, so the list begins
        // at the top of the screen.
        assertTrue(phoneRow.getBottom() < PhoneScreen.HEIGHT / 4);
        assertTrue(ScreenTexts.rowShowing(account.findViewById(R.id.rvAccount), "注销账号") != null);
        assertTrue(PhoneScreen.tapText(screen, "手机号"));
        // Popping the next intent confirms the tap started the binding screen.
        assertEquals(BindMyPhoneActivity.class.getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A bound phone's row → the safety check not passed → the check by SMS code (only its code field
     * shown); "Verify identity instead" → name and ID, Submit enabled only once both are filled, sending both.
     */
    @Test
    public void theIdentityCheckTakesSubmitOnlyWithNameAndIdAndSendsBoth() {
        // Stores a bound phone and its number, so the phone row is a bound phone's row and the
        // masked number has something to show.
        UserInfoSharedPreferences.setAppInfoBoolean(RuntimeEnvironment.getApplication(), UserInfoSharedPreferences.BIND_PHONE, true);
        UserInfoSharedPreferences.setAppInfoString(RuntimeEnvironment.getApplication(), UserInfoSharedPreferences.PHONE, "13800001111");
        // An error reply is what the safety screen takes as a check not passed; code and message
        // are arbitrary.
        FakeApi.fail("/a/check/user/account/safe", "E_UNSAFE", "needs a check");
        // Auth status 1 with the phone and country code, which the verification screen loads.
        FakeApi.ok("/auth/getAuthInfos", "{\"authStatus\":1,\"identityInfo\":{\"phoneNum\":\"13800001111\",\"contryCode\":\"+86\"}}");
        // A success reply with a null body, so the final submit is answered.
        FakeApi.ok("/a/check/user/certification", "null");
        AccountChildActivity account = openAccountSecurity();
        PhoneScreen.layOut(account.getWindow().getDecorView());
        PhoneScreen.touch(ScreenTexts.rowShowing(account.findViewById(R.id.rvAccount), "手机号"));
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class, shadowOf(account).getNextStartedActivity()).setup().get();
        // Waits until FakeApi has answered, so the button acts on the failed-check state rather
        // than before it is known.
        assertTrue(FakeApi.await(FakeApi::answered));
        PhoneScreen.touch(safe.findViewById(R.id.accountSafeBtn));
        Intent next = shadowOf(safe).getNextStartedActivity();
        // With the check failed the button leads to VerifyActivity, not to BindPhoneActivity as
        // after a passed check.
        assertEquals(VerifyActivity.class.getName(), next.getComponent().getClassName());
        VerifyActivity verify = Robolectric.buildActivity(VerifyActivity.class, next).setup().get();
        // Waits for the verification screen's own request before its fields are inspected.
        assertTrue(FakeApi.await(FakeApi::answered));
        PhoneScreen.layOut(verify.getWindow().getDecorView());
        // by SMS code: its code field and send button, none of the identity fields
        assertTrue(PhoneScreen.onScreen(verify.findViewById(R.id.identity_sms_code_et)));
        assertTrue(PhoneScreen.onScreen(verify.findViewById(R.id.identity_sendSms_tv)));
        // isShown is false when the view or any ancestor is not visible, so fields inside a hidden
        // section also count as hidden.
        assertFalse(verify.findViewById(R.id.name_et).isShown() || verify.findViewById(R.id.user_id_et).isShown());

        // This switches the form to the identity check by name and ID.
        PhoneScreen.touch(verify.findViewById(R.id.tv_trouble_phone));
        View submit = verify.findViewById(R.id.submit_tv);
        // After the switch the SMS code field is no longer shown.
        assertFalse(verify.findViewById(R.id.identity_sms_code_et).isShown());
        type(verify.findViewById(R.id.name_et), "张三");
        // With only the name filled, submit stays disabled.
        assertFalse(submit.isEnabled());
        PhoneScreen.touch(submit);
        // A touch on the disabled button must send nothing, so no certification request is
        // recorded.
        assertNull(FakeApi.request("/a/check/user/certification"));
        // An 18-character ID number completes the form.
        type(verify.findViewById(R.id.user_id_et), "110101199001011234");
        assertTrue(submit.isEnabled());
        PhoneScreen.touch(submit);
        assertTrue(FakeApi.await(() -> FakeApi.request("/a/check/user/certification") != null));
        String sent = FakeApi.request("/a/check/user/certification");
        // Both values must be sent, under the cardName and cardNum keys; the request is the
        // failure message.
        assertTrue(sent, sent.contains("\"cardName\":\"张三\"") && sent.contains("\"cardNum\":\"110101199001011234\""));
    }

    /** Touches the field where it shows and types the text into it as the keyboard does. */
    private static void type(EditText field, String text) {
        // The touch focuses the field first, as a finger would.
        PhoneScreen.touch(field);
        // Text arrives through the field's InputConnection the way a keyboard sends it;
        // newCursorPosition 1 leaves the cursor after the committed text.
        field.onCreateInputConnection(new EditorInfo()).commitText(text, 1);
        // Runs queued main-looper work so changes the typed text triggers, such as the submit
        // button's enabled state, land before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void accountSafeShowsTheMaskedPhoneAndAPassedCheckLeadsToBindPhone() {
        // Only the number is stored here, to check how it is masked.
        UserInfoSharedPreferences.setAppInfoString(RuntimeEnvironment.getApplication(), UserInfoSharedPreferences.PHONE, "13800001111");
        FakeApi.ok("/a/check/user/account/safe", "null");
        // Built with no intent, straight onto the safety screen.
        AccountSafeActivity screen = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        // The number shows as its first three digits, four stars and its last four: 13800001111
        // becomes 138****1111.
        assertEquals("138****1111", ((TextView) screen.findViewById(R.id.phoneTv)).getText().toString());
        // A null-body success reply counts as a passed check; the await polls the screen's isSafe.
        assertTrue(FakeApi.await(screen::isSafe));
        // The check request carries params with type 1.
        assertTrue(FakeApi.request("/a/check/user/account/safe").contains("\"params\":{\"type\":1}"));
        screen.findViewById(R.id.accountSafeBtn).performClick();
        assertEquals(BindPhoneActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bindMyPhonesButtonsAndAgreementLinksOpenWhatTheyOpenByTouches() {
        BindMyPhoneActivity screen = openBindMyPhone();
        PhoneScreen.touch(screen.findViewById(R.id.bt_banding)); // the agreement not ticked yet
        // With the agreement unticked the button only toasts this text and starts nothing.
        assertEquals("请勾选同意后再操作", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        PhoneScreen.touch(screen.findViewById(R.id.tv_service_protocol));
        Intent agreement = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        // The URL extra must equal UrlConfig's user-agreement address.
        assertEquals(UrlConfig.getUserAgreement(), agreement.getStringExtra(WebViewActivity.URL));
        // the loaded page: what it reads lies in its title bar at the top, its back there too; no retry under it
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, agreement).setup().get();
        View window = page.getWindow().getDecorView();
        PhoneScreen.layOut(window);
        View bar = page.findViewById(R.id.title);
        // The back icon must be on screen and not below the title bar.
        assertTrue(PhoneScreen.onScreen(page.findViewById(R.id.iv_back)) && !PhoneScreen.under(page.findViewById(R.id.iv_back), bar));
        // The title bar must end within the top eighth of the screen height.
        assertTrue(PhoneScreen.onScreen(bar) && bar.getBottom() < PhoneScreen.HEIGHT / 8);
        List<String> words = PhoneScreen.texts(window);
        // Blank strings are dropped so empty views don't count as words.
        words.removeIf(String::isEmpty);
        // The word list is the failure message; it must be non-empty and hold no word that
        // PhoneScreen places under the bar.
        assertTrue(words.toString(), !words.isEmpty() && words.stream().noneMatch(w -> PhoneScreen.under(PhoneScreen.shown(window, w), bar)));
        // The web page is finished before the binding screen is touched again.
        page.finish();
        PhoneScreen.touch(screen.findViewById(R.id.tv_protocol));
        // The privacy link opens the web page on UrlConfig's privacy-policy address.
        assertEquals(UrlConfig.getPrivacyPolicy(), shadowOf(screen).getNextStartedActivity().getStringExtra(WebViewActivity.URL));

        PhoneScreen.touch(screen.findViewById(R.id.bt_banding_other));
        // The other-number button opens the binding form.
        assertEquals(BindPhoneActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBindingFormFromBindMyPhoneAsksTheCaptchaBeforeACodeAndBindsTheTypedNumberByTouches() throws InterruptedException {
        FakeApi.ok("/user/updateNumber/sendSms", "null");
        FakeApi.ok("/user/updateNumber", "null");
        // Auth status 0, so after binding the form moves on to RealNameActivity.
        FakeApi.ok("/auth/getAuthInfos", "{\"authStatus\":0}");
        BindMyPhoneActivity mine = openBindMyPhone();
        PhoneScreen.touch(mine.findViewById(R.id.bt_banding_other));
        BindPhoneActivity form = Robolectric.buildActivity(BindPhoneActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        ((EditText) form.findViewById(R.id.et_phone)).setText("13900002222");
        shadowOf(Looper.getMainLooper()).idle();
        TextView send = form.findViewById(R.id.tv_send_sms);
        assertTrue(send.isEnabled());
        // The button's label before the tap, compared after it.
        String idle = send.getText().toString();
        // its code asks the captcha for a token first; the captcha service (a stand-in here) can't be
        // reached and gives none, so no code is requested and the button stays as it was
        PhoneScreen.touch(send);
        // A real 300 ms sleep, not looper time, gives the captcha's background answer time to
        // arrive before the looper is idled.
        Thread.sleep(300); // the captcha's answer, and a request if one went
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(FakeApi.request("/user/updateNumber/sendSms"));
        assertEquals(idle, send.getText().toString());
        // The button is neither counting down nor disabled, since no code was requested.
        assertTrue(send.isEnabled());

        ((EditText) form.findViewById(R.id.et_sms_code)).setText("5566");
        // Idled so the form sees the code before the bind button is touched.
        shadowOf(Looper.getMainLooper()).idle();
        // Binding goes ahead with a typed code although the app never requested one.
        PhoneScreen.touch(form.findViewById(R.id.btn_bind_phone));
        // peekNextStartedActivity reads without popping, so repeated polls don't consume the
        // intent.
        assertTrue(FakeApi.await(() -> {
            Intent next = shadowOf(form).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(RealNameActivity.class.getName());
        }));
        String bind = FakeApi.request("/user/updateNumber");
        // The expected number is built with AesUtil.encrypt itself, so the check holds whatever
        // the cipher outputs; the code is sent as typed and the country code is +86.
        assertTrue(bind, bind.contains("\"contryCode\":\"+86\",\"phoneNumber\":\"" + AesUtil.encrypt("13900002222")
                + "\",\"smsCode\":\"5566\""));
    }

    @Test
    public void bindingAPhoneSendsTheNumberAndCodeThenOpensRealName() {
        FakeApi.ok("/user/updateNumber", "null");
        FakeApi.ok("/auth/getAuthInfos", "{\"authStatus\":0}");
        // Built with no intent, straight onto the binding form; fields are set and the button
        // clicked without touches.
        BindPhoneActivity screen = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13900002222");
        ((EditText) screen.findViewById(R.id.et_sms_code)).setText("5566");
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.btn_bind_phone).performClick();
        assertTrue(FakeApi.await(() -> {
            Intent next = shadowOf(screen).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(RealNameActivity.class.getName());
        }));
        String bind = FakeApi.request("/user/updateNumber");
        assertTrue(bind, bind.contains("\"contryCode\":\"+86\",\"phoneNumber\":\"" + AesUtil.encrypt("13900002222")
                + "\",\"smsCode\":\"5566\""));
        // After binding, the new number is stored as the user's phone; "" is the default if it is
        // missing.
        assertEquals("13900002222", UserInfoSharedPreferences.getAppInfoString(screen, UserInfoSharedPreferences.PHONE, ""));
    }

    /**
     * 注销账号 opens on its notice page alone; 下一步 leads to the assets left, their tick and 同意并继续 to the
     * last page, whose tick (by its word) and 确认注销 send the cancellation.
     */
    @Test
    public void theCancellationShowsOnePageAtATimeAndItsLastPageSendsIt() {
        // A reply with jewelAmount 5 yields exactly one asset row.
        FakeApi.ok("/ptl/logout/account/info", "{\"jewelAmount\":5}");
        FakeApi.ok("/logout", "null");
        AccountChildActivity account = openAccountSecurity();
        PhoneScreen.layOut(account.getWindow().getDecorView());
        PhoneScreen.touch(ScreenTexts.rowShowing(account.findViewById(R.id.rvAccount), "注销账号"));
        LogoutActivity screen = Robolectric.buildActivity(LogoutActivity.class, shadowOf(account).getNextStartedActivity()).setup().get();
        RecyclerView assets = screen.findViewById(R.id.rv_property);
        // Waits for that one row, so the account info has arrived before the pages are checked.
        assertTrue(FakeApi.await(() -> assets.getAdapter().getItemCount() == 1));
        PhoneScreen.layOut(screen.getWindow().getDecorView());
        assertTrue(PhoneScreen.onScreen(screen.findViewById(R.id.tv_msg)));
        // Every control of the later pages must still be hidden while the notice shows.
        for (int later : new int[]{R.id.ck_view, R.id.bt_agree, R.id.tv_end_msg, R.id.ck_view_new, R.id.bt_logout}) {
            assertFalse(screen.findViewById(later).isShown());
        }
        // bt_back moves forward here: the notice hides and the first asset row shows.
        PhoneScreen.touch(screen.findViewById(R.id.bt_back));
        assertFalse(screen.findViewById(R.id.tv_msg).isShown());
        assertTrue(PhoneScreen.onScreen(assets.getChildAt(0)));
        PhoneScreen.touch(screen.findViewById(R.id.ck_view));
        // Ticking and agreeing leave the assets page for the last page.
        PhoneScreen.touch(screen.findViewById(R.id.bt_agree));
        assertFalse(assets.isShown());
        PhoneScreen.touch(screen.findViewById(R.id.tv_copy_wx)); // the tick's word ticks it
        PhoneScreen.touch(screen.findViewById(R.id.bt_logout));
        // This lookup key carries the method and a trailing space after the path, unlike the bare
        // paths used elsewhere in this file.
        assertTrue(FakeApi.await(() -> FakeApi.request("POST /logout ") != null));
    }

    @Test
    public void deletingTheAccountListsLeftAssetsThenLogsOutAndSignsOut() {
        FakeApi.ok("/ptl/logout/account/info", "{\"jewelAmount\":5}");
        FakeApi.ok("/logout", "null");
        // Built directly, with ticks set by setChecked instead of touches, to check the outcome of
        // each page.
        LogoutActivity screen = Robolectric.buildActivity(LogoutActivity.class).setup().get();
        RecyclerView assets = screen.findViewById(R.id.rv_property);
        assertTrue(FakeApi.await(() -> assets.getAdapter().getItemCount() == 1)); // "diamonds not cleared"
        screen.findViewById(R.id.bt_back).performClick();
        // content_ll4 is the assets page, shown after the notice.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.content_ll4).getVisibility()); // assets page, not yet empty
        ((android.widget.CheckBox) screen.findViewById(R.id.ck_view)).setChecked(true);
        // Idled so the tick is applied before the agree button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.bt_agree).performClick();
        // content_ll2 is the last page.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.content_ll2).getVisibility());
        ((android.widget.CheckBox) screen.findViewById(R.id.ck_view_new)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.bt_logout).performClick();
        assertTrue(FakeApi.await(() -> {
            Intent next = shadowOf(screen).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(LogoutSucceedActivity.class.getName());
        }));
        assertTrue(FakeApi.request("POST /logout ") != null);
        // A null load means the signed-in user's data has been cleared after the cancellation.
        assertNull(new UserRepo().load());
    }
}
