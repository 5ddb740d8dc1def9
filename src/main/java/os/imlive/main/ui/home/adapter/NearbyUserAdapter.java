/*
 * Binds each nearby-user row (name, age badge, distance, about text, extra photos, online and live
 * markers) and runs the pickup flow for it. showDialog asks for confirmation, then pickupPay calls
 * NearbyUserViewModel. On success it plays the row animation and stores a local chat message
 * through ChatViewModel. The animation runs from animate into showAnimate's end callback, then a 2
 * s delayed updateItem sets the item's bePickup flag, so convert redraws the row with the give-up
 * view in place of the scan button. The FragmentActivity is the LiveData lifecycle owner, the
 * dialog context and the source of strings.
 */
package os.imlive.main.ui.home.adapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.facebook.drawee.view.SimpleDraweeView;

import adapter.ext.LoadMoreModuleKt;

import java.util.LinkedList;
import java.util.List;

import os.imlive.framework.adapter.RxViewHolder;
import os.imlive.framework.utils.GlideLoader;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.response.BaseResponse;
import os.imlive.main.data.im.payload.PayloadType;
import os.imlive.main.data.model.ChatUser;
import os.imlive.main.data.model.Gender;
import os.imlive.main.data.model.NearbyUserList;
import os.imlive.main.data.model.PickupPay;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.YoYoChatMsg;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.ui.widget.dialog.CommDialog;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.vm.ChatViewModel;
import os.imlive.main.vm.NearbyUserViewModel;

public class NearbyUserAdapter extends BaseQuickAdapter<NearbyUserList, RxViewHolder> implements LoadMoreModule {
    /**
     * Used as the lifecycle owner in pickupPay, as the dialog's context and for string lookups in
     * convert.
     */
    private FragmentActivity mContext;
    private NearbyUserViewModel mViewModel;
    private ChatViewModel mChatViewModel;

    public NearbyUserAdapter(@Nullable List<NearbyUserList> data, NearbyUserViewModel viewModel, ChatViewModel chatViewModel, FragmentActivity context) {
        super(R.layout.layout_item_nearby_user, data);
        mContext = context;
        mViewModel = viewModel;
        mChatViewModel = chatViewModel;
    }


    /**
     * 收起扫描按钮的缩放动画
     */
    private void animate(RxViewHolder helper, Animator.AnimatorListener listener) {
        // Shrinks iv_scan to nothing on both axes over 800 ms, Y linearly and X accelerating,
        // played together so the listener's end callback fires once both finish. The view is left
        // at scale 0; showAnimate restores it.
        View tv_give_up = helper.getView(R.id.iv_scan);
        ObjectAnimator collapseTvAnim = ObjectAnimator.ofFloat(tv_give_up, "scaleY", 1.0f, 0.0f).setDuration(800);
        collapseTvAnim.setInterpolator(new LinearInterpolator());
        ObjectAnimator translateXTvAnim = ObjectAnimator.ofFloat(tv_give_up, "scaleX", 1f, 0f).setDuration(800);
        translateXTvAnim.setInterpolator(new AccelerateInterpolator());

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(listener);
        animatorSet.play(collapseTvAnim).with(translateXTvAnim);
        animatorSet.start();
    }


    /**
     * Fills the sender from userBase through getChatUser and stamps the current time and a local
     * message id; the caller sets payload type and content.
     */
    private YoYoChatMsg buildBaseChatMsg(UserBase userBase) {
        YoYoChatMsg yoyoMsg = new YoYoChatMsg();
        ChatUser chatUser = getChatUser(userBase);
        yoyoMsg.setChatUser(chatUser);
        yoyoMsg.setDirection(1);
        yoyoMsg.setTime(System.currentTimeMillis());
        yoyoMsg.setState(1);
        yoyoMsg.setLocalMsgId();
        return yoyoMsg;
    }

    /**
     * Static entry to the private shakeAnimation, called from the anonymous listener in
     * showAnimate.
     */
    public static Animation getShakeAnimation(NearbyUserAdapter adapter) {
        return adapter.shakeAnimation();
    }

    private Animation shakeAnimation() {
        // Rotates about the view's centre. CycleInterpolator(2) maps progress to a sine of two
        // full periods, so the angle swings between +10 and -10 degrees twice per 800 ms run;
        // setRepeatCount(1) plays it once more, about 1.6 s of shaking in all.
        Animation doAnimation = new RotateAnimation(0, 10, android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f, android.view.animation.Animation.RELATIVE_TO_SELF, 0.5f);
        doAnimation.setInterpolator(new CycleInterpolator(2f));
        doAnimation.setRepeatCount(1);
        doAnimation.setDuration(800);
        return doAnimation;
    }


