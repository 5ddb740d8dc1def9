/*
 * Covers the Settings screen: the version check with a success and a failure, rows that open
 * About, Blacklist, Message and Feedback, the logout and clear-cache confirms, the location and
 * floating-window switches, and unblocking on the blacklist. Most tests reach Settings through
 * openSettingsFromTheMeTab, so the screen gets the Intent MainActivity really starts. The tap,
 * confirmWords, wordsOf and asksAboveItsButtons helpers check where a touch leads and what a
 * confirm dialog shows and how it is laid out. Stubs are set before Settings is built because it
 * asks for the version during setup, and answers are polled with FakeApi.await.
 */
package os.imlive.main.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import os.imlive.main.AppTestRunner;
import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.data.repository.UserInfoSharedPreferences;
import os.imlive.main.data.repository.UserRepo;
import os.imlive.main.msg.ScreenTexts;
import os.imlive.main.show.PhoneScreen;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.login.activity.LoginActivity;
import os.imlive.main.ui.me.setting.activity.AboutActivity;
import os.imlive.main.ui.me.setting.activity.BlacklistActivity;
import os.imlive.main.ui.me.setting.activity.FeedbackActivity;
import os.imlive.main.ui.me.setting.activity.MessageActivity;
import os.imlive.main.ui.me.setting.activity.SettingActivity;
import os.imlive.main.ui.widget.SlideSwitch;

