/*
 * Covers the Home tab's recommend page, fed by the /room/main/listHotRecommend and
 * /room/main/listRookieRecommend answers. It checks the first-page request, the room rows and the
 * intent a tap starts, including entering the room itself. It also checks the rookie strip's
 * side-by-side layout, the single-room card with its mic users' pictures, the list shown in place
 * of the placeholders after a failure, and a retry of a refused next page. The rooms helper finds
 * the page's list through the fragment tagged "home", so each test reads the live list.
 */
package os.imlive.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import org.junit.After;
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
import os.imlive.main.data.model.Room;
import os.imlive.main.data.model.UserFull;
import os.imlive.main.data.repository.UserRepo;
import os.imlive.main.show.LiveListTest;
import os.imlive.main.show.PhoneScreen;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.home.fragment.RecommendFragment;
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.main.ui.live.manager.LiveVoiceManager;

/** Job 9: the Home tab's recommend page lists the recommended and rookie rooms; a tap on a room enters it. */
@RunWith(AppTestRunner.class)
public class RecommendRoomsTest {

    /**
     * Each test starts from a reset fake server, a signed-in user and ImHost.online().
     */
    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
        ImHost.online();
    }

    /**
     * Runs after every test, so a room entered by one test is left before the next.
     */
    @After
    public void leave() {
        Session.leaveVoiceRoom();
    }

    @Test
    public void recommendedRoomsAreListedAndATapOpensTheRoom() {
        FakeApi.ok("/room/main/listHotRecommend", "[{\"unRoomId\":4242,\"roomId\":42,\"roomName\":\"Late Chat\",\"inMicUserHeadList\":[]},"
                + "{\"unRoomId\":4343,\"roomId\":43,\"roomName\":\"Morning Tea\",\"inMicUserHeadList\":[]}]");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tvTabHome).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The adapter's data is filtered by type, so only Room entries count; both answered rooms
        // must be present.
        assertTrue(FakeApi.await(() -> rooms(main) != null && rooms(main).getAdapter().getItemCount() > 0
                && ((BaseQuickAdapter<?, ?>) rooms(main).getAdapter()).getData().stream().filter(r -> r instanceof Room).count() == 2));
        String sent = FakeApi.request("/room/main/listHotRecommend");
        // The first page asks from offset 0 with a limit of 20.
        assertTrue(sent, sent.contains("\"offset\":0") && sent.contains("\"limit\":20"));

        RecyclerView rooms = rooms(main);
        PhoneScreen.layOut(main.getWindow().getDecorView());
        assertTrue(PhoneScreen.texts(rooms).containsAll(List.of("Late Chat", "Morning Tea")));
        List<?> rows = ((BaseQuickAdapter<?, ?>) rooms.getAdapter()).getData();
        // The data index of the first Room row, found by type rather than assumed to be 0.
        int at = rows.indexOf(rows.stream().filter(r -> r instanceof Room).findFirst().get());
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started by itself
        }
        // BaseQuickAdapter puts header rows before the data, so the adapter position is the data
        // index plus the header count. For example, with one header and the room at index 0, the
        // holder sits at position 1.
        rooms.findViewHolderForAdapterPosition(at + ((BaseQuickAdapter<?, ?>) rooms.getAdapter()).getHeaderLayoutCount())
                .itemView.performClick();
        assertTrue(FakeApi.await(() -> shadowOf(main).peekNextStartedActivity() != null));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveVoiceRoomActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4242L, next.getLongExtra(LiveVoiceRoomActivity.UNROOM_ID, 0));

        // Answered only now, just before the room screen is built, since nothing earlier asks for
        // them.
        FakeApi.ok("/room/config/getLockStatus", "false");
        FakeApi.ok("/room/entry", "{\"fullRoom\":{\"unRoomId\":4242,\"roomId\":\"42\",\"roomName\":\"Late Chat\",\"masterUser\":{\"uid\":50001,\"name\":\"Host\"}}}");
        LiveVoiceRoomActivity room = Robolectric.buildActivity(LiveVoiceRoomActivity.class, next).setup().get();
        ImageView knock = room.findViewById(R.id.imv_knock);  // the knock entry (shown on a knock) holds its picture from the assets
        // A created-from resource id of -1 means the drawable was set at runtime, not taken from
        // the layout. getInRoom must also be true, so the room was really entered and the @After
        // step has something to leave.
        assertTrue(FakeApi.await(() -> knock.getDrawable() instanceof BitmapDrawable
                && shadowOf(knock.getDrawable()).getCreatedFromResId() == -1 // Glide's picture, not the layout's
                && LiveVoiceManager.Companion.getInstance().getInRoom())); // entered, so leaving clears it
    }

    @Test
    public void theRookieRoomsSitSideBySideAndATouchOnTheSecondEntersIt() {
        FakeApi.ok("/room/main/listHotRecommend", "[{\"unRoomId\":4242,\"roomId\":42,\"roomName\":\"Late Chat\",\"inMicUserHeadList\":[]}]");
        FakeApi.ok("/room/main/listRookieRecommend", "[{\"unRoomId\":5151,\"roomId\":51,\"roomName\":\"Rookie One\"},"
                + "{\"unRoomId\":5252,\"roomId\":52,\"roomName\":\"Rookie Two\"}]");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PhoneScreen.mainScreenSettled();
        main.findViewById(R.id.tvTabHome).performClick();
        View screen = main.getWindow().getDecorView();
        assertTrue(FakeApi.await(() -> { // both lists answered: a later answer binds the strip's row anew
            PhoneScreen.layOut(screen);
            RecyclerView strip = screen.findViewById(R.id.id_rv_room_recommend);
            return strip != null && strip.getChildCount() == 2 && PhoneScreen.texts(screen).contains("Late Chat");
        }));
        RecyclerView strip = screen.findViewById(R.id.id_rv_room_recommend);
        View two = strip.getChildAt(1);
        // The second rookie card must start at or right of where the first ends, which is how side
        // by side is checked.
        assertTrue(PhoneScreen.texts(two).contains("Rookie Two") && two.getLeft() >= strip.getChildAt(0).getRight());
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started by itself
        }
        // The touch lands at the centre (0.5, 0.5) of the card's click area rather than on the row
        // as a whole.
        PhoneScreen.touch(screen, two.findViewById(R.id.item_multi_click), 0.5f, 0.5f);
        assertTrue(FakeApi.await(() -> shadowOf(main).peekNextStartedActivity() != null));
        // 5252 is the unRoomId answered for Rookie Two, the second card.
        assertEquals(5252L, shadowOf(main).getNextStartedActivity().getLongExtra(LiveVoiceRoomActivity.UNROOM_ID, 0));
    }

    /** An official-channel user's rooms are single-room cards; a card shows its mic users' pictures in a row. */
    @Test
    public void aSingleRoomCardShowsItsMicUsersPictures() {
        // the signed-in user, as the login answered, is of the official channel
        new UserRepo().save("token-" + Session.UID, new Gson().fromJson("{\"user\":{\"uid\":" + Session.UID
                + ",\"name\":\"Tester\",\"officialChannel\":true}}", UserFull.class));
        // Both heads are asset files, so the pictures can load without the network.
        FakeApi.ok("/room/main/listHotRecommend", "[{\"unRoomId\":4242,\"roomId\":42,\"roomName\":\"Late Chat\",\"inMicUserHeadList\":"
                + "[\"file:///android_asset/icon_play.webp\",\"file:///android_asset/icon_knock.webp\"]}]");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PhoneScreen.mainScreenSettled();
        PhoneScreen.touch(main.findViewById(R.id.tvTabHome));
        View screen = main.getWindow().getDecorView();
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(screen);
            RecyclerView heads = screen.findViewById(R.id.item_live_rv_user_head);
            return heads != null && heads.getChildCount() == 2 && PhoneScreen.texts(screen).contains("Late Chat");
        }));
        RecyclerView heads = screen.findViewById(R.id.item_live_rv_user_head);
        View card = heads;
        // Starting from the heads list, this climbs the parents until it reaches the direct child
        // of a RecyclerView. Because heads is itself the inner list, that RecyclerView is the
        // outer room list, and the child found is the card.
        while (!(card.getParent() instanceof RecyclerView)) {
            card = (View) card.getParent();
        }
        // The card's view type must be 17.
        assertEquals(17, ((RecyclerView) card.getParent()).getChildViewHolder(card).getItemViewType()); // the single-room card
        ImageView one = heads.getChildAt(0).findViewById(R.id.iv_head);
        ImageView two = heads.getChildAt(1).findViewById(R.id.iv_head);
        // The second head's left is its offset within its row plus the row's left. It must be at
        // or past the first row's right, so the two heads sit in a row.
        assertTrue(PhoneScreen.onScreen(one) && PhoneScreen.onScreen(two) && two.getLeft() + heads.getChildAt(1).getLeft() >= heads.getChildAt(0).getRight());
        assertTrue(FakeApi.await(() -> LiveListTest.fromAssets(one) && LiveListTest.fromAssets(two)));
    }

    /** A first page that fails leaves the room list on the screen, not the shimmering placeholders in its place. */
    @Test
    public void aFailedFirstPageShowsTheListNotThePlaceholders() {
        // The first page fails with an error code and message instead of a room list.
        FakeApi.fail("/room/main/listHotRecommend", "F_NOT_FOUND", "busy");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PhoneScreen.mainScreenSettled();
        PhoneScreen.touch(main.findViewById(R.id.tvTabHome));
        assertTrue(FakeApi.await(() -> FakeApi.request("/room/main/listHotRecommend") != null && FakeApi.answered()));
        // The skeleton is looked up in the list's parent, where it sits beside the list.
        View page = (View) rooms(main).getParent();
        assertEquals(View.GONE, page.findViewById(R.id.skeleton_r_v).getVisibility());
        assertEquals(View.VISIBLE, rooms(main).getVisibility());
    }

    /** A next page of rooms that fails is asked for again on the next scroll to the list's end. */
    @Test
    public void aFailedNextPageOfRoomsIsAskedForAgain() {
        // Builds a full first page of 20 rooms, unRoomId 4001 to 4020, named Room1 to Room20. This
        // matches the limit of 20, after which a scroll to the end asks from offset 20.
        StringBuilder rooms = new StringBuilder();
        for (int i = 1; i <= 20; i++) {
            rooms.append(i > 1 ? "," : "").append("{\"unRoomId\":").append(4000 + i).append(",\"roomId\":").append(i)
                    .append(",\"roomName\":\"Room").append(i).append("\",\"inMicUserHeadList\":[]}");
        }
        FakeApi.ok("/room/main/listHotRecommend", "[" + rooms + "]");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PhoneScreen.mainScreenSettled();
        PhoneScreen.touch(main.findViewById(R.id.tvTabHome));
        assertTrue(FakeApi.await(() -> rooms(main) != null && ((BaseQuickAdapter<?, ?>) rooms(main).getAdapter()).getData().stream()
                .filter(r -> r instanceof Room).count() == 20));
        // The answer turns to a failure before the scroll, so the offset-20 request is refused.
        FakeApi.fail("/room/main/listHotRecommend", "F_UNKNOWN", "busy");
        assertTrue(FakeApi.await(() -> PhoneScreen.scrolledToTheEnd(main, rooms(main)))); // the next page is asked for and refused
        FakeApi.settle();
        // Exactly one offset-20 request so far: the refused one.
        assertEquals(1, FakeApi.requestCount("\"offset\":20"));
        // With the answer restored, a second scroll to the end must ask for offset 20 again rather
        // than skip it, giving a count of 2.
        FakeApi.ok("/room/main/listHotRecommend", "[" + rooms + "]");
        PhoneScreen.scrolledToTheEnd(main, rooms(main));
        FakeApi.settle();
        assertEquals(2, FakeApi.requestCount("\"offset\":20"));
    }

    /** The list of the Home tab's recommend page. */
    private static RecyclerView rooms(MainActivity main) {
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("home");
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            if (page instanceof RecommendFragment && page.getView() != null) {
                return page.getView().findViewById(R.id.rv_entertain_sub);
            }
        }
        return null;
    }
}
