/*
 * Shows a user's number and short ID in an inflated layout, as either text over a nine-patch
 * background, an image loaded from a URL, or a prefixed short ID. Data comes in through either
 * setIdInfo overload: the string overload stores number, shortId and numberConfig, and then
 * updateVisible works out which children show. The numberConfig observer loads the background,
 * icon, text color and dynamic image. XML attributes set the same properties in init before the
 * first visibility pass. Taps on the ID, number or copy icons all end in context.copyUid, but only
 * while canCopy is true.
 */
package os.imlive.main.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import kotlin.properties.Delegates
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.utils.ImageUtils
import os.imlive.framework.utils.LogUtil
import os.imlive.framework.view.wrap.ICustomView
import os.imlive.main.R
import os.imlive.main.data.model.AuspiciousConfig
import os.imlive.main.data.model.UidSkin
import os.imlive.main.kt.copyUid
import os.imlive.main.kt.getDp
import os.imlive.main.kt.isNinePatchUrl

class PrettyNumberView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ICustomView {

    companion object {
        private const val TAG = "PrettyNumberView"
    }
    /**
     * 展示的靓号
     */
    private val tvLiangNumber: TextView? by lazy {
        findViewById(R.id.tv_liang_number)
    }

    /**
     * Child lookups are lazy and nullable, so each is found once after inflate, and a missing id
     * makes every ?. call through it do nothing.
     */
    private val llLiangNumber: LinearLayout? by lazy {
        findViewById(R.id.ll_liang_number)
    }

    private val ivIcon: ImageView? by lazy {
        findViewById(R.id.iv_icon)
    }

    /**
     * 短号 ID
     */
    private val tvShortId: TextView? by lazy {
        findViewById(R.id.tv_short_id)
    }



    private val ivCopy: ImageView? by lazy {
        findViewById(R.id.iv_copy)
    }

    private val ivCopyPrettyNumber: ImageView? by lazy {
        findViewById(R.id.iv_copy_pretty_number)
    }

    private val ivDynamicNumber: ImageView? by lazy {
        findViewById(R.id.iv_dynamic_number)
    }

    /**
     * A plain field, so assigning it changes nothing on screen until updateVisible runs, for
     * example through setIdInfo.
     */
    var number: String = ""
    /**
     * The float is cut to an int before dp conversion, so 14.6f gives 14dp as the container
     * height, and the same height sizes the dynamic image load.
     */
    var numberHeight by Delegates.observable(14f) { _, _, new ->
        (llLiangNumber?.layoutParams)?.height = new.toInt().getDp()
    }

    /**
     * Only a non-null config updates views, so assigning null leaves the previous background, icon
     * and color in place.
     */
    var numberConfig: AuspiciousConfig? by Delegates.observable(null, onChange = { _,_,new->
        new?.apply {
            updateResource(
                bgUrl, iconUrl, color
            )
            var hadPretty = true
            if (dynamicUrl.isNullOrBlank()){
                hadPretty=false
            }
            updateVisibility(hadPretty)
            if (hadPretty){
                // Uses the current numberHeight, so set the height before the config if the image
                // size should match it.
                GlideLoader.loadCenterCropResized(context,dynamicUrl,numberHeight.toInt().getDp(),ivDynamicNumber)
            }
        }
    })

    var shortId: String = ""

    var shortIdPrefix: String = "ID："

    /**
     * Empty strings are skipped; any other value goes straight to Color.parseColor, which throws
     * on malformed input.
     */
    var shortIdColor: String by Delegates.observable("") { _, _, new ->
        if (new.isNotEmpty()) {
            tvShortId?.setTextColor(Color.parseColor(new))
        }
    }

    /**
     * Zero is ignored, so an XML value of 0 keeps the earlier text size.
     */
    var shortIdTvSize: Float by Delegates.observable(10f) { _, _, new ->
        if (new == 0f) return@observable
        tvShortId?.setTextSize(TypedValue.COMPLEX_UNIT_SP, new)
    }

    var showCopy: Boolean by Delegates.observable(false) { _, _, new ->
        ivCopy?.visibility = if (new) View.VISIBLE else View.GONE
    }
    /**
     * Read only when a visibility pass runs, so changing it needs a later setIdInfo or config
     * change to take effect.
     */
    var showCopyPrettyNumber: Boolean=false //靓号默认不展示复制

