/*
 * Shows a chat profile card for another user. req asks the activity-scoped RelationViewModel for
 * card data. On success it stores the data in cardInfo, fills the avatar, VIP icon, gender and
 * age, constellation, location, relation badges and the latest moment (text, up to four pictures,
 * video), then reports to OnLoadResultListener. Clicking the avatar or the moment area opens
 * UserInfoActivity. The hosting context must be an AppCompatActivity, because mContext casts it.
 */
package os.imlive.main.ui.msg.widget

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.drake.brv.utils.setup

import kotlin.jvm.JvmOverloads

import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import me.hgj.jetpackmvvm.util.putExtras

import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.view.RoundImageView
import os.imlive.framework.view.shape.widget.HConstraintLayout
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.R
import os.imlive.main.data.model.CardRelation
import os.imlive.main.data.model.ChatCardInfo
import os.imlive.main.kt.dp
import os.imlive.main.kt.notNull
import os.imlive.main.kt.previewMomentVideo
import os.imlive.main.kt.urlPreview
import os.imlive.main.mvvm.app.ext.isNotNull
import os.imlive.main.ui.dynamic.entity.Moment
import os.imlive.main.ui.dynamic.widget.UserGenderView
import os.imlive.main.ui.me.info.activity.UserInfoActivity
import os.imlive.main.util.DensityUtil
import os.imlive.main.vm.RelationViewModel

class ChatCardInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The cast runs on first access, so a host that is not an AppCompatActivity fails only when
     * req or a click first touches mContext.
     */
    private val mContext by lazy { context as AppCompatActivity }
    /**
     * These lazy lookups resolve only after the inflate in init has attached the layout, and each
     * one is then cached.
     */
    private val ivHead1 by lazy { findViewById<ImageView>(R.id.ivHead1) }  // 用户头像
    private val vipLabelIv by lazy { findViewById<AppCompatImageView>(R.id.vipLabelIv) }  // 用户标签
    private val genderView by lazy { findViewById<UserGenderView>(R.id.genderView) }  // 用户性别相关View
    private val tvConstellation by lazy { findViewById<HTextView>(R.id.tvConstellation) }  // 用户星座
    private val groupLocation by lazy { findViewById<Group>(R.id.groupLocation) }  // 用户地址拼图
    private val tvCity by lazy { findViewById<TextView>(R.id.tvCity) }  // 用户地址
    private val rvRelation by lazy { findViewById<RecyclerView>(R.id.rvRelation) }

    private val tvDynamicText by lazy { findViewById<TextView>(R.id.tvDynamicText) }  // 动态文本
    private val rvDynamicImage by lazy { findViewById<RecyclerView>(R.id.rvDynamicImage) }  // 照片动态列表
    private val clDynamic by lazy { findViewById<HConstraintLayout>(R.id.clDynamic) }
    private val ivDynamicVideo by lazy { findViewById<ImageView>(R.id.ivDynamicVideo) }  // 用户视频
    private val ivDynamicVideoPlay by lazy { findViewById<ImageView>(R.id.ivDynamicVideoPlay) }  // 用户视频播放按钮
    private val clMedia by lazy { findViewById<ConstraintLayout>(R.id.clMedia) }  // 媒体视图容器

    /**
     * Scoped to the activity, so every card in the same activity shares one RelationViewModel.
     */
    private val vm: RelationViewModel by lazy {
        ViewModelProvider(mContext).get(
            RelationViewModel::class.java
        )
    }
    /**
     * Assigned only after a successful load, so avatar clicks before that do nothing.
     */
    var cardInfo: ChatCardInfo? = null
    private var onLoadResultLoader: OnLoadResultListener? = null

    init {
        // Inflation must come before initClick, because initClick's first access to ivHead1 runs
        // findViewById.
        inflate(context, R.layout.widget_chat_card_info, this)
        initClick()
    }

    fun setOnLoadResultListener(onLoadResultLoader: OnLoadResultListener?) {
        this.onLoadResultLoader = onLoadResultLoader
    }

    /**
     * "index" is 1 when opened from the moment area and 0 from the avatar; uid falls back to 0L
     * when the user base is missing.
     */
    private fun clickToUserDynamic(info: ChatCardInfo, isDynamic: Boolean = true) {
        mContext.startActivity(
            Intent(
                mContext, UserInfoActivity::class.java
            ).putExtras(
                "uid" to (info.fullUser?.userBase?.uid ?: 0L),
                "index" to (if (isDynamic) 1 else 0)
            )
        )
    }

    private fun initClick() {
        ivHead1?.run {
            clickNoRepeat {
                cardInfo?.let { clickToUserDynamic(it, false) }
            }
        }
    }

    /**
     * 动态 - 图片列表
     */
    private fun initDynamicImageRecyclerView(moment: Moment) {
        rvDynamicImage?.run {
            visibility = View.VISIBLE
            // models takes at most the first four URLs (six URLs show four, two show two); null
            // picUrls gives null models.
            setup {
                addType<String>(R.layout.widget_small_media_item)
                onBind {
                    // Thumbnails are fixed at 55dp square, inside a wrap-content cell with a 5dp
                    // end margin.
                    findView<RoundImageView>(R.id.rivSmallPic).layoutParams =
                        ConstraintLayout.LayoutParams(55.dp(), 55.dp())
                    findView<ConstraintLayout>(R.id.clSmallPic).run {
                        layoutParams = ConstraintLayout.LayoutParams(-2, -2).apply { marginEnd = 5.dp() }
                        clickNoRepeat {
                            // Only the first four URLs are bound, so modelPosition is also a valid
                            // index into the full picUrls list that the preview receives.
                            moment.picUrls?.let { it.urlPreview(modelPosition, findView(R.id.clSmallPic), mContext) }
                        }
                    }
                }
            }.models = moment.picUrls?.let { it.take(4.coerceAtMost(it.size)) }
        }
    }

    /**
     * 关系列表
     */
    private fun initRelationRecycleView(list: List<CardRelation>) {
        rvRelation?.run {
            setup {
                addType<CardRelation>(R.layout.widget_chat_card_relationship)
                onBind {
                    findView<ImageView>(R.id.ivRelation).run {
                        // The relation's tag is loaded as the badge image, sized 40x15dp with a
                        // 5dp end margin.
                        GlideLoader.loadWithCrossFade(context, this@onBind.getModel<CardRelation>().tag, this)
                        layoutParams = ConstraintLayout.LayoutParams(40.dp(), 15.dp()).apply { marginEnd = 5.dp() }
                    }
                }
            }.models = list
        }
    }

    private fun initView(info: ChatCardInfo) {
        // A missing avatar is passed as an empty string rather than null.
        GlideLoader.loadCircle(mContext, info.fullUser?.userBase?.avatar ?: "", ivHead1)

        // 用户等级
        vipLabelIv?.run {
            val iconUrl = info.fullUser?.userBase?.vipLabel?.iconUrl
            // The icon is hidden when the VIP label or its URL is null or empty.
            if (!iconUrl.isNullOrEmpty()) {
                visibility = View.VISIBLE
                GlideLoader.loadBitmapScaledHeight(
                    mContext,
                    iconUrl,
                    DensityUtil.dp2px(32),
                    DensityUtil.dp2px(14),
                    this,
                    false
                )

            } else {
                visibility = View.GONE
            }
        }

        // 性别年龄信息
        genderView?.run {
            // A missing age becomes 0; the text "0" is still set but hidden through
            // showAge = false.
            val age = info.fullUser?.userBase?.age ?: 0L
            this.age = "${age}"
            showAge = age > 0
            gender = info.fullUser?.userBase?.gender
        }

        // 星座
        tvConstellation?.run {
            val constellation = info.fullUser?.userDetail?.constellation
            visibility = if (constellation.isNullOrEmpty()) View.GONE else View.VISIBLE
            text = constellation
        }

        info.fullUser?.userDetail?.location.also {
            tvCity?.text = it
            // INVISIBLE keeps the location group's space in the layout when the city is empty,
            // unlike the GONE used for the constellation.
            groupLocation?.visibility = if (it.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        }

        // 关系列表
        if (info.relations.isNotNull()) {
            rvRelation?.visibility = View.VISIBLE
            // The non-null assertion depends on the isNotNull check just above.
            initRelationRecycleView(info.relations!!)
        } else {
            rvRelation?.visibility = View.GONE
        }

        // 动态列表
        val noPic = info.moment?.picUrls.isNullOrEmpty()
        val videoUrl = info.moment?.videoUrl
        val noVideo = videoUrl.isNullOrEmpty()
        // empty is true only when the moment has neither pictures nor a video, including when
        // moment itself is null.
        val empty = noPic && noVideo
        // 没有图片和视频时显示提示文案，有文字内容时显示内容
        var dynamic = ""
        // The placeholder prompt is used only when there is no media, and non-empty content
        // overrides it. For example, no media with content "hi" shows "hi"; pictures with no
        // content leave dynamic empty, so the text view is hidden.
        if (empty) {
            dynamic = "对方暂未发布过动态，快邀请TA分享下生活吧"
        }
        val content: String? = info.moment?.content
        if (!content.isNullOrEmpty()) {
            dynamic = content
        }

        // 动态 - 文本
        tvDynamicText?.run {
            text = dynamic
            visibility = if (dynamic.isEmpty()) View.GONE else View.VISIBLE
        }

        if (!noPic) {
            clMedia?.visibility = View.VISIBLE
            // noPic being false implies moment is non-null, so the assertion holds.
            initDynamicImageRecyclerView(info.moment!!)
        } else {
            clMedia?.visibility = View.GONE
        }

        if (!noVideo) {
            clMedia?.visibility = View.VISIBLE
            // videoUrl is non-empty here and is loaded as the cover image for ivDynamicVideo.
            GlideLoader.loadWithLiveBackground(mContext, videoUrl, ivDynamicVideo)
            ivDynamicVideo?.visibility = View.VISIBLE
            ivDynamicVideoPlay?.visibility = View.VISIBLE
            // Each initView replaces this listener, so a reloaded card previews the latest
            // moment's video.
            ivDynamicVideo?.clickNoRepeat {
                info.moment?.previewMomentVideo(
                    mContext,
                    false,
                    uuid = info.fullUser?.userBase?.uid ?: 0L
                )
            }
        } else if (noPic) {
            clMedia?.visibility = View.GONE
        }

        // The whole moment area opens the profile with the moment index.
        clDynamic?.clickNoRepeat {
            clickToUserDynamic(info)
        }
    }

    private fun loadResult(isSucc: Boolean) {
        // The card passes itself so that one listener can tell which card finished.
        onLoadResultLoader?.onLoadResult(isSucc, this)
    }

    fun req(relationUuid: Long) {
        // Each call adds a new observer tied to the activity's lifecycle; the result is delivered
        // through loadResult.
        vm.getCardInfo(relationUuid).observe(mContext) { resp ->
            if (resp.isSucces()) {
                // A successful response with a null cardInfo is still reported as a failure.
                resp.data.cardInfo.notNull({ info ->
                    info.moment?.userInfo = info.fullUser?.userBase
                    cardInfo = info
                    initView(info)
                    loadResult(true)
                }, {
                    loadResult(false)
                })
            } else {
                loadResult(false)
            }

        }
    }

    /**
     * Called once for each response that req receives: true after the view is filled, false
     * otherwise.
     */
    interface OnLoadResultListener {
        fun onLoadResult(isSucc: Boolean, view: ChatCardInfoView)
    }
}
