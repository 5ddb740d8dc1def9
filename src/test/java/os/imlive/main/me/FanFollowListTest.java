package os.imlive.main.me;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import os.imlive.main.FakeApi;
import os.imlive.main.Session;
import os.imlive.main.msg.ScreenTexts;
import os.imlive.main.ui.me.info.activity.FanFollowListActivity;

/** Job 47: the fans page asks for the user's fans and lists them. */
@RunWith(RobolectricTestRunner.class)
public class FanFollowListTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    @Test
    public void fansPageRequestsTheUsersFansAndListsThem() {
        FakeApi.ok("/relation/list/fans", "[{\"user\":{\"uid\":7,\"name\":\"Eve\",\"gender\":\"female\"},\"relation\":{}}]");
        FakeApi.ok("/relation/list/follow", "[{\"user\":{\"uid\":8,\"name\":\"Frank\",\"gender\":\"male\"},\"relation\":{}}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FanFollowListActivity.class)
                .putExtra("position", 1).putExtra("uid", Session.UID).putExtra("isSelf", true);
        FanFollowListActivity activity = Robolectric.buildActivity(FanFollowListActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(FakeApi.await(() -> ScreenTexts.anyRowShows(root, "Eve")));
        assertTrue(FakeApi.request("/relation/list/fans"), FakeApi.request("/relation/list/fans").contains("\"tid\":" + Session.UID));
    }
}
