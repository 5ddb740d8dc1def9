/*
 * Renders one entry of a live-room public message list. bind picks a branch by payload type, casts
 * the payload to its model, and passes the content style, sender and spanned text to innerParse.
 * innerParse splits the work in two: innerParseUser decides whether the avatar and headwear group
 * shows. innerParseOther rebuilds the medal and pretty-number row, the name and content text
 * effects, the background, and the icon and border images. Pooled label views are tracked in
 * currentLabelViews, so each bind and onViewRecycled hands them back before new ones are added.
 * Every bind clears the item click listener first, then installs the click action for its message
 * type.
 */
package os.imlive.main.ui.pub

import android.content.Context
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import de.hdodenhof.circleimageview.CircleImageView
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.view.wrap.FlowWrapTextViewGroup
import os.imlive.main.R
import os.imlive.main.data.im.payload.PayloadType
import os.imlive.main.data.im.payload.PayloadWrapper
import os.imlive.main.data.im.payload.live.ContentStyle
import os.imlive.main.data.im.payload.live.LiveChat
import os.imlive.main.data.im.payload.live.LiveGift
import os.imlive.main.data.im.payload.live.LiveHostText
import os.imlive.main.data.im.payload.live.LivePKInvite
import os.imlive.main.data.im.payload.live.LivePKMVP
import os.imlive.main.data.im.payload.live.LivePKMVPReal
import os.imlive.main.data.im.payload.live.LiveText
import os.imlive.main.data.im.payload.live.LiveUser
import os.imlive.main.data.im.payload.live.LiveWishText
import os.imlive.main.data.im.payload.live.RoomFightAddTimeIM
import os.imlive.main.data.im.payload.live.RoomFightEndIM
import os.imlive.main.data.im.payload.live.RoomFightStartIM
import os.imlive.main.data.im.payload.live.RoomGift
import os.imlive.main.data.im.payload.live.RoomGuideFollow
import os.imlive.main.data.im.payload.live.RoomInteractInvite
import os.imlive.main.data.im.payload.live.RoomWelcome
import os.imlive.main.data.im.payload.live.ULiveVoiceStartEnd
import os.imlive.main.data.im.payload.live.UnionGift
import os.imlive.main.data.im.payload.live.VipBuySuccess
import os.imlive.main.data.model.AuspiciousConfig
import os.imlive.main.data.model.BgConfig
import os.imlive.main.data.model.BorderConfig
import os.imlive.main.data.model.DatingAddTimeResp
import os.imlive.main.data.model.HeadConfig
import os.imlive.main.data.model.IconConfig
import os.imlive.main.data.model.LinkerRoomInfoChangeIM
import os.imlive.main.data.model.LiveGuideGuard
import os.imlive.main.data.model.LiveGuideSayHello
import os.imlive.main.data.model.LiveGuideTrueLove
import os.imlive.main.data.model.LiveGuideVip
import os.imlive.main.data.model.LiveGuard
import os.imlive.main.data.model.MedalLabel
import os.imlive.main.data.model.MixCriticalMomentIM
import os.imlive.main.data.model.MixFightBeginIM
import os.imlive.main.data.model.MixFightEndIM
import os.imlive.main.data.model.MixFightMvpIM
import os.imlive.main.data.model.MixFightResultIM
import os.imlive.main.data.model.MixScuffleBoard
import os.imlive.main.data.model.MixScuffleReady
import os.imlive.main.data.model.PKRushIM
import os.imlive.main.data.model.UidSkin
import os.imlive.main.kt.calculateMedalSize
import os.imlive.main.kt.dp
import os.imlive.main.kt.isNinePatchUrl
import os.imlive.main.kt.showUserInfoDialog
import os.imlive.main.ui.PageRouter
import os.imlive.main.ui.live.adapter.OnUserClickListener
import os.imlive.main.ui.widget.NobleColorTextView
import os.imlive.main.ui.widget.PrettyNumberView
import os.imlive.main.util.BarrageStyleUtils
import os.imlive.main.util.span.MedalView

/**
 * The three listeners are nullable and every click handler calls them through ?., so a null
 * listener makes the tap do nothing. context is cast with as? FragmentActivity for routing and
 * dialogs; when it is not an activity, null is passed on.
 */
