/*
 * Builds the list adapters for the moment feed and its comment threads on top of the BRV setup
 * DSL, along with the click actions they trigger. initDynamicRv maps each Moment to a layout by
 * its type and does one-time view setup in onCreate. It then does full binding in onBind and cheap
 * like, count and mute refreshes in onPayload. initReplyRv does the same for Comment rows and a
 * MomentTopic header, choosing a right, zombie or left comment layout. Like, share and delete
 * actions call DynamicVM and change the bound model only in the success callback, then either post
 * an EventBus event or notify the adapter with the comment as payload.
 */
package os.imlive.main.ui.dynamic.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import org.libpag.PAGView
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.aliyun.player.IPlayer
import com.drake.brv.BindingAdapter.BindingViewHolder
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.facebook.drawee.view.SimpleDraweeView
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.greenrobot.eventbus.EventBus
import os.imlive.framework.utils.FormatUtil
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.utils.LogUtil
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.http.ext.followEntryRoom
import os.imlive.main.data.model.LabelInfo
import os.imlive.main.data.model.ReportType
import os.imlive.main.data.model.SwitchConfig
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.databinding.ItemDynamicTopicSummaryBinding
import os.imlive.main.databinding.ViewDynamicTopicSummaryBinding
import os.imlive.main.kt.buildSpannableString
import os.imlive.main.kt.dp
import os.imlive.main.kt.dp2px
import os.imlive.main.kt.getResColor
import os.imlive.main.kt.isCommentLike
import os.imlive.main.kt.isLike
import os.imlive.main.kt.isLongPicture
import os.imlive.main.kt.jumpUserInfoActivity
import os.imlive.main.kt.previewMomentVideo
import os.imlive.main.kt.selectorSelectedDrawable
import os.imlive.main.kt.toast
import os.imlive.main.kt.urlPreview
import os.imlive.main.mvvm.app.ext.setCompoundDrawable
import os.imlive.main.mvvm.app.ext.showCommDialog
import os.imlive.main.ui.MainActivity
import os.imlive.main.ui.PageRouter
import os.imlive.main.ui.dynamic.activity.DynamicDetailActivity
import os.imlive.main.ui.dynamic.activity.DynamicTopicActivity
import os.imlive.main.ui.dynamic.activity.DynamicTopicDetailActivity
import os.imlive.main.ui.dynamic.activity.goDynamicDetail
import os.imlive.main.ui.dynamic.entity.Comment
import os.imlive.main.ui.dynamic.entity.DynamicBanner
import os.imlive.main.ui.dynamic.entity.DynamicBannerWrapper
import os.imlive.main.ui.dynamic.entity.DynamicTopic
import os.imlive.main.ui.dynamic.entity.DynamicTopicWrapper
import os.imlive.main.ui.dynamic.entity.Moment
import os.imlive.main.ui.dynamic.entity.MomentTopic
import os.imlive.main.ui.dynamic.entity.isPostUser
import os.imlive.main.ui.dynamic.vm.DynamicVM
import os.imlive.main.ui.dynamic.widget.player.JZMediaAliyun
import os.imlive.main.ui.dynamic.widget.player.JzvdStdRv
import os.imlive.main.ui.live.EnterInfo
import os.imlive.main.ui.live.EnterOriginType
import os.imlive.main.ui.live.setCurrOriginInfo
import os.imlive.main.ui.live.dialog.share.ShareDynamicCallback
import os.imlive.main.ui.live.dialog.share.showVideoShareDialog
import os.imlive.main.ui.live.widget.voice.showNormalListDialog
import os.imlive.main.ui.me.info.activity.UserInfoActivity
import os.imlive.main.ui.me.info.activity.goReport
import os.imlive.main.ui.show.dialog.GuideDynamicDialog
import os.imlive.main.ui.widget.ExpandableTextView
import os.imlive.main.ui.widget.GridItemDecoration
import os.imlive.main.ui.widget.LinearItemDecoration
import os.imlive.main.ui.widget.NobleColorTextView
import os.imlive.main.util.DensityUtil
import os.imlive.main.util.FaceUtil
import os.imlive.main.util.JzvdStdRvUtils
import os.imlive.main.util.MobAgent
import os.imlive.main.vm.RelationViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * Routes a tap on a moment to the right screen: type 3 goes to the video preview, and every other
 * type, including unknown ones, goes to the detail screen with the moment, its id, the holder's
 * model position, onlyShowFocus and showKeyboardFirst as extras.
 */
private fun clickToAllDetail(
    holder: BindingViewHolder,
    moment: Moment,
    activity: AppCompatActivity,
    onlyShowFocus: Boolean,
    showKeyboardFirst: Boolean = false
) {
    if (moment.type == 3) { // 是视频
        moment.previewMomentVideo(activity, showKeyboardFirst = showKeyboardFirst)
    } else {
        activity.goDynamicDetail(
            "moment" to moment,
            "momentId" to moment.momentId,
            "position" to holder.modelPosition,
            "onlyShowFocus" to onlyShowFocus,
            "showKeyboardFirst" to showKeyboardFirst
        )
    }
}

/**
 * True only for a non-empty level string containing the lowercase substring "vip", e.g. "vip3"
 * gives true while "none" or "" give false; the match is case-sensitive, so "VIP3" gives false.
 */
fun isVip(vipLevel: String): Boolean {
    return vipLevel.isNotEmpty() && vipLevel.contains("vip")
}

/**
 * Picks one of two color resource ids by isVip, e.g. ("vip2") returns vipColorRes and ("none")
 * returns defaultColorRes; the result is a resource id, not a resolved color.
 */
fun getVipColorRes(
    vipLevel: String,
    @ColorRes vipColorRes: Int = R.color.colorSpecialText,
    @ColorRes defaultColorRes: Int = R.color.colorWhite
): Int {
    return if (isVip(vipLevel)) {
        vipColorRes
    } else {
        defaultColorRes
    }
}

/**
 * Opens the profile of the moment's author; a missing userInfo falls back to uid 0L and hideUser
 * false.
 */
private fun goUserInfo(holder: BindingViewHolder, activity: FragmentActivity) {
    activity.jumpUserInfoActivity(
        holder.getModel<Moment>().userInfo?.uid ?: 0L,
        holder.getModel<Moment>().userInfo?.hideUser ?: false
    )
}

