/*
 * Binds a multi-type home list in which each row is either a live anchor card or a module row: a
 * star anchor strip, a recommended anchor grid, a ranking web page, an image banner carousel, a
 * two- or four-anchor PK module, a red packet list, a follow-recommendation grid or an
 * empty-follow placeholder. The constructor registers row types by tab, and convert dispatches
 * each item on its item type to the matching binder. Taps on anchors inside nested lists or PK hot
 * areas go to one OnHotRecommendClickListener, and follow and refresh actions go to an
 * OnFollowRecomListener; both are looked up at tap time, so they may be set after binding. The
 * adapter keeps the most recently bound banner carousel and a single shared web view across binds,
 * so the host drives banner auto-scroll through startBannerAnim and bannerViewStopCount. On tab 0,
 * anchor cards also carry view tags that a video preview reads, and only the card at adapter
 * position 0 starts that preview.
 */
package os.imlive.main.ui.show.adapter;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import me.hgj.jetpackmvvm.ext.view.ViewExtKt;

import org.greenrobot.eventbus.EventBus;
import org.libpag.PAGFile;
import org.libpag.PAGImage;
import org.libpag.PAGView;

import os.imlive.framework.ext.CommonResExtKt;
import os.imlive.framework.utils.GlideLoader;
import os.imlive.main.FloatingApplication;
import os.imlive.main.R;
import os.imlive.main.data.model.Anchor;
import os.imlive.main.data.model.Banner;
import os.imlive.main.data.model.HomeBannerList;
import os.imlive.main.data.model.HomeFollowRecomAnchor;
import os.imlive.main.data.model.HomeRedPacketAnchor;
import os.imlive.main.data.model.Live;
import os.imlive.main.data.model.LiveHotBanner;
import os.imlive.main.data.model.LiveHotPK;
import os.imlive.main.data.model.StarAnchorModel;
import os.imlive.main.data.model.SystemRecommendAnchor;
import os.imlive.main.data.model.event.LiveListTabSelectEvent;
import os.imlive.main.kt.ExtKt;
import os.imlive.main.kt.PAGResourceType;
import os.imlive.main.kt.ResourceExtKt;
import os.imlive.main.kt.SpanBuilderKt;
import os.imlive.main.ui.MainActivity;
import os.imlive.main.ui.PageRouter;
import os.imlive.main.ui.live.EnterInfo;
import os.imlive.main.ui.live.EnterInfoCollectKt;
import os.imlive.main.ui.live.EnterOriginType;
import os.imlive.main.ui.live.activity.LivePKModuleActivity;
import os.imlive.main.ui.live.widget.BannerWebView;
import os.imlive.main.ui.live.widget.dynamiccover.VideoPreviewControllerKt;
import os.imlive.main.ui.login.adapter.LoginRecommendFollowAdapter;
import os.imlive.main.ui.widget.CoverLabelView;
import os.imlive.main.ui.widget.GridItemDecoration;
import os.imlive.main.ui.widget.LinearItemDecoration;
import os.imlive.main.ui.widget.banner.HomeBannerView;
import os.imlive.main.ui.widget.hotimglibrary.entity.HotArea;
import os.imlive.main.ui.widget.hotimglibrary.utils.FileUtils;
import os.imlive.main.ui.widget.hotimglibrary.view.HotClickView;
import os.imlive.main.util.DensityUtil;
import os.imlive.main.util.EmptyUtil;
import os.imlive.main.util.MobAgent;
import os.imlive.main.util.NumberFormater;

/**
 * 首页-热门列表adapter
 */

