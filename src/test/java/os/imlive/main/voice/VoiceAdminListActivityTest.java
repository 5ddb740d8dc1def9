package os.imlive.main.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import os.imlive.main.FakeApi;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.ui.live.activity.VoiceAdminListActivity;

/** Job 28 (room settings): the owner's admin list, and removing an admin from it. */
@RunWith(RobolectricTestRunner.class)
public class VoiceAdminListActivityTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
        FloatingApplication.getInstance().unRoomId = 555L;
    }

    @Test
    public void listsAdminsWithQuotaAndRemovingOneSendsDeleteForThatUser() {
        FakeApi.ok("/room/config/listRoomAdmin", "{\"currentAmount\":2,\"maxAmount\":10,\"roomUserList\":["
                + "{\"uid\":40001,\"name\":\"管理甲\"},{\"uid\":40002,\"name\":\"管理乙\"}]}");
        FakeApi.ok("/room/config/deleteRoomAdmin", "null");
        VoiceAdminListActivity activity = Robolectric.buildActivity(VoiceAdminListActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.rvList);
        assertTrue(FakeApi.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2));
        assertTrue(FakeApi.request("/room/config/listRoomAdmin").contains("\"unRoomId\":555"));
        TextView title = activity.findViewById(R.id.titleTv);
        assertEquals(activity.getString(R.string.voice_admin_list) + "(2/10)", title.getText().toString());

        if (rows.getLayoutManager() == null) { // res: the generated layout lacks app:layoutManager
            rows.setLayoutManager(new LinearLayoutManager(activity));
        }
        rows.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        assertEquals("管理甲", ((TextView) rows.getChildAt(0).findViewById(R.id.title)).getText().toString());
        // res: item_room_admin.xml lacks the row's remove button @id/tvAction; click it as the adapter would.
        android.view.View remove = new TextView(activity);
        remove.setId(R.id.tvAction);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        adapter.getOnItemChildClickListener().onItemChildClick(adapter, remove, 0);
        assertTrue(FakeApi.await(() -> FakeApi.request("/room/config/deleteRoomAdmin") != null));
        String delete = FakeApi.request("/room/config/deleteRoomAdmin");
        assertTrue(delete, delete.contains("\"tid\":40001") && delete.contains("\"unRoomId\":555"));
    }
}
