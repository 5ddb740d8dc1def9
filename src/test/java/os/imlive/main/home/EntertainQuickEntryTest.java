package os.imlive.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import os.imlive.main.ImHost;
import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.show.PhoneScreen;
import os.imlive.main.ui.MainActivity;

/** Job 8: the Home tab's voice-room page shows the quick entries the server offers, as tiles. */
@RunWith(RobolectricTestRunner.class)
public class EntertainQuickEntryTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
        ImHost.online();
    }

    @Test
    public void theVoiceRoomPageShowsTheQuickEntryTiles() {
        FakeApi.ok("/room/main/listQuickEntranceLabel",
                "[{\"entranceId\":3,\"entranceName\":\"Sing Room\",\"entranceCover\":\"https://cdn.invalid/a.png\"},"
                        + "{\"entranceId\":4,\"entranceName\":\"Chat Room\",\"entranceCover\":\"https://cdn.invalid/b.png\"}]");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tvTabHome).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View screen = main.getWindow().getDecorView();
        assertTrue(PhoneScreen.tapText(screen, main.getString(live.olod.app.R.string.new_slide_discovery)));

        RecyclerView tiles = screen.findViewById(R.id.rv_quick_enter_item);
        assertTrue(FakeApi.await(() -> tiles.getAdapter().getItemCount() == 2));
        assertTrue(FakeApi.request("/room/main/listQuickEntranceLabel").startsWith("POST "));
        assertEquals(View.VISIBLE, tiles.getVisibility());
        PhoneScreen.layOut(screen);
        assertEquals(2, tiles.getChildCount());
        assertTrue(PhoneScreen.texts(tiles).containsAll(List.of("Sing Room", "Chat Room")));
    }
}
