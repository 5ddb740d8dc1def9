package os.imlive.main.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;

import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.kt.ImageExtKt;
import os.imlive.main.show.PhoneScreen;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.dynamic.activity.PublishDynamicActivity;
import os.imlive.main.ui.dynamic.activity.VideoPlayActivity;
import os.imlive.main.ui.dynamic.vm.DynamicVM;

/** Job 42: publish a moment (the publish step of PublishDynamicActivity); a chosen video plays in VideoPlayActivity (job 48). */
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

    /**
     * Issue 64: from the Moments tab's publish button, the publish screen's add cell opens its chooser, whose
     * first item (it takes a photo) reads as taking a photo and whose second (it opens the album) as choosing
     * from the album.
     */
    @Test
    public void theAddCellsChooserReadsTakePhotoFirstAndChooseFromAlbumSecond() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PhoneScreen.mainScreenSettled();
        PhoneScreen.touch(main.findViewById(R.id.tvTabDynamic));
        View publish = main.findViewById(R.id.ivPublish);
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(main.getWindow().getDecorView());
            return publish != null && PhoneScreen.onScreen(publish);
        }));
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started by itself
        }
        PhoneScreen.touch(publish);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PublishDynamicActivity.class.getName(), next.getComponent().getClassName());
        PublishDynamicActivity page = Robolectric.buildActivity(PublishDynamicActivity.class, next).setup().get();
        View screen = page.getWindow().getDecorView();
        RecyclerView cells = page.findViewById(R.id.rvPhoto);
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(screen);
            return cells.getChildCount() == 1 && PhoneScreen.onScreen(cells.getChildAt(0).findViewById(R.id.surface));
        }));
        PhoneScreen.touch(cells.getChildAt(0).findViewById(R.id.surface)); // the add cell
        assertTrue(FakeApi.await(() -> { // the chooser's list, its two items on the screen
            PhoneScreen.layOut(screen);
            RecyclerView items = screen.findViewById(R.id.rv);
            return items != null && items.getChildCount() == 2
                    && PhoneScreen.shown(items.getChildAt(0), "Take photo") != null
                    && PhoneScreen.shown(items.getChildAt(1), "Choose from album") != null;
        }));
    }

    @Test
    public void aVideoOpenedAsPreviewVideoOpensItShowsItsPlayerAndItsCloseButtonCloses() throws IOException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PhoneScreen.mainScreenSettled();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started by itself
        }
        File video = new File(main.getCacheDir(), "clip.mp4");
        assertTrue(video.exists() || video.createNewFile());
        ImageExtKt.previewVideo(video.getPath(), main, 0L, 720, 1280);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), next.getComponent().getClassName());
        VideoPlayActivity play = Robolectric.buildActivity(VideoPlayActivity.class, next).setup().get();

        View screen = play.getWindow().getDecorView();
        PhoneScreen.layOut(screen);
        View player = play.findViewById(R.id.mVideoView);
        assertTrue(PhoneScreen.onScreen(player) && player.getWidth() == PhoneScreen.WIDTH);
        assertTrue(PhoneScreen.onScreen(player.findViewById(R.id.poster)) && PhoneScreen.onScreen(player.findViewById(R.id.start)));
        PhoneScreen.touch(play.findViewById(R.id.ivClose));
        assertTrue(play.isFinishing());
    }
}
