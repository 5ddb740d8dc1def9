/*
 * Exercises LoginActivity's carrier one-click, WeChat and QQ paths by feeding each the callback
 * its SDK would deliver, then checking the requests sent and the screen started next. A fresh
 * LoginActivity is built for each test. click() performs a click and drains the main looper, so
 * toasts and posted work land before the assertions. opened() polls the activity's next started
 * intent for a given screen class without consuming it. Each test ticks the agreement checkbox
 * before its login button.
 */
package os.imlive.main.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import os.imlive.main.AppTestRunner;
import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.data.model.AuthInfo;
import os.imlive.main.data.model.ThirdPartRegisterInfo;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.login.activity.FillInfoActivity;
import os.imlive.main.ui.login.activity.LoginActivity;
import os.imlive.main.ui.me.setting.activity.ChooseUserActivity;

/** Jobs 3 and 4: one-click (carrier), WeChat and QQ login from the sign-in screen. */
@RunWith(AppTestRunner.class)
public class LoginActivityTest {

    /**
     * The screen under test, rebuilt by setUp for every test.
     */
    private LoginActivity login;

    @Before
    public void setUp() {
        FakeApi.reset();
        login = Robolectric.buildActivity(LoginActivity.class, LoginActivity.newIntent(RuntimeEnvironment.getApplication()))
                .setup().get();
    }

    private void click(int id) {
        login.findViewById(id).performClick();
        // Idling the main looper runs the handlers posted by the click before the caller inspects
        // toasts or intents.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean opened(Class<?> screen) {
        return FakeApi.await(() -> {
            // Peeking leaves the intent queued, so a test can still take it afterwards with
            // getNextStartedActivity.
            Intent next = shadowOf(login).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(screen.getName());
        });
    }

    @Test
    public void oneClickLoginNeedsConsentThenSendsTheCarrierTokenAndOffersTheAccounts() throws Exception {
        // This first tap comes without consent, so the screen answers with the agree-first toast.
        click(R.id.one_click_login);
        assertEquals(login.getString(R.string.login_agree_first), ShadowToast.getTextOfLatestToast());
        click(R.id.agree_check);
        click(R.id.one_click_login);
        // No carrier gateway here: the SDK's error reaches the user and nothing is sent.
        assertEquals("one-click login service unavailable", ShadowToast.getTextOfLatestToast());
        assertNull(FakeApi.request("POST /ptl/click"));

        // The SDK's token callback (never given by the stand-in) hands the tokens to this step.
        FakeApi.ok("/ptl/click/relation/account/list", "{\"list\":[{\"uid\":1,\"name\":\"A\"},{\"uid\":2,\"name\":\"B\"}]}");
        // onOneClickToken is private, so reflection calls it the way the SDK callback would, with
        // the carrier token first and the access token second.
        Method onToken = LoginActivity.class.getDeclaredMethod("onOneClickToken", String.class, String.class);
        onToken.setAccessible(true);
        onToken.invoke(login, "yd-token", "carrier-access");
        assertTrue(opened(ChooseUserActivity.class));
        // The account-list request must carry both values under their own keys, adjacent and in
        // this order in the JSON.
        assertTrue(FakeApi.request("/ptl/click/relation/account/list")
                .contains("\"accessToken\":\"carrier-access\",\"token\":\"yd-token\""));
        Intent chooser = shadowOf(login).getNextStartedActivity();
        // The chooser receives loginWay 0, the carrier token and the two accounts from the reply.
        assertEquals(0, chooser.getIntExtra("loginWay", -1));
        assertEquals("yd-token", chooser.getStringExtra("token"));
        assertEquals(2, ((java.util.List<?>) chooser.getSerializableExtra("accountList")).size());
    }

    @Test
    public void weChatCodeOfANewUserLeadsToRegistration() {
        // F_NEED_REG on both the account lookup and the login leads the screen to FillInfoActivity
        // for registration.
        FakeApi.fail("/ptl/wx/relation/account/list", "F_NEED_REG", "");
        FakeApi.fail("/ptl/login/wx/relation/account", "F_NEED_REG", "");
        click(R.id.agree_check);
        click(R.id.wechat_login);
        // WeChat's auth reply reaches WXEntryActivity.onResp (LoginActivity is one) while the
        // login flag set by the tap is up; it goes on to the login screen as an EventBus event.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "wx-code";
        login.onResp(resp);
        assertTrue(opened(FillInfoActivity.class));
        assertTrue(FakeApi.request("/ptl/wx/relation/account/list").contains("\"code\":\"wx-code\""));
        assertTrue(FakeApi.request("/ptl/login/wx/relation/account").contains("\"code\":\"wx-code\""));
        // Both requests carry the WeChat code, and the login request also carries tid 0.
        assertTrue(FakeApi.request("/ptl/login/wx/relation/account").contains("\"tid\":0"));
    }

    @Test
    public void qqAuthLogsIntoTheOnlyLinkedAccountAndOpensMain() {
        // With a single linked account, uid 55, the screen logs straight into it, sending tid 55,
        // and the OK reply leads to MainActivity rather than to a chooser.
        FakeApi.ok("/ptl/qq/relation/account/list", "{\"list\":[{\"uid\":55,\"name\":\"Q\"}]}");
        FakeApi.ok("/ptl/login/qq/relation/account",
                "{\"token\":\"tk-55\",\"state\":\"OK\",\"fullUser\":{\"user\":{\"uid\":55,\"name\":\"Q\"}}}");
        click(R.id.agree_check);
        click(R.id.qq_login);
        AuthInfo auth = new AuthInfo();
        auth.setToken("qq-access");
        auth.setOpenid("open-1");
        login.onAuthBackActivity(auth, 4);
        assertTrue(opened(MainActivity.class));
        assertTrue(FakeApi.request("/ptl/qq/relation/account/list").contains("\"access_token\":\"qq-access\""));
        String sent = FakeApi.request("/ptl/login/qq/relation/account");
        assertTrue(sent, sent.contains("\"access_token\":\"qq-access\"") && sent.contains("\"tid\":55"));
    }
}
