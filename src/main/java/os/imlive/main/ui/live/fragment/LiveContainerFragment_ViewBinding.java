package os.imlive.main.ui.live.fragment;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import os.imlive.main.R;
import os.imlive.main.ui.widget.ScrollableViewPager;

public class LiveContainerFragment_ViewBinding implements Unbinder {
  private LiveContainerFragment target;

  @UiThread
  public LiveContainerFragment_ViewBinding(LiveContainerFragment target, View source) {
    this.target = target;

    target.mContainerVp = Utils.findRequiredViewAsType(source, R.id.container_vp, "field 'mContainerVp'", ScrollableViewPager.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'mTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveContainerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainerVp = null;
    target.mTextView = null;
  }
}