    private void showAnimate(RxViewHolder helper) {
        animate(helper, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs once the scan button has collapsed: shakes the head image, shows the say-hi
                // image for 2 s, and swaps the scan views for the give-up view straight away.
                View head = helper.getView(R.id.iv_head);
                head.startAnimation(getShakeAnimation(NearbyUserAdapter.this));
                SimpleDraweeView byeView = helper.getView(R.id.sdv_say_hi);
                byeView.setVisibility(View.VISIBLE);
                // The item is taken when the delay is posted and its position is looked up when
                // the delay fires, so the same item is marked even if the holder is rebound; an
                // item no longer in the data gives -1, which updateItem's range check ignores.
                int startPosition = helper.getLayoutPosition();
                List<NearbyUserList> startData = getData();
                NearbyUserList target = startPosition >= 0 && startPosition < startData.size() ? startData.get(startPosition) : null;
                byeView.postDelayed(() -> {
                    byeView.setVisibility(View.GONE);
                    int layoutPosition = target == null ? -1 : getData().indexOf(target);
                    updateItem(layoutPosition);
                }, 2000);
                helper.setVisible(R.id.iv_scan, false);
                helper.setVisible(R.id.iv_scan_bg, false);
                helper.setVisible(R.id.tv_give_up, true);
                View ivScan = helper.getView(R.id.iv_scan);
                // animate leaves iv_scan at scale 0; resetting here gives the view full size when
                // a later bind shows it again.
                ivScan.setScaleX(1.0f);
                ivScan.setScaleY(1.0f);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter baseQuickAdapter) {
        // Delegates to the shared load-more helper so the library's load-more module is attached
        // to this adapter.
        return LoadMoreModuleKt.initLoadMoreModule(this, baseQuickAdapter);
    }

    /**
     * Copies id, name, avatar, gender, VIP level and age into a new ChatUser; userBase must not be
     * null.
     */
    @NonNull
    public ChatUser getChatUser(UserBase userBase) {
        ChatUser chatUser = new ChatUser();
        chatUser.setId(userBase.getUid());
        chatUser.setName(userBase.getName());
        chatUser.setAvatar(userBase.getAvatar());
        chatUser.setGender(userBase.getGender());
        chatUser.setVipLevel(userBase.getVipLevel());
        chatUser.setAge(userBase.getAge());
        return chatUser;
    }

    /**
     * The observer is registered with the activity as owner, so results arrive only while it is
     * started. Success with null data does nothing, and a failed response only toasts its message,
     * leaving the row unchanged.
     */
    public void pickupPay(@NonNull RxViewHolder helper, NearbyUserList item) {
        //捡东西支付
        mViewModel.pickupPay(item.getUser().getUid()).observe(mContext, response -> {
            if (response.succeed()) {
                PickupPay pickupPay = response.getData();
                if (pickupPay != null) {
                    // The animation starts before the message is saved; the message carries the
                    // server content as both local and remote text, typed as USER_TEXT.
                    showAnimate(helper);

                    String content = pickupPay.getContent();
                    YoYoChatMsg pickPayMsg = buildBaseChatMsg(item.getUser());
                    pickPayMsg.setPayLoadType(PayloadType.USER_TEXT.name());
                    pickPayMsg.setContent(content);
                    pickPayMsg.setRemoteContent(content);
                    mChatViewModel.saveMsgTo(pickPayMsg);
                }
            } else {
                String msg = response.getMsg();
                FloatingApplication.getInstance().showToast(msg);
            }
        });
    }

    public void showDialog(String msg, @NonNull RxViewHolder helper, NearbyUserList item) {
        CommDialog dialog = new CommDialog(mContext);
        // The listener passed here dismisses the dialog and then starts pickupPay; the label
        // arguments are "放弃" and "搭讪", and the dialog is tagged "pickup".
        dialog.showDialogComm(view -> {
            dialog.dismiss();
            pickupPay(helper, item);
        }, msg, Gravity.CENTER, null, "放弃", "搭讪", "", "", null, "pickup");

    }

    public void updateItem(int layoutPosition) {
        List<NearbyUserList> data = getData();

        // Positions outside 0 to size-1, such as -1 from a holder that is no longer bound, are
        // ignored.
        if (data.size() > layoutPosition && layoutPosition >= 0) {
            NearbyUserList user = data.get(layoutPosition);
            user.setBePickup(true);
            // setData replaces the entry at that position and notifies the change, so convert
            // rebinds the row with bePickup true.
            setData(layoutPosition, user);
        }
    }

    @Override
    public void convert(@NonNull RxViewHolder helper, NearbyUserList item) {
        // A row without a user returns early, so a recycled holder keeps the views from its
        // previous binding.
        UserBase user = item.getUser();
        if (user == null) {
            return;
        }
        // Head image size: 85 dp square by default; when extra photos are shown the height becomes
        // 102 dp while the width stays 85 dp.
        int ivSize = DensityUtil.dp2px(85);

        boolean isFemale = Gender.female.name().equals(user.getGender());
        //名字
        helper.bindText(R.id.tv_name, user.getName())
                .setText(R.id.tv_age, "" + user.getAge())
                .setBackgroundResource(R.id.tv_age, isFemale ? R.mipmap.bg_gender_female : R.mipmap.bg_gender_male);

        String city = "";
        if (!TextUtils.isEmpty(item.getCity()) && !item.getCity().equals(mContext.getString(R.string.bd_map_loacator_fail))) {
            city = item.getCity();
            int distance = item.getDistance();
            // Distances are in metres: below 1000 shows "0.1km", 12,340 becomes 12.34 and formats
            // to "12.3km", and beyond 30,000 the city name is shown instead. An empty city, or one
            // equal to the locator-failure string, shows that failure string.
            if (distance <= 30000) {
                if (distance < 1000) {
                    helper.bindText(R.id.tv_distance, "0.1km");
                } else {
                    String format = String.format("%.1fkm", (float) (distance / 1000.0));
                    helper.bindText(R.id.tv_distance, format);
                }
            } else {
                helper.bindText(R.id.tv_distance, city);
            }
        } else {
            helper.bindText(R.id.tv_distance, mContext.getString(R.string.bd_map_loacator_fail));
        }
        String about = TextUtils.isEmpty(item.getAbout()) ? mContext.getString(R.string.str_home_simple) : item.getAbout();
        helper.bindText(R.id.tv_desc, about);

        // Copies the photo list so the model is untouched, drops the first entry, and removes the
        // element at index 3 while more than three remain: 5 photos become 4, then 3. The list must
        // not be empty, since remove(0) would throw.
        List<String> list = new LinkedList<>(item.getPhotoList());
        list.remove(0);
        while (list.size() > 3) {
            list.remove(3);
        }

        AppCompatImageView ivHead = (AppCompatImageView) helper.getView(R.id.iv_head);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivHead.getLayoutParams();
        layoutParams.width = ivSize;

        if (!list.isEmpty()) {
            RecyclerView recyclerView = helper.getView(R.id.recycler_view);
            // A new NearbyUserPhotoAdapter is created on every bind with this row's copied list.
            NearbyUserPhotoAdapter moreTagAdapter = new NearbyUserPhotoAdapter(getContext(), list);
            recyclerView.setAdapter(moreTagAdapter);
            ivSize = DensityUtil.dp2px(102);
        }
        helper.setVisible(R.id.recycler_view, !list.isEmpty());
        // Height is written after the photo check so it takes 102 dp when photos are shown.
        layoutParams.height = ivSize;

        GlideLoader.loadLiveImage(mContext, user.getAvatar(), ivHead);

        helper.setVisible(R.id.iv_status, item.isOnline());

        // A live session counts only when a live object exists with a positive id.
        boolean isLive = item.getLive() != null && item.getLive().getLiveId() > 0;
        helper.setVisible(R.id.liveView, isLive);
        helper.setVisible(R.id.tv_live, isLive);

        // bePickup decides whether the scan pair or the give-up view shows, which is how a row
        // rebound by updateItem ends up showing give-up.
        helper.setVisible(R.id.iv_scan, !item.isBePickup());
        helper.setVisible(R.id.iv_scan_bg, !item.isBePickup());
        helper.setVisible(R.id.tv_give_up, item.isBePickup());


        SimpleDraweeView ivAccost = (SimpleDraweeView) helper.getView(R.id.sdv_say_hi);
        // Raised above its siblings so the say-hi image draws over the head image during
        // showAnimate.
        ivAccost.bringToFront();

        ExtKt.loadLocal(ivAccost, Uri.parse("asset:///icon_accost.webp"));
        ConstraintLayout.LayoutParams layoutParamsHead = (ConstraintLayout.LayoutParams) ivHead.getLayoutParams();

        ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) ivAccost.getLayoutParams();
        // Offsets the say-hi image by half the head width set above: at a density of 3, 85 dp is
        // 255 px, giving a margin of 127 px after integer division.
        layoutParams1.leftMargin = layoutParamsHead.width / 2;
        ivAccost.setLayoutParams(layoutParams1);

        // The view with id tv_live is a SimpleDraweeView showing the living badge; its visibility
        // follows isLive above.
        SimpleDraweeView sdScaning = (SimpleDraweeView) helper.getView(R.id.tv_live);
        ExtKt.loadLocal(sdScaning, Uri.parse("asset:///bg_near_living.webp"));

    }

    @Override
    public RxViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
        // Inflated with attachToRoot false so RecyclerView attaches the row itself while the
        // parent's layout params still apply.
        View view = LayoutInflater.from(getContext()).inflate(layoutResId, parent, false);
        return new RxViewHolder(view);
    }

}
