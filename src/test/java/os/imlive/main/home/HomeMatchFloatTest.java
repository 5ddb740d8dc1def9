/*
 * Checks the Home tab's float, driven by the answer to /heartbeat/line/entry. With showEntry true
 * and two heads, the float must come wholly on screen, a touch on it must start the anchor list,
 * and it must be gone or hidden once the message tab is chosen. With showEntry false, the float
 * stays absent or hidden even after Home is chosen a second time.
 */
package os.imlive.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import os.imlive.main.AppTestRunner;
import os.imlive.main.FakeApi;
import os.imlive.main.ImHost;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.show.PhoneScreen;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.voice1v1.activity.BelovedMatchAnchorListActivity;

/** The Home tab's 1v1 float shows the heads the server offers; a touch opens the anchor list. */
@RunWith(AppTestRunner.class)
public class HomeMatchFloatTest {

    /**
     * Each test starts from a reset fake server, a signed-in user and ImHost.online().
     */
    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
        ImHost.online();
    }

    @Test
    public void aTouchOnTheHomeFloatOpensTheAnchorList() {
        FakeApi.ok("/heartbeat/line/entry", "{\"role\":2,\"showEntry\":true,\"selectGender\":2,"
                + "\"matchUserHeadList\":[\"https://cdn.invalid/a.png\",\"https://cdn.invalid/b.png\"]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PhoneScreen.mainScreenSettled();
        PhoneScreen.touch(main.findViewById(R.id.tvTabHome));
        View screen = main.getWindow().getDecorView();
        // wholeOnScreen is required, not just onScreen, so a float that is only partly visible
        // keeps the wait going.
        assertTrue("the float never showed", FakeApi.await(() -> {
            PhoneScreen.layOut(screen);
            View banner = screen.findViewById(R.id.pager2banner);
            return banner != null && PhoneScreen.wholeOnScreen(banner);
        }));
        // Intents the main screen queued on its own are drained, so the next one read is the
        // float's.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started by itself
        }
        PhoneScreen.touch(screen.findViewById(R.id.pager2banner));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BelovedMatchAnchorListActivity.class.getName(), next.getComponent().getClassName());

        // After leaving Home, the float may either be removed from the hierarchy or stay hidden;
        // both pass.
        PhoneScreen.touch(main.findViewById(R.id.tvTabMsg));
        assertTrue(FakeApi.await(() -> {
            View banner = screen.findViewById(R.id.pager2banner);
            return banner == null || !banner.isShown();
        }));
    }

    /** Heads offered but no entry allowed: the float stays away when Home is chosen again. */
    @Test
    public void aFloatTheServerDoesNotAllowStaysAwayWhenHomeIsChosenAgain() {
        FakeApi.ok("/heartbeat/line/entry", "{\"role\":2,\"showEntry\":false,\"selectGender\":2,"
                + "\"matchUserHeadList\":[\"https://cdn.invalid/a.png\"]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PhoneScreen.mainScreenSettled();
        PhoneScreen.touch(main.findViewById(R.id.tvTabHome));
        // The entry request is awaited until answered, so the refusal is known before the tabs are
        // switched.
        assertTrue(FakeApi.await(() -> FakeApi.request("/heartbeat/line/entry") != null && FakeApi.answered()));
        PhoneScreen.touch(main.findViewById(R.id.tvTabMsg));
        PhoneScreen.touch(main.findViewById(R.id.tvTabHome));
        // There is no showing to wait for here, so FakeApi.settle runs before the single check.
        FakeApi.settle();
        View banner = main.getWindow().getDecorView().findViewById(R.id.pager2banner);
        assertTrue(banner == null || !banner.isShown());
    }
}
