/*
 * Shows the system PK matching panel and drives matching through PKViewModel. The match button
 * requests a match and the cancel button withdraws it. Each successful reply swaps between the
 * idle panel (rlMatchDefault) and the in-progress panel (rlMatchCancle, with an animated webp) and
 * hands a SystemMatchEvent to EventBus. The starting panel and both avatar URLs come from the
 * arguments that newInstance sets and initVariables reads, so initVariables must run before
 * initViews uses them. A SystemMatchCancelEvent received by cancleMatchView also resets the
 * fragment to the idle panel.
 */
package os.imlive.main.ui.live.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.http.adapter.RequestExtKt;
import os.imlive.main.data.model.event.SystemMatchCancelEvent;
import os.imlive.main.data.model.event.SystemMatchEvent;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.ui.base.BaseFragment;
import os.imlive.main.vm.PKViewModel;

public class SystemMatchFragment extends BaseFragment {

    @BindView(R.id.iv_marcth_pk)
    AppCompatImageView ivMacthPk;
    @BindView(R.id.tv_match_tips1)
    AppCompatTextView tvMatchTips1;
    @BindView(R.id.tv_match_tips2)
    AppCompatTextView tvMatchTips2;
    @BindView(R.id.tv_match)
    AppCompatTextView tvMatch;
    @BindView(R.id.rl_match_default)
    RelativeLayout rlMatchDefault;
    @BindView(R.id.iv_head_blue)
    AppCompatImageView ivHeadBlue;
    @BindView(R.id.rank_head_img)
    AppCompatImageView rankHeadImg;
    @BindView(R.id.iv_head_red)
    AppCompatImageView ivHeadRed;
    @BindView(R.id.ll_pk_icon)
    LinearLayout llPkIcon;
    @BindView(R.id.tv_match_tips3)
    AppCompatTextView tvMatchTips3;
    @BindView(R.id.tv_cancle)
    AppCompatTextView tvCancle;
    @BindView(R.id.rl_match_cancle)
    RelativeLayout rlMatchCancle;
    @BindView(R.id.fbv_pk_match_ing)
    SimpleDraweeView fbvPkMatchIng;

    View view;

    private boolean pkIng = false;
    private boolean mIsMatching = false;
    private String mAvatarA;
    private String mAvatarB;

    private PKViewModel mPKViewModel;

    public SystemMatchFragment(){}

    /**
     * Packs the two avatar URLs and the starting matching state under the keys that initVariables
     * reads back. The keys must stay in step, or the fragment falls back to not matching with null
     * avatars.
     */
    public static SystemMatchFragment newInstance(String avatarA,String avatarB,boolean pkMatching){
        SystemMatchFragment fragment=new SystemMatchFragment();
        Bundle bundle=new Bundle();
        bundle.putString("avatarA",avatarA);
        bundle.putString("avatarB",avatarB);
        bundle.putBoolean("isMatching", pkMatching);
        fragment.setArguments(bundle);
        return fragment;
    }


    private void pkMatch() {
        mPKViewModel.pkMatch().observe(this, it ->{
            if(it.succeed()){
                setMatchingView();
                // The server gives the countdown in seconds and the event carries milliseconds, so
                // 30 becomes 30000.
                long countdownSeconds = it.getData().getCountdownSeconds();
                EventBus.getDefault().post(new SystemMatchEvent(true,countdownSeconds * 1000L));
            }else if(RequestExtKt.canToast(it.getCode())){
                FloatingApplication.getInstance().showToast(it.getMsg());
            }

        });
    }

    private void pkMatchCancle() {
        pkMatchCancleRequest();
    }

    /**
     * Unlike pkMatch, every failure here is toasted. On success the event carries false and a zero
     * countdown, marking that matching stopped.
     */
    private void pkMatchCancleRequest() {
        mPKViewModel.pkMatchCancel().observe(this,it->{
            if(it.succeed()){
                setMatchCancleView();
                EventBus.getDefault().post(new SystemMatchEvent(false,0L));
            }else{
                FloatingApplication.getInstance().showToast(it.getMsg());
            }
        });
    }

    private void setMatchCancleView() {
        // The null checks let this run while the bound fields are null, for example from the event
        // subscriber. setMatchingView has no such guard and needs bound views.
        if (rlMatchDefault != null && rlMatchCancle != null) {
            rlMatchCancle.setVisibility(View.GONE);
            rlMatchDefault.setVisibility(View.VISIBLE);
        }
    }

    private void setMatchingView() {
        rlMatchCancle.setVisibility(View.VISIBLE);
        rlMatchDefault.setVisibility(View.GONE);
        // A new controller is built on each call, so the matching animation is reloaded from the
        // asset every time this panel is shown.
        Uri uri = Uri.parse("asset:///pk_matching.webp");
        AbstractDraweeController build = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true).build();
        fbvPkMatchIng.setController(build);
    }

    /**
     * EventBus calls this on the main thread, so the view changes in setMatchCancleView need no
     * thread switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancleMatchView(SystemMatchCancelEvent event){
        setMatchCancleView();
    }


    @Override
    public void initVariables(@Nullable Bundle saveInstanceState){
        EventBus.getDefault().register(this);

        mPKViewModel=new PKViewModel();
        Bundle bundle=getArguments();
        if (bundle != null) {
            // Absent arguments leave mIsMatching false, so initViews shows the idle panel.
            mIsMatching = bundle.getBoolean("isMatching");
            mAvatarA = bundle.getString("avatarA");
            mAvatarB = bundle.getString("avatarB");
        }
    }

    @Override
    public int getLayoutID(){
        return R.layout.layout_system_match;
    }

    @Override
    public void initViews(View view){

        // The first panel follows the argument passed in, not a fresh server query.
        if (mIsMatching) {
            setMatchingView();
        }else{
            setMatchCancleView();
        }

        // The blue head always shows avatarA and the red head avatarB.
        ImageLoader.loadCircle(FloatingApplication.getInstance(), mAvatarA, ivHeadBlue, R.drawable.icon_male_default);
        ImageLoader.loadCircle(FloatingApplication.getInstance(), mAvatarB, ivHeadRed, R.drawable.icon_female_default);


    }

    @Override
    public void loadData(){


    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tv_match, R.id.iv_head_blue, R.id.iv_head_red, R.id.tv_cancle})
    public void onViewClicked(View view){
        // The avatar views are also routed here but match no case, so tapping them does nothing.
        switch(view.getId()){
            case R.id.tv_cancle:
                pkMatchCancle();
                break;
            case R.id.tv_match:
                pkMatch();
                break;
        }
    }
}
