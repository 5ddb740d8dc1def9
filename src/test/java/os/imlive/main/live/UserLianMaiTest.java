package os.imlive.main.live;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.ui.live.dialog.UserLianMaiDialog;

/** Job 15: a viewer asks to join the anchor's mic. */
@RunWith(RobolectricTestRunner.class)
public class UserLianMaiTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @Test
    public void applyingSendsTheAnchorAndLiveAndClosesWhenAccepted() {
        FakeApi.ok("/voice/applyCall", "{\"channel\":\"c777\",\"token\":\"t\"}");
        UserLianMaiDialog apply = UserLianMaiDialog.newInstance(2002L, 777L);
        LiveRoomTestKit.show(apply);

        apply.getDialog().findViewById(R.id.startLianMaiTv).performClick();

        assertTrue(FakeApi.await(() -> !apply.isAdded()));
        String request = FakeApi.request("/voice/applyCall");
        assertTrue(request, request.contains("\"anchorUuid\":2002") && request.contains("\"lid\":777"));
        assertTrue(FakeApi.request("/user/interaction").contains("\"type\":\"LianMai\""));
        assertFalse(apply.isAdded());
    }
}
