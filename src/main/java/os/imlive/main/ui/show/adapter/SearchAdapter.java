/*
 * Renders mixed search results in one list by mapping each item type to a layout and casting the
 * item to the model that type carries. Type 1 is a section title, type 2 a user (Anchor) row,
 * types 10 and 17 rooms, type 16 an anchor's live and type 11 a QueueMicRoom, with 10, 16 and 17
 * sharing one layout. Each non-title row fills a name, an ID, a cover and an animated play icon
 * from assets, and every type except 2 also fills an online-count text.
 */
package os.imlive.main.ui.show.adapter;

import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import os.imlive.framework.utils.GlideLoader;
import os.imlive.framework.view.RoundImageView;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.MultiItemTitle;
import os.imlive.main.data.model.QueueMicRoom;
import os.imlive.main.data.model.Room;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.ui.widget.NobleColorTextView;

public class SearchAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public SearchAdapter(List<MultiItemEntity> data) {
        super(data);
        // These numbers must match both the entities' getItemType() and the checks in convert,
        // because each branch there casts the item to a fixed class.
        addItemType(1, R.layout.adapter_item_search_title);
        addItemType(2, R.layout.adapter_item_search_content);
        addItemType(10, R.layout.adapter_item_search_live);
        addItemType(17, R.layout.adapter_item_search_live);
        addItemType(11, R.layout.adapter_item_search_anchor);
        addItemType(16, R.layout.adapter_item_search_live);
    }
    /**
     * Makes the view visible and attaches a controller built from the uri; convert builds the same
     * kind of controller inline in each branch.
     */
    private void setWebpTab(Uri uri, SimpleDraweeView simpleDraweeView) {
        simpleDraweeView.setVisibility(View.VISIBLE);
        DraweeController mDraweeController = Fresco.newDraweeControllerBuilder().setUri(uri)
                .setAutoPlayAnimations(true)
                .build();
        simpleDraweeView.setController(mDraweeController);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        if (item.getItemType() == 2) {
            RoundImageView ivCover = helper.getView(R.id.ivSearchCover);
            // Type 2 items are cast to Anchor, and their UserBase supplies the name, the name
            // effect key, the ID and the avatar.
            Anchor roomFan = (Anchor) item;
            UserBase live = roomFan.getUserBase();
            NobleColorTextView noble = helper.getView(R.id.noble_name);
            noble.setText(live.getName());
            noble.setGradientColorsByKey(live.getNameEffectKey());
            noble.startRainbowAnimation();
            // A positive liang number is shown in place of the short id; with liangNum 0 and
            // shortId 1234 the text is "ID：1234".
            helper.setText(R.id.tvTime, "ID：" + (live.getLiangNum() > 0 ? live.getLiangNum() : live.getShortId()));
            GlideLoader.loadWithPlaceholder(FloatingApplication.getInstance(), live.getAvatar(), ivCover, R.drawable.ic_user_head);
            SimpleDraweeView gif = helper.findView(R.id.iv_living);
            Uri uri = Uri.parse("asset:///icon_play.webp");
            DraweeController mDraweeController = Fresco.newDraweeControllerBuilder().setUri(uri)
                    .setAutoPlayAnimations(true)
                    .build();
            gif.setController(mDraweeController);
            // The living icon and tv_follow are shown only when the anchor has a Live with a
            // positive live id, and hidden otherwise so recycled rows are reset.
            if (roomFan.getLive() != null && roomFan.getLive().getLiveId() > 0){
                helper.setVisible(R.id.iv_living, true);
                helper.setVisible(R.id.tv_follow, true);
            } else {
                helper.setVisible(R.id.iv_living, false);
                helper.setVisible(R.id.tv_follow, false);
            }
        } else if (item.getItemType() == 10 || item.getItemType() == 17) {
            // Types 10 and 17 are Room items and are bound the same way.
            Room roomrite = (Room) item;
            helper.setText(R.id.noble_name, roomrite.getRoomName());
            // The same rule applies here: a positive liang number first, otherwise the room id.
            helper.setText(R.id.tvTime, "ID：" + (roomrite.getLiangNum() > 0 ? roomrite.getLiangNum() : roomrite.getRoomId()));
            RoundImageView ivCover = helper.getView(R.id.ivSearchCover);
            GlideLoader.loadWithPlaceholder(FloatingApplication.getInstance(), roomrite.getCoverUrl(), ivCover, R.drawable.cover_default2);
            SimpleDraweeView gif = helper.findView(R.id.iv_living);
            Uri uri = Uri.parse("asset:///icon_search_play.webp");
            DraweeController mDraweeController = Fresco.newDraweeControllerBuilder().setUri(uri)
                    .setAutoPlayAnimations(true)
                    .build();
            gif.setController(mDraweeController);
            // The password icon follows isLocked() on every bind, so a recycled row never keeps
            // the previous room's state.
            helper.setVisible(R.id.imgPwd, roomrite.isLocked());
            helper.setText(R.id.offline_number, roomrite.getAudienceCount() + "人在线");
        } else if (item.getItemType() == 16) {
            // Type 16 reads everything from the anchor's Live; the ID is the live's short id and
            // the password icon is always hidden.
            Anchor anchor = (Anchor) item;
            helper.setText(R.id.noble_name, anchor.getLive().getTitle());
            helper.setText(R.id.tvTime, "ID：" + anchor.getLive().getLShortId());
            RoundImageView ivCover = helper.getView(R.id.ivSearchCover);
            GlideLoader.loadWithPlaceholder(FloatingApplication.getInstance(), anchor.getLive().getRectangleCoverAbbrevUrl(), ivCover, R.drawable.cover_default2);
            SimpleDraweeView gif = helper.findView(R.id.iv_living);
            Uri uri = Uri.parse("asset:///icon_search_play.webp");
            DraweeController mDraweeController = Fresco.newDraweeControllerBuilder().setUri(uri)
                    .setAutoPlayAnimations(true)
                    .build();
            gif.setController(mDraweeController);
            helper.setVisible(R.id.imgPwd, false);
            helper.setText(R.id.offline_number, anchor.getLive().getAudienceCount() + "人在线");
        }else if (item.getItemType() == 11) {
            QueueMicRoom room = (QueueMicRoom) item;
            helper.setText(R.id.noble_name, room.getUserBase() != null ? room.getUserBase().getName() : "");

            if (room.getLive() != null) {
                // When a Live is present the ID depends on its type: 1 shows the user's short id
                // (or a bare "ID: " without a UserBase), 2 shows the live's short id, and any
                // other type shows only "ID: ".
                switch (room.getLive().getType()) {
                    case 1:
                        if (room.getUserBase() != null) {
                            helper.setText(R.id.tvTime, "ID: " + room.getUserBase().getShortId());
                        } else {
                            helper.setText(R.id.tvTime, "ID: ");
                        }
                        break;

                    case 2:
                        helper.setText(R.id.tvTime, "ID: " + room.getLive().getLShortId());
                        break;

                    default:
                        helper.setText(R.id.tvTime, "ID: ");
                        break;
                }
            } else if (room.getUserBase() != null) {
                helper.setText(R.id.tvTime, "ID: " + room.getUserBase().getShortId());
            } else {
                helper.setText(R.id.tvTime, "ID: ");
            }

            RoundImageView ivCover = helper.getView(R.id.ivSearchCover);
            // The cover is the room user's avatar, with the room cover as the placeholder.
            GlideLoader.loadWithPlaceholder(FloatingApplication.getInstance(), room.getUserBase() != null ? room.getUserBase().getAvatar() : null, ivCover, R.drawable.cover_default2);
            SimpleDraweeView gif = helper.findView(R.id.iv_living);
            Uri uri = Uri.parse("asset:///icon_play.webp");
            DraweeController mDraweeController = Fresco.newDraweeControllerBuilder().setUri(uri)
                    .setAutoPlayAnimations(true)
                    .build();
            gif.setController(mDraweeController);

            helper.setText(R.id.offline_number, room.getLive() != null ? room.getLive().getAudienceCount() + "人在线" : "");
        } else if (item.getItemType() == 1) {
            helper.setText(R.id.searchTv,  ((MultiItemTitle) item).getText());
        }
    }
}
