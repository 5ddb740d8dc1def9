/*
 * Extension helpers for the feed UI: a like toggle that drives an icon, a PAG animation view and a
 * count label held together in a Triple, plus launchers for image, album and video preview
 * screens. isLike and isCommentLike both lead into the private like, which picks a static or
 * animated state from the anim and needCheckLogin flags and from the kind of model at the given
 * adapter position. Moment video launchers pass through checkNeedCloseRoom first, so a
 * confirmation can gate the navigation. Album previews send the list as a Serializable "list"
 * extra with a "position" index to AlbumListActivity.
 */
package os.imlive.main.kt

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity

import com.drake.brv.BindingAdapter
import com.github.piasy.biv.indicator.progresspie.ProgressPieIndicator
import com.github.piasy.biv.view.BigImageView
import com.github.piasy.biv.view.GlideImageViewFactory
import com.luck.picture.lib.entity.LocalMedia

import java.io.Serializable

import me.hgj.jetpackmvvm.util.e

import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGView

import os.imlive.framework.utils.LogUtil
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.ui.dynamic.activity.DynamicDetailActivity
import os.imlive.main.ui.dynamic.activity.VideoPlayActivity
import os.imlive.main.ui.dynamic.activity.ViewPager2Activity
import os.imlive.main.ui.dynamic.entity.Comment
import os.imlive.main.ui.dynamic.entity.Moment
import os.imlive.main.ui.live.util.checkRoomState
import os.imlive.main.ui.me.info.activity.AlbumListActivity
import os.imlive.main.util.MobAgent
import os.imlive.main.util.PhotoSelector
import os.imlive.main.util.VibratorUtil

/**
 * 是否需要关闭房间
 */
fun FragmentActivity.checkNeedCloseRoom(needCheckRoom: Boolean, function: () -> Unit) {
    // When needCheckRoom is true, function runs only from the callback handed to checkRoomState,
    // never directly; when false it runs at once.
    if (needCheckRoom) {
        val message = "是否立即退出房间，并观看视频"
        val ok = "观看视频"
        val title = getString(R.string.room_menu_close_room_title)
        val cancel = getString(R.string.room_menu_close_room_ok)
        checkRoomState(content = message, title = title, confirmText = ok, cancelText = cancel) {
            function.invoke()
        }
    } else {
        function.invoke()
    }
}

/**
 *  点赞
 */

fun Triple<ImageView, PAGView, TextView>.isCommentLike(
    anim: Boolean,
    needCheckLogin: Boolean = false,
    bindingAdapter: BindingAdapter,
    modelPosition: Int,
    isVideo: Boolean = false
) {
    // Reports the event with whatever getActivity returns for DynamicDetailActivity, then applies
    // the same visual update as isLike; bindingAdapter is required here so the model lookup can
    // find a Comment.
    MobAgent.pushCommentLiked(FloatingApplication.getInstance().getActivity(DynamicDetailActivity::class.java))
    like(anim, needCheckLogin, bindingAdapter, modelPosition, isVideo)
}

/**
 * Entry point without reporting; with adapter left null the model is null, so the Comment icons
 * and asset are never chosen.
 */
fun Triple<ImageView, PAGView, TextView>.isLike(
    anim: Boolean,
    needCheckLogin: Boolean = false,
    adapter: BindingAdapter? = null,
    modelPosition: Int = 0,
    isVideo: Boolean = false
) {
    like(anim, needCheckLogin, adapter, modelPosition, isVideo)
}

private fun Triple<ImageView, PAGView, TextView>.like(
    anim: Boolean,
    needCheckLogin: Boolean = false,
    adapter: BindingAdapter? = null,
    modelPosition: Int = 0,
    isVideo: Boolean = false
) {
    val icon = first
    val pagIcon = second
    // model is null when adapter is null, when G() yields null or when modelPosition is out of
    // range; below, only whether it is a Comment matters.
    val model = adapter?.G()?.getOrNull(modelPosition)
    if (anim) {
        // The animation plays only when needCheckLogin is also true; anim with needCheckLogin
        // false jumps straight to the selected static icon.
        if (needCheckLogin) {
            icon.visibility = View.INVISIBLE
            pagIcon.visibility = View.VISIBLE
            var assetPath = ""
            // isVideo wins over the model type: isVideo=true with a Comment still loads the video
            // asset, isVideo=false with a Comment loads the comment asset, and anything else loads
            // the default one.
            if (isVideo) {
                assetPath = "pag/dynamic_like_love_video.pag"
            } else if (model is Comment) {
                assetPath = "pag/dynamic_like_love_comment.pag"
            } else {
                assetPath = "pag/dynamic_like_love.pag"
            }
            val context = pagIcon.context
            if (!assetPath.isEmpty() && context != null) {
                var file: PAGFile? = null;
                // Tries the path inside the APK assets first, then falls back to loading it as a
                // file path.
                file = PAGFile.Load(context.getAssets(), assetPath);
                if (file == null) {
                    file = PAGFile.Load(assetPath);
                }
                if (file == null) {
                    LogUtil.logInfoTagged("PAG", "pag load error: file = " + file + ", assetPath = " + assetPath);
                } else {
                    val composition = PAGComposition.Make(file.width(),file.height());
                    file.setTimeStretchMode(0);
                    composition.addLayer(file);
                    pagIcon.setComposition(composition);
                    // One play pass; onAnimationEnd checks repeatCount()==1 to recognise this
                    // setup before swapping the icon back.
                    pagIcon.setRepeatCount(1);
                    pagIcon.addListener(object : PAGView.PAGViewListener {
                        override fun onAnimationStart(view: PAGView?) {
                        }

                        override fun onAnimationEnd(view: PAGView?) {
                            view?.removeListener(this)
                            if (view!=null && view.repeatCount()==1){
                                // The selected static icon returns only after the animation ends;
                                // here Comment is tested before isVideo, the reverse of the asset
                                // choice.
                                icon.setImageResource(if (model is Comment) R.mipmap.icon_like_seleced_small else if (isVideo) R.mipmap.icon_heart_egg else R.mipmap.icon_dynamic_selected)
                                pagIcon.visibility = View.INVISIBLE
                                icon.visibility = View.VISIBLE
                            }
                        }

                        override fun onAnimationCancel(view: PAGView?) {
                            view?.removeListener(this)
                        }

                        override fun onAnimationRepeat(view: PAGView?) {
                        }

                        override fun onAnimationUpdate(view: PAGView?) {
                        }
                    })
                    pagIcon.play();
                }
            }
            VibratorUtil.vibrateOne(50)
        } else {
            pagIcon.visibility = View.INVISIBLE
            icon.visibility = View.VISIBLE
            icon.setImageResource(if (model is Comment) R.mipmap.icon_like_seleced_small else if (isVideo) R.mipmap.icon_heart_egg else R.mipmap.icon_dynamic_selected)
        }
        // The liked state always gives the count label the same colour, whichever icon path ran.
        third.setTextColor(getResColor(R.color.common_FFFF226B))
    } else {
        pagIcon.visibility = View.INVISIBLE
        icon.visibility = View.VISIBLE
        // Unliked: the animation view is hidden and the unselected icon is picked in the same
        // Comment-then-video order; the label colour depends only on isVideo.
        icon.setImageResource(if (model is Comment) R.mipmap.icon_like_unseleced_small else if (isVideo) R.mipmap.icon_heart_egg_nor else R.mipmap.icon_dynamic_normal)
        third
            .setTextColor(getResColor(if (isVideo) R.color.common_ffffff else R.color.color_a6a5c3))
    }
}

