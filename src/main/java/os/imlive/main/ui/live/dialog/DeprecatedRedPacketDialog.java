/*
 * Shows a full-screen, non-cancelable red packet popup for a live room, with panels that follow
 * the packet's status: a progress panel, a countdown, an open button, and success or failure
 * results. The host calls setData first; the dialog then builds and binds its view and loads one
 * packet, or the room's current one, through LiveViewModel, which feeds setRedPacketData. Later
 * pushes arrive through synchronizationData and follow changes through setFollowStatus, while a
 * grab request reveals its result after three seconds. Events go back to the host through
 * OnGiftGivingListener, and callbacks test bound views for null because they may run after
 * unbinding.
 */
package os.imlive.main.ui.live.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.LiveRedPacketInfo;
import os.imlive.main.data.model.LiveRedPacketResultInfo;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.ui.widget.LoadingDialog;
import os.imlive.main.ui.widget.ProgressView;
import os.imlive.main.ui.widget.dialog.BaseDialog;
import os.imlive.main.util.CommonUtils;
import os.imlive.main.util.DateUtil;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.vm.LiveViewModel;

@Deprecated
public class DeprecatedRedPacketDialog extends BaseDialog {

    @BindView(R.id.imgv_01)
    SimpleDraweeView sdvView01;

    @BindView(R.id.imgv_02)
    SimpleDraweeView sdvView02;

    @BindView(R.id.rly_01)
    RelativeLayout rly01;

    @BindView(R.id.rly_02)
    RelativeLayout rly02;

    @BindView(R.id.rly_03)
    RelativeLayout rly03;

    @BindView(R.id.rly_04)
    RelativeLayout rly04;

    @BindView(R.id.rly_05)
    RelativeLayout rly05;

    @BindView(R.id.rly_top)
    RelativeLayout rlyTop;

    @BindView(R.id.tv_amount)
    TextView tvAmount;

    @BindView(R.id.tv_reward_hint)
    AppCompatTextView tvRewardHint;

    @BindView(R.id.tv_reward_hint_02)
    AppCompatTextView tvRewardHint02;

    @BindView(R.id.tv_reward_hint_05)
    AppCompatTextView tvRewardHint05;

    @BindView(R.id.tv_end)
    TextView tvEnd;

    @BindView(R.id.ll_amount)
    LinearLayout llyAmount;

    @BindView(R.id.ll_fail)
    LinearLayout llyFail;

    @BindView(R.id.ll_fail_result)
    LinearLayout llyFailResult;

    @BindView(R.id.ll_result)
    LinearLayout llyResult;

    @BindView(R.id.tv_see_everyone_red_fail)
    AppCompatTextView ivSeeEveryoneRedFail;

    @BindView(R.id.tv_see_everyone_red_success)
    AppCompatTextView ivSeeEveryoneRedSuccess;

    @BindView(R.id.ll_gift_giving_01)
    LinearLayout llyGiftGiving01;

    @BindView(R.id.ll_gift_giving_02)
    LinearLayout llyGiftGiving02;

    @BindView(R.id.tv_gift_giving_02)
    TextView tvGiftGiving02;

    @BindView(R.id.sdv_open_center)
    SimpleDraweeView sdvOpenCenter;

    @BindView(R.id.rly_rob)
    RelativeLayout llyRob;

    @BindView(R.id.tv_hint)
    TextView tvHint;

    @BindView(R.id.tv_rob_hint)
    TextView tvRobHint;

    @BindView(R.id.pv_bar)
    ProgressView pvBar;

    @BindView(R.id.tv_progress)
    TextView tvProgress;

    private OnGiftGivingListener onGiftGivingListener;
    /**
     * True from the moment a grab is sent until its delayed result has been drawn; while true,
     * further grab taps are ignored.
     */
    private boolean isRequest;

    private Unbinder mUnbinder;
    private Window mWindow;

    /**
     * Only one countdown lives at a time: createTime cancels the previous one and onDestroy
     * cancels the last.
     */
    private CountDownTimer mTimer;
    private LoadingDialog mDialog;
    private FragmentActivity context;
    private LiveViewModel mLiveViewModel;
    /**
     * Last packet drawn; its id and status decide whether synchronizationData accepts a push, and
     * setRedSuccess and setRedFail update its status locally.
     */
    private LiveRedPacketInfo mLiveRedPacketInfo;

