/*
 * Drives the live room's message input through its touch path and checks what leaves the app: an
 * MQTT publish for plain chat, and a /live/chat/world request for a barrage. Each test starts
 * signed in, with FakeApi reset and the world-count endpoint answering a free count of 3, so the
 * barrage chip's hint has a known value. openInput taps the room's entry and polls input() until a
 * showing SendLiveMsgDialog turns up among the child fragments of the activity's fragments.
 * openBarrageInput builds on openInput to choose the barrage chip and send. The broker test signs
 * out and stops the broker in a finally block.
 */
package os.imlive.main.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import os.imlive.main.AppTestRunner;
import os.imlive.main.FakeApi;
import os.imlive.main.ImHost;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.data.im.topic.live.LiveBroadcastTopic;
import os.imlive.main.data.im.topic.live.LivePubSendTopic;
import os.imlive.main.show.PhoneScreen;
import os.imlive.main.ui.live.activity.LivePlayActivity;
import os.imlive.main.ui.live.dialog.SendLiveMsgDialog;

/** Job 13: sending a chat message or a barrage from the room's input, opened by a touch on 说点什么. */
@RunWith(AppTestRunner.class)
public class SendLiveMsgTest {

    @Before
    public void setUp() {
        // Clears canned replies and recorded requests left by earlier tests, so every request()
        // read below sees only this test's traffic.
        FakeApi.reset();
        Session.signIn();
        // Registered before the room opens, so the count fetch made when the barrage chip is
        // chosen finds a reply; the count-failure test registers a refusal for the same path after
        // this.
        worldCounts();
    }

    /**
     * Through the IM broker: 说点什么, touched in the room laid out on the phone, opens the input;
     * "hello room" typed there and sent by a touch on 发送 is published on the room's chat topic.
     */
    @Test
    public void aChatMessageTypedInTheRoomsInputIsPublished() throws Exception {
        ImHost.startBroker();
        try {
            ImHost.signIn();
            LivePlayActivity room = LiveRoomTestKit.enterRoomFromLiveTab();
            String topic = new LiveBroadcastTopic(2002L).getLiteral();
            // Waits until ImHost reports a logged entry holding " 0 " and the room's broadcast
            // topic, so the room's IM link is up before the send is watched.
            assertTrue(FakeApi.await(() -> ImHost.logged(" 0 " + topic)));
            MqttClient server = ImHost.server();
            // A copy-on-write list, because the MQTT callback adds to it from the client's thread
            // while the await below reads it from the test thread.
            List<String> published = new CopyOnWriteArrayList<>();
            // Listens as the server on the user's send topic for room 2002 and keeps each payload
            // whole, decoded as UTF-8.
            server.subscribe(new LivePubSendTopic(Session.UID, 2002L).getLiteral(),
                    (t, m) -> published.add(new String(m.getPayload(), StandardCharsets.UTF_8)));
            SendLiveMsgDialog input = openInput(room);
            View sheet = input.getDialog().getWindow().getDecorView();
            ((EditText) sheet.findViewById(R.id.input_edt)).setText("hello room");
            LiveRoomTestKit.tap(sheet.findViewById(R.id.tv_send_msg));
            // The typed text is matched anywhere in a payload, since the published message wraps
            // it in a larger body.
            assertTrue(FakeApi.await(() -> published.stream().anyMatch(m -> m.contains("hello room"))));
            server.disconnect();
        } finally {
            ImHost.signOut();
            ImHost.stopBroker();
        }
    }

    /** Opens the room's input by a touch on 说点什么, chooses the barrage chip and sends "hello room" as a barrage by touches. */
    private SendLiveMsgDialog openBarrageInput() throws InterruptedException {
        LivePlayActivity room = LiveRoomTestKit.enterRoomFromLiveTab();
        SendLiveMsgDialog input = openInput(room);
        View sheet = input.getDialog().getWindow().getDecorView();
        assertTrue(LiveRoomTestKit.shows(sheet, "公聊"));
        RecyclerView types = sheet.findViewById(R.id.rv_type);
        PhoneScreen.layOut(sheet);
        // Child 1 of the type list is the barrage chip; the sheet is laid out first so the
        // RecyclerView has created its children, otherwise getChildAt(1) would return null.
        LiveRoomTestKit.tap(types.getChildAt(1)); // the "barrage" chip
        assertTrue(LiveRoomTestKit.shows(sheet, "公聊"));
        // The chip's count reply switches the dialog to barrage sending and shows the free count.
        EditText field = sheet.findViewById(R.id.input_edt);
        // Builds the expected hint from the app's own format string, using an empty first argument
        // and the count 3 that worldCounts serves, so the wait below passes only once the count
        // reply has reached the dialog.
        String barrageHint = sheet.getContext().getString(R.string.send_live_msg_free_barrage_num_tips, "", 3);
        assertTrue(FakeApi.await(() -> barrageHint.contentEquals(field.getHint())));
        field.setText("hello room");
        LiveRoomTestKit.tap(sheet.findViewById(R.id.tv_send_msg));
        // Returns once the barrage request is recorded; each caller registers the /live/chat/world
        // reply first, and that reply decides whether the send succeeds or is refused.
        assertTrue(FakeApi.await(() -> FakeApi.request("/live/chat/world") != null));
        return input;
    }

