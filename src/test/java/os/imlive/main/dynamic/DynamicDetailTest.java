/*
 * Tests three moment flows that start from the square feed, each seeding canned replies per API
 * path before MainActivity is built. A click or touch only queues the intent for the next
 * activity, so each test builds that activity from shadowOf(...).getNextStartedActivity() itself.
 * It then polls with FakeApi.await until rows or texts come to show, and checks the request bodies
 * FakeApi recorded for ids and typed words. The first flow posts a reply from the input sheet, the
 * second files a report, and the third opens a video moment's comments sheet.
 */
package os.imlive.main.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import os.imlive.main.AppTestRunner;
import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.msg.ScreenTexts;
import os.imlive.main.show.PhoneScreen;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.dynamic.activity.DynamicDetailActivity;
import os.imlive.main.ui.dynamic.activity.ViewPager2Activity;
import os.imlive.main.ui.dynamic.widget.InputBottomSheetDialog;
import os.imlive.main.ui.me.info.activity.ReportActivity;

/**
 * Job 41: a moment's comment button in the feed opens its detail, which loads the moment, lists its
 * comments with their authors and posts a reply typed into the input sheet it opens.
 */
@RunWith(AppTestRunner.class)
public class DynamicDetailTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    @Test
    public void detailFromTheFeedListsTheCommentsAndPostsAReply() {
        // The feed entry and the detail reply share momentId 31 and replyCount 2, matching the two
        // comments seeded next, so feed and detail describe the same moment.
        FakeApi.ok("/square/moment/listMoment", "{\"lastId\":31,\"pageSize\":20,\"videoUploadLimit\":0,\"moments\":["
                + "{\"momentId\":31,\"content\":\"First post\",\"type\":1,\"replyCount\":2,\"userInfo\":{\"uid\":9,\"name\":\"Bob\"}}]}");
        FakeApi.ok("/square/moment/getMomentDetail",
                "{\"momentId\":31,\"content\":\"First post\",\"type\":1,\"replyCount\":2,\"userInfo\":{\"uid\":9,\"name\":\"Bob\"}}");
        FakeApi.ok("/square/comment/pageFirstFloorComment", "{\"lastId\":0,\"pageSize\":20,\"total\":2,\"comments\":["
                + "{\"commentId\":1,\"content\":\"Nice view\",\"createTime\":0,\"momentId\":31,\"likeCount\":0,\"type\":1,\"masterLike\":false,\"userInfo\":{\"uid\":5,\"name\":\"Ann\"}},"
                + "{\"commentId\":2,\"content\":\"Where is it?\",\"createTime\":0,\"momentId\":31,\"likeCount\":0,\"type\":1,\"masterLike\":false,\"userInfo\":{\"uid\":6,\"name\":\"Ben\"}}]}");
        // The reply endpoint just answers true; the test only checks what was sent to it.
        FakeApi.ok("/square/comment/replayComment", "true");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        os.imlive.main.show.PhoneScreen.mainScreenSettled();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.tvTabDynamic).performClick();
        View[] row = new View[1];
        // The feed loads asynchronously: each poll looks up the feed shown now and the row with
        // the post's words, and row[0] carries the match out of the lambda.
        assertTrue(FakeApi.await(() -> {
            RecyclerView feed = DynamicFeedTest.shownFeed(main);
            row[0] = feed == null ? null : ScreenTexts.rowShowing(feed, "First post");
            return row[0] != null;
        }));
        // The comment count on the row opens the detail; the click only queues the intent, which
        // is checked by class name before the detail is built from it.
        row[0].findViewById(R.id.tv_commentCount).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DynamicDetailActivity.class.getName(), next.getComponent().getClassName());

        DynamicDetailActivity detail = Robolectric.buildActivity(DynamicDetailActivity.class, next).setup().get();
        RecyclerView comments = detail.findViewById(R.id.rvComment);
        assertTrue(FakeApi.await(() -> {
            // Laying the window out on each poll lets the comment list bind rows as the reply
            // arrives; each row must show its words and its author, "Nice view" with Ann and
            // "Where is it?" with Ben.
            DynamicFeedTest.layOut(detail.getWindow().getDecorView());
            View ann = ScreenTexts.rowShowing(comments, "Nice view");
            View ben = ScreenTexts.rowShowing(comments, "Where is it?");
            return ann != null && ScreenTexts.shows(ann, "Ann") && ben != null && ScreenTexts.shows(ben, "Ben");
        }));
        // The comments request must carry momentId 31, the moment opened from the feed.
        assertTrue(FakeApi.request("/square/comment/pageFirstFloorComment").contains("\"momentId\":31"));

        // the comment button asked for the keyboard first: the input sheet is open
        InputBottomSheetDialog input = null;
        // Without a break, the loop keeps the last input sheet fragment it finds.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof InputBottomSheetDialog) {
                input = (InputBottomSheetDialog) f;
            }
        }
        assertNotNull(input);
        ((EditText) input.requireView().findViewById(R.id.et_input)).setText("Looks great");
        // The reply is sent asynchronously, so the test waits for the recorded request before
        // reading its body, which must hold the typed words and the moment id 31.
        input.requireView().findViewById(R.id.tv_send).performClick();
        assertTrue(FakeApi.await(() -> FakeApi.request("/square/comment/replayComment") != null));
        String reply = FakeApi.request("/square/comment/replayComment");
        assertTrue(reply, reply.contains("Looks great") && reply.contains("31"));
    }

    /** ⋯ on a moment's detail shows its menu, and 举报 opens the report, whose reason and words a user sends with the submit under them. */
    @Test
    public void theMoreMenuOnTheDetailReportsTheMoment() {
        // One moment JSON serves both the feed list and the detail, so both show Bob's moment 31.
        String bob = "{\"momentId\":31,\"content\":\"First post\",\"type\":1,\"userInfo\":{\"uid\":9,\"name\":\"Bob\"}}";
        FakeApi.ok("/square/moment/listMoment", "{\"lastId\":31,\"pageSize\":20,\"videoUploadLimit\":0,\"moments\":[" + bob + "]}");
        FakeApi.ok("/square/moment/getMomentDetail", bob);
        FakeApi.ok("/report", "true");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PhoneScreen.mainScreenSettled();
        PhoneScreen.touch(main.findViewById(R.id.tvTabDynamic));
        View[] row = new View[1];
        assertTrue(FakeApi.await(() -> {
            RecyclerView feed = DynamicFeedTest.shownFeed(main);
            row[0] = feed == null ? null : ScreenTexts.rowShowing(feed, "First post");
            return row[0] != null;
        }));
        // Touching the card body queues the detail's intent, which the next line builds the detail
        // from directly.
        PhoneScreen.touch(row[0].findViewById(R.id.clMain));
        DynamicDetailActivity detail = Robolectric.buildActivity(DynamicDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View screen = detail.getWindow().getDecorView();
        assertTrue(PhoneScreen.comesToShow(screen, "First post")); // the moment the server gives
        PhoneScreen.touch(detail.findViewById(R.id.iv_moment_author_head));
        assertTrue(PhoneScreen.comesToShow(screen, "举报"));
        PhoneScreen.touch(PhoneScreen.shown(screen, "举报"));
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        View form = report.getWindow().getDecorView();
        // comesToShow waits for the reasons to be bound before the touch picks 诈骗 as the reason.
        assertTrue(PhoneScreen.comesToShow(form, "诈骗"));
        PhoneScreen.touch(PhoneScreen.shown(form, "诈骗"));
        ((EditText) ((ViewGroup) report.findViewById(R.id.ed_opinion)).getChildAt(0)).setText("Asks for money"); // its field
        View submit = report.findViewById(R.id.btnSubmit);
        // Laying the form out gives each view the position that under compares; the submit must
        // lie below both the reason list and the text box.
        PhoneScreen.layOut(form); // the submit lies under the reasons and the text box it submits
        assertTrue(PhoneScreen.under(submit, report.findViewById(R.id.rv_options)) && PhoneScreen.under(submit, report.findViewById(R.id.ed_opinion)));
        PhoneScreen.touch(submit);
        assertTrue(FakeApi.await(() -> FakeApi.request("/report") != null));
        String sent = FakeApi.request("/report");
        // The sent report must name the reason, the typed words, the author uid 9 and the moment
        // id 31.
        assertTrue(sent, sent.contains("诈骗") && sent.contains("Asks for money") && sent.contains("\"uid\":9") && sent.contains("31"));
    }

    /** A video moment opened from the feed: its comment button opens the comments sheet, which lists that moment's comments. */
    @Test
    public void aVideoMomentsCommentCountOpensItsComments() {
        // Only the comments reply is seeded here; the string passed to openFeedWithAVideoMoment is
        // a JSON member giving replyCount 1, matching the single comment seeded.
        FakeApi.ok("/square/comment/pageFirstFloorComment", "{\"lastId\":0,\"pageSize\":20,\"total\":1,\"comments\":["
                + "{\"commentId\":1,\"content\":\"Nice clip\",\"createTime\":0,\"momentId\":34,\"likeCount\":0,\"type\":1,\"masterLike\":false,\"userInfo\":{\"uid\":5,\"name\":\"Ann\"}}]}");
        MainActivity main = DynamicFeedTest.openFeedWithAVideoMoment(",\"replyCount\":1");
        View row = DynamicFeedTest.feedRowShowing(main, "Video post");
        PhoneScreen.touch(ScreenTexts.find(row, "Video post")); // the card, by its words
        Intent next = shadowOf(main).getNextStartedActivity();
        // A video card opens ViewPager2Activity instead of the detail screen.
        assertEquals(ViewPager2Activity.class.getName(), next.getComponent().getClassName());
        ViewPager2Activity videos = Robolectric.buildActivity(ViewPager2Activity.class, next).setup().get();
        View screen = videos.getWindow().getDecorView();
        // The moment's page, with its comment button, appears only after the pager binds it, so
        // the test polls for the button before touching it.
        assertTrue(FakeApi.await(() -> screen.findViewById(R.id.comment_btn) != null)); // the moment's page
        PhoneScreen.touch(screen.findViewById(R.id.comment_btn)); // the comment button in the page's action column
        // The comments sheet is a dialog; the wait requires the latest dialog to be showing and to
        // hold rv_reply, so a dialog without the list does not count.
        assertTrue(FakeApi.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.rv_reply) != null));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView replies = sheet.findViewById(R.id.rv_reply);
        assertTrue(FakeApi.await(() -> {
            DynamicFeedTest.layOut(sheet);
            View ann = ScreenTexts.rowShowing(replies, "Nice clip");
            return ann != null && ScreenTexts.shows(ann, "Ann");
        }));
        // The comments request must carry momentId 34, the moment the seeded comment belongs to.
        assertTrue(FakeApi.request("/square/comment/pageFirstFloorComment").contains("\"momentId\":34"));
    }
}
