/*
 * Registers each live-room activity with the application singleton when it is created, and removes
 * it again when it is destroyed. Every PK animation call goes through the bound pkAnimView and is
 * skipped when that field is null, for example after the bindings have been cleared. The overrides
 * inherited from the slide base class are left empty here, so subclasses must supply the layout,
 * the views and the data loading.
 */
package os.imlive.main.ui.live.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.AnchorSlide;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.ui.live.widget.PKAnimView;

public class LiveBaseActivity extends LiveSlideActivity {

    @BindView(R.id.pkAnimView)
    PKAnimView pkAnimView;

    public void clearAnim(){
        if(pkAnimView != null){
            pkAnimView.clearAnim();
        }
    }

    public void initPKStartAnim(){
        if(pkAnimView != null){
            pkAnimView.initPKStartAnim();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration is paired with the removal in onDestroy, and both happen after the
        // super call. Changing one without the other leaves the application's bookkeeping
        // unbalanced.
        FloatingApplication.getInstance().addLiveActivity(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FloatingApplication.getInstance().removeLiveActivity(this);
    }

    @Override
    public void reLoad(@NonNull AnchorSlide slideModel, int flag) {

    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutID() {
        return 0;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initVariables(@Nullable Bundle savedInstanceState) {

    }

    public void setMvpView(UserBase mvp) {
        if(pkAnimView!=null) {
            pkAnimView.setMvpView(mvp);
        }
    }

    /**
     * 显示结果信息
     * Passes 0 when result is 1, otherwise 1 for equal charm values and 2 for different ones.
     */
    public void setResultView(int result,long mCharmValue,long peerCharmValue){
        // Example: result 1 becomes 0 whatever the charm values are. Result 3 with values 500 and
        // 500 becomes 1. Result 3 with values 500 and 800 becomes 2.
        if(result==1){
            result =0;
        }else{
            if(mCharmValue==peerCharmValue){
                result=1;
            }else{
                result =2;
            }
        }
        if(pkAnimView!=null){
            pkAnimView.setResultView(result);
        }
    }

    public void setStraight(String svgAction, String svgResult) {
        setStraight(svgAction,svgResult,true);
    }

    public void setStraightEnd() {
        if(pkAnimView!=null) {
            pkAnimView.setStraightEnd();
        }
    }

    /**
     * The two-argument overload forwards here with isStraightSponsor set to true. A null
     * pkAnimView makes every straight call a no-op.
     */
    public void setStraight(String straightInfoPic, String straightText, boolean isStraightSponsor) {
        if(pkAnimView!=null) {
            pkAnimView.setStraight(straightInfoPic,straightText,isStraightSponsor);
        }
    }
}
