/*
 * Binds hot PK list entries in two layouts keyed by item type: a head-to-head card for two
 * anchors, and a grid for a multi-anchor scuffle. Both paths read the anchor list from LiveHotPK.
 * They send taps to one registered OnPKModuleClickListener, together with the row's adapter
 * position and a left-side flag. Each click handler reads the listener field when tapped rather
 * than at bind time, so the listener can be set or replaced at any time.
 */
package os.imlive.main.ui.live.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import os.imlive.framework.utils.GlideLoader;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.Live;
import os.imlive.main.data.model.LiveHotPK;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.ui.show.adapter.LiveHotRecommendAdapter;
import os.imlive.main.ui.widget.GridItemDecoration;
import os.imlive.main.util.CommonUtils;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.EmptyUtil;

/**
 * Live pk module adapter
 */

public class LivePKModuleAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Null until set. Every click handler checks for null, so taps made before registration do
     * nothing.
     */
    private OnPKModuleClickListener mlListener = null;

    public LivePKModuleAdapter(List<MultiItemEntity> data) {
        super(data);
        // Item type 6 maps to the duel layout and type 14 to the scuffle layout. convert
        // dispatches on the same two values, and any other type binds nothing.
        addItemType(6, R.layout.item_live_pk_module_2);
        addItemType(14, R.layout.item_live_pk_module);
    }

    public void setPKModuleClickListener(OnPKModuleClickListener listener) {
        mlListener = listener;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MultiItemEntity entity) {
        // Entities of types 6 and 14 must be LiveHotPK instances, since both branches cast to it.
        switch (entity.getItemType()) {
            case 6:
                convertPK(helper, (LiveHotPK) entity);
                break;

            case 14:
                convertMixScuffle(helper, (LiveHotPK) entity);
                break;

            default:
                break;
        }

    }


    private void convertPK(@NonNull BaseViewHolder helper, LiveHotPK entity) {
        // Requires exactly two anchors; with any other count, nothing in the row is bound.
        if (entity == null || EmptyUtil.isEmpty(entity.getPkLiveList()) || (entity.getPkLiveList().size() != 2)) {
            return;
        }

        // Index 0 fills the left side (views ending in 1) and index 1 fills the right side (views
        // ending in 2). Each anchor element is assumed to be non-null.
        Anchor liveAnchor1 = entity.getPkLiveList().get(0);
        Live liveItem1 = liveAnchor1.getLive();
        AppCompatTextView tvAddr1 = helper.getView(R.id.tv_country_1);
        if (liveItem1 != null) {
            helper.setText(R.id.tv_hot_value_1, liveItem1.getHotValue() + "");
        } else {
            helper.setText(R.id.tv_hot_value_1, "");
        }
        // An empty string is passed as the cover URL when the anchor has no Live.
        GlideLoader.loadByType(FloatingApplication.getInstance(),
                (liveItem1 != null ? liveItem1.getRectangleCoverAbbrevUrl() : ""), helper.getView(R.id.iv_cover));
        if (liveAnchor1.getUserBase() != null && liveAnchor1.getUserBase().getName() != null) {
            helper.setText(R.id.tv_name_1, liveAnchor1.getUserBase().getName());
        }
        // An empty or null city falls back to a fixed string resource.
        if (TextUtils.isEmpty(liveAnchor1.getCity())) {
            tvAddr1.setText(getContext().getString(R.string.live_pk_module_addr_1));
        } else {
            tvAddr1.setText(liveAnchor1.getCity());
        }

        Anchor liveAnchor2 = entity.getPkLiveList().get(1);
        Live liveItem2 = liveAnchor2.getLive();
        AppCompatTextView tvAddr2 = helper.getView(R.id.tv_country_2);
        if (liveItem2 != null) {
            helper.setText(R.id.tv_hot_value_2, liveItem2.getHotValue() + "");
        } else {
            helper.setText(R.id.tv_hot_value_2, "");
        }
        GlideLoader.loadByType(FloatingApplication.getInstance(),
                (liveItem2 != null ? liveItem2.getRectangleCoverAbbrevUrl() : ""), helper.getView(R.id.iv_cover_2));
        if (liveAnchor2.getUserBase() != null && liveAnchor2.getUserBase().getName() != null) {
            helper.setText(R.id.tv_name_2, liveAnchor2.getUserBase().getName());
        }
        if (TextUtils.isEmpty(liveAnchor2.getCity())) {
            tvAddr2.setText(getContext().getString(R.string.live_pk_module_addr_1));
        } else {
            tvAddr2.setText(liveAnchor2.getCity());
        }

        // The adapter position is read at click time, so it stays correct after items move. isLeft
        // is true only for the first anchor.
        helper.getView(R.id.cl_anchor_1).setOnClickListener(v -> {
            if (mlListener != null) {
                mlListener.onPKModuleClick(liveAnchor1, helper.getAdapterPosition(), true);
            }
        });
        helper.getView(R.id.cl_anchor_2).setOnClickListener(v -> {
            if (mlListener != null) {
                mlListener.onPKModuleClick(liveAnchor2, helper.getAdapterPosition(), false);
            }
        });


        SimpleDraweeView simpleView = helper.getView(R.id.sdv_anim);
        // Plays a bundled animated image from the app assets on every bind.
        ExtKt.loadLocal(simpleView, "asset:///pk_module_anim.webp");

    }


    private void convertMixScuffle(@NonNull BaseViewHolder helper, LiveHotPK entity) {
        if (entity == null || EmptyUtil.isEmpty(entity.getPkLiveList())) {
            return;
        }
        AppCompatImageView ivAnim = helper.getView(R.id.iv_anim);
        GlideLoader.loadResourceId(getContext(), R.mipmap.ic_live_pk_module_convert_mix_scuffle, ivAnim);
        RecyclerView rv = helper.getView(R.id.rv_mix_scuffle);
        // A new child adapter with a four-column grid is created on each bind. The spacing
        // decoration is added only once, because decorations persist on a recycled RecyclerView
        // and would otherwise stack.
        LiveHotRecommendAdapter mixScuffleAdapter = new LiveHotRecommendAdapter(null, 1);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        if (rv.getItemDecorationCount() == 0) {
            rv.addItemDecoration(new GridItemDecoration(DensityUtil.dp2px(10), 4));
        }
        rv.setAdapter(mixScuffleAdapter);
        mixScuffleAdapter.setList(entity.getPkLiveList());
        // Clicks within 1000 ms of a previous click are dropped. The tapped child position indexes
        // the same anchor list given to the child adapter, and isLeft is always false here.
        mixScuffleAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (null == mlListener || CommonUtils.isMultipleClicks(1000)) {
                return;
            }
            // 点击被PK列表
            mlListener.onPKModuleClick(entity.getPkLiveList().get(position), helper.getAdapterPosition(), false);
        });
    }

    public interface OnPKModuleClickListener {
        void onPKModuleClick(Anchor anchor, int position, boolean isLeft);
    }
}
