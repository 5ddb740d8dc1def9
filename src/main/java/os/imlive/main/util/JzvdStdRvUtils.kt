/*
 * Sizes a JzvdStdRv video player from its cover image and reads a video's duration from its
 * metadata. The URL overload loads the cover as a bitmap through Glide. Once the bitmap is ready,
 * it hands the dimensions to the numeric overload, which sets the view's layout params from the
 * screen width. getDuration works on its own and does not use either overload.
 */
package os.imlive.main.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.IOException
import os.imlive.framework.utils.LogUtil
import os.imlive.main.ui.dynamic.widget.player.JzvdStdRv

class JzvdStdRvUtils private constructor() {

    companion object {


        @JvmStatic
        fun changeViewSize(context: Context, coverUrl: String, view: JzvdStdRv) {
            Glide.with(context).asBitmap().load(coverUrl).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    bitmap: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    val height = bitmap.height
                    val width = bitmap.width
                    // The bitmap height goes into the width parameter and the width into height,
                    // so a portrait cover (say 720 wide, 1280 high) takes the width > height
                    // branch below.
                    changeViewSize(context, height, width, view)
                }

                // The bitmap is read only for its size and no view keeps it, so nothing needs
                // releasing here.
                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })
        }

        @Throws(IOException::class)
        open fun getDuration(path: String): Long {
            val retr = MediaMetadataRetriever()
            var bb = 0L
            try {
                val headers = HashMap<String, String>()
                headers["User-Agent"] =
                    "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1"
                retr.setDataSource(path, headers)
                // Duration metadata is in milliseconds; missing metadata gives 0, and a
                // non-numeric value throws and is caught, which also returns 0.
                val s: String? = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                bb = s?.toLong() ?: 0L
            } catch (e: Exception) {
                LogUtil.logErrorTagged("JzvdStdRvUtils_getDuration", e.message)
                return 0
            } finally {
                // Runs on every path, including the early return in catch.
                retr.release()
            }
            return bb
        }


        fun changeViewSize(context: Context, width: Int, height: Int, view: JzvdStdRv) {

            val layoutParams = view.layoutParams
            // The base length is the real screen width less 95dp, e.g. 1080 px minus 285 px at
            // density 3 gives 795.
            val screenWidth = DensityUtil.getScreenWidthReal(context) - DensityUtil.dp2px(95)
            val screenHeight: Float
            // With 795, this branch gives 482 wide by 795 high, the next gives 795 wide by 563
            // high, and the equal case gives a 482 by 482 square.
            if (width > height) {
                screenHeight = screenWidth * 0.60674155f
                layoutParams.width = screenHeight.toInt()
                layoutParams.height = screenWidth
            } else if (width < height) {
                screenHeight = screenWidth * 0.70877194f
                layoutParams.width = screenWidth
                layoutParams.height = screenHeight.toInt()
            } else {
                screenHeight = screenWidth * 0.60674155f
                layoutParams.width = screenHeight.toInt()
                layoutParams.height = layoutParams.width
            }
            // Reassigning the params makes the view request a new layout.
            view.layoutParams = layoutParams
        }
    }


}
