package os.imlive.main.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;


import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import os.imlive.main.AppTestRunner;
import os.imlive.main.R;
import os.imlive.main.show.PhoneScreen;
import os.imlive.main.ui.live.util.ProcessControl;
import os.imlive.main.ui.live.util.ProcessControlConfig;
import os.imlive.main.ui.live.util.FloatingWindowService;

/**
 * Job 60: the floating debug window goes over other apps as a foreground service and shows a switch
 * for each stored process; its close button stops it.
 */
@RunWith(AppTestRunner.class)
public class ProcessControlWindowTest {

    @Test
    public void theOverlayShowsTheProcessSwitchesAndItsCloseButtonRemovesIt() {
        // ProcessControl stores its switches on its first use in the process (its init, run once a JVM);
        // each test's app starts with empty storage, so after a test before that used it, store them as it does
        for (ProcessControl.ConfigName name : ProcessControl.ConfigName.values()) ProcessControl.INSTANCE.changeConfig(name.toString(), true, false);
        ServiceController<FloatingWindowService> controller = Robolectric.buildService(FloatingWindowService.class).create();
        FloatingWindowService service = controller.get();
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl shadowWm = (ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(wm);
        assertEquals(1, shadowWm.getViews().size());
        View overlay = shadowWm.getViews().get(0);

        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) overlay.getLayoutParams();
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, lp.type);
        assertEquals(99998, shadowOf(service).getLastForegroundNotificationId());
        PhoneScreen.layOut(overlay);
        RecyclerView switches = overlay.findViewById(R.id.rv);
        List<ProcessControlConfig> stored = ProcessControl.INSTANCE.getConfigToRv();
        assertTrue(stored.size() > 1);
        CheckBox second = (CheckBox) switches.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb);
        assertEquals(stored.get(1).getProcessName(), second.getText().toString());
        assertEquals(stored.get(1).isEnable(), second.isChecked());

        overlay.findViewById(R.id.tv_close).performClick();
        assertTrue(shadowOf(service).isStoppedBySelf());
        controller.destroy();
        assertFalse(shadowWm.getViews().contains(overlay));
    }
}
