/*
 * Checks the daily sign-in pop-up that the main screen raises from its window list, through
 * signing and on to the next pop-up in the chain. Each test stubs a window list with one SIGN
 * entry built by sevenDays and a reply for the sign call, builds MainActivity, and polls with find
 * until the sign dialog fragment is added. One test follows a reward through its OK to the notice,
 * one a refused sign that skips the reward, one a head prop that is worn and stored, and one the
 * layout of the days and of the reward window under a saved skin.
 */
package os.imlive.main.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import os.imlive.main.AppTestRunner;
import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.data.model.SwitchConfig;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.msg.ScreenTexts;
import os.imlive.main.show.PhoneScreen;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.widget.dialog.NewSignDialog;
import os.imlive.main.ui.widget.dialog.NewSignResultDialog;
import os.imlive.main.ui.widget.dialog.NoticeDialog;

/** Job 59: the main screen's pop-up chain shows the daily sign-in; signing sends it and shows the reward. */
@RunWith(AppTestRunner.class)
public class SignWindowTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    /**
     * Scans the manager's fragments and returns the first that is an instance of the type, or null
     * while none is there, which lets await poll until a dialog is added; the cast throws if the
     * type found is not a DialogFragment.
     */
    private static DialogFragment find(FragmentManager fm, Class<?> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    /** The sign-in list of seven days (the first signed), lid 42, as the window list carries it. */
    private static String sevenDays() {
        StringBuilder days = new StringBuilder();
        // Day 1 adds {"id":1,"name":"Day 1","finishFlag":1} with no comma before it; days 2 to 7
        // each add a comma and an object whose finishFlag is 0, so only the first day is marked
        // signed.
        for (int i = 1; i <= 7; i++) {
            days.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"name\":\"Day ").append(i)
                    .append("\",\"finishFlag\":").append(i == 1 ? 1 : 0).append("}");
        }
        // lid 42 is the value every sign request is later checked to send back.
        return "{\"lid\":42,\"userSignTaskList\":[" + days + "]}";
    }

    @Test
    public void theSignWindowFromTheWindowListSignsInAndShowsTheReward() {
        // Gson's toJson of a String gives a quoted, escaped JSON string, so the entry's data holds
        // the sign-in list as text, not as a nested object.
        FakeApi.ok("/main/window/list/v2", "[{\"type\":\"SIGN\",\"data\":" + new Gson().toJson(sevenDays()) + "}]");
        FakeApi.ok("/sign/do/v2", "{\"name\":\"100 coins\",\"desc\":\"Come back tomorrow\",\"type\":0}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fm = main.getSupportFragmentManager();
        assertTrue(FakeApi.await(() -> find(fm, NewSignDialog.class) != null));
        DialogFragment signDialog = find(fm, NewSignDialog.class);
        LinearLayout top = signDialog.requireView().findViewById(R.id.ll_top);
        LinearLayout bottom = signDialog.requireView().findViewById(R.id.ll_bottom);
        // The seven days are split over the two rows; the layout test checks how many go in each.
        assertEquals(7, top.getChildCount() + bottom.getChildCount());

        PhoneScreen.touch(signDialog.requireView().findViewById(R.id.sign_tv));
        assertTrue(FakeApi.await(() -> find(fm, NewSignResultDialog.class) != null));
        assertTrue(FakeApi.request("POST /sign/do/v2").contains("\"lid\":42"));
        DialogFragment result = find(fm, NewSignResultDialog.class);
        assertEquals("100 coins", ((TextView) result.requireView().findViewById(R.id.tv_num)).getText().toString());

        // the reward's OK shows a word; a touch on it goes on to the next pop-up, the notice
        TextView ok = result.requireView().findViewById(R.id.tv_ok);
        assertTrue(ok.getText().length() > 0);
        // Checked before the touch, so the notice is known to come from the OK and not to have
        // been showing already.
        assertFalse(ShadowDialog.getLatestDialog() instanceof NoticeDialog);
        PhoneScreen.touch(ok);
        assertTrue(ShadowDialog.getLatestDialog() instanceof NoticeDialog);
    }

    @Test
    public void aSignThatTheServerRefusesGoesOnToTheNextPopUp() {
        FakeApi.ok("/main/window/list/v2", "[{\"type\":\"SIGN\",\"data\":" + new Gson().toJson(sevenDays()) + "}]");
        // A failing reply with an error code and a message makes the server refuse the sign.
        FakeApi.fail("/sign/do/v2", "E_BUSY", "Try again later");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fm = main.getSupportFragmentManager();
        assertTrue(FakeApi.await(() -> find(fm, NewSignDialog.class) != null));
        PhoneScreen.touch(find(fm, NewSignDialog.class).requireView().findViewById(R.id.sign_tv));
        // no reward to show: the chain goes on to the notice
        assertTrue(FakeApi.await(() -> ShadowDialog.getLatestDialog() instanceof NoticeDialog));
        // The refused sign was still sent with lid 42; only its reply failed.
        assertTrue(FakeApi.request("POST /sign/do/v2").contains("\"lid\":42"));
        // No reward dialog was ever added after the refusal.
        assertEquals(null, find(fm, NewSignResultDialog.class));
    }

    @Test
    public void wearingASignedHeadPropStoresTheNewHeadwear() {
        FakeApi.ok("/main/window/list/v2", "[{\"type\":\"SIGN\",\"data\":" + new Gson().toJson(sevenDays()) + "}]");
        // type 4 with awardId 7 is the reward that takes the wear path; the other tests use type 0
        // with no awardId.
        FakeApi.ok("/sign/do/v2", "{\"name\":\"Crown\",\"desc\":\"7 days\",\"type\":4,\"awardId\":7}");
        FakeApi.ok("/headwearRecord/update", "null");
        // The user fetch returns the signed-in UID with the new headwear URL, the value checked on
        // UserManager's user below.
        FakeApi.ok("/user/get", "{\"user\":{\"uid\":" + Session.UID + ",\"headwearUrl\":\"https://img.example/crown.webp\"}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fm = main.getSupportFragmentManager();
        assertTrue(FakeApi.await(() -> find(fm, NewSignDialog.class) != null));
        PhoneScreen.touch(find(fm, NewSignDialog.class).requireView().findViewById(R.id.sign_tv));
        assertTrue(FakeApi.await(() -> find(fm, NewSignResultDialog.class) != null));
        // "wear it": the head prop is put on and the user's new headwear is kept
        PhoneScreen.touch(find(fm, NewSignResultDialog.class).requireView().findViewById(R.id.tv_ok));
        assertTrue(FakeApi.await(() -> "https://img.example/crown.webp".equals(UserManager.getInstance().getUser().getHeadwearUrl())));
        // The update request is only checked to contain 7, the reply's awardId.
        assertTrue(FakeApi.request("POST /headwearRecord/update").contains("7"));
    }

    @Test
    public void theSevenDaysLieInTwoRowsTheSignButtonSignsByATouchAndTheRewardsOkLiesInItsWindowOverASquareSkin() throws Exception {
        // the skin the start-up's switch config brings: the reward's background a 1080x1080 picture
        File square = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sign_alert_bg.png");
        // An all-black 1080 by 1080 RGB PNG is written to the app's cache dir, and its file Uri
        // becomes the skin's alertBgImg.
        ImageIO.write(new BufferedImage(1080, 1080, BufferedImage.TYPE_INT_RGB), "png", square);
        JsonObject skin = new JsonObject();
        // All nine colour keys get the same ARGB value; none of the checks below reads a colour.
        for (String color : new String[] {"themeTextColor", "btnTextColor", "descTextColor", "itemNormalBgColor",
                "itemSelectedBgColor", "itemTimeTextNormalColor", "itemTimeTextSelectedColor", "itemNumTextColor", "itemNumShadowColor"}) {
            skin.addProperty(color, "#FF6C23E4");
        }
        skin.addProperty("alertBgImg", Uri.fromFile(square).toString());
        JsonObject signSkin = new JsonObject();
        signSkin.add("signSkin", skin);
        JsonObject switches = new JsonObject();
        // The sign skin goes in as a JSON string under skinConfig rather than as an object; Gson
        // turns the config into a SwitchConfig, which is saved before MainActivity is built.
        switches.addProperty("skinConfig", signSkin.toString());
        new Gson().fromJson(switches, SwitchConfig.class).save();

        FakeApi.ok("/main/window/list/v2", "[{\"type\":\"SIGN\",\"data\":" + new Gson().toJson(sevenDays()) + "}]");
        FakeApi.ok("/sign/do/v2", "{\"name\":\"100 coins\",\"desc\":\"Come back tomorrow\",\"type\":0}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fm = main.getSupportFragmentManager();
        assertTrue(FakeApi.await(() -> find(fm, NewSignDialog.class) != null));
        View sign = find(fm, NewSignDialog.class).requireView();
        // Laying out the root gives the cells real positions; unlaid views report 0 for top and
        // left, which would make the row checks meaningless.
        PhoneScreen.layOut(sign.getRootView());
        LinearLayout top = sign.findViewById(R.id.ll_top);
        LinearLayout bottom = sign.findViewById(R.id.ll_bottom);
        // Four days above and three below is the expected split of the seven.
        assertEquals(4, top.getChildCount());
        assertEquals(3, bottom.getChildCount());
        for (LinearLayout row : new LinearLayout[] {top, bottom}) { // the cells of a row side by side, each on the screen
            for (int i = 0; i < row.getChildCount(); i++) {
                View cell = row.getChildAt(i);
                assertTrue(PhoneScreen.onScreen(cell));
                // Each cell has the first cell's top and starts at or right of its left
                // neighbour's right edge, so a row neither wraps nor overlaps.
                assertEquals(row.getChildAt(0).getTop(), cell.getTop());
                assertTrue(i == 0 || cell.getLeft() >= row.getChildAt(i - 1).getRight());
            }
        }
        int[] topAt = new int[2];
        int[] bottomAt = new int[2];
        top.getLocationInWindow(topAt);
        bottom.getLocationInWindow(bottomAt);
        // In window coordinates, the second row's top is at least the first row's top plus its
        // height.
        assertTrue(bottomAt[1] >= topAt[1] + top.getHeight()); // the second row under the first
        assertTrue(ScreenTexts.shows(top.getChildAt(0), "Day 1") && ScreenTexts.shows(bottom.getChildAt(2), "Day 7"));

        PhoneScreen.touch(sign.findViewById(R.id.sign_tv));
        assertTrue(FakeApi.await(() -> find(fm, NewSignResultDialog.class) != null));
        assertTrue(FakeApi.request("POST /sign/do/v2").contains("\"lid\":42"));
        DialogFragment result = find(fm, NewSignResultDialog.class);
        ImageView background = result.requireView().findViewById(R.id.iv_bg);
        // the skin's square picture, loaded at the size of the dialog's window (261 x 357.5dp): as tall as the window
        WindowManager.LayoutParams window = result.getDialog().getWindow().getAttributes();
        // The decoded bitmap must stay square like the 1080 by 1080 source and be at least as tall
        // as the dialog window's height.
        assertTrue(FakeApi.await(() -> background.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) background.getDrawable()).getBitmap().getHeight() >= window.height
                && ((BitmapDrawable) background.getDrawable()).getBitmap().getWidth()
                        == ((BitmapDrawable) background.getDrawable()).getBitmap().getHeight()));

        // laid out at its window's size, the reward and its OK lie inside the window
        View decor = result.getDialog().getWindow().getDecorView();
        // The decor is measured with EXACTLY specs at the window's own width and height and laid
        // out from 0,0, so each view's window location can be checked against those bounds.
        decor.measure(View.MeasureSpec.makeMeasureSpec(window.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(window.height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, window.width, window.height);
        for (int id : new int[] {R.id.tv_num, R.id.tv_ok}) {
            View v = result.requireView().findViewById(id);
            int[] at = new int[2];
            v.getLocationInWindow(at);
            // Both the reward text and OK must have a height and lie wholly inside the window on
            // both axes.
            assertTrue(v.getHeight() > 0 && at[1] >= 0 && at[1] + v.getHeight() <= window.height
                    && at[0] >= 0 && at[0] + v.getWidth() <= window.width);
        }
        PhoneScreen.touch(result.requireView().findViewById(R.id.tv_ok));
        assertTrue(ShadowDialog.getLatestDialog() instanceof NoticeDialog);
    }
}
