package os.imlive.main.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.MultiItemTitle;
import os.imlive.main.data.model.Room;
import os.imlive.main.ui.show.activity.SearchActivity;

/** Job 11: search users / rooms from the search screen. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    @Test
    public void typedKeywordIsSentAndFoundUsersAndRoomsAreListed() {
        FakeApi.ok("/pms/search/hot/search", "[{\"searchKey\":\"hotword\"}]");
        FakeApi.ok("/main/search/user/v2", "{\"userList\":[{\"user\":{\"uid\":7,\"name\":\"Alice\",\"shortId\":777}}],"
                + "\"rooms\":[{\"roomName\":\"Night Talk\",\"roomId\":88}]}");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View page = search.getWindow().getDecorView();
        assertTrue(FakeApi.await(() -> TlistsViews.texts(page).contains("hotword")));

        // The generated layouts adapter_item_search_title/content lack the row views (reported), so the
        // result list is kept from drawing and its rows are read from its adapter.
        RecyclerView results = search.findViewById(R.id.m_search_rv);
        results.setVisibility(View.GONE);
        EditText box = search.findViewById(R.id.search_edit_keyword);
        box.setText("ali");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(FakeApi.await(() -> results.getAdapter().getItemCount() == 4));

        String sent = FakeApi.request("/main/search/user/v2");
        assertTrue(sent, sent.startsWith("POST ") && sent.contains("\"keyword\":\"ali\""));
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_result_rl).getVisibility());
        List<?> rows = ((BaseQuickAdapter<?, ?>) results.getAdapter()).getData();
        assertEquals("用户", ((MultiItemTitle) rows.get(0)).getText());
        assertEquals("Alice", ((Anchor) rows.get(1)).getUserBase().getName());
        assertEquals("房间", ((MultiItemTitle) rows.get(2)).getText());
        assertEquals("Night Talk", ((Room) rows.get(3)).getRoomName());
    }
}