/**
 * Same profile jump as goUserInfo but reads the holder's model as a Comment, so it must only be
 * used on comment rows.
 */
fun BindingViewHolder.goUserInfoFromComment(context: FragmentActivity) {
    context.jumpUserInfoActivity(
        getModel<Comment>().userInfo?.uid ?: 0L,
        getModel<Comment>().userInfo?.hideUser ?: false
    )
}

/**
 * @param position 详情页中动态的位置，为 null 时使用列表中的位置
 */
@SuppressLint("SimpleDateFormat")
fun RecyclerView.initDynamicRv(
    position: Int? = null,
    context: AppCompatActivity,
    mViewModel: DynamicVM,
    relationVM: RelationViewModel,
    isFromMe: Boolean = true,
    onlyShowFocus: Boolean = false,
    click: (viewId: Int) -> Unit = {}
) = setup {
    // Stable ids let the adapter keep holders matched to items across updates; it relies on the
    // BRV adapter supplying per-model ids.
    setHasStableIds(true)
    addType<Moment> {
        // Moment layout by type: 1 text and image, 2 image grid, 3 video; any other value falls
        // back to the text and image layout.
        when (type) {
            1 -> R.layout.item_moment_word_image
            2 -> R.layout.item_moment_image_grid
            3 -> R.layout.item_moment_video
            else -> R.layout.item_moment_word_image
        }
    }

    addType<Footer>(R.layout.item_footer)
    addType<DynamicBannerWrapper>(R.layout.item_dynamic_banner_wraper)
    addType<DynamicTopic>(R.layout.item_title_dynamic_topic)
    addType<DynamicTopicWrapper>(R.layout.view_dynamic_topic_summary)

    // Runs once per created holder, so only listeners and view setup that do not depend on the
    // bound item belong here; per-item data is applied in onBind.
    onCreate { viewType ->
        when (viewType) {
            R.layout.item_footer -> {}
            R.layout.item_dynamic_banner_wraper -> {
                // The banner listener is attached once; it records the banner as the entry origin
                // before PageRouter opens the banner's url, so the target screen can read where
                // the user came from.
                findView<DynamicBannerView>(R.id.vbBanner).setOnBannerListener { banner ->
                    setCurrOriginInfo(
                        EnterInfo(EnterOriginType.DYNAMIC_BANNER)
                    )
                    PageRouter.jump(context, (banner as DynamicBanner).url)
                }
            }
            R.layout.item_title_dynamic_topic -> {}
            R.layout.view_dynamic_topic_summary -> {}
            else -> {
                val clMain: View? = findView(R.id.clMain)
                clMain?.let {
                    // Inside the user profile screen the card starts selected, so the selector
                    // shows the gray color instead of white.
                    val isClub = context is UserInfoActivity
                    it.background = selectorSelectedDrawable(
                        ContextCompat.getColor(context, R.color.white_ffffff),
                        ContextCompat.getColor(context, R.color.gray_f2f2f2),
                        radius = 12f.dp2px,
                        strokeWidth = 0
                    )
                    it.isSelected = isClub
                }

                if (viewType == R.layout.item_moment_image_grid) {
                    // The inner grid adapter is created once per holder; onBind later only swaps
                    // its models and click handler. Nested scrolling is off so the grid does not
                    // scroll inside the outer list.
                    findView<RecyclerView>(R.id.rvGrid).run {
                        setup {
                            addType<String>(R.layout.item_grid_simpledraweeview)
                        }
                        isNestedScrollingEnabled = false
                        addItemDecoration(GridItemDecoration(DensityUtil.dp2px(5), 3))
                    }
                } else if (viewType == R.layout.item_moment_video) {
                    // 初始化 视频控件
                    val jzVideo = findView<JzvdStdRv>(R.id.jz_video)
                    // The player is prepared with an empty url and empty cover here, and the real
                    // video url and cover are set in onBind.
                    jzVideo.setUp("", "", Jzvd.SCREEN_NORMAL, JZMediaAliyun::class.java)
                    jzVideo.posterImageView?.let {
                        GlideLoader.loadLiveImage(context, "", it)
                    }
                    jzVideo.indexAtList = modelPosition
                    // List mode is off only inside DynamicDetailActivity, so the player behaves as
                    // a standalone view there and as a list item elsewhere.
                    jzVideo.isAtList = context !is DynamicDetailActivity
                }
            }
        }
    }

    // Full bind per row, dispatched on the layout id; _data is the raw model, cast to the type
    // that layout was registered for.
    onBind {
        when (itemViewType) {
            R.layout.item_footer -> {}
            R.layout.item_dynamic_banner_wraper -> {
                (_data as DynamicBannerWrapper).let { wrap ->
                    findView<DynamicBannerView>(R.id.vbBanner).let {
                        // A null banner list binds as empty, and the banner restarts its 5000 ms
                        // auto-scroll on every bind.
                        it.setImageList(wrap.bannerList ?: emptyList())
                        it.start(5000)
                    }
                }
            }
            R.layout.item_title_dynamic_topic -> {}

            R.layout.view_dynamic_topic_summary -> {
                getBinding<ViewDynamicTopicSummaryBinding>().run {
                    actvMore.clickNoRepeat {
                        DynamicTopicActivity.start(context)
                    }
                    // The horizontal topic strip is set up again on each bind, so the spacing
                    // decoration is added only when none exists yet; otherwise every rebind would
                    // stack another 8dp gap.
                    rvTopicSummary.linear(RecyclerView.HORIZONTAL).setup {
                        if (rvTopicSummary.itemDecorationCount == 0) {
                            rvTopicSummary.addItemDecoration(
                                LinearItemDecoration(
                                    context,
                                    RecyclerView.HORIZONTAL,
                                    8.dp,
                                    getResColor(R.color.transparent)
                                )
                            )
                        }
                        addType<DynamicTopic>(R.layout.item_dynamic_topic_summary)
                        onBind {
                            // Each topic card shows up to four preview images; getOrNull hands
                            // null to the loader for missing entries, so a topic with two images
                            // shows its two pictures plus two default covers.
                            getBinding<ItemDynamicTopicSummaryBinding>().let { binding ->
                                getModel<DynamicTopic>().let { data ->
                                    GlideLoader.loadWithPlaceholder(
                                        context,
                                        data.momentImgList?.getOrNull(0),
                                        binding.rivTopicImg1,
                                        R.mipmap.default_cover
                                    )
                                    GlideLoader.loadWithPlaceholder(
                                        context,
                                        data.momentImgList?.getOrNull(1),
                                        binding.rivTopicImg2,
                                        R.mipmap.default_cover
                                    )
                                    GlideLoader.loadWithPlaceholder(
                                        context,
                                        data.momentImgList?.getOrNull(2),
                                        binding.rivTopicImg3,
                                        R.mipmap.default_cover
                                    )
                                    GlideLoader.loadWithPlaceholder(
                                        context,
                                        data.momentImgList?.getOrNull(3),
                                        binding.rivTopicImg4,
                                        R.mipmap.default_cover
                                    )
                                }
                            }
                        }
                        onClick(R.id.cclTopicContainer) {
                            getModel<DynamicTopic>().let { data ->
                                DynamicTopicDetailActivity.start(context, data.topicId)
                            }
                        }
                    }.models = (_data as DynamicTopicWrapper).topicList ?: emptyList()
                }
            }
            else -> {
                val item = _data as Moment
                if (itemViewType == R.layout.item_moment_image_grid) {
                    // A single picture uses the large ivContent view plus the long-picture badge,
                    // and any other count, including zero, uses the 3-column grid, e.g. 1 url
                    // shows ivContent while 4 urls show the grid.
                    val pics = item.picUrls ?: emptyList()
                    val isPicSingle = pics.size == 1
                    val rvGrid = findView<RecyclerView>(R.id.rvGrid)
                    val ivContent = findView<ImageView>(R.id.ivContent)
                    val clMainLong = findView<ConstraintLayout>(R.id.clMainLong)
                    val tvIsLong = findView<HTextView>(R.id.tv_isLong)
                    ivContent.isVisible = isPicSingle
                    clMainLong.isVisible = isPicSingle
                    rvGrid.isVisible = !isPicSingle

                    if (!isPicSingle) {
                        // The grid click handler is re-registered per bind so it closes over this
                        // row's picture list; adapterPosition is the tapped cell's index in the
                        // inner grid and becomes the preview's starting index.
                        rvGrid.bindingAdapter.onClick(R.id.clMain) {
                            pics.urlPreview(adapterPosition, findView(R.id.clMain), context)
                        }
                        rvGrid.bindingAdapter.models = pics
                    } else {
                        // isPicSingle guarantees exactly one url here, so get(0) is in range; the
                        // call decides whether the long-picture badge appears for that image.
                        context.isLongPicture(tvIsLong, item.picUrls?.get(0) ?: "")
                    }
                } else if (itemViewType == R.layout.item_moment_video) {
                    val jzVideo = findView<JzvdStdRv>(R.id.jz_video)
                    // The same holder can be rebound to another video, so the url is set up again
                    // on every bind.
                    jzVideo.setUp(item.videoUrl, "", Jzvd.SCREEN_NORMAL, JZMediaAliyun::class.java)
                    var isCoverHeightUseful = true
                    // Cover size from the server is used only when both width and height are
                    // present and non-zero, e.g. 720x0 counts as unusable and falls through to
                    // measuring the image.
                    if (item.videoCoverHeight == null || item.videoCoverHeight == 0 ||
                        item.videoCoverWidth == null || item.videoCoverWidth == 0
                    ) {
                        isCoverHeightUseful = false
                    }
                    if (isCoverHeightUseful) {
                        JzvdStdRvUtils.changeViewSize(
                            context,
                            item.videoCoverHeight!!,
                            item.videoCoverWidth!!,
                            jzVideo
                        )
                    } else {
                        // 当后台返回的封面宽高，有异常值时，使用封面图拿到宽高
                        val url = item.videoCover?.ifEmpty { item.videoUrl } ?: item.videoUrl
                        url?.let {
                            JzvdStdRvUtils.changeViewSize(context, it, jzVideo)
                        }
                    }

                    jzVideo.posterImageView?.let {
                        GlideLoader.loadLiveImage(
                            context,
                            item.videoCover?.ifEmpty { item.videoUrl } ?: item.videoUrl,
                            it
                        )
                    }

                    // The duration badge formats seconds as minutes and seconds through a Date
                    // built from milliseconds, e.g. 75 seconds becomes 75000 ms and shows "01:15";
                    // a value of 0 hides the badge.
                    if (item.videoSeconds != 0) {
                        jzVideo.currentTimeTextView.visibility = View.VISIBLE
                        val time = (Date(item.videoSeconds.toLong() * 1000))
                        val format = SimpleDateFormat("mm:ss").apply {
                            timeZone = TimeZone.getTimeZone("UTC")
                        }.format(time)
                        jzVideo.currentTimeTextView.text = format
                    } else {
                        jzVideo.currentTimeTextView.visibility = View.GONE
                    }

                    // Aspect-fill crops the video to fill the resized player instead of
                    // letterboxing.
                    jzVideo.mScaleMode = IPlayer.ScaleMode.SCALE_ASPECT_FILL
                    jzVideo.indexAtList = modelPosition
                    jzVideo.isAtList = context !is DynamicDetailActivity

                    // 点击视频进入视频页
                    jzVideo.clickHighestPriority = {
                        item.previewMomentVideo(
                            context,
                            uuid = if (context is UserInfoActivity) {
                                item.userInfo?.uid ?: 0L
                            } else {
                                0L
                            },
                            position = position ?: modelPosition,
                            onlyShowFocus = onlyShowFocus
                        )
                    }

                    // The player's own UI-tap callback opens the same preview with the same
                    // arguments, so both tap paths reach one destination.
                    jzVideo.clickUi = object : JzvdStdRv.ClickUi {
                        override fun onClickStart() {}
                        override fun onClickUiToggle(duration: Long) {
                            item.previewMomentVideo(
                                context,
                                uuid = if (context is UserInfoActivity) {
                                    item.userInfo?.uid ?: 0L
                                } else {
                                    0L
                                },
                                position = position ?: modelPosition,
                                onlyShowFocus = onlyShowFocus
                            )
                        }
                    }

                    LogUtil.logInfoWithTag("Jzvd", "onBind: mute = ${JzvdStdRv.isMute}")
                    // On a full bind the mute state comes from the player class's shared flag,
                    // while onPayload applies the moment's own videoMute value.
                    jzVideo.changeMuteState(JzvdStdRv.isMute)
                }

                val tvName = findView<NobleColorTextView>(R.id.tvName)

                // A missing vip level is passed as "none", which isVip rejects, so the name falls
                // back to white.
                tvName.setVipColor(item.userInfo?.vipLevel ?: "none", defaultColorRes = R.color.colorWhite)
                tvName.setGradientColorsByKey(item.userInfo?.nameEffectKey)
                tvName.startRainbowAnimation()

                // The comment counter is recolored and given the focus-add icon on every bind,
                // overriding whatever the layout declares.
                findView<TextView>(R.id.tv_commentCount).setTextColor(getResColor(R.color.dynamic_focus))
                findView<TextView>(R.id.tv_commentCount).setCompoundDrawable(R.mipmap.ic_focus_add)

                findView<ExpandableTextView>(R.id.tvContent).let {
                    // Empty content hides the text view; smiley codes are turned into image spans
                    // before display, and tapping the text opens the same screen as tapping the
                    // card.
                    it.isVisible = item.content.isNotEmpty()
                    it.setText(FaceUtil(context).addSmileySpans(item.content))
                    it.onChildClick = {
                        clickToAllDetail(this, item, context, onlyShowFocus)
                    }
                }

                findView<ImageView>(R.id.ivRoomStatus).run imageview@{
                    // The live badge shows only while the author is in a room, and the animation
                    // is loaded only in that case.
                    isVisible = item.inRoom
                    if (item.inRoom) {
                        GlideLoader.loadResourceWebpCenterCropById(
                            context.applicationContext,
                            this@imageview,
                            R.mipmap.anim_live
                        )
                    }
                }

                findView<View>(R.id.ivHeadFrame).let {
                    // The head frame is shown only when a headwear url exists and the author is
                    // not live, so the live badge and the frame never appear together.
                    it.isVisible =
                        item.userInfo?.headwearUrl?.isNotEmpty() == true && !item.inRoom
                }

                findView<SimpleDraweeView>(R.id.ivVipLabel).let {
                    // The vip icon view is visible only with a non-empty icon url; the load call
                    // still runs with a null url when it is hidden.
                    it.isVisible = item.userInfo?.vipLabel?.iconUrl?.isNotEmpty() == true
                    GlideLoader.loadCenterCropResized(
                        context.applicationContext,
                        item.userInfo?.vipLabel?.iconUrl,
                        12.dp,
                        it
                    )
                }

                findView<View>(R.id.tvFocus).changeFocus(item, isFromMe)

                val likeIvView = findView<ImageView>(R.id.ivLike)
                val likeAnimView = findView<PAGView>(R.id.svgaLike)
                val likeTvView = findView<TextView>(R.id.tv_likeCount)
                // isLike receives the adapter and row position along with like and likeActive, so
                // it can choose between a static state and the like animation.
                Triple(likeIvView, likeAnimView, likeTvView).isLike(
                    item.like,
                    item.likeActive,
                    this@setup,
                    modelPosition
                )

                // 这个是时间
                findView<TextView>(R.id.tvTime).let {
                    it.text = FormatUtil.formatTime(item.createTime)
                    it.setTextColor(getResColor(R.color.dynamic_focus))
                }

                // A remote switch value of 1 hides the like icon and count with INVISIBLE, which
                // keeps their space in the layout; any other value shows them.
                if (SwitchConfig.get().dynamicLikeHide == 1) {
                    findView<ImageView>(R.id.ivLike).visibility = View.INVISIBLE
                    findView<TextView>(R.id.tv_likeCount).visibility = View.INVISIBLE
                } else {
                    findView<ImageView>(R.id.ivLike).visibility = View.VISIBLE
                    findView<TextView>(R.id.tv_likeCount).visibility = View.VISIBLE
                }

                // The more-actions button is hidden on the detail screen.
                findView<View>(R.id.ivOperate).isVisible = context !is DynamicDetailActivity

                // 主播等级与 vip 标签
                val rvLabel: RecyclerView? = findView(R.id.rvLabel)
                val hasVipLabel = item.userInfo?.vipLabel != null
                // Anchor level counts only with a non-empty icon; anchor level is added first, so
                // when both exist the row reads anchor level then vip label.
                val hasAnchorLevel = item.userInfo != null && item.userInfo?.anchorLevelInfo != null &&
                        !item.userInfo?.anchorLevelInfo?.levelIcon.isNullOrEmpty()
                val labels = ArrayList<LabelInfo>()
                if (hasAnchorLevel) {
                    labels.add(LabelInfo(item.userInfo?.anchorLevelInfo?.levelIcon, 32, 60))
                }
                if (hasVipLabel) {
                    item.userInfo?.vipLabel?.let { labels.add(it) }
                }
                // Both views may be absent from a layout, hence the safe calls; the label row
                // hides when neither label applies.
                rvLabel?.bindingAdapter?.models = labels
                rvLabel?.isVisible = hasVipLabel || hasAnchorLevel

                val tagTopic: TopicTagView? = findView(R.id.tag_topic)
                tagTopic?.bindMoment(item)
            }
        }
    }

    // Partial refresh: m is the payload sent with a change notification. Anything that is not a
    // Moment is ignored, and a Moment payload updates only like state, counters, follow button,
    // time, like visibility, the more icon and mute, without rebinding the media.
    onPayload { m ->
        when (itemViewType) {
            R.layout.item_footer,
            R.layout.item_dynamic_banner_wraper,
            R.layout.item_title_dynamic_topic,
            R.layout.view_dynamic_topic_summary -> {}
            else -> {
                if (m !is Moment) return@onPayload
                Triple(
                    findView<ImageView>(R.id.ivLike),
                    findView<PAGView>(R.id.svgaLike),
                    findView<TextView>(R.id.tv_likeCount)
                ).isLike(m.like, m.likeActive, this@setup, modelPosition)
                findView<TextView>(R.id.tv_likeCount).text = m.likeCount.toString()
                findView<TextView>(R.id.tv_commentCount).text = m.replyCount.toString()
                findView<TextView>(R.id.tv_shareCount).text = m.shareCount.toString()
                findView<View>(R.id.tvFocus).changeFocus(m, isFromMe)
                findView<TextView>(R.id.tvTime).let {
                    it.text = FormatUtil.formatTime(m.createTime)
                    it.setTextColor(getResColor(R.color.dynamic_focus))
                }
                if (SwitchConfig.get().dynamicLikeHide == 1) {
                    findView<ImageView>(R.id.ivLike).visibility = View.INVISIBLE
                    findView<TextView>(R.id.tv_likeCount).visibility = View.INVISIBLE
                } else {
                    findView<ImageView>(R.id.ivLike).visibility = View.VISIBLE
                    findView<TextView>(R.id.tv_likeCount).visibility = View.VISIBLE
                }
                findView<ImageView>(R.id.ivOperate).setImageResource(R.mipmap.btn_more)
                LogUtil.logInfoWithTag("Jzvd", "onPayload: mute = ${m.videoMute}")
                // Only the video layout has jz_video, so other rows find null and skip the mute
                // update.
                val jzVideo: JzvdStdRv? = findView(R.id.jz_video)
                jzVideo?.changeMuteState(m.videoMute)
            }
        }
    }

    // Opens the full view with the keyboard raised for commenting; on the detail screen the tap
    // does nothing.
    onClick(R.id.tv_commentCount) {
        if (context !is DynamicDetailActivity) {
            clickToAllDetail(this, getModel(), context, onlyShowFocus, true)
        }
    }

    onClick(R.id.tvFocus) {
        // The position parameter is accepted by follow but not read there; the follow toggles the
        // author of this row.
        follow(position, context, relationVM)
    }

    // A live author sends the tap into their room with the square as origin; otherwise it opens
    // the author's profile, and a live author with no userInfo does nothing.
    onClick(R.id.clRoom) {
        val model = getModel<Moment>()
        if (model.inRoom) {
            model.userInfo?.let { userInfo ->
                context.followEntryRoom(
                    userInfo.uid,
                    EnterOriginType.DYNCMIC_SQUARE
                )
            }
        } else {
            goUserInfo(this, context)
        }
    }

    onClick(R.id.vNoble) {
        goUserInfo(this, context)
    }

    onClick(R.id.ivLike) {
        // The icon and the count share one handler, so tapping either toggles the like.
        like(position, mViewModel)
    }

    onClick(R.id.tv_likeCount) {
        like(position, mViewModel)
    }

    onClick(R.id.ivOperate) {
        showOperateDialog(getModel(), context, mViewModel)
    }

    onClick(R.id.clMain) {
        // On the detail screen with a valid position the host handles the tap through
        // click(R.id.clMain); everywhere else it opens the full view.
        if (position != null && position >= 0 && context is DynamicDetailActivity) {
            click(R.id.clMain)
        } else {
            clickToAllDetail(this, getModel(), context, onlyShowFocus)
        }
    }

    onClick(R.id.ivComment) {
        // Same delegation rule as clMain; outside the detail screen it opens the detail page
        // without asking for the keyboard.
        if (position != null && position >= 0 && context is DynamicDetailActivity) {
            click(R.id.ivComment)
        } else {
            val moment = getModel<Moment>()
            context.goDynamicDetail(
                "moment" to moment,
                "momentId" to moment.momentId,
                "position" to modelPosition,
                "onlyShowFocus" to onlyShowFocus
            )
        }
    }

    onClick(R.id.tvName) {
        val m = getModel<Moment>()
        context.jumpUserInfoActivity(
            m.userInfo?.uid ?: 0L,
            m.userInfo?.hideUser ?: false
        )
    }

    onClick(R.id.ivContent) {
        val pics = getModel<Moment>().picUrls
        // Tapping the single large image previews the picture list from index 0; a null list does
        // nothing.
        pics?.let {
            pics.urlPreview(0, findView(R.id.ivContent), context)
        }
    }

    onClick(R.id.tv_shareCount) {
        val moment = getModel<Moment>()
        val holder = this
        // The share count is raised only after the share dialog reports success and the server
        // call succeeds. A copy of the moment is posted so other lists update from a snapshot
        // rather than this row's instance.
        context.showVideoShareDialog(moment, object : ShareDynamicCallback {
            override fun onShareSuccess() {
                mViewModel.shareMoment(moment.momentId) {
                    moment.shareCount += 1
                    EventBus.getDefault().post(
                        DynamicEvent(position ?: holder.modelPosition, moment.copy())
                    )
                }
            }
        })
    }
}

