/*
 * Links AudienceOnlineFragment's two view fields to the views with ids audience_rv_audience and
 * ivVip, found under the given root view through Utils.d. unbind sets both fields back to null.
 */
package os.imlive.main.ui.live.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import os.imlive.main.R;

public class AudienceOnlineFragment_ViewBinding implements Unbinder {

    private AudienceOnlineFragment target;

    @UiThread
    public AudienceOnlineFragment_ViewBinding(AudienceOnlineFragment target, View source) {
        this.target = target;

        target.audienceRvAudience = Utils.findRequiredViewAsType(source, R.id.audience_rv_audience, "field 'audienceRvAudience'", RecyclerView.class);
        target.ivVip = Utils.findRequiredViewAsType(source, R.id.ivVip, "field 'ivVip'", AppCompatImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AudienceOnlineFragment target = this.target;
        // The first unbind nulls target, so a second call throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.audienceRvAudience = null;
        target.ivVip = null;
    }
}