    /**
     * Packet id from setData; above zero it selects the single-packet lookup. When a grab is sent
     * it takes the loaded packet's id, and it is the id used for grabs and for result tags after
     * a grab.
     */
    private long mLrpId;
    /**
     * Room id from setData, passed to every ViewModel request.
     */
    private long mLId;
    /**
     * Whether the user follows; grabbing requires it, and it decides whether the follow hints are
     * adjusted.
     */
    private boolean mFollow;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as a FragmentActivity because the ViewModel provider, the Dialog constructor and
        // the loading dialog's fragment manager all need it; onCreate runs before onCreateDialog,
        // so it is set in time.
        context = getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        @SuppressLint("InflateParams") View v = View.inflate(getActivity(), R.layout.dialog_red_packet, null);
        // Binding here fills the @BindView fields before initView touches them; the returned
        // Unbinder is released in onDestroyView.
        mUnbinder = ButterKnife.bind(this, v);
        Dialog dialog = new Dialog(context, R.style.Dialog_Fullscreen);
        dialog.setContentView(v);
        // Neither back presses nor outside taps close it; only the dismiss calls in the click
        // handler do.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        mWindow = dialog.getWindow();
        mWindow.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mWindow.setGravity(Gravity.CENTER);
        // Zero dim leaves the live room behind the popup fully visible.
        mWindow.setDimAmount(0.00F);
        initView();
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the countdown here keeps onTick and onFinish from running after the fragment is
        // gone.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            // ButterKnife's unbind clears the bound view fields, which is why later callbacks test
            // a view for null before touching the layout.
            mUnbinder.unbind();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 初始化 View
     */
    private void initView() {
        // Scoped to the activity, so the ViewModel is shared with the room screen rather than
        // owned by this dialog.
        mLiveViewModel = new ViewModelProvider(context).get(LiveViewModel.class);
        // mLrpId comes from setData, so setData must run before the dialog is created; with 0 the
        // room's current packet is fetched instead.
        if (mLrpId > 0) {
            getLiveRedPacket();
        } else {
            getAllLiveRedPacket();
        }
        initFrame();
        initOpen();
        // The status-0 progress values are set against this maximum of 100.
        pvBar.setMaxCount(100);
        pvBar.setColor(new int[]{getResources().getColor(R.color.color_yellow_f0c400)});
    }

    private void initFrame() {
        // Both frame images share one bundled asset loaded through the local asset URI scheme.
        Uri uri = Uri.parse("asset:///red_packect_frame.webp");
        ExtKt.loadLocal(sdvView01, uri);
        ExtKt.loadLocal(sdvView02, uri);
    }

    private void initOpen() {
        Uri uri = Uri.parse("asset:///red_packect_open_center.webp");
        ExtKt.loadLocal(sdvOpenCenter, uri);
    }

    /**
     * 获取全部直播间红包
     */
    private void getAllLiveRedPacket() {
        // The observer follows this dialog's lifecycle; the host is synced only for non-null data,
        // and setRedPacketData ignores null itself.
        mLiveViewModel.live(mLId).observe(this, response -> {
            if (response.succeed()) {
                LiveRedPacketInfo liveRedPacketInfo = response.getData();
                if (liveRedPacketInfo != null && onGiftGivingListener != null) {
                    onGiftGivingListener.synchronizationData(liveRedPacketInfo);
                }
                setRedPacketData(liveRedPacketInfo);
            }
        });
    }

    /**
     * 获取直播间红包
     */
    private void getLiveRedPacket() {
        mLiveViewModel.get(mLId, mLrpId).observe(this, response -> {
            if (response.succeed()) {
                LiveRedPacketInfo liveRedPacketInfo = response.getData();
                if (liveRedPacketInfo != null && onGiftGivingListener != null) {
                    // A finished packet, status 2 or 3, makes the host refresh its packet state
                    // instead of receiving this one; open packets are synced to the host.
                    if (liveRedPacketInfo.getStatus() == 2 || liveRedPacketInfo.getStatus() == 3) {
                        onGiftGivingListener.onRefreshRedPacket();
                    } else {
                        onGiftGivingListener.synchronizationData(liveRedPacketInfo);
                    }
                }
                setRedPacketData(liveRedPacketInfo);
            } else {
                // When the single lookup fails, the room's current packet is loaded instead.
                getAllLiveRedPacket();
            }
        });
    }

