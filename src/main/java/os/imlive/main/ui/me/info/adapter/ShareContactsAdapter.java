/*
 * Binds contacts that can be ticked for sharing; each row shows an avatar, a name and a tick. The
 * tick state is kept on the ChatUser item itself. Tapping a row flips both the tick view and the
 * item's selected flag, then tells the optional listener so the owner can read the selections back
 * from the data.
 */
package os.imlive.main.ui.me.info.adapter;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import os.imlive.framework.utils.GlideLoader;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.ChatUser;
import os.imlive.main.ui.msg.fragment.ShareContactsFragment;

public class ShareContactsAdapter extends BaseQuickAdapter<ChatUser, BaseViewHolder> {
    public ShareContactsAdapter() {
        super(R.layout.layout_share_contact_item);
    }

    private ShareContactsFragment.ItemClickListener itemClickListener = null;
    /**
     * adapter点击回调接口
     */
    public void setItemClickListener(ShareContactsFragment.ItemClickListener listener) {
        itemClickListener = listener;
    }
    @Override
    public void convert(@NonNull BaseViewHolder helper, ChatUser item) {
        AppCompatImageView avatar = helper.getView(R.id.avatar);

        GlideLoader.loadCircle(FloatingApplication.getInstance(), item.getAvatar(), avatar);

        helper.setText(R.id.name, item.getName());

        AppCompatImageView tick_img = helper.getView(R.id.tick_img);
        // The tick is restored from the item on every bind, because the view may have been
        // recycled from another contact.
        tick_img.setSelected(item.isSelected());

        helper.getView(R.id.sharee_ll).setOnClickListener((v) -> {
            // Flips from the view's current state and writes the same value to the item, keeping
            // the view and the data equal.
            boolean selected = !tick_img.isSelected();
            tick_img.setSelected(selected);
            item.setSelected(selected);
            if (itemClickListener != null){
                itemClickListener.onClick();
            }
        });

    }
}
