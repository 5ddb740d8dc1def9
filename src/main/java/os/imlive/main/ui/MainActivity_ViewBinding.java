/*
 * Connects MainActivity's view fields and click handling to a layout. The two-argument constructor
 * fills the activity's fields from the given root view and attaches a debouncing click listener to
 * ten views, each of which forwards to target.onViewClick with the clicked view. The one-argument
 * constructor uses the activity window's decor view as that root. Every view that gets a listener
 * is also kept in a field of this class so that unbind can detach it later. unbind works only
 * once: it clears the target's fields and the kept views, and a second call throws.
 */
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

import os.imlive.main.ui.live.widget.LiveRedPacketEntranceView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; unbind sets it to null and treats a null value as
   * "already cleared".
   */
  private MainActivity target;

  /**
   * Each of these fields keeps a view that was given a click listener, named after the id it was
   * looked up by, so unbind can remove that listener and drop the view.
   */
  private View view2131298303;

  private View view2131300306;

  private View view2131300309;

  private View view2131300305;

  private View view2131300307;

  private View view2131300308;

  private View view2131296730;

  private View view2131296731;

  private View view2131296603;

  private View view2131297340;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The root is the window's decor view, so lookups search the activity's whole window; all of
    // the work is delegated to the two-argument constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // A temporary that holds each clickable view between its lookup and the setup of its listener;
    // it is reused for all ten views.
    View view;
    target.rlParent = Utils.findRequiredViewAsType(source, 2131299191, "field 'rlParent'", FrameLayout.class);
    target.mUnreadCountIv = Utils.findRequiredViewAsType(source, 2131298693, "field 'mUnreadCountIv'", AppCompatTextView.class);
    target.mUnreadCountIvDynamic = Utils.findRequiredViewAsType(source, 2131298694, "field 'mUnreadCountIvDynamic'", AppCompatTextView.class);
    // ivRedPacket is both a field and a click target: the view is fetched once, typed as an
    // ImageView for the field, and that same instance then receives the listener.
    view = Utils.findRequiredView(source, 2131298303, "field 'ivRedPacket' and method 'onViewClick'");
    target.ivRedPacket = Utils.castView(view, 2131298303, "field 'ivRedPacket'", ImageView.class);
    view2131298303 = view;
    // The anonymous listener captures target, so it keeps the activity reachable until unbind
    // removes it; passing p0 on lets the single onViewClick method tell which of the ten views
    // fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mainSvHome = Utils.findRequiredViewAsType(source, 2131298697, "field 'mainSvHome'", SimpleDraweeView.class);
    target.mainSvLive = Utils.findRequiredViewAsType(source, 2131298698, "field 'mainSvLive'", SimpleDraweeView.class);
    target.mainSvDynamic = Utils.findRequiredViewAsType(source, 2131298696, "field 'mainSvDynamic'", SimpleDraweeView.class);
    target.mainSvMsg = Utils.findRequiredViewAsType(source, 2131298699, "field 'mainSvMsg'", SimpleDraweeView.class);
    target.mainSvMy = Utils.findRequiredViewAsType(source, 2131298700, "field 'mainSvMy'", SimpleDraweeView.class);
    target.tvTabHome = Utils.findRequiredViewAsType(source, 2131300306, "field 'tvTabHome'", AppCompatTextView.class);
    target.tvTabLive = Utils.findRequiredViewAsType(source, 2131300307, "field 'tvTabLive'", AppCompatTextView.class);
    target.tvTabDynamic = Utils.findRequiredViewAsType(source, 2131300305, "field 'tvTabDynamic'", AppCompatTextView.class);
    target.tvTabMsg = Utils.findRequiredViewAsType(source, 2131300308, "field 'tvTabMsg'", AppCompatTextView.class);
    target.tvTabMy = Utils.findRequiredViewAsType(source, 2131300309, "field 'tvTabMy'", AppCompatTextView.class);
    target.mUnreadCountFl = Utils.findRequiredViewAsType(source, 2131298691, "field 'mUnreadCountFl'", FrameLayout.class);
    target.mUnreadCountFlDynamic = Utils.findRequiredViewAsType(source, 2131298692, "field 'mUnreadCountFlDynamic'", FrameLayout.class);
    target.mLiveRedPacketEntranceView = Utils.findRequiredViewAsType(source, 2131299115, "field 'mLiveRedPacketEntranceView'", LiveRedPacketEntranceView.class);
    target.pagViewTabBg = Utils.findRequiredViewAsType(source, 2131298916, "field 'pagViewTabBg'", PAGView.class);
    target.sdvTabBg = Utils.findRequiredViewAsType(source, 2131299446, "field 'sdvTabBg'", SimpleDraweeView.class);
    // The click targets of onViewClick: the five tab labels bound above, then four views bound only
    // for clicks, kept here for unbind.
    view = Utils.findRequiredView(source, 2131300306, "method 'onViewClick'");
    view2131300306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131300309, "method 'onViewClick'");
    view2131300309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131300305, "method 'onViewClick'");
    view2131300305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131300307, "method 'onViewClick'");
    view2131300307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131300308, "method 'onViewClick'");
    view2131300308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296730, "method 'onViewClick'");
    view2131296730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296731, "method 'onViewClick'");
    view2131296731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131296603, "method 'onViewClick'");
    view2131296603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131297340, "method 'onViewClick'");
    view2131297340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A repeated unbind fails loudly instead of running its body a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the rest of the cleanup, so any later call stops at the check
    // above.
    this.target = null;

    // Nulling the activity's fields drops its references to views from the layout.
    target.rlParent = null;
    target.mUnreadCountIv = null;
    target.mUnreadCountIvDynamic = null;
    target.ivRedPacket = null;
    target.mainSvHome = null;
    target.mainSvLive = null;
    target.mainSvDynamic = null;
    target.mainSvMsg = null;
    target.mainSvMy = null;
    target.tvTabHome = null;
    target.tvTabLive = null;
    target.tvTabDynamic = null;
    target.tvTabMsg = null;
    target.tvTabMy = null;
    target.mUnreadCountFl = null;
    target.mUnreadCountFlDynamic = null;
    target.mLiveRedPacketEntranceView = null;
    target.pagViewTabBg = null;
    target.sdvTabBg = null;

    // Removing each listener releases the anonymous listener that captures target, so the view no
    // longer refers back to the activity; the kept reference is then dropped too.
    view2131298303.setOnClickListener(null);
    view2131298303 = null;
    view2131300306.setOnClickListener(null);
    view2131300306 = null;
    view2131300309.setOnClickListener(null);
    view2131300309 = null;
    view2131300305.setOnClickListener(null);
    view2131300305 = null;
    view2131300307.setOnClickListener(null);
    view2131300307 = null;
    view2131300308.setOnClickListener(null);
    view2131300308 = null;
    view2131296730.setOnClickListener(null);
    view2131296730 = null;
    view2131296731.setOnClickListener(null);
    view2131296731 = null;
    view2131296603.setOnClickListener(null);
    view2131296603 = null;
    view2131297340.setOnClickListener(null);
    view2131297340 = null;
  }
}