/**
 * 初始化回复区域
 * @param isRightLayout 若 true，评论使用右侧布局，且不显示底部 Footer
 */
fun RecyclerView.initReplyRv(
    context: AppCompatActivity,
    mViewModel: DynamicVM,
    moment: Moment? = null,
    faceUtil: FaceUtil,
    delCommentRefresh: () -> Unit = {},
    clickToReply: (item: Comment, pos: Int) -> Unit,
    isRightLayout: Boolean = false,
    replyCommentId: Long = 0L,
    isZombie: Boolean = false,
    showMore: Boolean = false
) = this.linear().apply {
    // The vertical gap is added only for the plain left layout and only once, so calling this
    // again on the same RecyclerView does not stack gaps.
    if (!isRightLayout && !isZombie && itemDecorationCount == 0) {
        addItemDecoration(
            LinearItemDecoration(
                context,
                RecyclerView.VERTICAL,
                12.dp,
                getResColor(R.color.transparent)
            )
        )
    }
}.setup {
    // isRightLayout is checked before isZombie, so isRightLayout = true together with
    // isZombie = true still yields the right layout.
    val commentRes = when {
        isRightLayout -> {
            R.layout.item_moment_reply_right
        }
        isZombie -> {
            R.layout.item_moment_reply_left_zombie
        }
        else -> {
            R.layout.item_moment_reply_left
        }
    }
    addType<Comment>(commentRes)
    // Without the Footer type the footer model added at the end could not be bound, so it is
    // registered whenever the left layouts are used.
    if (!isRightLayout) {
        addType<Footer>(R.layout.item_footer)
    }

    // MomentTopic is the header row describing the moment itself, bound with its own name, time,
    // content and vip icon.
    addType<MomentTopic>(R.layout.view_moment_topic_detail)

    onBind {
        if (itemViewType == R.layout.view_moment_topic_detail) {
            val topic = getModel<MomentTopic>()
            findView<NobleColorTextView>(R.id.tvName).let { tvName ->
                tvName.setVipColor(topic.userInfo?.vipLevel ?: "none", defaultColorRes = R.color.dynamic_focus)
                tvName.setGradientColorsByKey(topic.userInfo?.nameEffectKey)
                tvName.startRainbowAnimation()
            }
            findView<TextView>(R.id.tvTime).text = FormatUtil.formatTime(topic.createTime)
            findView<TextView>(R.id.tvContent).text = topic.content
            if (moment != null) {
                // The author tag is only touched when a moment is supplied; otherwise it keeps its
                // layout default.
                findView<View>(R.id.tagAuthor).isVisible = topic.isPostUser(moment)
            }
            val tagTopic: TopicTagView? = findView(R.id.tag_topic)
            tagTopic?.bindMoment(moment)

            val vivLabel = findView<SimpleDraweeView>(R.id.ivVipLabel)
            vivLabel.isVisible =
                topic.userInfo != null && topic.userInfo?.vipLabel != null
                        && topic.userInfo?.vipLabel?.iconUrl?.isNotEmpty() == true
            GlideLoader.loadCenterCropResized(
                context.applicationContext,
                topic.userInfo?.vipLabel?.iconUrl,
                12.dp,
                vivLabel
            )
        } else if (itemViewType != R.layout.item_footer) {
            // Every non-footer, non-header row is treated as a Comment.
            val item = getModel<Comment>()
            if (!isRightLayout) {
                // Only left layouts show nested sub-comments, and only with a moment, which the
                // sub view needs along with the comment id, first-floor count and sub-comment
                // data.
                findView<DynamicCommentSubView>(R.id.cSubView).let { subView ->
                    if (moment != null) {
                        subView.update(
                            moment, item.getItemId(),
                            item.firstFloorReplyCount, item.subCommentResp
                        )
                    }
                }
            }
            findView<TextView>(R.id.tvContent).let { reply ->
                reply.buildSpannableString {
                    // The reply prefix is added only when replyCommentId is set and this comment
                    // targets a different comment, e.g. replyCommentId 10 with targetCommentId 12
                    // shows the prefix while targetCommentId 10 shows none.
                    if (replyCommentId != 0L && item.targetCommentId != replyCommentId) {
                        addText("回复 ") {
                            setColor(colorRes = R.color.colorWhite)
                        }
                        // 被回复的人昵称
                        val replyNickName = item.replyUserInfo?.name ?: "未知用户"
                        val currNickName = "${replyNickName}: "
                        addText(currNickName) {
                            val vipColorRes = getVipColorRes(
                                item.replyUserInfo?.vipLevel ?: "none",
                                defaultColorRes = R.color.dynamic_focus
                            )
                            setColor(colorRes = vipColorRes)

                            // The nickname span is clickable and opens the replied-to user's
                            // profile, with uid 0L and hideUser false when the user is missing.
                            onClick {
                                context.jumpUserInfoActivity(
                                    item.replyUserInfo?.uid ?: 0L,
                                    item.replyUserInfo?.hideUser ?: false
                                )
                            }
                        }
                    }
                    addText(faceUtil.addSmileySpans(item.content)) {
                        setColor(colorRes = R.color.colorWhite)
                    }
                }

                reply.setOnClickListener {
                    // Model and position are read at tap time from the holder, not captured at
                    // bind, so a recycled row reports its current comment.
                    clickToReply(getModel(), modelPosition)
                }

                reply.setOnLongClickListener {
                    longClick(context, moment, mViewModel, delCommentRefresh)
                    // Returning true consumes the long press so no click follows it.
                    true
                }
            }

            findView<NobleColorTextView>(R.id.tvName).let { tvName ->
                tvName.setVipColor(item.userInfo?.vipLevel ?: "none", defaultColorRes = R.color.dynamic_focus)
                tvName.setGradientColorsByKey(item.userInfo?.nameEffectKey)
                tvName.startRainbowAnimation()
            }

            findView<TextView>(R.id.tvTime).text = FormatUtil.formatTime(item.createTime)

            findView<View>(R.id.ivHeadFrame).let {
                it.isVisible = item.userInfo?.headwearUrl?.isNotEmpty() == true
            }

            // The right layout uses separate like view ids, so isRightLayout selects which set of
            // views receives like state and count.
            if (isRightLayout) {
                val likeIvView = findView<ImageView>(R.id.ivLikeRight)
                val likeAnimView = findView<PAGView>(R.id.svgaLikeRight)
                val likeTvView = findView<TextView>(R.id.tv_likeCountRight)
                Triple(likeIvView, likeAnimView, likeTvView).isCommentLike(
                    item.like,
                    item.likeActive,
                    this@setup,
                    modelPosition
                )
                findView<TextView>(R.id.tv_likeCountRight).text = "${item.likeCount}"
            } else {
                val likeIvView = findView<ImageView>(R.id.ivLike)
                val likeAnimView = findView<PAGView>(R.id.svgaLike)
                val likeTvView = findView<TextView>(R.id.tv_likeCount)
                Triple(likeIvView, likeAnimView, likeTvView).isCommentLike(
                    item.like,
                    item.likeActive,
                    this@setup,
                    modelPosition
                )
                findView<TextView>(R.id.tv_likeCount).text = "${item.likeCount}"
            }

            if (moment != null) {
                // The author tag shows when this comment was posted by the moment's author.
                findView<View>(R.id.tagAuthor).isVisible = item.isPostUser(moment)
            }

            // The assist tag shows when the moment author has liked this comment, as set by
            // likeComment.
            findView<View>(R.id.tagAssist).isVisible = item.masterLike

            // Same remote switch as the feed: 1 hides the like views as INVISIBLE for whichever
            // layout isRightLayout selected.
            if (SwitchConfig.get().dynamicLikeHide == 1) {
                val likeIv = if (isRightLayout) R.id.ivLikeRight else R.id.ivLike
                val likeTv = if (isRightLayout) R.id.tv_likeCountRight else R.id.tv_likeCount
                findView<ImageView>(likeIv).visibility = View.INVISIBLE
                findView<TextView>(likeTv).visibility = View.INVISIBLE
            } else {
                val likeIv = if (isRightLayout) R.id.ivLikeRight else R.id.ivLike
                val likeTv = if (isRightLayout) R.id.tv_likeCountRight else R.id.tv_likeCount
                findView<ImageView>(likeIv).visibility = View.VISIBLE
                findView<TextView>(likeTv).visibility = View.VISIBLE
            }

            val vivLabel = findView<SimpleDraweeView>(R.id.ivVipLabel)
            vivLabel.isVisible =
                item.userInfo != null && item.userInfo?.vipLabel != null
                        && item.userInfo?.vipLabel?.iconUrl?.isNotEmpty() == true
            GlideLoader.loadCenterCropResized(
                context.applicationContext,
                item.userInfo?.vipLabel?.iconUrl,
                12.dp,
                vivLabel
            )
        }
    }

    // 局部刷新，m 为刷新后的评论
    onPayload { m ->
        val item = m as Comment
        if (isRightLayout) {
            Triple(
                findView<ImageView>(R.id.ivLikeRight),
                findView<PAGView>(R.id.svgaLikeRight),
                findView<TextView>(R.id.tv_likeCountRight)
            ).isCommentLike(
                item.like,
                item.likeActive,
                this@setup,
                modelPosition
            )
            findView<TextView>(R.id.tv_likeCountRight).text = "${item.likeCount}"
        } else {
            Triple(
                findView<ImageView>(R.id.ivLike),
                findView<PAGView>(R.id.svgaLike),
                findView<TextView>(R.id.tv_likeCount)
            ).isCommentLike(
                item.like,
                item.likeActive,
                this@setup,
                modelPosition
            )
            findView<TextView>(R.id.tv_likeCount).apply {
                text = "${item.likeCount}"
            }
        }
        findView<TextView>(R.id.tvTime).let { time ->
            time.text = FormatUtil.formatTime(item.createTime)
        }

        if (SwitchConfig.get().dynamicLikeHide == 1) {
            val likeIv = if (isRightLayout) R.id.ivLikeRight else R.id.ivLike
            val likeTv = if (isRightLayout) R.id.tv_likeCountRight else R.id.tv_likeCount
            findView<ImageView>(likeIv).visibility = View.INVISIBLE
            findView<TextView>(likeTv).visibility = View.INVISIBLE
        } else {
            val likeIv = if (isRightLayout) R.id.ivLikeRight else R.id.ivLike
            val likeTv = if (isRightLayout) R.id.tv_likeCountRight else R.id.tv_likeCount
            findView<ImageView>(likeIv).visibility = View.VISIBLE
            findView<TextView>(likeTv).visibility = View.VISIBLE
        }

        findView<View>(R.id.tagAssist).isVisible = item.masterLike

        if (moment != null) {
            findView<View>(R.id.tagAuthor).isVisible = item.isPostUser(moment)
        }
    }

    // Tapping the reply area hands the current comment and its position to the caller to start a
    // reply.
    onClick(R.id.llReply) {
        clickToReply(getModel(), modelPosition)
    }

    // Like handlers are registered only on the id set that exists in the chosen layout; without a
    // moment a tap does nothing.
    if (isRightLayout) {
        onClick(R.id.ivLikeRight) {
            if (moment != null) {
                likeComment(mViewModel, moment)
            }
        }
        onClick(R.id.tv_likeCountRight) {
            if (moment != null) {
                likeComment(mViewModel, moment)
            }
        }
    } else {
        onClick(R.id.ivLike) {
            if (moment != null) {
                likeComment(mViewModel, moment)
            }
        }
        onClick(R.id.tv_likeCount) {
            if (moment != null) {
                likeComment(mViewModel, moment)
            }
        }
    }

    // The long press on the whole reply area opens the same action sheet as a long press on the
    // text.
    onLongClick(R.id.llReply) {
        longClick(context, moment, mViewModel, delCommentRefresh)
    }

    onClick(R.id.clRoom) {
        goUserInfoFromComment(context)
    }

    onClick(R.id.tvName) {
        goUserInfoFromComment(context)
    }
}.apply {
    // The footer model is appended only for the plain left layout, matching where the spacing
    // decoration was added.
    if (!isRightLayout && !isZombie) {
        addFooter(Footer())
    }
}

