/*
 * Fills PAG animations with runtime text and images, and swaps images into text spans. Files come
 * from a local download cache or app assets. They are wrapped in a composition and attached to a
 * PAGView on the view's own thread. The adjust and replace functions look up layers by name and
 * replace their text, with an optional registered font, or their image. Images are built from
 * drawable resources, asset paths or downloaded URLs through createPAGImage. Span images for a
 * TextView share netImageCachePool, so a URI that was already decoded is applied at once without
 * another Glide request.
 */
package os.imlive.main.kt

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Spannable
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.util.LruCache
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.lang.ref.WeakReference
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGFont
import org.libpag.PAGImage
import org.libpag.PAGView
import os.imlive.framework.ext.pagLoadListeners
import os.imlive.framework.utils.CommonUtil
import os.imlive.framework.utils.LogUtil
import os.imlive.main.FloatingApplication
import os.imlive.main.data.im.payload.live.CommonPagModel
import os.imlive.main.loader.ResourceLoader
import os.imlive.main.util.DensityUtil
import os.imlive.main.util.span.IViewSpan

/**
 * Shared drawable cache keyed by the parsed URI. Glide's LruCache counts each entry as size one by
 * default, so it keeps up to 100 drawables and evicts the least recently used beyond that.
 */
val netImageCachePool = LruCache<Uri, Drawable>(100)

/**
 * Sizes the view to the file's aspect ratio at full screen width, then fills named layers from
 * effects. Type 1 entries replace text and type 2 entries replace images; null entries and other
 * types are skipped.
 */
/** The form pagView.adjustAndReplaceResource(pagFile, effects) of the function below. */
@JvmName("adjustAndReplaceResourceOn")
fun PAGView?.adjustAndReplaceResource(pagFile: PAGFile, effects: List<CommonPagModel?>?, maxLength: Int = 0) =
    adjustAndReplaceResource(this, pagFile, effects, maxLength)

fun adjustAndReplaceResource(
    pagView: PAGView?,
    pagFile: PAGFile,
    effects: List<CommonPagModel?>?,
    maxLength: Int = 0
) {
    if (pagView == null) return
    val layoutParams = pagView.layoutParams
    // Height is the screen width scaled by the file's height over width. For example, a 1080
    // screen and a 750x1334 file give 1080*1334/750 = 1920 after integer division. A zero-width
    // file yields height 0 instead of dividing by zero.
    layoutParams?.height = if (pagFile.width() > 0) {
        DensityUtil.getScreenWidth() * pagFile.height() / pagFile.width()
    } else {
        0
    }

    effects?.forEach { effect ->
        if (effect?.type == 1) {
            // Content that contains an emoji switches the text to the bundled colour emoji font;
            // otherwise the name is blank and no font is registered below.
            val font = if (hasEmoji(effect.content)) {
                "fonts/NotoColorEmoji.ttf"
            } else ""
            val context = pagView.context

            // Every layer named effect.key gets the same content. runCatching wraps each layer, so
            // a cast or font failure is logged under PAG and the loop goes on to the next layer.
            pagFile.getLayersByName(effect.key ?: "").forEach { layer ->
                kotlin.runCatching {
                    // limitString shortens the content according to maxLength, and pairing it with
                    // TEXT routes it to the text branch below.
                    val pair = Pair(PAGResourceType.TEXT, limitString(effect.content, maxLength))
                    when (pair.first) {
                        PAGResourceType.TEXT -> {
                            // A layer with no text data at its editable index is left unchanged.
                            pagFile.getTextData(layer.editableIndex())?.let { text ->
                                if (!font.isNullOrBlank()) {
                                    // The font's style and family are copied into the text
                                    // document before the text is set, so a single replaceText
                                    // call applies all three.
                                    val typeface = PAGFont.RegisterFont(context.assets, font)
                                    text.fontStyle = typeface.fontStyle
                                    text.fontFamily = typeface.fontFamily
                                }
                                text.text = pair.second as String?
                                pagFile.replaceText(layer.editableIndex(), text)
                            }
                        }
                        PAGResourceType.IMAGE_RES -> {
                            (pair.second as Int?)?.let {
                                try {
                                    val pagImage = PAGImage.FromBitmap(
                                        BitmapFactory.decodeResource(
                                            FloatingApplication.getInstance().resources,
                                            it
                                        )
                                    )
                                    if (null != pagImage) {
                                        pagFile.replaceImage(layer.editableIndex(), pagImage)
                                    }
                                } catch (e: Exception) {
                                    LogUtil.logErrorTagged(
                                        "PAG",
                                        "createPAGImage failed: error res" + e.message
                                    )
                                }
                            }
                        }
                        else -> {
                            (pair.second as String?)?.let {
                                // For URLs the replacement happens in the download callback,
                                // possibly after this function has returned.
                                context.createPAGImage(it) { image ->
                                    pagFile.replaceImage(layer.editableIndex(), image)
                                }
                            }
                        }
                    }
                }.exceptionOrNull()?.let { it.toString().loge("PAG") }
            }
        } else if (effect?.type == 2) {
            val context = pagView.context
            // Type 2 entries put the same image into every layer named effect.key, again isolating
            // failures per layer.
            pagFile.getLayersByName(effect.key ?: "").forEach { layer ->
                kotlin.runCatching {
                    // Pairing with IMAGE sends the string to the fallback branch, which loads it
                    // through createPAGImage as an asset path or URL. Null content becomes an
                    // empty name, which createPAGImage ignores.
                    val pair = Pair(PAGResourceType.IMAGE, effect.content ?: "")
                    when (pair.first) {
                        PAGResourceType.TEXT -> {
                            pagFile.getTextData(layer.editableIndex())?.let { text ->
                                text.text = pair.second as String?
                                pagFile.replaceText(layer.editableIndex(), text)
                            }
                        }
                        PAGResourceType.IMAGE_RES -> {
                            (pair.second as Int?)?.let {
                                try {
                                    val pagImage = PAGImage.FromBitmap(
                                        BitmapFactory.decodeResource(
                                            FloatingApplication.getInstance().resources,
                                            it
                                        )
                                    )
                                    if (null != pagImage) {
                                        pagFile.replaceImage(layer.editableIndex(), pagImage)
                                    }
                                } catch (e: Exception) {
                                    LogUtil.logErrorTagged(
                                        "PAG",
                                        "createPAGImage failed: error res" + e.message
                                    )
                                }
                            }
                        }
                        else -> {
                            (pair.second as String?)?.let {
                                context.createPAGImage(it) { image ->
                                    pagFile.replaceImage(layer.editableIndex(), image)
                                }
                            }
                        }
                    }
                }.exceptionOrNull()?.let { it.toString().loge("PAG") }
            }
        }
    }
}

