package os.imlive.main.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.data.model.EndCall;
import os.imlive.main.ui.voice1v1.widget.BelovedCallEndJudgeView;

/** Job 35 (call rating): submitting a rating without choosing one is refused and nothing is sent. */
@RunWith(RobolectricTestRunner.class)
public class BelovedCallEndJudgeViewTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    @Test
    public void submitWithoutARatingAsksForOneAndSendsNoEvaluation() {
        FakeApi.ok("/heartbeat/infos/evaluation", "true");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BelovedCallEndJudgeView judge = new BelovedCallEndJudgeView(host);
        host.setContentView(judge);
        judge.setEndCall(new Gson().fromJson("{\"recordId\":880,\"userId\":70001}", EndCall.class));
        judge.findViewById(R.id.tvSubmit).performClick();
        FakeApi.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("未选择体验评价", ShadowToast.getTextOfLatestToast());
        assertNull(FakeApi.request("/heartbeat/infos/evaluation"));
    }
}
