/*
 * Binds the views of a UserLianMaiListDialog. The constructor looks up five required views by id
 * inside the given source view, casts them and assigns them to the dialog's fields. unbind sets
 * those fields back to null so the dialog stops holding the views. If an id is missing or a view
 * has another type, findRequiredViewAsType throws, so the layout must contain every id used here.
 */
package os.imlive.main.ui.live.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import os.imlive.main.R;

public class UserLianMaiListDialog_ViewBinding implements Unbinder {
    private UserLianMaiListDialog target;

    @UiThread
    public UserLianMaiListDialog_ViewBinding(UserLianMaiListDialog target, View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        target.lianMaiRankRv = Utils.findRequiredViewAsType(source, R.id.lian_mai_rank_rv, "field 'lianMaiRankRv'", RecyclerView.class);
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserLianMaiListDialog target = this.target;
        // unbind can succeed only once; a second call finds target already null and throws instead
        // of returning quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.numTv = null;
        target.rlTop = null;
        target.lianMaiRankRv = null;
        target.refreshView = null;
    }
}
