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

  private View viewInput_edt;
  private TextWatcher viewInput_edtTextWatcher;
  private View viewTv_sure;
  private View viewView;

  @UiThread
  public SetGiftNumberDialog_ViewBinding(final SetGiftNumberDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.input_edt, "field 'mInputEdt' and method 'onInputTextChanged'");
    target.mInputEdt = Utils.castView(view, R.id.input_edt, "field 'mInputEdt'", EditText.class);
    viewInput_edt = view;
    viewInput_edtTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(viewInput_edtTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", AppCompatTextView.class);
    viewTv_sure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llyNumber = Utils.findRequiredViewAsType(source, R.id.lly_number, "field 'llyNumber'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.view, "method 'onViewClicked'");
    viewView = view;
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
    SetGiftNumberDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputEdt = null;
    target.tvSure = null;
    target.llyNumber = null;

    ((TextView) viewInput_edt).removeTextChangedListener(viewInput_edtTextWatcher);
    viewInput_edtTextWatcher = null;
    viewInput_edt = null;
    viewTv_sure.setOnClickListener(null);
    viewTv_sure = null;
    viewView.setOnClickListener(null);
    viewView = null;
  }
}
