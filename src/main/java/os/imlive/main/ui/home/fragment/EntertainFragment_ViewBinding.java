/*
 * Looks up EntertainFragment's four bound views by id in the inflated layout and clears them on
 * unbind. unbind works once: it nulls target first, so a second call throws IllegalStateException.
 */
package os.imlive.main.ui.home.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingScaleTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import os.imlive.main.R;

public class EntertainFragment_ViewBinding implements Unbinder {
  private EntertainFragment target;

  @UiThread
  public EntertainFragment_ViewBinding(EntertainFragment target, View source) {
    this.target = target;

    target.srlEntertain = Utils.findRequiredViewAsType(source, R.id.srl_entertain, "field 'srlEntertain'", SmartRefreshLayout.class);
    target.mTabPage = Utils.findRequiredViewAsType(source, R.id.tab_page, "field 'mTabPage'", SlidingScaleTabLayout.class);
    target.mVpLive = Utils.findRequiredViewAsType(source, R.id.vp_live, "field 'mVpLive'", ViewPager.class);
    target.mIntoRoomRv = Utils.findRequiredViewAsType(source, R.id.rv_quick_enter_item, "field 'mIntoRoomRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EntertainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Because the fields become null here, the fragment checks srlEntertain and mIntoRoomRv for
    // null before touching them in late callbacks.
    target.srlEntertain = null;
    target.mTabPage = null;
    target.mVpLive = null;
    target.mIntoRoomRv = null;
  }
}