/**
 * Resolves the color resource chosen by getVipColorRes against this view's context and applies it
 * as the text color.
 */
fun TextView.setVipColor(
    vipLevel: String,
    @ColorRes vipColorRes: Int = R.color.colorSpecialText,
    @ColorRes defaultColorRes: Int = R.color.colorWhite
) {
    ContextCompat.getColor(context, getVipColorRes(vipLevel, vipColorRes, defaultColorRes)).apply {
        setTextColor(this)
    }
}

/**
 * Toggles the like on the server for the bound moment. Local fields change only in the success
 * callback, e.g. like false with likeCount 5 becomes like true with 6, and likeActive marks it as
 * user-initiated. A copy is then posted at the given position or modelPosition for other screens.
 */
fun BindingViewHolder.like(position: Int? = null, mViewModel: DynamicVM) {
    // The analytics push uses the MainActivity instance from the application's activity lookup
    // rather than the current screen.
    val activity = FloatingApplication.getInstance().getActivity(MainActivity::class.java)
    MobAgent.pushDiaryLiked(activity)

    val item = getModel<Moment>()
    mViewModel.likeMoment(!item.like, item.momentId) {
        item.let { info ->
            info.like = !info.like
            info.likeCount += if (info.like) 1 else -1
            info.likeActive = true // 点击了点赞
        }

        val event = DynamicEvent(position ?: modelPosition, item.copy())
        EventBus.getDefault().post(event)
    }
}

