package os.imlive.main.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.data.repository.UserRepo;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.me.setting.activity.ChooseUserActivity;

/** Job 6: Settings -> switch account lists the linked accounts and switches to the tapped one. */
@RunWith(RobolectricTestRunner.class)
public class ChooseUserTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    @Test
    public void switchListsLinkedAccountsAndChangesToTheTappedOne() {
        FakeApi.ok("/ptl/change/relation/account/list", "{\"list\":[{\"uid\":" + Session.UID
                + ",\"name\":\"Tester\",\"shortId\":1},{\"uid\":20002,\"name\":\"Second\",\"shortId\":2}]}");
        FakeApi.ok("/ptl/login/change/relation/account",
                "{\"token\":\"tk-2\",\"state\":\"OK\",\"fullUser\":{\"user\":{\"uid\":20002,\"name\":\"Second\"}}}");
        // As SettingActivity's "switch account" row starts it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseUserActivity.class).putExtra("type", 1);
        ChooseUserActivity screen = Robolectric.buildActivity(ChooseUserActivity.class, intent).setup().get();
        RecyclerView rows = screen.findViewById(R.id.rvVisit);
        assertTrue(FakeApi.await(() -> rows.getAdapter().getItemCount() == 2));
        RecyclerView.Adapter adapter = rows.getAdapter();
        RecyclerView.ViewHolder second = adapter.createViewHolder(rows, adapter.getItemViewType(1));
        adapter.bindViewHolder(second, 1);
        assertEquals("切换账号", ((TextView) screen.findViewById(R.id.actvTitle)).getText().toString());
        assertEquals("Second", ((TextView) second.itemView.findViewById(R.id.tv_name)).getText().toString());

        second.itemView.findViewById(R.id.cl_content).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the switch waits 100 ms
        assertTrue(FakeApi.await(() -> new UserRepo().load().getUid() == 20002L));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // main opens after 500 ms
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(FakeApi.request("/ptl/login/change/relation/account").contains("\"tid\":20002"));
        assertEquals("tk-2", new UserRepo().load().getToken());
    }
}
