/*
 * Checks that creating a voice room sends the server's first theme (tag 7) and first background
 * (31) with the prefilled name. The screen is started against stubbed theme, background, agreement
 * and build replies. It then must finish with RESULT_OK.
 */
package os.imlive.main.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import os.imlive.main.AppTestRunner;
import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.ui.CreateRoomActivity;

/** Job 26: create my voice room with the server's default theme and background. */
@RunWith(AppTestRunner.class)
public class CreateRoomActivityTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    @Test
    public void createSendsDefaultThemeBackgroundAndNameAndClosesWithOk() throws Exception {
        FakeApi.ok("/room/config/listRoomTheme", "[{\"tagId\":7,\"tagName\":\"交友\"},{\"tagId\":8,\"tagName\":\"K歌\"}]");
        FakeApi.ok("/room/config/listRoomBackground", "[{\"backgroundId\":31,\"backgroundName\":\"星空\"}]");
        FakeApi.ok("/live/agreement/verify", "{\"agree\":true}");
        FakeApi.ok("/room/config/build", "null");
        CreateRoomActivity activity = Robolectric.buildActivity(CreateRoomActivity.class).setup().get();
        TextView style = activity.findViewById(R.id.tv_create_room_style);
        // The default background shows in no view, so the test reads the activity's private bgId
        // field by reflection; a renamed field throws NoSuchFieldException.
        Field background = CreateRoomActivity.class.getDeclaredField("bgId"); // the default background shows nowhere
        background.setAccessible(true);
        // The theme and background lists load asynchronously; both defaults are the first item of
        // their lists.
        assertTrue(FakeApi.await(() -> "交友".contentEquals(style.getText()) && background(background, activity) == 31));
        TextView name = activity.findViewById(R.id.tv_create_room_name);
        assertEquals("Tester的房间", name.getText().toString());

        activity.findViewById(R.id.bt_create_room).performClick();
        // The activity finishes only after the build reply, so the request is recorded by then.
        assertTrue(FakeApi.await(activity::isFinishing));
        String build = FakeApi.request("/room/config/build");
        assertNotNull(build);
        assertTrue(build, build.contains("\"bgId\":31") && build.contains("\"tagId\":7"));
        assertTrue(build, build.contains("\"roomName\":\"Tester的房间\""));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /**
     * Turns IllegalAccessException into an AssertionError so the read can run inside the await
     * lambda, which cannot throw checked exceptions.
     */
    private static int background(Field bgId, CreateRoomActivity activity) {
        try {
            return bgId.getInt(activity);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
