/*
 * Robolectric tests for the fans list. setUp resets the fake server and signs in a session user.
 * Each test stubs "/relation/list/fans" with JSON users, then opens FanFollowListActivity in one
 * of three ways: directly with position 1, uid and isSelf extras, from the Me tab's fans counter,
 * or through Msg, then contacts, then its fans tab. The tests wait until the rows appear, then
 * check the request body, the row's spoken text, or the homepage intent a tapped avatar starts.
 * The last test checks that a failed next page is asked for again.
 */
package os.imlive.main.me;

import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import os.imlive.main.AppTestRunner;
import os.imlive.main.ui.me.info.activity.UserInfoActivity;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.R;
import androidx.recyclerview.widget.RecyclerView;
import android.os.Looper;
import java.time.Duration;
import java.util.List;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import os.imlive.main.FakeApi;
import os.imlive.main.Session;
import os.imlive.main.msg.ScreenTexts;
import os.imlive.main.show.PhoneScreen;
import os.imlive.main.ui.me.info.activity.FanFollowListActivity;
import os.imlive.main.ui.me.info.fragment.FanFollowListFragment;
import os.imlive.main.ui.msg.activity.ContactsActivity;
import androidx.fragment.app.Fragment;

/** Job 47: the fans page asks for the user's fans and lists them. */
@RunWith(AppTestRunner.class)
public class FanFollowListTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    @Test
    public void fansPageRequestsTheUsersFansAndListsThem() {
        // Both lists are stubbed, but only the fans reply is checked; position 1 is the extra
        // under which this test expects the fans list.
        FakeApi.ok("/relation/list/fans", "[{\"user\":{\"uid\":7,\"name\":\"Eve\",\"gender\":\"female\"},\"relation\":{}}]");
        FakeApi.ok("/relation/list/follow", "[{\"user\":{\"uid\":8,\"name\":\"Frank\",\"gender\":\"male\"},\"relation\":{}}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FanFollowListActivity.class)
                .putExtra("position", 1).putExtra("uid", Session.UID).putExtra("isSelf", true);
        FanFollowListActivity activity = Robolectric.buildActivity(FanFollowListActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(FakeApi.await(() -> ScreenTexts.anyRowShows(root, "Eve")));
        PhoneScreen.layOut(root); // the row reads its fan's name; the follow state is the icon's
        // The row reads only "Eve", so gender and follow state add no text of their own.
        assertEquals(List.of("Eve"), PhoneScreen.reads(ScreenTexts.rowShowing(activity.findViewById(R.id.contact_rv), "Eve")));
        // The fans request names the signed-in user as tid.
        assertTrue(FakeApi.request("/relation/list/fans"), FakeApi.request("/relation/list/fans").contains("\"tid\":" + Session.UID));
    }

    @Test
    public void aFanRowFromTheMeTabOpensThatFansHomepage() {
        FakeApi.ok("/relation/list/fans", "[{\"user\":{\"uid\":7,\"name\":\"Eve\",\"gender\":\"female\"},\"relation\":{}},"
                + "{\"user\":{\"uid\":9,\"name\":\"Ivy\",\"gender\":\"female\"},\"relation\":{}}]");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PhoneScreen.mainScreenSettled(); // the start tab chosen, which would switch a tab touched before it back
        main.findViewById(R.id.tvTabMy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View me = main.getSupportFragmentManager().findFragmentByTag("personal").getView();
        // The test waits for the profile fetch and idles so its reply is applied before the
        // counter is tapped.
        assertTrue(FakeApi.await(() -> FakeApi.request("/user/get") != null));
        shadowOf(Looper.getMainLooper()).idle();
        me.findViewById(R.id.fans_count).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        FanFollowListActivity fans = Robolectric.buildActivity(FanFollowListActivity.class, open).setup().get();
        RecyclerView rows = fans.findViewById(R.id.contact_rv);
        assertTrue(FakeApi.await(() -> rows.getAdapter().getItemCount() == 2));
        PhoneScreen.layOut(fans.getWindow().getDecorView());
        // Tapping the second row, Ivy, checks that the uid comes from the tapped row: 9 and not
        // the first fan's 7.
        ScreenTexts.rowShowing(rows, "Ivy").findViewById(R.id.contact_avatar_riv).performClick();
        Intent home = shadowOf(fans).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(9L, home.getLongExtra("uid", 0));
    }

    /** Msg → contacts → the fans tab: a fan's picture opens their homepage. */
    @Test
    public void aFansPictureInContactsOpensTheirHomepage() {
        FakeApi.ok("/relation/list/fans", "[{\"user\":{\"uid\":7,\"name\":\"Eve\",\"gender\":\"female\"},\"relation\":{}},"
                + "{\"user\":{\"uid\":9,\"name\":\"Ivy\",\"gender\":\"female\"},\"relation\":{}}]");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PhoneScreen.mainScreenSettled();
        PhoneScreen.touch(main.findViewById(R.id.tvTabMsg));
        // A touch on ivPerson starts ContactsActivity, which is rebuilt from the recorded intent.
        PhoneScreen.touch(main.findViewById(R.id.ivPerson));
        ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View screen = contacts.getWindow().getDecorView();
        PhoneScreen.layOut(screen);
        // The fans tab is found by the label's string resource, not by an id.
        PhoneScreen.touch(PhoneScreen.shown(screen, contacts.getString(R.string.contacts_text)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the page slides in
        PhoneScreen.drawFrame(screen); // a frame runs the pager's slide
        View[] ivy = new View[1];
        // Each poll lays out again and searches every FanFollowListFragment page for an on-screen
        // row showing Ivy. Rows on pages left off screen are skipped. The one-slot array carries
        // the row out of the lambda.
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(screen);
            for (Fragment page : contacts.getSupportFragmentManager().getFragments()) {
                View v = !(page instanceof FanFollowListFragment) ? null : ScreenTexts.rowShowing(page.getView().findViewById(R.id.contact_rv), "Ivy");
                ivy[0] = v != null && PhoneScreen.onScreen(v) ? v : ivy[0];
            }
            return ivy[0] != null;
        }));
        // In contacts the avatar's id is item_avatar, not the contact_avatar_riv used in
        // FanFollowListActivity.
        PhoneScreen.touch(ivy[0].findViewById(R.id.item_avatar));
        Intent home = shadowOf(contacts).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(9L, home.getLongExtra("uid", 0));
    }

    /** A next page of fans that fails is asked for again on the next scroll to the list's end. */
    @Test
    public void aFailedNextPageOfFansIsAskedForAgain() {
        StringBuilder fans = new StringBuilder();
        // The loop builds 30 fans with uids 101 to 130 and names Fan1 to Fan30, putting a comma
        // before every entry but the first.
        for (int i = 1; i <= 30; i++) {
            fans.append(i > 1 ? "," : "").append("{\"user\":{\"uid\":").append(100 + i).append(",\"name\":\"Fan").append(i).append("\",\"gender\":\"female\"},\"relation\":{}}");
        }
        FakeApi.ok("/relation/list/fans", "[" + fans + "]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FanFollowListActivity.class)
                .putExtra("position", 1).putExtra("uid", Session.UID).putExtra("isSelf", true);
        FanFollowListActivity activity = Robolectric.buildActivity(FanFollowListActivity.class, intent).setup().get();
        RecyclerView rows = activity.findViewById(R.id.contact_rv);
        // The first page fills the list with all 30 rows before paging is tried.
        assertTrue(FakeApi.await(() -> rows.getAdapter().getItemCount() == 30));
        // The helper is given the list, the fans path, the same page body, and "\"offset\":30" as
        // the mark of a next-page request that starts after the 30 shown.
        PhoneScreen.aRefusedNextPageIsAskedForAgain(activity, rows, "/relation/list/fans", "[" + fans + "]", "\"offset\":30", 60);
    }
}