    /**
     * 设置红包数据
     *
     * @param liveRedPacketInfo
     */
    private void setRedPacketData(LiveRedPacketInfo liveRedPacketInfo) {
        // A null tvRewardHint means the view has been unbound, so nothing is drawn and the cached
        // packet is not replaced.
        if (tvRewardHint == null || liveRedPacketInfo == null) {
            return;
        }
        mLiveRedPacketInfo = liveRedPacketInfo;
        // All five panels and both see-everyone links are hidden first so that only the panel for
        // the new status shows.
        rly01.setVisibility(View.GONE);
        rly02.setVisibility(View.GONE);
        rly03.setVisibility(View.GONE);
        rly04.setVisibility(View.GONE);
        rly05.setVisibility(View.GONE);
        ivSeeEveryoneRedFail.setVisibility(View.GONE);
        ivSeeEveryoneRedSuccess.setVisibility(View.GONE);
        tvRewardHint.setText(liveRedPacketInfo.getText());
        tvRewardHint02.setText(liveRedPacketInfo.getText());
        tvRewardHint05.setText(liveRedPacketInfo.getText());
        // Status 0 shows the progress panel with the numeric progress and the bar.
        if (liveRedPacketInfo.getStatus() == 0) {
            rly05.setVisibility(View.VISIBLE);
            tvProgress.setText(liveRedPacketInfo.getProgress() + "");
            pvBar.setCurrentCount(liveRedPacketInfo.getProgress());
        } else if (liveRedPacketInfo.getStatus() == 1) {
            // Status 1 adds one second to the server countdown: 5000 gives a 6000 ms timer and the
            // waiting panel; 0 gives 1000, which is not above 1000, so the open panel shows at
            // once with its scale entrance.
            long countDown = liveRedPacketInfo.getCountDown() + 1000;
            if (countDown > 1000) {
                tvGiftGiving02.setText(getString(R.string.live_gift_giving_hint));
                tvHint.setText(getString(R.string.live_gift_giving_follow));
                rly02.setVisibility(View.VISIBLE);
                createTime(countDown);
            } else {
                startScaleView();
                rly01.setVisibility(View.VISIBLE);
            }
        } else if (liveRedPacketInfo.getStatus() == 2) {
            // Status 2 with a positive amount is a win drawn in the success panel; status 2 with
            // no amount, and status 3, use the failure panel. The packet id is stored as a tag on
            // the panel for the see-everyone links.
            if (liveRedPacketInfo.getAmount() > 0) {
                llyAmount.setVisibility(View.GONE);
                rly03.setVisibility(View.VISIBLE);
                ivSeeEveryoneRedSuccess.setVisibility(View.VISIBLE);
                rly03.setTag(rly03.getId(), liveRedPacketInfo.getLiveRedpackId());
                tvAmount.setText(liveRedPacketInfo.getAmountStr());
                startResultView();
            } else {
                llyFail.setVisibility(View.GONE);
                rly04.setVisibility(View.VISIBLE);
                ivSeeEveryoneRedFail.setVisibility(View.VISIBLE);
                rly04.setTag(rly04.getId(), liveRedPacketInfo.getLiveRedpackId());
                startFailResultView();
            }
        } else if (liveRedPacketInfo.getStatus() == 3) {
            llyFail.setVisibility(View.GONE);
            rly04.setVisibility(View.VISIBLE);
            ivSeeEveryoneRedFail.setVisibility(View.VISIBLE);
            rly04.setTag(rly04.getId(), liveRedPacketInfo.getLiveRedpackId());
            startFailResultView();
        }
        // Follow hints are adjusted only when the user already follows: hidden in status 1 and 2,
        // shown in other statuses. setFollowStatus applies the same rule.
        if (mFollow) {
            if (mLiveRedPacketInfo.getStatus() == 1 || mLiveRedPacketInfo.getStatus() == 2) {
                tvHint.setVisibility(View.GONE);
                llyGiftGiving02.setVisibility(View.GONE);
                tvRobHint.setVisibility(View.GONE);
                llyGiftGiving01.setVisibility(View.GONE);
            } else {
                tvRobHint.setVisibility(View.VISIBLE);
                llyGiftGiving01.setVisibility(View.VISIBLE);
                tvHint.setVisibility(View.VISIBLE);
                llyGiftGiving02.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 更新红包数据
     *
     * @param liveRedPacketInfo
     */
    public void synchronizationData(LiveRedPacketInfo liveRedPacketInfo) {
        // Ignored once the view is unbound.
        if (rly02 == null || liveRedPacketInfo == null) {
            return;
        }
        // With a packet already drawn, a push applies only if it has the same id and both old and
        // new statuses are 0 or 1; old status 1 with new status 2 is dropped, so a push never
        // replaces a result panel. The first packet is always accepted.
        if (mLiveRedPacketInfo != null) {
            if (mLiveRedPacketInfo.getLiveRedpackId() != liveRedPacketInfo.getLiveRedpackId()
                    || !(mLiveRedPacketInfo.getStatus() == 0 || mLiveRedPacketInfo.getStatus() == 1)
                    || !(liveRedPacketInfo.getStatus() == 0 || liveRedPacketInfo.getStatus() == 1)) {
                return;
            }
        }
        setRedPacketData(liveRedPacketInfo);
    }

    /**
     * 抢红包，3秒后显示结果
     */
    private void getRobRedPacket() {
        MobAgent.pushRoomRedPacketOpen(getActivity());
        isRequest = true;
        if (mLiveRedPacketInfo != null) {
            mLrpId = mLiveRedPacketInfo.getLiveRedpackId();
        }
        // LiveData delivers on the main thread, so this handler posts there; the result waits
        // three seconds after the response while the opening image stays on screen.
        mLiveViewModel.grab(mLId, mLrpId).observe(this, response -> new Handler().postDelayed(() -> {
            // Skipped when the view was unbound during the wait.
            if (llyFail == null) {
                return;
            }
            // Waiting, open, success and failure panels and both links are cleared before the
            // result; the progress panel is not touched here.
            rly01.setVisibility(View.GONE);
            rly02.setVisibility(View.GONE);
            rly03.setVisibility(View.GONE);
            rly04.setVisibility(View.GONE);
            ivSeeEveryoneRedFail.setVisibility(View.GONE);
            ivSeeEveryoneRedSuccess.setVisibility(View.GONE);
            // A failed request is drawn as status 3 and status 2 without an amount as failure
            // status 2; any other status leaves no result panel showing.
            if (response.succeed()) {
                LiveRedPacketResultInfo liveRedPacketResultInfo = response.getData();
                if (liveRedPacketResultInfo.getStatus() == 3) {
                    setRedFail(3);
                } else if (liveRedPacketResultInfo.getStatus() == 2) {
                    if (liveRedPacketResultInfo.getAmount() > 0) {
                        setRedSuccess(liveRedPacketResultInfo);
                    } else {
                        setRedFail(2);
                    }
                }
            } else {
                setRedFail(3);
            }
            // Reset only after the result is drawn, so taps during the three-second wait are
            // ignored.
            isRequest = false;
        }, 3 * 1000));
    }

    /**
     * 红包抢成功
     *
     * @param liveRedPacketResultInfo
     */
    private void setRedSuccess(LiveRedPacketResultInfo liveRedPacketResultInfo) {
        llyAmount.setVisibility(View.GONE);
        rly03.setVisibility(View.VISIBLE);
        // Tagged with mLrpId, the id used for the grab, which the see-everyone link reads back.
        rly03.setTag(rly03.getId(), mLrpId);
        ivSeeEveryoneRedSuccess.setVisibility(View.VISIBLE);
        tvAmount.setText(liveRedPacketResultInfo.getAmountStr());
        startResultView();
        if (mLiveRedPacketInfo != null) {
            // Marking the cached packet as status 2 makes synchronizationData reject later pushes
            // for it.
            mLiveRedPacketInfo.setStatus(2);
        }
    }

    /**
     * 红包抢失败
     *
     * @param status
     */
    private void setRedFail(int status) {
        llyFail.setVisibility(View.GONE);
        rly04.setVisibility(View.VISIBLE);
        ivSeeEveryoneRedFail.setVisibility(View.VISIBLE);
        rly04.setTag(rly04.getId(), mLrpId);
        startFailResultView();
        if (mLiveRedPacketInfo != null) {
            // The cached status becomes 2 or 3, which likewise stops later pushes from redrawing
            // the popup.
            mLiveRedPacketInfo.setStatus(status);
        }
    }

    /**
     * 红包倒计时
     *
     * @param time countDownInterval 回调间隔毫秒 millisInFuture 总时间
     */
    private void createTime(long time) {
        // Cancelling the old timer first keeps two countdowns from writing to tvEnd at once.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new CountDownTimer(time, 1000) {
            /**
             * 倒计时间隔回调
             *
             * @param l 剩余毫秒
             */
            @Override
            public void onTick(long l) {
                if (tvEnd == null) {
                    return;
                }
                // Ticks after unbinding are skipped; the formatted value is the remaining time
                // plus one second, so 4200 ms remaining is passed as 5200.
                tvEnd.setText(DateUtil.get2Duration(l + 1000));
            }

            /**
             * 倒计时到时
             */
            @Override
            public void onFinish() {
                if (rly02 == null) {
                    return;
                }
                // At zero the waiting panel gives way to the open panel with the same scale
                // entrance used when status 1 arrives with no time left.
                startScaleView();
                rly01.setVisibility(View.VISIBLE);
                rly02.setVisibility(View.GONE);
                mTimer.cancel();
            }
        };
        mTimer.start();
    }

    /**
     * 抢礼物缩放动画
     */
    private void startScaleView() {
        // rlyTop grows from 20% to 130% and settles at full size on both axes, all within 400 ms.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rlyTop, "scaleX", 0.2F, 1.3F, 1F);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rlyTop, "scaleY", 0.2F, 1.3F, 1F);
        AnimatorSet animationSet = new AnimatorSet();
        animationSet.playTogether(scaleXAnimator, scaleYAnimator);
        animationSet.setDuration(400);
        animationSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The amount row appears only after the entrance finishes; the null check covers a
                // view unbound mid-animation.
                if (llyAmount != null) {
                    llyAmount.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animationSet.start();
    }

    /**
     * 抢成红包功结果显示
     */
    private void startResultView() {
        int[] location = new int[2];
        llyResult.getLocationInWindow(location);
        // Slides the success result up by 136 dp, converted to pixels for the screen density.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(llyResult, "translationY", 0.0F, -DensityUtil.dp2px(136));
        AnimatorSet set = new AnimatorSet();
        set.playTogether(translationY);
        set.setDuration(400);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The amount row is shown and the host asked to refresh only after the slide has
                // finished.
                if (llyAmount != null) {
                    llyAmount.setVisibility(View.VISIBLE);
                }
                if (onGiftGivingListener != null) {
                    onGiftGivingListener.onRefreshRedPacket();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        set.start();
    }

    /**
     * 红包抢失败结果显示
     */
    private void startFailResultView() {
        int[] location = new int[2];
        llyFailResult.getLocationInWindow(location);
        // Slides the failure result up by the same 136 dp over the same 400 ms as the success
        // result.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(llyFailResult, "translationY", 0.0F, -DensityUtil.dp2px(136));
        AnimatorSet set = new AnimatorSet();
        set.playTogether(translationY);
        set.setDuration(400);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The failure text appears only after the slide, and the host then refreshes its
                // packet state.
                if (llyFail != null) {
                    llyFail.setVisibility(View.VISIBLE);
                }
                if (onGiftGivingListener != null) {
                    onGiftGivingListener.onRefreshRedPacket();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        set.start();
    }

    @OnClick({R.id.rly_01, R.id.rly_02, R.id.rly_03, R.id.rly_04, R.id.rly_05
            , R.id.tv_cancel, R.id.ll_cancel, R.id.tv_follow, R.id.tv_follow_rob, R.id.tv_gift_giving
            , R.id.tv_giving_gift_rob, R.id.tv_see_everyone_red_fail, R.id.tv_see_everyone_red_success})
    public void onViewClicked(View view) {
        // Each button maps to one action: follow, close, open the packet list, give a gift, or
        // grab.
        switch (view.getId()) {
            //圈子它
            case R.id.tv_follow:
            case R.id.tv_follow_rob:
                if (onGiftGivingListener != null) {
                    onGiftGivingListener.follow();
                }
                break;
            //关闭
            case R.id.rly_01:
            case R.id.rly_02:
            case R.id.rly_03:
            case R.id.rly_04:
            case R.id.rly_05:
            case R.id.tv_cancel:
            case R.id.ll_cancel:
                dismiss();
                break;
            //查看红包
            case R.id.tv_see_everyone_red_success:
                // The tag holds the packet id set by setRedPacketData or setRedSuccess; without it
                // the tap does nothing.
                if (rly03.getTag(rly03.getId()) != null) {
                    long redPacketId = (long) rly03.getTag(rly03.getId());
                    if (onGiftGivingListener != null) {
                        onGiftGivingListener.openRedPacketList(redPacketId);
                    }
                }
                break;
            //查看红包
            case R.id.tv_see_everyone_red_fail:
                // Reads the id stored on the failure panel by setRedPacketData or setRedFail.
                if (rly04.getTag(rly04.getId()) != null) {
                    long redPacketId = (long) rly04.getTag(rly04.getId());
                    if (onGiftGivingListener != null) {
                        onGiftGivingListener.openRedPacketList(redPacketId);
                    }
                }
                break;
            // Hands the gift action to the host and then closes the popup.
            case R.id.tv_gift_giving:
                if (onGiftGivingListener != null) {
                    onGiftGivingListener.clickGiftGiving();
                }
                dismiss();
                break;
            case R.id.tv_giving_gift_rob:
                // Grabbing needs a follow, otherwise a toast asks the user to follow; a grab
                // already in flight or a rapid repeat tap is ignored.
                if (mFollow) {
                    if (!isRequest && !CommonUtils.isMultipleClicks()) {
                        // The grab button gives way to the opening image for the three-second
                        // wait.
                        llyRob.setVisibility(View.GONE);
                        sdvOpenCenter.setVisibility(View.VISIBLE);
                        getRobRedPacket();
                    }
                } else {
                    FloatingApplication.getInstance().showToast(getString(R.string.live_gift_giving_follow));
                }
                break;
            default:
                break;
        }
    }

    /**
     * The loading dialog is created once and reused; it is shown with the given text only when it
     * is not already added.
     */
    public void showDialogWith(String text) {
        if (this.mDialog == null) {
            this.mDialog = new LoadingDialog();
            this.mDialog.setCancelable(true);
            this.mDialog.enableCancelable(true);
        }
        if (!this.mDialog.isAdded()) {
            this.mDialog.setArguments(LoadingDialog.newArgs(text));
            this.mDialog.show(context.getSupportFragmentManager(), "RechargeDialog");
        }
    }

    public void cancelDialog() {
        // Nothing happens when the loading dialog is absent, not added, or the activity is
        // finishing; state-loss dismissal lets it close after state is saved.
        if (checkNormally()) {
            this.mDialog.dismissAllowingStateLoss();
        }
    }

    private boolean checkNormally() {
        return mDialog != null && mDialog.isAdded() && !context.isFinishing();
    }

    /**
     * Must be called before the dialog is shown, because initView reads these values when the view
     * is created.
     */
    public void setData(long lId, long lrpId, boolean follow) {
        this.mLId = lId;
        this.mLrpId = lrpId;
        this.mFollow = follow;
    }

    /**
     * 关注主播成功
     */
    public void setFollowStatus() {
        // Before the view exists or after unbinding the call does nothing, so mFollow is not
        // updated either.
        if (rly02 == null) {
            return;
        }
        mFollow = true;
        if (mLiveRedPacketInfo != null) {
            // Same rule as the end of setRedPacketData: hints hide in status 1 and 2 and show
            // otherwise; nothing changes when no packet has loaded yet.
            if (mLiveRedPacketInfo.getStatus() == 1 || mLiveRedPacketInfo.getStatus() == 2) {
                tvHint.setVisibility(View.GONE);
                llyGiftGiving02.setVisibility(View.GONE);
                tvRobHint.setVisibility(View.GONE);
                llyGiftGiving01.setVisibility(View.GONE);
            } else {
                tvRobHint.setVisibility(View.VISIBLE);
                llyGiftGiving01.setVisibility(View.VISIBLE);
                tvHint.setVisibility(View.VISIBLE);
                llyGiftGiving02.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setOnGiftGivingListener(OnGiftGivingListener onGiftGivingListener) {
        this.onGiftGivingListener = onGiftGivingListener;
    }

    /**
     * Host callbacks; every call site checks for a null listener, so setting one is optional.
     */
    public interface OnGiftGivingListener {

        /**
         * Receives non-null packet data loaded by this dialog while the packet is not finished, or
         * from the room lookup.
         */
        void synchronizationData(LiveRedPacketInfo liveRedPacketInfo);

        void clickGiftGiving();

        /**
         * Receives the packet id stored as a tag on the success or failure panel.
         */
        void openRedPacketList(long id);

        /**
         * Called from either follow button.
         */
        void follow();

        /**
         * Called when a result slide ends and when a single lookup returns a packet with status 2
         * or 3.
         */
        void onRefreshRedPacket();
    }

}
