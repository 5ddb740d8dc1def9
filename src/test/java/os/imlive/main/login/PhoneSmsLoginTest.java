/*
 * Robolectric tests that drive the phone number and SMS code login against a fake server. setUp
 * clears any stored user so the main screen starts out signed out, and it stubs the account lookup
 * with one account and a login reply carrying a token. openPhoneLogin reaches the phone screen the
 * way a user does, by going main screen, then login, then "other login". logIn fills both fields
 * and taps login. Each test then reads the request bodies FakeApi recorded, the stored token, or
 * the next screen started.
 */
package os.imlive.main.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.List;

import os.imlive.framework.utils.AesUtil;
import os.imlive.main.AppTestRunner;
import os.imlive.main.FakeApi;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.UserRepo;
import os.imlive.main.msg.ScreenTexts;
import os.imlive.main.show.PhoneScreen;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.login.activity.LoginActivity;
import os.imlive.main.ui.login.activity.PhoneSMSLoginActivity;
import os.imlive.main.ui.login.activity.SelectCountryCodeActivity;
import os.imlive.main.ui.me.setting.activity.ChooseUserActivity;

/** Job 2: log in with phone number + SMS code. */
@RunWith(AppTestRunner.class)
public class PhoneSmsLoginTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        FloatingApplication.getInstance().init();
        new UserRepo().deleteAll(); // a new user: no one signed in (the store and the user manager outlive a test)
        UserManager.getInstance().setUser(null);
        // One account, uid 777, so the lookup leads straight to login with it; the
        // several-accounts test replaces this stub with two accounts to reach the chooser instead.
        FakeApi.ok("/ptl/relation/account/list", "{\"list\":[{\"uid\":777,\"name\":\"Me\"}]}");
        // The token tk-777 in this reply is the one the first test later reads back from UserRepo.
        FakeApi.ok("/ptl/login/relation/account",
                "{\"token\":\"tk-777\",\"state\":\"OK\",\"fullUser\":{\"user\":{\"uid\":777,\"name\":\"Me\"}}}");
    }

    /** Signed out, the main screen sends the user to sign in; "other login" opens the phone login. */
    static PhoneSMSLoginActivity openPhoneLogin() {
        // getNextStartedActivity consumes the intent, and Robolectric never launches it, so each
        // following screen is built by hand from the intent it recorded.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent toLogin = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        login.findViewById(R.id.other_login).performClick();
        Intent toPhone = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(PhoneSMSLoginActivity.class, toPhone).setup().get();
    }

    /** Types the number and code and taps login; waits for the main screen it opens. */
    private static void logIn(PhoneSMSLoginActivity screen) {
        ((EditText) screen.findViewById(R.id.phone_et)).setText("13800001111");
        // With only the number typed the button stays disabled, which proves that the code enables
        // it.
        assertFalse(screen.findViewById(R.id.login_tv).isEnabled());
        ((EditText) screen.findViewById(R.id.sms_code_edt)).setText("4321");
        assertTrue(screen.findViewById(R.id.login_tv).isEnabled());
        screen.findViewById(R.id.login_tv).performClick();
        // peekNextStartedActivity leaves the intent in place, so polling it many times inside
        // await does not use it up.
        assertTrue(FakeApi.await(() -> {
            Intent next = shadowOf(screen).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(MainActivity.class.getName());
        }));
    }

    /** A number typed after a leading 1 is held to 11 digits like any other. */
    @Test
    public void aNumberTypedAfterALeadingOneStopsAtElevenDigits() {
        EditText phone = openPhoneLogin().findViewById(R.id.phone_et);
        phone.setText("1");
        // Worked example: "1" plus "3800138000123" would be 14 characters; the field keeps the
        // first 11, "1" and "3800138000", giving 13800138000.
        phone.getText().append("3800138000123");
        assertEquals("13800138000", phone.getText().toString());
    }

    @Test
    public void phoneAndCodeLookUpTheAccountThenLogInWithTheFirstCountryCode() {
        PhoneSMSLoginActivity screen = openPhoneLogin();
        // +86 is shown before any pick, and this test expects that same code in the lookup body.
        assertEquals("+86", ((TextView) screen.findViewById(R.id.country_code_tv)).getText().toString());
        PhoneScreen.layOut(screen.getWindow().getDecorView()); // each field says what goes in it
        assertEquals(List.of("Phone number", "+86", "Verification code", "Get code", "Login", "Hide keyboard"),
                PhoneScreen.reads(screen.getWindow().getDecorView()));
        logIn(screen);
        // The expected phone ciphertext comes from the same AesUtil.encrypt call instead of being
        // written out. The SMS code travels unencrypted under "smsCode", and the country code
        // travels under the key as spelled, "contryCode".
        String lookup = FakeApi.request("/ptl/relation/account/list");
        assertTrue(lookup, lookup.contains("\"contryCode\":\"+86\",\"phoneNumber\":\"" + AesUtil.encrypt("13800001111")
                + "\",\"smsCode\":\"4321\""));
        String login = FakeApi.request("/ptl/login/relation/account");
        // tid 777 is the uid of the single account the stubbed lookup returned, so this login
        // follows from the lookup reply.
        assertTrue(login, login.contains("\"smsCode\":\"4321\"") && login.contains("\"tid\":777"));
        assertEquals("tk-777", new UserRepo().load().getToken());
    }

    @Test
    public void aCodePickedFromTheCountryListIsSent() {
        PhoneSMSLoginActivity screen = openPhoneLogin();
        // The code label starts the picker for a result, which is recorded as an IntentForResult
        // whose intent is reused to build the picker.
        screen.findViewById(R.id.country_code_tv).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(SelectCountryCodeActivity.class.getName(), picker.intent.getComponent().getClassName());
        SelectCountryCodeActivity countries = Robolectric.buildActivity(SelectCountryCodeActivity.class, picker.intent).setup().get();
        ListView list = countries.findViewById(R.id.listView);
        // The adapter arrives only once the country list has loaded, so the test waits for it
        // before laying out.
        assertTrue(FakeApi.await(() -> list.getAdapter() != null));
        // Without layout the ListView has no child rows to search.
        PhoneScreen.layOut(countries.getWindow().getDecorView());
        View row = null;
        for (int i = 0; i < list.getChildCount() && row == null; i++) {
            row = ScreenTexts.shows(list.getChildAt(i), "Hong Kong+852") ? list.getChildAt(i) : null;
        }
        // More than five children shows the list really filled, and row must be one of the
        // laid-out children.
        assertTrue(list.getChildCount() > 5 && row != null);
        long t = SystemClock.uptimeMillis();  // a tap on the row
        float y = row.getTop() + row.getHeight() / 2f;
        // A real down/up touch pair goes through the list's own touch handling, not a direct item
        // click. The idle that follows lets its delayed click and finish run.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 200, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(countries.isFinishing());
        // The picker's result code and intent are handed to the login screen by hand, because the
        // two screens were built separately.
        shadowOf(screen).receiveResult(picker.intent, shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click after a frame
        assertEquals("+852", ((TextView) screen.findViewById(R.id.country_code_tv)).getText().toString());
        logIn(screen);
        // The lookup sent after picking carries +852, so the pick reaches the request, not only
        // the label.
        assertTrue(FakeApi.request("/ptl/relation/account/list").contains("\"contryCode\":\"+852\""));
    }

    @Test
    public void withSeveralAccountsATouchOnTheSecondRowLogsThatAccountIn() {
        // Two accounts in the lookup make login stop at the account chooser.
        FakeApi.ok("/ptl/relation/account/list", "{\"list\":[{\"uid\":777,\"name\":\"Me\"},{\"uid\":778,\"name\":\"Alt\"}]}");
        PhoneSMSLoginActivity screen = openPhoneLogin();
        ((EditText) screen.findViewById(R.id.phone_et)).setText("13800001111");
        ((EditText) screen.findViewById(R.id.sms_code_edt)).setText("4321");
        screen.findViewById(R.id.login_tv).performClick();
        // Any started screen is awaited here, because the next one is the chooser, not the main
        // screen.
        assertTrue(FakeApi.await(() -> shadowOf(screen).peekNextStartedActivity() != null));
        Intent toChoose = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChooseUserActivity.class.getName(), toChoose.getComponent().getClassName());
        ChooseUserActivity choose = Robolectric.buildActivity(ChooseUserActivity.class, toChoose).setup().get();
        RecyclerView rows = choose.findViewById(R.id.rvVisit);
        PhoneScreen.layOut(choose.getWindow().getDecorView());
        // Touching the row that shows "Alt" must log in the second account, uid 778.
        PhoneScreen.touch(ScreenTexts.find(ScreenTexts.rowShowing(rows, "Alt"), "Alt"));
        // The login request only exists once the touch has been handled, hence the wait.
        assertTrue(FakeApi.await(() -> FakeApi.request("/ptl/login/relation/account") != null));
        assertTrue(FakeApi.request("/ptl/login/relation/account").contains("\"tid\":778"));
    }
}
