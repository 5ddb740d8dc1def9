package os.imlive.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.List;

import os.imlive.main.AppTestRunner;
import os.imlive.main.ImHost;
import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.show.PhoneScreen;
import os.imlive.main.msg.ScreenTexts;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity;

/** Job 8: the Home tab's voice-room page shows the quick entries the server offers, as tiles. */
@RunWith(AppTestRunner.class)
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

    /** On the Chat page the room list takes the height the tiles leave; a touch on the second row opens that room. */
    @Test
    public void aTouchOnTheChatPagesSecondRoomOpensIt() {
        touchTheSecondRoomOf("Chat");
    }

    /** Likewise on the Sing page. */
    @Test
    public void aTouchOnTheSingPagesSecondRoomOpensIt() {
        touchTheSecondRoomOf("Sing");
    }

    /** Home, its voice-room page, the category's tab; a touch at the centre of its second room row, no drag. */
    private static void touchTheSecondRoomOf(String category) {
        FakeApi.ok("/room/main/listQuickEntranceLabel",
                "[{\"entranceId\":3,\"entranceName\":\"Sing Room\",\"entranceCover\":\"https://cdn.invalid/a.png\"},"
                        + "{\"entranceId\":4,\"entranceName\":\"Chat Room\",\"entranceCover\":\"https://cdn.invalid/b.png\"}]");
        FakeApi.ok("/room/main/config/v2", "{\"bannerList\":[],\"catList\":[{\"catId\":1,\"name\":\"Chat\"},{\"catId\":2,\"name\":\"Sing\"}]}");
        FakeApi.ok("/room/main/listByCat", "[{\"unRoomId\":4242,\"roomId\":42,\"roomName\":\"Late Chat\",\"inMicUserHeadList\":[]},"
                + "{\"unRoomId\":4343,\"roomId\":43,\"roomName\":\"Morning Tea\",\"inMicUserHeadList\":[]}]");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PhoneScreen.mainScreenSettled();
        PhoneScreen.touch(main.findViewById(R.id.tvTabHome));
        View screen = main.getWindow().getDecorView();
        String voiceRooms = main.getString(live.olod.app.R.string.new_slide_discovery);
        // the home screen's time runs on while the user looks at it: its pager turns itself to the first page
        // 50 ms after it is made, and would undo a tap on the voice-room page that came before
        assertTrue(PhoneScreen.comesToShow(screen, voiceRooms));
        PhoneScreen.touch(PhoneScreen.shown(screen, voiceRooms));
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(screen);
            return PhoneScreen.shown(screen.findViewById(R.id.tab_page), category) != null;
        }));
        PhoneScreen.touch(PhoneScreen.shown(screen.findViewById(R.id.tab_page), category));
        View[] second = new View[1];
        assertTrue(FakeApi.await(() -> { // the page slides in and its rooms come
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            PhoneScreen.drawFrame(screen);
            RecyclerView rooms = shownRooms(screen);
            second[0] = rooms == null ? null : ScreenTexts.rowShowing(rooms, "Morning Tea");
            return second[0] != null && PhoneScreen.onScreen(second[0]);
        }));
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started by itself
        }
        PhoneScreen.touch(second[0]);
        assertTrue("the touch opened no room", FakeApi.await(() -> shadowOf(main).peekNextStartedActivity() != null));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveVoiceRoomActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4343L, next.getLongExtra(LiveVoiceRoomActivity.UNROOM_ID, 0));
    }

    /** A carousel banner without a link on the selected page: a touch on its picture opens nothing, and the app goes on. */
    @Test
    public void aTouchOnACarouselBannerWithoutALinkOpensNothing() {
        FakeApi.ok("/room/main/config/v2", "{\"bannerList\":[{\"imgUrl\":\"https://cdn.invalid/c.png\"}],"
                + "\"catList\":[{\"catId\":1,\"name\":\"Chat\",\"selected\":true}]}");
        FakeApi.ok("/room/main/listByCat", "[{\"unRoomId\":4242,\"roomId\":42,\"roomName\":\"Late Chat\",\"inMicUserHeadList\":[]}]");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PhoneScreen.mainScreenSettled();
        PhoneScreen.touch(main.findViewById(R.id.tvTabHome));
        View screen = main.getWindow().getDecorView();
        String voiceRooms = main.getString(live.olod.app.R.string.new_slide_discovery);
        // the home screen's time runs on while the user looks at it: its pager turns itself to the first page
        // 50 ms after it is made, and would undo a tap on the voice-room page that came before
        assertTrue(PhoneScreen.comesToShow(screen, voiceRooms));
        PhoneScreen.touch(PhoneScreen.shown(screen, voiceRooms));
        View[] picture = new View[1];
        assertTrue(FakeApi.await(() -> { // the page slides in and its banner comes
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            PhoneScreen.drawFrame(screen);
            picture[0] = shownBannerPicture(screen);
            return picture[0] != null;
        }));
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started by itself
        }
        PhoneScreen.touch(picture[0]);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** The picture of the carousel banner that shows on the screen, or null. */
    private static View shownBannerPicture(View v) {
        if (v.getId() == R.id.entertion_banner && v.isShown() && PhoneScreen.onScreen(v)) {
            View picture = v.findViewById(R.id.image);
            return picture != null && picture.isShown() && PhoneScreen.onScreen(picture) ? picture : null;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shownBannerPicture(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The room list of the category page that shows (the pager keeps its other pages' views), or null. */
    private static RecyclerView shownRooms(View v) {
        if (v.getId() == R.id.rv_entertain_sub && v.isShown() && PhoneScreen.onScreen(v)) {
            return (RecyclerView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView found = shownRooms(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
