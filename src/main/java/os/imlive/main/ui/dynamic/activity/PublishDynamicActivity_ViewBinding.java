/*
 * Routes clicks on PublishDynamicActivity's back, background, text box, photo, video, publish and
 * topic views to onClick (the activity looks its views up itself). unbind() detaches the listeners.
 */
package os.imlive.main.ui.dynamic.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

/**
 * The eight clickable views are kept so unbind can take the shared listener off each one.
 */
public class PublishDynamicActivity_ViewBinding implements Unbinder {
  private PublishDynamicActivity target;

  private View viewBtnBack;
  private View viewParent;
  private View viewEtWrapper;
  private View viewIvTakePhoto;
  private View viewIvTakeVideo;
  private View viewBtnPublish;
  private View viewLlTopic;
  private View viewTvTopicSelect;

  @UiThread
  public PublishDynamicActivity_ViewBinding(PublishDynamicActivity target) {
    // Binds against the window's decor view, so setContentView must already have run or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishDynamicActivity_ViewBinding(final PublishDynamicActivity target, View source) {
    this.target = target;

    // findRequiredView throws when any of these ids is missing from the layout; the description
    // names onClick as the binding that needed it.
    viewBtnBack = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    viewParent = Utils.findRequiredView(source, R.id.parent, "method 'onClick'");
    viewEtWrapper = Utils.findRequiredView(source, R.id.etWrapper, "method 'onClick'");
    viewIvTakePhoto = Utils.findRequiredView(source, R.id.ivTakePhoto, "method 'onClick'");
    viewIvTakeVideo = Utils.findRequiredView(source, R.id.ivTakeVideo, "method 'onClick'");
    viewBtnPublish = Utils.findRequiredView(source, R.id.btnPublish, "method 'onClick'");
    viewLlTopic = Utils.findRequiredView(source, R.id.ll_topic, "method 'onClick'");
    viewTvTopicSelect = Utils.findRequiredView(source, R.id.tvTopicSelect, "method 'onClick'");
    // One listener instance serves all eight views. Its debouncing drops a second click that
    // arrives before the first has been handled, so a double tap on publish reaches onClick once.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onClick gets the tapped view itself, so the activity tells the eight sources apart by
        // view id.
        target.onClick(v);
      }
    };
    viewBtnBack.setOnClickListener(click);
    viewParent.setOnClickListener(click);
    viewEtWrapper.setOnClickListener(click);
    viewIvTakePhoto.setOnClickListener(click);
    viewIvTakeVideo.setOnClickListener(click);
    viewBtnPublish.setOnClickListener(click);
    viewLlTopic.setOnClickListener(click);
    viewTvTopicSelect.setOnClickListener(click);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishDynamicActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of detaching listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listener captures the activity, so it is removed from every view before the reference is
    // dropped; otherwise the views would keep the activity reachable.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewParent.setOnClickListener(null);
    viewParent = null;
    viewEtWrapper.setOnClickListener(null);
    viewEtWrapper = null;
    viewIvTakePhoto.setOnClickListener(null);
    viewIvTakePhoto = null;
    viewIvTakeVideo.setOnClickListener(null);
    viewIvTakeVideo = null;
    viewBtnPublish.setOnClickListener(null);
    viewBtnPublish = null;
    viewLlTopic.setOnClickListener(null);
    viewLlTopic = null;
    viewTvTopicSelect.setOnClickListener(null);
    viewTvTopicSelect = null;
  }
}
