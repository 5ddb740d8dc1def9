/*
 * Binds one public-screen chat row that shows a user's animated expression, filling a recycled row
 * view with the sender's labels, name, avatar, headwear, bubble background and the expression
 * image. bind resets the click listener and padding, stores the font size and passes only the
 * three expression payload types to innerParse. innerParse first returns the medal views tracked
 * in currentLabelViews to MedalViewPool, then builds new ones, so that list is the state shared by
 * innerParse, recycleLabelViews and onViewRecycled. The expression plays its dynamic image, then
 * switches to the result and records isFinishPlay on the wrapper, so a later rebind shows the
 * result at once.
 */
package os.imlive.main.ui.pub

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import de.hdodenhof.circleimageview.CircleImageView
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.view.wrap.FlowWrapTextViewGroup
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.im.payload.PayloadType
import os.imlive.main.data.im.payload.PayloadWrapper
import os.imlive.main.data.im.payload.live.RoomExpressionNew
import os.imlive.main.data.model.AuspiciousConfig
import os.imlive.main.kt.calculateMedalSize
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.getDp
import os.imlive.main.kt.isNinePatchUrl
import os.imlive.main.kt.showUserInfoDialog
import os.imlive.main.ui.live.adapter.OnUserClickListener
import os.imlive.main.ui.widget.NobleColorTextView
import os.imlive.main.ui.widget.PrettyNumberView
import os.imlive.main.util.span.MedalView

/**
 * 更新表情的ViewHolder
 * @param context 上下文
 * @param view 视图根布局
 */
