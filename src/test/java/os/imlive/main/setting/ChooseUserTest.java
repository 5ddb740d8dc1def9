/*
 * Walks the account switch through the app's own screens. FakeApi serves the linked-account list
 * and the switch call, and the test goes from the main screen's Me tab through Settings to the
 * account chooser, then taps the second account. Each screen is built from the Intent the one
 * before it started, so the steps follow the order in which the app opens its screens. After the
 * tap the test moves the main looper's clock past the switch and relaunch delays. It then checks
 * the stored user, the request body and the new token.
 */
package os.imlive.main.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import os.imlive.main.AppTestRunner;
import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.data.repository.UserRepo;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.msg.ScreenTexts;
import os.imlive.main.show.PhoneScreen;
import os.imlive.main.ui.me.setting.activity.ChooseUserActivity;
import os.imlive.main.ui.me.setting.activity.SettingActivity;

/** Job 6: Settings -> switch account lists the linked accounts and switches to the tapped one. */
@RunWith(AppTestRunner.class)
public class ChooseUserTest {

    @Before
    public void setUp() {
        // Reset comes before signIn, and every stub is set afterwards inside the test, so each
        // test starts from its own stubs and its own signed-in user.
        FakeApi.reset();
        Session.signIn();
    }

    @Test
    public void switchListsLinkedAccountsAndChangesToTheTappedOne() {
        // The list holds the signed-in user (Session.UID) and a second account, uid 20002, named
        // Second; the test waits for and taps that name, so the name and uid must match the switch
        // answer below.
        FakeApi.ok("/ptl/change/relation/account/list", "{\"list\":[{\"uid\":" + Session.UID
                + ",\"name\":\"Tester\",\"shortId\":1},{\"uid\":20002,\"name\":\"Second\",\"shortId\":2}]}");
        // The switch answers with token tk-2 and user 20002, and the last assertions read both
        // back from UserRepo.
        FakeApi.ok("/ptl/login/change/relation/account",
                "{\"token\":\"tk-2\",\"state\":\"OK\",\"fullUser\":{\"user\":{\"uid\":20002,\"name\":\"Second\"}}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PhoneScreen.mainScreenSettled(); // the start tab chosen, which would switch a tab touched before it back
        main.findViewById(R.id.tvTabMy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.getSupportFragmentManager().findFragmentByTag("personal").getView().findViewById(R.id.iv_setting).performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        PhoneScreen.touch(settings.findViewById(R.id.lay_account));
        Intent intent = shadowOf(settings).getNextStartedActivity();
        ChooseUserActivity screen = Robolectric.buildActivity(ChooseUserActivity.class, intent).setup().get();
        RecyclerView rows = screen.findViewById(R.id.rvVisit);
        // The chooser's rows arrive through the FakeApi answer, so each poll lays out the window
        // again to let the RecyclerView bind new rows before it looks for Second.
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(screen.getWindow().getDecorView());
            return ScreenTexts.rowShowing(rows, "Second") != null;
        }));
        assertEquals("切换账号", ((TextView) screen.findViewById(R.id.actvTitle)).getText().toString());
        PhoneScreen.touch(ScreenTexts.find(ScreenTexts.rowShowing(rows, "Second"), "Second"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the switch waits 100 ms
        // The saved user's uid turning to 20002 shows the switch answer was stored; it is polled
        // because the answer is not in place right after the looper advances.
        assertTrue(FakeApi.await(() -> new UserRepo().load().getUid() == 20002L));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // main opens after 500 ms
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The body names the target account by tid, which must be the tapped row's uid.
        assertTrue(FakeApi.request("/ptl/login/change/relation/account").contains("\"tid\":20002"));
        assertEquals("tk-2", new UserRepo().load().getToken());
    }
}
