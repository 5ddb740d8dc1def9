/*
 * Drives the room owner's admin screens: from the voice room into settings, the admin list, the
 * add screen and the search by user ID, with each endpoint's reply faked. Robolectric records
 * started intents rather than launching them, so each next activity is built from the intent the
 * previous one recorded. rowShowing finds a list row by its title, laying the list out at phone
 * size so rows not yet shown get bound. The After step leaves the room and clears the session's
 * room state so tests do not share it.
 */
package os.imlive.main.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import os.imlive.main.AppTestRunner;
import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.msg.ScreenTexts;
import os.imlive.main.show.PhoneScreen;
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity;
import os.imlive.main.ui.live.activity.VoiceSearchFansFollowActivity;
import os.imlive.main.ui.live.activity.VoiceAddAdminActivity;
import os.imlive.main.ui.live.activity.VoiceAdminListActivity;
import os.imlive.main.ui.live.activity.VoiceSettingActivity;

/** Job 28 (room settings): the owner's admin list, removing an admin from it, adding one, going back. */
@RunWith(AppTestRunner.class)
public class VoiceAdminListActivityTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    @After
    public void leave() {
        new LiveVoiceRoomActivityTest().leave();
        Session.leaveVoiceRoom();
    }

    /** The row of this list whose title shows the text, scrolled into view at a phone's size. */
    static View rowShowing(RecyclerView list, String title) {
        // Each position is scrolled to, then the list is measured and laid out at 1080 by 1920,
        // because a RecyclerView binds holders only during layout; without it
        // findViewHolderForAdapterPosition returns null for rows never shown.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            TextView name = row == null ? null : row.itemView.findViewById(R.id.title);
            // contentEquals compares the shown characters, so a styled CharSequence still matches;
            // the first matching row wins.
            if (name != null && title.contentEquals(name.getText())) return row.itemView;
        }
        // Running out of rows fails the test with the missing title instead of returning null.
        throw new AssertionError("no row shows " + title);
    }

    /**
     * The owner's room → settings → 管理员列表 → 添加 → 搜索; the ID typed and sent with the keyboard's
     * search key lists the reply's user, and 添加 on that row makes them an admin of the room.
     */
    @Test
    public void theAdminSearchListsTheTypedIdsUserAndAddsThem() throws InterruptedException {
        // The later requests are each checked for unRoomId 777, matching this config reply.
        FakeApi.ok("/room/config/fetchRoomConfigInfo", "{\"unRoomId\":777,\"roomName\":\"测试语音房\"}");
        // An empty admin list, so the add flow starts from a list with no rows and quota 0 of 10.
        FakeApi.ok("/room/config/listRoomAdmin", "{\"currentAmount\":0,\"maxAmount\":10,\"roomUserList\":[]}");
        FakeApi.ok("/room/config/listRoomFansOrFollow", "[{\"uid\":4005,\"nickname\":\"粉丝四零\",\"addSign\":0}]");
        FakeApi.ok("/room/config/addRoomAdmin", "null");
        LiveVoiceRoomActivity room = LiveVoiceRoomActivityTest.enterFromHome(
                LiveVoiceRoomActivityTest.ROOM.replace("\"roomId\"", "\"role\":\"MASTER\",\"roomId\""));
        LiveVoiceRoomActivityTest.tap(room.findViewById(R.id.setting));
        VoiceSettingActivity settings = Robolectric.buildActivity(VoiceSettingActivity.class, shadowOf(room).getNextStartedActivity()).setup().get();
        View screen = settings.getWindow().getDecorView();
        // The settings rows load after a reply, so each poll lays the screen out again before
        // looking for the admin list entry.
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(screen);
            return PhoneScreen.shown(screen, "管理员列表") != null;
        }));
        PhoneScreen.touch(PhoneScreen.shown(screen, "管理员列表"));
        VoiceAdminListActivity admins = Robolectric.buildActivity(VoiceAdminListActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        // The add touch waits until FakeApi reports its replies answered.
        assertTrue(FakeApi.await(FakeApi::answered));
        PhoneScreen.touch(admins.findViewById(R.id.tvAdd));
        VoiceAddAdminActivity add = Robolectric.buildActivity(VoiceAddAdminActivity.class, shadowOf(admins).getNextStartedActivity()).setup().get();
        PhoneScreen.touch(add.findViewById(R.id.ivSearch));
        Intent next = shadowOf(add).getNextStartedActivity();
        assertEquals(VoiceSearchFansFollowActivity.class.getName(), next.getComponent().getClassName());
        VoiceSearchFansFollowActivity search = Robolectric.buildActivity(VoiceSearchFansFollowActivity.class, next).setup().get();

        // the keyboard types into the field and sends the action the field asks for
        EditText field = search.findViewById(R.id.keyword_edt);
        PhoneScreen.touch(field);
        // onCreateInputConnection fills asked with the field's imeOptions, and masking with
        // IME_MASK_ACTION picks the action the field itself declares, so the test presses whatever
        // key the layout set rather than a fixed search action.
        EditorInfo asked = new EditorInfo();
        InputConnection keyboard = field.onCreateInputConnection(asked);
        keyboard.commitText("4005", 1);
        keyboard.performEditorAction(asked.imeOptions & EditorInfo.IME_MASK_ACTION);
        assertEquals("4005", field.getText().toString()); // one line: the key searched, no new line
        // The search must reach listRoomFansOrFollow and send 4005 as a numeric inputUid, and its
        // reply must be answered before the list is read.
        assertTrue(FakeApi.await(() -> FakeApi.request("/room/config/listRoomFansOrFollow {") != null
                && FakeApi.request("\"inputUid\":4005") != null && FakeApi.answered()));
        assertTrue(FakeApi.request("\"inputUid\":4005").contains("\"unRoomId\":777"));

        RecyclerView found = search.findViewById(R.id.mSearchRv);
        PhoneScreen.layOut(search.getWindow().getDecorView());
        // The list is laid out first so the reply's row for user 4005 is bound before it is looked
        // up by its nickname.
        View row = ScreenTexts.rowShowing(found, "粉丝四零");
        assertNotNull(row);
        // add_fl on that row must send addRoomAdmin with 4005 as tid for room 777.
        PhoneScreen.touch(row.findViewById(R.id.add_fl));
        assertTrue(FakeApi.await(() -> FakeApi.request("/room/config/addRoomAdmin") != null));
        String sent = FakeApi.request("/room/config/addRoomAdmin");
        assertTrue(sent, sent.contains("\"tid\":4005") && sent.contains("\"unRoomId\":777"));
    }

    @Test
    public void listsAdminsWithQuotaAndRemovingOneSendsDeleteForThatUser() {
        // Two admins against a quota of 10; the title below is checked to read (2/10).
        FakeApi.ok("/room/config/listRoomAdmin", "{\"currentAmount\":2,\"maxAmount\":10,\"roomUserList\":["
                + "{\"uid\":40001,\"name\":\"管理甲\"},{\"uid\":40002,\"name\":\"管理乙\"}]}");
        FakeApi.ok("/room/config/deleteRoomAdmin", "null");
        // The owner in the room, on its settings screen (the room's settings button starts it).
        LiveVoiceRoomActivityTest.enterRoom(
                LiveVoiceRoomActivityTest.ROOM.replace("\"roomId\"", "\"role\":\"MASTER\",\"roomId\""),
                LiveVoiceRoomActivityTest.SEATS);
        FakeApi.ok("/room/config/fetchRoomConfigInfo", "{\"unRoomId\":777,\"roomName\":\"测试语音房\"}");
        VoiceSettingActivity settings = Robolectric.buildActivity(VoiceSettingActivity.class).setup().get();
        RecyclerView rowsOfSettings = settings.findViewById(R.id.rvVoiceRoomSetting);
        // The settings rows arrive after the config reply, so rowShowing can only scan once the
        // adapter has items.
        assertTrue(FakeApi.await(() -> rowsOfSettings.getAdapter() != null && rowsOfSettings.getAdapter().getItemCount() > 0));
        rowShowing(rowsOfSettings, "管理员列表").performClick();
        Intent list = shadowOf(settings).getNextStartedActivity();
        VoiceAdminListActivity activity = Robolectric.buildActivity(VoiceAdminListActivity.class, list).setup().get();
        RecyclerView rows = activity.findViewById(R.id.rvList);
        // The list must hold exactly the two admins from the reply, and its request must name room
        // 777.
        assertTrue(FakeApi.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2));
        assertTrue(FakeApi.request("/room/config/listRoomAdmin").contains("\"unRoomId\":777"));
        TextView title = activity.findViewById(R.id.titleTv);
        // The title joins the list's name with currentAmount/maxAmount from the reply: 2 and 10
        // give (2/10).
        assertEquals(activity.getString(R.string.voice_admin_list) + "(2/10)", title.getText().toString());

        // Measuring and laying out the root at 1080 by 1920 gives the list children, so
        // getChildAt(0) is the first admin's row.
        rows.getRootView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.getRootView().layout(0, 0, 1080, 1920);
        View row = rows.getChildAt(0);
        assertEquals("管理甲", ((TextView) row.findViewById(R.id.title)).getText().toString());
        // The action on the first row, 管理甲, must send deleteRoomAdmin with 40001 as tid.
        row.findViewById(R.id.tvAction).performClick();
        assertTrue(FakeApi.await(() -> FakeApi.request("/room/config/deleteRoomAdmin") != null));
        String delete = FakeApi.request("/room/config/deleteRoomAdmin");
        assertTrue(delete, delete.contains("\"tid\":40001") && delete.contains("\"unRoomId\":777"));

        // Add starts the add-admin screen; only its recorded intent is checked here.
        activity.findViewById(R.id.tvAdd).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(VoiceAddAdminActivity.class.getName(), add.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife lets the next tap through after a frame
        // Back finishes the list first, then, after another idle, back on settings finishes it
        // too.
        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.layBack).performClick();
        assertTrue(settings.isFinishing());
    }
}
