/*
 * Extension functions on AppCompatActivity that prepare and launch sharing, save a moment's video
 * to the album and show a bottom share dialog. goToShare loads the share image with Glide. A
 * non-square bitmap is cropped to a centred square, given rounded corners and written to the cache
 * as a PNG. Then either that local path or the original URL goes to doShare, which packs
 * everything into a ShareInfo and starts CommShareActivity. saveVideoToAlbum finds a watermarked
 * video URL, from the Moment or from DynamicVM, and downWaterMarkVideo downloads it and copies it
 * into the album.
 */
package os.imlive.main.ui.live.dialog.share

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.drake.brv.utils.setup
import com.liulishuo.okdownload.DownloadTask
import java.io.File
import java.io.FileOutputStream
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import os.imlive.framework.utils.BitmapRoundCornerUtils
import os.imlive.framework.utils.GlideLoader
import os.imlive.main.R
import os.imlive.main.data.model.ChatUser
import os.imlive.main.data.model.ShareInfo
import os.imlive.main.data.model.UserBase
import os.imlive.main.data.model.YoYoChatMsg
import os.imlive.main.kt.OnDownloadListener
import os.imlive.main.kt.download
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.ext.dismissLoadingExt
import os.imlive.main.mvvm.app.ext.showLoadingExt
import os.imlive.main.ui.CommShareActivity
import os.imlive.main.ui.dynamic.entity.Moment
import os.imlive.main.ui.dynamic.vm.DynamicVM
import os.imlive.main.ui.live.dialog.createBaseDialog
import os.imlive.main.util.PictureSaveUtils
import os.imlive.main.vm.ChatViewModel
import os.imlive.main.vm.RelationViewModel
import per.goweii.anylayer.Layer

/**
 * Fetches recent chat users through a ChatViewModel scoped to this activity; 30 and true go
 * unchanged to getRecentChatUsers, and the result list is handed to onSuccess.
 */
fun AppCompatActivity.getLocalFriend(onSuccess: (List<YoYoChatMsg>) -> Unit = {}) {
    val chatModel: ChatViewModel by viewModels()
    chatModel.getRecentChatUsers(
        30,
        true,
        onSuccess = onSuccess
    )
}


fun AppCompatActivity.goToShare(
    shareType: Int, roomType: String, anchorUid: Long = 0, roomId: Long,
    title: String = "", content: String = "", image: String = "", link: String = ""
) {

    // With no image there is nothing to load, so the share opens at once with localImg false.
    if (image.isEmpty()) {
        doShare(this, shareType, roomType, anchorUid, roomId, title, content, image, link, false)
        return
    }
    // The loading dialog shown here is dismissed in both onLoadFailed and onResourceReady;
    // onLoadCleared does nothing because the bitmap is not kept after use.
    showLoadingExt("处理图片...")
    Glide.with(this)
        .asBitmap()
        .load(image)
        .into(object : CustomTarget<Bitmap>() {
            override fun onLoadCleared(placeholder: Drawable?) {}


            // A failed image load still opens the share screen, passing the original image URL
            // instead of a local file.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                dismissLoadingExt()
                doShare(
                    this@goToShare,
                    shareType,
                    roomType,
                    anchorUid,
                    roomId,
                    title,
                    content,
                    image,
                    link,
                    false
                )
            }

            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                dismissLoadingExt()

                // Square images are shared by their original URL; only non-square ones are
                // cropped, rounded and saved locally.
                if (resource.width == resource.height) {
                    doShare(
                        this@goToShare,
                        shareType,
                        roomType,
                        anchorUid,
                        roomId,
                        title,
                        content,
                        image,
                        link,
                        false
                    )
                    return
                }

                try {
                    // Example: a 1080x720 bitmap gives squareSize 720 and a crop origin of x =
                    // (1080 - 720) / 2 = 180, y = 0, and the corner radius becomes 720 / 10 = 72.
                    val squareSize = Math.min(resource.width, resource.height)

                    // 从中心裁剪正方形
                    val output = Bitmap.createBitmap(
                        resource,
                        (resource.width - squareSize) / 2,
                        (resource.height - squareSize) / 2,
                        squareSize,
                        squareSize
                    )

                    // 创建带圆角的Bitmap
                    val roundCorner = BitmapRoundCornerUtils.createRoundedBitmap(
                        this@goToShare,
                        output,
                        radius = (squareSize / 10).toFloat()
                    )

                    // 保存圆角图片到临时目录
                    val tempFile = File(
                        externalCacheDir ?: cacheDir,
                        "share_img_tmp_${System.currentTimeMillis()}.png"
                    )
                    // The current time in milliseconds in the name gives each share its own file;
                    // PNG keeps the transparent rounded corners, and PNG ignores the quality value
                    // of 100.
                    FileOutputStream(tempFile).use { out ->
                        roundCorner.compress(Bitmap.CompressFormat.PNG, 100, out)
                        out.flush()
                    }

                    // The file's absolute path replaces the URL, and localImg true tells the share
                    // screen that the image is a local file.
                    val key = tempFile.absolutePath
                    doShare(
                        this@goToShare,
                        shareType,
                        roomType,
                        anchorUid,
                        roomId,
                        title,
                        content,
                        key,
                        link,
                        true
                    )
                } catch (e: Exception) {
                    // Any failure while cropping, rounding or writing the file falls back to
                    // sharing the original image URL.
                    e.printStackTrace()
                    doShare(
                        this@goToShare,
                        shareType,
                        roomType,
                        anchorUid,
                        roomId,
                        title,
                        content,
                        image,
                        link,
                        false
                    )
                }
            }
        })
}

