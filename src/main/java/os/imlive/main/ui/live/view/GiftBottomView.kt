/*
 * Shows the gift panel's bottom bar with the diamond balance, exchange and recharge buttons, a
 * countdown label and the send button. It inflates its layout into itself and caches the child
 * views, then routes taps on the exchange, recharge, send text and send-more area to a single
 * OnActionListener. Callers push state in from outside: the balance through updateAccount or
 * updateDiamond, and the send button through updateSendButtonByGift, setSendEnabled,
 * showSendProgress and resetSendState. Taps made before a listener is set are dropped, because
 * every call goes through a nullable reference.
 */
package os.imlive.main.ui.live.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import os.imlive.main.R
import os.imlive.main.data.model.Account
import os.imlive.main.data.model.Gift

/**
 * Gift Bottom View
 * Bottom bar of the gift panel: diamond balance, exchange/recharge buttons, countdown, and send button states.
 */
class GiftBottomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var giftTvDiamond: AppCompatTextView
    private lateinit var giftExchangeImg: AppCompatTextView
    private lateinit var giftRechargeImg: AppCompatTextView
    private lateinit var sendTv: AppCompatTextView
    private lateinit var sendImg: AppCompatImageView
    private lateinit var countTv: AppCompatTextView

    /**
     * Public because callers reach the send container directly; showSendProgress toggles its
     * visibility and executeSendAnimation finds the send image inside it.
     */
    lateinit var sendFl: FrameLayout
    private lateinit var sendLl: LinearLayout

    /**
     * Holds the font loaded from assets; it stays null if loading throws.
     */
    private var typeface: Typeface? = null
    private var onActionListener: OnActionListener? = null

    init {
        initView()
    }

    private fun initView() {
        // With attachToRoot set to true, the layout's children are added under this FrameLayout,
        // so lookups on view find them.
        val view = LayoutInflater.from(context).inflate(R.layout.view_sb5_gift_bottom, this, true)

        giftTvDiamond = view.findViewById(R.id.gift_tv_diamond)
        giftExchangeImg = view.findViewById(R.id.gift_exchange_img)
        giftRechargeImg = view.findViewById(R.id.gift_recharge_img)
        sendTv = view.findViewById(R.id.send_tv)
        sendImg = view.findViewById(R.id.send_img)
        countTv = view.findViewById(R.id.count_tv)
        sendFl = view.findViewById(R.id.send_fl)
        sendLl = view.findViewById(R.id.send_ll)

        // Initialize font
        try {
            // A missing or unreadable font asset is caught below, and the diamond text keeps its
            // default font.
            typeface = Typeface.createFromAsset(context.assets, "fonts/DIN-AlternateBold.ttf")
            giftTvDiamond.typeface = typeface
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Setup click listeners
        setupClickListeners()
    }

    /**
     * Each handler calls the current listener at tap time, so swapping listeners later takes
     * effect without re-registering.
     */
    private fun setupClickListeners() {
        giftExchangeImg.setOnClickListener {
            onActionListener?.onExchangeClick()
        }
        giftRechargeImg.setOnClickListener {
            onActionListener?.onRechargeClick()
        }
        sendTv.setOnClickListener {
            onActionListener?.onSendClick()
        }
        sendLl.setOnClickListener {
            onActionListener?.onSendMoreClick()
        }
    }

    /**
     * Callback interface for user actions
     */
    interface OnActionListener {
        fun onExchangeClick()
        fun onRechargeClick()
        fun onSendClick()
        fun onSendMoreClick()
    }

    /**
     * Only one listener is kept; a second call replaces the first.
     */
    fun setOnActionListener(listener: OnActionListener) {
        onActionListener = listener
    }

    /**
     * Update UI with account information
     */
    fun updateAccount(account: Account?) {
        // A null account leaves the balance exactly as it was last shown.
        if (null == account) return
        updateDiamond(account.jewel)
    }

    fun updateDiamond(jewel: Long) {
        // The raw count is shown with no grouping, so 1500 appears as "1500".
        giftTvDiamond.text = jewel.toString()
    }

    /**
     * Update Send Button State and Text
     */
    fun setSendEnabled(enable: Boolean) {
        // A disabled view does not fire its click listener, so onSendClick is suppressed and the
        // greyed textSecondary colour signals this.
        sendTv.isEnabled = enable
        val colorId = if (enable) R.color.text else R.color.textSecondary
        sendTv.setTextColor(ContextCompat.getColor(context, colorId))
    }

    fun updateSendText(text: String) {
        sendTv.text = text
    }

    /**
     * Show/Hide Send Progress
     */
    fun showSendProgress(show: Boolean) {
        // GONE takes the container out of layout, not just out of sight.
        sendFl.visibility = if (show) VISIBLE else GONE
    }

    /**
     * Whether the send progress is showing (see showSendProgress).
     */
    fun isSendProgressVisible(): Boolean = sendFl.visibility == VISIBLE


    /**
     * Update Countdown Display
     */
    fun updateCountdown(text: String) {
        countTv.text = text
    }

    /**
     * Execute Scale and Fade Animation for the Send Image
     */
    fun executeSendAnimation() {
        // The image is looked up inside sendFl rather than taken from sendImg, and the animation
        // is skipped if it is not found there.
        val imgView = sendFl.findViewById<ImageView>(R.id.send_img)
        if (imgView != null) {
            val animationSet = AnimationSet(true)
            // Pivots at 1f relative to self put the scale origin at the image's bottom-right
            // corner, so it grows from 90% toward that corner.
            val scale = ScaleAnimation(
                0.9f, 1.0f, 0.9f, 1.0f,
                Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 1f
            )
            scale.duration = 100
            val alpha = AlphaAnimation(0.9f, 1.0f)
            alpha.duration = 100
            alpha.fillAfter = true

            animationSet.addAnimation(scale)
            animationSet.addAnimation(alpha)
            // The set's duration applies to both children, so scale and fade finish together after
            // 100 ms.
            animationSet.duration = 100
            // fillAfter keeps the end state, full size and fully opaque, after the animation
            // stops.
            animationSet.fillAfter = true
            imgView.startAnimation(animationSet)
        }
    }

    /**
     * Update Send Button State based on the selected Gift
     */
    fun updateSendButtonByGift(gift: Gift?, isShowTextSend: Boolean, isShowCountdown: Boolean) {
        // With no selected gift, the button is disabled and shows the plain gift_send text.
        if (gift == null) {
            setSendEnabled(false)
            updateSendText(context.getString(R.string.gift_send))
            return
        }

        // With a countdown running, a gift reads gift_combo, a non-gift item reads follow, and
        // when isShowTextSend is false the button always reads gift_send; in every case the button
        // is enabled.
        if (isShowTextSend) {
            setSendEnabled(true)
            val text = if (gift.isGift) {
                if (isShowCountdown) context.getString(R.string.gift_combo) else context.getString(R.string.gift_send)
            } else {
                context.getString(R.string.follow)
            }
            updateSendText(text)
        } else {
            setSendEnabled(true)
            updateSendText(context.getString(R.string.gift_send))
        }
    }

    /**
     * Reset Send Button State
     */
    fun resetSendState() {
        // Only progress and the enabled state are reset; the button text keeps whatever was last
        // set.
        showSendProgress(false)
        setSendEnabled(true)
    }
}
