/*
 * Shared Kotlin extension helpers for the app's UI and data code. They cover null and empty
 * branching, colour string parsing, time formatting, clipboard and toast output, image loading
 * through Glide and Fresco, scroll-to-end checks and label lists. Many helpers read resources,
 * toasts or the current activity from the FloatingApplication singleton, so they need that
 * instance to exist. The two coroutine timers at the end run a Flow in an activity's
 * lifecycleScope and also cancel their Job from an onDestroy observer.
 */
package os.imlive.main.kt

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ViewUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.github.penfeizhou.animation.apng.APNGDrawable
import com.github.penfeizhou.animation.loader.AssetStreamLoader

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.utils.LogUtil
import os.imlive.main.FloatingApplication
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.model.LabelInfo
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.mvvm.app.ext.dismissLoadingExt
import os.imlive.main.mvvm.app.ext.showLoadingExt
import os.imlive.main.ui.me.info.adapter.LabelInfoAdapter
import os.imlive.main.util.AppUtil
import os.imlive.main.util.ClipboardUtil
import os.imlive.main.util.DensityUtil

import per.goweii.anylayer.dialog.DialogLayer

/**
 * 根据条件显示其他语句块
 */
inline fun <T> notNull(t: T?, notNullAction: (t: T) -> Unit, nullAction1: () -> Unit) {
    // Exactly one block runs; the non-null branch receives the value already smart-cast to T.
    if (t == null) {
        nullAction1.invoke()
    } else {
        notNullAction.invoke(t)
    }
}

/**
 * 根据条件显示其他语句块
 */
inline fun <C> ifNotEmpty(list: List<C>?, emptyBlock: () -> Unit = {}, block: (t: List<C>) -> Unit) {
    // A null list is treated the same as an empty one, so block only ever sees a list with at
    // least one element.
    if (list == null || list.isEmpty()) {
        emptyBlock.invoke()
    } else {
        block.invoke(list)
    }
}

/**
 * 根据条件显示其他语句块
 */
inline fun activityValid(context: Context?, valid: () -> Unit = {}) {
    // Runs valid only for an Activity that is neither finishing nor destroyed; an application or
    // service Context never runs it.
    if (context is Activity && !context.isDestroyed && !context.isFinishing) valid()
}

/** The form context.activityValid { } of the function above. */
@JvmName("activityValidOn")
inline fun Context?.activityValid(valid: () -> Unit = {}) = activityValid(this, valid)

inline fun DialogLayer.showDialogWith(tips: String = "") {
    // If the layer's activity is not an AppCompatActivity, the function returns without showing
    // anything.
    (activity as? AppCompatActivity ?: return).showLoadingExt(tips)
}

inline fun DialogLayer.cancelDialog() = dismissLoadingExt()


/**
 * 根据条件显示其他语句块
 */
inline fun <C : CharSequence> C.ifMeidEmpty(defaultValue: () -> C): C {
    // Treats an empty string or one made only of zeros as missing, e.g. "000000" gives
    // defaultValue() while "0012" is returned as is; Regex.matches must match the whole string.
    return if (isEmpty() || Regex("0+").matches(this)) defaultValue.invoke() else this
}

/**
 * 根据条件显示其他语句块
 */
inline fun <C : CharSequence> C?.ifNullOrEmpty(defaultValue: () -> C): C {
    return if (isNullOrEmpty()) defaultValue.invoke() else this
}

fun Context.isGranted(permission: String) = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

fun Context.isClipEmpty(): Boolean = ClipboardUtil.getClipContent(this).isNullOrEmpty()

/**
 * 遍历集合，以逗号连成字符串
 * @param limit 最多连接的元素个数，默认10
 */
@JvmOverloads
fun <T> List<T>?.join(limit: Int = 10) = if (null != this) {
    // At most limit items are joined; joinToString then adds its "..." marker, so 12 items with
    // limit 10 give "a,b,...,j,...", and a null list gives "".
    this.joinToString(",", limit = limit) { it.toString() }
} else {
    ""
}

/**
 * A null Throwable or null message is logged as "errorMessage is empty", and a null tag becomes
 * "".
 */
@Suppress("NOTHING_TO_INLINE")
inline fun Throwable?.log(tag: String? = "") = LogUtil.logErrorTagged(tag ?: "", this?.message ?: "errorMessage is empty")

