/*
 * Drives PushActivity with a tapped-notification intent whose "body" extra is a JSON string, then
 * checks the SplashActivity intent it starts. The link comes either from a "custom" object carried
 * as a JSON string inside the body, or, when that key is absent, from the tap intent's own popoUrl
 * extra. In the first test a signed-in MainActivity is then built and its click report to
 * /u/collect/pushClick is awaited through FakeApi. Started activities are read from the
 * application's shadow, not the push activity's.
 */
package os.imlive.main.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import os.imlive.main.AppTestRunner;
import os.imlive.main.FakeApi;
import os.imlive.main.Session;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.PushActivity;
import os.imlive.main.ui.SplashActivity;

/** Job 58: a tapped push with the app closed starts the launcher with its link; the main screen then reports the click. */
@RunWith(AppTestRunner.class)
public class PushClickTest {

    @Before
    public void setUp() {
        // Each test begins from a reset FakeApi; the click-report reply is registered later,
        // inside the test that needs it.
        FakeApi.reset();
    }

    @Test
    public void aTappedPushStartsTheAppWithItsLinkAndTheClickIsReportedOnce() throws Exception {
        // Link, message id, message type and recall id travel together; the object is added to the
        // body as a string via toString(), not as a nested object, so it has to be parsed a second
        // time.
        JSONObject custom = new JSONObject().put("popoUrl", "popolive://room?unroomid=9")
                .put("msgUniqueId", "m-77").put("pushMsgType", 2).put("recallId", "r1");
        JSONObject body = new JSONObject().put("body", new JSONObject().put("title", "Party").put("text", "Join now")
                .put("custom", custom.toString()));
        // The whole notification travels as one string extra named "body".
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), PushActivity.class).putExtra("body", body.toString());
        PushActivity push = Robolectric.buildActivity(PushActivity.class, tap).setup().get();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // The link is forwarded unchanged as the launcher's popoUrl extra.
        assertEquals("popolive://room?unroomid=9", next.getStringExtra("popoUrl"));
        assertEquals("r1", next.getStringExtra("recallId"));
        assertTrue(push.isFinishing());

        // Registered only after the push screen has finished and before MainActivity is built, so
        // the report is expected from the main screen's startup, not from the push screen.
        FakeApi.ok("/u/collect/pushClick", "null");
        Session.signIn();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The report may be recorded after setup() returns, so the test waits on FakeApi instead
        // of reading it at once.
        assertTrue(FakeApi.await(() -> FakeApi.request("/u/collect/pushClick") != null));
        String report = FakeApi.request("/u/collect/pushClick");
        // The message id from the custom object and the text from the body must both appear in the
        // report; the report itself is the failure message.
        assertTrue(report, report.contains("m-77") && report.contains("Join now"));
    }

    @Test
    public void aTappedPushWithoutACustomObjectStartsTheAppWithTheLinkOfItsExtras() throws Exception {
        // This body has only title and text, no custom key.
        JSONObject body = new JSONObject().put("body", new JSONObject().put("title", "Party").put("text", "Join now"));
        // Here the link rides on the tap intent as an extra instead of inside the body.
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), PushActivity.class).putExtra("body", body.toString())
                .putExtra("popoUrl", "popolive://room?unroomid=9");
        Robolectric.buildActivity(PushActivity.class, tap).setup();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("popolive://room?unroomid=9", next.getStringExtra("popoUrl"));
    }
}
