/*
 * Checks the guard rules the profile screens depend on. A failed profile load or block request
 * shows the server's message as a toast. The nickname editor's done button is off for a blank
 * name. A user decoded without a name effect key gives an empty string. Each test starts from
 * reset replies and a signed-in session, and the two homepage tests open user 42 through
 * openUser42.
 */
package os.imlive.main.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import os.imlive.main.AppTestRunner;
import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.data.model.UserInfoMsg;
import os.imlive.main.ui.me.info.activity.EditNameBioActivity;
import os.imlive.main.ui.me.info.activity.UserInfoActivity;

/** Rules the profile jobs (45, 46) rest on: server refusals are shown, a blank nickname can't be saved. */
@RunWith(AppTestRunner.class)
public class UserInfoRulesTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    private UserInfoActivity openUser42() {
        // The uid extra is a long; an int extra would not be read where a long is expected.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("uid", 42L);
        return Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
    }

    @Test
    public void profileErrorReplyShowsTheServerMessage() {
        // The failure gives an error code and a message, and only the message is expected on
        // screen.
        FakeApi.fail("/user/get", "F_NOT_EXIST", "user gone");
        openUser42();
        assertTrue(FakeApi.await(() -> ShadowToast.showedToast("user gone")));
    }

    @Test
    public void confirmedBlockFromTheMoreMenuSendsBlackAndShowsARefusal() {
        // The profile must load before the more menu is used, shown by the name on screen.
        FakeApi.ok("/user/get", "{\"user\":{\"uid\":42,\"name\":\"Bob\"},\"detail\":{},\"giftReceiveRankTop3Head\":[],\"relation\":{\"follow\":true}}");
        FakeApi.fail("/relation/black", "F_FORBIDDEN", "cannot block");
        UserInfoActivity activity = openUser42();
        assertTrue(FakeApi.await(() -> "Bob".contentEquals(((TextView) activity.findViewById(R.id.nameTv)).getText())));

        activity.findViewById(R.id.acivMore).performClick();
        // The first latest dialog is the more menu; touching block opens a confirm dialog, which
        // the next call returns.
        ShadowDialog.getLatestDialog().findViewById(R.id.black_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(FakeApi.await(() -> ShadowToast.showedToast("cannot block")));
        String req = FakeApi.request("/relation/black");
        // Blocking sends onoff true for uid 42; the server then refuses, and its message is
        // toasted.
        assertTrue(req, req.contains("\"onoff\":true") && req.contains("\"tid\":42"));
    }

    @Test
    public void blankNicknameCannotBeDone() {
        // Type 0 with content "Tester" opens the editor for a nickname, prefilled.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditNameBioActivity.class)
                .putExtra("type", 0).putExtra("content", "Tester");
        EditNameBioActivity editor = Robolectric.buildActivity(EditNameBioActivity.class, intent).setup().get();
        TextView done = editor.findViewById(R.id.done_tv);
        // A prefilled, non-blank name can be done right away.
        assertTrue(done.isEnabled());
        ((EditText) editor.findViewById(R.id.content_et)).setText("   ");
        // Three spaces count as blank, so done turns off.
        assertFalse(done.isEnabled());
        // The counter still counts the three spaces out of 16, so it counts the raw text while
        // done uses the blank check.
        assertEquals("3/16", ((TextView) editor.findViewById(R.id.limit_tv)).getText().toString());
    }

    /** A user sent without the name effect key still reads as having none, not null. */
    @Test
    public void aUserWithoutNameEffectKeyDecodesWithItsDefault() {
        // The JSON has only uid and name, so the name effect key is absent.
        UserInfoMsg user = new Gson().fromJson("{\"uid\":42,\"name\":\"Bob\"}", UserInfoMsg.class);
        assertEquals("", user.getNameEffectKey());
    }
}
