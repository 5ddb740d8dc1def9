package os.imlive.main.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import os.imlive.main.AppTestRunner;
import os.imlive.main.FakeApi;
import os.imlive.main.R;
import os.imlive.main.Session;
import os.imlive.main.msg.ScreenTexts;
import os.imlive.main.show.PhoneScreen;
import os.imlive.main.ui.live.activity.LivePlayActivity;
import os.imlive.main.ui.live.dialog.SendGiftDialog;

/** Job 19: the video room's gift panel (礼物, touched in the room) lists the reply's gifts, a tap chooses one, send sends it and the room shows it. */
@RunWith(AppTestRunner.class)
public class SendGiftDialogTest {

    @Before
    public void setUp() {
        FakeApi.reset();
        Session.signIn();
    }

    @Test
    public void sendsTheFirstListedGiftToTheAnchorOfTheRoom() {
        FakeApi.ok("/gift/list/live/v2", "{\"gift\":[{\"table\":\"Hot\",\"type\":1,\"giftInfo\":"
                + "[{\"gid\":31,\"name\":\"Rose\",\"price\":10},{\"gid\":32,\"name\":\"Car\",\"price\":99}]}],"
                + "\"account\":{}}");
        FakeApi.ok("/gift/send", "{\"account\":{}}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // As LiveFragment opens it: target anchor 500, live id 900, from a live room.
        SendGiftDialog dialog = new SendGiftDialog(host, 500, true, Session.UID, 900, 0, 1, true, false, false);
        dialog.judgeShow(500, "");
        assertTrue(dialog.isShowing());
        assertTrue(FakeApi.await(() -> FakeApi.request("/gift/list/live/v2") != null));
        assertTrue(FakeApi.await(() -> FakeApi.request("/gift/list/live/v2").contains("500")));

        // once the list shows its gifts (the first chosen), one send: each further tap would send the gift again
        assertTrue(FakeApi.await(() -> ScreenTexts.anyRowShows(dialog.getWindow().getDecorView(), "Rose")));
        dialog.findViewById(R.id.send_tv).performClick();
        assertTrue(FakeApi.await(() -> FakeApi.request("/gift/send ") != null));
        String send = FakeApi.request("/gift/send ");
        assertTrue(send, send.contains("\"gid\":31") && send.contains("\"tid\":500")
                && send.contains("\"lid\":900") && send.contains("\"giftCount\":1"));
    }

    /**
     * 礼物, touched in the room laid out on the phone, opens the gift panel with the reply's gifts;
     * a touch on Car chooses it, a touch on the send key sends it to the room's anchor, and the room shows it.
     */
    @Test
    public void inTheRoomATouchOnCarChoosesItAndSendShowsItInTheRoom() throws InterruptedException {
        FakeApi.ok("/gift/list/live/v2", "{\"gift\":[{\"table\":\"Hot\",\"type\":1,\"giftInfo\":"
                + "[{\"gid\":31,\"name\":\"Rose\",\"price\":10},{\"gid\":32,\"name\":\"Car\",\"price\":99}]}],"
                + "\"account\":{}}");
        FakeApi.ok("/gift/send", "{\"account\":{},\"payload\":{\"gid\":32,\"name\":\"Car\",\"count\":1,\"contentStyle\":{},"
                + "\"user\":{\"uid\":" + Session.UID + ",\"name\":\"Tester\"}}}");
        FakeApi.ok("/user/prop/listProp", "{\"list\":[]}");
        LivePlayActivity room = LiveRoomTestKit.enterRoomFromLiveTab();
        LiveRoomTestKit.tap(room.findViewById(R.id.clGiftTab));
        assertTrue(FakeApi.await(() -> giftPanel() != null
                && ScreenTexts.anyRowShows(giftPanel().getWindow().getDecorView(), "Rose")));
        // the panel fills its list again as the backpack's reply comes
        assertTrue(FakeApi.await(() -> FakeApi.request("/user/prop/listProp") != null && FakeApi.answered()));

        View panel = giftPanel().getWindow().getDecorView();
        PhoneScreen.layOut(panel);
        View car = ScreenTexts.find(panel, "Car");
        while (car.findViewById(R.id.iv_icon) == null) {
            car = (View) car.getParent(); // the gift's cell
        }
        PhoneScreen.touch(car.findViewById(R.id.iv_icon)); // as soon as found: a late reply rebuilds the list
        LiveRoomTestKit.tap(giftPanel().findViewById(R.id.send_tv));

        assertTrue(FakeApi.await(() -> FakeApi.request("/gift/send ") != null));
        String send = FakeApi.request("/gift/send ");
        assertTrue(send, send.contains("\"gid\":32") && send.contains("\"tid\":2002") && send.contains("\"lid\":777"));
        // one of the room's two gift rows plays it
        assertTrue(FakeApi.await(() -> PhoneScreen.texts(room.findViewById(R.id.giftAnimationItemView1)).contains("Car")
                || PhoneScreen.texts(room.findViewById(R.id.giftAnimationItemView2)).contains("Car")));
        View row = room.findViewById(PhoneScreen.texts(room.findViewById(R.id.giftAnimationItemView1)).contains("Car")
                ? R.id.giftAnimationItemView1 : R.id.giftAnimationItemView2);
        PhoneScreen.layOut(room.getWindow().getDecorView());
        assertTrue(PhoneScreen.wholeOnScreen(row)); // all of the row lies on the screen
    }

    /** A gift lit at true-love level 6 shows the badge of level 5, the highest tier it has reached. */
    @Test
    public void aGiftLitAtATrueLoveLevelBetweenTiersShowsTheLowerTiersBadge() throws InterruptedException {
        FakeApi.ok("/gift/list/live/v2", "{\"gift\":[{\"table\":\"Hot\",\"type\":1,\"giftInfo\":"
                + "[{\"gid\":31,\"name\":\"Rose\",\"price\":10,\"trueLoveLevel\":6}]}],\"account\":{}}");
        FakeApi.ok("/user/prop/listProp", "{\"list\":[]}");
        LivePlayActivity room = LiveRoomTestKit.enterRoomFromLiveTab();
        LiveRoomTestKit.tap(room.findViewById(R.id.clGiftTab));
        assertTrue(FakeApi.await(() -> giftPanel() != null
                && ScreenTexts.anyRowShows(giftPanel().getWindow().getDecorView(), "Rose")));
        assertTrue(FakeApi.await(() -> FakeApi.request("/user/prop/listProp") != null && FakeApi.answered()));

        View panel = giftPanel().getWindow().getDecorView();
        PhoneScreen.layOut(panel);
        View rose = ScreenTexts.find(panel, "Rose");
        while (rose.findViewById(R.id.widget_iv_trueLove) == null) {
            rose = (View) rose.getParent(); // the gift's cell
        }
        ImageView badge = rose.findViewById(R.id.widget_iv_trueLove);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(R.mipmap.icon_true_love_5, shadowOf(badge.getDrawable()).getCreatedFromResId());
    }

    /** The room's gift panel, when it shows (a guide of the room may show over it). */
    private static SendGiftDialog giftPanel() {
        return (SendGiftDialog) ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof SendGiftDialog && d.isShowing()).findFirst().orElse(null);
    }
}
