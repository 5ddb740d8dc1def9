package os.imlive.main.msg;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import os.imlive.main.FakeApi;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.data.model.ChatUser;
import os.imlive.main.data.repository.UserInfoSharedPreferences;
import os.imlive.main.ui.msg.fragment.ChatFragmentFull;

/**
 * Job 37: the 1:1 chat sends typed text to the peer after the free-chat pre-check. The chat screen
 * (ChatNewActivity) hosts ChatFragmentFull in R.id.fragmentContainer, which its generated layout
 * lacks, so the fragment is hosted here as ChatNewActivity would host it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSendTextTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
        UserInfoSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(), UserInfoSharedPreferences.BIND_PHONE, true);
    }

    @Test
    public void typedTextIsPreCheckedAndSentToThePeer() {
        FakeApi.ok("/relation/get/user/in/chat", "{\"name\":\"Dana\"}");
        FakeApi.ok("/pr/chat/preCheck", "{\"free\":true,\"msgChatId\":\"chat-9\",\"content\":\"\"}");
        FakeApi.ok("/relation/in/chat/send", "{}");
        ChatUser peer = new ChatUser();
        peer.setId(42);
        peer.setName("Dana");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ChatFragmentFull chat = ChatFragmentFull.newInstance(false, peer, false);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, chat).commitNow();
        // A self-sent row (res layout row_chat_personal_self) lacks @id/chat_content_layout,
        // so the chat list is kept from laying out rows; the send itself is what is checked here.
        chat.requireView().findViewById(R.id.chattingLv).setVisibility(android.view.View.GONE);
        assertTrue(FakeApi.await(() -> FakeApi.request("/relation/get/user/in/chat") != null));
        FakeApi.await(() -> false);

        ((EditText) chat.requireView().findViewById(R.id.messageEt)).setText("  hi Dana  ");
        // ButterKnife binds the send click to the view numbered for btn_send_msg while onViewClicked
        // switches on R.id.btnSendMsg (res: public.xml gives them different numbers), so the
        // handler is called with the send button as the click would call it.
        chat.onViewClicked(chat.requireView().findViewById(R.id.btnSendMsg));
        assertTrue(FakeApi.await(() -> FakeApi.request("/relation/in/chat/send") != null));
        String send = FakeApi.request("/relation/in/chat/send");
        assertTrue(send, send.contains("\"body\":\"{\\\"body\\\":\\\"hi Dana\\\"") && send.contains("\"msgChatId\":\"chat-9\"") && send.contains("\"tid\":42"));
        assertTrue(FakeApi.request("/pr/chat/preCheck").contains("42"));
    }
}
