/*
 * Drives the moment-publishing screen end to end under Robolectric, with server answers registered
 * on FakeApi before the screens that ask for them are built. Each test starts from the main screen
 * and reaches the publish screen by touches, either through the feed's topic strip and the topic
 * detail screen or through the Moments tab's publish button. The tests then check what reached the
 * publish endpoint, how the screen reacts to a true or a false answer, the add cell's chooser, the
 * topic sheet across a rotation, and the player that previewVideo opens. A touch only records an
 * intent on the starting activity's shadow, so each next screen is built by hand from that intent.
 */
package os.imlive.main.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;

import os.imlive.main.AppTestRunner;
import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.kt.ImageExtKt;
import os.imlive.main.msg.ScreenTexts;
import os.imlive.main.show.PhoneScreen;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.dynamic.activity.DynamicTopicDetailActivity;
import os.imlive.main.ui.dynamic.activity.PublishDynamicActivity;
import os.imlive.main.ui.dynamic.activity.VideoPlayActivity;
import os.imlive.main.ui.dynamic.fragment.DynamicFragment;

/** Job 42: publish a moment (the publish step of PublishDynamicActivity); a chosen video plays in VideoPlayActivity (job 48). */
@RunWith(AppTestRunner.class)
public class PublishDynamicTest {

