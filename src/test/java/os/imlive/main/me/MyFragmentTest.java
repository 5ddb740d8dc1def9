package os.imlive.main.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.ui.MainActivity;

/** Job 44: the Me tab fetches my profile and shows it in its header, counters and balances. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    @Test
    public void meTabFetchesMyProfileAndShowsItInTheHeader() {
        FakeApi.ok("/user/get", "{\"user\":{\"uid\":" + Session.UID + ",\"shortId\":321,\"name\":\"Fresh Name\"},"
                + "\"diamondBalance\":88,\"visitRedCount\":7}");
        FakeApi.ok("/auth/getAuthInfos", "{\"authStatus\":1}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tvTabMy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment me = main.getSupportFragmentManager().findFragmentByTag("personal");
        assertNotNull(me);
        // MyFragment_ViewBinding binds mNickName to @id/tv_my_nick_name (not the stray @id/nick_name).
        TextView name = me.getView().findViewById(R.id.tv_my_nick_name);
        assertTrue(FakeApi.await(() -> "Fresh Name".contentEquals(name.getText())));
        assertTrue(FakeApi.request("/user/get").contains("\"params\":{\"tid\":" + Session.UID + "}"));
        assertEquals("88", ((TextView) me.getView().findViewById(R.id.tv_my_diamond_money)).getText().toString());
        TextView visitors = me.getView().findViewById(R.id.atv_my_visitor_red_count);
        assertEquals(View.VISIBLE, visitors.getVisibility());
        assertEquals("+7", visitors.getText().toString());
    }
}