/**
 * 点赞评论
 */
fun BindingViewHolder.likeComment(
    mViewModel: DynamicVM,
    moment: Moment
) {
    // Same success-then-mutate flow as like, applied to the bound comment, e.g. an unliked comment
    // with 2 likes becomes liked with 3.
    val item = getModel<Comment>()
    mViewModel.likeComment(
        !item.like,
        item.commentId
    ) {
        item.let { info ->
            info.like = !info.like
            info.likeCount += if (info.like) 1 else -1
            info.likeActive = true // 是点击了点赞
            val masterUid = moment.userInfo?.uid

            // masterLike follows the new like state only when the current user is the moment's
            // author, so the assist tag reflects the author's own like.
            if (masterUid != null) {
                if (UserManager.getInstance().myUid == masterUid) {
                    item.masterLike = item.like
                }
            }
        }
        // Passing the comment as payload routes this refresh to onPayload instead of a full
        // rebind.
        adapter.notifyItemChanged(layoutPosition, item)
    }
}

/**
 * 长按评论
 */
fun BindingViewHolder.longClick(
    context: AppCompatActivity,
    moment: Moment?,
    mViewModel: DynamicVM,
    delCommentRefresh: () -> Unit = {}
) {
    // The comment counts as the user's own when the user wrote it or when the user wrote the
    // moment, so authors can delete any comment on their moments; everyone else only gets the
    // report entry.
    val item = getModel<Comment>()
    val tid = item.userInfo?.uid ?: 0L
    val isMine = (UserManager.getInstance().myUid == tid) || (moment?.userInfo != null && moment.userInfo!!.uid == UserManager.getInstance().myUid)
    context.showDynamicOperateDialog(
        isMine,
        goReport = {
            context.goReport(
                "tid" to tid,
                "type" to ReportType.comment,
                "contentId" to item.commentId
            )
        },
        goDelete = {
            context.showCommDialog(
                message = "是否确定删除该内容？",
                positiveButtonText = "确认删除",
                positiveAction = {
                    mViewModel.delComment(item.commentId) { isSuc ->
                        if (isSuc) {
                            // After a server-confirmed delete the caller's refresh runs first,
                            // then an event carries the moment id, which is 0L when no moment was
                            // given.
                            toast("已删除该内容")
                            delCommentRefresh.invoke()
                            EventBus.getDefault().post(
                                DynamicCommentDeleteEvent(moment?.momentId ?: 0L)
                            )
                        }
                    }
                }
            )
        }
    )
}

