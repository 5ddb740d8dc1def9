/*
 * Follows the greeting setup from the Me tab through Settings to the greeting screen, with FakeApi
 * answering the profile, the greeting list and the save. The stubbed name is awaited on the Me
 * page first, so that page has loaded before its gear is touched. Each later screen is built from
 * the Intent its predecessor started, and the target class is checked at each step. The test then
 * waits for the stubbed greeting to show, touches save, and checks the sent body and that the
 * screen finishes.
 */
package os.imlive.main.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import os.imlive.main.AppTestRunner;
import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.show.PhoneScreen;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.me.setting.activity.SayHiConfigActivity;
import os.imlive.main.ui.me.setting.activity.SettingActivity;

/** Greeting setup (Me → settings → 打招呼设置) shows its greetings; its save sends them and closes the screen. */
@RunWith(AppTestRunner.class)
public class SayHiConfigTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    @Test
    public void theGreetingSetupsSaveSendsTheGreetingsAndCloses() {
        // The profile's name, Fresh Name, gives the Me page a visible sign that its load has
        // finished; sayHi true is served with it.
        FakeApi.ok("/user/get", "{\"user\":{\"uid\":" + Session.UID + ",\"name\":\"Fresh Name\"},\"sayHi\":true}");
        // One TEXT greeting at index 1; its content and index are what the save body must carry
        // back.
        FakeApi.ok("/user/anchor/sayHi/get", "{\"list\":[{\"content\":\"你好呀\",\"index\":1,\"type\":\"TEXT\"}],\"enabled\":true,\"status\":0}");
        // The save is answered with a JSON null body, and the test still expects the screen to
        // finish.
        FakeApi.ok("/user/anchor/sayHi/save", "null");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PhoneScreen.mainScreenSettled();
        PhoneScreen.touch(main.findViewById(R.id.tvTabMy));
        shadowOf(Looper.getMainLooper()).idle();
        View me = main.getSupportFragmentManager().findFragmentByTag("personal").getView();
        TextView name = me.findViewById(R.id.nick_name);
        assertTrue(FakeApi.await(() -> "Fresh Name".contentEquals(name.getText())));
        // Laying out the main window before the touch gives the gear its place on the screen,
        // which the touch goes by.
        PhoneScreen.layOut(main.getWindow().getDecorView());
        PhoneScreen.touch(me.findViewById(R.id.iv_setting));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), open.getComponent().getClassName());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, open).setup().get();
        PhoneScreen.layOut(settings.getWindow().getDecorView());
        PhoneScreen.touch(settings.findViewById(R.id.tvSayHi));
        open = shadowOf(settings).getNextStartedActivity();
        assertEquals(SayHiConfigActivity.class.getName(), open.getComponent().getClassName());
        SayHiConfigActivity sayHi = Robolectric.buildActivity(SayHiConfigActivity.class, open).setup().get();
        View screen = sayHi.getWindow().getDecorView();
        // The greeting list comes from the FakeApi answer, so each poll lays out the window again
        // before it searches for the stubbed text.
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(screen);
            return PhoneScreen.shown(screen, "你好呀") != null;
        }));

        PhoneScreen.touch(sayHi.findViewById(R.id.tvSaveSayHi));
        // The test first waits until the save request is recorded, then reads its body, so a late
        // request does not fail the check.
        assertTrue(FakeApi.await(() -> FakeApi.request("/user/anchor/sayHi/save") != null));
        String sent = FakeApi.request("/user/anchor/sayHi/save");
        assertTrue(sent, sent.contains("\"content\":\"你好呀\"") && sent.contains("\"index\":1"));
        assertTrue(FakeApi.await(sayHi::isFinishing));
    }
}
