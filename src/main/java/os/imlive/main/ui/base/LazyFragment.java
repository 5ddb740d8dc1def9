/*
 * Base fragment that runs a subclass's one-time data load (lazyLoad) only once its view exists and
 * it is visible, and logs every lifecycle step under the tag "LifeCycle". Visibility comes from
 * two sources: setUserVisibleHint (pager-style hosts) and onHiddenChanged (show/hide
 * transactions). Both feed mVisibleToUser and then call loadData, as onResume does. onCreateView
 * must run first, since it binds ButterKnife views and sets mViewInited. Subclasses supply the
 * layout, view setup and argument parsing through the abstract hooks, and the loading-dialog
 * helpers all go through LoadingDialogExtKt.
 */
package os.imlive.main.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import os.imlive.framework.utils.LogUtil;
import os.imlive.main.R;
import os.imlive.main.mvvm.app.ext.LoadingDialogExtKt;

public abstract class LazyFragment extends Fragment {

    private static final String TAG = "LazyFragment";

    protected FragmentActivity mActivity;

    private Unbinder mUnbinder;
    /**
     * True only between onCreateView and onDestroyView, so no load can reach a view that is
     * absent.
     */
    protected boolean mViewInited;
    /**
     * Starts from getUserVisibleHint() in onCreateView, which defaults to true, then follows
     * visible-hint and hidden changes.
     */
    protected boolean mVisibleToUser;
    /**
     * Set after every lazyLoad call and not cleared in onDestroyView, so a recreated view does not
     * load again unless forceLoad returns true.
     */
    protected boolean mDataLoaded;


    public abstract int getLayoutID();

    public abstract void initViews(View view);

    public abstract void initVariables(@Nullable Bundle savedInstanceState);

    public abstract void lazyLoad();

    public void cancelDialog() {
        LoadingDialogExtKt.dismissLoadingExt();
    }

    /**
     * Example: onResume with view ready and visible, nothing loaded yet gives true and lazyLoad
     * runs; a later onResume gives false because mDataLoaded is now true, unless forceLoad is
     * overridden to return true.
     */
    private boolean lazyLoadValid() {
        return (mViewInited && mVisibleToUser) && (!mDataLoaded || forceLoad());
    }

    public void loadData() {
        // Advanced mode skips every check, so lazyLoad runs on each call: from onCreateView, every
        // onResume and every time the fragment becomes visible.
        if (isAdvancedLoadData()) {
            lazyLoad();
            mDataLoaded = true;
        } else {
            if (lazyLoadValid()) {
                lazyLoad();
                mDataLoaded = true;
            }
        }
    }

    public boolean forceLoad() {
        return false;
    }

