/*
 * Binds recommended nearby users: avatar, name, distance text, live marker and a follow button.
 * Clicks on the head and on the follow area go to an ItemClickListener, so setItemClickListener
 * must be called before rows can be tapped. The current user is read from UserManager in the
 * constructor and used to hide the follow area on one's own row.
 */
package os.imlive.main.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import adapter.ext.LoadMoreModuleKt;

import java.util.HashMap;
import java.util.Map;

import os.imlive.framework.view.DynamicImageView;
import os.imlive.main.R;
import os.imlive.main.data.model.NearbyUserList;
import os.imlive.main.data.model.Relation;
import os.imlive.main.data.model.User;
import os.imlive.main.data.model.UserBase;
import os.imlive.main.data.model.manager.UserManager;
import os.imlive.main.loader.ImageLoader;
import os.imlive.main.util.SizeUtil;

public class NearbyUserRecomAdapter extends BaseQuickAdapter<NearbyUserList, BaseViewHolder> implements LoadMoreModule {
    private Map<Long, NearbyUserList> map = new HashMap<>();

    private Context mContext;
    private ItemClickListener mItemClickListener;
    private User self;
    boolean isStart = false;

    public NearbyUserRecomAdapter(Context context) {
        super(R.layout.layout_recom_item);
        mContext = context;

        // Read once here; convert compares each row's uid against it, so it must not be null.
        self = UserManager.getInstance().getUser();
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter baseQuickAdapter) {
        return LoadMoreModuleKt.initLoadMoreModule(this, baseQuickAdapter);
    }

    public Map<Long, NearbyUserList> getMap() {
        return map;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public void setMap(Map<Long, NearbyUserList> map) {
        this.map = map;
    }

    public void setStart(boolean start) {
        isStart = start;

        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, NearbyUserList item) {
        UserBase user = item.getUser();
        DynamicImageView ivHead = helper.getView(R.id.iv_head);

        AppCompatImageView ivAdd = helper.getView(R.id.iv_add);
        AppCompatImageView ivFollow = helper.getView(R.id.iv_followed);
        AppCompatImageView ivGotoPublish = helper.getView(R.id.iv_goto_public);
        LinearLayoutCompat mLlFollow = helper.getView(R.id.ll_follow);
        TextView tvLiving = helper.getView(R.id.tv_living);

        // Every view that a branch below may show is reset first, because holders are recycled and
        // would otherwise keep the previous row's icons and background.
        tvLiving.setVisibility(View.GONE);
        ivFollow.setVisibility(View.GONE);
        ivAdd.setVisibility(View.GONE);
        ivGotoPublish.setVisibility(View.GONE);
        mLlFollow.setBackground(null);

        if (user != null) {
            ImageLoader.loadCircle(mContext, user.getAvatar(), ivHead, R.drawable.ic_iv_bg);
            helper.setText(R.id.tv_name, user.getName());

            // The position is taken at click time, so it reflects moves since binding; it is -1
            // when the holder is no longer bound.
            ivHead.setOnClickListener(v -> {
                mItemClickListener.headClick(helper.getAdapterPosition(), item);
            });
        } else {
            ivHead.setOnClickListener(null);
        }

        String city = "";
        if (!TextUtils.isEmpty(item.getCity()) && !item.getCity().equals(mContext.getString(R.string.bd_map_loacator_fail))) {
            city = item.getCity();
            // Same distance rules as the nearby list: below 1000 shows "0.1km", 12,340 shows
            // "12.3km", above 30,000 shows the city, and a missing or locator-failure city shows
            // the failure string. The text goes to a view addressed by a numeric id literal.
            int distance = item.getDistance();
            if (distance <= 30000) {
                if (distance < 1000) {
                    helper.setText(R.id.tv_string, "0.1km");
                } else {
                    String format = String.format("%.1fkm", (float) (distance / 1000.0));
                    helper.setText(R.id.tv_string, format);
                }
            } else {
                helper.setText(R.id.tv_string, city);
            }
        } else {
            helper.setText(R.id.tv_string, mContext.getString(R.string.bd_map_loacator_fail));
        }
        boolean isLive = item.getLive() != null && item.getLive().getLiveId() > 0;
        tvLiving.setVisibility(isLive ? View.VISIBLE : View.GONE);

        // The DynamicImageView receives the live flag and 30 dp converted to pixels.
        ivHead.animate(isLive, SizeUtil.dp2px(30f));

        Relation relation = item.getRelation();
        // INVISIBLE rather than GONE keeps the follow area's space, so rows line up whether or not
        // it shows. A missing relation, a missing user or the user's own row all hide it.
        if (relation == null || user == null || user.getUid() == self.getUid()) {
            mLlFollow.setVisibility(View.INVISIBLE);
        } else {
            mLlFollow.setVisibility(View.VISIBLE);
            // Followed users get the followed background and tick icon; others get the add icon.
            if (relation.follow()) {
                mLlFollow.setBackground(ContextCompat.getDrawable(mContext, R.drawable.followed_bg));
                ivFollow.setVisibility(View.VISIBLE);
            } else {
                ivAdd.setVisibility(View.VISIBLE);
            }
            // The icons switch to the publish icon right after the listener is notified, without
            // waiting for the follow request's outcome; a later rebind redraws them from the row's
            // relation.
            mLlFollow.setOnClickListener(v -> {
                mItemClickListener.followClick(helper.getAdapterPosition(), item);

                ivAdd.setVisibility(View.GONE);
                ivFollow.setVisibility(View.GONE);
                ivGotoPublish.setVisibility(View.VISIBLE);
            });
        }
    }

    /**
     * Callbacks for the head and the follow area; both receive the adapter position at click time
     * and the row's item.
     */
    public interface ItemClickListener {
        void headClick(int position, NearbyUserList user);

        void followClick(int position, NearbyUserList user);
    }

}
