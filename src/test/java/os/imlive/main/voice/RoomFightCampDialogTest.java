/*
 * Checks the host's team-split dialog in voice room 555, whose seats hold the signed-in user on
 * seat 0 and users 50001 and 50002 on seats 1 and 2. setUp signs in, enters the room and loads the
 * seats before any dialog is built. tearDown leaves the room so the next test starts outside it.
 * The test first tries to start with both teams empty, then splits at random and reads the body
 * sent to the fight start endpoint.
 */
package os.imlive.main.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import os.imlive.main.AppTestRunner;
import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.show.PhoneScreen;
import os.imlive.main.ui.live.dialog.RoomFightCampDialog;
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager;
import os.imlive.main.ui.live.widget.voice.VoiceLinkerItemBean;

/** Job 30 (team fight): the host splits the seated users into red and blue and starts the fight. */
@RunWith(AppTestRunner.class)
public class RoomFightCampDialogTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
        Session.inVoiceRoom(555L);
        // Gson parses through a TypeToken so the list holds VoiceLinkerItemBean objects rather
        // than maps; seat 0 carries Session.UID, the signed-in user acting as host.
        List<VoiceLinkerItemBean> seats = new Gson().fromJson("[{\"index\":0,\"user\":{\"uid\":" + Session.UID + "}},"
                + "{\"index\":1,\"user\":{\"uid\":50001,\"name\":\"甲\"}},{\"index\":2,\"user\":{\"uid\":50002,\"name\":\"乙\"}}]",
                new TypeToken<List<VoiceLinkerItemBean>>() { }.getType());
        // The seats go into the manager's shared instance, which the test fills before newInstance
        // is called.
        LiveVoiceLinkerManager.Companion.getInstance().replaceLinkerList(seats);
    }

    @After
    public void tearDown() {
        Session.leaveVoiceRoom();
    }

    @Test
    public void startNeedsBothTeamsThenRandomSplitSendsOneMemberPerTeam() {
        FakeApi.ok("/room/fight/start", "true");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // 300 is the fight length, and the start request below must carry it as duration 300.
        RoomFightCampDialog dialog = RoomFightCampDialog.Companion.newInstance(300L);
        assertNotNull("the host on seat 0 may split the teams", dialog);
        dialog.show(host.getSupportFragmentManager(), "camp");
        // show commits the fragment later, so the dialog and its window exist only once this wait
        // succeeds.
        FakeApi.await(() -> dialog.getDialog() != null);

        View window = dialog.getDialog().getWindow().getDecorView();
        PhoneScreen.touch(window.findViewById(R.id.tv_start_play));
        // With no one on either team the start touch is refused by this toast, and no start
        // request is recorded.
        assertEquals("双方各自阵营至少有1个人才可进行PK", ShadowToast.getTextOfLatestToast());
        assertNull(FakeApi.request("/room/fight/start"));

        PhoneScreen.touch(window.findViewById(R.id.tv_random_tag));
        PhoneScreen.touch(window.findViewById(R.id.tv_start_play));
        assertTrue(FakeApi.await(() -> dialog.getDialog() == null || !dialog.getDialog().isShowing()));
        String start = FakeApi.request("/room/fight/start");
        assertTrue(start, start.contains("\"duration\":300") && start.contains("\"unRoomId\":555"));
        // The body is cut at the team keys: red runs from redTeamMembers to the end, blue from
        // blueTeamMembers up to redTeamMembers, so these cuts only hold while blue comes before
        // red in the JSON.
        String red = start.substring(start.indexOf("redTeamMembers"));
        String blue = start.substring(start.indexOf("blueTeamMembers"), start.indexOf("redTeamMembers"));
        // The split is random, so either order passes, but each guest must be alone on one side.
        assertTrue(start, (red.contains("50001") && blue.contains("50002")) || (red.contains("50002") && blue.contains("50001")));
        // The host on seat 0 must end up in neither team.
        assertFalse(start, red.contains(String.valueOf(Session.UID)) || blue.contains(String.valueOf(Session.UID)));
    }
}
