/*
 * Drives the search flow under Robolectric: stubbed hot-word and search replies, the Live tab's
 * search button, the search screen built from the intent it starts, a keyword sent from the
 * keyboard, the mixed result list, and a tap on a found user. setUp clears the stubs and signs in
 * before each test, so the test sets every stub it needs again before building the screens that
 * call those paths. Each next screen is caught from Robolectric's started-activity queue and built
 * from that intent by hand.
 */
package os.imlive.main.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import os.imlive.main.AppTestRunner;
import os.imlive.main.ImHost;
import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.me.info.activity.UserInfoActivity;
import os.imlive.main.ui.show.activity.SearchActivity;

/** Job 11: from the Live tab's search, find users and rooms; a tap on a user's avatar opens the user. */
@RunWith(AppTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
        ImHost.online();
    }

    @Test
    public void typedKeywordListsTheFoundUsersAndRoomsAndTheUsersAvatarOpensTheUser() {
        // The hot word is what the await after opening search waits for, so typing starts only
        // once the screen has loaded.
        FakeApi.ok("/pms/search/hot/search", "[{\"searchKey\":\"hotword\"}]");
        // One user and one room fill 4 adapter items, a header and a row for each kind: position 0
        // is the user header, 1 the user row, 2 the room header and 3 the room row.
        FakeApi.ok("/pms/search/user/v2", "{\"userList\":[{\"user\":{\"uid\":7,\"name\":\"Alice\",\"shortId\":777}}],"
                + "\"rooms\":[{\"roomName\":\"Night Talk\",\"roomId\":88}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PhoneScreen.mainScreenSettled();
        main.findViewById(R.id.tvTabLive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes each intent it returns, so after this drain the next
        // intent in the queue comes from the search button.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started by itself
        }
        main.findViewById(R.id.acivSearch).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), opened.getComponent().getClassName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, opened).setup().get();
        View page = search.getWindow().getDecorView();
        assertTrue(FakeApi.await(() -> PhoneScreen.texts(page).contains("hotword")));

        EditText box = search.findViewById(R.id.search_edit_keyword);
        PhoneScreen.layOut(page); // the box says what it is for, beside its cancel
        assertTrue(PhoneScreen.reads(page).toString(), PhoneScreen.reads(page).containsAll(List.of("Search", "Cancel")));
        box.setText("ali");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.m_search_rv);
        assertTrue(FakeApi.await(() -> results.getAdapter().getItemCount() == 4));
        String sent = FakeApi.request("/pms/search/user/v2");
        // The request must be a POST whose body carries the keyword exactly as typed.
        assertTrue(sent, sent.startsWith("POST ") && sent.contains("\"keyword\":\"ali\""));
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_result_rl).getVisibility());

        PhoneScreen.layOut(page);
        List<String> shown = PhoneScreen.texts(results);
        // The rows show shortId 777 and roomId 88, not the user's uid 7.
        assertTrue(shown.toString(), shown.containsAll(List.of("用户", "Alice", "ID：777", "房间", "Night Talk", "ID：88")));
        // the section headers read their titles alone
        assertEquals(List.of("用户"), PhoneScreen.reads(results.findViewHolderForAdapterPosition(0).itemView));
        assertEquals(List.of("房间"), PhoneScreen.reads(results.findViewHolderForAdapterPosition(2).itemView));
        results.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.head_img).performClick();
        Intent user = shadowOf(search).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), user.getComponent().getClassName());
        // The extra is uid 7 from the reply, not the shortId 777 the row shows; the default 0
        // would mean no uid was passed.
        assertEquals(7L, user.getLongExtra("uid", 0));
    }
}