/**
 * Builds the Intent for CommShareActivity; share_type goes in as its own extra, while the texts,
 * image and localImg flag travel together in a ShareInfo.
 */
private fun doShare(
    context: AppCompatActivity,
    shareType: Int,
    roomType: String,
    anchorUid: Long,
    roomId: Long,
    title: String,
    content: String,
    image: String,
    link: String,
    localImg: Boolean
) {
    val intent = Intent(context, CommShareActivity::class.java)
    intent.putExtra("share_type", shareType)
    val shareInfo = ShareInfo().apply {
        shareTitle = title
        shareContent = content
        shareImage = image
        shareLink = link
        this.isLocalImg = localImg
    }


    // Only a roomType of exactly "ROOM" sends unRoomId and isRoom; any other value sends anchorUid
    // instead, which defaults to 0.
    if (roomType == "ROOM") {
        intent.putExtra("unRoomId", roomId)
        intent.putExtra("isRoom", true)
    } else {
        intent.putExtra("anchorUid", anchorUid)
    }
    intent.putExtra("shareInfo", shareInfo)
    context.startActivity(intent)
}

/**
 * The loading dialog shown here is closed later, by the download callbacks or by the DynamicVM
 * failure callback.
 */
fun AppCompatActivity.saveVideoToAlbum(moment: Moment) {
    showLoadingExt("正在保存")

    val waterMarkUrl = moment.videoWaterMarkUrl

    // A watermark URL already on the moment skips the request to DynamicVM.
    if (!waterMarkUrl.isNullOrEmpty()) {
        downWaterMarkVideo(this, waterMarkUrl)
        return
    }


    val dynamicModel: DynamicVM by viewModels()
    // The first lambda handles failure by dismissing loading and toasting the error; the second
    // downloads the returned videoWaterMarkUrl, or an empty string when it is null.
    dynamicModel.obtainVideoWaterMarkUrl(moment.momentId, {
        dismissLoadingExt()
        toast(it.toString())
    }, {
        downWaterMarkVideo(this, it.videoWaterMarkUrl ?: "")
    })

}

private fun downWaterMarkVideo(context: AppCompatActivity, waterMarkUrl: String) {
    context.download(waterMarkUrl, object : OnDownloadListener() {
        // Cancellation and errors both toast a message and dismiss the loading dialog, so the user
        // is not left waiting.
        override fun canceled(task: DownloadTask) {
            super.canceled(task)
            toast("下载中断")
            dismissLoadingExt()
        }

        override fun completed(task: DownloadTask) {
            super.completed(task)
            // task.p() gives the downloaded file; the album copy, the result toast and the loading
            // dismissal all happen only inside the exists check.
            val file = task.getFile()
            if (file?.exists() == true) {
                val succ = PictureSaveUtils.saveVideoToAlbum(context, file.absolutePath)
                if (succ) {
                    toast("保存成功")
                } else {
                    toast("保存失败")
                }
                dismissLoadingExt()
            }
        }

        override fun error(task: DownloadTask, e: Exception) {
            super.error(task, e)
            toast("保存失败")
            dismissLoadingExt()
        }
    })
}