@Suppress("NOTHING_TO_INLINE")
inline fun Throwable?.logDebug(tag: String? = "") = LogUtil.logDebugTagged(tag ?: "", this?.message ?: "errorMessage is empty")

fun @receiver:StringRes Int.getString(): String = getString(this)

inline fun getString(@StringRes integer: Int?): String {
    // A null resource id yields an empty string instead of a lookup.
    if (integer != null){
        return FloatingApplication.getInstance().resources.getString(integer)
    }
    return  ""
}

inline val Int.dp: Int
    get() = DensityUtil.dp2px(this)

/**
 * Returns unrounded float pixels from the display metrics, unlike Int.dp, which goes through
 * DensityUtil and returns an Int.
 */
inline val Float.dp2px: Float
    get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, FloatingApplication.getInstance().resources.displayMetrics)

inline fun sp(only: Int): Int {
    return DensityUtil.sp2px(only)
}

inline val Long.abs: Long
    get() = kotlin.math.abs(this)

/**
 * 设置字体
 */
inline fun TextView?.setTypefaceAlibabaPuHuiTi() {
    val fileName = "fonts/AlibabaPuHuiTi-2-115-Black.ttf"
    if (this != null) {
        // The typeface is read from the current activity's assets; with no current activity, or a
        // null TextView, nothing changes. A new Typeface is created on each call.
        FloatingApplication.getInstance().activity?.let { typeface = Typeface.createFromAsset(it.assets, fileName) }
    }
}

/**
 * 设置字体
 */
inline fun TextView?.setTypefaceDIN() {
    val fileName = "fonts/DIN-AlternateBold.ttf"
    if (this != null) {
        FloatingApplication.getInstance().activity?.let { typeface = Typeface.createFromAsset(it.assets, fileName) }
    }
}
@JvmName("setTypefaceDINOf") fun setTypefaceDIN(textView: TextView?) = textView.setTypefaceDIN()

/**
 * 设置字体
 */
inline fun TextView?.setTypefaceDINNormal() {
    val fileName = "fonts/DIN-REGULAR.OTF"
    if (this != null) {
        FloatingApplication.getInstance().activity?.let { typeface = Typeface.createFromAsset(it.assets, fileName) }
    }
}

/**
 * 获取color值
 * @param res
 * @param defaultColor
 */
private fun defColor(@ColorRes res: Int, defaultColor: String) = if (res != 0) {
    // Resource id 0 means no resource was given, so the fallback hex string is parsed instead.
    FloatingApplication.getInstance().resources.getColor(res)
} else {
    Color.parseColor(defaultColor)
}

/**
 * Normalises a colour string without parsing it: "#RRGGBB" or "#AARRGGBB" pass through, and 6 or 8
 * hex digits without "#" get one prefixed. Any other length, or a null or empty input, returns
 * defaultColor.
 */
@JvmOverloads
fun String?.illegalStringColor(defaultColor: String = "#FFFFFFFF") = if (this.isNullOrEmpty()) {
    defaultColor
} else {
    if (startsWith("#")) {
        if (length == 7 || length == 9) {
            this
        } else {
            defaultColor
        }
    } else {
        if (length == 6 || length == 8) {
            "#$this"
        } else {
            defaultColor
        }
    }
}

@JvmOverloads
fun String?.parseColor(@ColorRes res: Int = 0, defaultColor: String = "#FFFFFFFF", isCheck: Boolean = false) : Int{
    return try {
        if (isNullOrEmpty()) {
            defColor(res, defaultColor)
        } else {
            if (startsWith("#")) {
                if (length == 7 || length == 9) {
                    // With isCheck, a 9-character value has its last two digits moved to the
                    // front, so "#11223380" is parsed as "#80112233". Any parse error falls
                    // through to the catch and to defColor.
                    if (isCheck && length == 9) Color.parseColor("#" + substring(length - 2) + substring(1, length - 2)) else Color.parseColor(this)
                } else {
                    defColor(res, defaultColor)
                }
            } else {
                if (length == 6 || length == 8) {
                    Color.parseColor("#${this}")
                } else {
                    defColor(res, defaultColor)
                }
            }
        }
    } catch (t: Throwable) {
        defColor(res, defaultColor)
    }
}

/**
 * Overload that fixes the fallback string to opaque white and takes only a resource.
 */
