/*
 * Connects the four view fields of SendGiftProgressView to children found under a source view, and
 * sets them back to null on unbind.
 */
package os.imlive.main.ui.live.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.grantland.widget.AutofitTextView;

import os.imlive.main.R;

public class SendGiftProgressView_ViewBinding implements Unbinder {
	private SendGiftProgressView target;

	@UiThread
	public SendGiftProgressView_ViewBinding(SendGiftProgressView target) {
		// Uses the widget itself as both target and lookup root.
		this(target, target);
	}

	@UiThread
	public SendGiftProgressView_ViewBinding(SendGiftProgressView target, View source) {
		this.target = target;

		// Each lookup throws if the id is missing or the view has another type; the quoted field
		// name goes into that error message.
		target.circleProgressView = Utils.findRequiredViewAsType(source, R.id.circleProgressView, "field 'circleProgressView'", CircleProgressView.class);
		target.giftImg = Utils.findRequiredViewAsType(source, R.id.giftImg, "field 'giftImg'", AppCompatImageView.class);
		target.goldTv = Utils.findRequiredViewAsType(source, R.id.goldTv, "field 'goldTv'", AutofitTextView.class);
		target.giftNumImg = Utils.findRequiredViewAsType(source, R.id.giftNumImg, "field 'giftNumImg'", AppCompatImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		SendGiftProgressView target = this.target;
		// A second unbind throws, because the first one already nulled target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.circleProgressView = null;
		target.giftImg = null;
		target.goldTv = null;
		target.giftNumImg = null;
	}
}
