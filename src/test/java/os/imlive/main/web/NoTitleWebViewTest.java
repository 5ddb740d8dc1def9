/*
 * Robolectric tests for the in-app web screens NoTitleWebViewTest drives, mostly
 * NoTitleWebViewActivity and, in one case, WebViewActivity too. Each test builds the screen from
 * its newIntent factory, finds the WebView by R.id.web_view and calls its WebViewClient by hand in
 * place of a tap in the page. Results are read back from the shadows: the next started intent for
 * app and outside links, the last loaded URL for in-page loads, and the result code, result intent
 * and finishing flag for the JS bridge.
 */
package os.imlive.main.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import os.imlive.main.AppTestRunner;
import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.ui.NoTitleWebViewActivity;
import os.imlive.main.ui.WebViewActivity;
import os.imlive.main.ui.js.JsAndroid;
import os.imlive.main.ui.js.JsResponse;
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity;

/** Job 56: an in-app web page loads its URL, routes popolive:// links and answers the page's JS bridge. */
@RunWith(AppTestRunner.class)
public class NoTitleWebViewTest {

    @Before
    public void setUp() {
        // Cleared before each test so fake API state left by one test cannot change the next.
        FakeApi.reset();
        Session.signIn();
    }

    @Test
    public void thePageLoadsRoutesAppLinksAndItsBridgeReturnsTheResult() {
        Intent intent = NoTitleWebViewActivity.newIntent(RuntimeEnvironment.getApplication(), "https://h5.test/act?x=1");
        NoTitleWebViewActivity act = Robolectric.buildActivity(NoTitleWebViewActivity.class, intent).setup().get();
        WebView web = act.findViewById(R.id.web_view);
        ShadowWebView shadowWeb = shadowOf(web);
        // startsWith, not equals: the screen may add text after the given URL and the test still
        // passes.
        assertTrue(shadowWeb.getLastLoadedUrl(), shadowWeb.getLastLoadedUrl().startsWith("https://h5.test/act?x=1"));

        shadowWeb.getWebViewClient().shouldOverrideUrlLoading(web, "popolive://room?unroomid=5");
        // getNextStartedActivity removes the oldest started intent and returns null when none is
        // left, so each call checks exactly one start.
        Intent room = shadowOf(act).getNextStartedActivity();
        assertEquals(LiveVoiceRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(5L, room.getLongExtra(LiveVoiceRoomActivity.UNROOM_ID, 0L));

        // The object registered under the name JsAndroid is fetched and cast, so a bridge of
        // another class there fails the test with a ClassCastException.
        JsAndroid bridge = (JsAndroid) shadowWeb.getJavascriptInterface("JsAndroid");
        // A message whose type is paid must close the screen with RESULT_OK and hand the parsed
        // JsResponse back under the response extra.
        bridge.postMessage("{\"type\":\"paid\"}");
        ShadowActivity shadowAct = shadowOf(act);
        assertEquals(Activity.RESULT_OK, shadowAct.getResultCode());
        assertEquals("paid", ((JsResponse) shadowAct.getResultIntent().getParcelableExtra("response")).getType());
        assertTrue(act.isFinishing());
    }

    @Test
    public void anAppLinkToRoomZeroIsRefusedWithAToastAndOpensNothing() {
        Intent intent = NoTitleWebViewActivity.newIntent(RuntimeEnvironment.getApplication(), "https://h5.test/act");
        NoTitleWebViewActivity act = Robolectric.buildActivity(NoTitleWebViewActivity.class, intent).setup().get();
        WebView web = act.findViewById(R.id.web_view);
        // true means the WebView does not load the link itself; room id 0 must start nothing and
        // only show the toast checked below.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "popolive://room?unroomid=0"));
        assertNull(shadowOf(act).getNextStartedActivity());
        assertEquals("非法房间号:0", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAfterFollowingALinkGoesBackToThePageNotOutOfTheScreen() {
        Intent intent = NoTitleWebViewActivity.newIntent(RuntimeEnvironment.getApplication(), "https://h5.test/act");
        NoTitleWebViewActivity act = Robolectric.buildActivity(NoTitleWebViewActivity.class, intent).setup().get();
        WebView web = act.findViewById(R.id.web_view);
        ShadowWebView shadowWeb = shadowOf(web);
        // The history is built by hand, two entries deep after the in-site link, so back must call
        // goBack once and leave the screen open.
        shadowWeb.pushEntryToHistory("https://h5.test/act");
        shadowWeb.getWebViewClient().shouldOverrideUrlLoading(web, "https://h5.test/rules");
        shadowWeb.pushEntryToHistory("https://h5.test/rules");
        act.onBackPressed();
        assertEquals(1, shadowWeb.getGoBackInvocations());
        assertTrue(!act.isFinishing());
    }

    @Test
    public void aLinkToAnotherSiteOpensOutsideWhileALinkOnThePagesSiteLoadsInThePage() {
        Activity[] pages = {
                Robolectric.buildActivity(NoTitleWebViewActivity.class, NoTitleWebViewActivity.newIntent(RuntimeEnvironment.getApplication(), "https://h5.test/act")).setup().get(),
                Robolectric.buildActivity(WebViewActivity.class, WebViewActivity.newIntent(RuntimeEnvironment.getApplication(), "https://h5.test/act")).setup().get()};
        for (Activity act : pages) {
            WebView web = act.findViewById(R.id.web_view);
            ShadowWebView shadowWeb = shadowOf(web);
            // other.test differs from the start host, so the link must leave the app as an
            // ACTION_VIEW intent while the WebView stays on its start page.
            shadowWeb.getWebViewClient().shouldOverrideUrlLoading(web, "https://other.test/page");
            Intent out = shadowOf(act).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, out.getAction());
            assertEquals("https://other.test/page", out.getDataString());
            assertTrue(shadowWeb.getLastLoadedUrl(), shadowWeb.getLastLoadedUrl().startsWith("https://h5.test/act"));

            // Same host as the start page: it loads in the WebView at the exact URL, and the null
            // check below also shows the outside link started only one intent.
            shadowWeb.getWebViewClient().shouldOverrideUrlLoading(web, "https://h5.test/rules");
            assertEquals("https://h5.test/rules", shadowWeb.getLastLoadedUrl());
            assertNull(shadowOf(act).getNextStartedActivity());
        }
    }

    @Test
    public void aPayLinkWithoutAChannelOpensThePaymentPage() {
        Intent intent = NoTitleWebViewActivity.newIntent(RuntimeEnvironment.getApplication(), "https://h5.test/act");
        NoTitleWebViewActivity act = Robolectric.buildActivity(NoTitleWebViewActivity.class, intent).setup().get();
        WebView web = act.findViewById(R.id.web_view);
        // A gopay link with no channel parameter must reopen NoTitleWebViewActivity with the
        // boolean payment extra set.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "popolive://gopay?url=https://pay.test/order");
        Intent pay = shadowOf(act).getNextStartedActivity();
        assertEquals(NoTitleWebViewActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getBooleanExtra("payment", false));

        // The payment page goes on to its provider's other sites in the same page.
        NoTitleWebViewActivity payPage = Robolectric.buildActivity(NoTitleWebViewActivity.class, pay).setup().get();
        WebView payWeb = payPage.findViewById(R.id.web_view);
        // The payment screen is built from the very intent the link produced; there, a host other
        // than the first page's loads in place and starts nothing.
        shadowOf(payWeb).getWebViewClient().shouldOverrideUrlLoading(payWeb, "https://bank.test/confirm");
        assertEquals("https://bank.test/confirm", shadowOf(payWeb).getLastLoadedUrl());
        assertNull(shadowOf(payPage).getNextStartedActivity());
    }
}