/**
 * Sends the opposite of the model's current focusOn for the author, with uid 0L when userInfo is
 * missing, and observes the result with the given lifecycle owner.
 */
fun BindingViewHolder.follow(
    position: Int? = null,
    lifecycleOwner: LifecycleOwner,
    relationVM: RelationViewModel
) {
    val item = getModel<Moment>()
    val isFocus = !item.focusOn
    val uid = item.userInfo?.uid ?: 0L
    relationVM.follow(isFocus, uid).observe(lifecycleOwner) {
        // On success the model's focusOn takes the requested state and the toast appears only
        // after a follow; failures show the server's message.
        if (it.succeed()) {
            item.focusOn = isFocus
            if (item.focusOn) toast("已关注成功")
        } else {
            toast(it.msg)
        }
    }
}

/**
 * 显示操作
 */
fun AppCompatActivity.showDynamicOperateDialog(
    isMine: Boolean, goReport: () -> Unit = {}, goDelete: () -> Unit = {}
) {
    // The action list always holds exactly one entry: the delete label for the owner, the report
    // label for others.
    val list = mutableListOf<String>().also {
        if (isMine) {
            it.add(0, "删除")
        } else {
            it.add(0, "举报")
        }
    }

    // The dialog closes before the action runs; the tapped text is matched against the two labels,
    // so a label change here must match in both places.
    showNormalListDialog("操作", list, true, R.layout.adapter_show_operate_text) { _, text ->
        dismiss()
        when (text) {
            "举报" -> goReport()
            "删除" -> goDelete()
        }
    }
}