    var showTogether by Delegates.observable(false) { _, _, _ ->
        updateVisible()
    }

    @JvmName("setCanCopyTo") fun setCanCopy(canCopy: Boolean) { this.canCopy = canCopy }
    /**
     * Sets clickability of this container only; each child listener checks canCopy on its own
     * before copying.
     */
    var canCopy: Boolean by Delegates.observable(true) { _, _, new ->
        isClickable=new
    }
    var isRoom = false

    /**
     * Set only by the Long overload of setIdInfo, and it changes which ID copyId prefers.
     */
    private var uidSkin: UidSkin? = null

    init {
        // Inflation must come first because the attribute setters below fire observers that reach
        // child views through the lazy lookups.
        View.inflate(context, R.layout.widget_pretty_number, this)
        context.obtainStyledAttributes(attrs, R.styleable.PrettyNumberView).apply {
            number = getString(R.styleable.PrettyNumberView_num) ?: ""
            numberHeight = getFloat(R.styleable.PrettyNumberView_liang_number_height,14f)
            shortId = getString(R.styleable.PrettyNumberView_id) ?: ""
            showCopy = getBoolean(R.styleable.PrettyNumberView_show_copy, false)
            showTogether = getBoolean(R.styleable.PrettyNumberView_show_together, false)
            isRoom = getBoolean(R.styleable.PrettyNumberView_is_room,false)
            shortIdColor = getString(R.styleable.PrettyNumberView_id_color)?:"#8B8B8E"
            shortIdTvSize = getFloat(R.styleable.PrettyNumberView_id_tv_size,10f)
            shortIdPrefix = getString(R.styleable.PrettyNumberView_id_prefix) ?: "ID："
        }.recycle()
        // Runs after every attribute is read, so the first layout reflects all of them together.
        updateVisible()

        tvShortId?.setOnClickListener {
            copyShortId()
        }
        ivCopy?.setOnClickListener {
            copyId()
        }
        llLiangNumber?.setOnClickListener {
            copyId()
        }
        ivDynamicNumber?.setOnClickListener {
           // These paths copy the number only; a non-numeric number passes null for both IDs.
           if (canCopy){
                context.copyUid(number.toLongOrNull(),number.toLongOrNull())
            }
        }
        ivCopyPrettyNumber?.setOnClickListener {
            if (canCopy){
                context.copyUid(number.toLongOrNull(),number.toLongOrNull())
            }
        }

    }

    /**
     * With a skin, a positive short ID wins, otherwise the number is used. Without a skin, a
     * positive number wins, otherwise the short ID is used. Unparseable values end as 0. For
     * example, skin present, shortId "0", number "8888" gives 8888; no skin, number "0", shortId
     * "123" gives 123.
     */
    private fun copyId() {
        val id = if (uidSkin != null) {
            shortId.toLongOrNull()?.let {
                if (it > 0) it
                else number.toLongOrNull()
            } ?: number.toLongOrNull()
        } else {
            if ((number.toLongOrNull() ?: 0L) > 0) {
                number.toLongOrNull()
            } else {
                shortId.toLongOrNull()
            }
        } ?: 0L
        // The extra label is passed only when there is no number and isRoom is set.
        val invisibleUid=if (number.length<=0&&isRoom){
            "房间ID"
        }else{
            ""
        }
        if (canCopy){
            context.copyUid(id,id,toastContent = invisibleUid.ifEmpty { "UID" })
        }
    }

    private fun copyShortId() {
        // A non-numeric short ID copies 0.
        val id = shortId.toLongOrNull() ?: 0L
        if (canCopy){
            context.copyUid(id,id)
        }
    }

    //获取正确的文字显示颜色
    private fun getRealTextColor(colorStr: String?, defaultLiangTvColor: String): Int {
        // Accepts only seven-character "#RRGGBB" strings, so "#FFF" or "#80FFFFFF" fall back to
        // the default. Non-hex digits such as "#GGGGGG" still reach parseColor and throw.
        val currentStr = if (colorStr.isNullOrEmpty() ||
            !colorStr.startsWith("#") ||
            colorStr.length != 7
        ) defaultLiangTvColor else colorStr
        return Color.parseColor(currentStr)
    }

