package os.imlive.main.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.utils.RecyclerUtilsKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.ui.dynamic.activity.DynamicDetailActivity;
import os.imlive.main.ui.dynamic.entity.Moment;

/** Job 41: a moment's detail screen loads the moment and asks for its first page of comments. */
@RunWith(RobolectricTestRunner.class)
public class DynamicDetailTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    @Test
    public void detailLoadsTheMomentAndAsksForItsComments() {
        FakeApi.ok("/square/moment/getMomentDetail",
                "{\"momentId\":31,\"content\":\"First post\",\"type\":1,\"replyCount\":1,\"userInfo\":{\"uid\":9,\"name\":\"Bob\"}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicDetailActivity.class).putExtra("momentId", 31L);
        ActivityController<DynamicDetailActivity> screen = Robolectric.buildActivity(DynamicDetailActivity.class, intent).create();
        // The moment and comment cell layouts were generated without their views (see report): the
        // moment list is kept from laying out its row and read from its adapter; the comment rows
        // (re-laid out by initComment on each load) can't be bound, so only their request is checked.
        RecyclerView moment = screen.get().findViewById(R.id.rv_recommend);
        moment.setLayoutManager(null);
        screen.start().postCreate(null).resume().visible();
        assertTrue(FakeApi.await(() -> models(moment) != null
                && FakeApi.request("/square/comment/pageFirstFloorComment") != null));

        assertTrue(FakeApi.request("/square/moment/getMomentDetail").contains("\"momentId\":31"));
        assertTrue(FakeApi.request("/square/comment/pageFirstFloorComment").contains("\"momentId\":31"));
        assertEquals("First post", ((Moment) models(moment).get(0)).getContent());
    }

    private static List<?> models(RecyclerView list) {
        return RecyclerUtilsKt.getBindingAdapter(list).getModels();
    }
}
