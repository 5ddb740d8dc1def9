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

import java.util.List;

import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.ui.dynamic.activity.DynamicTopicActivity;
import os.imlive.main.ui.dynamic.entity.DynamicTopic;

/** Job 43: the topic list screen shows the topics the server lists. */
@RunWith(RobolectricTestRunner.class)
public class DynamicTopicTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    @Test
    public void topicListIsRequestedAndItsTopicsBecomeTheRows() {
        FakeApi.ok("/square/moment/listTopic", "[{\"topicId\":12,\"topicName\":\"Travel\",\"momentNum\":3,"
                + "\"momentLikeNum\":0,\"valid\":1},{\"topicId\":13,\"topicName\":\"Food\",\"momentNum\":1,"
                + "\"momentLikeNum\":0,\"valid\":1}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicTopicActivity.class);
        DynamicTopicActivity topics = Robolectric.buildActivity(DynamicTopicActivity.class, intent).setup().get();
        RecyclerView list = topics.findViewById(R.id.rv_topic);
        assertTrue(FakeApi.await(() -> RecyclerUtilsKt.getBindingAdapter(list).getModels() != null));

        assertTrue(FakeApi.request("/square/moment/listTopic").startsWith("POST "));
        List<?> rows = RecyclerUtilsKt.getBindingAdapter(list).getModels();
        assertEquals(2, rows.size());
        assertEquals("Travel", ((DynamicTopic) rows.get(0)).getTopicName());
        assertEquals(13L, ((DynamicTopic) rows.get(1)).getTopicId());
    }
}
