/*
 * Drives the live room's guard feature under Robolectric, with canned server replies from FakeApi.
 * The first test enters a room and taps the guard entry. It finds the showing GuardListDialog
 * through the guards helper, checks its rows, count title and foot, then taps the open key and
 * reads the intent the room started. The second test shows an OpeningGuardDialog on a bare
 * activity and checks that its button starts a page and closes the dialog.
 */
package os.imlive.main.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import os.imlive.main.AppTestRunner;
import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.show.PhoneScreen;
import os.imlive.main.ui.live.activity.LivePlayActivity;
import os.imlive.main.ui.live.dialog.GuardListDialog;
import os.imlive.main.ui.widget.dialog.OpeningGuardDialog;

/** Job 17: the room's guard list and buying a guard, which goes on in the server's web page. */
@RunWith(AppTestRunner.class)
public class GuardListTest {
    /**
     * Page address in escaped form, returned by both guard replies; each test then looks for its
     * unescaped path in the extras of the started intent.
     */
    private static final String BUY_PAGE = "popolive://webview?url=https%3A%2F%2Fpay.example%2Fguard%2Fbuy";

    @Before
    public void setUp() {
        // Runs before each test, so every test starts from a reset FakeApi and a signed-in
        // session; the replies a test needs are registered after this.
        FakeApi.reset();
        Session.signIn();
    }

    /** 守护, touched in the room, opens the guard sheet with the guards; its open key opens the buy page. */
    @Test
    public void theGuardListShowsTheGuardsAndOpenOpensTheServersBuyPage() throws InterruptedException {
        // Two guards with size 2; the sheet's title is expected to read 守护（2） from this size, and
        // the list is expected to hold exactly these two rows.
        FakeApi.ok("/guard/info/users", "{\"size\":2,\"remark\":\"guard me\",\"list\":["
                + "{\"userName\":\"Gina\",\"userUuid\":4004,\"guardType\":1},{\"userName\":\"Hugo\",\"userUuid\":4005,\"guardType\":2}]}");
        // The viewer's own guard reply carries the buy page that the open key later leads to.
        FakeApi.ok("/guard/info/user/message", "{\"guardType\":0,\"h5Url\":\"" + BUY_PAGE + "\"}");
        LivePlayActivity room = LiveRoomTestKit.enterRoomFromLiveTab();
        LiveRoomTestKit.tap(room.findViewById(R.id.llyGuard));
        // The sheet appears asynchronously after the tap, so the test polls until the guards
        // helper finds it showing.
        assertTrue(FakeApi.await(() -> guards(room) != null));
        GuardListDialog guards = guards(room);
        View sheet = guards.getDialog().getWindow().getDecorView();

        RecyclerView rows = sheet.findViewById(R.id.guardRv);
        assertTrue(FakeApi.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2));
        assertTrue(LiveRoomTestKit.shows(LiveRoomTestKit.row(rows, 0), "Gina"));
        assertEquals("守护（2）", ((TextView) sheet.findViewById(R.id.tv_guard_num)).getText().toString());
        // The list request must carry tid 2002, the uid of the room's anchor.
        assertTrue(FakeApi.request("/guard/info/users").contains("\"tid\":2002"));
        assertTrue(FakeApi.await(() -> sheet.findViewById(R.id.lly_immediatelyOpen).getVisibility() == View.VISIBLE));
        // a viewer who guards no one reads one key at the sheet's foot, the open key, and no renew panel's words
        PhoneScreen.layOut(sheet);
        List<String> foot = PhoneScreen.texts(sheet.findViewById(R.id.lly_bottom));
        // Blank texts are dropped before comparing, so only real words count against the single
        // expected entry.
        foot.removeIf(String::isEmpty);
        assertEquals(Collections.singletonList(((TextView) sheet.findViewById(R.id.tv_go_open)).getText().toString()), foot);
        assertTrue(PhoneScreen.onScreen(sheet.findViewById(R.id.tv_go_open)));
        // Drains every activity the room started on entering, so the intent read after the tap can
        // only come from the open key.
        while (shadowOf(room).getNextStartedActivity() != null) {
            // what the room started by itself
        }

        LiveRoomTestKit.tap(sheet.findViewById(R.id.tv_go_open));

        assertTrue(FakeApi.await(() -> shadowOf(room).peekNextStartedActivity() != null));
        Intent page = shadowOf(room).getNextStartedActivity();
        assertTrue(String.valueOf(page.getExtras()), String.valueOf(page.getExtras()).contains("pay.example/guard/buy"));
    }

    /** The guard sheet the room shows, once it shows. */
    private static GuardListDialog guards(LivePlayActivity room) {
        // Dialogs sit in the child fragment manager of each of the activity's top-level fragments,
        // so both levels are walked. The helper returns null until one is attached and showing,
        // which lets callers poll on it.
        for (Fragment page : room.getSupportFragmentManager().getFragments()) {
            for (Fragment dialog : page.getChildFragmentManager().getFragments()) {
                if (dialog instanceof GuardListDialog && ((GuardListDialog) dialog).getDialog() != null
                        && ((GuardListDialog) dialog).getDialog().isShowing()) {
                    return (GuardListDialog) dialog;
                }
            }
        }
        return null;
    }

    @Test
    public void openingAGuardFetchesTheBuyUrlAndOpensIt() {
        FakeApi.ok("/guard/info/buy/guardUrl", "{\"url\":\"" + BUY_PAGE + "\"}");
        // A bare AppCompatActivity is enough of a host; no room is entered, so only the buy URL
        // endpoint is answered.
        AppCompatActivity room = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        OpeningGuardDialog opening = new OpeningGuardDialog(room);
        opening.showOpeningGuardDialog(null);
        // showOpeningGuardDialog must have made this the latest dialog Robolectric tracked, and it
        // must be showing before the click.
        assertTrue(ShadowDialog.getLatestDialog() == opening && opening.isShowing());

        // The click leads to a fetch of the buy URL from the server, so the started intent arrives
        // later and the test polls for it.
        opening.findViewById(R.id.opening_bt).performClick();

        assertTrue(FakeApi.await(() -> shadowOf(room).peekNextStartedActivity() != null));
        Intent page = shadowOf(room).getNextStartedActivity();
        assertTrue(String.valueOf(page.getExtras()), String.valueOf(page.getExtras()).contains("pay.example/guard/buy"));
        // Once the page has started, the dialog is expected to be closed.
        assertTrue(!opening.isShowing());
    }
}
