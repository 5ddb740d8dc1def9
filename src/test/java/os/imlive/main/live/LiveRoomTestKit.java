package os.imlive.main.live;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import os.imlive.main.FakeApi;
import os.imlive.main.ImHost;
import os.imlive.main.R;
import os.imlive.main.show.LiveListTest;
import os.imlive.main.show.PhoneScreen;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.live.activity.LivePlayActivity;

/** Shared bits of the live-room tests: a plain host screen for the room's dialogs, a text finder. */
final class LiveRoomTestKit {
    static final String ANCHOR = "{\"user\":{\"uid\":2002,\"name\":\"Anna\",\"shortId\":5005},"
            + "\"relation\":{\"follow\":false},\"live\":{\"lid\":777,\"uid\":2002,\"title\":\"Evening\",\"type\":1}}";

    /** The room the last enterRoomFromLiveTab opened, for a user who leaves the app and comes back. */
    static ActivityController<LivePlayActivity> lastRoom;

    private LiveRoomTestKit() {
    }

    /**
     * Enters Anna's video room as a user does: the main screen's Live tab, its "Hot Lives" tab and her
     * card in the hot list, each touched where it lies on the laid-out screen (the room's own requests
     * are answered by what the test set before).
     */
    static LivePlayActivity enterRoomFromLiveTab() {
        return enterRoomFromLiveTab("");
    }

    /** As above, the live's info saying more (",\"duringModuleFight\":true"). */
    static LivePlayActivity enterRoomFromLiveTab(String infoMore) {
        ImHost.online();
        FakeApi.ok("/live/category/list", "[{\"categoryId\":1,\"categoryName\":\"Hot Lives\",\"selected\":true}]");
        FakeApi.ok("/main/list/hot/v3", "{\"liveList\":[" + ANCHOR + "]}");
        String entry = "{\"fullLive\":{\"detail\":{},\"live\":{\"lid\":777,\"uid\":2002}}}";
        FakeApi.ok("/live/info", entry.substring(0, entry.length() - 1) + infoMore + "}");
        FakeApi.ok("/live/entry", entry);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LiveListTest.touchHotLivesTab(main);
        View screen = main.getWindow().getDecorView();
        FakeApi.await(() -> {
            PhoneScreen.layOut(screen);
            return PhoneScreen.shown(screen, "Evening") != null;
        });
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started by itself
        }
        ImHost.awaitConnection();
        PhoneScreen.touch(PhoneScreen.shown(screen, "Evening"));
        lastRoom = Robolectric.buildActivity(LivePlayActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        LivePlayActivity room = lastRoom.get();
        FakeApi.await(() -> FakeApi.request("/live/entry") != null);
        return room;
    }

    /** Touches the view where it lies on its laid-out screen, a moment after the last touch (the room drops quicker ones). */
    static void tap(View v) throws InterruptedException {
        Thread.sleep(350);
        shadowOf(Looper.getMainLooper()).idle();
        PhoneScreen.touch(v);
    }

    /** The bag requests (/user/prop/listProp) the app has sent so far. */
    static long bagRequests() {
        return FakeApi.requestCount(" /user/prop/listProp ");
    }

    /**
     * Waits until a gift panel that 礼物 opened through GiftViewModel.isOwner has settled, given the bag requests sent
     * before that touch. The check's bag (cache on) answers at once from the bag cached when the room opened and again
     * when the server's bag comes, and the panel opens on each answer, its window given its content again
     * (QueueMICSendGiftDialog.judgeShow), so a touch inside it as that comes is lost. Settled: the panel's bag and the
     * check's own have been asked for and every request is answered, the second open's too. False if not within 10 s.
     */
    static boolean giftPanelSettled(long bagsBefore) {
        return FakeApi.await(() -> bagRequests() >= bagsBefore + 2 && FakeApi.answered());
    }

    /** Shows the dialog over a plain activity, as the room shows it over itself, and lets it load. */
    static AppCompatActivity show(DialogFragment dialog) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        dialog.show(host.getSupportFragmentManager(), "dialog");
        FakeApi.await(() -> dialog.getDialog() != null && dialog.getDialog().isShowing());
        return host;
    }

    /**
     * The row at this position of a list, after laying the list out at a phone's size (the
     * generated layouts leave some lists at height 0 inside their sheet), or null if there is none.
     */
    static View row(RecyclerView list, int position) {
        FakeApi.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            list.scrollToPosition(position);
            list.layout(0, 0, 1080, 1920);
            holder = list.findViewHolderForAdapterPosition(position);
        }
        return holder == null ? null : holder.itemView;
    }

    /** True when a row of some list under root shows exactly this text (lists laid out as in row()). */
    static boolean rowShows(View root, String text) {
        if (root instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) root;
            int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            for (int i = 0; i < count; i++) {
                if (find(row(list, i), text)) {
                    return true;
                }
            }
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (rowShows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** True when a visible view under root shows exactly this text, after the next frame is drawn. */
    static boolean shows(View root, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return find(root, text);
    }

    private static boolean find(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (find(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
