/*
 * Checks the host's choice of relation for a matched couple in blind-date voice room 555. setUp
 * signs in, enters the room and puts the signed-in user on seat 0 of the linker manager's shared
 * instance before the dialog is created. The test stubs two relations: relation 9, which needs
 * 520, and relation 3, which needs 100. A tap on the first row shows a toast and leaves confirm
 * disabled, while a tap on the second row enables confirm, and confirming sends relation 3 for
 * room 555. tearDown leaves the room again.
 */
package os.imlive.main.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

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
import os.imlive.main.ui.live.dialog.BlindDateRelationDialog;
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager;
import os.imlive.main.ui.live.widget.voice.VoiceLinkerItemBean;

/** Job 29 (blind date): the host picks the relation for the matched couple; a relation out of reach is refused. */
@RunWith(AppTestRunner.class)
public class BlindDateRelationDialogTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
        Session.inVoiceRoom(555L);
        // Gson needs the TypeToken to rebuild the generic List type, which erasure strips from the
        // class literal.
        List<VoiceLinkerItemBean> seats = new Gson().fromJson("[{\"index\":0,\"user\":{\"uid\":" + Session.UID + "}}]",
                new TypeToken<List<VoiceLinkerItemBean>>() { }.getType());
        // The list replaces the seats held by the manager's single instance, so it must be set
        // before the dialog is shown.
        LiveVoiceLinkerManager.Companion.getInstance().replaceLinkerList(seats);
    }

    @After
    public void tearDown() {
        Session.leaveVoiceRoom();
    }

    @Test
    public void hostCannotPickALockedRelationAndConfirmsAReachedOne() {
        // Row order follows this list: row 0 is relation 9 (needExp 520) and row 1 is relation 3
        // (needExp 100).
        FakeApi.ok("/room/dating/relation/filter/list", "{\"notice\":null,\"list\":["
                + "{\"relationId\":9,\"relationName\":\"挚友\",\"days\":0,\"needExp\":520},"
                + "{\"relationId\":3,\"relationName\":\"CP\",\"days\":7,\"needExp\":100}]}");
        FakeApi.ok("/room/dating/relation/master/select", "true");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BlindDateRelationDialog dialog = BlindDateRelationDialog.Companion.newInstance();
        dialog.show(host.getSupportFragmentManager(), "relation");
        // The relation list arrives asynchronously, so this waits until the dialog exists and its
        // confirm view is visible before any row is touched.
        assertTrue(FakeApi.await(() -> dialog.getDialog() != null
                && dialog.getDialog().findViewById(R.id.tv_relation_sure).getVisibility() == View.VISIBLE));
        View sure = dialog.getDialog().findViewById(R.id.tv_relation_sure);
        // With no row chosen yet, confirm starts disabled.
        assertFalse(sure.isEnabled());
        RecyclerView rows = dialog.getDialog().findViewById(R.id.rv_relation);

        row(rows, 0).performClick();
        // The toast repeats row 0's needExp of 520, and confirm stays disabled.
        assertEquals("心动值达到520才可选择该关系", ShadowToast.getTextOfLatestToast());
        assertFalse(sure.isEnabled());
        row(rows, 1).performClick();
        assertTrue(sure.isEnabled());
        sure.performClick();
        // The select request is sent after the click, so this waits until FakeApi has recorded it.
        assertTrue(FakeApi.await(() -> FakeApi.request("/room/dating/relation/master/select") != null));
        String select = FakeApi.request("/room/dating/relation/master/select");
        assertTrue(select, select.contains("\"relationId\":3") && select.contains("\"unRoomId\":555"));
    }

    /**
     * Robolectric draws no frames, so the list gets an explicit 1080x600 measure and layout pass
     * to create view holders; without it, findViewHolderForAdapterPosition returns null and
     * itemView throws.
     */
    private static View row(RecyclerView rows, int position) {
        rows.scrollToPosition(position);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 600);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }
}
