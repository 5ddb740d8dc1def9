/*
 * Generated ButterKnife binding for a list row: the constructor finds the text view and divider by
 * id and fills the holder's fields, failing if either is missing. unbind clears both fields and
 * throws if called a second time.
 */
package os.imlive.main.ui.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class CommListDialog$InfoViewHolder_ViewBinding implements Unbinder {
    private CommListDialog.InfoViewHolder target;

    @UiThread
    public CommListDialog$InfoViewHolder_ViewBinding(CommListDialog.InfoViewHolder target,
                                                     View source) {
        this.target = target;

        target.contentTv = Utils.findRequiredViewAsType(source, R.id.item_info_tv, "field 'contentTv'", AppCompatTextView.class);
        target.lineView = Utils.findRequiredView(source, R.id.item_info_line, "field 'lineView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CommListDialog.InfoViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.contentTv = null;
        target.lineView = null;
    }
}
