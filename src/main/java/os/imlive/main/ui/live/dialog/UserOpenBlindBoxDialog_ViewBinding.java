/*
 * Binds the gift image, the gift name and the value text of a UserOpenBlindBoxDialog to its fields
 * and sets them back to null on unbind. Every id is required, and a missing one throws during
 * binding.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class UserOpenBlindBoxDialog_ViewBinding implements Unbinder {
    private UserOpenBlindBoxDialog target;

    @UiThread
    public UserOpenBlindBoxDialog_ViewBinding(UserOpenBlindBoxDialog target) {
        // Uses the decor view, so the window's content must already be set when this form is used.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserOpenBlindBoxDialog_ViewBinding(UserOpenBlindBoxDialog target, View source) {
        this.target = target;

        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserOpenBlindBoxDialog target = this.target;
        // Calling unbind twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImg = null;
        target.tvGiftName = null;
        target.tvTime = null;
    }
}
