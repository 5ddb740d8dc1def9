/*
 * Robolectric tests for the notices screen that the Dynamic tab's bell opens. Its Comments and
 * Likes pages each show the notices of one notice type. A comment on a video moment opens the
 * video pages through its play mark. Both tests go through openNotices, which touches the tab and
 * then the bell on the laid-out main screen and builds the notices activity from the recorded
 * intent. They reuse DynamicFeedTest's layOut and touch, so every touch lands on a screen laid out
 * at 1080 by 1920.
 */
package os.imlive.main.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import os.imlive.main.AppTestRunner;
import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.msg.ScreenTexts;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.dynamic.activity.DynamicNotifyActivity;
import os.imlive.main.ui.dynamic.activity.ViewPager2Activity;
import os.imlive.main.ui.dynamic.entity.Moment;
import os.imlive.main.ui.dynamic.fragment.DynamicNotifySubFragment;

/** The Dynamic tab's bell opens the notifications, whose comment and like pages show their notices. */
@RunWith(AppTestRunner.class)
public class DynamicNotifyTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    /**
     * The same two notices answer both pages; each page is found by its noticeType argument, 1 for
     * Comments and 2 for Likes, and must show both authors.
     */
    @Test
    public void theBellOpensTheNoticesAndTheCommentAndLikePagesShowTheirRows() {
        FakeApi.ok("/square/moment/listMoment", "{\"lastId\":31,\"pageSize\":20,\"videoUploadLimit\":0,\"moments\":["
                + "{\"momentId\":31,\"content\":\"First post\",\"type\":1,\"userInfo\":{\"uid\":9,\"name\":\"Bob\"}}]}");
        FakeApi.ok("/square/notice/pageNotice", "{\"lastId\":52,\"pageSize\":20,\"notices\":["
                + "{\"noticeId\":51,\"type\":4,\"content\":\"Nice\",\"momentId\":31,\"userInfo\":{\"uid\":7,\"name\":\"Ann\"}},"
                + "{\"noticeId\":52,\"type\":2,\"momentId\":31,\"userInfo\":{\"uid\":8,\"name\":\"Ben\"}}]}");
        DynamicNotifyActivity notify = openNotices();
        View page = notify.getWindow().getDecorView();
        String[] tabs = {"Comments", "Likes"};
        for (int type = 1; type <= 2; type++) {
            // A copy of the loop variable, since the polling lambda needs an effectively final
            // value.
            int noticeType = type;
            DynamicFeedTest.layOut(page);
            DynamicFeedTest.touch(page, ScreenTexts.find(page, tabs[type - 1]));
            assertTrue(FakeApi.await(() -> {
                DynamicFeedTest.layOut(page);
                for (Fragment f : notify.getSupportFragmentManager().getFragments()) {
                    // the page of this tab's notice type, laid out on the screen
                    RecyclerView rows = f instanceof DynamicNotifySubFragment && f.requireArguments().getInt("noticeType") == noticeType
                            ? f.getView().findViewById(R.id.rv_notice) : null;
                    // at stays at (0, 0) when there are no rows, so the at[1] > 0 test fails
                    // before rowShowing is reached with a null list.
                    int[] at = new int[2];
                    if (rows != null && rows.getChildCount() > 0) {
                        rows.getChildAt(0).getLocationInWindow(at);
                    }
                    // x 0 means the page's first row sits at the left edge, with the pager settled
                    // on this page; y above 0 places it below the top of the window.
                    if (at[0] == 0 && at[1] > 0 && ScreenTexts.rowShowing(rows, "Ann") != null && ScreenTexts.rowShowing(rows, "Ben") != null) {
                        return true;
                    }
                }
                return false;
            }));
        }
        // Both pages must have been requested, one for each notice type.
        assertTrue(FakeApi.request("\"noticeType\":1") != null && FakeApi.request("\"noticeType\":2") != null);
    }

    /** A comment on a video moment shows its play mark, which opens the video pages; their back and the notices' back close them. */
    @Test
    public void aVideoMomentsNoticeOpensTheVideoByItsPlayMarkAndBackClosesTheNotices() {
        // An empty moment page keeps the feed itself empty for this test.
        FakeApi.ok("/square/moment/listMoment", "{\"lastId\":0,\"pageSize\":20,\"videoUploadLimit\":0,\"moments\":[]}");
        // The notice's momentInfo has type 3 and a videoUrl, which gives its row the play mark.
        FakeApi.ok("/square/notice/pageNotice", "{\"lastId\":53,\"pageSize\":20,\"notices\":["
                + "{\"noticeId\":53,\"type\":4,\"content\":\"Cool\",\"momentId\":34,\"userInfo\":{\"uid\":7,\"name\":\"Ann\"},"
                + "\"momentInfo\":{\"momentId\":34,\"content\":\"\",\"type\":3,\"videoUrl\":\"" + System.getProperty("imlive.api") + "/media/34.mp4\"}}]}");
        DynamicNotifyActivity notify = openNotices();
        View page = notify.getWindow().getDecorView();
        View[] row = new View[1];
        assertTrue(FakeApi.await(() -> {
            DynamicFeedTest.layOut(page);
            for (Fragment f : notify.getSupportFragmentManager().getFragments()) {
                // Only the Comments page, noticeType 1, is searched, and only once its view
                // exists.
                if (f instanceof DynamicNotifySubFragment && f.requireArguments().getInt("noticeType") == 1 && f.getView() != null) {
                    row[0] = ScreenTexts.rowShowing(f.getView().findViewById(R.id.rv_notice), "Ann");
                }
            }
            return row[0] != null;
        }));
        DynamicFeedTest.touch(page, row[0].findViewById(R.id.aciv_video_playing));
        Intent video = shadowOf(notify).getNextStartedActivity();
        assertEquals(ViewPager2Activity.class.getName(), video.getComponent().getClassName());
        // The started intent must carry the moment as a parcelable with id 34.
        assertEquals(34L, ((Moment) video.getParcelableExtra("moment")).getMomentId());
        // the video pages show their back and share at the top of the screen; back closes them
        ViewPager2Activity videos = Robolectric.buildActivity(ViewPager2Activity.class, video).setup().get();
        // The video activity's own window is laid out so that its top buttons have on-screen
        // positions.
        os.imlive.main.show.PhoneScreen.layOut(videos.getWindow().getDecorView());
        assertTrue(os.imlive.main.show.PhoneScreen.onScreen(videos.findViewById(R.id.iv_share)));
        assertTrue(os.imlive.main.show.PhoneScreen.onScreen(videos.findViewById(R.id.refresh)));
        os.imlive.main.show.PhoneScreen.touch(videos.findViewById(R.id.iv_back));
        assertTrue(videos.isFinishing());

        // The notices screen is laid out again before its back is touched, so the touch is
        // hit-tested against current sizes.
        DynamicFeedTest.layOut(page);
        DynamicFeedTest.touch(page, notify.findViewById(R.id.aciv_back));
        assertTrue(notify.isFinishing());
    }

    /** The main screen's Dynamic tab, then its bell, touched: the notices. */
    private static DynamicNotifyActivity openNotices() {
        // Builds the main screen and waits for it to settle before handing it to the overload
        // below.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        os.imlive.main.show.PhoneScreen.mainScreenSettled();
        return openNotices(main);
    }

    /** On the settled main screen, its Dynamic tab, then its bell, touched: the notices. */
    public static DynamicNotifyActivity openNotices(MainActivity main) {
        View screen = main.getWindow().getDecorView();
        // The screen is laid out before each touch, because the bell only has a size and position
        // once the Dynamic tab is showing.
        DynamicFeedTest.layOut(screen);
        DynamicFeedTest.touch(screen, main.findViewById(R.id.tvTabDynamic));
        DynamicFeedTest.layOut(screen);
        DynamicFeedTest.touch(screen, main.findViewById(R.id.ivNotify));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(DynamicNotifyActivity.class.getName(), next.getComponent().getClassName());
        // The notices activity is built from the recorded intent, since Robolectric does not
        // launch it.
        DynamicNotifyActivity notify = Robolectric.buildActivity(DynamicNotifyActivity.class, next).setup().get();
        return notify;
    }
}
