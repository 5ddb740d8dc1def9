package os.imlive.main.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.ui.me.info.activity.UserInfoActivity;

/** Job 45: another user's homepage shows the server's profile; following them sends the follow request. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    @Test
    public void showsTheProfileAndFollowsTheUser() {
        FakeApi.ok("/user/get", "{\"user\":{\"uid\":42,\"name\":\"Bob\",\"gender\":\"male\"},"
                + "\"detail\":{\"bio\":\"I sing\"},\"relation\":{\"fan\":true,\"follow\":false},\"fansCount\":12,\"giftReceiveRankTop3Head\":[]}");
        FakeApi.ok("/relation/follow", "{}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity.class).putExtra("uid", 42L);
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
        TextView follow = activity.findViewById(R.id.follow_tv);
        assertTrue(FakeApi.await(() -> "I sing".contentEquals(((TextView) activity.findViewById(R.id.aboutTv)).getText())));
        assertTrue(FakeApi.request("/user/get").contains("\"tid\":42"));
        assertEquals("Bob", ((TextView) activity.findViewById(R.id.nameTv)).getText().toString());
        assertEquals(activity.getString(R.string.user_info_fan), follow.getText().toString());
        assertNotNull(FakeApi.request("/user/visit/record"));

        activity.findViewById(R.id.follow_fm).performClick();
        assertTrue(FakeApi.await(() -> FakeApi.request("/relation/follow") != null));
        String req = FakeApi.request("/relation/follow");
        assertTrue(req, req.contains("\"onoff\":true") && req.contains("\"tid\":42"));
        assertTrue(FakeApi.await(() -> activity.getString(R.string.user_info_friend).contentEquals(follow.getText())));
    }
}