    /**
     * Every test starts from a reset fake server and a signed-in user, then registers only the
     * answers it needs.
     */
    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    /** From the feed's topic strip, the topic's 参与 opens the publish screen, whose text field spans the screen; 发布 sends the text and topic. */
    @Test
    public void publishingSendsTheTextAndTopicAndReportsTheServersAnswer() {
        // All four answers are registered before the main screen is built, so the feed, topic
        // strip, topic detail and publish calls each find one whenever they are made. The true
        // from publishMoment is what lets the screen close with RESULT_OK at the end.
        FakeApi.ok("/square/moment/listMoment", "{\"lastId\":32,\"pageSize\":20,\"videoUploadLimit\":0,\"moments\":[" // two: the feed shows its topic strip
                + "{\"momentId\":31,\"content\":\"First post\",\"type\":1,\"userInfo\":{\"uid\":9,\"name\":\"Bob\"}},"
                + "{\"momentId\":32,\"content\":\"Second post\",\"type\":1,\"userInfo\":{\"uid\":10,\"name\":\"Cleo\"}}]}");
        FakeApi.ok("/square/moment/topicSummary", "[{\"topicId\":7,\"topicName\":\"Travel\",\"momentNum\":3,\"valid\":1}]");
        FakeApi.ok("/square/moment/getTopicDetail", "{\"topicId\":7,\"topicName\":\"Travel\",\"momentNum\":3,\"valid\":1}");
        FakeApi.ok("/square/moment/publishMoment", "true");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PhoneScreen.mainScreenSettled();
        View screen = main.getWindow().getDecorView();
        PhoneScreen.touch(main.findViewById(R.id.tvTabDynamic));
        // A one-element array lets the lambda hand the found row back out, since a lambda may only
        // capture effectively final locals.
        View[] card = new View[1];
        // The condition lays the screen out again on every check, because the fragment, its strip
        // and the #Travel row exist only after the answers are bound. It also requires
        // FakeApi.answered, so no answer is still pending when the touch comes.
        assertTrue(FakeApi.await(() -> {
            DynamicFeedTest.layOut(screen);
            DynamicFragment feed = DynamicFeedTest.find(main.getSupportFragmentManager());
            RecyclerView strip = feed == null || feed.getView() == null ? null : feed.getView().findViewById(R.id.rvTopicSummary);
            card[0] = strip == null ? null : ScreenTexts.rowShowing(strip, "#Travel");
            return card[0] != null && FakeApi.answered();
        }));
        DynamicFeedTest.touch(screen, card[0].findViewById(R.id.cclTopicContainer));
        // The detail screen is built from the intent the touch recorded, so the chosen topic
        // travels in its extras; the same holds for the publish screen below. The topicId checked
        // at the end comes by this route.
        DynamicTopicDetailActivity topic = Robolectric.buildActivity(DynamicTopicDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View join = topic.findViewById(R.id.acivJoinTopic);
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(topic.getWindow().getDecorView());
            return PhoneScreen.onScreen(join) && FakeApi.answered();
        }));
        PhoneScreen.touch(join);
        PublishDynamicActivity publish = Robolectric.buildActivity(PublishDynamicActivity.class, shadowOf(topic).getNextStartedActivity()).setup().get();
        PhoneScreen.layOut(publish.getWindow().getDecorView());
        EditText field = publish.findViewById(R.id.etWrapper);
        // The field must be on screen and exactly PhoneScreen.WIDTH wide, which is how spanning
        // the screen is checked.
        assertTrue(PhoneScreen.onScreen(field) && field.getWidth() == PhoneScreen.WIDTH);
        PhoneScreen.touch(field);
        field.setText("Hello moments");
        PhoneScreen.touch(publish.findViewById(R.id.btnPublish));
        // The request is awaited before it is read, because the publish call may be sent after the
        // touch returns, and reading it at once could give null.
        assertTrue(FakeApi.await(() -> FakeApi.request("/square/moment/publishMoment") != null));

        String sent = FakeApi.request("/square/moment/publishMoment");
        // The raw request is the failure message, so a mismatch shows what was actually sent;
        // topicId 7 is the Travel topic chosen on the strip.
        assertTrue(sent, sent.contains("\"content\":\"Hello moments\"") && sent.contains("\"topicId\":7"));
        assertTrue(FakeApi.await(publish::isFinishing)); // the server's yes closes the screen
        assertEquals(Activity.RESULT_OK, shadowOf(publish).getResultCode());
    }

    /** A publish the server answers with no closes its loading dialog and leaves the screen open for another try. */
    @Test
    public void aPublishTheServerRefusesClosesTheLoadingDialog() {
        // Only the publish answer is needed here; "false" is the server's refusal.
        FakeApi.ok("/square/moment/publishMoment", "false");
        PublishDynamicActivity publish = openPublishFromTheMomentsTab();
        PhoneScreen.layOut(publish.getWindow().getDecorView());
        EditText field = publish.findViewById(R.id.etWrapper);
        PhoneScreen.touch(field);
        field.setText("Hello moments");
        PhoneScreen.touch(publish.findViewById(R.id.btnPublish));
        assertTrue(FakeApi.await(() -> FakeApi.request("/square/moment/publishMoment") != null && FakeApi.answered()));
        // The latest dialog is the loading dialog shown on publish; after the refusal it must be
        // hidden while the activity is not finishing.
        assertTrue(!org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing() && !publish.isFinishing());
    }

    /**
     * From the Moments tab's publish button, the publish screen's add cell opens its chooser, whose
     * first item (it takes a photo) reads as taking a photo and whose second (it opens the album) as choosing
     * from the album.
     */
    @Test
    public void theAddCellsChooserReadsTakePhotoFirstAndChooseFromAlbumSecond() {
        PublishDynamicActivity page = openPublishFromTheMomentsTab();
        View screen = page.getWindow().getDecorView();
        RecyclerView cells = page.findViewById(R.id.rvPhoto);
        // Before any picture is chosen, the photo list holds exactly one cell, the add cell, and
        // its surface must be on screen before it can be touched.
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(screen);
            return cells.getChildCount() == 1 && PhoneScreen.onScreen(cells.getChildAt(0).findViewById(R.id.surface));
        }));
        PhoneScreen.touch(cells.getChildAt(0).findViewById(R.id.surface)); // the add cell
        // The chooser is found through the publish screen's decor view by the id rv; its exactly
        // two rows are checked in order, so swapping them fails the test.
        assertTrue(FakeApi.await(() -> { // the chooser's list, its two items on the screen
            PhoneScreen.layOut(screen);
            RecyclerView items = screen.findViewById(R.id.rv);
            return items != null && items.getChildCount() == 2
                    && PhoneScreen.shown(items.getChildAt(0), "Take photo") != null
                    && PhoneScreen.shown(items.getChildAt(1), "Choose from album") != null;
        }));
    }

    /**
     * The topic sheet open on the publish screen when the phone turns: the screen the system makes again
     * shows the sheet again, with its topics.
     */
    @Test
    public void theTopicSheetShowsAgainWhenThePhoneTurns() {
        // The topic list is answered before the screen is built, so the sheet can fill as soon as
        // it asks.
        FakeApi.ok("/square/moment/listTopic", "[{\"topicId\":7,\"topicName\":\"Travel\",\"momentNum\":3,\"momentLikeNum\":0,\"valid\":1}]");
        ActivityController<PublishDynamicActivity> screen = publishScreenFromTheMomentsTab();
        PhoneScreen.touch(screen.get().findViewById(R.id.ll_topic));
        assertTrue(FakeApi.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && FakeApi.request("/square/moment/listTopic") != null && FakeApi.answered()));
        // The first sheet is kept so that, after the rotation, a different dialog must be the one
        // showing; the old one cannot pass.
        Dialog sheet = ShadowDialog.getLatestDialog();

        // recreate destroys the activity and builds a new one as a rotation does; get returns the
        // new instance.
        PublishDynamicActivity turned = screen.recreate().get();
        assertTrue(FakeApi.await(() -> {
            Dialog shown = ShadowDialog.getLatestDialog();
            // The sheet from before the rotation and any hidden dialog both count as not found.
            // The new sheet's list must have an adapter holding exactly one topic, the single one
            // answered.
            RecyclerView topics = shown == sheet || !shown.isShowing() ? null : shown.findViewById(R.id.rv_topic);
            return topics != null && topics.getAdapter() != null && topics.getAdapter().getItemCount() == 1;
        }));
        assertTrue(!turned.isFinishing());
    }

    /** The publish screen, opened as a user does: from the app's start, the Moments tab's publish button. */
    private static PublishDynamicActivity openPublishFromTheMomentsTab() {
        return publishScreenFromTheMomentsTab().get();
    }

    /**
     * Returns the controller rather than the activity, so a caller can recreate the screen. The
     * publish button is awaited on screen, old intents are drained, then the touch's intent must
     * name PublishDynamicActivity before that activity is built and set up from it.
     */
    private static ActivityController<PublishDynamicActivity> publishScreenFromTheMomentsTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PhoneScreen.mainScreenSettled();
        PhoneScreen.touch(main.findViewById(R.id.tvTabDynamic));
        View publish = main.findViewById(R.id.ivPublish);
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(main.getWindow().getDecorView());
            return publish != null && PhoneScreen.onScreen(publish);
        }));
        // getNextStartedActivity removes each intent it returns, so this empty loop drains what
        // the main screen queued during setup. The intent read after the touch is then the touch's
        // own.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started by itself
        }
        PhoneScreen.touch(publish);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PublishDynamicActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(PublishDynamicActivity.class, next).setup();
    }

    /**
     * Calls previewVideo directly with the main screen as context, 0L and a 720 by 1280 size. It
     * then checks that the started VideoPlayActivity shows a full-width player with its poster and
     * start button, and that the close button finishes it.
     */
    @Test
    public void aVideoOpenedAsPreviewVideoOpensItShowsItsPlayerAndItsCloseButtonCloses() throws IOException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PhoneScreen.mainScreenSettled();
        // Drained before previewVideo, so the next intent read is the one it started.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started by itself
        }
        // An empty file in the cache directory is enough; only its path is passed on.
        File video = new File(main.getCacheDir(), "clip.mp4");
        assertTrue(video.exists() || video.createNewFile());
        ImageExtKt.previewVideo(video.getPath(), main, 0L, 720, 1280);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), next.getComponent().getClassName());
        VideoPlayActivity play = Robolectric.buildActivity(VideoPlayActivity.class, next).setup().get();

        View screen = play.getWindow().getDecorView();
        PhoneScreen.layOut(screen);
        View player = play.findViewById(R.id.mVideoView);
        // The player must span PhoneScreen.WIDTH; its poster and start views are looked up inside
        // the player itself.
        assertTrue(PhoneScreen.onScreen(player) && player.getWidth() == PhoneScreen.WIDTH);
        assertTrue(PhoneScreen.onScreen(player.findViewById(R.id.poster)) && PhoneScreen.onScreen(player.findViewById(R.id.start)));
        PhoneScreen.touch(play.findViewById(R.id.ivClose));
        assertTrue(play.isFinishing());
    }
}