    /** With the count fetch refused, a message sent after choosing the barrage chip still goes out as a barrage. */
    @Test
    public void aMessageSentOnTheBarrageChipGoesOutAsABarrageWhenTheCountFetchFails() throws InterruptedException {
        // Refuses the count fetch, so the hint never switches; the test then shows that choosing
        // the chip alone routes the send to /live/chat/world.
        FakeApi.fail("/live/chat/getChatWorldNum", "F_SERVER", "busy");
        FakeApi.ok("/live/chat/world", "{\"chatWorldNum\":2}");
        SendLiveMsgDialog input = openInput(LiveRoomTestKit.enterRoomFromLiveTab());
        View sheet = input.getDialog().getWindow().getDecorView();
        RecyclerView types = sheet.findViewById(R.id.rv_type);
        PhoneScreen.layOut(sheet);
        LiveRoomTestKit.tap(types.getChildAt(1)); // the "barrage" chip
        ((EditText) sheet.findViewById(R.id.input_edt)).setText("hello room");
        LiveRoomTestKit.tap(sheet.findViewById(R.id.tv_send_msg));
        assertTrue(FakeApi.await(() -> FakeApi.request("/live/chat/world") != null));
        assertTrue(FakeApi.request("/live/chat/world").contains("hello room"));
    }

    /** Touches 说点什么 in the room; the input that opens. */
    private static SendLiveMsgDialog openInput(LivePlayActivity room) throws InterruptedException {
        LiveRoomTestKit.tap(room.findViewById(R.id.clMoreTab));
        // The dialog shows asynchronously after the tap, so input() is polled rather than read
        // once.
        assertTrue(FakeApi.await(() -> input(room) != null));
        return input(room);
    }

    /**
     * Searches two levels: the dialog sits in a child fragment manager of one of the activity's
     * fragments. Only a dialog that is currently showing counts, so an attached but dismissed
     * instance is skipped. Returns null when none is showing.
     */
    private static SendLiveMsgDialog input(LivePlayActivity room) {
        for (Fragment page : room.getSupportFragmentManager().getFragments()) {
            for (Fragment dialog : page.getChildFragmentManager().getFragments()) {
                if (dialog instanceof SendLiveMsgDialog && ((SendLiveMsgDialog) dialog).getDialog() != null
                        && ((SendLiveMsgDialog) dialog).getDialog().isShowing()) {
                    return (SendLiveMsgDialog) dialog;
                }
            }
        }
        return null;
    }

    private static void worldCounts() {
        FakeApi.ok("/live/chat/getChatWorldNum", "{\"chatWorldNum\":3,\"normalWorldNum\":3}");
    }

    @Test
    public void aBarrageIsPostedForTheLiveAndTheInputIsClearedOnSuccess() throws InterruptedException {
        FakeApi.ok("/live/chat/world", "{\"chatWorldNum\":2}");
        SendLiveMsgDialog input = openBarrageInput();

        String request = FakeApi.request("/live/chat/world");
        assertTrue(request, request.contains("hello room") && request.contains("777"));
        EditText text = input.getDialog().findViewById(R.id.input_edt);
        // The field is cleared only when the success reply arrives, after the request is recorded,
        // hence the wait.
        assertTrue(FakeApi.await(() -> text.getText().length() == 0));
    }

    @Test
    public void aRefusedBarrageShowsTheServersMessageAndKeepsTheText() throws InterruptedException {
        FakeApi.fail("/live/chat/world", "F_BALANCE_SHORTAGE", "not enough diamonds");
        SendLiveMsgDialog input = openBarrageInput();

        // The refusal's own message must be the latest toast, and the typed text must stay in the
        // field.
        assertTrue(FakeApi.await(() -> "not enough diamonds".equals(ShadowToast.getTextOfLatestToast())));
        EditText text = input.getDialog().findViewById(R.id.input_edt);
        assertNotNull(text);
        assertEquals("hello room", text.getText().toString());
    }
}