fun String?.parseColor(@ColorRes res: Int, isCheck: Boolean = false): Int {
    return parseColor(res, "#FFFFFFFF", isCheck)
}

/**
 * Overload with no resource, so a failure always parses defaultColor.
 */
fun String?.parseColor(defaultColor: String, isCheck: Boolean = false): Int {
    return parseColor(0, defaultColor, isCheck)
}

/**
 * 设置文字颜色
 * @param res
 */
infix fun TextView?.color(res: Int) {
    this?.setTextColor(FloatingApplication.getInstance().resources.getColor(res))
}

/**
 * 手机号码是否合法
 */
inline fun CharSequence?.phoneValid() = valid(11)
@JvmName("phoneValidOf") fun phoneValid(text: CharSequence?) = text.phoneValid()

/**
 * Elvis binds tighter than >=, so this reads (length ?: 0) >= 4 and a null sequence is false.
 */
inline fun CharSequence?.smsValid() = this?.length ?: 0 >= 4
@JvmName("smsValidOf") fun smsValid(text: CharSequence?) = text.smsValid()

inline fun CharSequence?.valid(length: Int) = this != null && this.length == length

/**
 * 判断容器是否下滑到底部了
 */
inline fun RecyclerView?.isBottom(): Boolean {
    return if (this == null) {
        false
    } else {
        // For example, extent 800 plus offset 1200 against range 2000 counts as bottom; a null
        // view is never at the bottom.
        computeVerticalScrollExtent() + computeVerticalScrollOffset() >= computeVerticalScrollRange()
    }
}
@get:JvmName("isBottomValue") val RecyclerView?.isBottom get() = isBottom()
@JvmName("isBottomOf") fun isBottom(recyclerView: RecyclerView?) = recyclerView.isBottom()

/**
 * 判断容器是否横向滑到底部了
 */
inline fun RecyclerView?.isHorizontalBottom(): Boolean {
    return if (this == null) {
        false
    } else {
        computeHorizontalScrollExtent() + computeHorizontalScrollOffset() >= computeHorizontalScrollRange()
    }
}

/**
 * 根据字符串格式转换时分秒
 * 1秒 01
 * 121秒 02:01
 */
inline fun Int.toTimeString(): String {
    // Leading zero fields are dropped, e.g. 5 gives "05", 121 gives "02:01" and 3725 gives
    // "01:02:05".
    val h: Int = this / 3600
    val middle: Int = this % 3600
    val m: Int = middle / 60
    val s: Int = middle % 60
    return if (h >= 1) {
        h.format2String() + ":" + m.format2String() + ":" + s.format2String()
    } else if (m >= 1) {
        m.format2String() + ":" + s.format2String()
    } else {
        s.format2String()
    }
}

/**
 * 根据字符串格式转换时分秒
 * 1秒 00:01
 * 121秒 02:01
 */
inline fun Int.toHHMMSS(): String {
    val h: Int = this / 3600
    val middle: Int = this % 3600
    val m: Int = middle / 60
    val s: Int = middle % 60
    return if (h >= 1) {
        h.format2String() + ":" + m.format2String() + ":" + s.format2String()
    } else {
        m.format2String() + ":" + s.format2String()
    }
}

/**
 * 1秒 00:01
 * 121秒 02:01
 */
inline fun Int.toMMSS(): String {
    // Whole hours are discarded by the modulo, so 3725 seconds shows "02:05".
    val middle: Int = this % 3600
    val m: Int = middle / 60
    val s: Int = middle % 60
    return m.format2String() + ":" + s.format2String()
}
@JvmName("toMMSSOf") fun toMMSS(seconds: Int) = seconds.toMMSS()

/**
 * 1秒 (00, 01)
 * 121秒 (02, 01)
 */
inline fun Int.toMMSSPair(): Pair<String, String> {
    val middle: Int = this % 3600
    val m: Int = middle / 60
    val s: Int = middle % 60
    return Pair(m.format2String(), s.format2String())
}

/**
 * 1秒 0分钟01
 * 121秒 2分钟01
 */
inline fun Int.toMMSSChinese(): String {
    val middle: Int = this % 3600
    val m: Int = middle / 60
    val s: Int = middle % 60
    return "${m}分钟" + s.format2String()
}

/**
 * 秒数转换为 天 时:分(:秒)
 * @param isSecond 是否显示秒
 */
