/*
 * Base class for content fragments that inflates getLayoutID in onCreateView, binds views and
 * calls initViews and then loadData, after initVariables has already run in onCreate. The hidden
 * state is saved under IS_HIDDEN and reapplied after recreation. Both show/hide changes and the
 * user-visible hint are turned into onVisiableToUser or onInvisiableToUser callbacks. It shares
 * the loading-dialog helpers and a weak-reference handler pattern with BaseActivity.
 */
package os.imlive.main.ui.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import os.imlive.framework.utils.LogUtil;
import os.imlive.main.R;
import os.imlive.main.data.model.MessageEvent;
import os.imlive.main.mvvm.app.ext.LoadingDialogExtKt;

public abstract class BaseFragment extends Fragment {
    private static final String TAG = "BaseFragment";
    public static final String IS_HIDDEN = "is_hidden";
    private Unbinder mUnbinder;
    /**
     * Set to true once initViews has run, so subclasses can tell whether their views exist before
     * touching them.
     */
    protected boolean mViewInited;

    public abstract int getLayoutID();

    public abstract void initVariables(@Nullable Bundle savedInstanceState);

    public abstract void initViews(View rootView);

    public abstract void loadData();

    public void showDialog() {
        showDialogWith(R.string.base_dialog);
    }

    public void showDialogWith(int res) {
        showDialogWith(res, true);
    }

    /**
     * Uses the same default text resource as showDialog but lets the caller choose whether the
     * dialog is cancelable.
     */
    public void showDialog(boolean cancelable){
        showDialogWith(R.string.base_dialog, cancelable);
    }

    public void showDialogWith(String message) {
        showDialogWith(message, true);
    }

    public void showDialogWith(int res, boolean cancelable) {
        showDialogWith(getString(res), cancelable);
    }

    public void showDialogWith(String message, boolean cancelable) {
        LoadingDialogExtKt.showLoadingExt(this, message, cancelable);
    }

    public void cancelDialog() {
        LoadingDialogExtKt.dismissLoadingExt();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation, it reapplies the hide or show state saved in onSaveInstanceState; the
        // state-loss-tolerant commit avoids failing while state is being restored.
        if (savedInstanceState != null) {
            boolean isHidden = savedInstanceState.getBoolean(IS_HIDDEN);
            FragmentTransaction ft = getParentFragmentManager().beginTransaction();
            if (isHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commitAllowingStateLoss();
        }
        initVariables(savedInstanceState);
        LogUtil.logInfoTagged("LifeCycle",getClass().getName() + "onCreate");
    }

    public FragmentActivity getInstance() {
        return getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the framework adds the returned view to container itself.
        View view = inflater.inflate(getLayoutID(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initViews(view);
        mViewInited = true;
        loadData();
        LogUtil.logInfoTagged("LifeCycle",getClass().getName() +"onCreateView");
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        LogUtil.logInfoTagged("LifeCycle","onHiddenChanged >>> hidden = " + hidden
                + ", " + getClass().getSimpleName() + " [ " + hashCode() + " ]");
        super.onHiddenChanged(hidden);
        // Show/hide transactions and setUserVisibleHint both lead to the same pair of callbacks,
        // so a subclass may receive them from either path.
        if (hidden) {
            onInvisiableToUser();
        } else {
            onVisiableToUser();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.logInfoTagged("LifeCycle",getClass().getName() + "onDestroy");

        if (null != this.mUnbinder) {
            this.mUnbinder.unbind();
        }
        // A null token removes every pending message and callback, so none reaches
        // handleMessageInfo after destroy.
        if (null != this.commHandler) {
            this.commHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {


        LogUtil.logInfoTagged("LifeCycle","setUserVisibleHint >>> isVisibleToUser = " + isVisibleToUser
                + ", " + getClass().getSimpleName() + " [ " + hashCode() + " ]");
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            onVisiableToUser();
        } else {
            onInvisiableToUser();
        }
    }

    public void onVisiableToUser() {

    }

    public void onInvisiableToUser() {

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Written before super so the flag is part of the bundle that onCreate reads back.
        outState.putBoolean(IS_HIDDEN, isHidden());
        super.onSaveInstanceState(outState);
    }

    public MyHandler commHandler;

    /**
     * commHandler stays null until this is called, and onDestroy checks for that.
     */
    public void initHandler() {
        this.commHandler = new MyHandler(this);
    }


    public static class MyHandler extends Handler {

        private WeakReference<BaseFragment> baseFragmentWeakReference;

        public MyHandler(BaseFragment baseFragment) {
            this.baseFragmentWeakReference = new WeakReference(baseFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseFragment baseFragment = baseFragmentWeakReference.get();

            super.handleMessage(msg);
            // Drops the message if the fragment was collected or its host activity is gone or
            // finishing.
            if (null == baseFragment || baseFragment.getActivity() == null || baseFragment.getActivity().isFinishing()) {
                return;
            }

            baseFragment.handleMessageInfo(msg);
        }
    }

    public void handleMessageInfo(Message msg) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {

    }
}
