/*
 * Binds the six child views of UnionGiftAnimationItemView by resource id into its package-private
 * fields, and unbind sets them back to null. Binding must happen after the layout has been
 * inflated into the view, because lookups start from the given source view.
 */
package os.imlive.main.ui.live.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class UnionGiftAnimationItemView_ViewBinding implements Unbinder {
    private UnionGiftAnimationItemView target;

    @UiThread
    public UnionGiftAnimationItemView_ViewBinding(UnionGiftAnimationItemView target) {
        // The view is its own root here, so ids are searched among its inflated children.
        this(target, target);
    }

    @UiThread
    public UnionGiftAnimationItemView_ViewBinding(UnionGiftAnimationItemView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name appears in that error.
        target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", AppCompatImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.toNameTv = Utils.findRequiredViewAsType(source, R.id.to_name_tv, "field 'toNameTv'", TextView.class);
        target.giftImg = Utils.findRequiredViewAsType(source, R.id.gift_img, "field 'giftImg'", AppCompatImageView.class);
        target.num_x_Tv = Utils.findRequiredViewAsType(source, R.id.num_x_tv, "field 'num_x_Tv'", TextView.class);
        target.giftNumTv = Utils.findRequiredViewAsType(source, R.id.gift_num_tv, "field 'giftNumTv'", AppCompatTextView.class);
    }
    @Override
    @CallSuper
    public void unbind() {
        UnionGiftAnimationItemView target = this.target;
        // A second unbind fails here, because target was cleared by the first call.
        if(target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headImg = null;
        target.nameTv = null;
        target.toNameTv = null;
        target.giftImg = null;
        target.num_x_Tv = null;
        target.giftNumTv = null;
    }
}
