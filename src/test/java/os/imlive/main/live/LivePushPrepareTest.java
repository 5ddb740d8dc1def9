package os.imlive.main.live;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.data.model.LivePrepare;
import os.imlive.main.ui.live.fragment.LiveSettingFragment;

/** Job 20: the go-live screen, with the prepare reply, starts the live with the typed title. */
@RunWith(RobolectricTestRunner.class)
public class LivePushPrepareTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    @Test
    public void startLiveSendsCoverStreamAndTitleAfterTheChecksPass() throws Exception {
        FakeApi.ok("/auth/getAuthInfos", "{\"authStatus\":1}");
        FakeApi.ok("/live/agreement/verify", "{\"agree\":true}");
        FakeApi.ok("/pLive/liveCoverAudit/info", "{\"auditStatus\":1,\"coverUrl\":\"http://cdn/c.jpg\"}");
        FakeApi.ok("/live/on", "{}");
        // As LiveListFragment starts it with the /live/prepare reply.
        LivePrepare prepare = new Gson().fromJson(
                "{\"streamName\":\"s-10001\",\"coverUrl\":\"http://cdn/c.jpg\",\"title\":\"\"}", LivePrepare.class);
        // res: layout/live_activity_live_push.xml must hold the PK frame in a FrameLayout, else
        // LivePushActivity stops in initViews; so its settings page is hosted as it adds it.
        FragmentActivity push = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveSettingFragment settings = LiveSettingFragment.newInstance(prepare);
        push.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, settings).commitNow();
        // a tap before the identity reply only asks for it again
        java.lang.reflect.Field identity = LiveSettingFragment.class.getDeclaredField("identityInfo");
        identity.setAccessible(true);
        assertTrue(FakeApi.await(() -> {
            try {
                return identity.get(settings) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }));

        ((EditText) push.findViewById(R.id.liveTitleEt)).setText("Evening show");
        push.findViewById(R.id.iv_share_pyq).performClick(); // untick the preselected share
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next tap after the looper runs
        push.findViewById(R.id.start_live_tv).performClick();
        assertTrue(FakeApi.await(() -> FakeApi.request("/live/agreement/verify") != null));
        assertTrue(FakeApi.await(() -> FakeApi.request("/live/on ") != null));
        String on = FakeApi.request("/live/on ");
        assertTrue(on, on.contains("\"streamName\":\"s-10001\"") && on.contains("\"title\":\"Evening show\"")
                && on.contains("c.jpg"));
    }
}