/**
 * Shows a bottom dialog with an animation; an empty title leaves the layout's own title text in
 * place.
 */
fun AppCompatActivity.showCommShareDialog(
    title: String = "",
    userFriend: List<YoYoChatMsg>? = null,
    platformList: List<SharePlatform>,
    friendClick: Layer.(YoYoChatMsg) -> Unit = {},
    platformClick: Layer.(SharePlatform) -> Unit = {},
) {
    createBaseDialog(
        layoutId = R.layout.dialog_comm_share,
        gravity = Gravity.BOTTOM,
        animEnabled = true,
    ) {
        val relationModel: RelationViewModel by viewModels()

        if (title.isNotEmpty()) {
            this.findViewById<TextView>(R.id.tv_title)?.text = title
        }

        this.findViewById<ImageView>(R.id.iv_close)
            ?.clickNoRepeat {
                dismiss()
            }

        // The recent contacts, each a tap away from friendClick.
        this.findViewById<RecyclerView>(R.id.rv_friend)
            ?.setup {
                addType<YoYoChatMsg>(R.layout.item_share_channel)
                onBind {
                    val item = getModel<YoYoChatMsg>()
                    GlideLoader.loadWithDefaultPlaceholder(context, item.head, findView(R.id.iv_icon))
                    findView<TextView>(R.id.tv_name).text = item.name
                    itemView.clickNoRepeat {
                        friendClick(this@createBaseDialog, item)
                    }
                }
                models = userFriend
            }

        this.findViewById<RecyclerView>(R.id.rv_chanel)
            ?.setup {
                // Each SharePlatform row shows its icon resource and name, and a tap passes the
                // dialog layer to platformClick so the caller can dismiss it.
                addType<SharePlatform>(R.layout.item_share_channel)

                onBind {
                    val item = getModel<SharePlatform>()

                    findView<ImageView>(R.id.iv_icon).setImageResource(item.icon)
                    findView<TextView>(R.id.tv_name).text = item.name

                    itemView.clickNoRepeat {
                        platformClick(this@createBaseDialog, item)
                    }
                }

                // The platforms list is bound as given, in the same order.
                models = platformList
            }


        //查询在线

        userFriend?.let { list ->
            if (list.isNotEmpty()) {
                // Uids are sent in list order, and the returned flags are written back to userFriend
                // by position, so the i-th flag sets list[i].online; the observer is tied to this
                // activity's lifecycle.
                val uidList = list.mapTo(ArrayList()) { it.uid }
                relationModel.verifyOnline(uidList)
                    .observe(this@showCommShareDialog) { resp ->
                        if (resp.isSucces() && resp.data != null) {
                            resp.data!!.forEachIndexed { idx, online ->
                                list[idx].isOnline = online
                            }
                        }
                    }
            }
        }
    }
}

/**
 * Copies the profile fields of a chat message into a new ChatUser; head becomes avatar and
 * headwear becomes headwearUrl.
 */
fun YoYoChatMsg.generateChatUser(): ChatUser {
    val user = ChatUser()
    user.id = uid
    user.shortId = shortId
    user.name = name
    user.avatar = head
    user.headwearUrl = headwear
    user.gender = gender
    user.vipLevel = vipLevel
    user.isFollow = isFollow
    user.age = age
    user.isBeUserSupported = isBeUserSupported
    user.isFriend = isFriend
    user.isLevelRelation = isLevelRelation
    user.levelRelationTag = levelRelationTag
    return user
}

/**
 * Copies fewer fields than the YoYoChatMsg version, so isFollow, isFriend, isBeUserSupported and
 * isLevelRelation keep ChatUser's defaults.
 */
fun UserBase.generateChatUser(): ChatUser {
    val user = ChatUser()
    user.id = uid
    user.shortId = shortId
    user.name = name
    user.avatar = avatar
    user.headwearUrl = headwearUrl
    user.gender = gender
    user.vipLevel = vipLevel
    user.age = age
    user.levelRelationTag = levelRelationTag
    return user
}
