// Generated code from Butter Knife (from MainActivity.java)
package os.imlive.main.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.facebook.drawee.view.SimpleDraweeView;
import org.libpag.PAGView;
import os.imlive.main.R;
import os.imlive.main.ui.live.widget.LiveRedPacketEntranceView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View viewIvRedPacket;

  private View viewTvTabHome;

  private View viewTvTabLive;

  private View viewTvTabDynamic;

  private View viewTvTabMsg;

  private View viewTvTabMy;

  private View viewIvSwitchIcon;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_red_packet, "field 'ivRedPacket' and method 'onViewClick'");
    target.ivRedPacket = Utils.castView(view, R.id.iv_red_packet, "field 'ivRedPacket'", ImageView.class);
    viewIvRedPacket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.fl_root_view, "field 'rlParent'", FrameLayout.class);
    target.mLiveRedPacketEntranceView = Utils.findRequiredViewAsType(source, R.id.live_red_packet_entrance_view, "field 'mLiveRedPacketEntranceView'", LiveRedPacketEntranceView.class);
    view = Utils.findRequiredView(source, R.id.tvTabHome, "field 'tvTabHome' and method 'onViewClick'");
    target.tvTabHome = Utils.castView(view, R.id.tvTabHome, "field 'tvTabHome'", AppCompatTextView.class);
    viewTvTabHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTabLive, "field 'tvTabLive' and method 'onViewClick'");
    target.tvTabLive = Utils.castView(view, R.id.tvTabLive, "field 'tvTabLive'", AppCompatTextView.class);
    viewTvTabLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTabDynamic, "field 'tvTabDynamic' and method 'onViewClick'");
    target.tvTabDynamic = Utils.castView(view, R.id.tvTabDynamic, "field 'tvTabDynamic'", AppCompatTextView.class);
    viewTvTabDynamic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTabMsg, "field 'tvTabMsg' and method 'onViewClick'");
    target.tvTabMsg = Utils.castView(view, R.id.tvTabMsg, "field 'tvTabMsg'", AppCompatTextView.class);
    viewTvTabMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTabMy, "field 'tvTabMy' and method 'onViewClick'");
    target.tvTabMy = Utils.castView(view, R.id.tvTabMy, "field 'tvTabMy'", AppCompatTextView.class);
    viewTvTabMy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mainSvHome = Utils.findRequiredViewAsType(source, R.id.mainSvHome, "field 'mainSvHome'", SimpleDraweeView.class);
    target.mainSvLive = Utils.findRequiredViewAsType(source, R.id.mainSvLive, "field 'mainSvLive'", SimpleDraweeView.class);
    target.mainSvDynamic = Utils.findRequiredViewAsType(source, R.id.mainSvDynamic, "field 'mainSvDynamic'", SimpleDraweeView.class);
    target.mainSvMsg = Utils.findRequiredViewAsType(source, R.id.mainSvMsg, "field 'mainSvMsg'", SimpleDraweeView.class);
    target.mainSvMy = Utils.findRequiredViewAsType(source, R.id.mainSvMy, "field 'mainSvMy'", SimpleDraweeView.class);
    target.mUnreadCountFlDynamic = Utils.findRequiredViewAsType(source, R.id.unread_count_fl_dynamic, "field 'mUnreadCountFlDynamic'", FrameLayout.class);
    target.mUnreadCountFl = Utils.findRequiredViewAsType(source, R.id.unread_count_fl, "field 'mUnreadCountFl'", FrameLayout.class);
    target.sdvTabBg = Utils.findRequiredViewAsType(source, R.id.sdv_tab_bg, "field 'sdvTabBg'", SimpleDraweeView.class);
    target.pagViewTabBg = Utils.findRequiredViewAsType(source, R.id.pagViewTabBg, "field 'pagViewTabBg'", PAGView.class);
    target.mUnreadCountIvDynamic = Utils.findRequiredViewAsType(source, R.id.unread_count_dy, "field 'mUnreadCountIvDynamic'", AppCompatTextView.class);
    target.mUnreadCountIv = Utils.findRequiredViewAsType(source, R.id.unread_count_iv, "field 'mUnreadCountIv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_switch_icon, "method 'onViewClick'");
    viewIvSwitchIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRedPacket = null;
    target.rlParent = null;
    target.mLiveRedPacketEntranceView = null;
    target.tvTabHome = null;
    target.tvTabLive = null;
    target.tvTabDynamic = null;
    target.tvTabMsg = null;
    target.tvTabMy = null;
    target.mainSvHome = null;
    target.mainSvLive = null;
    target.mainSvDynamic = null;
    target.mainSvMsg = null;
    target.mainSvMy = null;
    target.mUnreadCountFlDynamic = null;
    target.mUnreadCountFl = null;
    target.sdvTabBg = null;
    target.pagViewTabBg = null;
    target.mUnreadCountIvDynamic = null;
    target.mUnreadCountIv = null;

    viewIvRedPacket.setOnClickListener(null);
    viewIvRedPacket = null;
    viewTvTabHome.setOnClickListener(null);
    viewTvTabHome = null;
    viewTvTabLive.setOnClickListener(null);
    viewTvTabLive = null;
    viewTvTabDynamic.setOnClickListener(null);
    viewTvTabDynamic = null;
    viewTvTabMsg.setOnClickListener(null);
    viewTvTabMsg = null;
    viewTvTabMy.setOnClickListener(null);
    viewTvTabMy = null;
    viewIvSwitchIcon.setOnClickListener(null);
    viewIvSwitchIcon = null;
  }
}