class PubViewHolderCommon(
    private val context: Context,
    view: View,
    private val onUserClickListener: OnUserClickListener?,
    private val listOperationListener: PubAdapter.ListOperationListener?,
    private val onTextClickListener: PubAdapter.OnTextClickListener?,
) :
    RecyclerView.ViewHolder(view) {

    companion object {
        /**
         * Lives in the companion object and is a var, so one value is shared by every holder. It
         * is the fixed height of each text medal and of the pretty-number view, while image-only
         * medals get their height from calculateMedalSize.
         */
        var MAX_HEIGHT = 14.dp
    }

    /**
     * Each view reference below is nullable and looked up lazily on first access, so findViewById
     * runs once per holder. A layout without a given id only makes the steps that use it be
     * skipped through ?.
     */
    private val gpUserPubCommon: FrameLayout? by lazy { view.findViewById(R.id.gpUserPubCommon) }
    private val civHeadPubCommon: CircleImageView? by lazy { view.findViewById(R.id.civHeadPubCommon) }
    private val acivHeadWearPubCommon: AppCompatImageView? by lazy { view.findViewById(R.id.acivHeadWearPubCommon) }
    private val clContentPubCommon: ConstraintLayout? by lazy { view.findViewById(R.id.clContentPubCommon) }
    private val acivIconPubCommon: AppCompatImageView? by lazy { view.findViewById(R.id.acivIconPubCommon) }
    private val acivIconPubCommonFl: FrameLayout? by lazy { view.findViewById(R.id.acivIconPubCommonFl) }
    /**
     * Row that innerParseOther fills by inserting medal, image-label and pretty-number views ahead
     * of its existing children.
     */
    private val flowWrapTextViewGroup: FlowWrapTextViewGroup? by lazy { view.findViewById(R.id.flowWrapTextViewGroup) }
    /**
     * The name and content views are NobleColorTextView because innerParseOther switches gradient
     * animations on and off on them.
     */
    private val actvNamePubCommon: NobleColorTextView? by lazy { view.findViewById(R.id.actvNamePubCommon) }
    private val actvContentPubCommon: NobleColorTextView? by lazy { view.findViewById(R.id.actvContentPubCommon) }
    private val placeTv: AppCompatTextView? by lazy { view.findViewById(R.id.placeTv) }
    /**
     * Six edge and corner images, each fed its own sub-config from the style's BorderConfig.
     */
    private val acivIconTopLeftPubCommon: AppCompatImageView? by lazy { view.findViewById(R.id.acivIconTopLeftPubCommon) }
    private val acivIconTopPubCommon: AppCompatImageView? by lazy { view.findViewById(R.id.acivIconTopPubCommon) }
    private val acivIconTopRightPubCommon: AppCompatImageView? by lazy { view.findViewById(R.id.acivIconTopRightPubCommon) }
    private val acivIconBottomLeftPubCommon: AppCompatImageView? by lazy { view.findViewById(R.id.acivIconBottomLeftPubCommon) }
    private val acivIconBottomPubCommon: AppCompatImageView? by lazy { view.findViewById(R.id.acivIconBottomPubCommon) }
    private val acivIconBottomRightPubCommon: AppCompatImageView? by lazy { view.findViewById(R.id.acivIconBottomRightPubCommon) }

    /**
     * The url is captured when bind runs, not when the row is tapped. A null or empty url still
     * installs a listener, and that listener then does nothing.
     */
    private fun bindClickWithRouter(url: String?) {
        itemView.setOnClickListener {
            if (!url.isNullOrEmpty()) {
                PageRouter.jump(context as? FragmentActivity, url)
            }
        }
    }

    /**
     * Overload for payloads whose sender is not a LiveUser, so the caller passes each field and
     * can blank the name or medals while keeping the avatar. Unlike the LiveUser overload it
     * always runs innerParseUser, so the head group depends only on the style flags.
     */
    private fun innerParse(
        style: ContentStyle?,
        name: String?,
        avatar: String?,
        headwearUrl: String?,
        medalLabels: List<MedalLabel>?,
        vipLevel: String?,
        nameEffectKey: String?,
        skin: UidSkin?,
        spanned: Spanned?,
        hideUser: Boolean?,
    ) {
        // The user part and the rest touch separate views, so their order only matters for
        // readability; both read the same style.
        innerParseUser(style, avatar, headwearUrl)
        innerParseOther(style, spanned, name, medalLabels, nameEffectKey, skin, vipLevel, hideUser)
    }

    /**
     * A null user hides the avatar group here and skips innerParseUser. Every sender field then
     * reaches innerParseOther as null, so the name is cleared and no medal or pretty-number view
     * is added.
     */
    private fun innerParse(style: ContentStyle?, user: LiveUser?, spanned: Spanned?) {
        if (user == null) {
            gpUserPubCommon?.visibility = View.GONE
        } else {
            innerParseUser(style, user.avatar, user.headwearUrl)
        }
        innerParseOther(style, spanned, user?.name, user?.medalLabels, user?.nameEffectKey, user?.uidSkin, user?.vipLevel, user?.isHideUser)
    }

    /**
     * Rebuilds every part of the row except the avatar. Final row order for labels [A, B] plus a
     * skin is: pretty number, B, A, then the group's original children, because each view is
     * inserted at index 0.
     */
    private fun innerParseOther(
        style: ContentStyle?,
        spanned: Spanned?,
        name: String?,
        medalLabels: List<MedalLabel>?,
        nameEffectKey: String?,
        skin: UidSkin?,
        vipLevel: String?,
        hideUser: Boolean?,
    ) {
        // Must run before new labels are added; otherwise the labels from this holder's previous
        // bind would stay in the row and accumulate on every reuse.
        recycleLabelViews()
        // A label with both URL and name becomes a text medal, a label with only a URL becomes a
        // plain image, and a label without a URL adds nothing.
        medalLabels?.forEachIndexed { index, label ->
            if (!label.getLabelUrl().isNullOrEmpty() && !label.getLabelName().isNullOrEmpty()) {
                val labelName = label.getLabelName()
                val medalView: MedalView = MedalViewPool.obtainMedalView(context)
                // Width grows with the name length. For a 3-character name: 3 * 8 + 6 = 30, and
                // the next line adds 18, giving a 48.dp by MAX_HEIGHT box.
                val labelWidth = if (labelName!!.length > 0) labelName!!.length * 8 + 6 else 0 // 计算 LabelText的宽度
                val marginLayoutParams = ViewGroup.MarginLayoutParams(
                    (labelWidth + 18).dp,
                    MAX_HEIGHT
                )
                // The 10 top margin is passed as raw pixels, while the width above is converted
                // with dp.
                marginLayoutParams.setMargins(0, 10, 0, 0)
                // Inserted at index 0 before setMedal fills it, then tracked so recycleLabelViews
                // can later remove it and return it to MedalViewPool.
                flowWrapTextViewGroup?.addView(medalView, 0, marginLayoutParams)
                medalView.setMedal(label)
                currentLabelViews.add(medalView)
            } else if (!label.getLabelUrl().isNullOrEmpty()) {
                // URL without a name: a pooled image whose box comes from the label's own width
                // and height through calculateMedalSize instead of the name-length formula.
                val iv = MedalViewPool.obtainImageView(context)
                val (width, height) = calculateMedalSize(label!!.width, label.height)
                val marginLayoutParams = ViewGroup.MarginLayoutParams(width, height)
                marginLayoutParams.setMargins(0, 10, 0, 0)
                flowWrapTextViewGroup?.addView(iv, 0, marginLayoutParams)
                // The image loads asynchronously after the view is already in the row, so its
                // on-screen size is fixed by the layout params, not by the loaded bitmap.
                GlideLoader.loadWithCrossFade(context, label!!.labelUrl, iv)
                currentLabelViews.add(iv)
            }
        }

        // Built only when both the skin and the row exist. The pretty-number view is created new
        // each bind rather than taken from the pool, and it is inserted at index 0 after the
        // labels, so it leads the row.
        prettyNumberView?.let { flowWrapTextViewGroup?.removeView(it) }
        prettyNumberView = null
        skin?.let {
            flowWrapTextViewGroup?.let {
                val pv = PrettyNumberView(context)
                // The skin background URL goes into the first AuspiciousConfig slot when
                // isNinePatchUrl accepts it, and into the fourth slot otherwise; the unused slot
                // gets an empty string.
                pv.setIdInfo(skin.showUid.toString(),"", AuspiciousConfig(if (isNinePatchUrl(skin.uidBgUrl)) skin.uidBgUrl else "","","",if (isNinePatchUrl(skin.uidBgUrl)) "" else skin.uidBgUrl))
                // Copying is turned off for the number shown inside a list row.
                pv.setCanCopy(false)
                val marginLayoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, // 宽度根据内容自适应
                    MAX_HEIGHT
                )
                marginLayoutParams.setMargins(0, 10, 0, 0)
                flowWrapTextViewGroup?.addView(pv, 0, marginLayoutParams)
                prettyNumberView = pv
            }
        }

        // The animation id is the name followed by the style text. For name "Ann" and text "hi"
        // the id is "Annhi"; with a null style, Kotlin string concatenation appends "null".
        actvNamePubCommon?.text = name
        // A null or empty name always turns the name animation off, whatever the effect key is.
        if (name.isNullOrEmpty()) actvNamePubCommon?.controlAnimationById(name+style?.text,false) else {
            // A blank effect key or a hidden user falls back to plain noble coloring by vipLevel,
            // so a hidden user never gets the gradient even when a key is present.
            if (nameEffectKey.isNullOrBlank() || hideUser == true) {
                actvNamePubCommon?.controlAnimationById(name+style?.text,false)
                actvNamePubCommon?.setNobleLevel(vipLevel)
            }else {
                // Gradient colors are set before the animation starts, so the running animation
                // uses this message's colors.
                actvNamePubCommon?.setGradientColorsByKey(nameEffectKey)
                actvNamePubCommon?.controlAnimationById(name + style?.text, true)
            }
        }
        actvContentPubCommon?.text = spanned
        // A null style counts as blank here, so the !! below is only reached with a non-null
        // style. The content animation always uses the empty id.
        if (style?.effectKey.isNullOrBlank()) actvContentPubCommon?.controlAnimationById("",false) else {
            actvContentPubCommon?.setGradientColorsByKey(style!!.effectKey)
            actvContentPubCommon?.controlAnimationById("",true)
        }

        // Applies the background, then sets the content block's margins from bgConfig. With
        // broadInner 8 and uprightInner 4, left and right become 8.dp and top and bottom 4.dp. The
        // existing LayoutParams object is changed in place. Without a bgConfig the block goes back
        // to the layout's own state, no background and no margins.
        style?.bgConfig?.let { bgConfig->
            clContentPubCommon?.let {
                view->
                pubLoadBg(view, bgConfig)
                val layoutParams = view.layoutParams as? ConstraintLayout.LayoutParams
                layoutParams?.setMargins(bgConfig.broadInner.dp,bgConfig.uprightInner.dp,bgConfig.broadInner.dp,bgConfig.uprightInner.dp)
            }
        }
        if (style?.bgConfig == null) {
            clContentPubCommon?.background = null
            (clContentPubCommon?.layoutParams as? ConstraintLayout.LayoutParams)?.setMargins(0, 0, 0, 0)
        }

        // pubLoadIcon must run first, because the frame's visibility below copies whatever
        // visibility the icon ends up with after loading.
        style?.iconConfig?.let { iconConfig->
            acivIconPubCommon?.let { view-> pubLoadIcon(view, iconConfig) }
            //判断是否显示背景+icon容器
            acivIconPubCommonFl?.visibility = (if (acivIconPubCommon?.visibility == View.VISIBLE) View.VISIBLE else View.GONE)
        }
        if (style?.iconConfig == null) {
            acivIconPubCommon?.visibility = View.GONE
            acivIconPubCommonFl?.visibility = View.GONE
        }

        // Each of the six border positions gets its own sub-config; a position whose view is
        // missing from the layout is skipped.
        style?.borderConfig?.let { borderConfig ->
            acivIconTopLeftPubCommon?.let { view-> pubLoadIcon(view, borderConfig.topLeftConfig) }
            acivIconTopPubCommon?.let { view-> pubLoadIcon(view, borderConfig.topMiddenConfig) }
            acivIconTopRightPubCommon?.let { view-> pubLoadIcon(view, borderConfig.topRightConfig) }
            acivIconBottomLeftPubCommon?.let { view-> pubLoadIcon(view, borderConfig.bottomLeftConfig) }
            acivIconBottomPubCommon?.let { view-> pubLoadIcon(view, borderConfig.bottomMiddenConfig) }
            acivIconBottomRightPubCommon?.let { view-> pubLoadIcon(view, borderConfig.bottomRightConfig) }
        }
        if (style?.borderConfig == null) {
            acivIconTopLeftPubCommon?.visibility = View.GONE
            acivIconTopPubCommon?.visibility = View.GONE
            acivIconTopRightPubCommon?.visibility = View.GONE
            acivIconBottomLeftPubCommon?.visibility = View.GONE
            acivIconBottomPubCommon?.visibility = View.GONE
            acivIconBottomRightPubCommon?.visibility = View.GONE
        }
    }

    /**
     * Decides whether the avatar and headwear group is shown. The when compares the fixed class
     * HeadConfig::class.java against each branch's class, so the branch taken does not depend on
     * style. Each branch falls back to its default config when keyNull(style) holds or
     * keyJSONObject(style) returns null. Otherwise it parses one named field of that JSON with
     * BarrageStyleUtils.
     */
    private fun innerParseUser(
        style: ContentStyle?,
        avatar: String?,
        headwearUrl: String?,
    ) {
        val borderConfig: HeadConfig? = when (HeadConfig::class.java) {
            BgConfig::class.java -> if (keyNull(style)) {
                defaultBgConfig as HeadConfig
            } else {
                val originConfig = keyJSONObject(style)
                if (originConfig == null) {
                    defaultBgConfig as HeadConfig
                } else {
                    // Branches read different keys: bgConfig, borderConfig, imgShowConfig or
                    // bgImgConfig, each with its own parser method.
                    val json = originConfig.optString("bgConfig")
                    BarrageStyleUtils.getInstance().resoleBgConfig(json!!) as HeadConfig
                }
            }
            BorderConfig::class.java -> if (keyNull(style)) {
                defaultBorderConfig as HeadConfig
            } else {
                val originConfig = keyJSONObject(style)
                if (originConfig == null) {
                    defaultBorderConfig as HeadConfig
                } else {
                    val json = originConfig.optString("borderConfig")
                    BarrageStyleUtils.getInstance().resoleBorderConfig(json!!) as HeadConfig
                }
            }
            HeadConfig::class.java -> if (keyNull(style)) {
                defaultHeadConfig
            } else {
                val originConfig = keyJSONObject(style)
                if (originConfig == null) {
                    defaultHeadConfig
                } else {
                    val json = originConfig.optString("imgShowConfig")
                    BarrageStyleUtils.getInstance().resoleHeadConfig(json!!)
                }
            }
            IconConfig::class.java -> if (keyNull(style)) {
                defaultIconConfig as HeadConfig
            } else {
                val originConfig = keyJSONObject(style)
                if (originConfig == null) {
                    defaultIconConfig as HeadConfig
                } else {
                    val json = originConfig.optString("bgImgConfig")
                    BarrageStyleUtils.getInstance().resoleBgImgConfig(json!!) as HeadConfig
                }
            }
            else -> null
        }
        // Only when some config was produced is the group touched; a null result leaves its
        // visibility as the previous bind set it.
        if (borderConfig != null) {
            // Images load only when both showHead and showHeadImg equal 1. A null style or any
            // other value skips loading, and the group is hidden below.
            if (style?.showHead == 1 && style.showHeadImg == 1) {
                civHeadPubCommon?.let {
                    // A null avatar is passed to the loader as an empty string rather than
                    // skipped.
                    GlideLoader.loadCircleAvatar(
                        civHeadPubCommon!!.context, avatar ?: "",
                        civHeadPubCommon!!
                    )
                }

                acivHeadWearPubCommon?.let {
                    GlideLoader.loadWithCrossFade(
                        acivHeadWearPubCommon!!.context, headwearUrl ?: "",
                        acivHeadWearPubCommon!!
                    )
                }
            }
            // Uses the same two-flag test as the loading step, so the group is never visible
            // without its images having been requested in this bind.
            gpUserPubCommon?.visibility =
                if (style?.showHead == 1 && style.showHeadImg == 1) View.VISIBLE else View.GONE
        }

    }

    /**
     * Pooled views added by the latest innerParseOther call. This list is the only record of which
     * children of the row came from MedalViewPool, so recycleLabelViews depends on it being kept
     * up to date.
     */
    private val currentLabelViews = mutableListOf<View>()

    /**
     * Pretty-number view added by the latest innerParseOther call, removed before the next one.
     */
    private var prettyNumberView: View? = null

    /**
     * 释放图标资源
     */
    private fun recycleLabelViews() {
        // Each view is removed from the row before it goes back to the pool.
        currentLabelViews.forEach { view ->
            flowWrapTextViewGroup?.removeView(view)
            // Pool choice is by runtime type; only these two kinds are ever added to the list.
            when (view) {
                is AppCompatImageView -> MedalViewPool.recycleImageView(view)
                is MedalView -> MedalViewPool.recycleMedalView(view)
            }
        }
        // Cleared so the next call does not remove or pool the same views a second time.
        currentLabelViews.clear()
    }

    /**
     * Tap order: a hidden user opens the info dialog; otherwise a positive uid goes to
     * onUserClick; otherwise a non-empty route is opened; otherwise nothing happens. Example: uid
     * null, hideUser false, route "x" ends in PageRouter.jump with "x".
     */
    private fun userClick(uid: Long? , hideUser: Boolean?, avatar: String? , name: String?, route: String?) {
        itemView.setOnClickListener {
            // A null uid becomes 0, so it can never reach onUserClick.
            val uid = uid ?: 0L
            // A hidden user always gets the dialog, even with a valid uid, and the user click
            // listener is not called.
            if (hideUser == true) {
                (context as? FragmentActivity).showUserInfoDialog(uid, hideUser, avatar, name)
            } else {
                if (uid > 0L)
                    onUserClickListener?.onUserClick(uid)
                else
                    if (!route.isNullOrEmpty()) {
                        PageRouter.jump(context as? FragmentActivity,route)
                    }
            }
        }
    }

    /**
     * Dispatches on payload type. When the payload cast in a branch fails, that branch changes no
     * view and sets no click action beyond the reset below.
     */
    fun bind(pubPayloadWrapper: PayloadWrapper<Any>, position: Int) {
        // Reset first so branches that set no action, such as system text or PK results, do not
        // keep the previous item's click handler on a reused holder.
        itemView.setOnClickListener(null)
        when (pubPayloadWrapper.payloadType) {
            // Chat, action and like messages share one path: the sender's LiveUser drives the
            // avatar and name, and a tap goes through userClick.
            PayloadType.LIVE_CHAT, PayloadType.ROOM_CHAT, PayloadType.ULIVE_CHAT,
            PayloadType.LIVE_ACTION, PayloadType.ROOM_ACTION, PayloadType.ULIVE_ACTION,
            PayloadType.LIVE_LIKE, PayloadType.ULIVE_LIKE -> {
                (pubPayloadWrapper.payload as? LiveChat)?.let { chat ->
                    innerParse(chat.contentStyle,chat.user,chat.contentStyle.getContentSpanned())
                    // popoUrl is the fallback route when the sender has no positive uid.
                    userClick(chat.user?.uid,chat.user?.isHideUser,chat.user?.avatar,chat.user?.name,chat.contentStyle?.popoUrl)
                }
            }

            // Follow messages are handled exactly like chat.
            PayloadType.LIVE_FOLLOW, PayloadType.ROOM_FOLLOW, PayloadType.ULIVE_FOLLOW -> {
                (pubPayloadWrapper.payload as? LiveChat)?.let { chat ->
                    innerParse(chat.contentStyle, chat.user, chat.contentStyle.getContentSpanned())
                    userClick(chat.user?.uid,chat.user?.isHideUser,chat.user?.avatar,chat.user?.name,chat.contentStyle?.popoUrl)
                }
            }

            PayloadType.LIVE_GIFT -> {
                (pubPayloadWrapper.payload as? LiveGift)?.let { gift ->
                    innerParse(gift.contentStyle, gift.user, gift.contentStyle.getContentSpanned())
                    userClick(gift.user?.uid,gift.user?.isHideUser,gift.user?.avatar,gift.user?.name,gift.contentStyle?.popoUrl)
                }
            }

            // RoomGift exposes the avatar as head and the skin through getUidSkin(), so the
            // field-by-field overload is used.
            PayloadType.ROOM_GIFT -> {
                (pubPayloadWrapper.payload as? RoomGift)?.let { gift ->
                    innerParse(
                        gift.contentStyle,
                        gift.user?.name,
                        gift.user?.head,
                        gift.user?.headwearUrl,
                        gift.user?.medalLabels,
                        gift.user?.vipLevel,
                        gift.user?.nameEffectKey,
                        gift.user?.getUidSkin(),
                        gift.contentStyle.contentSpanned,
                        gift.user?.isHideUser
                    )
                    // The avatar passed to the dialog is the same head URL used for display.
                    userClick(gift.user?.uid,gift.user?.isHideUser,gift.user?.head,gift.user?.name,gift.contentStyle?.popoUrl)
                }
            }

            // Cross-PK gifts show an empty name and no medals, but keep the avatar, skin and name
            // effects. The click still receives the real uid and name.
            PayloadType.CROSS_PK_GIFT -> {
                (pubPayloadWrapper.payload as? RoomGift)?.let { gift ->
                    innerParse(
                        gift.contentStyle,
                        "",
                        gift.user?.head,
                        gift.user?.headwearUrl,
                        listOf(),
                        gift.user?.vipLevel,
                        gift.user?.nameEffectKey,
                        gift.user?.getUidSkin(),
                        gift.contentStyle.contentSpanned,
                        gift.user?.isHideUser)
                    userClick(gift.user?.uid,gift.user?.isHideUser,gift.user?.head,gift.user?.name,gift.contentStyle?.popoUrl)
                }
            }

            // Union gifts carry a LiveUser, so the short overload applies.
            PayloadType.ULIVE_GIFT -> {
                (pubPayloadWrapper.payload as? UnionGift)?.let { gift ->
                    innerParse(gift.contentStyle, gift.user, gift.contentStyle.getContentSpanned())
                    userClick(gift.user?.uid,gift.user?.isHideUser,gift.user?.avatar,gift.user?.name,gift.contentStyle?.popoUrl)
                }
            }

            // Guard bulletins: a tap reports popoUrl, or an empty string, together with the
            // payload type, so one listener can tell the bulletin kinds apart.
            PayloadType.LIVE_GUARD_BUY_BULLETIN -> {
                (pubPayloadWrapper.payload as? LiveGuard)?.let { guard ->
                    innerParse(guard.contentStyle, guard.user, guard.contentStyle.getContentSpanned())
                    itemView.setOnClickListener {
                        onTextClickListener?.onTextClick(
                            guard.contentStyle?.popoUrl ?: "",
                            pubPayloadWrapper.payloadType
                        )
                    }
                }
            }

            // Fans-group bulletins follow the same text-click pattern as guard bulletins.
            PayloadType.LIVE_FANS_GROUP_BULLETIN -> {
                (pubPayloadWrapper.payload as? LiveText)?.let { text ->
                    innerParse(text.contentStyle, text.user, text.contentStyle.getContentSpanned())
                    itemView.setOnClickListener {
                        onTextClickListener?.onTextClick(
                            text.contentStyle?.popoUrl ?: "",
                            pubPayloadWrapper.payloadType
                        )
                    }
                }
            }

            // Guide messages report only the payload type on tap; the listener decides what to
            // open.
            PayloadType.LIVE_USER_ACTIVATION_GUARD -> {
                (pubPayloadWrapper.payload as? LiveGuideGuard)?.let { guide ->
                    innerParse(
                        guide.contentStyle,
                        guide.user,
                        guide.contentStyle.getContentSpanned()
                    )
                    itemView.setOnClickListener {
                        listOperationListener?.guideClick(pubPayloadWrapper.payloadType)
                    }
                }
            }

            // Same guide pattern as the guard guide above.
            PayloadType.LIVE_USER_ACTIVATION_LOVE -> {
                (pubPayloadWrapper.payload as? LiveGuideTrueLove)?.let { guide ->
                    innerParse(
                        guide.contentStyle,
                        guide.user,
                        guide.contentStyle.getContentSpanned()
                    )
                    itemView.setOnClickListener {
                        listOperationListener?.guideClick(pubPayloadWrapper.payloadType)
                    }
                }
            }

            // System and title messages get no click action, so the listener stays null from the
            // reset.
            PayloadType.LIVE_SYS,
            PayloadType.ROOM_SYS,
            PayloadType.ULIVE_SYS,
            PayloadType.LIVE_TITLE,
            PayloadType.ROOM_TITLE,
            PayloadType.ULIVE_TITLE,
            PayloadType.APP_VOTING_RESULT -> {
                (pubPayloadWrapper.payload as? LiveText)?.let { text ->
                    innerParse(text.contentStyle, text.user, text.contentStyle.getContentSpanned())
                }
            }

            // Welcome text reads contentSpanned directly from a possibly null style.
            PayloadType.ROOM_WELCOME_WORD -> {
                (pubPayloadWrapper.payload as? RoomWelcome)?.let { text ->
                    innerParse(
                        text.contentStyle,
                        text.user,
                        text.contentStyle?.contentSpanned
                    )
                }
            }

            // Interact invites route by popoUrl on tap.
            PayloadType.ROOM_INTERACT_INVITE -> {
                (pubPayloadWrapper.payload as? RoomInteractInvite)?.let { text ->
                    innerParse(text.contentStyle,text.user,text.contentStyle?.contentSpanned)
                    bindClickWithRouter(text.contentStyle?.popoUrl)
                }
            }

            // Tips rows render from LiveText when the cast succeeds.
            PayloadType.LIVE_TIPS, PayloadType.ROOM_TIPS,PayloadType.ULIVE_TIPS -> {
                (pubPayloadWrapper.payload as? LiveText)?.let { text ->
                    innerParse(text.contentStyle, text.user, text.contentStyle.getContentSpanned())
                }
                // Installed outside the let, so a tap opens the gift panel even when the payload
                // is not a LiveText.
                itemView.setOnClickListener {
                    listOperationListener?.showGift()
                }
            }
            // Room info changes and dating time additions only render; no tap action.
            PayloadType.ROOM_INFO_CHANGE -> {
                (pubPayloadWrapper.payload as? LinkerRoomInfoChangeIM)?.let { text ->
                    innerParse(text.contentStyle, text.user, text.contentStyle?.contentSpanned)
                }
            }

            PayloadType.ROOM_DATING_ADD_TIME -> {
                (pubPayloadWrapper.payload as? DatingAddTimeResp)?.let { text ->
                    innerParse(
                        text.contentStyle, text.user, text.contentStyle?.contentSpanned
                    )
                }
            }

            // A PK invite hands the whole invite model to showPKDialog on tap.
            PayloadType.LIVE_PK_INVITED -> {
                (pubPayloadWrapper.payload as? LivePKInvite)?.let { invite ->
                    innerParse(invite.contentStyle, invite.user, invite.contentStyle.getContentSpanned())
                    itemView.setOnClickListener {
                        listOperationListener?.showPKDialog(invite)
                    }
                }
            }

            // Rejected or started PK invites render only.
            PayloadType.LIVE_PK_INVITE_REJECT, PayloadType.LIVE_PK_BEGIN -> {
                (pubPayloadWrapper.payload as? LivePKInvite)?.let { invite ->
                    innerParse(invite.contentStyle, invite.user, invite.contentStyle.getContentSpanned())
                }
            }

            // PK ending notices render only.
            PayloadType.LIVE_PK_PROCESS_COMING_TO_END, PayloadType.LIVE_PK_END -> {
                (pubPayloadWrapper.payload as? LiveText)?.let { text ->
                    innerParse(text.contentStyle, text.user, text.contentStyle.getContentSpanned())
                }
            }

            // Blind-box and wish bulletins use the text-click pattern with popoUrl and the payload
            // type.
            PayloadType.LIVE_ANCHOR_TASK_BLIND_BOX_BULLETIN, PayloadType.LIVE_WISH_REACH_THE_STANDARD_BULLETIN1 -> {
                (pubPayloadWrapper.payload as? LiveText)?.let { text ->
                    innerParse(text.contentStyle, text.user, text.contentStyle.getContentSpanned())
                    itemView.setOnClickListener {
                        onTextClickListener?.onTextClick(
                            text.contentStyle?.popoUrl ?: "",
                            pubPayloadWrapper.payloadType
                        )
                    }
                }
            }

            // PK rush messages render only.
            PayloadType.LIVE_PK_RUSH -> {
                (pubPayloadWrapper.payload as? PKRushIM)?.let { invite ->
                    innerParse(invite.contentStyle, invite.user, invite.contentStyle?.contentSpanned)
                }
            }

            // No sender is passed, so the avatar group is hidden and the name and medals are
            // cleared.
            PayloadType.LIVE_PK_WIN -> {
                (pubPayloadWrapper.payload as? LivePKMVP)?.let { invite ->
                    innerParse(invite.contentStyle, null, invite.contentStyle.getContentSpanned())
                }
            }

            // Same as the PK win branch, for the MVP payload.
            PayloadType.LIVE_PK_MVP -> {
                (pubPayloadWrapper.payload as? LivePKMVPReal)?.let { invite ->
                    innerParse(invite.contentStyle, null, invite.contentStyle.getContentSpanned())
                }
            }

            // Wish activation uses the text-click pattern.
            PayloadType.LIVE_USER_ACTIVATION_WISH -> {
                (pubPayloadWrapper.payload as? LiveHostText)?.let { wish ->
                    innerParse(wish.contentStyle, wish.user, wish.contentStyle.getContentSpanned())
                    itemView.setOnClickListener {
                        onTextClickListener?.onTextClick(
                            wish.contentStyle?.popoUrl ?: "",
                            pubPayloadWrapper.payloadType
                        )
                    }
                }
            }

            // VIP guide reports its payload type on tap.
            PayloadType.LIVE_USER_ACTIVATION_VIP -> {
                (pubPayloadWrapper.payload as? LiveGuideVip)?.let { vip ->
                    innerParse(vip.contentStyle, vip.user, vip.contentStyle.getContentSpanned())
                    itemView.setOnClickListener {
                        listOperationListener?.guideClick(pubPayloadWrapper.payloadType)
                    }
                }
            }

            // Greeting guides for both room kinds report their payload type on tap.
            PayloadType.LIVE_USER_ACTIVATION_GREET, PayloadType.ULIVE_USER_ACTIVATION_GREET -> {
                (pubPayloadWrapper.payload as? LiveGuideSayHello)?.let { hello ->
                    innerParse(hello.contentStyle, hello.user, hello.contentStyle.getContentSpanned())
                    itemView.setOnClickListener {
                        listOperationListener?.guideClick(pubPayloadWrapper.payloadType)
                    }
                }
            }

            // Red packet and activity bulletins use the text-click pattern.
            PayloadType.APP_REDPACK_BULLETIN, PayloadType.APP_ACTIVITY_BULLETIN -> {
                (pubPayloadWrapper.payload as? LiveWishText)?.let { redPack ->
                    innerParse(redPack.contentStyle, redPack.user, redPack.contentStyle.getContentSpanned())
                    itemView.setOnClickListener {
                        onTextClickListener?.onTextClick(
                            redPack.contentStyle?.popoUrl ?: "",
                            pubPayloadWrapper.payloadType
                        )
                    }
                }
            }

            // Noble purchase bulletins render from VipBuySuccess.
            PayloadType.ROOM_BUY_NOBLE_BULLETIN, PayloadType.LIVE_BUY_NOBLE_BULLETIN, PayloadType.ULIVE_BUY_NOBLE_BULLETIN -> {
                (pubPayloadWrapper.payload as? VipBuySuccess)?.let { vip ->
                    innerParse(
                        vip.contentStyle, vip.user, vip.contentStyle?.contentSpanned
                    )
                    // This branch passes vip.popUrl, not contentStyle.popoUrl, to onTextClick.
                    itemView.setOnClickListener { onTextClickListener?.onTextClick(vip.popUrl,pubPayloadWrapper.payloadType) }
                }
            }

            // Fight time additions, starts and ends render only.
            PayloadType.ROOM_FIGHT_ADD_TIME -> {
                (pubPayloadWrapper.payload as? RoomFightAddTimeIM)?.let {
                    innerParse(it.contentStyle, it.user, it.contentStyle?.contentSpanned)
                }
            }

            PayloadType.ROOM_FIGHT_START -> {
                (pubPayloadWrapper.payload as? RoomFightStartIM)?.let {
                    innerParse(it.contentStyle, it.user, it.contentStyle?.contentSpanned)
                }
            }

            PayloadType.ROOM_FIGHT_END -> {
                (pubPayloadWrapper.payload as? RoomFightEndIM)?.let {
                    innerParse(it.contentStyle, it.user, it.contentStyle?.contentSpanned)
                }
            }

            // A follow guide passes the whole wrapper to follow.
            PayloadType.ROOM_GUIDE_FOLLOW -> {
                (pubPayloadWrapper.payload as? RoomGuideFollow)?.let { text ->
                    innerParse(text.contentStyle, text.user, text.contentStyle.getContentSpanned())
                    itemView.setOnClickListener {
                        listOperationListener?.follow(pubPayloadWrapper)
                    }
                }
            }

            // Mixed-module fight messages all pass a null sender and route by popoUrl on tap.
            PayloadType.MIX_MODULE_FIGHT_BEGIN -> {
                (pubPayloadWrapper.payload as? MixFightBeginIM)?.let {
                    innerParse(it.contentStyle, null, it.contentStyle?.contentSpanned)
                    bindClickWithRouter(it.contentStyle?.popoUrl)
                }
            }

            PayloadType.MIX_MODULE_FIGHT_CRITICAL_MOMENT, PayloadType.MIX_SCUFFLE_CRITICAL_MOMENT -> {
                (pubPayloadWrapper.payload as? MixCriticalMomentIM)?.let {
                    innerParse(it.contentStyle, null, it.contentStyle?.contentSpanned)
                    bindClickWithRouter(it.contentStyle?.popoUrl)
                }
            }

            PayloadType.MIX_MODULE_FIGHT_RESULT -> {
                (pubPayloadWrapper.payload as? MixFightResultIM)?.let {
                    innerParse(it.contentStyle, null, it.contentStyle?.contentSpanned)
                    bindClickWithRouter(it.contentStyle?.popoUrl)
                }
            }

            // The MVP shows an empty name but keeps the avatar, headwear, medals, vipLevel, effect
            // key and skin of its user.
            PayloadType.MIX_MODULE_FIGHT_MVP -> {
                (pubPayloadWrapper.payload as? MixFightMvpIM)?.let {
                    innerParse(it.contentStyle, "", it.user?.avatar, it.user?.headwearUrl, it.user?.medalLabels, it.user?.vipLevel,
                        it.user?.nameEffectKey, it.user?.getUidSkin(), it.contentStyle?.contentSpanned, it.user?.isHideUser)
                    bindClickWithRouter(it.contentStyle?.popoUrl)
                }
            }

            // Fight end uses the same no-sender, route-on-tap pattern.
            PayloadType.MIX_MODULE_FIGHT_END -> {
                (pubPayloadWrapper.payload as? MixFightEndIM)?.let {
                    innerParse(it.contentStyle, null, it.contentStyle?.contentSpanned)
                    bindClickWithRouter(it.contentStyle?.popoUrl)
                }
            }

            // Voice start and end notices follow the same pattern.
            PayloadType.ULIVE_VOICE_START, PayloadType.ULIVE_VOICE_END -> {
                (pubPayloadWrapper.payload as? ULiveVoiceStartEnd)?.let {
                    innerParse(it.contentStyle, null, it.contentStyle?.contentSpanned)
                    bindClickWithRouter(it.contentStyle?.popoUrl)
                }
            }

            // Scuffle begin and ready notices follow the same pattern.
            PayloadType.MIX_SCUFFLE_BEGIN->{
                (pubPayloadWrapper.payload as? MixScuffleBoard)?.let {
                    innerParse(it.contentStyle, null, it.contentStyle?.contentSpanned)
                    bindClickWithRouter(it.contentStyle?.popoUrl)
                }
            }

            PayloadType.MIX_SCUFFLE_READY->{
                (pubPayloadWrapper.payload as? MixScuffleReady)?.let {
                    innerParse(it.contentStyle, null, it.contentStyle?.contentSpanned)
                    bindClickWithRouter(it.contentStyle?.popoUrl)
                }
            }

            else -> {
                (pubPayloadWrapper.payload as? LiveText)?.let { text ->
                    innerParse(text.contentStyle, text.user, text.contentStyle.getContentSpanned())
                    bindClickWithRouter(text.contentStyle?.popoUrl)
                }
            }
        }
    }

    /**
     * Cleanup before this holder shows another item: returns pooled label views and resets both
     * text views' reuse state.
     */
    fun onViewRecycled() {
        // Uses the same tracked list as bind, so views already returned here are not returned
        // again on the next bind.
        recycleLabelViews()

        // Both animated text views are reset, so a reused row does not carry over the previous
        // item's animation state.
        actvNamePubCommon?.resetForRecyclerViewReuse()
        actvContentPubCommon?.resetForRecyclerViewReuse()

        // Runs after recycleLabelViews has already removed the pooled views from this row.
        flowWrapTextViewGroup?.removeAllImageViewsEfficiently()
    }
}