/** Job 49: Settings, opened from the Me tab, checks the app version and its rows reach their screens. */
@RunWith(AppTestRunner.class)
public class SettingTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    @Test
    public void openingSettingsShowsTheNewVersionFromTheServer() {
        // update true with version 9.9.9 should put that version in the text and show the
        // new-version badge; force is false.
        FakeApi.ok("/version", "{\"update\":true,\"version\":\"9.9.9\",\"force\":false}");
        // Built without an Intent, since only the version request made during setup matters here.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView version = settings.findViewById(R.id.tvCheckVersion);
        assertTrue(FakeApi.await(() -> "9.9.9".contentEquals(version.getText())));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.iconNew).getVisibility());
    }

    @Test
    public void aFailedVersionCheckShowsTheServersMessage() {
        // The failure carries an error code and a message; only the message is expected in the
        // toast.
        FakeApi.fail("/version", "F_NOT_FOUND", "version service down");
        Robolectric.buildActivity(SettingActivity.class).setup();
        // String.valueOf turns the toast's CharSequence into a String, so equals compares the text
        // and not the type; with no toast it yields "null" and the poll stays false.
        assertTrue(FakeApi.await(() -> "version service down".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
    }

    /** Taps a view and returns the screen it opens (idling lets ButterKnife take the next tap). */
    private static String tap(android.app.Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric hands out each started Intent once, so this sees only what the click just
        // started.
        Intent next = shadowOf(screen).getNextStartedActivity();
        // Null means the click started nothing, which lets a caller assert that no screen opened;
        // otherwise the started screen's class name is returned.
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Opens Settings from the Me tab's gear, as a user does. */
    private static SettingActivity openSettingsFromTheMeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PhoneScreen.mainScreenSettled(); // the start tab chosen, which would switch a tab touched before it back
        // The idle that follows lets work the tab click posted to the main looper run before the
        // Me fragment is looked up.
        main.findViewById(R.id.tvTabMy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The Me page is found by its fragment tag "personal"; a missing fragment here fails with
        // a NullPointerException, not an assertion.
        View me = main.getSupportFragmentManager().findFragmentByTag("personal").getView();
        me.findViewById(R.id.iv_setting).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        // Checking the target class keeps the next line from building SettingActivity from an
        // Intent meant for another screen.
        assertEquals(SettingActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(SettingActivity.class, open).setup().get();
    }

    @Test
    public void aboutShowsTheVersionTheManifestGives() {
        SettingActivity settings = openSettingsFromTheMeTab();
        settings.findViewById(R.id.layoutAboutApp).performClick();
        Intent open = shadowOf(settings).getNextStartedActivity();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, open).setup().get();
        TextView version = about.findViewById(R.id.versionTv);
        // The text is expected to begin with the version name and then build(version code);
        // startsWith allows more text after that, and the failure message shows the actual text.
        assertTrue(version.getText().toString(), version.getText().toString().startsWith("1.0.0 build(1)"));
    }

    @Test
    public void fromTheMeTabSettingsRowsOpenTheirScreensAndLogOutSignsOut() {
        SettingActivity settings = openSettingsFromTheMeTab();

        assertEquals(BlacklistActivity.class.getName(), tap(settings, R.id.tvBlacklist));
        // Settings is still the current screen after the first tap, so a second row can be tapped
        // on it.
        assertEquals(AboutActivity.class.getName(), tap(settings, R.id.layoutAboutApp));
        PhoneScreen.touch(settings.findViewById(R.id.tv_sign_out)); // by touch, where it lies on the screen
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(settings).getNextStartedActivity()); // asks first
        // The words are compared as sets, so their order on screen does not matter; the expected
        // set comes from the exit-login question.
        assertEquals(confirmWords(settings, R.string.is_exit_login), wordsOf(ShadowDialog.getLatestDialog()));
        asksAboveItsButtons(ShadowDialog.getLatestDialog());
        PhoneScreen.touch(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // Confirming opens LoginActivity, removes the stored user so UserRepo loads null, and
        // finishes Settings.
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertNull(new UserRepo().load());
        assertTrue(settings.isFinishing());
    }

    /**
     * Clear cache, touched with a cache to clear, asks its question with its two buttons and nothing more.
     * Its title and question lie above Cancel and Yes, side by side; Cancel keeps the cache, Yes clears it.
     */
    @Test
    public void clearCacheAsksItsQuestionAboveItsTwoButtonsWhichKeepOrClearTheCache() throws java.io.IOException {
        // A 4096-byte file in the app's cache dir gives clear-cache something to delete, and
        // whether it still exists shows which button was pressed.
        java.io.File page = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "page.bin");
        java.nio.file.Files.write(page.toPath(), new byte[4096]);
        SettingActivity settings = openSettingsFromTheMeTab();
        PhoneScreen.touch(settings.findViewById(R.id.layoutClearCache));
        // The latest dialog is the confirm this touch opened.
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertEquals(confirmWords(settings, R.string.sure_to_clear_cache), wordsOf(confirm));
        asksAboveItsButtons(confirm);
        PhoneScreen.touch(confirm.findViewById(R.id.tv_cancel));
        // Cancel must both dismiss the dialog and leave the file in place.
        assertTrue(!confirm.isShowing() && page.exists());
        PhoneScreen.touch(settings.findViewById(R.id.layoutClearCache));
        // The same dialog reference is expected to show again, so the earlier handle is used for
        // the Yes touch.
        assertTrue(confirm.isShowing());
        PhoneScreen.touch(confirm.findViewById(R.id.tv_confirm));
        // Yes dismisses the dialog and deletes page.bin.
        assertTrue(!confirm.isShowing() && !page.exists());
    }

    /** A confirm as a user reads it: the title, then the question, then Cancel and the confirm button side by side. */
    private static void asksAboveItsButtons(android.app.Dialog dialog) {
        View window = dialog.getWindow().getDecorView();
        // Layout gives each view real bounds, which the onScreen, under, getTop, getRight and
        // getLeft checks below read.
        PhoneScreen.layOut(window);
        View title = window.findViewById(R.id.title_tv);
        View question = window.findViewById(R.id.content_tv);
        View cancel = window.findViewById(R.id.tv_cancel);
        View ok = window.findViewById(R.id.tv_confirm);
        // Only the title is checked for being on screen; the question must lie below it.
        assertTrue(PhoneScreen.onScreen(title) && PhoneScreen.under(question, title));
        assertTrue(PhoneScreen.under(cancel, question) && PhoneScreen.under(ok, question));
        // Equal tops put both buttons on one row, and Cancel's right edge at or left of the
        // confirm button's left edge puts Cancel first with no overlap.
        assertTrue(cancel.getTop() == ok.getTop() && cancel.getRight() <= ok.getLeft());
    }

    /** The words Settings' confirm of this question shows: its title, the question and its two buttons (SettingActivity's strings). */
    private static java.util.Set<String> confirmWords(SettingActivity settings, int question) {
        // Four strings, R.string.no, the question, R.string.cancel and R.string.yes; as a set, two
        // equal strings would count once, as they do in the set wordsOf returns.
        return new java.util.HashSet<>(java.util.Arrays.asList(settings.getString(R.string.no), settings.getString(question),
                settings.getString(R.string.cancel), settings.getString(R.string.yes)));
    }

    /** The words a dialog shows, laid out on the phone's screen. */
    private static java.util.Set<String> wordsOf(android.app.Dialog dialog) {
        View window = dialog.getWindow().getDecorView();
        PhoneScreen.layOut(window);
        // The set drops order and repeats, so a word shown twice matches a single expected entry.
        return new java.util.HashSet<>(PhoneScreen.reads(window));
    }

    /**
     * Each of the two switches lies in a row with its word, and a touch on it sends the user's choice:
     * the location switch the privacy setting, the floating window switch its own; each is kept once sent.
     */
    @Test
    public void theLocationAndFloatingWindowSwitchesEachSendTheirChoiceByATouch() {
        // Both endpoints are stubbed before Settings is built; the floating-window update answers
        // true.
        FakeApi.ok("/user/set/privacy", "null");
        FakeApi.ok("/user/info/update/float/window", "true");
        SettingActivity settings = openSettingsFromTheMeTab();
        SlideSwitch location = settings.findViewById(R.id.swtich_location);
        SlideSwitch floating = settings.findViewById(R.id.swtich_btn);
        PhoneScreen.layOut(settings.getWindow().getDecorView());
        // The label is searched for only inside the switch's parent, so it must sit in the same
        // row as its switch.
        assertNotNull(PhoneScreen.shown((View) location.getParent(), settings.getString(R.string.setting_show_location)));
        assertNotNull(PhoneScreen.shown((View) floating.getParent(), settings.getString(R.string.setting_float_window)));
        // Both switches start open, so each touch below turns one off.
        assertTrue(location.isOpen() && floating.isOpen());

        PhoneScreen.touch(location);
        assertTrue(FakeApi.await(() -> FakeApi.request("/user/set/privacy") != null));
        // Turning location off sends showLocation false in the privacy request; the body is the
        // failure message.
        assertTrue(FakeApi.request("/user/set/privacy"), FakeApi.request("/user/set/privacy").contains("\"showLocation\":false"));
        // The read defaults to true, so only a stored false for SHOW_LOCATION passes.
        assertTrue(FakeApi.await(() -> !UserInfoSharedPreferences.getAppInfoBoolean(settings, UserInfoSharedPreferences.SHOW_LOCATION, true)));
        // Only the touched switch changed; the floating switch is still open.
        assertTrue(!location.isOpen() && floating.isOpen());

        PhoneScreen.touch(floating);
        assertTrue(FakeApi.await(() -> FakeApi.request("/user/info/update/float/window") != null));
        // Turning the floating switch off sends close true: the switch being open means the window
        // is not closed.
        assertTrue(FakeApi.request("/user/info/update/float/window"), FakeApi.request("/user/info/update/float/window").contains("\"close\":true"));
        // The read defaults to false, so only a stored true for CLOSE_FLOAT_WINDOW passes.
        assertTrue(FakeApi.await(() -> UserInfoSharedPreferences.getAppInfoBoolean(settings, UserInfoSharedPreferences.CLOSE_FLOAT_WINDOW, false)));
        assertTrue(!floating.isOpen());
    }

    /** The feedback's picture chooser shows Camera and Album readable on its panel, and a touch on Album opens the gallery. */
    @Test
    public void theFeedbacksPictureChooserRowsReadAndATouchOnAlbumOpensTheGallery() {
        SettingActivity settings = openSettingsFromTheMeTab();
        PhoneScreen.touch(settings.findViewById(R.id.idTvFeedBack));
        // The feedback screen is built from the Intent the feedback row started.
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        PhoneScreen.touch(feedback.findViewById(R.id.feedback_img));
        // The latest dialog is the picture chooser that the image touch opened.
        View chooser = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        PhoneScreen.layOut(chooser);
        for (int row : new int[]{R.string.take_photo, R.string.open_photo}) {
            // Each row's text must be found on the laid-out panel and reach at least 3 as
            // PhoneScreen.contrast measures it.
            assertTrue(PhoneScreen.contrast(PhoneScreen.shown(chooser, feedback.getString(row)), null) >= 3);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE); // as the user allowed it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the user reads the rows: the picker ignores an open within 0.6 s of the last (or of the clock's start)
        PhoneScreen.touch(PhoneScreen.shown(chooser, feedback.getString(R.string.open_photo)));
        // The picker opens PictureSelector's supporter activity from the feedback screen.
        assertEquals(PictureSelectorSupporterActivity.class.getName(), shadowOf(feedback).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void messageSwitchesShowTheirFourRowsAndATapSendsTheSwitch() {
        // Stubs give interactMsg 1, liveRemind 0, dailyRecommend 1 and actSub 1.
        FakeApi.ok("/pu/getMsgNoticeSwitch", "{\"interactMsg\":1,\"liveRemind\":0,\"dailyRecommend\":1,\"actSub\":1}");
        FakeApi.ok("/pu/updateMsgNoticeSwitch", "null");
        SettingActivity settings = openSettingsFromTheMeTab();
        settings.findViewById(R.id.openNooMessageNotice).performClick();
        Intent open = shadowOf(settings).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), open.getComponent().getClassName());
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, open).setup().get();
        RecyclerView rows = messages.findViewById(R.id.rv_content);
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(messages.getWindow().getDecorView());
            View first = ScreenTexts.rowShowing(rows, "互动消息");
            // Waiting for the first row's switch to be open, not only for the row, shows that the
            // stubbed values have reached the rows.
            return first != null && ((SlideSwitch) first.findViewById(R.id.btn_switch)).isOpen();
        }));
        for (String title : new String[]{"开播提醒", "每日精选", "活动消息通知"}) {
            assertNotNull(title, ScreenTexts.rowShowing(rows, title));
        }
        // This row's switch starts from liveRemind 0, so the tap turns it on.
        ScreenTexts.rowShowing(rows, "开播提醒").findViewById(R.id.btn_switch).performClick();
        assertTrue(FakeApi.await(() -> FakeApi.request("/pu/updateMsgNoticeSwitch") != null));
        String sent = FakeApi.request("/pu/updateMsgNoticeSwitch");
        // The tap is expected to send status 1 with switch type 2 for this row.
        assertTrue(sent, sent.contains("\"switchStatus\":1") && sent.contains("\"switchType\":2"));
    }

    @Test
    public void theBlacklistShowsItsRowsAndATouchOnARowsButtonUnblocksIt() {
        // Two blocked users, Ann (501) and Bea (502).
        FakeApi.ok("/relation/list/black", "[{\"user\":{\"uid\":501,\"name\":\"Ann\",\"gender\":\"female\"}},"
                + "{\"user\":{\"uid\":502,\"name\":\"Bea\",\"gender\":\"male\"}}]");
        FakeApi.ok("/relation/black", "{}");
        SettingActivity settings = openSettingsFromTheMeTab();
        PhoneScreen.touch(settings.findViewById(R.id.tvBlacklist));
        BlacklistActivity blacklist = Robolectric.buildActivity(BlacklistActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        RecyclerView rows = blacklist.findViewById(R.id.contact_rv);
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(blacklist.getWindow().getDecorView());
            View bea = ScreenTexts.rowShowing(rows, "Bea");
            // Bea's row must also lie on screen, because the touch below goes by screen position.
            return ScreenTexts.rowShowing(rows, "Ann") != null && bea != null && PhoneScreen.onScreen(bea);
        }));
        PhoneScreen.touch(ScreenTexts.rowShowing(rows, "Bea").findViewById(R.id.item_btn));
        assertTrue(FakeApi.await(() -> FakeApi.request("/relation/black") != null));
        String sent = FakeApi.request("/relation/black");
        // onoff false with tid 502 asks to unblock Bea, the touched row.
        assertTrue(sent, sent.contains("\"onoff\":false") && sent.contains("\"tid\":502"));
        // Once the answer is handled the adapter drops Bea's row and holds one row.
        assertTrue(FakeApi.await(() -> rows.getAdapter().getItemCount() == 1));
    }

    /** Two rows' unblock buttons touched one after the other each drop their own row. */
    @Test
    public void twoRowsUnblockedOneAfterTheOtherLeaveTheThirdListed() {
        BlacklistActivity blacklist = openBlacklistOfThree();
        RecyclerView rows = blacklist.findViewById(R.id.contact_rv);
        PhoneScreen.touch(ScreenTexts.rowShowing(rows, "Ann").findViewById(R.id.item_btn));
        PhoneScreen.touch(ScreenTexts.rowShowing(rows, "Bea").findViewById(R.id.item_btn));
        // Both unblock requests are counted and FakeApi.answered() holds before the list is
        // checked.
        assertTrue(FakeApi.await(() -> FakeApi.requestCount("/relation/black") == 2 && FakeApi.answered()));
        PhoneScreen.layOut(blacklist.getWindow().getDecorView());
        // Exactly one row is left, and it must be Cid's.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertNotNull(ScreenTexts.rowShowing(rows, "Cid"));
    }

    /** Bea's unblock button touched just as the answer to Ann's comes in (before her row has left the screen) unblocks Bea. */
    @Test
    public void aRowTouchedAsTheAnswerForTheRowAboveComesUnblocksItsOwnRow() throws InterruptedException {
        BlacklistActivity blacklist = openBlacklistOfThree();
        RecyclerView rows = blacklist.findViewById(R.id.contact_rv);
        PhoneScreen.touch(ScreenTexts.rowShowing(rows, "Ann").findViewById(R.id.item_btn));
        // Ann's answer is in (her call done) but not yet shown: the screen takes it with Bea's touch, before its click
        okhttp3.Dispatcher calls = os.imlive.main.data.http.ServiceFactory.getInstance().getClient().dispatcher();
        // Loops until Ann's request is recorded and no call is running, failing after 10 s; the 5
        // ms sleeps give the call thread time to finish.
        for (long end = System.currentTimeMillis() + 10_000; FakeApi.requestCount("/relation/black") == 0 || calls.runningCallsCount() > 0; ) {
            assertTrue(System.currentTimeMillis() < end);
            Thread.sleep(5);
        }
        // Bea is touched after Ann's call has finished but before the main looper has run Ann's
        // answer.
        PhoneScreen.touch(ScreenTexts.rowShowing(rows, "Bea").findViewById(R.id.item_btn));
        assertTrue(FakeApi.await(() -> FakeApi.requestCount("/relation/black") == 2 && FakeApi.answered()));
        // FakeApi is expected to find a request carrying Bea's tid, 502, so the touch acted on her
        // own row.
        assertNotNull(FakeApi.request("\"tid\":502"));
        PhoneScreen.layOut(blacklist.getWindow().getDecorView());
        assertEquals(1, rows.getAdapter().getItemCount());
        assertNotNull(ScreenTexts.rowShowing(rows, "Cid"));
    }

    /** Me tab → Settings → Blacklist, which lists Ann, Bea and Cid; the server unblocks whoever is asked. */
    private static BlacklistActivity openBlacklistOfThree() {
        // Ann 501, Bea 502 and Cid 503; Cid comes last, so the wait below ends only once the last
        // row shows.
        FakeApi.ok("/relation/list/black", "[{\"user\":{\"uid\":501,\"name\":\"Ann\",\"gender\":\"female\"}},"
                + "{\"user\":{\"uid\":502,\"name\":\"Bea\",\"gender\":\"male\"}},{\"user\":{\"uid\":503,\"name\":\"Cid\",\"gender\":\"male\"}}]");
        // Every unblock request gets the same empty-object answer, whichever uid it names.
        FakeApi.ok("/relation/black", "{}");
        SettingActivity settings = openSettingsFromTheMeTab();
        PhoneScreen.touch(settings.findViewById(R.id.tvBlacklist));
        BlacklistActivity blacklist = Robolectric.buildActivity(BlacklistActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        RecyclerView rows = blacklist.findViewById(R.id.contact_rv);
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(blacklist.getWindow().getDecorView());
            return ScreenTexts.rowShowing(rows, "Cid") != null;
        }));
        return blacklist;
    }
}
