/*
 * Binds SelectGiftDialog's views from its inflated layout. rvList and tvSure are stored in the
 * dialog, and both the confirm text and the close view forward clicks to onViewClicked, which
 * tells them apart by id. The two clickable views are also kept here, so unbind can remove their
 * listeners after the dialog's fields are cleared. unbind works once and throws on a second call.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class SelectGiftDialog_ViewBinding implements Unbinder {
	private SelectGiftDialog target;

	private View view7f090fcd;
	private View view7f0907a2;

	@UiThread
	public SelectGiftDialog_ViewBinding(final SelectGiftDialog target, View source) {
		this.target = target;

		View view;
		target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
		target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", AppCompatTextView.class);
		view7f090fcd = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// The close view gets only a click binding; the dialog keeps no field for it, so unbind
		// has only its listener to clear.
		view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
		view7f0907a2 = view;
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
		SelectGiftDialog target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rvList = null;
		target.tvSure = null;

		view7f090fcd.setOnClickListener(null);
		view7f090fcd = null;
		view7f0907a2.setOnClickListener(null);
		view7f0907a2 = null;
	}
}
