/*
 * ButterKnife binding for InviteShareDialog. It fills the tab layout, pager and content container
 * fields from the source view, and puts debounced click listeners on the close view, the four
 * share views and the copy view, all calling the dialog's onViewClicked. The dialog reaches the
 * two-argument constructor through ButterKnife.bind with its inflated layout, before initView uses
 * these fields. unbind clears the fields and detaches every listener, and throws if it runs a
 * second time.
 */
package os.imlive.main.ui.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingScaleTabLayout;

import os.imlive.main.R;

public class InviteShareDialog_ViewBinding implements Unbinder {

    private InviteShareDialog target;
    /**
     * Each clickable view is kept so unbind can remove its listener; unbind nulls them in the same
     * pairs.
     */
    private View viewCloseIv;
    private View viewShareWechatTv;
    private View viewShareWechatCircleTv;
    private View viewShareQqTv;
    private View viewShareQzoneTv;
    private View viewCopyTv;

    @UiThread
    public InviteShareDialog_ViewBinding(InviteShareDialog target) {
        // Looks up views under the dialog's decor view, which only works once the window content
        // contains these ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteShareDialog_ViewBinding(final InviteShareDialog target, View source) {
        this.target = target;

        // The field names in the description strings match the dialog fields that receive the
        // views.
        target.inviteSlTab = Utils.findRequiredViewAsType(source, R.id.invite_sl_tab, "field 'inviteSlTab'", SlidingScaleTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.contentLl = Utils.findRequiredViewAsType(source, R.id.content_ll, "field 'contentLl'", LinearLayoutCompat.class);
        // Every listener forwards to the single onViewClicked, so a new button needs both a block
        // here and a matching id case there.
        viewCloseIv = Utils.findRequiredView(source, R.id.close_iv, "method 'onViewClicked'");
        // DebouncingOnClickListener drops clicks that arrive in rapid succession, so one tap
        // triggers a single share or copy.
        viewCloseIv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewShareWechatTv = Utils.findRequiredView(source, R.id.share_wechat_tv, "method 'onViewClicked'");
        viewShareWechatTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewShareWechatCircleTv = Utils.findRequiredView(source, R.id.share_wechat_circle_tv, "method 'onViewClicked'");
        viewShareWechatCircleTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewShareQqTv = Utils.findRequiredView(source, R.id.share_qq_tv, "method 'onViewClicked'");
        viewShareQqTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewShareQzoneTv = Utils.findRequiredView(source, R.id.share_qzone_tv, "method 'onViewClicked'");
        viewShareQzoneTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewCopyTv = Utils.findRequiredView(source, R.id.copy_tv, "method 'onViewClicked'");
        viewCopyTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local and clearing the field first makes a second unbind throw
        // rather than clear the fields again.
        InviteShareDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.inviteSlTab = null;
        target.viewPager = null;
        target.contentLl = null;
        // Listeners are removed before the references, so the detached views no longer call into
        // the dialog.
        viewCloseIv.setOnClickListener(null);
        viewCloseIv = null;
        viewShareWechatTv.setOnClickListener(null);
        viewShareWechatTv = null;
        viewShareWechatCircleTv.setOnClickListener(null);
        viewShareWechatCircleTv = null;
        viewShareQqTv.setOnClickListener(null);
        viewShareQqTv = null;
        viewShareQzoneTv.setOnClickListener(null);
        viewShareQzoneTv = null;
        viewCopyTv.setOnClickListener(null);
        viewCopyTv = null;
    }
}
