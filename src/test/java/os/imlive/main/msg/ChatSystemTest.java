package os.imlive.main.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import os.imlive.main.AppTestRunner;
import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.data.db.message.MessageDao;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.model.YoYoChatMsg;
import os.imlive.main.dynamic.DynamicNotifyTest;
import os.imlive.main.show.PhoneScreen;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.msg.activity.ChatSystemActivity;
import os.imlive.main.ui.msg.activity.NoticeManagerActivity;

/** Job 38: the system-notice folder lists the stored official notices; a notice's link opens its page. */
@RunWith(AppTestRunner.class)
public class ChatSystemTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    /** The Msg tab's 系统通知 row opens the system notices; a notice's 查看详情, touched, opens its link. */
    @Test
    public void systemFolderListsOfficialNoticesAndTheirLinkOpensThePage() {
        String[] texts = {"Your cover passed review", "Your name passed review"};
        for (int i = 0; i < texts.length; i++) {
            store(901 + i, PayloadType.OFFICIAL.name(), null, texts[i], "cover" + i);
        }
        MainActivity main = openMsgTab();
        ChatSystemActivity folder = openFolder(main, "系统通知", texts);
        String link = touchLink(folder, texts[1]);
        assertTrue(link, link.contains("notice.example/cover1"));
    }

    /** An activity notice row and a prop notice row of the Msg tab each open their list, which shows both notices; 查看详情 opens the link. */
    @Test
    public void activityAndPropNoticeRowsOpenTheirListsAndTheLinkOpensItsPage() {
        String[][] notices = {{"ACT_NOTICE_MSG", "Spring fair", "Prizes all week"}, {"ACT_NOTICE_MSG", "Night race", "Starts at nine"},
                {"PROP_NOTICE_MSG", "Car received", "A car is in your bag"}, {"PROP_NOTICE_MSG", "Frame expires", "Your frame ends soon"}};
        for (int i = 0; i < notices.length; i++) {
            store(910 + i, notices[i][0], notices[i][1], notices[i][2], String.valueOf(i));
        }
        MainActivity main = openMsgTab();
        for (String[] group : new String[][]{{"活动通知", "0", "1"}, {"道具通知", "2", "3"}}) {
            int a = Integer.parseInt(group[1]), b = Integer.parseInt(group[2]);
            ChatSystemActivity folder = openFolder(main, group[0], notices[a][1], notices[a][2], notices[b][1], notices[b][2]);
            String link = touchLink(folder, notices[b][1]);
            assertTrue(link, link.contains("notice.example/" + b));
        }
    }

    /** Of 21 notices the list shows 20; scrolled to their foot, it loads the oldest below the 20th. */
    @Test
    public void theOldestNoticeLoadsBelowTheFirstTwentyWhenTheListIsScrolledToItsFoot() {
        for (int i = 1; i <= 21; i++) {
            store(900 + i, PayloadType.OFFICIAL.name(), null, "Notice " + i, "n" + i);
        }
        ChatSystemActivity folder = openFolder(openMsgTab(), "系统通知", "Notice 1");
        View page = folder.getWindow().getDecorView();
        RecyclerView list = folder.findViewById(R.id.rv);
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.drag(page, 540, 1500, 500);
            return ScreenTexts.rowShowing(list, "Notice 21") != null;
        }));
        View twentieth = ScreenTexts.rowShowing(list, "Notice 20");
        assertTrue(twentieth != null && PhoneScreen.under(ScreenTexts.rowShowing(list, "Notice 21"), twentieth));
    }

    /** Stores a notice of this type (its link: notice.example/page), a second older than the one stored before it. */
    private static void store(long msgId, String type, String title, String content, String page) {
        YoYoChatMsg notice = new YoYoChatMsg();
        notice.setLocalMsgId("notice-" + msgId);
        notice.setMsgId(msgId);
        notice.setUid(10000);
        notice.setPayLoadType(type);
        if (title != null) notice.setSystemTitle(title);
        notice.setSystemContent(content);
        notice.setSystemYoYoUrl("popolive://webview?url=https%3A%2F%2Fnotice.example%2F" + page);
        notice.setTime(System.currentTimeMillis() - (msgId % 100) * 1000);
        MessageDao.insertMessage(notice);
    }

    /** The main screen with its Msg tab touched. */
    private static MainActivity openMsgTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PhoneScreen.mainScreenSettled();
        PhoneScreen.touch(main.findViewById(R.id.tvTabMsg));
        return main;
    }

    /** Touches the Msg tab's folder row of this name and returns the list it opens, once it shows the texts. */
    private static ChatSystemActivity openFolder(MainActivity main, String name, String... shows) {
        View screen = main.getWindow().getDecorView();
        View[] row = new View[1];
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(screen);
            row[0] = PhoneScreen.shown(screen, name);
            return row[0] != null;
        }));
        PhoneScreen.touch(row[0]);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatSystemActivity.class.getName(), open.getComponent().getClassName());
        ChatSystemActivity folder = Robolectric.buildActivity(ChatSystemActivity.class, open).setup().get();
        View page = folder.getWindow().getDecorView();
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(page);
            return java.util.Arrays.stream(shows).allMatch(t -> PhoneScreen.shown(page, t) != null);
        }));
        // the page's title bar, its back and the folder's name, lies at the top, above the notices
        View title = PhoneScreen.shown(page, name);
        assertNotNull(title);
        assertTrue(PhoneScreen.under(folder.findViewById(R.id.rv), title) && PhoneScreen.under(folder.findViewById(R.id.rv), folder.findViewById(R.id.back_img)));
        return folder;
    }

    /** Touches 查看详情 in the row showing the text and returns the extras of the page it opens. */
    private static String touchLink(ChatSystemActivity folder, String text) {
        RecyclerView list = folder.findViewById(R.id.rv);
        PhoneScreen.touch(PhoneScreen.shown(ScreenTexts.rowShowing(list, text), "查看详情"));
        Intent link = shadowOf(folder).getNextStartedActivity();
        assertNotNull(link);
        return String.valueOf(link.getExtras());
    }

    /**
     * The moment notices set the app's empty layout; after them, the Msg tab's notices show the
     * empty system-notice list and, on its 小秘书 tab, the empty secretary list with their own empty words.
     */
    @Test
    public void afterTheMomentNoticesTheEmptySystemNoticeAndSecretaryListsShowTheirWords() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PhoneScreen.mainScreenSettled();
        DynamicNotifyTest.openNotices(main).finish();
        PhoneScreen.touch(main.findViewById(R.id.tvTabMsg));
        PhoneScreen.touch(main.getSupportFragmentManager().findFragmentByTag("msg").requireView().findViewById(R.id.iv_notice));
        NoticeManagerActivity notices = Robolectric.buildActivity(NoticeManagerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View screen = notices.getWindow().getDecorView();
        String noNotice = "No system messages yet"; // text_no_chat_system, the empty list's words
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(screen);
            return PhoneScreen.shown(screen, noNotice) != null;
        }));
        // under the screen's tabs the page shows no title bar of its own: its name only once, on its tab
        assertEquals(1, PhoneScreen.texts(screen).stream().filter("系统通知"::equals).count());
        PhoneScreen.touch(ScreenTexts.find(screen, "小秘书"));
        String noSecretary = "No messages yet"; // secretary_fragment_base_text, the empty secretary list's words
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(screen);
            return PhoneScreen.shown(screen, noSecretary) != null;
        }));
    }
}
