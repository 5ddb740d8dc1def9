package os.imlive.main.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.ui.live.dialog.SendLiveMsgDialog;

/** Job 13: sending a barrage from the room's input bar. */
@RunWith(RobolectricTestRunner.class)
public class SendLiveMsgTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
        worldCounts();
    }

    private SendLiveMsgDialog openBarrageInput() {
        SendLiveMsgDialog input = SendLiveMsgDialog.newInstance(777L, 2002L, "", 1, 0L, "", false, "");
        LiveRoomTestKit.show(input);
        View sheet = input.getDialog().getWindow().getDecorView();
        assertTrue(LiveRoomTestKit.shows(sheet, "公聊"));
        RecyclerView types = sheet.findViewById(R.id.rv_type);
        LiveRoomTestKit.row(types, 1).performClick(); // the "barrage" chip
        assertTrue(LiveRoomTestKit.shows(sheet, "公聊"));
        // The chip's count reply switches the dialog to barrage sending and shows the free count.
        EditText field = sheet.findViewById(R.id.input_edt);
        String barrageHint = sheet.getContext().getString(R.string.send_live_msg_free_barrage_num_tips, "", 3);
        assertTrue(FakeApi.await(() -> barrageHint.contentEquals(field.getHint())));
        field.setText("hello room");
        sheet.findViewById(R.id.tv_send_msg).performClick();
        assertTrue(FakeApi.await(() -> FakeApi.request("/live/chat/world") != null));
        return input;
    }

    private static void worldCounts() {
        FakeApi.ok("/live/chat/getChatWorldNum", "{\"chatWorldNum\":3,\"normalWorldNum\":3}");
    }

    @Test
    public void aBarrageIsPostedForTheLiveAndTheInputIsClearedOnSuccess() {
        FakeApi.ok("/live/chat/world", "{\"chatWorldNum\":2}");
        SendLiveMsgDialog input = openBarrageInput();

        String request = FakeApi.request("/live/chat/world");
        assertTrue(request, request.contains("hello room") && request.contains("777"));
        EditText text = input.getDialog().findViewById(R.id.input_edt);
        assertTrue(FakeApi.await(() -> text.getText().length() == 0));
    }

    @Test
    public void aRefusedBarrageShowsTheServersMessageAndKeepsTheText() {
        FakeApi.fail("/live/chat/world", "F_BALANCE_SHORTAGE", "not enough diamonds");
        SendLiveMsgDialog input = openBarrageInput();

        assertTrue(FakeApi.await(() -> "not enough diamonds".equals(ShadowToast.getTextOfLatestToast())));
        EditText text = input.getDialog().findViewById(R.id.input_edt);
        assertNotNull(text);
        assertEquals("hello room", text.getText().toString());
    }
}
