/*
 * Walks a new user's sign-up screens in order. FillInfoActivity fetches a random nickname and
 * collects gender and birthday. Its start button either goes on to InvitationCodeActivity, which
 * registers, or, for an account lacking info, saves the profile with /user/set.
 * RecommendFollowActivity then follows the suggested anchors and opens MainActivity. Each screen
 * is built from the intent the previous one started, and each hand-off is checked by component
 * class; before the birthday picker opens, the clock is pinned so the picker's default date is
 * known.
 */
package os.imlive.main.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import os.imlive.main.AppTestRunner;
import os.imlive.main.FakeApi;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.ThirdPartRegisterInfo;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.data.repository.UserRepo;
import os.imlive.main.show.PhoneScreen;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.login.activity.PhoneSMSLoginActivity;
import os.imlive.main.ui.widget.dialog.DatePickDialog;
import os.imlive.main.util.DateUtil;
import os.imlive.main.ui.login.activity.FillInfoActivity;
import os.imlive.main.ui.login.activity.InvitationCodeActivity;
import os.imlive.main.ui.login.activity.RecommendFollowActivity;

/** Job 5: a new user fills the profile, enters an invite code to register, then follows recommended anchors. */
@RunWith(AppTestRunner.class)
public class NewUserRegistrationTest {

    /**
     * Two anchors, uids 501 and 502, shared by the tests that reach the recommend screen.
     */
    private static final String ANCHORS = "[{\"user\":{\"uid\":501,\"name\":\"Anchor A\"}},{\"user\":{\"uid\":502,\"name\":\"Anchor B\"}}]";

    @Before
    public void setUp() {
        // Clears canned replies and recorded requests from earlier tests.
        FakeApi.reset();
        FloatingApplication.getInstance().init(); // start-up after consent, as before any login
    }