public class LiveHotAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Chooses which row types the constructor registers and which branch of the anchor-card
     * binding runs; convert handles tabs 0 to 3, but only tabs 0 and 1 register extra row types.
     */
    private final int tab;
    private FragmentActivity mContext;
    /**
     * Holds the banner view from the most recent type-5 bind, replaced on every such bind; it
     * stays null until a banner row has been bound, which is why the start and stop helpers check
     * it.
     */
    private HomeBannerView mBanner;
    private OnFollowRecomListener mOnFollowRecomListener = null;
    /**
     * One web view shared by every type-4 row: it is created on the first bind, and later binds
     * reload the URL into the same instance and attach it to the container being bound.
     */
    private BannerWebView mBannerWebView = null;
    private OnHotRecommendClickListener mlListener;
    /**
     * Passed as-is to each follow-recommendation adapter on bind; setMap swaps the reference, so
     * only rows bound after the swap see the new map.
     */
    private HashMap<Long, Anchor> map = new HashMap<>();

    /**
     * Loaded once in the constructor and applied to every hot-value counter in anchor cards and PK
     * modules.
     */
    private Typeface fontDin = null;

    /**
     * The base adapter receives the data list directly, and row types are then mapped to layouts;
     * type 2 is registered for every tab, while any tab other than 0 or 1 registers nothing else.
     */
    public LiveHotAdapter(FragmentActivity context, List<MultiItemEntity> data, int tab) {
        super(data);
        this.mContext = context;
        this.tab = tab;

        // Typeface.createFromAsset throws when the asset cannot be loaded, so a missing font fails
        // construction instead of silently using a default face.
        fontDin = Typeface.createFromAsset(context.getAssets(), "fonts/DIN-REGULAR.OTF");
        addItemType(2, R.layout.item_show_list_v3);

        // Types 6 and 14 share the same PK layout, and convert sends both to setPKModuleData,
        // where the model's own type picks the two- or four-anchor layout.
        switch (tab) {
            case 0:
                addItemType(15, R.layout.item_show_list_star);
                addItemType(1, R.layout.layout_live_home_recommend);
                addItemType(4, R.layout.item_recycler_hot_live_head);
                addItemType(5, R.layout.opt_home_live_banner_head);
                addItemType(6, R.layout.layout_live_home_pk);
                addItemType(14, R.layout.layout_live_home_pk);
                addItemType(7, R.layout.layout_live_home_red_packet);
                break;
            case 1:
                addItemType(8, R.layout.layout_live_home_follow_recom);
                addItemType(9, R.layout.layout_live_follow_empty);
                break;
        }

    }

    /**
     * Stops the countdown of the last bound banner; if no banner row has been bound yet, this does
     * nothing.
     */
    public void bannerViewStopCount() {
        if (mBanner != null) {
            mBanner.stopCountDown();
        }
    }

    /**
     * Stores the given map by reference without copying; rows that are already bound keep the map
     * they were given.
     */
    public void setMap(HashMap<Long, Anchor> map) {
        this.map = map;
    }

    /**
     * A static accessor used by the hot-area click callbacks; it may return null, so each caller
     * checks it before every tap dispatch.
     */
    public static OnHotRecommendClickListener getHotRecommendClickListener(LiveHotAdapter liveHotAdapter) {
        return liveHotAdapter.mlListener;
    }

    /**
     * Stores this holder's banner view as the shared mBanner, installs the tap handler, loads the
     * images and restarts auto-scroll, so a rebind always leaves exactly the newest banner
     * running.
     */
    private void initBannerView(final List<Banner> list, BaseViewHolder helper) {
        mBanner = helper.getView(R.id.homeBanner);
        mBanner.setOnBannerListener(data -> {
            // Taps are ignored when the bound list is null or empty, even if the view still
            // reports one.
            if (list == null || list.isEmpty()) {
                return;
            }
            String url = ((Banner) data).getmPoPoUrl();
            // Routing and click reporting happen only when the host is a MainActivity; from any
            // other FragmentActivity a tap does nothing.
            if (mContext instanceof MainActivity) {
                // The origin is recorded before PageRouter.jump so it is already in place while
                // the jump runs.
                EnterInfoCollectKt.setCurrOriginInfo(new EnterInfo(EnterOriginType.LIVE_BANNER , 0,""));
                MainActivity activity = (MainActivity) mContext;
                PageRouter.jump(activity, url);

                MobAgent.pushClickLiveBanner(activity, url);
            }
        });
        mBanner.setImageList(list);

        startBannerAnim();
    }

    /**
     * Calls stopCountDown before start so that repeated calls from binds or the host do not leave
     * a second countdown running on the same banner.
     */
    public void startBannerAnim() {
        if (mBanner != null) {
            mBanner.stopCountDown();
            mBanner.start(5000);
        }
    }

    @Override
    public void convert(@NonNull final BaseViewHolder helper, MultiItemEntity item) {
        // Anchor card: loads the cover, labels, counters and texts, then runs tab-specific
        // visibility rules and, on tab 0, sets up the preview tags.
        if (item.getItemType() == 2) {
            Anchor anchor = ((Anchor) item);
            final Live live = anchor.getLive();
            AppCompatTextView followLocation = helper.getView(R.id.followLocation);
            final CoverLabelView coverLabelView = helper.getView(R.id.coverLabel);
            ImageView coverLabelWebp = helper.getView(R.id.coverLabelWebp);
            AppCompatImageView imageViewHot = helper.getView(R.id.coverImage);
            // Cover fallback order: the live's rectangle cover, then the user's avatar, then a
            // placeholder loaded with an empty URL.
            if (live != null) {
                GlideLoader.loadByType(FloatingApplication.getInstance(), live.getRectangleCoverAbbrevUrl(), imageViewHot);
            } else if (anchor.getUserBase() != null) {
                GlideLoader.loadByType(FloatingApplication.getInstance(), anchor.getUserBase().getAvatar(), imageViewHot);
            } else {
                GlideLoader.loadWithPlaceholder(FloatingApplication.getInstance(), "", imageViewHot, R.drawable.bg_placeholder_icon);
            }
            // The animated frame overlay is shown only when there is a live with a non-empty
            // module frame URL; otherwise it is hidden so that a recycled holder drops the
            // previous overlay.
            if (live != null && !TextUtils.isEmpty(live.getModuleFrameUrl())) {
                coverLabelWebp.setVisibility(View.VISIBLE);
                GlideLoader.loadWebpFrames(FloatingApplication.getInstance(), live.getModuleFrameUrl(), coverLabelWebp);
            } else {
                coverLabelWebp.setVisibility(View.GONE);
            }
            // Holders are recycled, so count, title and name are made visible again here before
            // the tab 1 branch below may hide them.
            helper.setVisible(R.id.tv_count, true);
            helper.setVisible(R.id.livetitle, true);
            helper.setVisible(R.id.tv_anchor_name, true);
            String name = "";
            if (anchor.getUserBase() != null && anchor.getUserBase().getName() != null) {
                name = anchor.getUserBase().getName();
            }
            helper.setText(R.id.tv_anchor_name, name);
            // The city is always written but hidden here; only tab 2, or tabs 0 and 3 with a type
            // 1 live, make it visible again.
            followLocation.setText(anchor.getCity());
            helper.setVisible(R.id.gameName, false);
            helper.setVisible(R.id.followLocation, false);
            helper.setVisible(R.id.tv_count, true);
            // A missing live is shown as a hot value of 0 instead of leaving the old text in
            // place.
            helper.setText(R.id.tv_count, NumberFormater.format2(
                    live == null ? 0 : live.getHotValue(), "e", "w"));
            AppCompatTextView textView = helper.getView(R.id.tv_count);
            textView.setTypeface(fontDin);
            if (anchor.getUserBase() != null) {
                GlideLoader.loadCircle(mContext, anchor.getUserBase().getAvatar(),
                        (AppCompatImageView) helper.getView(R.id.iv_head));
            }
            // The title is shown only for a type 1 live; every other case writes an empty string.
            if (anchor.getLive() != null && anchor.getLive().getType() == 1) {
                helper.setText(R.id.livetitle, anchor.getLive().getTitle() != null ? anchor.getLive().getTitle() : "");
            } else {
                helper.setText(R.id.livetitle, "");
            }
            coverLabelView.setUnionRLVisible(false);
            AppCompatImageView appCompatImageView = helper.getView(R.id.anchorLink);
            // The interaction icon appears only when interact info exists, its type is not 3 and
            // it has a non-empty icon URL; it is loaded resized to 15 dp.
            if (anchor.getLiveInteractInfo() != null && anchor.getLiveInteractInfo().getType() != 3
                    && !TextUtils.isEmpty(anchor.getLiveInteractInfo().getNewIcon())) {
                appCompatImageView.setVisibility(View.VISIBLE);
                GlideLoader.loadCenterCropResized(FloatingApplication.getInstance(), anchor.getLiveInteractInfo().getNewIcon(), ExtKt.dp(15), appCompatImageView);
            } else {
                appCompatImageView.setVisibility(View.GONE);
            }

            AppCompatImageView labelView = helper.getView(R.id.labelView);
            // The corner label uses the same 15 dp load as the interaction icon and is hidden when
            // the user or its URL is missing.
            if (anchor.getUserBase() != null && !TextUtils.isEmpty(anchor.getUserBase().getCornerLabelUrl())) {
                labelView.setVisibility(View.VISIBLE);
                GlideLoader.loadCenterCropResized(FloatingApplication.getInstance(), anchor.getUserBase().getCornerLabelUrl(), ExtKt.dp(15), labelView);
            } else {
                labelView.setVisibility(View.GONE);
            }

            switch (tab) {
                case 1:
                    // Follow tab: the off-air text is shown and the hot count hidden unless the
                    // live has a liveId above 0; for example, a liveId of 0 or no live at all
                    // shows the off-air status.
                    setCoverLabelView(live, coverLabelView);
                    AppCompatTextView followStatus = helper.getView(R.id.followStatus);
                    followStatus.setVisibility(View.VISIBLE);
                    if (live != null && live.getLiveId() > 0) {
                        followStatus.setVisibility(View.GONE);
                    } else {
                        followStatus.setVisibility(View.VISIBLE);
                        helper.setVisible(R.id.tv_count, false);
                        followStatus.setText(getContext().getString(R.string.follow_live_off));
                    }
                    // A type 2 live with no user info hides count, title and name, leaving only
                    // the cover and labels.
                    if (live != null) {
                        if (live.getType() == 2) {
                            if (anchor.getUserBase() == null) {
                                helper.setVisible(R.id.tv_count, false);
                                helper.setVisible(R.id.livetitle, false);
                                helper.setVisible(R.id.tv_anchor_name, false);
                            }
                        }
                    }

                    break;
                case 0:
                case 3:
                    setCoverLabelView(live, coverLabelView);
                    if (live != null && live.getType() == 1) {
                        helper.setVisible(R.id.followLocation, true);
                    }
                    break;
                case 2:
                    // Tab 2 skips the cover label setup entirely and always shows the location.
                    helper.setVisible(R.id.followLocation, true);
                    break;
            }
            // Read before any tag work because only position 0 starts a preview below.
            int adapterPosition = helper.getAdapterPosition();
            ConstraintLayout itemLayout = (ConstraintLayout) helper.getViewOrNull(R.id.item_layout);
            FrameLayout canvasLayout = (FrameLayout) helper.getViewOrNull(R.id.canvasLayout);
            // Layouts without these two views get no preview tags at all, so the binding ends here
            // for them.
            if (itemLayout == null || canvasLayout == null) {
                return;
            }
            if (tab == 0) {
                //设置拉流信息
                List<Map<Long, Integer>> playerUID = new ArrayList<>();
                if (EmptyUtil.isNotEmpty(anchor.getStreamUids())) {
                    for (Long uid : anchor.getStreamUids()) {
                        Map<Long, Integer> maps = new HashMap<>();
                        maps.put(uid, 1);
                        playerUID.add(maps);
                    }
                }
                itemLayout.setTag(R.id.player_uids, playerUID);
                itemLayout.setTag(R.id.canvas_layout, canvasLayout);

                // Room id precedence: the liveId for a type 2 live, otherwise the user uid,
                // otherwise the live uuid, otherwise 0 when there is neither user nor live.
                long roomId = 0;
                if (live != null && live.getType() == 2) {
                    roomId = live.getLiveId();
                } else if (anchor.getUserBase() != null) {
                    roomId = anchor.getUserBase().getUid();
                } else if (live != null) {
                    roomId = live.getUuid();
                }
                itemLayout.setTag(R.id.room_id, roomId);
                // Channel precedence: a non-empty channel from channelInit; otherwise, for a type
                // 2 live, "ULIVE" plus the liveId (liveId 42 gives "ULIVE42"); otherwise the uid
                // or uuid stored as a number. With no channelInit and no live, the tag is left
                // unchanged.
                if (anchor.getChannelInit() != null && !TextUtils.isEmpty(anchor.getChannelInit().getChannel())) {
                    itemLayout.setTag(R.id.room_channel, anchor.getChannelInit().getChannel());
                } else if (live != null) {
                    if (live.getType() == 2) {
                        itemLayout.setTag(R.id.room_channel, "ULIVE" + live.getLiveId());
                    } else {
                        itemLayout.setTag(R.id.room_channel, anchor.getUserBase() != null ? anchor.getUserBase().getUid() : live.getUuid());
                    }
                }
                // Only the first card starts a preview; every other tab 0 card and every card on
                // other tabs keeps its canvas invisible.
                if (adapterPosition == 0) {
                    VideoPreviewControllerKt.preview(itemLayout);
                }
                else {
                    canvasLayout.setVisibility(View.INVISIBLE);
                }
            }
            else {
                canvasLayout.setVisibility(View.INVISIBLE);
            }
        } else if (item.getItemType() == 15) {
            // Star anchor strip: a new horizontal adapter is built on each bind; with an empty or
            // null list, nothing is rebound and the views keep their previous state.
            StarAnchorModel model = (StarAnchorModel) item;
            if (model.getStarLiveList() != null && model.getStarLiveList().size() > 0) {
                RecyclerView recyclerView = helper.getView(R.id.rv_star_anchor);
                View tvChange = helper.getView(R.id.tv_change2);
                tvChange.setOnClickListener(v -> {
                    EventBus.getDefault().post(new LiveListTabSelectEvent(7));
                });
                // Built with a null list and mode 2; the star list is supplied afterwards through
                // setList.
                LiveHotRecommendAdapter adapter = new LiveHotRecommendAdapter(null, 2);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                // Item decorations accumulate on a reused RecyclerView, so the spacing is added
                // only when none is present.
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new LinearItemDecoration(mContext, LinearLayoutManager.HORIZONTAL, DensityUtil.dp2px(10), SpanBuilderKt.getResColor(R.color.transparent)));
                }
                recyclerView.setAdapter(adapter);
                adapter.setList(model.getStarLiveList());
                // The tapped anchor is looked up by position in the same model list that was given
                // to setList.
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    if (mlListener != null) {
                        mlListener.onHotRecommendClick(model.getStarLiveList().get(position));
                    }
                });
            }
        } else if (item.getItemType() == 1) {
            // Recommended anchors are shown as a three-column grid with 8 dp spacing, using the
            // same guard against adding the decoration twice.
            SystemRecommendAnchor model = (SystemRecommendAnchor) item;
            if (model.getRecommendAnchor() != null && model.getRecommendAnchor().size() > 0) {
                RecyclerView recyclerView = helper.getView(R.id.rv_live_recommend);
                LiveHotRecommendAdapter adapter = new LiveHotRecommendAdapter();
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new GridItemDecoration(DensityUtil.dp2px(8), 3));
                }
                recyclerView.setAdapter(adapter);
                adapter.setList(model.getRecommendAnchor());
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    if (mlListener != null) {
                        mlListener.onHotRecommendClick(model.getRecommendAnchor().get(position));
                    }
                });
            }
        } else if (item.getItemType() == 4) {
            // Ranking row: the container is emptied, and then the shared web view, created lazily
            // or reloaded with the new rank URL, is attached to it.
            LiveHotBanner live = (LiveHotBanner) item;
            FrameLayout layout = helper.getView(R.id.bannerRoot);
            layout.removeAllViews();
            if (mBannerWebView == null) {
                mBannerWebView = new BannerWebView(mContext, live.getRankUrl());
            } else {
                mBannerWebView.loadUrl(live.getRankUrl());
            }
            if (mBannerWebView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mBannerWebView.getParent()).removeView(mBannerWebView);
            }
            layout.addView(mBannerWebView);
        } else if (item.getItemType() == 5) {
            // Hands the banner list to initBannerView, which also takes over mBanner for this
            // holder.
            HomeBannerList bannerList = (HomeBannerList) item;
            initBannerView(bannerList.getBanners(), helper);
        } else if (item.getItemType() == 6) {
            // Type 6 and type 14 rows are bound the same way; the model's own type picks the
            // layout variant.
            setPKModuleData((LiveHotPK) item, helper);
        } else if (item.getItemType() == 14) {
            setPKModuleData((LiveHotPK) item, helper);
        } else if (item.getItemType() == 7) {
            // Red packet anchors are shown in a horizontal list with no spacing decoration; taps
            // forward the anchor at the tapped position.
            HomeRedPacketAnchor redPacketAnchor = (HomeRedPacketAnchor) item;
            if (redPacketAnchor.getHomeRedPacketAnchor() != null && redPacketAnchor.getHomeRedPacketAnchor().size() > 0) {
                RecyclerView recyclerView = helper.getView(R.id.rv_live_recommend);
                LiveHotRedPacketAdapter adapter = new LiveHotRedPacketAdapter();
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                recyclerView.setAdapter(adapter);
                adapter.setList(redPacketAnchor.getHomeRedPacketAnchor());
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    if (mlListener != null) {
                        mlListener.onHotRecommendClick(redPacketAnchor.getHomeRedPacketAnchor().get(position));
                    }
                });
            }
        } else if (item.getItemType() == 8) {
            // The whole follow-recommendation block is hidden when the list is null or empty, so
            // an empty refresh collapses it.
            LinearLayoutCompat layoutCompat = helper.getView(R.id.layout_follow_recon);
            HomeFollowRecomAnchor homeFollowRecomAnchor = (HomeFollowRecomAnchor) item;
            if (homeFollowRecomAnchor.getHomeFollowRecom() != null && homeFollowRecomAnchor.getHomeFollowRecom().size() > 0) {
                layoutCompat.setVisibility(View.VISIBLE);
                AppCompatTextView textView = helper.getView(R.id.refreshRecom);
                RecyclerView recyclerView = helper.getView(R.id.rv_follow_recon);
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new GridItemDecoration(DensityUtil.dp2px(9), 3));
                }
                // A three-column grid with 9 dp spacing; the adapter in mode 1 shares this
                // adapter's map and forwards each follow toggle with uid and model.
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                LoginRecommendFollowAdapter adapter = new LoginRecommendFollowAdapter(1);
                adapter.setList(homeFollowRecomAnchor.getHomeFollowRecom());
                recyclerView.setAdapter(adapter);
                adapter.setMap(map);
                adapter.setOnRecomFollowListener((follow, uid, model) -> {
                    if (mOnFollowRecomListener != null) {
                        mOnFollowRecomListener.onFollow(follow, uid, model);
                    }
                });
                // The refresh text view reports refresh through OnFollowRecomListener when one is
                // set; the lambda returns null because the call expects a Kotlin Unit-returning
                // function.
                ViewExtKt.a(textView, 1000, view -> {
                    if (mOnFollowRecomListener != null) {
                        mOnFollowRecomListener.onRefresh();
                    }
                    return null;
                });
            } else {
                layoutCompat.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置直播标签
     */
    private void setCoverLabelView(Live live, CoverLabelView coverLabelView) {
        // A null live hides the union row and returns before any label is set; otherwise the label
        // is set first, and a type 2 live then shows the union row with its short id and title,
        // hides the label, and uses the official tag drawable when official is 1. All other types
        // hide the union row.
        if (live != null) {
            coverLabelView.setLabel(live.getLiveLabelUrl(), live.getTag(), live
                    .getBaseTag());
        }
        else {
            coverLabelView.setUnionRLVisible(false);
            return;
        }
        if (live.getType() == 2) {
            coverLabelView.setUnionRLVisible(true);
            coverLabelView.setUnionText("" + live.getLShortId(), live.getTitle());
            if (live.getOfficial() == 1) {
                coverLabelView.setUnionImageResource(R.drawable.ic_live_union_official_tag);
            } else {
                coverLabelView.setUnionImageResource(R.drawable.ic_live_union_tag);
            }
            coverLabelView.setVisible(false);
        }
        else {
            coverLabelView.setUnionRLVisible(false);
        }
    }

    /**
     * set PK Module data
     */
    private void setPKModuleData(LiveHotPK pkModel, BaseViewHolder helper) {
        // Returns without changing any view when the model or its list is empty. Type 1 shows the
        // two-anchor module, type 2 shows the four-anchor module, and any other type leaves
        // visibility and background as the recycled holder had them.
        if (pkModel == null || EmptyUtil.isEmpty(pkModel.getPkLiveList())) {
            return;
        }
        ConstraintLayout layout = (ConstraintLayout) helper.getView(R.id.constaraintlayout);
        if (pkModel.getType() == 1) {
            helper.getView(R.id.view_pk_module).setVisibility(View.VISIBLE);
            helper.getView(R.id.view_mix_scuffle_module).setVisibility(View.GONE);
            setPKModule(pkModel, helper);
            layout.setBackgroundResource(R.drawable.bg_live_home_pk);
        } else if (pkModel.getType() == 2) {
            helper.getView(R.id.view_mix_scuffle_module).setVisibility(View.VISIBLE);
            helper.getView(R.id.view_pk_module).setVisibility(View.GONE);
            setMixScuffleModule(pkModel, helper);
            layout.setBackgroundResource(R.drawable.bg_live_home_mix_scuffle);
        }
    }

    /**
     * set  mixScuffleModule
     */
    private void setMixScuffleModule(LiveHotPK pkModel, BaseViewHolder helper) {
        // Needs exactly four anchors, read in the order left top, left bottom, right bottom, right
        // top; any other count returns before anything is bound, leaving the module's previous
        // contents.
        if (pkModel.getPkLiveList().size() != 4) {
            return;
        }
        final Anchor leftTopAnchor = pkModel.getPkLiveList().get(0);
        final Live leftTopLIve = leftTopAnchor.getLive();
        final Anchor leftBottomAnchor = pkModel.getPkLiveList().get(1);
        final Live leftBottomLive = leftBottomAnchor.getLive();
        final Anchor rightBottomAnchor = pkModel.getPkLiveList().get(2);
        final Live rightBottomLive = rightBottomAnchor.getLive();
        final Anchor rightTopAnchor = pkModel.getPkLiveList().get(3);
        final Live rightTopLive = rightTopAnchor.getLive();

        final HotClickView hotClickView = (HotClickView) helper.getView(R.id.hotclickview_mix);
        // Reset first, then panning and zooming are turned off so the image stays fixed and its
        // tap areas line up with the drawn layout.
        hotClickView.init();

        hotClickView.setCanMove(false);
        hotClickView.setCanScale(false);

        AssetManager manager = mContext.getAssets();
        InputStream pTagIs = null;
        InputStream inputStream = null;
        // Both assets are opened before setImageBitmap reads them; if either open or the setup
        // throws, the trace is printed, the tap listener may not be installed, and the finally
        // block still closes whichever streams were opened.
        try {
            pTagIs = manager.open("ic_pk_mix_click.png");
            inputStream = manager.open("ic_mix_scuffle_click.xml");
            hotClickView.setImageBitmap(inputStream, pTagIs, (short) 1);
            hotClickView.setOnClickListener(new HotClickView.OnClickListener() {
                @Override
                public void OnClick(View v, HotArea ha) {
                    // The area id from the tapped region picks the anchor; a null area, an unknown
                    // id or a missing listener ignores the tap.
                    if (ha != null) {
                        if ("leftTopArea".equals(ha.getAreaId())) {
                            if (getHotRecommendClickListener(LiveHotAdapter.this) != null) {
                                getHotRecommendClickListener(LiveHotAdapter.this).onHotRecommendClick(leftTopAnchor);
                            }
                        } else if ("leftBottomArea".equals(ha.getAreaId())) {
                            if (getHotRecommendClickListener(LiveHotAdapter.this) != null) {
                                getHotRecommendClickListener(LiveHotAdapter.this).onHotRecommendClick(leftBottomAnchor);
                            }
                        } else if ("rightBottomArea".equals(ha.getAreaId())) {
                            if (getHotRecommendClickListener(LiveHotAdapter.this) != null) {
                                getHotRecommendClickListener(LiveHotAdapter.this).onHotRecommendClick(rightBottomAnchor);
                            }
                        } else if ("rightTopArea".equals(ha.getAreaId())) {
                            if (getHotRecommendClickListener(LiveHotAdapter.this) != null) {
                                getHotRecommendClickListener(LiveHotAdapter.this).onHotRecommendClick(rightTopAnchor);
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FileUtils.closeInputStream(pTagIs);
            FileUtils.closeInputStream(inputStream);
        }

        // Loads the PAG animation into its view, then replaces each named avatar layer with that
        // anchor's rectangle cover; an empty URL is used when the live or its cover is missing.
        final PAGView pkPagView = helper.getView(R.id.pag_mix_scuffle_home);
        final PAGFile pkPagFile = CommonResExtKt.loadPag(pkPagView, mContext, "pag/pk_module_mix_scuffle.pag");
        // The first callback adjusts the scale mode of the image that was produced, when there is
        // one; the second supplies the resource type and URL and ignores its integer argument.
        ResourceExtKt.replaceResource(pkPagFile, mContext, "leftTopAvator", null, new Function1<PAGImage, Unit>() {
            @Override
            public Unit invoke(PAGImage pagImage) {
                if (pagImage != null) {
                    pagImage.setScaleMode(3);
                }
                return null;
            }
        }, new Function1<Integer, Pair<PAGResourceType, String>>() {
            @Override
            public Pair<PAGResourceType, String> invoke(Integer integer) {
                String url;
                if (leftTopLIve == null || leftTopLIve.getRectangleCoverAbbrevUrl() == null) {
                    url = "";
                } else {
                    url = leftTopLIve.getRectangleCoverAbbrevUrl();
                }
                return new Pair<>(PAGResourceType.IMAGE, url);
            }
        });
        ResourceExtKt.replaceResource(pkPagFile, mContext, "leftBottomAvator", null, new Function1<PAGImage, Unit>() {
            @Override
            public Unit invoke(PAGImage pagImage) {
                if (pagImage != null) {
                    pagImage.setScaleMode(3);
                }
                return null;
            }
        }, new Function1<Integer, Pair<PAGResourceType, String>>() {
            @Override
            public Pair<PAGResourceType, String> invoke(Integer integer) {
                String url;
                if (leftBottomLive == null || leftBottomLive.getRectangleCoverAbbrevUrl() == null) {
                    url = "";
                } else {
                    url = leftBottomLive.getRectangleCoverAbbrevUrl();
                }
                return new Pair<>(PAGResourceType.IMAGE, url);
            }
        });
        ResourceExtKt.replaceResource(pkPagFile, mContext, "rightBottomAvator", null, new Function1<PAGImage, Unit>() {
            @Override
            public Unit invoke(PAGImage pagImage) {
                if (pagImage != null) {
                    pagImage.setScaleMode(3);
                }
                return null;
            }
        }, new Function1<Integer, Pair<PAGResourceType, String>>() {
            @Override
            public Pair<PAGResourceType, String> invoke(Integer integer) {
                String url;
                if (rightBottomLive == null || rightBottomLive.getRectangleCoverAbbrevUrl() == null) {
                    url = "";
                } else {
                    url = rightBottomLive.getRectangleCoverAbbrevUrl();
                }
                return new Pair<>(PAGResourceType.IMAGE, url);
            }
        });
        ResourceExtKt.replaceResource(pkPagFile, mContext, "rightTopAvator", null, new Function1<PAGImage, Unit>() {
            @Override
            public Unit invoke(PAGImage pagImage) {
                if (pagImage != null) {
                    pagImage.setScaleMode(3);
                }
                return null;
            }
        }, new Function1<Integer, Pair<PAGResourceType, String>>() {
            @Override
            public Pair<PAGResourceType, String> invoke(Integer integer) {
                String url;
                if (rightTopLive == null || rightTopLive.getRectangleCoverAbbrevUrl() == null) {
                    url = "";
                } else {
                    url = rightTopLive.getRectangleCoverAbbrevUrl();
                }
                return new Pair<>(PAGResourceType.IMAGE, url);
            }
        });
        // Counters always get the DIN font, but their text is set only when the anchor has a live,
        // so a missing live leaves a recycled holder's old value.
        AppCompatTextView leftTopPkCount = helper.getView(R.id.left_top_pk_count);
        leftTopPkCount.setTypeface(fontDin);
        if (leftTopLIve != null) {
            leftTopPkCount.setText(NumberFormater.format2(leftTopLIve.getHotValue(), "e", "w"));
        }
        AppCompatTextView leftBottomPkCount = helper.getView(R.id.left_bottom_pk_count);
        leftBottomPkCount.setTypeface(fontDin);
        if (leftBottomLive != null) {
            leftBottomPkCount.setText(NumberFormater.format2(leftBottomLive.getHotValue(), "e", "w"));
        }
        AppCompatTextView rightBottomPkCount = helper.getView(R.id.right_bottom_pk_count);
        rightBottomPkCount.setTypeface(fontDin);
        if (rightBottomLive != null) {
            rightBottomPkCount.setText(NumberFormater.format2(rightBottomLive.getHotValue(), "e", "w"));
        }
        AppCompatTextView rightTopPkCount = helper.getView(R.id.right_top_pk_count);
        rightTopPkCount.setTypeface(fontDin);
        if (rightTopLive != null) {
            rightTopPkCount.setText(NumberFormater.format2(rightTopLive.getHotValue(), "e", "w"));
        }

        // Names are written only when user info exists, under the same rule as the counters.
        final AppCompatTextView leftTopAnchorName = helper.getView(R.id.left_top_anchor_name);
        if (leftTopAnchor.getUserBase() != null) {
            leftTopAnchorName.setText(leftTopAnchor.getUserBase().getName());
        }
        final AppCompatTextView leftBottomAnchorName = helper.getView(R.id.left_bottom_anchor_name);
        if (leftBottomAnchor.getUserBase() != null) {
            leftBottomAnchorName.setText(leftBottomAnchor.getUserBase().getName());
        }
        final AppCompatTextView rightBottomAnchorName = helper.getView(R.id.right_bottom_anchor_name);
        if (rightBottomAnchor.getUserBase() != null) {
            rightBottomAnchorName.setText(rightBottomAnchor.getUserBase().getName());
        }
        final AppCompatTextView rightTOpAnchorName = helper.getView(R.id.right_top_anchor_name);
        if (rightTopAnchor.getUserBase() != null) {
            rightTOpAnchorName.setText(rightTopAnchor.getUserBase().getName());
        }

        //跳转PK模块页
        helper.getView(R.id.refreshRecom).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, LivePKModuleActivity.class);
            mContext.startActivity(intent);
        });
        //去PK单击事件
        helper.getView(R.id.ll_go_pk).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, LivePKModuleActivity.class);
            mContext.startActivity(intent);
        });

    }

    /**
     * set PK Module
     */
    private void setPKModule(LiveHotPK pkModel, BaseViewHolder helper) {
        // Needs exactly two anchors, left then right; any other count returns before binding, like
        // the four-anchor variant.
        if (pkModel.getPkLiveList().size() != 2) {
            return;
        }
        final Anchor leftAnchor = pkModel.getPkLiveList().get(0);
        final Live leftLIve = leftAnchor.getLive();
        final Anchor rightAnchor = pkModel.getPkLiveList().get(1);
        final Live rightLive = rightAnchor.getLive();

        final HotClickView hotClickView = (HotClickView) helper.getView(R.id.hotclickview);
        hotClickView.init();

        hotClickView.setCanMove(false);
        hotClickView.setCanScale(false);

        AssetManager manager = mContext.getAssets();
        InputStream pTagIs = null;
        InputStream inputStream = null;
        try {
            // Uses the same PNG as the four-anchor module but a different area description, which
            // defines leftArea and rightArea.
            pTagIs = manager.open("ic_pk_mix_click.png");
            inputStream = manager.open("ic_pk_mix_click.xml");
            hotClickView.setImageBitmap(inputStream, pTagIs, (short) 1);
            hotClickView.setOnClickListener(new HotClickView.OnClickListener() {
                @Override
                public void OnClick(View v, HotArea ha) {
                    if (ha != null) {
                        if ("leftArea".equals(ha.getAreaId())) {
                            if (getHotRecommendClickListener(LiveHotAdapter.this) != null) {
                                getHotRecommendClickListener(LiveHotAdapter.this).onHotRecommendClick(leftAnchor);
                            }
                        } else if ("rightArea".equals(ha.getAreaId())) {
                            if (getHotRecommendClickListener(LiveHotAdapter.this) != null) {
                                getHotRecommendClickListener(LiveHotAdapter.this).onHotRecommendClick(rightAnchor);
                            }
                        }
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            FileUtils.closeInputStream(pTagIs);
            FileUtils.closeInputStream(inputStream);
        }
        // Same layer replacement as the four-anchor module, using a different PAG file and the
        // layer names leftAvator and rightAvator.
        final PAGView pkPagView = helper.getView(R.id.pag_pk_home);
        final PAGFile pkPagFile = CommonResExtKt.loadPag(pkPagView, mContext, "pag/pk_module_pk_mix.pag");
        ResourceExtKt.replaceResource(pkPagFile, mContext, "leftAvator", null, new Function1<PAGImage, Unit>() {
            @Override
            public Unit invoke(PAGImage pagImage) {
                if (pagImage != null) {
                    pagImage.setScaleMode(3);
                }
                return null;
            }
        }, new Function1<Integer, Pair<PAGResourceType, String>>() {
            @Override
            public Pair<PAGResourceType, String> invoke(Integer integer) {
                String url;
                if (leftLIve == null || leftLIve.getRectangleCoverAbbrevUrl() == null) {
                    url = "";
                } else {
                    url = leftLIve.getRectangleCoverAbbrevUrl();
                }
                return new Pair<>(PAGResourceType.IMAGE, url);
            }
        });
        ResourceExtKt.replaceResource(pkPagFile, mContext, "rightAvator", null, new Function1<PAGImage, Unit>() {
            @Override
            public Unit invoke(PAGImage pagImage) {
                if (pagImage != null) {
                    pagImage.setScaleMode(3);
                }

                return null;
            }
        }, new Function1<Integer, Pair<PAGResourceType, String>>() {
            @Override
            public Pair<PAGResourceType, String> invoke(Integer integer) {
                String url;
                if (rightLive == null || rightLive.getRectangleCoverAbbrevUrl() == null) {
                    url = "";
                } else {
                    url = rightLive.getRectangleCoverAbbrevUrl();
                }
                return new Pair<>(PAGResourceType.IMAGE, url);
            }
        });
        // The hot value text is set only when that side has a live, and the names only when user
        // info exists.
        AppCompatTextView leftPkCount = helper.getView(R.id.left_pk_count);
        leftPkCount.setTypeface(fontDin);
        if (leftLIve != null) {
            leftPkCount.setText(NumberFormater.format2(leftLIve.getHotValue(), "e", "w"));
        }
        AppCompatTextView rightPkCount = helper.getView(R.id.right_pk_count);
        rightPkCount.setTypeface(fontDin);
        if (rightLive != null) {
            rightPkCount.setText(NumberFormater.format2(rightLive.getHotValue(), "e", "w"));
        }

        final AppCompatTextView leftAnchorName = helper.getView(R.id.left_anchor_name);
        if (leftAnchor.getUserBase() != null) {
            leftAnchorName.setText(leftAnchor.getUserBase().getName());
        }
        final AppCompatTextView rightAnchorName = helper.getView(R.id.right_anchor_name);
        if (rightAnchor.getUserBase() != null) {
            rightAnchorName.setText(rightAnchor.getUserBase().getName());
        }

        //跳转PK模块页
        helper.getView(R.id.refreshRecom).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, LivePKModuleActivity.class);
            mContext.startActivity(intent);
        });
        //去PK单击事件
        helper.getView(R.id.ll_go_pk).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, LivePKModuleActivity.class);
            mContext.startActivity(intent);
        });

    }

    /**
     * Keep a single listener; the follow grid's callbacks and the refresh tap check for null at
     * event time, so setting it after binding still takes effect.
     */
    public void setOnFollowRecomListener(OnFollowRecomListener onFollowRecomListener) {
        mOnFollowRecomListener = onFollowRecomListener;
    }

    /**
     * 热门推荐主播item点击监听器
     */
    public void setOnHotRecommendClickListener(OnHotRecommendClickListener listener) {
        // Used by every nested list and PK hot area; replacing it affects rows that are already
        // bound, because they read it when tapped.
        this.mlListener = listener;
    }

    /**
     * Receives the anchor chosen from star, recommended or red packet lists, or from PK hot areas.
     */
    public interface OnHotRecommendClickListener {
        void onHotRecommendClick(Anchor anchor);
    }

    private void setWebpTab(Uri uri, SimpleDraweeView mWebpView) {
        mWebpView.setVisibility(View.VISIBLE);
        DraweeController draweeController =
                Fresco.newDraweeControllerBuilder()
                        .setUri(uri)
                        .setAutoPlayAnimations(true)
                        .build();
        mWebpView.setController(draweeController);
    }

    /**
     * onFollow carries the new follow state, the uid and the anchor model from the recommendation
     * grid, and onRefresh is called when the refresh text is tapped.
     */
    public interface OnFollowRecomListener {
        void onFollow(boolean follow, long uid, Anchor model);

        void onRefresh();
    }
}
