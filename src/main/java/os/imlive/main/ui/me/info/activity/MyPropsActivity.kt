/*
 * Shows the user's props screen, a five-page ViewPager of item fragments switched by tab labels,
 * and plays a full-screen mount animation over it. showMountAnimation is guarded by the
 * isAnimation flag. It clears llyMount and dispatches on carAnimationType to an SVGA, WebP or
 * video path. Each path inflates a player view into llyMount, sizes it, shows llyBg and llyMount,
 * and on end or error hides them and clears isAnimation. Video files are cached by ResourceLoader,
 * downloaded to a temp file and renamed into the cache path before playing; WebP falls back from a
 * local file to the network. stopAnimation, also bound to taps on llyBg, tears the overlay down.
 */
package os.imlive.main.ui.me.info.activity

import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.AbstractDraweeController
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener3
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.io.File
import java.net.MalformedURLException
import java.net.URL
import os.imlive.framework.utils.CommonUtil
import os.imlive.framework.utils.LogUtil
import os.imlive.framework.view.shape.widget.HLinearLayout
import os.imlive.main.R
import os.imlive.main.data.http.param.CarParam
import os.imlive.main.data.http.param.PropsType
import os.imlive.main.giftplayer.GiftVideoView
import os.imlive.main.kt.download
import os.imlive.main.kt.setCallback
import os.imlive.main.kt.splitLast
import os.imlive.main.loader.ResourceLoader
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.me.info.adapter.PropsTabAdapter
import os.imlive.main.ui.me.info.fragment.DecorateFragment
import os.imlive.main.ui.me.info.fragment.MedalChildFragment
import os.imlive.main.ui.me.info.fragment.MyPropsChildFragment
import os.imlive.main.ui.me.info.fragment.PropFragment
import os.imlive.main.util.DensityUtil
import os.imlive.main.util.StatusBarUtil
import os.imlive.main.vm.MyPropsViewModel

class MyPropsActivity : BaseActivity() {


    private var isMount = false

    /**
     * Busy flag for the mount overlay. showMountAnimation sets it before dispatching, and the end,
     * error and stop paths reset it, so a call made while an animation plays is ignored. JvmField
     * exposes it to Java code as a plain field.
     */
    @kotlin.jvm.JvmField
    var isAnimation: Boolean = false

    private val titleTv by lazy { findViewById<AppCompatTextView>(R.id.titleTv) }

    private val tvMount by lazy { findViewById<AppCompatTextView>(R.id.tv_mount) }
    private val tvHeadWear by lazy { findViewById<AppCompatTextView>(R.id.tv_head_wear) }

    private val medalTv by lazy { findViewById<AppCompatTextView>(R.id.medal_tv) }
    private val decorateTv by lazy { findViewById<AppCompatTextView>(R.id.decorate_tv) }

    private val propTv by lazy { findViewById<AppCompatTextView>(R.id.prop_tv) }

    private val propsVprPager by lazy { findViewById<ViewPager>(R.id.props_vpr_pager) }

    private val llyMount by lazy { findViewById<LinearLayoutCompat>(R.id.lly_mount) }
    private val llyBg by lazy { findViewById<LinearLayoutCompat>(R.id.lly_bg) }

    private val backImg by lazy { findViewById<AppCompatImageView>(R.id.back_img) }

    private val manageTabLL by lazy { findViewById<HLinearLayout>(R.id.manage_tab_ll) }

    /**
     * Page order fixes the indices used by selectMount: 0 props, 1 car, 2 medal, 3 decorate, 4
     * prop. It is filled in initViews before the adapter is attached, and the adapter holds this
     * same list instance.
     */
    private val fragmentList: MutableList<Fragment> = ArrayList()

    /**
     * Both pages use the same fragment class and differ only by the type set right after
     * construction.
     */
    private val myPropsFragment by lazy { MyPropsChildFragment().apply { type = PropsType.PROPS } }
    private val myMountFragment by lazy { MyPropsChildFragment().apply { type = PropsType.CAR } }
    private val myDecorateFragment by lazy { DecorateFragment() }
    private val myPropFragment by lazy { PropFragment() }

