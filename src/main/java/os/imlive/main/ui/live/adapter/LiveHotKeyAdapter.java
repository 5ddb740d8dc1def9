/*
 * Shows each hot-key string in the tv_hotkey text of an item_hot_key row.
 */
package os.imlive.main.ui.live.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.main.R;

public class LiveHotKeyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public LiveHotKeyAdapter(Context context) {
        super(R.layout.item_hot_key);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, String item) {
        holder.setText(R.id.tv_hotkey, item);
    }
}
