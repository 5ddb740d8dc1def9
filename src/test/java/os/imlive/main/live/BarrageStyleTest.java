package os.imlive.main.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import os.imlive.main.AppTestRunner;
import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.data.repository.KV;
import os.imlive.main.show.PhoneScreen;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.widget.dialog.NoticeDialog;

/** The barrage styles the main screen's pop-up chain fetches on Wi-Fi and keeps for the live rooms. */
@RunWith(AppTestRunner.class)
public class BarrageStyleTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        FakeApi.ok("/main/window/list/v2", "[]");
    }

    /** A later start whose style fetch brings no styles keeps the styles an earlier start stored. */
    @Test
    public void aStyleFetchWithoutStylesKeepsTheStylesStoredBefore() {
        String style = "{\"bgConfig\":{\"borderSize\":2,\"borderColor\":\"#FFFF0000\"}}";
        FakeApi.ok("/pm/appStyles", "{\"bulletinStyles\":[{\"keyword\":\"gold\",\"style\":"
                + new Gson().toJson(style) + "}],\"danmakuStyles\":[],\"slideStyles\":[]}");
        Robolectric.buildActivity(MainActivity.class).setup();
        // the first start's notice, closed by its close button, lets the chain go on to the styles
        assertTrue(FakeApi.await(() -> ShadowDialog.getLatestDialog() instanceof NoticeDialog));
        PhoneScreen.touch(ShadowDialog.getLatestDialog().findViewById(R.id.close_dialog_bt));
        assertTrue(FakeApi.await(() -> style.equals(KV.getAppInfoString("ConfigPNG", "gold"))));

        FakeApi.ok("/pm/appStyles", "null");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(FakeApi.await(() -> FakeApi.requestCount("/pm/appStyles") == 2 && FakeApi.answered()));
        assertEquals(style, KV.getAppInfoString("ConfigPNG", "gold"));
    }
}
