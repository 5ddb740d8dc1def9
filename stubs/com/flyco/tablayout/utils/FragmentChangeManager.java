// Stand-in for the FragmentChangeManager of the FlycoTabLayout fork (not served here), which adds the nested
// OnVisibleChangeListener the app implements. Java cannot add a nested type to the served class, so this file
// carries the served class's whole public API too (same constructor, setFragments, getCurrentTab,
// getCurrentFragment, same add/hide/show behaviour), and setFragments also tells fragments that implement
// OnVisibleChangeListener whether they are shown. It shadows com.flyco.tablayout.utils.FragmentChangeManager
// of io.github.h07000223:flycoTabLayout:3.0.0.
package com.flyco.tablayout.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

public class FragmentChangeManager {

    /** A page told whether it is the one shown now ({@code visible}) and at which index it sits. */
    public interface OnVisibleChangeListener {
        void onChange(boolean visible, int position);
    }

    private final FragmentManager mFragmentManager;
    private final int mContainerViewId;
    private final ArrayList<Fragment> mFragments;
    private int mCurrentTab;

    public FragmentChangeManager(FragmentManager fm, int containerViewId, ArrayList<Fragment> fragments) {
        this.mFragmentManager = fm;
        this.mContainerViewId = containerViewId;
        this.mFragments = fragments;
        initFragments();
    }

    private void initFragments() {
        for (Fragment fragment : mFragments) {
            mFragmentManager.beginTransaction().add(mContainerViewId, fragment).hide(fragment).commit();
        }
        setFragments(0);
    }

    /** Shows the fragment at {@code index}, hides the others and notifies the listeners among them. */
    public void setFragments(int index) {
        for (int i = 0; i < mFragments.size(); i++) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            Fragment fragment = mFragments.get(i);
            if (i == index) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
            ft.commit();
        }
        mCurrentTab = index;
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = mFragments.get(i);
            if (fragment instanceof OnVisibleChangeListener) {
                ((OnVisibleChangeListener) fragment).onChange(i == index, i);
            }
        }
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public Fragment getCurrentFragment() {
        return mFragments.get(mCurrentTab);
    }
}