/**
 * Builds a PAGImage from an asset path or an http(s) URL and hands it to block. A null or empty
 * name returns at once, and decode IOExceptions are logged rather than thrown, so block may never
 * run.
 */
fun Context.createPAGImage(fileName: String?, block: (PAGImage) -> Unit) {
    if (fileName.isNullOrEmpty()) return
    // Only these two prefixes count as remote; every other name, including file system paths, is
    // opened through the asset manager.
    if (fileName.startsWith("http://") || fileName.startsWith("https://")) {
        downloadToAssets(fileName, object : OnDownloadListener() {
            override fun completed(task: DownloadTask) {
                super.completed(task)
                // Decoding happens only when task.p() gives a file that exists; otherwise
                // completion ends without calling block.
                task.getFile()?.let {
                    if (it.exists()) {
                        try {
                            val image = BitmapFactory.decodeStream(FileInputStream(task.getFile()))
                            block(PAGImage.FromBitmap(image))
                        } catch (e: IOException) {
                            LogUtil.logErrorTagged(
                                "PAG",
                                "createPAGImage from network failed: fileName = $fileName, error = ${e.message}"
                            )
                        }
                    }
                }
            }
        })?.apply {
            // an already downloaded file is delivered to the listener right away
            getFile()?.let {
                if (it.exists()) {
                    listener.taskEnd(this, EndCause.COMPLETED, null)
                }
            }
        }
    } else {
        try {
            // The name is resolved relative to the assets root; a missing asset throws
            // IOException, which is logged below.
            val image = BitmapFactory.decodeStream(assets.open(fileName))
            block(PAGImage.FromBitmap(image))
        } catch (e: IOException) {
            LogUtil.logErrorTagged(
                "PAG",
                "createPAGImage failed: fileName = $fileName, error = ${e.message}"
            )
        }
    }
}
@JvmName("createPAGImageOf") fun createPAGImage(context: Context, fileName: String?, block: (PAGImage) -> Unit) = context.createPAGImage(fileName, block)

/**
 * Passes this context, the URL and the listener to download and returns its task, which may be
 * null; callers then check the task for an existing file.
 */
fun Context.downloadToAssets(url: String, onDownloadListener: OnDownloadListener): DownloadTask? {
    return download(url, onDownloadListener)
}

/**
 * 获取颜色字符串
 */