fun Int.toDayHHMM(isSecond: Boolean = false): String {
    // Splits whole days off first, e.g. 90061 gives d=1, h=1, m=1, s=1, so the result is "1天
    // 01:01", or "1天 01:01:01" with isSecond.
    val d: Int = this / 3600 / 24
    val middle: Int = this % (3600*24)
    val h: Int = middle / 3600
    val m: Int = middle % 3600 / 60
    val s: Int = this % 3600 % 60
    return buildString {
        if (d > 0) {
            append(d)
            append("天 ")
        }
        append(h.format2String())
        append(":")
        append(m.format2String())
        if (isSecond) {
            append(":")
            append(s.format2String())
        }
    }
}

/**
 * 根据字符串格式转换时分秒
 * 00:00:01
 */
inline fun Int.toFixedHHMMSS(): String {
    val h: Int = this / 3600
    val middle: Int = this % 3600
    val m: Int = middle / 60
    val s: Int = middle % 60
    return h.format2String() + ":" + m.format2String() + ":" + s.format2String()
}

/**
 * 数字是否不足2位，不足补0
 */
inline fun Int.format2String(): String {
    var time: String = toString()
    // Replacing index 1..2 of "00" pads one digit to two, e.g. 7 becomes "07"; longer values,
    // including "-5", are left unchanged.
    if (time.length == 1) time = StringBuilder("00").replace(2 - time.length, 2, time).toString()
    return time
}

/**
 * 复制uid到剪贴板，有靓号时默认复制靓号
 * @param uid 原始uid
 * @param liangUid 靓号id
 * @param isToastLiang 是否复制靓号
 * @param toastContent toast文本
 */
@JvmOverloads
fun Context.copyUid(
    uid: Long? = UserManager.getInstance().getMyShortUid(),
    liangUid: Long? = UserManager.getInstance().getLiangNum(),
    isToastLiang: Boolean = (liangUid ?: 0L) > 0L,
    toastContent: String = "UID"
) {
    // The default parameters are evaluated at each call, so isToastLiang is true whenever the
    // stored liangUid is above 0; the toast shows the copied text.
    val finalUid = if (isToastLiang) liangUid.toString() else uid.toString()
    if (ClipboardUtil.copy(finalUid, this)) {
        toast("已复制$toastContent：$finalUid")
    } else {
        toast("复制失败，请检查权限")
    }
}

fun toast(msg: CharSequence?) {
    // Posts to the UI thread, so it can be called from any thread.
    ViewUtils.runOnUiThread { FloatingApplication.getInstance().showToast(msg) }
}

fun toast(resId: Int) {
    ViewUtils.runOnUiThread { FloatingApplication.getInstance().showToast(resId) }
}

@JvmName("toastText") fun CharSequence?.toast() = toast(this)

@JvmName("toastRes") fun Int.toast() = toast(this)

inline fun View.showSoftInput(context: Context) {
    // The view is made focusable and given focus before the request, so the input method has a
    // focused target to attach to.
    isFocusable = true
    isFocusableInTouchMode = true
    requestFocus()
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_FORCED)
}

inline fun Context.isLongPicture(view: View, url: String) {
    if (url.isEmpty()) return
    Glide.with(this)
        .asBitmap()
        .load(url)
        .into(object : CustomTarget<Bitmap?>() {
            override fun onLoadCleared(placeholder: Drawable?) {}
            // Shows the marker view only when the bitmap's height is above 1.5 times the screen
            // height, e.g. 3100 px on a 2000 px screen; otherwise it is hidden with GONE.
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                // 高度超过屏高1.5倍才是长图
                if (resource.height > DensityUtil.getScreenHeight() * 1.5) {
                    view.visibility = View.VISIBLE
                } else {
                    view.visibility = View.GONE
                }
            }
        })
}

fun SimpleDraweeView?.load(url: String?, width: Int = 0, height: Int = 0, loadEnd: () -> Unit = {}) {
    if (this != null && !url.isNullOrEmpty()) {
        // A null view or an empty URL skips loading, so loadEnd is not called in that case.
        GlideLoader.loadDraweeWithCallback(context, url, this, width, height, loadEnd)
    }
}

fun loadLocal(view: SimpleDraweeView?, resPath: String) {
    view?.controller = Fresco.newDraweeControllerBuilder()
        .setUri(Uri.parse(resPath))
        .setAutoPlayAnimations(true).build()
}

