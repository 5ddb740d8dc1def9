package os.imlive.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import os.imlive.main.AppTestRunner;
import os.imlive.main.ImHost;
import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.msg.ScreenTexts;
import os.imlive.main.show.PhoneScreen;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.main.ui.live.dialog.RoomMainCollectDialog;

/** Job: the Home tab's favourites button opens the sheet of the rooms the user keeps; a row enters its room. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi") // a phone of 1080x1920 px: the sheet sizes its list from the screen's width
public class RoomCollectListTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
        ImHost.online();
    }

    @Test
    public void theFavouritesSheetListsTheKeptRoomsAndARowEntersItsRoom() {
        FakeApi.ok("/room/config/collect/list", "{\"list\":[{\"unRoomId\":4242,\"roomId\":42,\"roomName\":\"Late Chat\"},"
                + "{\"unRoomId\":4343,\"roomId\":43,\"roomName\":\"Morning Tea\"}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PhoneScreen.mainScreenSettled(); // the start tab chosen, which would switch a tab touched before it back
        main.findViewById(R.id.tvTabHome).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a user's next tap comes a moment later
        main.findViewById(R.id.collect_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment home = main.getSupportFragmentManager().findFragmentByTag("home");
        DialogFragment sheet = (DialogFragment) home.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RoomMainCollectDialog).findFirst().get();
        View window = sheet.getDialog().getWindow().getDecorView();
        RecyclerView rooms = window.findViewById(R.id.rvCollectRoom);
        assertTrue(FakeApi.await(() -> rooms.getAdapter().getItemCount() >= 2));
        String sent = FakeApi.request("/room/config/collect/list");
        assertTrue(sent, sent.contains("\"offset\":0") && sent.contains("\"limit\":50"));
        PhoneScreen.layOut(window);
        assertTrue(PhoneScreen.texts(rooms).containsAll(List.of("Late Chat", "Morning Tea")));
        assertEquals(View.VISIBLE, rooms.getVisibility());
        // a row reads its room's name, its audience and its two buttons: a room without a tag shows no placeholder
        assertEquals(List.of("Late Chat", "0人在线", "Remove", "Enter"), PhoneScreen.reads(ScreenTexts.rowShowing(rooms, "Late Chat")));
        assertEquals("the screen's width less 80dp", 1080 - 240, rooms.getWidth());

        // a tap on the row's "go live" enters that room
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started by itself
        }
        ScreenTexts.rowShowing(rooms, "Late Chat").findViewById(R.id.room_go_live).performClick();
        assertTrue(FakeApi.await(() -> shadowOf(main).peekNextStartedActivity() != null));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveVoiceRoomActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4242L, next.getLongExtra(LiveVoiceRoomActivity.UNROOM_ID, 0));
    }
}