    public boolean isAdvancedLoadData(){
        return false;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        LogUtil.logInfoTagged("LifeCycle", "onAttach >>> " + this.getClass().getSimpleName() + " [" + this.hashCode() + "]");
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.logInfoTagged("LifeCycle", "onCreate >>> " + this.getClass().getSimpleName() + " [" + this.hashCode() + "]");
        // Reapplies the hidden flag written by onSaveInstanceState, so a restored fragment keeps
        // the show/hide state it had before being recreated.
        if (savedInstanceState != null) {
            boolean hidden = savedInstanceState.getBoolean("is_hidden");
            FragmentTransaction ft = getParentFragmentManager().beginTransaction();
            if (hidden) {

                ft.hide(this);
            } else {
                ft.show(this);
            }
            // Allowing state loss keeps the commit from throwing IllegalStateException if the host
            // has already saved its state during restore.
            ft.commitAllowingStateLoss();
        }
        mActivity = getActivity();
        initVariables(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        LogUtil.logInfoTagged("LifeCycle", "onDestroy >>> " + this.getClass().getSimpleName() + " [" + this.hashCode() + "]");
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        LogUtil.logInfoTagged("LifeCycle", "onDestroyView >>> " + this.getClass().getSimpleName() + " [" + this.hashCode() + "]");
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView; the null check covers a view
        // that never reached binding.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        mViewInited = false;
    }

    @Override
    public void onDetach() {
        LogUtil.logInfoTagged("LifeCycle", "onDetach >>> " + this.getClass().getSimpleName() + " [" + this.hashCode() + "]");
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        LogUtil.logInfoTagged("LifeCycle", "onHiddenChanged >>> hidden = " + hidden + ", " + this.getClass().getSimpleName() + " [" + this.hashCode() + "]");
        super.onHiddenChanged(hidden);
        // Hidden is the inverse of visible here; showing the fragment triggers onVisiableToUser,
        // which retries loadData.
        mVisibleToUser = !hidden;
        if (hidden) {
            onInvisiableToUser();
        } else {
            onVisiableToUser();
        }
    }

    @Override
    public void onPause() {
        LogUtil.logInfoTagged("LifeCycle", "onPause >>> " + this.getClass().getSimpleName() + " [" + this.hashCode() + "]");
        super.onPause();
    }

    @Override
    public void onResume() {
        LogUtil.logInfoTagged("LifeCycle", "onResume >>> " + this.getClass().getSimpleName() + " [" + this.hashCode() + "]");
        super.onResume();
        // Every resume retries the load; lazyLoadValid turns repeat calls into no-ops once data
        // has loaded.
        loadData();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putBoolean("is_hidden", this.isHidden());
        LogUtil.logInfoTagged("LifeCycle", "onSaveInstanceState >>> " + this.getClass().getSimpleName() + " [" + this.hashCode() + "]");
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        LogUtil.logInfoTagged("LifeCycle", "onStart >>> " + this.getClass().getSimpleName() + " [" + this.hashCode() + "]");
        super.onStart();
    }

    @Override
    public void onStop() {
        LogUtil.logInfoTagged("LifeCycle", "onStop >>> " + this.getClass().getSimpleName() + " [" + this.hashCode() + "]");
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        LogUtil.logInfoTagged("LifeCycle", "onViewCreated >>> " + this.getClass().getSimpleName() + " [" + this.hashCode() + "]");
        super.onViewCreated(view, savedInstanceState);
    }

    public void onVisiableToUser() {
        loadData();
    }

    public void onInvisiableToUser() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutID(), container, false);
        // Binding must precede initViews so @BindView fields are set before subclasses use them.
        mUnbinder = ButterKnife.bind(this, view);
        initViews(view);
        // Set only after initViews so a load cannot start against half-built views.
        mViewInited = true;
        mVisibleToUser = getUserVisibleHint();
        // In advanced mode the load happens here, before the view is returned to the framework.
        if(isAdvancedLoadData()){
            loadData();
        }
        LogUtil.logInfoTagged("LifeCycle", "onCreateView >>> " + this.getClass().getSimpleName() + " [" + this.hashCode() + "]");
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogUtil.logInfoTagged("LifeCycle", "setUserVisibleHint >>> isVisibleToUser = " + isVisibleToUser + ", " + this.getClass().getSimpleName() + " [" + this.hashCode() + "]");
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back after super stores it; if this arrives before the view exists,
        // loadData is blocked by mViewInited being false.
        if (getUserVisibleHint()) {
            mVisibleToUser = true;
            onVisiableToUser();
        } else {
            mVisibleToUser = false;
            onInvisiableToUser();
        }
    }

    public void showDialog() {
        showDialogWith(R.string.progress_tips);
    }

    public void showDialogWith(@StringRes int stringResId) {
        showDialogWith(stringResId, true);
    }

    public void showDialog(boolean isCanClose) {
        showDialogWith(R.string.progress_tips, isCanClose);
    }

    public void showDialogWith(String msg) {
        showDialogWith(msg, true);
    }

    public void showDialogWith(@StringRes int stringResId, boolean isCanClose) {
        showDialogWith(getString(stringResId), isCanClose);
    }

    /**
     * All dialog overloads end here; only the message is handed to showLoadingExt, and isCanClose
     * is not passed on.
     */
    public void showDialogWith(String msg, boolean isCanClose) {
        LoadingDialogExtKt.showLoadingExt(this, msg);
    }
}
