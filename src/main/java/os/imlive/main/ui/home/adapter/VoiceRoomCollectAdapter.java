/*
 * Binds collected voice rooms: name, cover, tag label, online count, the user's role in the room,
 * a play icon and a lock marker. Every row is set entirely from its Room on each bind. The lock
 * check runs last, so it decides the tag label's final visibility.
 */
package os.imlive.main.ui.home.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import os.imlive.main.R;
import os.imlive.main.data.model.Room;
import os.imlive.main.data.model.RoomTag;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.loader.ImageLoader;

public class VoiceRoomCollectAdapter extends BaseQuickAdapter<Room, BaseViewHolder> {
    private Context mContext;

    public VoiceRoomCollectAdapter(Context context, List<Room> roomList) {
        super(R.layout.item_live_collect, roomList);
        mContext = context;
    }

    private void setWebpTab(Uri uri, SimpleDraweeView simpleDraweeView) {
        simpleDraweeView.setVisibility(View.VISIBLE);
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build();
        simpleDraweeView.setController(controller);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, Room item) {
        helper.setText(R.id.tv_name, item.getRoomName());
        ImageView iv_collect = helper.getView(R.id.iv_head);

        ImageLoader.loadRect(mContext, item.getCoverUrl(), iv_collect, 4, R.drawable.ic_voice_room_collect_variables);

        RoomTag tag = item.getTag();
        if (tag != null && !TextUtils.isEmpty(tag.getName())) {
            helper.setText(R.id.tv_tab, tag.getName());
            helper.setVisible(R.id.tv_tab, true);
        } else {
            helper.setVisible(R.id.tv_tab, false);
        }
        // Shows the audience count followed by "人在线"; 12 gives "12人在线".
        helper.setText(R.id.tv_audience_count, item.getAudienceCount() + "人在线");

        AppCompatTextView tv_role = helper.getView(R.id.tv_role);
        // The role string picks the badge: ADMIN shows "管理员" with the admin background, MASTER
        // shows "房主" with the host background, and AUDIENCE or any other value hides it. Comparing
        // on the literal sends a null role to the hidden branch.
        if ("AUDIENCE".equals(item.getRole())) {
            tv_role.setVisibility(View.GONE);
        } else if ("ADMIN".equals(item.getRole())) {
            tv_role.setVisibility(View.VISIBLE);
            tv_role.setText("管理员");
            tv_role.setBackground(ContextCompat.getDrawable(mContext, R.drawable.admin_bg_r12));
        } else if ("MASTER".equals(item.getRole())) {
            tv_role.setVisibility(View.VISIBLE);
            tv_role.setText("房主");
            tv_role.setBackground(ContextCompat.getDrawable(mContext, R.drawable.host_bg_r12));
        } else {
            tv_role.setVisibility(View.GONE);
        }

        //播放icon
        SimpleDraweeView findView = (SimpleDraweeView) helper.findView(R.id.sdv_play);
        // The play icon is loaded from the app's assets on every bind.
        ExtKt.loadLocal(findView, Uri.parse("asset:///icon_play.webp"));

        // Runs after the tag block, so a locked room hides the tag and an unlocked room shows it
        // only when the tag has a name.
        if (item.isLocked()) {
            helper.findView(R.id.iv_lock).setVisibility(View.VISIBLE);
            helper.findView(R.id.tv_tab).setVisibility(View.GONE);
        } else {
            helper.findView(R.id.iv_lock).setVisibility(View.GONE);
            helper.findView(R.id.tv_tab).setVisibility(
                    tag != null && !TextUtils.isEmpty(tag.getName()) ? View.VISIBLE : View.GONE);
        }
    }
}
