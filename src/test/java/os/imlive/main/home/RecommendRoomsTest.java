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

import org.junit.After;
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
import os.imlive.main.data.model.Room;
import os.imlive.main.show.PhoneScreen;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.home.fragment.RecommendFragment;
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity;

/** Job 9: the Home tab's recommend page lists the recommended and rookie rooms; a tap on a room enters it. */
@RunWith(RobolectricTestRunner.class)
public class RecommendRoomsTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
        ImHost.online();
    }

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
        assertTrue(FakeApi.await(() -> rooms(main) != null && rooms(main).getAdapter().getItemCount() > 0
                && ((BaseQuickAdapter<?, ?>) rooms(main).getAdapter()).getData().stream().filter(r -> r instanceof Room).count() == 2));
        String sent = FakeApi.request("/room/main/listHotRecommend");
        assertTrue(sent, sent.contains("\"offset\":0") && sent.contains("\"limit\":20"));

        RecyclerView rooms = rooms(main);
        PhoneScreen.layOut(main.getWindow().getDecorView());
        assertTrue(PhoneScreen.texts(rooms).containsAll(List.of("Late Chat", "Morning Tea")));
        List<?> rows = ((BaseQuickAdapter<?, ?>) rooms.getAdapter()).getData();
        int at = rows.indexOf(rows.stream().filter(r -> r instanceof Room).findFirst().get());
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started by itself
        }
        rooms.findViewHolderForAdapterPosition(at + ((BaseQuickAdapter<?, ?>) rooms.getAdapter()).getHeaderLayoutCount())
                .itemView.performClick();
        assertTrue(FakeApi.await(() -> shadowOf(main).peekNextStartedActivity() != null));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveVoiceRoomActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4242L, next.getLongExtra(LiveVoiceRoomActivity.UNROOM_ID, 0));

        FakeApi.ok("/room/config/getLockStatus", "false");
        FakeApi.ok("/room/entry", "{\"fullRoom\":{\"unRoomId\":4242,\"roomId\":\"42\",\"roomName\":\"Late Chat\",\"masterUser\":{\"uid\":50001,\"name\":\"Host\"}}}");
        LiveVoiceRoomActivity room = Robolectric.buildActivity(LiveVoiceRoomActivity.class, next).setup().get();
        ImageView knock = room.findViewById(R.id.imv_knock);  // the knock entry (shown on a knock) holds its picture from the assets
        assertTrue(FakeApi.await(() -> knock.getDrawable() instanceof BitmapDrawable
                && shadowOf(knock.getDrawable()).getCreatedFromResId() == -1)); // Glide's picture, not the layout's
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
