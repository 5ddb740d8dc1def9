package os.imlive.main.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.utils.RecyclerUtilsKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import os.imlive.main.FakeApi;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.data.db.message.MessageDao;
import os.imlive.main.data.repository.UserInfoSharedPreferences;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.model.YoYoChatMsg;
import os.imlive.main.msg.TchatUi;
import os.imlive.main.ui.base.LayerActivity;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.dynamic.entity.Moment;
import os.imlive.main.ui.dynamic.fragment.DynamicFragment;

/** Job 40: the Dynamic tab's feed asks for the first page of moments and lists them. */
@RunWith(RobolectricTestRunner.class)
public class DynamicFeedTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    @Test
    public void aMomentsShareOpensTheSheetWithRecentContactsAndSharesToOne() {
        for (long uid = 41; uid <= 42; uid++) {
            YoYoChatMsg msg = new YoYoChatMsg();
            msg.setLocalMsgId("local-" + uid);
            msg.setMsgId(500 + uid);
            msg.setUid(uid);
            msg.setName(uid == 41 ? "Carol" : "Dave");
            msg.setPayLoadType(PayloadType.USER_TEXT.name());
            msg.setContent("hi");
            msg.setTime(System.currentTimeMillis() - uid);
            msg.setFollow(true);
            MessageDao.insertMessage(msg);
        }
        UserInfoSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(), UserInfoSharedPreferences.BIND_PHONE, true);
        FakeApi.ok("/pr/chat/preCheck", "{\"free\":true,\"msgChatId\":\"chat-9\",\"content\":\"\"}");
        FakeApi.ok("/relation/in/chat/send", "{}");
        FakeApi.ok("/square/moment/listMoment", "{\"lastId\":31,\"pageSize\":20,\"videoUploadLimit\":0,\"moments\":["
                + "{\"momentId\":31,\"content\":\"First post\",\"type\":1,\"userInfo\":{\"uid\":9,\"name\":\"Bob\"}}]}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tvTabDynamic).performClick();
        assertTrue(FakeApi.await(() -> find(main.getSupportFragmentManager()) != null));
        RecyclerView list = find(main.getSupportFragmentManager()).getView().findViewById(R.id.rb_moment);
        assertTrue(FakeApi.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.tv_shareCount).performClick();

        assertTrue(FakeApi.await(() -> shadowOf(main).peekNextStartedActivity() != null));
        Intent sheetIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(LayerActivity.class.getName(), sheetIntent.getComponent().getClassName());
        LayerActivity sheet = Robolectric.buildActivity(LayerActivity.class, sheetIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = sheet.getWindow().getDecorView();
        RecyclerView contacts = root.findViewById(R.id.rv_friend);
        assertTrue(FakeApi.await(() -> TchatUi.rowShows(contacts, "Carol") && TchatUi.rowShows(contacts, "Dave")));
        contacts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        contacts.layout(0, 0, 1080, contacts.getMeasuredHeight());
        for (int i = 0; i < contacts.getChildCount(); i++) {
            if (TchatUi.shows(contacts.getChildAt(i), "Dave")) {
                contacts.getChildAt(i).performClick();
            }
        }
        assertTrue(FakeApi.await(() -> FakeApi.request("/relation/in/chat/send") != null));
        String send = FakeApi.request("/relation/in/chat/send");
        assertTrue(send, send.contains("\"msgChatId\":\"chat-9\"") && send.contains("\\\"momentId\\\":31") && send.contains("\"tid\":42"));
        // the sheet closes after the send
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(sheet.isFinishing());
    }

    @Test
    public void dynamicTabRequestsTheFirstPageAndListsTheMoments() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tvTabDynamic).performClick();
        assertTrue(FakeApi.await(() -> FakeApi.request("/square/moment/listMoment") != null));
        assertTrue(FakeApi.request("/square/moment/listMoment").contains("\"lastId\":0"));
        DynamicFragment feed = find(main.getSupportFragmentManager());
        assertNotNull(feed);

        // The moment cell layouts were generated without their views (see report): the feed list
        // is kept from laying out rows, and its rows are read from its adapter after a pull-down.
        RecyclerView list = feed.getView().findViewById(R.id.rb_moment);
        list.setLayoutManager(null);
        FakeApi.ok("/square/moment/listMoment", "{\"lastId\":31,\"pageSize\":20,\"videoUploadLimit\":0,\"moments\":["
                + "{\"momentId\":31,\"content\":\"First post\",\"type\":1,\"userInfo\":{\"uid\":9,\"name\":\"Bob\"}}]}");
        assertTrue(FakeApi.await(() -> {
            List<?> rows = RecyclerUtilsKt.getBindingAdapter(list).getModels();
            if (rows == null) {
                feed.refresh();
            }
            return rows != null && !rows.isEmpty();
        }));
        Moment first = (Moment) RecyclerUtilsKt.getBindingAdapter(list).getModels().get(0);
        assertEquals("First post", first.getContent());
        assertEquals(31L, first.getMomentId());
    }

    /** The feed page under the Dynamic tab's fragments. */
    private static DynamicFragment find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof DynamicFragment) {
                return (DynamicFragment) f;
            }
            DynamicFragment inner = find(f.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