/**
 * 显示引导对话框
 */
fun Context.showGuideDynamicDialog(listener: DialogInterface.OnDismissListener?) {
    // The dismiss listener is attached before show, so it fires whenever the guide dialog is
    // dismissed.
    GuideDynamicDialog(this).apply {
        setOnDismissListener(listener)
    }.show()
}

fun showOperateDialog(
    moment: Moment?,
    mActivity: AppCompatActivity,
    mViewModel: DynamicVM
) {
    // A null moment shows nothing; ownership is decided only by the moment's author uid.
    moment?.let {
        val tid = it.userInfo?.uid ?: 0L
        val isMine = UserManager.getInstance().myUid == tid
        mActivity.showDynamicOperateDialog(isMine,
            goReport = {
                mActivity.goReport(
                    "tid" to tid,
                    "type" to ReportType.moment,
                    "contentId" to moment.momentId
                )
            }, goDelete = {
                mActivity.showCommDialog(
                    message = "是否确定删除该内容？",
                    positiveButtonText = "确认删除",
                    positiveAction = {
                        mViewModel.delMoment(it.momentId) { isSuc: Boolean ->
                            if (isSuc) {
                                toast("已删除该内容")
                                // After a confirmed delete the detail screen closes itself, since
                                // its moment is gone, and a refresh event is posted for the lists.
                                if (mActivity is DynamicDetailActivity) {
                                    mActivity.finish()
                                }
                                EventBus.getDefault().post(DynamicRefreshEvent())
                            }
                        }
                    }
                )
            })
    }
}

/**
 * The follow button shows only in contexts with isFromMe, only for someone other than the current
 * user, and only while not yet followed; a missing uid counts as 0L.
 */
fun View.changeFocus(m: Moment, isFromMe: Boolean) {
    isVisible = // 关注
        (isFromMe && (m.userInfo?.uid
            ?: 0L) != UserManager.getInstance().myUid && !m.focusOn)
}

/**
 * Same author and context checks as changeFocus, but true only when the author is already
 * followed; a null moment gives false.
 */
fun isFocus(moment: Moment?, isFromMe: Boolean): Boolean {
    return moment != null && isFromMe &&
            (moment.userInfo?.uid ?: 0L) != UserManager.getInstance().myUid && moment.focusOn
}
