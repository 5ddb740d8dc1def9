/*
 * Tests youth mode. Its start screen opens the password screen, which takes a 4-digit code and
 * then asks for it again. When both entries match, it sends the code to /youthMode/setMode, stores
 * the youth flag and finishes. A second test reaches the start screen from Settings and closes it
 * with its back button, and a third checks that StatisticalObserver counts no time for a
 * background event after stop. The password screen reacts to setText, so each entry is a whole
 * code and not key presses.
 */
package os.imlive.main.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import os.imlive.main.AppTestRunner;
import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.data.repository.UserInfoSharedPreferences;
import os.imlive.main.lifecycle.StatisticalObserver;
import os.imlive.main.ui.me.setting.activity.SettingActivity;
import os.imlive.main.ui.me.setting.activity.YouthModeMainActivity;
import os.imlive.main.ui.me.setting.activity.YouthSetPasswordActivity;

/** Job 51: turning youth mode on sets a 4-digit password twice and tells the server. */
@RunWith(AppTestRunner.class)
public class YouthModeTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    @Test
    public void openingYouthModeAsksThePasswordTwiceAndSendsIt() {
        // The mode change is stubbed before any screen exists and is answered with a JSON null
        // body.
        FakeApi.ok("/youthMode/setMode", "null");
        YouthModeMainActivity main = Robolectric.buildActivity(YouthModeMainActivity.class).setup().get();
        main.findViewById(R.id.actv_sure).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(YouthSetPasswordActivity.class.getName(), next.getComponent().getClassName());
        // The password screen is built from the Intent the sure button started.
        YouthSetPasswordActivity pwd = Robolectric.buildActivity(YouthSetPasswordActivity.class, next).setup().get();
        EditText input = pwd.findViewById(R.id.input_et);

        input.setText("1234");
        // The field is emptied after the first full code, ready for the confirmation.
        assertEquals("", input.getText().toString());
        input.setText("9999"); // the confirmation differs: refused without a request
        // A mismatch shows this toast string.
        assertEquals(pwd.getString(R.string.youth_set_password_toast_open_youth_mode), ShadowToast.getTextOfLatestToast());
        // Idling runs work posted to the main looper, so a request the mismatch might queue would
        // be recorded before the null check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(FakeApi.request("/youthMode/setMode"));
        input.setText("1234");
        // A matching second entry sends the code and finishes the screen; this is polled because
        // the answer comes through FakeApi.
        assertTrue(FakeApi.await(pwd::isFinishing));
        String sent = FakeApi.request("/youthMode/setMode");
        // The body must hold switchStatus 1 followed directly by pwd "1234", in that order.
        assertTrue(sent, sent.contains("\"switchStatus\":1,\"pwd\":\"1234\""));
        // The read defaults to false, so only a stored true for IS_YOUTH passes.
        assertTrue(UserInfoSharedPreferences.getAppInfoBoolean(pwd, UserInfoSharedPreferences.IS_YOUTH, false));
        // Only the password screen finishes; the start screen stays open.
        assertFalse(main.isFinishing());
    }

    @Test
    public void youthModeOpensFromSettingsAndItsBackButtonClosesIt() {
        // Settings is built without an Intent, since only its youth row is used.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.layoutYouthPattern).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(YouthModeMainActivity.class.getName(), next.getComponent().getClassName());
        YouthModeMainActivity youth = Robolectric.buildActivity(YouthModeMainActivity.class, next).setup().get();
        youth.findViewById(R.id.actv_back).performClick();
        assertTrue(youth.isFinishing());
    }

    /** Leaving youth mode and then the app adds no made-up usage time. */
    @Test
    public void afterYouthModeStopsGoingToTheBackgroundCountsNoTime() {
        // stop comes first, so the background event that follows arrives after youth mode has
        // ended.
        StatisticalObserver.INSTANCE.stop();
        StatisticalObserver.INSTANCE.onAppBackgrounded();
        // A count of exactly zero means the background event added no time at all.
        assertEquals(0L, StatisticalObserver.INSTANCE.getCount());
    }
}
