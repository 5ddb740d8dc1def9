package os.imlive.main.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
@RunWith(RobolectricTestRunner.class)
public class ChatSystemTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    @Test
    public void systemFolderListsOfficialNoticesAndTheirLinkOpensThePage() {
        YoYoChatMsg notice = new YoYoChatMsg();
        notice.setLocalMsgId("sys-1");
        notice.setMsgId(901);
        notice.setUid(10000);
        notice.setPayLoadType(PayloadType.OFFICIAL.name());
        notice.setSystemContent("Your cover passed review");
        notice.setSystemButton("See it");
        notice.setSystemYoYoUrl("popolive://webview?url=https%3A%2F%2Fnotice.example%2Fcover");
        notice.setTime(System.currentTimeMillis());
        MessageDao.insertMessage(notice);

        // as the Msg tab opens the system folder row
        Intent open = new Intent().putExtra("msgType", 0);
        ChatSystemActivity folder = Robolectric.buildActivity(ChatSystemActivity.class, open).setup().get();
        assertEquals("系统通知", ((TextView) folder.findViewById(R.id.actv_title)).getText().toString());
        RecyclerView list = folder.findViewById(R.id.rv);
        assertTrue(FakeApi.await(() -> ScreenTexts.rowShows(list, "Your cover passed review") && ScreenTexts.rowShows(list, "See it")));

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0).findViewById(R.id.ll_comm_message);
        assertNotNull(row);
        row.performClick();
        Intent page = shadowOf(folder).getNextStartedActivity();
        assertNotNull(page);
        assertTrue(String.valueOf(page.getExtras()), String.valueOf(page.getExtras()).contains("notice.example/cover"));

        folder.findViewById(R.id.back_img).performClick();
        assertTrue(folder.isFinishing());
    }

    /**
     * Issue 55: the moment notices set the app's empty layout; after them, the Msg tab's notices show the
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
        String noNotice = notices.getString(R.string.text_no_chat_system);
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(screen);
            return PhoneScreen.shown(screen, noNotice) != null;
        }));
        PhoneScreen.touch(ScreenTexts.find(screen, "小秘书"));
        String noSecretary = notices.getString(2131821675);
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(screen);
            return PhoneScreen.shown(screen, noSecretary) != null;
        }));
    }
}
