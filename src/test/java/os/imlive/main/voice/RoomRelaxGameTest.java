/*
 * Enters a voice room whose room JSON says a mini-game is running, and checks two paths: the game
 * is fetched and loaded into the room's web view frame, and an owner can close it through a
 * confirm dialog. Both tests reuse LiveVoiceRoomActivityTest's room JSON, seat list and entry
 * helper. The After step borrows that class's leave, so each test ends the room the same way.
 */
package os.imlive.main.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import com.misalia.gamelibrary.view.webview.CFGWebView;

import os.imlive.main.AppTestRunner;
import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity;

/** Job 33: a voice room that is playing a mini-game asks for the game and shows it in the room. */
@RunWith(AppTestRunner.class)
public class RoomRelaxGameTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    @After
    public void leave() {
        // A new LiveVoiceRoomActivityTest instance is made only to call its leave.
        new LiveVoiceRoomActivityTest().leave();
    }

    @Test
    public void enteringARoomInGameLoadsTheGameIntoTheRoom() {
        FakeApi.ok("/relaxGame/gameInfo", "{\"gameId\":12,\"gameUrl\":\"http://127.0.0.1/game/12\",\"owner\":false,\"roomId\":\"777\"}");
        // Inserting relaxGameInfo just before the roomId key adds the in-game flag without
        // rebuilding the JSON; String.replace changes every occurrence of the quoted key.
        String inGame = LiveVoiceRoomActivityTest.ROOM.replace("\"roomId\"",
                "\"relaxGameInfo\":{\"inGame\":true,\"otpPermission\":false},\"roomId\"");
        LiveVoiceRoomActivity room = LiveVoiceRoomActivityTest.enterRoom(inGame, LiveVoiceRoomActivityTest.SEATS);
        assertTrue(FakeApi.await(() -> FakeApi.request("/relaxGame/gameInfo") != null));
        String info = FakeApi.request("/relaxGame/gameInfo");
        // The game info request must carry 777 as a number under unModuleId.
        assertTrue(info, info.contains("\"unModuleId\":777"));
        ViewGroup game = room.findViewById(R.id.fl_web_view);
        // The web view is added after the reply arrives, so the test waits until the frame holds
        // exactly one child.
        assertTrue(FakeApi.await(() -> game.getChildCount() == 1));
        // Idling the main looper runs the posted work, so the child's type and the frame's
        // visibility are read once they have settled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.getChildAt(0) instanceof CFGWebView);
        assertEquals(View.VISIBLE, game.getVisibility());
    }

    @Test
    public void theOwnerClosesTheGameFromTheRoom() {
        FakeApi.ok("/relaxGame/gameInfo", "{\"gameId\":12,\"gameUrl\":\"http://127.0.0.1/game/12\",\"owner\":true,\"roomId\":\"777\"}");
        FakeApi.ok("/relaxGame/closeGame", "{}");
        String inGame = LiveVoiceRoomActivityTest.ROOM.replace("\"roomId\"",
                "\"relaxGameInfo\":{\"inGame\":true,\"otpPermission\":false},\"roomId\"");
        LiveVoiceRoomActivity room = LiveVoiceRoomActivityTest.enterRoom(inGame, LiveVoiceRoomActivityTest.SEATS);
        View close = room.findViewById(R.id.tv_close_game);
        // The close control becomes visible only after the room and the game info settle, so the
        // test polls for it instead of checking at once.
        assertTrue(FakeApi.await(() -> close.getVisibility() == View.VISIBLE && close.isShown()));
        close.performClick();
        // Idling lets the confirm dialog show; closeGame is sent only after its confirm button is
        // pressed, not by the close control alone.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(FakeApi.await(() -> FakeApi.request("/relaxGame/closeGame") != null));
        assertTrue(FakeApi.request("/relaxGame/closeGame").contains("777"));
    }
}