/**
 * Builds a detached BigImageView on the application context that loads res through Glide with a
 * pie progress indicator; the caller must add it to a layout.
 */
fun loadLargeImage(res: String): BigImageView {
    return BigImageView(FloatingApplication.getInstance())
        .apply {
            setImageViewFactory(GlideImageViewFactory())
            setProgressIndicator(ProgressPieIndicator())
            showImage(Uri.parse(res))
        }

}

fun List<LocalMedia>.preview(position: Int, context: Context) {
    context.startActivity(Intent().setClass(
        context,
        AlbumListActivity::class.java
    ).putExtra("list", this as Serializable)
        .putExtra("position", position).apply {
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // startActivity throws.
            if (context !is Activity) {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
    )
}

fun Moment.previewMomentVideo(
    context: AppCompatActivity,
    loadMore: Boolean = true,
    uuid: Long = 0,
    position: Int = 0,
    onlyShowFocus: Boolean = false,
    showKeyboardFirst: Boolean = false
) {
    // loadMore doubles as the room check flag and defaults to true here, so this overload runs the
    // room check unless told otherwise; the whole Moment travels as an extra.
    context.checkNeedCloseRoom(loadMore) {
        context.startActivity(
            Intent(context, ViewPager2Activity::class.java).e(
                "moment" to this,
                "loadMore" to loadMore,
                "uuid" to uuid,
                "position" to position,
                "onlyShowFocus" to onlyShowFocus,
                "showKeyboardFirst" to showKeyboardFirst,
            )
        )
    }
}

@JvmOverloads
fun previewMomentVideo(
    context: FragmentActivity,
    momentId: Long,
    loadMore: Boolean = false,
    uuid: Long = 0,
    position: Int = 0,
    onlyShowFocus: Boolean = false
) {
    // Ids of zero or below are rejected up front with a toast and a log entry, and no screen
    // opens.
    if (momentId <= 0) {
        val errorMessage = "动态视频id错误:${momentId}"
        toast(errorMessage)
        errorMessage.loge()
        return
    }
    context.checkNeedCloseRoom(loadMore) {
        context.startActivity(
            Intent(context, ViewPager2Activity::class.java).e(
                "momentId" to momentId,
                "loadMore" to loadMore,
                "uuid" to uuid,
                "position" to position,
                "onlyShowFocus" to onlyShowFocus,
            )
        )
    }
}

fun LocalMedia.previewVideo(context: Context) {
    // Opens the picker preview at index 0 of a one-item list holding this media.
    PhotoSelector.openPreview(context, 0, arrayListOf(this))
}

fun String.previewVideo(
    context: AppCompatActivity,
    seekTime: Long = 0,
    videoWidth: Int = 0,
    videoHeight: Int = 0
) {
    context.startActivity(
        Intent(context, VideoPlayActivity::class.java).e(
            "video_path" to this,
            "seekTime" to seekTime,
            "videoWidth" to videoWidth,
            "videoHeight" to videoHeight,
        )
    )
}

fun List<LocalMedia>.preview(position: Int, view: View, context: Activity) {
    // Maps each item to a String with D() and delegates to urlPreview, passing view through.
    map {
        it.getPath()
    }.urlPreview(position, view, context)
}

fun List<String>.urlPreview(position: Int, view: View, context: Activity) {
    // context is an Activity, so no NEW_TASK flag is needed, unlike the Context overload above.
    val intent = Intent().setClass(context, AlbumListActivity::class.java)
        .putExtra("list", this as Serializable)
        .putExtra("position", position)
    context.startActivity(intent)
}

/**
 * Same launch as the overload above, without a view argument and with the parameters in the other
 * order.
 */
fun List<String>.urlPreview(context: Activity, position: Int) {
    val intent = Intent().setClass(context, AlbumListActivity::class.java)
        .putExtra("list", this as Serializable)
        .putExtra("position", position)
    context.startActivity(intent)
}