inline fun SimpleDraweeView?.loadLocal(uri: Uri?) {
    if (this != null && uri != null) {
        controller = Fresco.newDraweeControllerBuilder()
            .setUri(uri)
            .setAutoPlayAnimations(true).build()
    }
}

fun loadPlay(view: SimpleDraweeView?) {
    loadLocal(view, "asset:///icon_play.webp")
}

fun loadNoHolder(view: SimpleDraweeView?, url: String?) {
    if (view != null && !url.isNullOrEmpty()) {
        GlideLoader.loadDraweeSimple(view.context, url, view)
    }
}

fun load(view: SimpleDraweeView?, url: String?) {
    if (view != null && !url.isNullOrEmpty()) {
        GlideLoader.loadDraweeDefault(view.context, url, view)
    }
}

fun loadRes(view: SimpleDraweeView?, @DrawableRes resId: Int) {
    view?.controller = Fresco.newDraweeControllerBuilder()
        .setUri(Uri.parse("res:///${resId}"))
        .setAutoPlayAnimations(true).build()
}

/** The form view.loadRes(resId) of the function above. */
@JvmName("loadResOn")
fun SimpleDraweeView?.loadRes(@DrawableRes resId: Int) = loadRes(this, resId)

fun runDelay(time: Long, block: () -> Unit = {}) {
    // Posts block to the UI thread after time milliseconds; nothing here cancels it.
    ViewUtils.runOnUiThreadDelayed(Runnable { block() }, time)
}

fun LifecycleOwner.runDelay(time: Long, block: () -> Unit = {}) {
    lifecycleScope.launch {
        delay(time)
        block()
    }
}

inline fun dp(only: Int): Int {
    return DensityUtil.dp2px(only)
}

inline fun dp(only: Float): Int {
    return DensityUtil.dp2px(only)
}

fun RecyclerView?.onBottom(block: () -> Unit) {
    this?.setOnScrollChangeListener { _, _, _, _, _ ->
        if (isBottom()) block()
    }
}

fun NestedScrollView.onBottom(func: (Boolean) -> Boolean = { it }, block: () -> Unit) {
    // Fires when scrollY equals child height minus view height, i.e. exactly at the end; func can
    // reshape that flag, e.g. { !it } to act while not at the end.
    setOnScrollChangeListener(
        NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
            if (func(scrollY == v.getChildAt(0).measuredHeight - v.measuredHeight)) {
                block()
            }
        }
    )
}

fun ImageView.loadApng(fileName: String, context: Context) {
    setImageDrawable(APNGDrawable(AssetStreamLoader(context, "$fileName.png")))
}

fun RecyclerView?.loadLabel(labels: List<LabelInfo>?) {
    if (null == this) return
    if (null == labels || labels.isEmpty()) return
    // Returns before touching the view when there are no labels, so an adapter set earlier stays
    // in place.
    layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    val adapter: BaseQuickAdapter<LabelInfo, BaseViewHolder> = LabelInfoAdapter(context)
    adapter.setList(labels)
    this.adapter = adapter
}

fun RecyclerView?.loadLabelString(labels: List<String?>?) {
    if (null == this) return
    layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    val adapter = LabelInfoAdapter(context)
    val list = arrayListOf<LabelInfo>()
    // Null or empty strings are skipped, and the adapter is always replaced, even with an empty
    // list.
    labels?.forEach {
        if (!it.isNullOrEmpty()) {
            list.add(LabelInfo(it, 0, 0))
        }
    }
    adapter.setList(list)
    this.adapter = adapter
}

fun generateSDKUserNick(): String {
    // Prefers the signed-in user's uid, then the MEID unless it is empty or all zeros, then the
    // IMEI from BaseParam.
    val user = UserManager.getInstance()?.user
    if (user != null) {
        return user.uid.toString()
    }
    val meid = AppUtil.getMEID()
    return meid.ifMeidEmpty { BaseParam.ParamHolder.HOLDER.getIMEI() }
}

/**
 * The countdown above with the seconds passed as the first argument.
 */
