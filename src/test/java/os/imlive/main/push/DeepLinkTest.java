package os.imlive.main.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import os.imlive.main.AppTestRunner;
import os.imlive.main.FakeApi;
import os.imlive.main.Session;
import os.imlive.main.ui.DeepLinkActivity;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.SplashActivity;
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity;

/** Job 58: the pplive://room link opens the voice room, through the start screen when the app is not open. */
@RunWith(AppTestRunner.class)
public class DeepLinkTest {
    /**
     * JUnit 4 creates a fresh test-class instance for each test method, so every test gets its own
     * intent; the unroomid 123 is the value read back as a long below.
     */
    private final Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("pplive://room?unroomid=123"));

    @Before
    public void setUp() {
        // Runs before every test, so none sees FakeApi state configured by an earlier one.
        FakeApi.reset();
    }

    @Test
    public void withTheAppClosedTheLinkKeepsTheRoomAndStartsTheLauncherScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // Resolving through the package manager checks the manifest's intent filter, so the link
        // must reach DeepLinkActivity by its scheme and host rather than by a direct class start.
        ResolveInfo handler = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(DeepLinkActivity.class.getName(), handler.activityInfo.name);

        // setup() drives create, start and resume, so anything the activity starts on launch is
        // queued once this returns.
        DeepLinkActivity act = Robolectric.buildActivity(DeepLinkActivity.class, link).setup().get();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // Read with 0 as the default, so a missing key fails as 0 instead of throwing; 123 is the
        // link's unroomid parsed as a long.
        assertEquals(123L, MMKV.defaultMMKV().getLong("link_unRoomId", 0L));
        assertTrue(act.isFinishing());
    }

    @Test
    public void withTheMainScreenOpenTheLinkEntersTheVoiceRoom() {
        Session.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The empty body is deliberate: each pass of the condition pops one queued intent until
        // none remain.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop what the main screen started by itself
        }
        Robolectric.buildActivity(DeepLinkActivity.class, link).setup();
        Intent room = null;
        // Walks every remaining started intent and keeps the one naming LiveVoiceRoomActivity, so
        // other screens started along the way don't fail the test.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (LiveVoiceRoomActivity.class.getName().equals(i.getComponent().getClassName())) {
                room = i;
            }
        }
        assertNotNull(room);
        // A missing extra reads as the default 0 and so fails against 123.
        assertEquals(123L, room.getLongExtra(LiveVoiceRoomActivity.UNROOM_ID, 0L));
    }

    @Test
    public void aRoomLinkWithAnIdThatIsNotANumberClosesTheLinkScreen() {
        Intent bad = new Intent(Intent.ACTION_VIEW, Uri.parse("pplive://room?unroomid=abc"));
        DeepLinkActivity act = Robolectric.buildActivity(DeepLinkActivity.class, bad).setup().get();
        // Only finishing is checked here; nothing is asserted about what was started or stored.
        assertTrue(act.isFinishing());
    }
}
