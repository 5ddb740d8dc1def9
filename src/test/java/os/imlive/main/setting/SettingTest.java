package os.imlive.main.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.ui.me.setting.activity.SettingActivity;

/**
 * Job 49 (nearest reachable part): Settings checks the app version when it opens. Its rows can't
 * be clicked yet: SettingActivity_ViewBinding binds other ids than the ones onViewClicked handles.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    @Test
    public void openingSettingsShowsTheNewVersionFromTheServer() {
        FakeApi.ok("/version", "{\"update\":true,\"version\":\"9.9.9\",\"force\":false}");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView version = settings.findViewById(R.id.tvCheckVersion);
        assertTrue(FakeApi.await(() -> "9.9.9".contentEquals(version.getText())));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.iconNew).getVisibility());
    }

    @Test
    public void aFailedVersionCheckShowsTheServersMessage() {
        FakeApi.fail("/version", "F_NOT_FOUND", "version service down");
        Robolectric.buildActivity(SettingActivity.class).setup();
        assertTrue(FakeApi.await(() -> "version service down".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
    }
}
