/*
 * Walks the debug screens: DebugActivity is built, its apk time row is read, and its rows are
 * clicked, with the intents they start read from the activity's shadow instead of being followed.
 * The business screen is built from the captured intent, its sixth grid item clicked after a
 * forced layout, and the loading dialog found among the fragments once its view exists. The
 * dialog's clear button must then put the loading view into its failure state.
 */
package os.imlive.main.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import os.imlive.main.AppTestRunner;
import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.ui.debug.DebugActivity;
import os.imlive.main.ui.debug.DebugBusinessActivity;
import os.imlive.main.ui.debug.business.BusinessLoadingDialog;
import os.imlive.main.ui.debug.widget.SettingBar;
import os.imlive.framework.view.web.CommonLoadingView;

/** Job 60: the debug screen shows the build facts and opens app settings and the business dialogs. */
@RunWith(AppTestRunner.class)
public class DebugScreensTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    @Test
    public void debugRowsOpenAppSettingsAndTheLoadingDialogWhoseButtonForcesFailure() {
        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class).setup().get();
        assertEquals("2026-02-05 19:31", ((SettingBar) debug.findViewById(R.id.apk_time_bar)).getRightText().toString());
        debug.findViewById(R.id.app_info_bar).performClick();
        // getNextStartedActivity takes the queued intent off the shadow, so each click is followed
        // by exactly one read and no activity is launched.
        Intent settings = shadowOf(debug).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings page is aimed at this package by a package: URI carried as the intent's
        // data.
        assertEquals("package:" + debug.getPackageName(), settings.getDataString());

        debug.findViewById(R.id.business_bar).performClick();
        Intent next = shadowOf(debug).getNextStartedActivity();
        assertEquals(DebugBusinessActivity.class.getName(), next.getComponent().getClassName());
        DebugBusinessActivity business = Robolectric.buildActivity(DebugBusinessActivity.class, next).setup().get();
        RecyclerView grid = business.findViewById(R.id.rv);
        // With six items, position 5 is the last one, the loading entry.
        assertEquals(6, grid.getAdapter().getItemCount());
        grid.scrollToPosition(5); // generated item rows fill the grid's height; bring "Loading>>" in
        // Measuring and laying the grid out as 1080 by 1920 pixels binds the rows in view after
        // the scroll; without it findViewHolderForAdapterPosition(5) finds no holder.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.tv_title).performClick();

        // A one-element array lets the lambda hand out the dialog it finds, since a lambda can
        // capture only effectively final locals.
        BusinessLoadingDialog[] dialog = {null};
        assertTrue(FakeApi.await(() -> {
            for (Fragment f : business.getSupportFragmentManager().getFragments()) {
                if (f instanceof BusinessLoadingDialog) {
                    dialog[0] = (BusinessLoadingDialog) f;
                }
            }
            // The dialog fragment can be listed before its view exists, so waiting for getView too
            // keeps requireView below from throwing.
            return dialog[0] != null && dialog[0].getView() != null;
        }));
        dialog[0].requireView().findViewById(R.id.tv_clear).performClick();
        CommonLoadingView loading = dialog[0].requireView().findViewById(R.id.loading_view);
        assertTrue(loading.getState() instanceof CommonLoadingView.Failure);
    }
}
