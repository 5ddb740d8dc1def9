/*
 * Edits the signed-in user's profile through UserInfoEditActivity and its pickers and sub-editors,
 * and checks both what the screen shows and what is sent to the server. The nickname test starts
 * the edit screen directly. The other tests reach it from the Me tab of MainActivity, then open
 * the next started activity by hand. Sub-editors are built from the intent the edit screen
 * started, and their result is handed back explicitly. Wheel pickers are laid out before
 * dragOneRowUp, because that helper reads the wheel's height.
 */
package os.imlive.main.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import os.imlive.main.AppTestRunner;
import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.data.model.UserInfo;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.msg.ScreenTexts;
import os.imlive.main.show.PhoneScreen;
import os.imlive.main.ui.base.LayerActivity;
import os.imlive.main.ui.me.info.fragment.UserTagFragment;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.me.info.activity.EditNameBioActivity;
import os.imlive.main.ui.me.info.activity.EditPersonalSignActivity;
import os.imlive.main.ui.me.info.activity.UserInfoEditActivity;
import os.imlive.main.ui.widget.dialog.DatePickDialog;
import os.imlive.main.ui.widget.pickerview.view.WheelView;
import os.imlive.main.util.DateUtil;

/** Job 46: editing my nickname goes through the name editor, sends it to /user/set and stores the reply. */
@RunWith(AppTestRunner.class)
public class UserInfoEditTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    @Test
    public void newNicknameIsSentShownAndSaved() {
        // The same JSON feeds the start intent and, with the name swapped, the /user/set reply, so
        // the final stored name can only have come from the reply.
        String me = "{\"user\":{\"uid\":" + Session.UID + ",\"name\":\"Tester\"},\"detail\":{\"bio\":\"old\"},\"privacy\":{}}";
        FakeApi.ok("/user/set", me.replace("Tester", "Neo"));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), UserInfoEditActivity.class)
                .putExtra("userInfo", new Gson().fromJson(me, UserInfo.class));
        UserInfoEditActivity edit = Robolectric.buildActivity(UserInfoEditActivity.class, start).setup().get();
        assertEquals("Tester", ((TextView) edit.findViewById(R.id.name_tv)).getText().toString());

        edit.findViewById(R.id.name_rl).performClick();
        // The name row starts the editor for a result; that recorded intent is used both to build
        // the editor and, later, to match the result to its request.
        ShadowActivity.IntentForResult toEditor = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(EditNameBioActivity.class.getName(), toEditor.intent.getComponent().getClassName());
        EditNameBioActivity editor = Robolectric.buildActivity(EditNameBioActivity.class, toEditor.intent).setup().get();
        // The editor opens with the current name, which is carried in the start intent's extras.
        assertEquals("Tester", ((EditText) editor.findViewById(R.id.content_et)).getText().toString());
        ((EditText) editor.findViewById(R.id.content_et)).setText("Neo");
        editor.findViewById(R.id.done_tv).performClick();
        // The done button must finish with RESULT_OK before that result is passed back.
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // Robolectric does not deliver results by itself; without receiveResult the edit screen's
        // result handler never runs and /user/set is never sent.
        shadowOf(edit).receiveResult(toEditor.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());

        // The request goes out asynchronously, so the test waits for it before reading it.
        assertTrue(FakeApi.await(() -> FakeApi.request("/user/set") != null));
        assertTrue(FakeApi.request("/user/set"), FakeApi.request("/user/set").contains("\"name\":\"Neo\""));
        // The name view updates only after the reply is handled, so this is polled as well.
        assertTrue(FakeApi.await(() -> "Neo".contentEquals(((TextView) edit.findViewById(R.id.name_tv)).getText())));
        assertEquals("Neo", UserManager.getInstance().getUser().getName());
    }

    @Test
    public void hometownPickedFromTheCityWheelsIsShownAndSent() {
        FakeApi.ok("/user/get", "{\"user\":{\"uid\":" + Session.UID + ",\"name\":\"Tester\"},\"detail\":{},\"privacy\":{}}");
        FakeApi.ok("/user/set", "{\"user\":{\"uid\":" + Session.UID + ",\"name\":\"Tester\"},\"detail\":{},\"privacy\":{}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PhoneScreen.mainScreenSettled(); // the start tab chosen, which would switch a tab touched before it back
        main.findViewById(R.id.tvTabMy).performClick();
        // Running the main looper lets the tab switch commit, so the "personal" fragment and its
        // view exist on the next line.
        shadowOf(Looper.getMainLooper()).idle();
        View me = main.getSupportFragmentManager().findFragmentByTag("personal").getView();
        // Edit info is used only after the profile has loaded, shown by the nickname on screen.
        assertTrue(FakeApi.await(() -> FakeApi.request("/user/get") != null && "Tester".contentEquals(((TextView) me.findViewById(R.id.nick_name)).getText())));
        me.findViewById(R.id.ll_edit_info).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        UserInfoEditActivity edit = Robolectric.buildActivity(UserInfoEditActivity.class, open).setup().get();

        edit.findViewById(R.id.hometown_rl).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The dialog posts part of its setup; 100 ms of looper time lets that work run before the
        // wheels are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Layout gives the wheels their height, which dragOneRowUp divides into rows.
        PhoneScreen.layOut(dialog);
        WheelView provinces = dialog.findViewById(R.id.start_v);
        WheelView cities = dialog.findViewById(R.id.end_v);
        dragOneRowUp(provinces);
        // Moving the province wheel one row also resets the city wheel to the first city of the
        // new province, which is why both are checked.
        assertEquals("广东", provinces.getTextItem(provinces.getCurrentItem()));
        assertEquals("广州", cities.getTextItem(cities.getCurrentItem()));
        dialog.findViewById(R.id.date_selected_determine).performClick();

        // The shown hometown is the province and city joined with no separator.
        assertEquals("广东广州", ((TextView) edit.findViewById(R.id.mHometownTv)).getText().toString());
        assertTrue(FakeApi.await(() -> FakeApi.request("/user/set") != null));
        String sent = FakeApi.request("/user/set");
        // The request sends the two parts in separate fields, not the joined text.
        assertTrue(sent, sent.contains("\"homeProvince\":\"广东\"") && sent.contains("\"homeCity\":\"广州\""));
    }

    /** From the Me tab's edit info, the birthday row opens the date picker; a year moved on its wheel and 确定 show and send it. */
    @Test
    public void aBirthdayChosenInThePickerIsShownAndSent() {
        // The birthday is sent as epoch millis from DateUtil, the same conversion later used to
        // build the expected value.
        String me = "{\"user\":{\"uid\":" + Session.UID + ",\"name\":\"Tester\"},\"detail\":{},\"privacy\":{\"birthday\":"
                + DateUtil.dateStringtoLong("1998-07-15") + "}}";
        FakeApi.ok("/user/get", me);
        FakeApi.ok("/user/set", me);
        // The clock is set before the picker opens, because the picker's year range is measured
        // from the current time.
        SystemClock.setCurrentTimeMillis(DateUtil.dateStringtoLong("2026-06-01")); // the picker offers years up to now - 18
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PhoneScreen.mainScreenSettled();
        PhoneScreen.touch(main.findViewById(R.id.tvTabMy));
        View mine = main.getSupportFragmentManager().findFragmentByTag("personal").getView();
        assertTrue(FakeApi.await(() -> "Tester".contentEquals(((TextView) mine.findViewById(R.id.nick_name)).getText())));
        PhoneScreen.touch(mine.findViewById(R.id.ll_edit_info));
        UserInfoEditActivity edit = Robolectric.buildActivity(UserInfoEditActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The edit screen first shows the stored birthday in zero-padded form.
        assertEquals("1998-07-15", ((TextView) edit.findViewById(R.id.birthday_tv)).getText().toString());

        PhoneScreen.touch(edit.findViewById(R.id.birthday_rl));
        Dialog picker = ShadowDialog.getLatestDialog();
        // The latest dialog must be the date picker, and it must be open, before its wheels are
        // used.
        assertTrue(picker instanceof DatePickDialog && picker.isShowing());
        View dialog = picker.getWindow().getDecorView();
        PhoneScreen.layOut(dialog);
        WheelView years = dialog.findViewById(R.id.year);
        // One row up moves the year wheel to the next year; month and day are kept.
        dragOneRowUp(years);
        PhoneScreen.touch(dialog.findViewById(R.id.sure_tv));

        // Confirming closes the picker.
        assertFalse(picker.isShowing());
        assertTrue(FakeApi.await(() -> FakeApi.request("/user/set") != null));
        String sent = FakeApi.request("/user/set");
        // The expected millis come from the same DateUtil call, so the check holds in any time
        // zone the conversion uses.
        assertTrue(sent, sent.contains("\"birthday\":" + DateUtil.dateStringtoLong("1999-07-15")));
        // After picking, the screen shows the date without zero padding, unlike the stored value
        // shown on opening.
        assertEquals("1999-7-15", ((TextView) edit.findViewById(R.id.birthday_tv)).getText().toString());
    }

    /** From the Me tab's edit info, the tags dialog lists my two tags; a tag's remove mark drops it and 确定 sends the rest. */
    @Test
    public void aTagsRemoveMarkDropsItAndConfirmSendsTheRest() throws Exception {
        FakeApi.ok("/user/get", "{\"user\":{\"uid\":" + Session.UID + ",\"name\":\"Tester\"},\"detail\":{},\"privacy\":{}}");
        // The two tags differ only in id and name, so the sent id list shows exactly which one was
        // kept.
        String music = "{\"tagId\":11,\"tagName\":\"Music\",\"bgColor\":\"#FEF2F0\"}";
        String books = "{\"tagId\":12,\"tagName\":\"Books\",\"bgColor\":\"#FEF2F0\"}";
        // Both tags are listed as mine and also as options under one category, with up to 5 tags
        // allowed.
        FakeApi.ok("/user/info/tag/config", "{\"maxTagAmount\":5,\"myTagMetaInfos\":[" + music + "," + books + "],\"classifyInfos\":[{\"bgColor\":\"#FEF2F0\","
                + "\"classifyId\":1,\"classifyName\":\"Hobby\",\"multipleField\":true,\"requiredField\":false,\"tagMetaInfos\":[" + music + "," + books + "]}]}");
        FakeApi.ok("/user/info/tag/update", "true");
        MainActivity main = UserInfoTest.openMeTab();
        View mine = main.getSupportFragmentManager().findFragmentByTag("personal").getView();
        assertTrue(FakeApi.await(() -> "Tester".contentEquals(((TextView) mine.findViewById(R.id.nick_name)).getText())));
        PhoneScreen.touch(mine.findViewById(R.id.ll_edit_info));
        UserInfoEditActivity edit = Robolectric.buildActivity(UserInfoEditActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The activity is built by hand, and before the tap its content is scrolled so the tags
        // row is on screen.
        PhoneScreen.drag(edit.getWindow().getDecorView(), 540, 1500, 900); // the tags row lies below the photo grid's add cell

        LayerActivity layer = PhoneScreen.touchOpeningLayer(edit, edit.findViewById(R.id.tag_rl));
        View dialog = layer.getWindow().getDecorView();
        // A one-element array holds the list found inside the lambda, because a lambda cannot
        // assign a local variable.
        RecyclerView[] tags = new RecyclerView[1];
        // Each poll searches the layer's fragments again, since UserTagFragment and its view may
        // appear later; it also lays out the dialog so that rows bind.
        assertTrue(FakeApi.await(() -> {
            for (Fragment f : layer.getSupportFragmentManager().getFragments()) {
                if (f instanceof UserTagFragment && f.getView() != null) tags[0] = f.getView().findViewById(R.id.rv_my_tag);
            }
            PhoneScreen.layOut(dialog);
            return tags[0] != null && ScreenTexts.rowShowing(tags[0], "Music") != null && ScreenTexts.rowShowing(tags[0], "Books") != null;
        }));
        // Touching the Music row's checkbox removes that tag from my list.
        PhoneScreen.touch(ScreenTexts.rowShowing(tags[0], "Music").findViewById(R.id.checkBox));
        PhoneScreen.layOut(dialog);
        // After a fresh layout the Music row must be gone and the Books row must remain.
        assertTrue(ScreenTexts.rowShowing(tags[0], "Music") == null && ScreenTexts.rowShowing(tags[0], "Books") != null);

        PhoneScreen.touch(dialog.findViewById(R.id.tv_confirm));
        assertTrue(FakeApi.await(() -> FakeApi.request("/user/info/tag/update") != null));
        String sent = FakeApi.request("/user/info/tag/update");
        // Only Books' id 12 is sent; Music's 11 is dropped.
        assertTrue(sent, sent.contains("\"tagMetaIds\":[12]"));
    }

    /** Me → edit info → gender: the picker shows its wheel; the second row dragged up and 确定 send that gender. */
    @Test
    public void aGenderChosenOnTheWheelIsSent() {
        String me = "{\"user\":{\"uid\":" + Session.UID + ",\"name\":\"Tester\"},\"detail\":{},\"privacy\":{}}";
        FakeApi.ok("/user/get", me);
        FakeApi.ok("/user/set", me);
        MainActivity main = UserInfoTest.openMeTab();
        View mine = main.getSupportFragmentManager().findFragmentByTag("personal").getView();
        assertTrue(FakeApi.await(() -> "Tester".contentEquals(((TextView) mine.findViewById(R.id.nick_name)).getText())));
        PhoneScreen.touch(mine.findViewById(R.id.ll_edit_info));
        UserInfoEditActivity edit = Robolectric.buildActivity(UserInfoEditActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        PhoneScreen.touch(edit.findViewById(R.id.gender_rl));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        PhoneScreen.layOut(dialog);
        WheelView genders = dialog.findViewById(R.id.wheel);
        // A wheel that is not on screen could not take the drag, so its visibility is checked
        // first.
        assertTrue(PhoneScreen.onScreen(genders));
        dragOneRowUp(genders);
        // One row up from the first gender lands on the second row, read here as 女.
        assertEquals("女", genders.getTextItem(genders.getCurrentItem()));
        PhoneScreen.touch(dialog.findViewById(R.id.sureTv));
        assertTrue(FakeApi.await(() -> FakeApi.request("/user/set") != null));
        // The gender is sent as the app's localized R.string.woman text, not as a code.
        assertTrue(FakeApi.request("/user/set"), FakeApi.request("/user/set").contains("\"gender\":\"" + edit.getString(R.string.woman) + "\""));
    }

    /** Me → edit info with no photo yet: the grid holds the add cell, whose touch offers the album. */
    @Test
    public void withNoPhotoTheGridsAddCellOffersTheAlbum() {
        // An empty covers list means the photo grid has no photos.
        FakeApi.ok("/user/get", "{\"user\":{\"uid\":" + Session.UID + ",\"name\":\"Tester\"},\"detail\":{\"covers\":[]},\"privacy\":{}}");
        MainActivity main = UserInfoTest.openMeTab();
        View mine = main.getSupportFragmentManager().findFragmentByTag("personal").getView();
        assertTrue(FakeApi.await(() -> "Tester".contentEquals(((TextView) mine.findViewById(R.id.nick_name)).getText())));
        PhoneScreen.touch(mine.findViewById(R.id.ll_edit_info));
        UserInfoEditActivity edit = Robolectric.buildActivity(UserInfoEditActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView photos = edit.findViewById(R.id.rv);
        PhoneScreen.layOut(edit.getWindow().getDecorView());
        // With no photos the grid holds exactly one cell, the add cell.
        assertEquals(1, photos.getAdapter().getItemCount());
        PhoneScreen.touch(photos.getChildAt(0));
        View choices = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        PhoneScreen.layOut(choices);
        // The options dialog is checked only for the album choice.
        assertTrue(PhoneScreen.reads(choices).contains(edit.getString(R.string.Album)));
    }

    /** Me → edit info → bio: a new line typed inside a five-line bio is refused, and the bio stays whole. */
    @Test
    public void aSixthLineTypedInsideTheBioIsRefusedAndTheBioStaysWhole() {
        // The bio arrives with five lines, separated by \n.
        FakeApi.ok("/user/get", "{\"user\":{\"uid\":" + Session.UID + ",\"name\":\"Tester\"},\"detail\":{\"bio\":\"a\\nb\\nc\\nd\\ne\"},\"privacy\":{}}");
        MainActivity main = UserInfoTest.openMeTab();
        View mine = main.getSupportFragmentManager().findFragmentByTag("personal").getView();
        assertTrue(FakeApi.await(() -> "Tester".contentEquals(((TextView) mine.findViewById(R.id.nick_name)).getText())));
        PhoneScreen.touch(mine.findViewById(R.id.ll_edit_info));
        UserInfoEditActivity edit = Robolectric.buildActivity(UserInfoEditActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        PhoneScreen.touch(edit.findViewById(R.id.bio_rl));
        // The bio row starts its editor for a result, and that intent builds the editor.
        Activity bio = Robolectric.buildActivity(EditPersonalSignActivity.class, shadowOf(edit).getNextStartedActivityForResult().intent).setup().get();
        EditText field = bio.findViewById(R.id.content_et);
        PhoneScreen.layOut(bio.getWindow().getDecorView());
        // In "a\nb\nc\nd\ne", index 3 falls right after "b". Inserting there would give
        // "a\nb\n\nc\nd\ne", which has six lines.
        field.getText().insert(3, "\n"); // the keyboard's enter after "b"
        // The text is unchanged, so the sixth line was refused rather than trimmed off afterwards.
        assertEquals("a\nb\nc\nd\ne", field.getText().toString());
    }

    /** A finger drags the wheel's next row up to its middle (the wheel shows five rows). */
    public static void dragOneRowUp(View wheel) {
        // If the wheel is not laid out, its height is 0, so every point is y=0 and nothing moves;
        // callers must lay out first. Example: a height of 500 gives row = 100.
        int row = wheel.getHeight() / 5;
        long t = SystemClock.uptimeMillis();
        // With row = 100, the finger goes down at y=300, the lower edge of the middle row.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 3 * row, 0));
        // It then moves up by exactly one row, to y=200. The timestamps a second apart make the
        // drag slow.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 100, 2 * row, 0));
        // The finger lifts where the move ended, so the gesture covers exactly one row.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 100, 2 * row, 0));
    }
}
