package os.imlive.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import os.imlive.main.FakeApi;
import os.imlive.main.Session;
import os.imlive.main.R;
import os.imlive.main.data.model.QuickEntranceLabelBean;
import os.imlive.main.ui.home.fragment.EntertainFragment;

/** Job 8: the Home tab's voice-room page lists the quick entries the server offers. */
@RunWith(RobolectricTestRunner.class)
public class EntertainQuickEntryTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    @Test
    public void quickEntriesAreRequestedAndListed() {
        FakeApi.ok("/room/main/listQuickEntranceLabel",
                "[{\"entranceId\":3,\"entranceName\":\"Sing Room\",\"entranceCover\":\"https://cdn.invalid/a.png\"}]");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The Home tab's pager builds this page with newInstance(1).
        EntertainFragment home = EntertainFragment.newInstance(1);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        // The generated tile layout item_into_lite_room does not have fl_content as its root (see
        // report), so tiles are kept from laying out and read from the adapter.
        RecyclerView tiles = home.getView().findViewById(R.id.rv_quick_enter_item);
        tiles.setLayoutManager(null);
        assertTrue(FakeApi.await(() -> tiles.getAdapter().getItemCount() == 1));

        assertTrue(FakeApi.request("/room/main/listQuickEntranceLabel").startsWith("POST "));
        assertEquals(View.VISIBLE, tiles.getVisibility());
        QuickEntranceLabelBean tile = (QuickEntranceLabelBean) ((BaseQuickAdapter<?, ?>) tiles.getAdapter()).getData().get(0);
        assertEquals("Sing Room", tile.getEntranceName());
        assertEquals(3, tile.getEntranceId());
    }
}
