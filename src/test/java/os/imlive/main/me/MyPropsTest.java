/*
 * Drives the my-props page through its screens with scripted server replies. The first test lists
 * one owned headwear, picks it, wears it, and checks the wear request, the button label and the
 * stored headwear url. The second test touches each tab and checks which pager page it selects.
 * Every test starts from reset replies and a signed-in session, so replies registered in one test
 * do not carry into the next.
 */
package os.imlive.main.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import os.imlive.main.AppTestRunner;
import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.msg.ScreenTexts;
import os.imlive.main.show.PhoneScreen;
import os.imlive.main.ui.me.info.activity.MyPropsActivity;

/** Job 48: my props page lists my headwear; picking one and tapping wear puts it on and keeps its url. */
@RunWith(AppTestRunner.class)
public class MyPropsTest {
    /**
     * The JSON object is left open after "status": so each use appends the status value and the
     * closing brace; CROWN + "0}" is an unworn crown and CROWN + "1}" a worn one.
     */
    private static final String CROWN = "{\"id\":5,\"wearName\":\"Crown\",\"url\":\"http://img/crown.png\",\"type\":1,\"expireTime\":0,\"status\":";

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    @Test
    public void listsHeadwearAndWearsThePickedOne() {
        // The page asks for this list while it is being set up, so the reply must be registered
        // before the activity is built.
        FakeApi.ok("/headwearRecord/getHeadWearResp", "{\"obtainList\":[" + CROWN + "0}],\"unObtainList\":[]}");
        MyPropsActivity activity = Robolectric.buildActivity(MyPropsActivity.class).setup().get();
        RecyclerView owned = activity.findViewById(R.id.rv_props_collection);
        // The holder at position 0 exists only after the list reply is bound, so the check is
        // polled until the row is there and reads Crown.
        assertTrue(FakeApi.await(() -> owned.findViewHolderForAdapterPosition(0) != null
                && ScreenTexts.shows(owned.findViewHolderForAdapterPosition(0).itemView, "Crown")));

        // Clicking the row selects it, which fills the name view and the wear button checked
        // below.
        owned.findViewHolderForAdapterPosition(0).itemView.performClick();
        TextView wear = activity.findViewById(R.id.tv_wear);
        assertEquals("Crown", ((TextView) activity.findViewById(R.id.sv_name)).getText().toString());
        assertEquals("佩戴", wear.getText().toString());

        // Both replies are registered before the tap: update answers with the url that is later
        // stored, and the list reply comes back with status 1 so the refreshed button reads as
        // worn.
        FakeApi.ok("/headwearRecord/update", "{\"headwearUrl\":\"http://img/crown.png\"}");
        FakeApi.ok("/headwearRecord/getHeadWearResp", "{\"obtainList\":[" + CROWN + "1}],\"unObtainList\":[]}");
        wear.performClick();
        assertTrue(FakeApi.await(() -> "取消佩戴".contentEquals(wear.getText())));
        String req = FakeApi.request("/headwearRecord/update");
        // The request must carry the crown's id 5 and status 1, the value that means wearing.
        assertTrue(req, req.contains("\"id\":5") && req.contains("\"status\":1"));
        // The url comes only from the update reply, so this shows the reply was written into the
        // stored user.
        assertEquals("http://img/crown.png", UserManager.getInstance().getUser().getHeadwearUrl());
    }

    /** No screen of the app opens my props (the Me tab's props entry opens a web page), so the test starts it as the existing one does. */
    @Test
    public void eachTabTouchedSwitchesThePagerToItsPage() {
        // An empty list is enough here, because only the tabs and the pager are under test.
        FakeApi.ok("/headwearRecord/getHeadWearResp", "{\"obtainList\":[],\"unObtainList\":[]}");
        MyPropsActivity activity = Robolectric.buildActivity(MyPropsActivity.class).setup().get();
        ViewPager pages = activity.findViewById(R.id.props_vpr_pager);
        // The pager starts on page 0, which is why the head-wear tab is touched last: touching it
        // first would pass without any switch.
        assertEquals(0, pages.getCurrentItem());
        // tabs[i] must land on page[i]. Mount, medal, decorate and prop go to pages 1 to 4, and
        // head wear then brings the pager back from 4 to 0.
        int[] tabs = {R.id.tv_mount, R.id.medal_tv, R.id.decorate_tv, R.id.prop_tv, R.id.tv_head_wear};
        int[] page = {1, 2, 3, 4, 0};
        for (int i = 0; i < tabs.length; i++) {
            TextView tab = activity.findViewById(tabs[i]);
            // An empty label would mean the tab shows nothing a user could touch.
            assertTrue(tab.getText().length() > 0);
            PhoneScreen.touch(tab);
            // The tab's own text is the failure message, so a failure names the tab that went to
            // the wrong page.
            assertEquals(tab.getText().toString(), page[i], pages.getCurrentItem());
        }
    }
}