fun Context.getColorString(colorRes: Int): String {
    // ContextCompat resolves the colour to a packed ARGB int, and toHexString prints it unsigned,
    // so opaque 0xFF112233 becomes "#ff112233".
    return "#${Integer.toHexString(ContextCompat.getColor(this, colorRes))}"
}

/**
 * 将资源Id转化成Uri
 * @param resId 资源id
 */
fun Context.getResourceToUri(resId: Int): String {
    return Uri.parse("android.resource://" + resources.getResourcePackageName(resId) + "/"
            + resources.getResourceTypeName(resId) + "/" + resources.getResourceEntryName(resId))
        .toString()
}

/** The form getResourceToUri(context, resId) of the extension above. */
@JvmName("getResourceToUriOf") fun getResourceToUri(context: Context, resId: Int): String = context.getResourceToUri(resId)

/**
 * Builds the same URI as getResourceToUri but returns it as a Uri instead of a String.
 */
fun Context.getResourceToUri2(resId: Int): Uri {
    return Uri.parse("android.resource://" + resources.getResourcePackageName(resId) + "/"
            + resources.getResourceTypeName(resId) + "/" + resources.getResourceEntryName(resId))
}

/**
 * Null counts as containing no emoji; any other string is checked by EmojiChecker.
 */
fun hasEmoji(string: String?): Boolean {
    return if (string == null) false else EmojiChecker.containsEmoji(string)
}

/**
 * 加载网络图片
 */
fun TextView.loadNetImageSpan(
    url: String,
    @DrawableRes
    resId: Int = 0,
    spanned: Spannable,
    oldSpan: IViewSpan
) {
    // An empty url makes the span load resId through an android.resource URI, so both sources
    // share the same cache and the same Glide path.
    val uri = Uri.parse(
        if (url.length > 0) {
            url
        } else {
            "android.resource://${context.packageName}/$resId"
        }
    )
    // A cached drawable is applied right away on the calling thread; a miss starts an asynchronous
    // Glide load tied to this view.
    val drawable = netImageCachePool[uri]
    if (null != drawable) {
        replaceNetImageSpan(spanned, oldSpan, this, drawable)
    } else {
        Glide.with(this).load(uri).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(
                resource: Drawable,
                transition: Transition<in Drawable>?
            ) {
                // The drawable is applied first and then cached under the same URI, so later spans
                // with this URI take the cached branch above.
                replaceNetImageSpan(spanned, oldSpan, this@loadNetImageSpan, resource)
                netImageCachePool.put(uri, resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {

            }

        })
    }
}

/**
 * Replaces an image span with a copy that carries drawable, keeping the original start and end.
 */