    private fun updateResource(
        liangBgUrl: String?, liangIconUrl: String?, liangTvColor: String?
    ) {
        llLiangNumber?.apply {
            ImageUtils.loadNinePatchAsync(
                context,
                liangBgUrl
            ) {
                // Assigned in the callback, so the background changes when the async load
                // finishes, not during this call.
                background = it
            }
        }

        ivIcon?.apply {
            // Blank URLs hide the icon, but the empty string is still handed to the loader.
            val realIconUrl = liangIconUrl?.trim().orEmpty()
            visibility = if (realIconUrl.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }

            GlideLoader.loadLiveImage(
                context, realIconUrl, this
            )
        }

        try {
            tvLiangNumber?.setTextColor(getRealTextColor(liangTvColor, "#FFFFFF"))
        } catch (ex: IllegalArgumentException) {
            // 兜底，用默认白色
            tvLiangNumber?.setTextColor(getRealTextColor("#FFFFFF", ""))
            LogUtil.logErrorTagged(TAG,"靓号文字颜色：不支持解析此颜色值:$liangTvColor")
        }
    }

    /**
     * Without a dynamic URL only the image views are hidden; llLiangNumber keeps whatever
     * updateVisible decided.
     */
    private fun updateVisibility(hadPrettyNumber: Boolean){
        val show= View.VISIBLE
        if (hadPrettyNumber){
            ivDynamicNumber?.visibility=show
            ivCopyPrettyNumber?.visibility=if (showCopyPrettyNumber) show else View.GONE
            llLiangNumber?.visibility=View.GONE
        }else{
            ivDynamicNumber?.visibility=View.GONE
            ivCopyPrettyNumber?.visibility=View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateVisible() {
        var hadPrettyNumber = true

        val dynamicUrl=numberConfig?.dynamicUrl
        if (dynamicUrl==null||dynamicUrl.isBlank()){
            hadPrettyNumber=false
        }

        // "0" counts as no number, so the text container stays hidden and the short ID is shown
        // instead.
        val hasNumber=number.isNotEmpty()&&number!="0"
        LogUtil.logInfoWithTag(TAG,"updateVisible liangNum:${number}, dynamicUrl:${numberConfig?.dynamicUrl}")
        llLiangNumber?.visibility =
            if (hasNumber && !hadPrettyNumber) View.VISIBLE else View.GONE
        tvLiangNumber?.text = "${number}"

        tvShortId?.visibility =
            if (showTogether || (!hasNumber)) View.VISIBLE else View.GONE
        // Prefix and ID are joined directly, so "ID：" and "123" show as "ID：123".
        tvShortId?.text = "${shortIdPrefix}$shortId"

        ivCopy?.visibility = if (showCopy) View.VISIBLE else View.GONE

        // Runs last so that, when a dynamic URL exists, it can hide the text container.
        updateVisibility(hadPrettyNumber)
    }

    /**
     * Given a skin, the passed config is ignored. A config is built from the skin URL, which goes
     * in the first position if it is a nine-patch URL and in the fourth otherwise. Without a skin,
     * a positive uid or short ID shows the view; otherwise the whole view is hidden and nothing is
     * stored.
     */
    @JvmOverloads
    fun setIdInfo(
        uidSkin: UidSkin?,
        uid: Long,
        config: AuspiciousConfig?,
        shortId: Long = 0
    ) {
        this.uidSkin = uidSkin

        if (uidSkin != null) {
            visibility = View.VISIBLE
            setIdInfo(
                uidSkin.showUid.toString(),
                shortId.toString(), AuspiciousConfig(
                    if (uidSkin.uidBgUrl.isNinePatchUrl()) uidSkin.uidBgUrl else "",
                    "", "", if (uidSkin.uidBgUrl.isNinePatchUrl()) "" else uidSkin.uidBgUrl
                )
            )
        } else if (uid > 0) {
            visibility = View.VISIBLE

            setIdInfo(uid.toString(), shortId.toString(), config)
        } else if (shortId > 0) {
            visibility = View.VISIBLE

            setIdInfo(uid.toString(), shortId.toString(), config)
        } else {
            visibility = View.GONE
        }
    }

    /**
     * Fields are stored before the config so its observer and the final updateVisible both see the
     * new number and short ID.
     */
    fun setIdInfo(
        n: String,
        id: String,
        config: AuspiciousConfig?
    ) {
        this.number = n
        this.shortId = id
        this.numberConfig = config
        updateVisible()
    }

}