    @Test
    public void fillProfileAsksForARandomNicknameAndShowsIt() {
        FakeApi.ok("/tour/random/nickName", "{\"name\":\"Lucky Star\"}");
        ThirdPartRegisterInfo info = new ThirdPartRegisterInfo();
        info.setRegisterToken("reg-1");
        FillInfoActivity fill = Robolectric.buildActivity(FillInfoActivity.class,
                FillInfoActivity.newIntent(RuntimeEnvironment.getApplication(), info)).setup().get();
        TextView nick = fill.findViewById(R.id.nick_et);
        assertTrue(FakeApi.await(() -> "Lucky Star".contentEquals(nick.getText())));
        assertTrue(FakeApi.request("/tour/random/nickName").contains("male"));
        fill.findViewById(R.id.female_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take clicks again (next tests)
        assertTrue(fill.findViewById(R.id.female_tv).isSelected());
    }

    @Test
    public void theStartButtonTakesTheChosenGenderAndNicknameToTheInviteCodeWhichRegisters() {
        FakeApi.ok("/tour/random/nickName", "{\"name\":\"Newbie\"}");
        // The register reply carries the token tk-900, which the test later expects UserRepo to
        // have stored.
        FakeApi.ok("/tour/register", "{\"token\":\"tk-900\",\"fullUser\":{\"user\":{\"uid\":900,\"name\":\"Newbie\"}},\"messaging\":{}}");
        FakeApi.ok("/main/recommend/user/register", ANCHORS);
        ThirdPartRegisterInfo info = new ThirdPartRegisterInfo();
        info.setRegisterToken("reg-1");
        FillInfoActivity fill = Robolectric.buildActivity(FillInfoActivity.class,
                FillInfoActivity.newIntent(RuntimeEnvironment.getApplication(), info)).setup().get();
        TextView nick = fill.findViewById(R.id.nick_et);
        assertTrue(FakeApi.await(() -> "Newbie".contentEquals(nick.getText())));
        fill.findViewById(R.id.female_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The start button does not register by itself; it starts the invite-code screen, which
        // later sends the chosen gender and nickname.
        fill.findViewById(R.id.sure_start_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(fill).getNextStartedActivity();
        assertEquals(InvitationCodeActivity.class.getName(), next.getComponent().getClassName());

        InvitationCodeActivity screen = Robolectric.buildActivity(InvitationCodeActivity.class, next).setup().get();
        // Done stays disabled until a code is typed.
        assertTrue(!screen.findViewById(R.id.tv_done).isEnabled());
        PhoneScreen.layOut(screen.getWindow().getDecorView()); // the field says what goes in it
        assertEquals(List.of("请输入推荐人的暗号", "Done"), PhoneScreen.reads(screen.getWindow().getDecorView()));
        ((EditText) screen.findViewById(R.id.tv_invitation_code)).setText(" AB12 ");
        // Typing a code enables Done. The code " AB12 " carries spaces, so the request check below
        // shows they are trimmed before sending.
        assertTrue(screen.findViewById(R.id.tv_done).isEnabled());
        screen.findViewById(R.id.tv_done).performClick();
        assertTrue(FakeApi.await(() -> {
            Intent after = shadowOf(screen).peekNextStartedActivity();
            return after != null && after.getComponent().getClassName().equals(RecommendFollowActivity.class.getName());
        }));
        String register = FakeApi.request("/tour/register");
        // All four fields must arrive in one request, proving the fill screen's choices and
        // register token were carried across both screens.
        assertTrue(register, register.contains("\"channelInviteCode\":\"AB12\"") && register.contains("\"name\":\"Newbie\"")
                && register.contains("\"gender\":\"female\"") && register.contains("\"registerToken\":\"reg-1\""));
        // The token from the register reply is what the local store now holds.
        assertEquals("tk-900", new UserRepo().load().getToken());
    }

    @Test
    public void anAccountLackingInfoSendsTheChosenGenderNicknameAndBirthdayFromTheStartButton() {
        // The account exists, but its login reply says LACK_INFO, so the start button saves the
        // profile through /user/set instead of registering.
        FakeApi.ok("/ptl/relation/account/list", "{\"list\":[{\"uid\":777,\"name\":\"Newbie\"}]}");
        FakeApi.ok("/ptl/login/relation/account", "{\"token\":\"tk-777\",\"state\":\"LACK_INFO\",\"name\":\"Newbie\"}");
        FakeApi.ok("/user/set", "{}");
        FillInfoActivity fill = fillInfoFromPhoneLogin("13800001111");
        PhoneScreen.touch(fill.findViewById(R.id.female_tv));
        // With the clock at 2026-06-01, the newest year offered is 2026 - 18 = 2008.
        SystemClock.setCurrentTimeMillis(DateUtil.dateStringtoLong("2026-06-01")); // the picker offers years up to now - 18
        TextView birthday = fill.findViewById(R.id.birthday_tv);
        PhoneScreen.touch(birthday); // the picker opens at 2002-01-01
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof DatePickDialog && picker.isShowing());
        // A key-down and a key-up reach the picker as one full back press.
        picker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)); // closed with back: its date stays
        picker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(picker.isShowing());
        PhoneScreen.touch(fill.findViewById(R.id.sure_start_tv));
        assertTrue(FakeApi.await(() -> FakeApi.request("/user/set") != null));
        String set = FakeApi.request("/user/set");
        // The birthday is sent as the millisecond value DateUtil gives for 2002-01-01, the date
        // the picker held when it closed.
        assertTrue(set, set.contains("\"name\":\"Newbie\"") && set.contains("\"gender\":\"female\"")
                && set.contains("\"birthday\":" + DateUtil.dateStringtoLong("2002-01-01")));
    }

    @Test
    public void aNewUsersConfirmedBirthdayGoesWithTheRegistration() {
        // F_NEED_REG on both phone-login calls makes the SMS login treat the number as a new user.
        FakeApi.fail("/ptl/relation/account/list", "F_NEED_REG", "");
        FakeApi.fail("/ptl/login/relation/account", "F_NEED_REG", "");
        FakeApi.ok("/tour/register", "{\"token\":\"tk-900\",\"fullUser\":{\"user\":{\"uid\":900,\"name\":\"Newbie\"}},\"messaging\":{}}");
        FillInfoActivity fill = fillInfoFromPhoneLogin("13800002222");
        SystemClock.setCurrentTimeMillis(DateUtil.dateStringtoLong("2026-06-01")); // the picker offers years up to now - 18
        PhoneScreen.touch(fill.findViewById(R.id.birthday_tv)); // the picker opens at 2002-01-01
        Dialog picker = ShadowDialog.getLatestDialog();
        // Here the date is confirmed with the picker's sure button rather than with back, and
        // 2002-01-01 must still reach the registration.
        PhoneScreen.touch(picker.findViewById(R.id.sure_tv));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(picker.isShowing());
        PhoneScreen.touch(fill.findViewById(R.id.sure_start_tv));
        Intent next = shadowOf(fill).getNextStartedActivity();
        assertEquals(InvitationCodeActivity.class.getName(), next.getComponent().getClassName());
        InvitationCodeActivity screen = Robolectric.buildActivity(InvitationCodeActivity.class, next).setup().get();
        ((EditText) screen.findViewById(R.id.tv_invitation_code)).setText("AB12");
        PhoneScreen.touch(screen.findViewById(R.id.tv_done));
        assertTrue(FakeApi.await(() -> FakeApi.request("/tour/register") != null));
        String register = FakeApi.request("/tour/register");
        assertTrue(register, register.contains("\"birthday\":" + DateUtil.dateStringtoLong("2002-01-01")));
    }