class PubViewHolderExpression(
    private val context: Context,
    view: View,
    private val onUserClickListener: OnUserClickListener?
) : RecyclerView.ViewHolder(view) {

    // 跟踪当前添加的标签View，以便回收
    private val currentLabelViews = mutableListOf<View>()

    // 当前绑定的消息
    private var boundPayloadWrapper: PayloadWrapper<Any?>? = null

    /** 头像 */
    private val civHeadPubExpression: CircleImageView? by lazy {
        itemView.findViewById(R.id.civHeadPubExpression)
    }

    /** 头像挂件 */
    private val acivHeadWearPubExpression: AppCompatImageView? by lazy {
        itemView.findViewById(R.id.acivHeadWearPubExpression)
    }

    /** 流式布局标签 */
    private val flowWrapTextViewGroup: FlowWrapTextViewGroup? by lazy {
        itemView.findViewById(R.id.flow_layout)
    }

    /** 用户名称 */
    private val actvNamePubCommon: NobleColorTextView? by lazy {
        itemView.findViewById(R.id.actvNamePubCommon)
    }

    /**
     * Only its text size is set here, from the font size given to bind.
     */
    private val actvAlignHelpPubExpression: AppCompatTextView? by lazy {
        itemView.findViewById(R.id.actvAlignHelpPubExpression)
    }

    /** 内容布局 */
    private val clContentPubExpression: ConstraintLayout? by lazy {
        itemView.findViewById(R.id.clContentPubExpression)
    }

    /** 动态表情 */
    private val acivPubExpression: AppCompatImageView? by lazy {
        itemView.findViewById(R.id.acivPubExpression)
    }

    /**
     * Overwritten by bind before innerParse reads it, so the default 12 only holds until the first
     * bind.
     */
    private var _fontSize: Int = 12

    /**
     * Payloads that are not RoomExpressionNew leave the row untouched apart from what bind already
     * reset.
     */
    private fun innerParse(pubPayloadWrapper: PayloadWrapper<Any?>) {
        when (val pubPayload = pubPayloadWrapper.payload) {
            is RoomExpressionNew -> {
                // 在创建新的标签前先回收旧的
                recycleLabelViews()

                val dmls = pubPayload.user?.mMedalLabels?.toList()
                // Each label is inserted at index 0, so the views end up in reverse list order:
                // labels A then B give B, A in the layout.
                dmls?.forEachIndexed { index, dml ->
                    if (dml?.labelUrl.isNullOrEmpty()) return@forEachIndexed
                    
                    // A label with a URL but no name is shown as a plain image; a named label uses
                    // MedalView. Labels without a URL are skipped.
                    if (dml?.labelName.isNullOrEmpty()) {
                        // 使用池化的ImageView
                        val iv = MedalViewPool.obtainImageView(context)
                        // calculateMedalSize gives the width and height of the image view as a
                        // pair.
                        val measurePair = calculateMedalSize(dml!!.width, dml.height)
                        val layoutParams = ViewGroup.MarginLayoutParams(
                            measurePair.first, measurePair.second
                        ).apply {
                            topMargin = 10
                        }
                        flowWrapTextViewGroup?.addView(iv, 0, layoutParams)
                        // 加载勋章图片
                        GlideLoader.loadWithCrossFade(context, dml.labelUrl, iv)
                        // Tracked so that the next bind or onViewRecycled can remove it and return
                        // it to the pool.
                        currentLabelViews.add(iv)
                    } else {
                        // 使用池化的MedalView
                        val mv = MedalViewPool.obtainMedalView(context)
                        // 根据文本长度动态计算勋章宽度
                        val textWidth = if (dml!!.labelName.isNotEmpty()) (dml.labelName.length * 8 + 6) else 0
                        val iconWidth = 18
                        val totalWidth = iconWidth + textWidth
                        val layoutParams = ViewGroup.MarginLayoutParams(
                            getDp(totalWidth), PubViewHolderCommon.MAX_HEIGHT
                        ).apply {
                            leftMargin = 0
                            topMargin = 10
                        }
                        flowWrapTextViewGroup?.addView(mv, 0, layoutParams)
                        // 设置勋章
                        mv.setMedal(dml)
                        // Tracked like the image view, so recycleLabelViews returns it to the
                        // MedalViewPool.
                        currentLabelViews.add(mv)
                    }
                }

                // 添加靓号icon
                pubPayload.user?.uidSkin?.let {
                    // Added after the medal loop but also at index 0, so the pretty-number view
                    // sits ahead of every medal.
                    flowWrapTextViewGroup?.let { layout ->
                        val skinView = PrettyNumberView(context).apply {
                            // A nine-patch uidBgUrl goes in the first background slot and any
                            // other URL goes in the last slot; the unused slot gets an empty
                            // string.
                            setIdInfo(
                                it.showUid.toString(), "", AuspiciousConfig(
                                    if (it.uidBgUrl.isNinePatchUrl()) it.uidBgUrl else "",
                                    "",
                                    "",
                                    if (it.uidBgUrl.isNinePatchUrl()) "" else it.uidBgUrl
                                )
                            )
                            setCanCopy(false)
                        }
                        layout.addView(skinView, 0,
                            ViewGroup.MarginLayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                PubViewHolderCommon.MAX_HEIGHT
                            ).apply {
                                topMargin = 10
                            })
                        currentLabelViews.add(skinView)
                    }
                }

                // 用户名称
                actvNamePubCommon?.text = pubPayload.user?.name

                // 处理名称动效
                if (pubPayload.user?.name.isNullOrEmpty()) {
                    // An empty or missing name always runs with the animation turned off.
                    actvNamePubCommon?.controlAnimationById(pubPayload.user?.name ?: "", false)
                } else {
                    // Without an effect key the name takes its colour from the noble level; with a
                    // key it gets the key's gradient and the animation turns on.
                    if (pubPayload.user?.nameEffectKey.isNullOrBlank()) {
                        actvNamePubCommon?.controlAnimationById(pubPayload.user?.name ?: "", false)
                        actvNamePubCommon?.setNobleLevel(pubPayload.user?.vipLevel)
                    } else {
                        // user is non-null here because the name was checked to be non-empty.
                        actvNamePubCommon?.setGradientColorsByKey(pubPayload.user!!.nameEffectKey)
                        actvNamePubCommon?.controlAnimationById(pubPayload.user?.name ?: "", true)
                    }
                }

                actvAlignHelpPubExpression?.textSize = _fontSize.toFloat()

                // 加载头像
                GlideLoader.loadCircleAvatar(
                    FloatingApplication.getInstance(),
                    pubPayload.user?.head ?: "",
                    civHeadPubExpression
                )

                // A missing headwear URL is passed as an empty string rather than skipping the
                // load.
                GlideLoader.loadWithCrossFade(
                    FloatingApplication.getInstance(),
                    pubPayload.user?.headwearUrl ?: "", acivHeadWearPubExpression
                )

                // 加载内容背景
                pubPayload.contentStyle?.bgConfig?.let {
                    pubLoadBg(clContentPubExpression, it)
                }
                if (pubPayload.contentStyle?.bgConfig == null) {
                    clContentPubExpression?.background = null
                }

                // 加载动态表情
                if (pubPayloadWrapper.isFinishPlay) {
                    GlideLoader.loadThumbnail(
                        context,
                        pubPayload.randomResult ?: pubPayload.dynamicImage, acivPubExpression
                    )
                } else {
                    GlideLoader.loadThumbnail(
                            context,
                        pubPayload.dynamicImage, acivPubExpression
                    )
                    ((pubPayload.dynamicTime + 500) / 1000).toInt().countDownCoroutines {
                        if (boundPayloadWrapper === pubPayloadWrapper) {
                            GlideLoader.loadThumbnail(
                                    context,
                                pubPayload.randomResult ?: pubPayload.dynamicImage, acivPubExpression
                            )
                        }
                        // After this, a rebind takes the isFinishPlay branch and loads the result
                        // without replaying the dynamic image.
                        pubPayloadWrapper.isFinishPlay = true
                    }
                }
                
                // 添加点击事件
                itemView.setOnClickListener {
                    // A missing user gives uid 0 and not hidden, so the click does nothing.
                    val uid = pubPayload.user?.uid ?: 0L
                    val isHide = pubPayload.user?.isHideUser ?: false
                    
                    // Hidden users open the info dialog with their head and name; the cast gives
                    // null when the context is not a FragmentActivity.
                    if (isHide) {
                        (context as? FragmentActivity).showUserInfoDialog(
                            uid,
                            isHide,
                            pubPayload.user?.head,
                            pubPayload.user?.name
                        )
                    } else if (uid > 0) {
                        onUserClickListener?.onUserClick(uid)
                    }
                }
            }
        }
    }
    
    /**
     * 回收所有创建的标签View到池中
     */
    private fun recycleLabelViews() {
        // Each view is taken out of the flow layout before it goes back to the pool, so a pooled
        // view is never still attached here.
        currentLabelViews.forEach { view ->
            // 从布局中移除
            flowWrapTextViewGroup?.removeView(view)
            
            // 根据类型回收到池中
            when (view) {
                is AppCompatImageView -> MedalViewPool.recycleImageView(view)
                is MedalView -> MedalViewPool.recycleMedalView(view)
            }
        }
        // Clearing the list stops a later call from returning the same views to the pool a second
        // time.
        currentLabelViews.clear()
    }

    fun bind(pubPayloadWrapper: PayloadWrapper<Any?>, fontSize: Int) {
        this._fontSize = fontSize
        boundPayloadWrapper = pubPayloadWrapper
        // Cleared first so that a payload that returns early keeps no click handler from a
        // previous message.
        itemView.setOnClickListener(null)

        clContentPubExpression?.setPadding(
            getDp(8),
            getDp(3),
            0,
            getDp(3)
        )

        // Any other payload type returns here, and the row keeps the content of its last bind.
        when (pubPayloadWrapper.payloadType) {
            PayloadType.LIVE_EXPRESSION, PayloadType.ROOM_EXPRESSION, PayloadType.ULIVE_EXPRESSION -> {
                innerParse(pubPayloadWrapper)
            }

            else -> return
        }
    }

    /**
     * Releases this row's pooled label views, then lets the flow layout drop its remaining image
     * views.
     */
    fun onViewRecycled() {
        // 回收所有标签View
        recycleLabelViews()
        // 对于ImageView，使用removeAllImageViewsEfficiently
        flowWrapTextViewGroup?.removeAllImageViewsEfficiently()
    }
}
