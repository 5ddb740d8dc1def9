/*
 * Connects the six view fields of CenterMultipleView500 to the views with the matching R.id values
 * inside a source view, and clears them again in unbind. The one-argument constructor uses the
 * target itself as the source, so the layout must already be inflated into it.
 */
package os.imlive.main.ui.live.widget;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import os.imlive.main.R;

public class CenterMultipleView500_ViewBinding implements Unbinder {
    /**
     * Held from binding until unbind; null afterwards marks the bindings as cleared.
     */
    private CenterMultipleView500 target;

    @UiThread
    public CenterMultipleView500_ViewBinding(CenterMultipleView500 target) {
        this(target, target);
    }

    @UiThread
    public CenterMultipleView500_ViewBinding(CenterMultipleView500 target, View source) {
        this.target = target;

        // Each field gets the result of Utils.d for its id, a field description and the expected
        // view class.
        target.multipleLightImg = Utils.findRequiredViewAsType(source,
                R.id.multipleLightImg, "field 'multipleLightImg'", AppCompatImageView.class);
        target.mMultiple = Utils.findRequiredViewAsType(source, R.id.mMultiple,
                "field 'mMultiple'", AppCompatTextView.class);
        target.mWinPrizeUserName = Utils.findRequiredViewAsType(source,
                R.id.mWinPrizeUserName, "field 'mWinPrizeUserName'", AppCompatTextView.class);
        target.mUserPhoto = Utils.findRequiredViewAsType(source, R.id.mUserPhoto,
                "field 'mUserPhoto'", CircleImageView.class);
        target.mGift = Utils.findRequiredViewAsType(source, R.id.mGift, "field 'mGift'",
                AppCompatImageView.class);
        target.mWinPrizeLayout = Utils.findRequiredViewAsType(source,
                R.id.mWinPrizeLayout, "field 'mWinPrizeLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CenterMultipleView500 target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After unbind the banner's view fields are null, so any later use of them in
        // CenterMultipleView500 would fail.
        target.multipleLightImg = null;
        target.mMultiple = null;
        target.mWinPrizeUserName = null;
        target.mUserPhoto = null;
        target.mGift = null;
        target.mWinPrizeLayout = null;
    }
}
