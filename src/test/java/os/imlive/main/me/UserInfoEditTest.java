package os.imlive.main.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.data.model.UserInfo;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.ui.me.info.activity.EditNameBioActivity;
import os.imlive.main.ui.me.info.activity.UserInfoEditActivity;

/** Job 46: editing my nickname goes through the name editor, sends it to /user/set and stores the reply. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoEditTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    @Test
    public void newNicknameIsSentShownAndSaved() {
        String me = "{\"user\":{\"uid\":" + Session.UID + ",\"name\":\"Tester\"},\"detail\":{\"bio\":\"old\"},\"privacy\":{}}";
        FakeApi.ok("/user/set", me.replace("Tester", "Neo"));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), UserInfoEditActivity.class)
                .putExtra("userInfo", new Gson().fromJson(me, UserInfo.class));
        UserInfoEditActivity edit = Robolectric.buildActivity(UserInfoEditActivity.class, start).setup().get();
        assertEquals("Tester", ((TextView) edit.findViewById(R.id.name_tv)).getText().toString());

        edit.findViewById(R.id.name_rl).performClick();
        ShadowActivity.IntentForResult toEditor = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(EditNameBioActivity.class.getName(), toEditor.intent.getComponent().getClassName());
        EditNameBioActivity editor = Robolectric.buildActivity(EditNameBioActivity.class, toEditor.intent).setup().get();
        assertEquals("Tester", ((EditText) editor.findViewById(R.id.content_et)).getText().toString());
        ((EditText) editor.findViewById(R.id.content_et)).setText("Neo");
        editor.findViewById(R.id.done_tv).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        shadowOf(edit).receiveResult(toEditor.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());

        assertTrue(FakeApi.await(() -> FakeApi.request("/user/set") != null));
        assertTrue(FakeApi.request("/user/set"), FakeApi.request("/user/set").contains("\"name\":\"Neo\""));
        assertTrue(FakeApi.await(() -> "Neo".contentEquals(((TextView) edit.findViewById(R.id.name_tv)).getText())));
        assertEquals("Neo", UserManager.getInstance().getUser().getName());
    }
}
