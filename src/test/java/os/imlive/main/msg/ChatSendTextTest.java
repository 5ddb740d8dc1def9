package os.imlive.main.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import os.imlive.main.AppTestRunner;
import os.imlive.main.FakeApi;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.data.db.message.MessageDao;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.model.YoYoChatMsg;
import os.imlive.main.data.repository.UserInfoSharedPreferences;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.msg.activity.ChatImageActivity;
import os.imlive.main.ui.msg.activity.ChatNewActivity;
import os.imlive.main.ui.msg.fragment.ChatFragmentBase;
import os.imlive.main.ui.voice1v1.activity.BelovedVoiceActivity;
import os.imlive.main.show.PhoneScreen;
import uk.co.senab.photoview.PhotoView;

/**
 * Job 37: a conversation opened from the Msg tab shows the received and the sent message as rows,
 * sends typed text to the peer after the free-chat pre-check, and its title's call entry, when
 * the API offers it, opens the 1v1 call screen.
 */
@RunWith(AppTestRunner.class)
public class ChatSendTextTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
        UserInfoSharedPreferences.setAppInfoBoolean(FloatingApplication.getInstance(), UserInfoSharedPreferences.BIND_PHONE, true);
    }

    @Test
    public void openedConversationShowsItsMessagesAndSendsTypedText() {
        store("local-1", 501, 0, "hello from Dana");
        store("local-2", 502, 1, "hi back");
        FakeApi.ok("/relation/get/user/in/chat", "{\"name\":\"Dana K\"}");
        FakeApi.ok("/pr/chat/preCheck", "{\"free\":true,\"msgChatId\":\"chat-9\",\"content\":\"\"}");
        FakeApi.ok("/relation/in/chat/send", "{}");
        FakeApi.ok("/heartbeat/line/chat/entry", "true");
        FakeApi.ok("/heartbeat/line/chat/call/prepare", "{}");

        ChatNewActivity chat = openChatWithDana();
        ListView messages = chat.findViewById(R.id.chattingLv);
        assertNotNull(messages);
        assertTrue(FakeApi.await(() -> {
            messages.layout(0, 0, 1080, 1600);
            return ScreenTexts.shows(messages, "hello from Dana") && ScreenTexts.shows(messages, "hi back");
        }));
        // the chat takes the peer's chat info (here her new name) before it lets text be sent
        ChatFragmentBase fragment = (ChatFragmentBase) chat.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertTrue(FakeApi.await(() -> "Dana K".equals(fragment.chatUser.getName())));

        ((EditText) chat.findViewById(R.id.messageEt)).setText("  hi Dana  ");
        chat.findViewById(R.id.btnSendMsg).performClick();
        assertTrue(FakeApi.await(() -> FakeApi.request("/relation/in/chat/send") != null));
        String send = FakeApi.request("/relation/in/chat/send");
        assertTrue(send, send.contains("\"body\":\"{\\\"body\\\":\\\"hi Dana\\\"") && send.contains("\"msgChatId\":\"chat-9\"") && send.contains("\"tid\":42"));
        assertTrue(FakeApi.request("/pr/chat/preCheck").contains("42"));

        // the API offers the 1v1 call with this peer: the title's call entry shows and opens the call
        View call = chat.findViewById(R.id.ib_chat_into);
        assertEquals(View.VISIBLE, call.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        call.performClick();
        assertTrue(FakeApi.await(() -> FakeApi.request("/heartbeat/line/chat/call/prepare") != null));
        assertTrue(FakeApi.request("/heartbeat/line/chat/call/prepare").contains("42"));
        assertTrue(FakeApi.await(() -> {
            Intent started = shadowOf(chat).getNextStartedActivity();
            return started != null && BelovedVoiceActivity.class.getName().equals(started.getComponent().getClassName());
        }));
    }

    /**
     * The chat's face button opens the expression panel under the input bar, the list and the
     * bar keeping their places; a touch on an expression sends it to the peer and the chat shows it.
     */
    @Test
    public void anExpressionTouchedInTheFacePanelIsSentAndShown() {
        store("local-1", 501, 0, "hello from Dana");
        FakeApi.ok("/relation/get/user/in/chat", "{\"name\":\"Dana K\"}");
        FakeApi.ok("/pr/chat/preCheck", "{\"free\":true,\"msgChatId\":\"chat-9\",\"content\":\"\"}");
        FakeApi.ok("/relation/in/chat/send", "{}");
        FakeApi.ok("/expression/column/list", "{\"columnConfigs\":["
                + "{\"columnId\":1,\"columnName\":\"Basic\",\"nobleLimit\":false,\"iconUrl\":\"\"},"
                + "{\"columnId\":2,\"columnName\":\"More\",\"nobleLimit\":false,\"iconUrl\":\"\"}]}");
        FakeApi.ok("/expression/config/list", "{\"configList\":["
                + "{\"expressionId\":11,\"name\":\"Smile\",\"dynamicTime\":0,\"nobleLimit\":false,\"staticImage\":\"\",\"dynamicImage\":\"\",\"type\":1},"
                + "{\"expressionId\":12,\"name\":\"Wink\",\"dynamicTime\":0,\"nobleLimit\":false,\"staticImage\":\"\",\"dynamicImage\":\"\",\"type\":1}]}");
        FakeApi.ok("/expression/chat/send", "{\"limitType\":0,\"randomResult\":\"\"}");
        ChatNewActivity chat = openChatWithDana();
        ChatFragmentBase fragment = (ChatFragmentBase) chat.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertTrue(FakeApi.await(() -> "Dana K".equals(fragment.chatUser.getName()) && FakeApi.answered()));
        View screen = chat.getWindow().getDecorView();
        ListView messages = chat.findViewById(R.id.chattingLv);
        int rowsBefore = messages.getCount();

        PhoneScreen.touch(chat.findViewById(R.id.faceBtn));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the panel opens after the keyboard went
        View panel = chat.findViewById(R.id.iv_expression);
        TextView[] smile = new TextView[1];
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(screen);
            smile[0] = PhoneScreen.shown(panel, "Smile");
            return smile[0] != null;
        }));
        // the list and the input bar keep their places above the open panel
        View bar = chat.findViewById(R.id.cl_bottom_input);
        assertTrue(PhoneScreen.onScreen(messages) && messages.getHeight() > PhoneScreen.HEIGHT / 4);
        assertTrue(PhoneScreen.wholeOnScreen(bar) && PhoneScreen.under(bar, messages) && PhoneScreen.under(panel, bar));
        assertTrue(PhoneScreen.wholeOnScreen(panel));

        PhoneScreen.touch((View) smile[0].getParent());
        assertTrue(FakeApi.await(() -> FakeApi.request("/relation/in/chat/send") != null && FakeApi.answered()));
        assertTrue(FakeApi.request("/expression/chat/send").contains("11"));
        String send = FakeApi.request("/relation/in/chat/send");
        assertTrue(send, send.contains("Smile") && send.contains("\"tid\":42"));
        // the sent expression is the chat's new last row, its picture on the screen
        PhoneScreen.layOut(screen);
        assertEquals(rowsBefore + 1, messages.getCount());
        View last = messages.getChildAt(messages.getChildCount() - 1);
        assertTrue(PhoneScreen.onScreen(last.findViewById(R.id.sv_chat)));
    }

    /** A picture message touched in the chat opens on a screen of its own, as wide as the screen. */
    @Test
    public void aTouchedChatPictureOpensAsWideAsTheScreen() throws IOException {
        BufferedImage picture = new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        FakeApi.file("/pic/p600x400.png", png.toByteArray());
        YoYoChatMsg msg = message("local-3", 503, 0);
        msg.setPayLoadType(PayloadType.USER_IMG.name());
        msg.setImage(System.getProperty("imlive.api") + "/pic/p600x400.png");
        MessageDao.insertMessage(msg);
        FakeApi.ok("/relation/get/user/in/chat", "{\"name\":\"Dana K\"}");
        ChatNewActivity chat = openChatWithDana();
        PhoneScreen.touch(messageRowShowing(chat, R.id.chat_img).findViewById(R.id.chat_img));
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertEquals(ChatImageActivity.class.getName(), next.getComponent().getClassName());
        ChatImageActivity page = Robolectric.buildActivity(ChatImageActivity.class, next).setup().get();
        PhotoView image = page.findViewById(R.id.image_view);
        assertTrue(FakeApi.await(() -> { // the 600x400 picture loaded (fitted to the view by the loader)
            PhoneScreen.layOut(page.getWindow().getDecorView());
            Drawable d = image.getDrawable();
            return d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicWidth() * 2 == d.getIntrinsicHeight() * 3;
        }));
        RectF drawn = image.getDisplayRect();
        assertTrue(drawn.toString(), drawn.left <= 1 && drawn.right >= PhoneScreen.WIDTH - 1 && Math.round(drawn.height()) == 720);
    }

    /** A voice message whose download fails stops its spinner, and the next touch on it asks for it again. */
    @Test
    public void aVoiceMessageWhoseDownloadFailsStopsItsSpinnerAndATouchTriesAgain() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        YoYoChatMsg msg = message("local-4", 504, 0);
        msg.setPayLoadType(PayloadType.USER_AUDIO.name());
        msg.setAudioUrl(System.getProperty("imlive.api") + "/voice/gone.mp3"); // the server has no such file
        msg.setSeconds(3);
        MessageDao.insertMessage(msg);
        FakeApi.ok("/relation/get/user/in/chat", "{\"name\":\"Dana K\"}");
        ChatNewActivity chat = openChatWithDana();
        View row = messageRowShowing(chat, R.id.ll_voice_chat);
        PhoneScreen.touch(row.findViewById(R.id.ll_voice_chat));
        assertTrue(FakeApi.await(() -> FakeApi.request("/voice/gone.mp3") != null
                && row.findViewById(R.id.progressbar).getVisibility() != View.VISIBLE));
        long asked = FakeApi.requestCount("/voice/gone.mp3");
        Thread.sleep(400); // the time a user takes between two touches
        PhoneScreen.touch(row.findViewById(R.id.ll_voice_chat));
        assertTrue(FakeApi.await(() -> FakeApi.requestCount("/voice/gone.mp3") > asked));
    }

    /** The chat list's last row whose view with this id is on the laid-out screen, once one is. */
    private static View messageRowShowing(ChatNewActivity chat, int id) {
        View[] row = new View[1];
        assertTrue(FakeApi.await(() -> {
            PhoneScreen.layOut(chat.getWindow().getDecorView());
            ListView messages = chat.findViewById(R.id.chattingLv);
            for (int i = 0; i < messages.getChildCount(); i++) {
                View v = messages.getChildAt(i).findViewById(id);
                if (v != null && PhoneScreen.onScreen(v)) row[0] = messages.getChildAt(i);
            }
            return row[0] != null;
        }));
        return row[0];
    }

    private static ChatNewActivity openChatWithDana() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PhoneScreen.mainScreenSettled(); // the start tab chosen, which would switch a tab touched before it back
        main.findViewById(R.id.tvTabMsg).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("msg");
        RecyclerView conversations = tab.requireView().findViewById(R.id.mMsgRv);
        View[] row = new View[1];
        assertTrue(FakeApi.await(() -> {
            conversations.layout(0, 0, 1080, 1920);
            View shown = ScreenTexts.rowShowing(conversations, "Dana");
            row[0] = shown == null ? null : shown.findViewById(R.id.flMessageContainer);
            return row[0] != null;
        }));
        row[0].performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatNewActivity.class.getName(), next.getComponent().getClassName());

        ChatNewActivity chat = Robolectric.buildActivity(ChatNewActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return chat;
    }

    /** A text message with Dana (uid 42) in the local message table, as the IM client leaves it. */
    private static void store(String localId, long msgId, int direction, String text) {
        YoYoChatMsg msg = message(localId, msgId, direction);
        msg.setPayLoadType(PayloadType.USER_TEXT.name());
        msg.setContent(text);
        MessageDao.insertMessage(msg);
    }

    /** A message with Dana (uid 42), its payload not yet set. */
    private static YoYoChatMsg message(String localId, long msgId, int direction) {
        YoYoChatMsg msg = new YoYoChatMsg();
        msg.setLocalMsgId(localId);
        msg.setMsgId(msgId);
        msg.setUid(42);
        msg.setName("Dana");
        msg.setDirection(direction);
        msg.setTime(System.currentTimeMillis() + msgId);
        msg.setFollow(true);
        return msg;
    }
}
