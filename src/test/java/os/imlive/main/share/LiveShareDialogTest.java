package os.imlive.main.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import per.goweii.anylayer.ActivityHolder;

import os.imlive.main.AppTestRunner;
import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.show.PhoneScreen;
import os.imlive.main.ui.CommShareActivity;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.base.LayerActivity;
import os.imlive.main.ui.live.dialog.share.ShareLiveKt;
import os.imlive.main.ui.live.dialog.share.ShareRoomInfo;
import os.imlive.main.data.model.ShareInfo;

/** Job 57: the room share sheet lists the channels; choosing WeChat hands the room's share to the share screen. */
@RunWith(AppTestRunner.class)
public class LiveShareDialogTest {

    @Before
    public void setUp() throws Exception {
        FakeApi.reset();
        // AnyLayer's ActivityHolder registers with the first Application only; each Robolectric test
        // has a new one, so let it track this test's activities (as it does in the single app process).
        Field instance = ActivityHolder.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        Field activities = ActivityHolder.class.getDeclaredField("sActivities");
        activities.setAccessible(true);
        ((List<?>) activities.get(null)).clear();
        ActivityHolder.d(RuntimeEnvironment.getApplication());
        Session.signIn();
    }

    @Test
    public void choosingWechatOpensTheShareScreenWithTheRoomAndItsTexts() throws Exception {
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        while (shadowOf(host).getNextStartedActivity() != null) {
            // drop what the main screen started by itself
        }
        boolean[] reported = {false};
        Intent[] layerIntent = {null};
        // LayerActivity keeps its pending layer weakly: the app creates the activity at once, the test
        // holds the layer until it does, and asks again when a collection took it before that
        Field pending = LayerActivity.class.getDeclaredField("sOnLayerCreatedCallback");
        pending.setAccessible(true);
        Object[] layer = {null};
        for (int attempt = 0; attempt < 5 && layer[0] == null; attempt++) {
            ShareLiveKt.showLiveShareDialog(host, new ShareRoomInfo(88L, "ROOM", 7L, "Anchor", "", "Come in",
                    "Room 88", "Sing with us", 1, 0L, "https://share.test/r/88"), () -> {
                reported[0] = true;
                return null;
            });
            assertTrue(FakeApi.await(() -> (layerIntent[0] = shadowOf(host).getNextStartedActivity()) != null));
            java.lang.ref.WeakReference<?> ref = (java.lang.ref.WeakReference<?>) pending.get(null);
            layer[0] = ref == null ? null : ref.get();
        }
        assertNotNull(layer[0]);

        assertEquals(LayerActivity.class.getName(), layerIntent[0].getComponent().getClassName());
        LayerActivity sheet = Robolectric.buildActivity(LayerActivity.class, layerIntent[0]).setup().get();
        RecyclerView channels = sheet.findViewById(R.id.rv_chanel);
        assertEquals(6, channels.getAdapter().getItemCount());
        PhoneScreen.layOut(sheet.getWindow().getDecorView());
        View wechat = channels.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("微信", ((TextView) wechat.findViewById(R.id.tv_name)).getText().toString());
        wechat.performClick();
        // the sheet's out animation ends and the sheet is gone (a sheet of this layout can open again)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        Intent share = shadowOf(host).getNextStartedActivity();
        assertEquals(CommShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(1, share.getIntExtra("share_type", -1));
        assertEquals(88L, share.getLongExtra("unRoomId", 0L));
        assertEquals("https://share.test/r/88", ((ShareInfo) share.getParcelableExtra("shareInfo")).getShareLink());
        assertTrue(reported[0]);
    }
}
