/*
 * Binds the four required views of a UserObtainBlindBoxDialog to its fields and clears them again
 * in unbind. The dialog itself binds through ButterKnife.bind with its inflated layout, which
 * reaches the two-argument constructor.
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

public class UserObtainBlindBoxDialog_ViewBinding implements Unbinder {
    private UserObtainBlindBoxDialog target;

    @UiThread
    public UserObtainBlindBoxDialog_ViewBinding(UserObtainBlindBoxDialog target) {
        // The one-argument form searches the dialog's decor view. It works only once the window
        // exists and the content has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserObtainBlindBoxDialog_ViewBinding(UserObtainBlindBoxDialog target, View source) {
        this.target = target;

        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvAnchorName = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'tvAnchorName'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserObtainBlindBoxDialog target = this.target;
        // A second unbind finds target already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHead = null;
        target.tvAnchorName = null;
        target.tvContent = null;
        target.ivImg = null;
    }
}
