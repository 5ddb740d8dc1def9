package os.imlive.main.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import os.imlive.framework.utils.AesUtil;
import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.config.ActivityResultCode;
import os.imlive.main.data.model.CountryCodeInfo;
import os.imlive.main.data.repository.UserRepo;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.login.activity.PhoneSMSLoginActivity;
import os.imlive.main.ui.login.activity.SelectCountryCodeActivity;

/** Job 2: log in with phone number + SMS code. */
@RunWith(RobolectricTestRunner.class)
public class PhoneSmsLoginTest {

    @Before
    public void setUp() {
        FakeApi.reset();
    }

    @Test
    public void phoneAndCodeLookUpTheAccountThenLogInAndOpenMain() {
        FakeApi.ok("/ptl/relation/account/list", "{\"list\":[{\"uid\":777,\"name\":\"Me\"}]}");
        FakeApi.ok("/ptl/login/relation/account",
                "{\"token\":\"tk-777\",\"state\":\"OK\",\"fullUser\":{\"user\":{\"uid\":777,\"name\":\"Me\"}}}");
        PhoneSMSLoginActivity screen = Robolectric.buildActivity(PhoneSMSLoginActivity.class).setup().get();
        screen.findViewById(R.id.country_code_tv).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(SelectCountryCodeActivity.class.getName(), picker.getComponent().getClassName());
        CountryCodeInfo china = new CountryCodeInfo();
        china.setCountryCode("86");
        screen.onActivityResult(ActivityResultCode.SELECT_COUNTRY_REQUEST, Activity.RESULT_OK, new Intent().putExtra("country", china));
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click after a frame
        ((EditText) screen.findViewById(R.id.phone_et)).setText("13800001111");
        assertFalse(screen.findViewById(R.id.login_tv).isEnabled());
        ((EditText) screen.findViewById(R.id.sms_code_edt)).setText("4321");
        assertTrue(screen.findViewById(R.id.login_tv).isEnabled());
        screen.findViewById(R.id.login_tv).performClick();

        assertTrue(FakeApi.await(() -> {
            Intent next = shadowOf(screen).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(MainActivity.class.getName());
        }));
        String lookup = FakeApi.request("/ptl/relation/account/list");
        assertTrue(lookup, lookup.contains("\"contryCode\":\"+86\",\"phoneNumber\":\"" + AesUtil.encrypt("13800001111")
                + "\",\"smsCode\":\"4321\""));
        String login = FakeApi.request("/ptl/login/relation/account");
        assertTrue(login, login.contains("\"smsCode\":\"4321\"") && login.contains("\"tid\":777"));
        assertEquals("tk-777", new UserRepo().load().getToken());
    }
}
