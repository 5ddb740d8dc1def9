/*
 * Checks the knock list of locked room 555. The room id is set on the application instance, the
 * dialog is shown and loaded, and the title must count both knockers. The first row shows the
 * first knocker, and touching its agree button sends a handle request for uid 30001 with type 1,
 * which drops the count to 1.
 */
package os.imlive.main.voice;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import os.imlive.main.AppTestRunner;
import os.imlive.main.FakeApi;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.show.PhoneScreen;
import os.imlive.main.ui.live.dialog.KnockDialog;

/** Job 27 (knock entry): the room owner sees who knocks on the locked room and lets one in. */
@RunWith(AppTestRunner.class)
public class KnockDialogTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
        // The dialog's requests take the room id from this application field, as the unRoomId of
        // 555 in both requests shows.
        FloatingApplication.getInstance().unRoomId = 555L;
    }

    @Test
    public void ownerListsKnockersAndAgreeingSendsHandleKnockForThatUser() {
        FakeApi.ok("/room/listKnockApply", "{\"userInfos\":[{\"uid\":30001,\"name\":\"敲门人\",\"remainTime\":60},"
                + "{\"uid\":30002,\"name\":\"路人\",\"remainTime\":60}]}");
        FakeApi.ok("/room/handleKnockApply", "true");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        KnockDialog dialog = new KnockDialog(host);
        dialog.show();
        // Showing alone fetches nothing; loadDate sends the listKnockApply request.
        dialog.loadDate();
        TextView title = dialog.findViewById(R.id.mTvTitle);
        assertTrue(FakeApi.await(() -> "有人敲门(2人)".contentEquals(title.getText())));
        assertTrue(FakeApi.request("/room/listKnockApply").contains("\"unRoomId\":555"));

        View window = dialog.getWindow().getDecorView();
        // Without a layout pass the list has no child rows and the touch would have no position to
        // land on.
        PhoneScreen.layOut(window);
        RecyclerView rows = dialog.findViewById(R.id.mRvContent);
        TextView name = rows.getChildAt(0).findViewById(R.id.mTvName);
        assertTrue("敲门人".contentEquals(name.getText()));
        PhoneScreen.touch(rows.getChildAt(0).findViewById(R.id.mBtAgree));
        // The title falls from 2 to 1 only after the handle reply removes the agreed knocker.
        assertTrue(FakeApi.await(() -> "有人敲门(1人)".contentEquals(title.getText())));
        String handle = FakeApi.request("/room/handleKnockApply");
        assertTrue(handle, handle.contains("\"tid\":30001") && handle.contains("\"type\":1")
                && handle.contains("\"unRoomId\":555"));
    }
}
