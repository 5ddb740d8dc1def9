/*
 * Drives the app's start under Robolectric: activities are built directly, the main looper is
 * idled after each step so posted work and dialogs appear, and ScreenDump records each state. The
 * launcher test confirms the agreement dialog and expects another dialog to follow. The start-up
 * test checks that init leaves an RxJava error handler. The main test signs in and clicks each
 * tab, expecting its fragment under a fixed tag.
 */
package os.imlive.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.SplashActivity;
import os.imlive.main.ui.widget.dialog.AgreementDialog;

/** The program's start: the launcher screen's agreement and signature check, then the main tabs. */
@RunWith(AppTestRunner.class)
public class StartTest {

    @Test
    public void launcherAsksForConsentAndTheSignatureCheckStopsAStrangeBuild() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof FloatingApplication);
        // Passing the manifest's launch intent gives the activity the same intent a home-screen
        // start would give it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // getLatestDialog returns the dialog shown most recently, so the idle above has to run
        // first for the agreement dialog to be there.
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement instanceof AgreementDialog);
        assertTrue(agreement.isShowing());
        ScreenDump.print("launcher", splash, agreement);

        agreement.findViewById(R.id.dialog_bt_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming must open a new dialog; getting the agreement instance again would mean
        // nothing new appeared.
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips != agreement && tips.isShowing());
        ScreenDump.print("signature check", splash, tips);
    }

    @Test
    public void startUpTasksAfterConsentRunThroughToTheLast() {
        // Clearing the plugins first means the handler found below was set by this init, not left
        // by an earlier test.
        io.reactivex.plugins.RxJavaPlugins.reset();
        FloatingApplication.getInstance().init();
        assertNotNull(io.reactivex.plugins.RxJavaPlugins.getErrorHandler());
    }

    @Test
    public void mainActivityShowsItsFiveTabsAndCreatesEachTabsFragmentWhenChosen() {
        Session.signIn();
        // Without the broker property no IM sign-in happens, so plain test runs work without a
        // broker.
        if (System.getProperty(os.imlive.server.ApiServer.BROKER_PROPERTY) != null) {
            ImHost.signIn(); // the start command runs an IM broker beside the app
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ScreenDump.print("main", main, null);
        int[] tabs = {R.id.tvTabHome, R.id.tvTabLive, R.id.tvTabDynamic, R.id.tvTabMsg, R.id.tvTabMy};
        String[] tags = {"home", "live", "dynamic", "msg", "personal"};
        FragmentManager fragments = main.getSupportFragmentManager();
        // Each index pairs a tab view with the fragment tag its click must add, for example index
        // 4 clicks tvTabMy and expects "personal"; going from the last down makes the home tab the
        // last one chosen.
        for (int i = tabs.length - 1; i >= 0; i--) {
            assertNotNull(main.findViewById(tabs[i]));
            main.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(tags[i], fragments.findFragmentByTag(tags[i]));
            ScreenDump.print("main " + tags[i], main, null);
        }
        assertFalse(main.isFinishing());
    }
}
