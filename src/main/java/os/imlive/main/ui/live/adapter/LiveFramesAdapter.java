/*
 * Shows a grid of background resources with a selection mark. URLs ending in "webp" load through
 * CommonUtils.setWebp into a SimpleDraweeView, and all others load through Glide with centre crop.
 * The mark depends on the selected position and on the URL stored under
 * "preview_liveBackgroundUrl" plus uid.
 */
package os.imlive.main.ui.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import os.imlive.framework.utils.GlideLoader;
import os.imlive.main.R;
import os.imlive.main.data.model.CuteFaceResourceList;
import os.imlive.main.data.repository.AppConfigSharedPreferences;
import os.imlive.main.util.CommonUtils;

public class LiveFramesAdapter extends BaseQuickAdapter<CuteFaceResourceList, BaseViewHolder> {

    Context context;
    /**
     * Defaults to 0, so with no stored URL the first item shows as selected before any click.
     */
    int position;
    long uid;
    String liveBgUrl;

    public LiveFramesAdapter(Context context, long uid) {
        super(R.layout.item_background);
        this.context = context;
        this.uid = uid;
        // The preference key includes the uid, so each user has a separately stored background
        // URL.
        liveBgUrl = AppConfigSharedPreferences.getAppInfoString(context, "preview_liveBackgroundUrl" + uid, "");
    }

    /**
     * Re-reads the stored URL, saves the clicked position under the key with "position" appended,
     * and redraws every item so only the new selection shows the mark.
     */
    public void click(int position) {
        liveBgUrl = AppConfigSharedPreferences.getAppInfoString(context, "preview_liveBackgroundUrl" + uid, "");
        this.position = position;
        AppConfigSharedPreferences.setAppInfoInt(context, "preview_liveBackgroundUrl" + uid + "position", position);
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CuteFaceResourceList item) {
        ImageView ivSelect = holder.getView(R.id.iv_select);
        if (item.getRealLiveResourceUrl().endsWith("webp")) {
            SimpleDraweeView ivResource = holder.getView(R.id.iv_resource);
            CommonUtils.setWebp(item.getRealLiveResourceUrl(), ivResource);
        } else {
            GlideLoader.loadCenterCrop(context, item.getRealLiveResourceUrl(), (ImageView) holder.getView(R.id.iv_resource));

        }
        holder.setText(R.id.tv_resource, item.getName());
        if(!TextUtils.isEmpty(liveBgUrl)){
            // With a stored URL, the mark needs both a URL match and the selected position; with
            // none stored, the position alone decides.
            holder.setVisible(R.id.iv_select,(liveBgUrl.equals(item.getRealLiveResourceUrl()) && position == holder.getAdapterPosition()));
        } else {
            holder.setVisible(R.id.iv_select,position == holder.getAdapterPosition());
        }

    }
}
