// Generated code from Butter Knife (from FillInfoActivity.java)
package os.imlive.main.ui.login.activity;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import os.imlive.main.R;

public class FillInfoActivity_ViewBinding implements Unbinder {
  private FillInfoActivity target;

  private View viewBirthdayTv;

  private View viewFillProfileIvAvatar;

  private View viewFemaleTv;

  private View viewMaleTv;

  private View viewFillProfileBackIvLeft;

  private View viewRefreshAvatarImg;

  private View viewFillProfileNickRefreshImg;

  private View viewSureStartTv;

  private View viewFillProfileNickEt;

  @UiThread
  public FillInfoActivity_ViewBinding(final FillInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.birthday_tv, "field 'birthdayTv' and method 'onViewClicked'");
    target.birthdayTv = Utils.castView(view, R.id.birthday_tv, "field 'birthdayTv'", AppCompatTextView.class);
    viewBirthdayTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.addPhotoImg = Utils.findRequiredViewAsType(source, R.id.add_photo_img, "field 'addPhotoImg'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.fill_profile_iv_avatar, "field 'fillProfileIvAvatar' and method 'onViewClicked'");
    target.fillProfileIvAvatar = Utils.castView(view, R.id.fill_profile_iv_avatar, "field 'fillProfileIvAvatar'", AppCompatImageView.class);
    viewFillProfileIvAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.female_tv, "field 'femaleTv' and method 'onViewClicked'");
    target.femaleTv = Utils.castView(view, R.id.female_tv, "field 'femaleTv'", TextView.class);
    viewFemaleTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.male_tv, "field 'maleTv' and method 'onViewClicked'");
    target.maleTv = Utils.castView(view, R.id.male_tv, "field 'maleTv'", TextView.class);
    viewMaleTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.nickEt = Utils.findRequiredViewAsType(source, R.id.nick_et, "field 'nickEt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fill_profile_back_iv_left, "method 'onViewClicked'");
    viewFillProfileBackIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh_avatar_img, "method 'onViewClicked'");
    viewRefreshAvatarImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fill_profile_nick_refresh_img, "method 'onViewClicked'");
    viewFillProfileNickRefreshImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_start_tv, "method 'onViewClicked'");
    viewSureStartTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fill_profile_nick_et, "method 'onViewClicked'");
    viewFillProfileNickEt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FillInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.birthdayTv = null;
    target.addPhotoImg = null;
    target.fillProfileIvAvatar = null;
    target.femaleTv = null;
    target.maleTv = null;
    target.nickEt = null;

    viewBirthdayTv.setOnClickListener(null);
    viewBirthdayTv = null;
    viewFillProfileIvAvatar.setOnClickListener(null);
    viewFillProfileIvAvatar = null;
    viewFemaleTv.setOnClickListener(null);
    viewFemaleTv = null;
    viewMaleTv.setOnClickListener(null);
    viewMaleTv = null;
    viewFillProfileBackIvLeft.setOnClickListener(null);
    viewFillProfileBackIvLeft = null;
    viewRefreshAvatarImg.setOnClickListener(null);
    viewRefreshAvatarImg = null;
    viewFillProfileNickRefreshImg.setOnClickListener(null);
    viewFillProfileNickRefreshImg = null;
    viewSureStartTv.setOnClickListener(null);
    viewSureStartTv = null;
    viewFillProfileNickEt.setOnClickListener(null);
    viewFillProfileNickEt = null;
  }
}
