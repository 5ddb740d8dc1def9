package os.imlive.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import os.imlive.main.ui.SplashActivity;
import os.imlive.main.ui.widget.dialog.AgreementDialog;

/** The program's start: the launcher screen's agreement, then the signature check that stays in force. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherAsksForConsentAndTheSignatureCheckStopsAStrangeBuild() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof FloatingApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement instanceof AgreementDialog);
        assertTrue(agreement.isShowing());
        ScreenDump.print("launcher", splash, agreement);

        agreement.findViewById(R.id.dialog_bt_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips != agreement && tips.isShowing());
        ScreenDump.print("signature check", splash, tips);
    }
}
