/*
 * ButterKnife view binding for SetGiftNumberDialog. When ButterKnife.bind runs, the constructor
 * looks up the input, the confirm button, the number row and the background view in the inflated
 * layout, and assigns them to the dialog's fields. It also routes input text changes and clicks
 * back to the dialog's handlers. unbind reverses all of this, and the dialog calls it from
 * onDestroyView.
 */
package os.imlive.main.ui.live.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class SetGiftNumberDialog_ViewBinding implements Unbinder {
  private SetGiftNumberDialog target;

  private View inputEdtView;

  /**
   * Only onTextChanged forwards to the dialog; the before and after callbacks do nothing.
   */
  private TextWatcher inputEdtTextWatcher;

  private View tvSureView;

  private View hideView;

  @UiThread
  public SetGiftNumberDialog_ViewBinding(SetGiftNumberDialog target, View source) {
    this.target = target;

    View view;
    // A required lookup, so a layout without input_edt fails here, at bind time.
    view = Utils.findRequiredView(source, R.id.input_edt, "field 'mInputEdt' and method 'onInputTextChanged'");
    target.mInputEdt = Utils.castView(view, R.id.input_edt, "field 'mInputEdt'", EditText.class);
    inputEdtView = view;
    inputEdtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onInputTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(inputEdtTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", AppCompatTextView.class);
    tvSureView = view;
    // Both tv_sure and the background view share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llyNumber = Utils.findRequiredViewAsType(source, R.id.lly_number, "field 'llyNumber'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.view, "method 'onViewClicked'");
    hideView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap does not run onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetGiftNumberDialog target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the dialog's fields means any handler that runs after unbind would see null views.
    target.mInputEdt = null;
    target.tvSure = null;
    target.llyNumber = null;

    ((TextView) inputEdtView).removeTextChangedListener(inputEdtTextWatcher);
    inputEdtTextWatcher = null;
    inputEdtView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    hideView.setOnClickListener(null);
    hideView = null;
  }
}
