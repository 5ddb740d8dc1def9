// Generated code from Butter Knife (from MyFragment.java)
package os.imlive.main.ui.my.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import de.hdodenhof.circleimageview.CircleImageView;
import os.imlive.framework.view.shape.widget.HTextView;
import os.imlive.main.R;
import os.imlive.main.ui.widget.NobleColorTextView;
import os.imlive.main.ui.widget.PrettyNumberView;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  private View viewImvSearch;

  private View viewHeadPhoto;

  private View viewNickName;

  private View viewFansCount;

  private View viewFollowCount;

  private View viewTvVipMall;

  private View viewVisitorCount;

  private View viewVisitorRedCount;

  private View viewAcivLabelRich;

  private View viewAcivLabelGlamour;

  private View viewAcivLabelVip;

  private View viewAcivLabelPlatform;

  private View viewTvGlamourLevel;

  private View viewTvRichLevel;

  private View viewIvVipEntry;

  private View viewTvVipOpen;

  private View viewLlMyDiamond;

  private View viewLlMyPcoin;

  private View viewLlEditInfo;

  private View viewIvSetting;

  private View viewTvCloseRank;

  private View viewTvMyGuard;

  private View viewTvMyProps;

  private View viewTvMyRoom;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imv_search, "field 'imvSearch' and method 'onClick'");
    target.imvSearch = Utils.castView(view, R.id.imv_search, "field 'imvSearch'", AppCompatImageView.class);
    viewImvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imvBg = Utils.findRequiredViewAsType(source, R.id.medal_num_tv, "field 'imvBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.head_photo, "field 'mHeadPhoto' and method 'onClick'");
    target.mHeadPhoto = Utils.castView(view, R.id.head_photo, "field 'mHeadPhoto'", CircleImageView.class);
    viewHeadPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPcoin = Utils.findRequiredViewAsType(source, R.id.tv_pcoin, "field 'tvPcoin'", TextView.class);
    target.tvDiamond = Utils.findRequiredViewAsType(source, R.id.tv_diamond, "field 'tvDiamond'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.nick_name, "field 'mNickName' and method 'onClick'");
    target.mNickName = Utils.castView(view, R.id.nick_name, "field 'mNickName'", NobleColorTextView.class);
    viewNickName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mHeawear = Utils.findRequiredViewAsType(source, R.id.heawear, "field 'mHeawear'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.fans_count, "field 'mFansCount' and method 'onClick'");
    target.mFansCount = Utils.castView(view, R.id.fans_count, "field 'mFansCount'", AppCompatTextView.class);
    viewFansCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.follow_count, "field 'mFollowCount' and method 'onClick'");
    target.mFollowCount = Utils.castView(view, R.id.follow_count, "field 'mFollowCount'", AppCompatTextView.class);
    viewFollowCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_mall, "field 'tvVipMall' and method 'onClick'");
    target.tvVipMall = Utils.castView(view, R.id.tv_vip_mall, "field 'tvVipMall'", AppCompatTextView.class);
    viewTvVipMall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.visitor_count, "field 'mVisitorCount' and method 'onClick'");
    target.mVisitorCount = Utils.castView(view, R.id.visitor_count, "field 'mVisitorCount'", AppCompatTextView.class);
    viewVisitorCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mFriendCount = Utils.findRequiredViewAsType(source, R.id.voice_duration_tv, "field 'mFriendCount'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.visitor_red_count, "field 'mVisitorRedCount' and method 'onClick'");
    target.mVisitorRedCount = Utils.castView(view, R.id.visitor_red_count, "field 'mVisitorRedCount'", HTextView.class);
    viewVisitorRedCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aciv_label_rich, "field 'acivLabelRich' and method 'onClick'");
    target.acivLabelRich = Utils.castView(view, R.id.aciv_label_rich, "field 'acivLabelRich'", AppCompatImageView.class);
    viewAcivLabelRich = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aciv_label_glamour, "field 'acivLabelGlamour' and method 'onClick'");
    target.acivLabelGlamour = Utils.castView(view, R.id.aciv_label_glamour, "field 'acivLabelGlamour'", AppCompatImageView.class);
    viewAcivLabelGlamour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aciv_label_vip, "field 'acivLabelVip' and method 'onClick'");
    target.acivLabelVip = Utils.castView(view, R.id.aciv_label_vip, "field 'acivLabelVip'", AppCompatImageView.class);
    viewAcivLabelVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aciv_label_platform, "field 'acivLabelPlatform' and method 'onClick'");
    target.acivLabelPlatform = Utils.castView(view, R.id.aciv_label_platform, "field 'acivLabelPlatform'", AppCompatImageView.class);
    viewAcivLabelPlatform = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.prettyNumberViewSkin = Utils.findRequiredViewAsType(source, R.id.pretty_number_view_skin, "field 'prettyNumberViewSkin'", PrettyNumberView.class);
    target.prettyNumberView = Utils.findRequiredViewAsType(source, R.id.ptv_id, "field 'prettyNumberView'", PrettyNumberView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nsvMy = Utils.findRequiredViewAsType(source, R.id.nsv_my, "field 'nsvMy'", NestedScrollView.class);
    target.mListRv = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mListRv'", RecyclerView.class);
    target.mListRv2 = Utils.findRequiredViewAsType(source, R.id.rv_list2, "field 'mListRv2'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_glamour_level, "method 'onClick'");
    viewTvGlamourLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rich_level, "method 'onClick'");
    viewTvRichLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vip_entry, "method 'onClick'");
    viewIvVipEntry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_open, "method 'onClick'");
    viewTvVipOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_diamond, "method 'onClick'");
    viewLlMyDiamond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_pcoin, "method 'onClick'");
    viewLlMyPcoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_info, "method 'onClick'");
    viewLlEditInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClick'");
    viewIvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close_rank, "method 'onClick'");
    viewTvCloseRank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_guard, "method 'onClick'");
    viewTvMyGuard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_props, "method 'onClick'");
    viewTvMyProps = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_room, "method 'onClick'");
    viewTvMyRoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvSearch = null;
    target.imvBg = null;
    target.mHeadPhoto = null;
    target.tvPcoin = null;
    target.tvDiamond = null;
    target.ivVip = null;
    target.mNickName = null;
    target.mHeawear = null;
    target.mFansCount = null;
    target.mFollowCount = null;
    target.tvVipMall = null;
    target.mVisitorCount = null;
    target.mFriendCount = null;
    target.mVisitorRedCount = null;
    target.acivLabelRich = null;
    target.acivLabelGlamour = null;
    target.acivLabelVip = null;
    target.acivLabelPlatform = null;
    target.prettyNumberViewSkin = null;
    target.prettyNumberView = null;
    target.refreshLayout = null;
    target.nsvMy = null;
    target.mListRv = null;
    target.mListRv2 = null;

    viewImvSearch.setOnClickListener(null);
    viewImvSearch = null;
    viewHeadPhoto.setOnClickListener(null);
    viewHeadPhoto = null;
    viewNickName.setOnClickListener(null);
    viewNickName = null;
    viewFansCount.setOnClickListener(null);
    viewFansCount = null;
    viewFollowCount.setOnClickListener(null);
    viewFollowCount = null;
    viewTvVipMall.setOnClickListener(null);
    viewTvVipMall = null;
    viewVisitorCount.setOnClickListener(null);
    viewVisitorCount = null;
    viewVisitorRedCount.setOnClickListener(null);
    viewVisitorRedCount = null;
    viewAcivLabelRich.setOnClickListener(null);
    viewAcivLabelRich = null;
    viewAcivLabelGlamour.setOnClickListener(null);
    viewAcivLabelGlamour = null;
    viewAcivLabelVip.setOnClickListener(null);
    viewAcivLabelVip = null;
    viewAcivLabelPlatform.setOnClickListener(null);
    viewAcivLabelPlatform = null;
    viewTvGlamourLevel.setOnClickListener(null);
    viewTvGlamourLevel = null;
    viewTvRichLevel.setOnClickListener(null);
    viewTvRichLevel = null;
    viewIvVipEntry.setOnClickListener(null);
    viewIvVipEntry = null;
    viewTvVipOpen.setOnClickListener(null);
    viewTvVipOpen = null;
    viewLlMyDiamond.setOnClickListener(null);
    viewLlMyDiamond = null;
    viewLlMyPcoin.setOnClickListener(null);
    viewLlMyPcoin = null;
    viewLlEditInfo.setOnClickListener(null);
    viewLlEditInfo = null;
    viewIvSetting.setOnClickListener(null);
    viewIvSetting = null;
    viewTvCloseRank.setOnClickListener(null);
    viewTvCloseRank = null;
    viewTvMyGuard.setOnClickListener(null);
    viewTvMyGuard = null;
    viewTvMyProps.setOnClickListener(null);
    viewTvMyProps = null;
    viewTvMyRoom.setOnClickListener(null);
    viewTvMyRoom = null;
  }
}