private fun replaceNetImageSpan(
    spannable: Spannable,
    span: IViewSpan,
    view: TextView,
    drawable: Drawable
) {
    val start = spannable.getSpanStart(span)
    val end = spannable.getSpanEnd(span)
    // -1 means the span is no longer attached to spannable, for example because the text was
    // replaced while the image loaded; nothing is changed then.
    if (start == -1 || end == -1) return
    // Bounds at the intrinsic size give the span the drawable's natural dimensions.
    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    // 需要先将旧的span移除
    spannable.removeSpan(span)
    spannable.setSpan(
        span.copy().setBitMap(drawable),
        start,
        end,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    // Reassigning the text makes the TextView lay out and draw the replaced span.
    view.text = spannable
}

/**
 * 播放 url PAG
 * @param pagView PAGView
 * @param context Context
 * @param url url
 * @param autoPlay 是否自动播放
 * @param repeatCount 重复次数
 * @param loadFileCallback 加载文件回调
 * @param onAnimEnd pag动画播放结束回调
 */
@JvmOverloads
fun loadUrl(
    pagView: PAGView?,
    context: Context?,
    url: String?,
    autoPlay: Boolean = true,
    repeatCount: Int = 0,
    loadFileCallback: (PAGFile?) -> Unit = {},
    onAnimEnd: (PAGView) -> Unit = {}
) {
    // A null view or an empty URL returns without calling either callback.
    if (pagView == null || url.isNullOrEmpty()) return
    // The closures below hold only a weak reference. If the view is collected during a download,
    // it is skipped and loadFileCallback is not called.
    val pagViewSoftRef = WeakReference(pagView)

    // Falls back to the application instance when no context is given; using applicationContext
    // keeps the captured context from being an Activity.
    val contextLocal = context?.applicationContext ?: FloatingApplication.getInstance()
    // Posts to the view's message queue, so loading and composition changes run on the view's
    // thread even when called from a download callback.
    val loadPagUrlFunc: (String) -> Unit = {
        pagViewSoftRef.get()?.let { _pagView ->
            _pagView.post {
                val context = _pagView.context ?: contextLocal
                var pagFile: PAGFile? = null
                if (it.isNotEmpty()) {
                    // The path is tried as an asset first and then as a file system path.
                    pagFile = PAGFile.Load(context.assets, it)
                    if (pagFile == null) {
                        pagFile = PAGFile.Load(it)
                    }
                    if (pagFile == null) {
                        LogUtil.logInfoTagged("PAG", "pag load error: file = $pagFile, assetPath = $it")
                    } else {
                        // The file is wrapped in a composition of its own size.
                        // setTimeStretchMode(0) is applied before the file joins it.
                        val year = PAGComposition.Make(pagFile.width(), pagFile.height())
                        pagFile.setTimeStretchMode(0)
                        year.addLayer(pagFile)

                        _pagView.apply {
                            composition = year
                            setRepeatCount(repeatCount)
                            // Each call replaces the listener the last load added to the view;
                            // only the end event is handled.
                            addListener(object : PAGView.PAGViewListener {
                                override fun onAnimationStart(pagView: PAGView?) {
                                }

                                override fun onAnimationEnd(pagView: PAGView?) {
                                    pagView ?: return
                                    // onAnimEnd fires only when repeatCount() reads 1 when the
                                    // animation ends; at any other value, including the default 0,
                                    // it is not invoked.
                                    if (pagView.repeatCount() == 1) {
                                        onAnimEnd(pagView)
                                    }
                                }

                                override fun onAnimationCancel(pagView: PAGView?) {
                                }

                                override fun onAnimationRepeat(pagView: PAGView?) {
                                }

                                override fun onAnimationUpdate(pagView: PAGView?) {
                                }
                            }.also { removeListener(pagLoadListeners.put(this, it)) })
                            if (autoPlay) {
                                play()
                            } else {
                                // Without autoPlay, flush draws the current frame without starting
                                // playback.
                                flush()
                            }
                        }
                    }
                }
                // Runs after every attempt, with null when the path was empty or both loads
                // failed.
                loadFileCallback(pagFile)
            }
        }
    }
    // Shared by all failure callbacks: it reports null to loadFileCallback on the view's thread,
    // if the view still exists.
    val downloadPagUrlFunc = {
        pagViewSoftRef.get()?.post {
            loadFileCallback(null)
        }
    }

    // The URL is mapped through CommonUtil.md5FileName to a file in the download directory. If
    // that file already exists, it is loaded directly without a download.
    val fileName = CommonUtil.md5FileName(url)
    val localFile = File(ResourceLoader.getDownloadPath() + fileName)
    if (localFile.exists() && localFile.isFile) {
        loadPagUrlFunc(localFile.path)
    } else {
        // A null context skips the download entirely, and no callback ever runs.
        context?.downloadToAssets(url, object : OnDownloadListener() {
            override fun completed(task: DownloadTask) {
                super.completed(task)
                val file = task.getFile()
                // Completion still reports null when task.p() is absent or missing on disk.
                if (file != null && file.exists()) {
                    loadPagUrlFunc(file.path)
                } else {
                    downloadPagUrlFunc()
                }
            }

            override fun canceled(task: DownloadTask) {
                super.canceled(task)
                downloadPagUrlFunc()

            }

            override fun error(task: DownloadTask, e: Exception) {
                super.error(task, e)
                downloadPagUrlFunc()
            }
        })
    }
}

/**
 * Hit test in view coordinates. It returns true when no layer lies under the point or when any
 * layer there is named layerName, and false only when layers are hit but none matches.
 */
fun onClick(pagView: PAGView?, pointX: Float, pointY: Float, layerName: String): Boolean {
    pagView ?: return false
    val touchList = pagView.getLayersUnderPoint(pointX, pointY)!!
    if (touchList.size == 0) return true
    var result = false
    for (layer in touchList) {
        if (layer.layerName() == layerName) {
            result = true
            break
        }
    }
    return result
}

/**
 * Sets the start time and duration on the view's composition, which is cast to PAGFile; any other
 * composition type makes the cast throw ClassCastException.
 */
fun playWithSpecifyTime(pagView: PAGView?, context: Context, fileName: String, startTime: Long, duration: Long) {
    pagView ?: return
    (pagView.composition as PAGFile).apply {
        setStartTime(startTime)
        setDuration(duration)
    }
}

/**
 * 替换资源
 *
 * @param pagFile 替换文件
 * @param context 上下文
 * @param layerName 图层名称
 * @param pagImageFeedback pag图片
 * @param each 逐个替换回调，参数必需为个数，返回值为 <类型,资源>
 */
fun replaceResource(
    pagFile: PAGFile?,
    context: Context,
    layerName: String,
    fontPath: String? = null,
    pagImageFeedback: (PAGImage) -> Unit = {},
    each: (index: Int) -> Pair<PAGResourceType, Any?>
) {
    // each is called once per matching layer with its position in getLayersByName order; three
    // matching layers give each(0), each(1) and each(2). A null file or no matching layer does
    // nothing.
    pagFile?.getLayersByName(layerName)?.forEachIndexed { index, layer ->
        kotlin.runCatching {
            val pair = each(index)
            // TEXT expects a String, IMAGE_RES a drawable resource Int, and every other type a
            // String asset path or URL. A mismatched value throws ClassCastException, which
            // runCatching catches and logs.
            when (pair.first) {
                PAGResourceType.TEXT -> {
                    pagFile.getTextData(layer.editableIndex())?.let { text ->
                        if (!fontPath.isNullOrBlank()) {
                            // fontPath is registered once per text layer and applied before the
                            // text is set.
                            val typeface = PAGFont.RegisterFont(context.assets, fontPath)
                            text.fontStyle = typeface.fontStyle
                            text.fontFamily = typeface.fontFamily
                        }
                        text.text = pair.second as String?
                        pagFile.replaceText(layer.editableIndex(), text)
                    }
                }
                PAGResourceType.IMAGE_RES -> {
                    (pair.second as Int?)?.let {
                        try {
                            val pagImage = PAGImage.FromBitmap(
                                BitmapFactory.decodeResource(
                                    FloatingApplication.getInstance().resources,
                                    it
                                )
                            )
                            if (null != pagImage) {
                                // pagImageFeedback sees each image before it goes into its layer;
                                // for URLs both happen later, in the download callback.
                                pagImageFeedback.invoke(pagImage)
                                pagFile.replaceImage(layer.editableIndex(), pagImage)
                            }
                        } catch (e: Exception) {
                            LogUtil.logErrorTagged(
                                "PAG",
                                "createPAGImage failed: error res" + e.message
                            )
                        }
                    }
                }
                else -> {
                    (pair.second as String?)?.let {
                        context.createPAGImage(it) { image ->
                            pagImageFeedback.invoke(image)
                            pagFile.replaceImage(layer.editableIndex(), image)
                        }
                    }
                }
            }
        }.exceptionOrNull()?.let { it.toString().loge("PAG") }
    }
}


/**
 * 替换资源
 *
 * @param pagFile 替换文件
 * @param context 上下文
 * @param layerName 图层名称
 * @param each 逐个替换回调，参数必需为个数，返回值为 <类型,资源>
 */
fun replaceResource(
    pagFile: PAGFile?,
    context: Context,
    layerName: String,
    each: (index: Int) -> Pair<PAGResourceType, Any?>
) {
    // Same dispatch as the overload above, without font registration or image feedback. Kotlin
    // picks this overload when no fontPath or feedback is passed, because it needs no default
    // arguments.
    pagFile?.getLayersByName(layerName)?.forEachIndexed { index, layer ->
        kotlin.runCatching {
            val pair = each(index)
            when (pair.first) {
                PAGResourceType.TEXT -> {
                    pagFile.getTextData(layer.editableIndex())?.let { text ->
                        text.text = pair.second as String?
                        pagFile.replaceText(layer.editableIndex(), text)
                    }
                }
                PAGResourceType.IMAGE_RES -> {
                    (pair.second as Int?)?.let {
                        try {
                            val pagImage = PAGImage.FromBitmap(
                                BitmapFactory.decodeResource(
                                    FloatingApplication.getInstance().resources,
                                    it
                                )
                            )
                            if (null != pagImage) {
                                pagFile.replaceImage(layer.editableIndex(), pagImage)
                            }
                        } catch (e: Exception) {
                            LogUtil.logErrorTagged(
                                "PAG",
                                "createPAGImage failed: error res" + e.message
                            )
                        }
                    }
                }
                else -> {
                    (pair.second as String?)?.let {
                        // Images from URLs replace the layer only after the download completes, so
                        // the file may still show the old image for a while.
                        context.createPAGImage(it) { image ->
                            pagFile.replaceImage(layer.editableIndex(), image)
                        }
                    }
                }
            }
        }.exceptionOrNull()?.let { it.toString().loge("PAG") }
    }
}
