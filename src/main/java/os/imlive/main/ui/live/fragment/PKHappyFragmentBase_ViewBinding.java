/*
 * Wires the base PK dialog's annotated fields and click handler to its inflated layout. The
 * constructor looks up each view by id in the source root, assigns it into the target, and routes
 * clicks on both image buttons to target.onViewClicked. unbind reverses this once, nulling the
 * fields and removing the listeners; a second call throws.
 */
package os.imlive.main.ui.live.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingScaleTabLayout;

import os.imlive.main.R;

public class PKHappyFragmentBase_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also uses it to detect that bindings were already cleared.
     */
    private PKHappyFragmentBase target;

    /**
     * Kept so that unbind can remove the click listener even after the target's field is nulled.
     */
    private View questionView;

    private View closeView;

    @UiThread
    public PKHappyFragmentBase_ViewBinding(final PKHappyFragmentBase target, View source) {
        this.target = target;

        View view;
        // The message names the field and the method, and appears in the failure raised when the
        // layout lacks this id.
        view = Utils.findRequiredView(source, R.id.pk_question_iv, "field 'mQuestionIv' and method 'onViewClicked'");
        target.mQuestionIv = Utils.castView(view, R.id.pk_question_iv, "field 'mQuestionIv'", AppCompatImageView.class);
        questionView = view;
        // The debounced listener drops rapid repeat taps, so a burst of clicks does not run
        // onViewClicked several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.pk_close_iv, "field 'mCloseIv' and method 'onViewClicked'");
        target.mCloseIv = Utils.castView(view, R.id.pk_close_iv, "field 'mCloseIv'", AppCompatImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTabSl = Utils.findRequiredViewAsType(source, R.id.pk_tab_sl, "field 'mTabSl'", SlidingScaleTabLayout.class);
        target.mPagerVpr = Utils.findRequiredViewAsType(source, R.id.pk_pager_vpr, "field 'mPagerVpr'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PKHappyFragmentBase target = this.target;
        // Guards against a second unbind on the same binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mQuestionIv = null;
        target.mCloseIv = null;
        target.mTabSl = null;
        target.mPagerVpr = null;

        // Listeners are removed through the saved views, because the target's fields were nulled
        // just above.
        questionView.setOnClickListener(null);
        questionView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