    private val propsTabAdapter by lazy { PropsTabAdapter(supportFragmentManager, fragmentList) }

    /**
     * Shared scratch value that init, initVideo and initViews each overwrite before use, so it
     * holds whatever the last of them computed.
     */
    private var screenHeight = 0

    private var screenWidth = 0

    private val svgaParser by lazy { SVGAParser(this) }

    /**
     * No code in this class assigns it, so it stays 0 and adds nothing to the heights computed in
     * init.
     */
    private var statusBarHeight = 0

    /**
     * Initial tab index from the "position" int extra, or 0 when there is no intent or no extra.
     * It is read once, by initViews.
     */
    private val position by lazy { intent?.run { getIntExtra("position", 0) } ?: 0 }
    /**
     * The most recently inflated player of each kind. Each new animation replaces it, and
     * stopAnimation acts on videoView and svgaView.
     */
    var videoView: GiftVideoView? = null
    var svgaView: SVGAImageView? = null
    var webpView: SimpleDraweeView? = null

    private val myPropsViewModel: MyPropsViewModel by viewModels()

    private val TAG = MyPropsActivity::class.java.simpleName

    override fun getLayoutID(): Int {
        return R.layout.activity_my_props
    }

    /**
     * Downloads the video at url, then renames the result to filePath and plays it on gvView. A
     * progress dialog is shown here, and completed and error dismiss it. The other callbacks only
     * log.
     */
    private fun downVideo(url: String?, filePath: String, gvView: GiftVideoView?) {

        showDialog()

        // Temp location keyed by the url plus "_temp", so the partly downloaded file never sits at
        // the real cache path that setLocalVideo checks with exists(). The !! throws if
        // ResourceLoader returns null.
        val tempPath = ResourceLoader.getVideoFilePath("${url}_temp")!!
        var fileName = url?.let { CommonUtil.md5FileName(it, false) } ?: ""
        var pathName: String = ResourceLoader.getDownloadPath()
        run {
            //truncate the directory and fileName
            val endChar = File.separatorChar

            // When the temp path has a directory part, the code takes result[0] as the download
            // directory and result[1] as the file name. Otherwise the url-derived name and the
            // default download directory from above stay in place.
            if (tempPath.isNotEmpty() && tempPath.contains(endChar)) {
                val result = tempPath.splitLast(endChar)
                if (result.isNotEmpty()) {
                    fileName = result[1]
                    pathName = result[0]
                }
                // This return only leaves the run block, so the download below still starts.
                return@run
            }

            if ("".isNotEmpty() && "".isNotEmpty()) {
                fileName = ""
                pathName = ""
            }
        }
        download(
            url,
            fileName,
            pathName,
            object : DownloadListener3() {
                override fun warn(task: DownloadTask) {
                    LogUtil.logErrorTagged(
                        "Download", "Method: warn >>> id = ${task.getId()} |||"
                    )
                }

                override fun retry(task: DownloadTask, cause: ResumeFailedCause) {
                    LogUtil.logErrorTagged(
                        "Download", "Method: retry >>> id = ${task.getId()}, cause = $cause|||"
                    )
                }

                override fun started(task: DownloadTask) {
                    LogUtil.logErrorTagged(
                        "Download", "Method: started >>> id = ${task.getId()} |||"
                    )
                }

                override fun completed(task: DownloadTask) {
                    cancelDialog()
                    // cancelDialog runs before this check, so the dialog is always dismissed, but
                    // nothing is played once the activity is closing.
                    if (isFinishing) return
                    val tempFile = task.getFile()
                    if (tempFile != null && tempFile.exists()) {
                        LogUtil.logErrorTagged(TAG, "下载完成: tempPath=$tempPath")
                        // Moving the finished file to filePath makes the next setLocalVideo call
                        // find it cached and play it without downloading. A failed rename is only
                        // logged.
                        if (task.getFile()?.renameTo(File(filePath)) == true) {
                            LogUtil.logErrorTagged(TAG, "重命名完成, 开始播放: filePath=$filePath")
                            val view = gvView
                            if (view != null) {
                                val delayed = Runnable {
                                    if (isFinishing) return@Runnable
                                    view.setVideoFromSD(filePath)
                                }
                                // A zero delay still defers playback to the view's message queue,
                                // and isFinishing is checked again when it runs.
                                view.postDelayed(delayed, 0L)
                            }
                        } else {
                            LogUtil.logErrorTagged(
                                TAG,
                                "重命名失败: tempPath=$tempPath, filePath=$filePath"
                            )
                        }
                    } else {
                        LogUtil.logErrorTagged(TAG, "下载结束但文件不存在: tempPath=$tempPath")
                    }
                }

                override fun canceled(task: DownloadTask) {
                    LogUtil.logErrorTagged(
                        "Download", "Method: canceled >>> id = ${task.getId()} |||"
                    )
                }

                // stopAnimation removes the player, hides the overlay and resets isAnimation, so a
                // failed download leaves the screen ready for the next animation.
                override fun error(task: DownloadTask, e: Exception) {
                    cancelDialog()
                    stopAnimation()
                    LogUtil.logErrorTagged(
                        TAG, "Method: error >>> id = ${task.getId()}, exception = $e |||"
                    )
                }

                override fun connected(
                    task: DownloadTask,
                    blockCount: Int,
                    currentOffset: Long,
                    totalLength: Long
                ) {
                    LogUtil.logErrorTagged(
                        "Download",
                        "Method: connected >>> id = ${task.getId()}, blockCount = $blockCount, currentOffset = $currentOffset, totalLength = $totalLength |||"
                    )
                }

                override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
                    LogUtil.logErrorTagged(
                        "Download",
                        "Method: progress >>> id = ${task.getId()}, currentOffset = $currentOffset, totalLength = $totalLength |||"
                    )
                }
            })
    }

    /**
     * Sizes the WebP view v. timeMilli of 0 leaves v untouched. Otherwise, with image 750x1334 on
     * a 1080x2340 screen, 1080*1334/750 = 1921 < 2340, so the height becomes 2340 and the width
     * 2340*750/1334 = 1315, filling the height. With 750x2000, 1080*2000/750 = 2880 is not below
     * 2340, so the size is 1080x2340. Integer division truncates.
     */
    private fun init(h: Int, w: Int, timeMilli: Long, v: View) {
        if (timeMilli == 0L) return
        screenHeight = DensityUtil.getScreenHeight()
        screenWidth = DensityUtil.getScreenWidth()
        var width = screenWidth
        var height = screenHeight
        // The callers pass height first, so h and w follow the CarParam webp height and width.
        if (w == 0 || h == 0) { //没有宽高说明是全屏或者代码有错
            v.layoutParams = LinearLayoutCompat.LayoutParams(width, height)
            return
        }
        //先按照最小边即宽作为标尺计算比例系数
        if (width * h / w < screenHeight) {
            height = statusBarHeight + screenHeight
            width = screenHeight * w / h
        } else {
            height = screenHeight + statusBarHeight
        }
        v.layoutParams = LinearLayoutCompat.LayoutParams(width, height)
    }

    /**
     * 视频动画
     */
    private fun initVideo(liveMount: CarParam, giftAni: View?) {

        // Used by the SVGA and video paths. It fits the content to the full screen width and keeps
        // its aspect ratio. For example, 750x1334 on a 1080-wide screen gives 1080 by
        // 1334*1080/750 = 1920.
        val webpWidth = liveMount.webpWidth
        val webpHeight = liveMount.webpHeight

        screenWidth = DensityUtil.getScreenWidth()
        screenHeight = DensityUtil.getScreenHeight()

        LogUtil.logInfoWithTag(TAG, "动画宽高：webpWidth = $webpWidth, webpHeight = $webpHeight")

        // When either dimension is 0, only the player gets screen-size params, and llyMount keeps
        // its current size.
        if (webpWidth == 0 || webpHeight == 0) { //没有宽高说明是全屏或者代码有错

            val layoutParams = LinearLayoutCompat.LayoutParams(screenWidth, screenHeight)

            giftAni?.layoutParams = layoutParams
            return
        }

        //先按照最小边即宽作为标尺计算比例系数，发现两个边对应的比例系数互为倒数
        // 取宽边的比例系数，以免出现大于屏幕宽度的情况
        val width = screenWidth
        val height = webpHeight * width / webpWidth

        LogUtil.logInfoWithTag(TAG, "动画适配后宽高：width = $width, height = $height")

        // The container is resized to the same box and pinned to its parent's bottom only when its
        // params are RelativeLayout params.
        val params = llyMount?.layoutParams as? RelativeLayout.LayoutParams
        if (params != null) {
            params.width = width
            params.height = height
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        }
        llyMount?.layoutParams = params

        val layoutParams = LinearLayoutCompat.LayoutParams(width, height)

        giftAni?.layoutParams = layoutParams
    }

    /**
     * Sets the tab strip background for the index and moves the pager there. onPageSelected also
     * calls it, and the currentItem check stops the pager from being set back to the page it just
     * selected. Indices 0 to 3 have their own background, and anything else gets the decorate one.
     * An index at or past the list size only changes the background.
     */
    private fun selectMount(select: Int) {

        when (select) {
            0 -> manageTabLL?.setBackgroundResource(R.drawable.shape_manage_bg_select)
            1 -> manageTabLL?.setBackgroundResource(R.drawable.shape_manage_bg_default)
            2 -> manageTabLL?.setBackgroundResource(R.drawable.shape_prop_bg_select)
            3 -> manageTabLL?.setBackgroundResource(R.drawable.shape_medal_bg_select)
            else -> manageTabLL?.setBackgroundResource(R.drawable.shape_decorate_bg_select)
        }

        if (fragmentList.size > select) {
            if (propsVprPager?.currentItem == select) return
            propsVprPager?.currentItem = select
        }
    }

    /**
     * Decodes the SVGA straight from carAnimationUrl through SVGAParser and plays it once. loops =
     * 1 makes the callback's onFinished fire after a single pass, and that is what hides the
     * overlay.
     */
    private fun setLocalSVGA(carAnimationUrl: String?, svgaImageView: SVGAImageView?) {

        llyBg?.visibility = View.VISIBLE
        svgaImageView?.visibility = View.VISIBLE
        llyMount?.visibility = View.VISIBLE

        svgaImageView?.loops = 1

        val url = try {
            URL(carAnimationUrl)
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            null
        }
        // A malformed URL tears the overlay down and returns; nothing is decoded.
        if (url == null) {
            stopAnimation()
            return
        }
        // Decoding is asynchronous, so the activity may be closing by the time it completes; the
        // isFinishing check skips the drawable then. onError tears the overlay down.
        svgaParser.decodeFromURL(url, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                if (isFinishing) return
                val drawable = SVGADrawable(videoItem)
                svgaImageView?.setImageDrawable(drawable)
                svgaImageView?.startAnimation()
            }

            override fun onError() {
                runOnUiThread { stopAnimation() }
            }
        })

        // The callback is attached after decoding starts, but it only fires once playback ends,
        // which can happen only after onComplete.
        svgaImageView?.setCallback(object : SVGACallback {
            override fun onFinished() {
                if (llyMount == null) return
                svgaImageView?.visibility = View.GONE
                llyMount?.visibility = View.GONE
                llyBg?.visibility = View.GONE
                isAnimation = false
            }

            override fun onPause() {}

            override fun onRepeat() {}

            override fun onStep(frame: Int, percentage: Double) {}
        })
    }

    /**
     * Plays a video from the local cache path for the URL, or downloads it there first through
     * downVideo. The listeners are set before playback so the end listener can hide the overlay
     * and reset isAnimation.
     */
    private fun setLocalVideo(carAnimationUrl: String?, gvView: GiftVideoView?) {

        llyBg?.visibility = View.VISIBLE
        gvView?.visibility = View.VISIBLE
        llyMount?.visibility = View.VISIBLE

        gvView?.setOnVideoStartedListener {

        }

        // Errors are only logged here.
        gvView?.setOnErrorListener { mp, what, extra ->
            LogUtil.logErrorTagged(TAG, "onError ->>> what=$what, extra=$extra")
            false
        }

        gvView?.setOnVideoEndedListener {
            LogUtil.logInfoWithTag(TAG, "动画播放结束")
            val view = gvView
            if (view != null) {
                // The finishing check comes before any state change, so a closing activity's views
                // and flag are left alone.
                if (isFinishing) return@setOnVideoEndedListener
                isAnimation = false
                view.stop()
                view.visibility = View.GONE
                llyMount?.visibility = View.GONE
                llyBg?.visibility = View.GONE
            }
        }

        val filePath = ResourceLoader.getVideoFilePath(carAnimationUrl)

        LogUtil.logInfoWithTag(TAG, "文件指定本地缓存位置: filePath = $filePath")

        if (TextUtils.isEmpty(filePath)) {
            LogUtil.logErrorTagged(TAG, "filePath is empty: url = $carAnimationUrl")
            stopAnimation()
        } else {
            val file = File(filePath)
            // A cached file is played directly, and a missing one is fetched. The download renames
            // into this same filePath, so the next call hits the cache.
            if (file.exists()) {
                LogUtil.logInfoWithTag(TAG, "本地缓存文件存在: 调用 setVideoFromSD() 开始播放")
                gvView?.setVideoFromSD(filePath)
            } else {
                LogUtil.logInfoWithTag(TAG, "本地缓存文件不存在: 开始从 $carAnimationUrl 下载")
                downVideo(carAnimationUrl, filePath!!, gvView)
            }
        }
    }

    /**
     * Plays a WebP from a local file through a Fresco controller. If the file fails to load, it is
     * deleted and the URL is tried again through setNetWebp. Only an animated result is scheduled
     * to hide; the hide runs after mWebpMillisecond, whatever the animation's own length.
     */
    private fun setLocalWebp(
        carAnimationUrl: String?,
        filePath: String,
        mWebpMillisecond: Long,
        webpView: SimpleDraweeView?
    ) {
        llyBg?.visibility = View.VISIBLE
        webpView?.visibility = View.VISIBLE
        llyMount?.visibility = View.VISIBLE

        val localUri = Uri.parse("file://$filePath")
        val draweeController: AbstractDraweeController<*, *> = Fresco.newDraweeControllerBuilder().setUri(localUri)
            .setAutoPlayAnimations(false)
            .setControllerListener(object : BaseControllerListener<ImageInfo>() {
                override fun onFailure(id: String, throwable: Throwable) {
                    super.onFailure(id, throwable)
                    //如果本地文件有损坏，删除后从网络重新加载
                    ResourceLoader.deleteFile(filePath)
                    setNetWebp(carAnimationUrl, mWebpMillisecond, webpView)
                }

                override fun onFinalImageSet(
                    id: String,
                    imageInfo: ImageInfo?,
                    anim: Animatable?
                ) {
                    if (anim != null) {
                        anim.start()
                        // Handler() binds to the looper of the thread running this callback. The
                        // delayed task stops the animation and hides the overlay, rechecking
                        // isFinishing first.
                        val delayed = Handler()
                        delayed.postDelayed({
                            if (isFinishing) return@postDelayed
                            webpView?.visibility = View.GONE
                            llyMount?.visibility = View.GONE
                            llyBg?.visibility = View.GONE
                            anim.stop()
                            isAnimation = false
                        }, mWebpMillisecond)
                    }
                }
            })
            .build()
        webpView?.controller = draweeController
    }

    /**
     * Same as setLocalWebp but loads from the network URI. It has no further fallback: a failure
     * only clears isAnimation.
     */
    private fun setNetWebp(
        carAnimationUrl: String?,
        mWebpMillisecond: Long,
        webpView: SimpleDraweeView?
    ) {
        llyBg?.visibility = View.VISIBLE
        webpView?.visibility = View.VISIBLE
        llyMount?.visibility = View.VISIBLE

        val networkUri = Uri.parse(carAnimationUrl)
        val draweeController: AbstractDraweeController<*, *> = Fresco.newDraweeControllerBuilder().setUri(networkUri)
            .setAutoPlayAnimations(false)
            .setControllerListener(object : BaseControllerListener<ImageInfo>() {
                override fun onFailure(id: String, throwable: Throwable) {
                    super.onFailure(id, throwable)
                    isAnimation = false
                }

                override fun onFinalImageSet(
                    id: String,
                    imageInfo: ImageInfo?,
                    anim: Animatable?
                ) {
                    if (anim != null) {
                        anim.start()
                        val delayed = Handler()
                        delayed.postDelayed({
                            if (isFinishing) return@postDelayed
                            webpView?.visibility = View.GONE
                            llyMount?.visibility = View.GONE
                            llyBg?.visibility = View.GONE
                            anim.stop()
                            isAnimation = false
                        }, mWebpMillisecond)
                    }
                }
            })
            .build()
        webpView?.controller = draweeController
    }

    /**
     * Inflates the SVGA layout without a parent, adds its player view to llyMount and sizes it
     * through initVideo before playback. An empty URL means the view is added but nothing plays.
     */
    private fun showSVGA(liveMount: CarParam) {
        svgaView = View.inflate(this, R.layout.layout_mount_svga, null)
            .findViewById(R.id.mount_svga_view)
        llyMount?.addView(svgaView)
        initVideo(liveMount, svgaView)
        if (!TextUtils.isEmpty(liveMount.carAnimationUrl)) {
            setLocalSVGA(liveMount.carAnimationUrl, svgaView)
        }
    }

    /**
     * Handles the "webp" type. The view is sized through init, which takes the CarParam height
     * before the width, and a non-empty ResourceLoader path selects the local-file loader over the
     * network one.
     */
    private fun showVideoAnimation(liveMount: CarParam) {
        webpView = View.inflate(this, R.layout.layout_giftwebp, null)
            .findViewById(R.id.giftAniWeb)
        llyMount?.addView(webpView)
        webpView?.let {
            init(liveMount.webpHeight, liveMount.webpWidth, liveMount.webpMillis.toLong(), it)
        }

        val filePath = ResourceLoader.getFilePath(liveMount.carAnimationUrl)

        if (TextUtils.isEmpty(filePath)) {
            setNetWebp(liveMount.carAnimationUrl, liveMount.webpMillis.toLong(), webpView)
        } else {
            setLocalWebp(liveMount.carAnimationUrl, filePath!!, liveMount.webpMillis.toLong(), webpView)
        }
    }

    /**
     * Wires the tab labels to pager indices, attaches the five fragments and syncs the pager with
     * the tab backgrounds. It also makes llyBg a tap-to-stop backdrop.
     */
    override fun initViews() {
        backImg?.setOnClickListener {
            finish()
        }

        tvMount?.setOnClickListener {
            selectMount(1)
        }
        tvHeadWear?.setOnClickListener {
            selectMount(0)
        }
        medalTv?.setOnClickListener {
            selectMount(2)
        }
        decorateTv?.setOnClickListener {
            selectMount(3)
        }
        propTv?.setOnClickListener {
            selectMount(4)
        }

        // The insertion order must match the indices used by the tab clicks and by selectMount.
        fragmentList.add(myPropsFragment)
        fragmentList.add(myMountFragment)
        fragmentList.add(MedalChildFragment.newInstance())
        fragmentList.add(myDecorateFragment)
        fragmentList.add(myPropFragment)

        propsVprPager?.adapter = propsTabAdapter
        // With five pages, a limit of 5 keeps every fragment alive instead of recreating it on
        // swipe.
        propsVprPager?.offscreenPageLimit = 5
        propsVprPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                selectMount(position)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // Called after the listener is attached. For a non-zero position, the pager change fires
        // onPageSelected, which calls selectMount again, and the currentItem check ends there.
        selectMount(position)

        // The backdrop is made 500dp taller than the screen. screenHeight is recomputed later by
        // init and initVideo, so this value only feeds llyBg.
        screenHeight = DensityUtil.getScreenHeight() + DensityUtil.dp2px2(500)
        screenWidth = DensityUtil.getScreenWidth()

        val layoutParams = llyBg?.layoutParams
        if (layoutParams != null) {
            layoutParams.width = screenWidth
            layoutParams.height = screenHeight
        }
        llyBg?.layoutParams = layoutParams


        llyBg?.setOnClickListener {
            stopAnimation()
        }

    }

    override fun initVariables(bundle: Bundle?) {}

    override fun loadData() {
        titleTv?.setText(R.string.me_props)
    }

    /**
     * Ignores both arguments and always applies the immersive status bar with true.
     */
    override fun setStatusBar(statusBarColor: Int, lightMode: Boolean) {
        StatusBarUtil.setImmersiveStatusBar(this, true)
    }

    /**
     * 添加座驾动画
     */
    fun showMountAnimation(liveMount: CarParam) {

        // 先判断有没有动画在播，假如有，就直接返回
        LogUtil.logInfoWithTag(TAG, "是否存在播放动画：isAnimation = $isAnimation")
        if (isAnimation) return

        isAnimation = true

        // Clears the previous player view so that only the one about to be inflated is in the
        // container.
        llyMount?.removeAllViews()

        LogUtil.logInfoWithTag(TAG, "动画类型：liveMount.carAnimationType = ${liveMount.carAnimationType}")

        LogUtil.logInfoWithTag(TAG, "动画url：liveMount.carAnimationUrl = ${liveMount.carAnimationUrl}")

        // "webp" goes to showVideoAnimation and "video" goes to showVideo. An unknown or null type
        // clears the flag at once, because no player would ever reset it.
        if ("svga" == liveMount.carAnimationType) {
            showSVGA(liveMount)
        } else if ("webp" == liveMount.carAnimationType) {
            showVideoAnimation(liveMount)
        } else if ("video" == liveMount.carAnimationType) {
            showVideo(liveMount)
        } else {
            isAnimation = false
        }
    }

    /**
     * Inflates a GiftVideoView into llyMount, sizes it by width through initVideo, then plays or
     * downloads it through setLocalVideo when the URL is not empty.
     */
    fun showVideo(liveMount: CarParam) {
        videoView = View.inflate(this, R.layout.layout_mount_video, null)
            .findViewById(R.id.mount_video_view)
        llyMount?.addView(videoView)
        initVideo(liveMount, videoView)
        if (!TextUtils.isEmpty(liveMount.carAnimationUrl)) {
            setLocalVideo(liveMount.carAnimationUrl, videoView)
        }
    }

    /**
     * 停止动画
     */
    fun stopAnimation() {
        // Every step is null-tolerant, so this can run with nothing playing. Removing the views
        // first takes the player off screen, and the later calls act on the detached videoView and
        // svgaView before the flag is cleared.
        llyMount?.removeAllViews()
        llyBg?.visibility = View.GONE
        llyMount?.visibility = View.GONE
        videoView?.stop()
        svgaView?.stopAnimation()
        isAnimation = false
    }
}
