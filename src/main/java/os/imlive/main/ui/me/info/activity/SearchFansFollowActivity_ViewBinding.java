/*
 * Binds the title, search field, result list and empty tip of SearchFansFollowActivity, and sends
 * back-button clicks to onCancel. When only the activity is given, it searches the decor view.
 * unbind nulls those fields, removes the back listener and throws if the binding was already
 * cleared.
 */
package os.imlive.main.ui.me.info.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;
import os.imlive.main.ui.widget.MyEditText;

public class SearchFansFollowActivity_ViewBinding implements Unbinder {
  private SearchFansFollowActivity target;

  private View backView;

  @UiThread
  public SearchFansFollowActivity_ViewBinding(SearchFansFollowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchFansFollowActivity_ViewBinding(final SearchFansFollowActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.header_title_txt, "field 'titleTv'", AppCompatTextView.class);
    target.mKeywordEdt = Utils.findRequiredViewAsType(source, R.id.search_keyword_edt, "field 'mKeywordEdt'", MyEditText.class);
    target.mSearchRv = Utils.findRequiredViewAsType(source, R.id.search_rv, "field 'mSearchRv'", RecyclerView.class);
    target.empty_tv_tips = Utils.findRequiredViewAsType(source, R.id.empty_tv_tips, "field 'empty_tv_tips'", AppCompatTextView.class);
    // The back view is held only by this binding, so that unbind can detach its listener and
    // release the listener's reference to the activity.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onCancel'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFansFollowActivity target = this.target;
    // The target doubles as the bound flag: null means unbind has already run, so a second call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mKeywordEdt = null;
    target.mSearchRv = null;
    target.empty_tv_tips = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