fun countDownCoroutines(
    totalSecond: Int,
    activity: AppCompatActivity? = FloatingApplication.getInstance().activity as? AppCompatActivity,
    onTick: (Int, String) -> Unit = { _, _ -> },
    onFinish: () -> Unit
): Job? = totalSecond.countDownCoroutines(activity, onTick = onTick, onFinish = onFinish)

/**
 * 使用默认参数的倒计时
 */
fun countDownCoroutinesForSimple(
    totalSecond: Int,
    onFinish: () -> Unit
): Job? {
    return totalSecond.countDownCoroutines(onFinish = onFinish)
}

/**
 * 自带生命周期感知的 Flow计时器(倒计时）
 *
 * @receiver 倒计时的秒数
 * @param activity 监听的生命周期
 * @param stopSecond 倒计时结束秒数（默认为从当前秒数倒数到 1，否则倒数到 stopSecond ）
 * @param interval 倒计时单位 (默认 1S)
 * @param progression 计数区间
 * @param onTick 回调当前秒数，格式化后的时间
 * @param onFinish 倒计时结束回调
 */
fun Int.countDownCoroutines(
    activity: AppCompatActivity? = FloatingApplication.getInstance().activity as? AppCompatActivity,
    stopSecond: Int = 1,
    interval: Long = 1000,
    progression: IntProgression = this downTo stopSecond,
    onTick: (Int, String) -> Unit = { _, _ -> },
    onFinish: () -> Unit
): Job? {
    // Without an AppCompatActivity no timer starts and null is returned, so onFinish never runs.
    if (null == activity) return null
    var job: Job? = null
    // Each value is emitted and then followed by one interval delay, so 3 downTo 1 ticks at 0 s, 1
    // s and 2 s and finishes at about 3 s. The first flowOn moves this producer to
    // Dispatchers.Default, and the second puts onCompletion and onEach on Main.
    job = flow {
        progression.forEach {
            emit(it)
            delay(interval)
        }
    }
        .flowOn(Dispatchers.Default)
        .onCompletion { cause ->
            if (cause == null) {
                // A null cause means the progression ran out normally; cancellation or an error
                // goes to the log instead.
                onFinish()
            } else LogUtil.logErrorTagged("CountDown", "${this@countDownCoroutines}.countDownCoroutines: error=$cause")
        }
        .onEach {
            onTick(it, it.toTimeString())
        }
        .flowOn(Dispatchers.Main)
        .launchIn(activity.lifecycleScope)

    // Lifecycle observers must be added on the main thread, hence runOnUiThread. The captured job
    // var lets onDestroy cancel whatever Job was assigned above.
    activity.runOnUiThread {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                job?.cancel()
                job = null
            }
        })
    }
    return job
}


/**
 * 自带生命周期感知的 Flow计时器(定时执行）
 *
 * @receiver 每隔多少毫秒执行一次
 * @param initMillisDelay 延迟多少毫秒开始（默认0）
 * @param activity 监听的生命周期
 * @param onFinish 定时结束回调
 * @param onInterval 定时回调
 */
fun Long.intervalMillisTask(
    initMillisDelay: Long = 0,
    activity: AppCompatActivity? = FloatingApplication.getInstance().activity as? AppCompatActivity,
    onFinish: () -> Unit = {},
    onInterval: () -> Unit
): Job? {
    if (null == activity) return null
    var job: Job? = null
    // The receiver is the period in milliseconds; initMillisDelay passes once before the first
    // emission.
    job = flow {
        delay(initMillisDelay)
        // The loop has no exit, so the task runs until its Job is cancelled, and completion then
        // goes to the logging branch with a non-null cause.
        while (true) {
            emit(Any())
            delay(this@intervalMillisTask)
        }
    }
        .flowOn(Dispatchers.Default)
        .onCompletion { cause ->
            if (cause == null) {
                onFinish()
            } else LogUtil.logErrorThrowable("Interval", "${this@intervalMillisTask}.intervalMillisCoroutines: error)", cause)
        }
        .onEach {
            onInterval()
        }
        .flowOn(Dispatchers.Main)
        .launchIn(activity.lifecycleScope)

    // Registered the same way as in the countdown: on the main thread, cancelling the job on
    // onDestroy.
    activity.runOnUiThread {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                job?.cancel()
                job = null
            }
        })
    }
    return job
}

fun com.opensource.svgaplayer.SVGAImageView.setCallback(callback: com.opensource.svgaplayer.SVGACallback?) { this.callback = callback }
