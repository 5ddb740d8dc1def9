package os.imlive.main.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.show.PhoneScreen;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.widget.dialog.NewSignDialog;
import os.imlive.main.ui.widget.dialog.NewSignResultDialog;
import os.imlive.main.ui.widget.dialog.NoticeDialog;

/** Job 59: the main screen's pop-up chain shows the daily sign-in; signing sends it and shows the reward. */
@RunWith(RobolectricTestRunner.class)
public class SignWindowTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    private static DialogFragment find(FragmentManager fm, Class<?> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    @Test
    public void theSignWindowFromTheWindowListSignsInAndShowsTheReward() {
        StringBuilder days = new StringBuilder();
        for (int i = 1; i <= 7; i++) {
            days.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"name\":\"Day ").append(i)
                    .append("\",\"finishFlag\":").append(i == 1 ? 1 : 0).append("}");
        }
        String sign = "{\"lid\":42,\"userSignTaskList\":[" + days + "]}";
        FakeApi.ok("/main/window/list/v2", "[{\"type\":\"SIGN\",\"data\":" + new Gson().toJson(sign) + "}]");
        FakeApi.ok("/sign/do/v2", "{\"name\":\"100 coins\",\"desc\":\"Come back tomorrow\",\"type\":0}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fm = main.getSupportFragmentManager();
        assertTrue(FakeApi.await(() -> find(fm, NewSignDialog.class) != null));
        DialogFragment signDialog = find(fm, NewSignDialog.class);
        LinearLayout top = signDialog.requireView().findViewById(R.id.ll_top);
        LinearLayout bottom = signDialog.requireView().findViewById(R.id.ll_bottom);
        assertEquals(7, top.getChildCount() + bottom.getChildCount());

        signDialog.requireView().findViewById(R.id.sign_tv).performClick();
        assertTrue(FakeApi.await(() -> find(fm, NewSignResultDialog.class) != null));
        assertTrue(FakeApi.request("POST /sign/do/v2").contains("\"lid\":42"));
        DialogFragment result = find(fm, NewSignResultDialog.class);
        assertEquals("100 coins", ((TextView) result.requireView().findViewById(R.id.tv_num)).getText().toString());

        // the reward's OK shows a word; a touch on it goes on to the next pop-up, the notice
        TextView ok = result.requireView().findViewById(R.id.tv_ok);
        assertTrue(ok.getText().length() > 0);
        assertFalse(ShadowDialog.getLatestDialog() instanceof NoticeDialog);
        PhoneScreen.touch(ok);
        assertTrue(ShadowDialog.getLatestDialog() instanceof NoticeDialog);
    }
}