    @Test
    public void recommendedAnchorsAreShownAndFollowedAllAtOnce() {
        FakeApi.ok("/main/recommend/user/register", ANCHORS);
        FakeApi.ok("/main/recommend/user/register/jump", "{\"url\":\"popolive://welcome\"}");
        RecommendFollowActivity screen = Robolectric.buildActivity(RecommendFollowActivity.class).setup().get();
        RecyclerView rv = screen.findViewById(R.id.rv);
        // Waits for both the two rows and the jump request, so neither arrives after the
        // assertions below.
        assertTrue(FakeApi.await(() -> rv.getAdapter().getItemCount() == 2 && FakeApi.request("/register/jump") != null));
        // Measured and laid out by hand at 1080x1920 so the RecyclerView creates its row views;
        // without this, getChildAt(0) has nothing to return.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        assertEquals("Anchor A", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_nick)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        followAllButton(screen.findViewById(android.R.id.content), rv).performClick(); // rows have a tv_follow too
        Intent main = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(FakeApi.await(() -> FakeApi.request("/relation/follow/multi") != null));
        String follow = FakeApi.request("/relation/follow/multi");
        // Either order is accepted, because the test does not pin the order of ids in the single
        // follow request.
        assertTrue(follow, follow.contains("\"tids\":[501,502]") || follow.contains("\"tids\":[502,501]"));
    }

    /** Signed out, a phone login with this number opens the fill-info screen, its random nickname Newbie in. */
    private static FillInfoActivity fillInfoFromPhoneLogin(String phone) {
        new UserRepo().deleteAll(); // signed out: the main screen sends the user to the login
        // Clears the in-memory user as well as the stored ones.
        UserManager.getInstance().setUser(null);
        FakeApi.ok("/tour/random/nickName", "{\"name\":\"Newbie\"}");
        PhoneSMSLoginActivity login = PhoneSmsLoginTest.openPhoneLogin();
        ((EditText) login.findViewById(R.id.phone_et)).setText(phone);
        ((EditText) login.findViewById(R.id.sms_code_edt)).setText("4321");
        PhoneScreen.touch(login.findViewById(R.id.login_tv));
        // Waits for the login to start the next screen, then takes that intent off the queue.
        assertTrue(FakeApi.await(() -> shadowOf(login).peekNextStartedActivity() != null));
        Intent toFill = shadowOf(login).getNextStartedActivity();
        assertEquals(FillInfoActivity.class.getName(), toFill.getComponent().getClassName());
        FillInfoActivity fill = Robolectric.buildActivity(FillInfoActivity.class, toFill).setup().get();
        TextView nick = fill.findViewById(R.id.nick_et);
        assertTrue(FakeApi.await(() -> "Newbie".contentEquals(nick.getText())));
        return fill;
    }

    /** The screen's own "follow all" button: the @id/tv_follow outside the list rows. */
    private static View followAllButton(View v, RecyclerView rows) {
        // Depth-first from the given root; a match on the view itself returns at once.
        if (v.getId() == R.id.tv_follow) {
            return v;
        }
        // The rows list is never entered, so a row's own tv_follow is never returned. Only the
        // first tv_follow outside the list is found, and null comes back if there is none.
        if (v instanceof ViewGroup && v != rows) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = followAllButton(((ViewGroup) v).getChildAt(i), rows);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
