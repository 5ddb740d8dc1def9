package os.imlive.main.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import os.imlive.main.FakeApi;
import os.imlive.main.Session;
import os.imlive.main.ui.dynamic.vm.DynamicVM;

/** Job 42: publish a moment (the publish step of PublishDynamicActivity). */
@RunWith(RobolectricTestRunner.class)
public class PublishDynamicTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    @Test
    public void publishingSendsTheTextAndTopicAndReportsTheServersAnswer() {
        FakeApi.ok("/square/moment/publishMoment", "true");
        // The screen's layout dv_release_layout was generated without its views (see report), so
        // the test drives the publish step its btnPublish runs: DynamicVM.publishMoment.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DynamicVM vm = new ViewModelProvider(host).get(DynamicVM.class);
        List<Boolean> answers = new ArrayList<>();
        vm.getMomentPublish().observe(host, answers::add);
        vm.publishMoment("Hello moments", Collections.emptyList(), 0, "", 0, 0, 7L);
        assertTrue(FakeApi.await(() -> !answers.isEmpty()));

        String sent = FakeApi.request("/square/moment/publishMoment");
        assertTrue(sent, sent.contains("\"content\":\"Hello moments\"") && sent.contains("\"topicId\":7"));
        assertEquals(Boolean.TRUE, answers.get(0));
    }
}
