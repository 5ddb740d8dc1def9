/*
 * Moment holds one feed post with its author, media, counters and follow state; it is parcelable
 * so it can be passed between screens, and observable for data binding. The list adapter uses
 * momentId as the row's stable id and calls the attach and detach hooks to track whether that row
 * is on screen.
 */
package os.imlive.main.ui.dynamic.entity

import android.os.Parcelable
import androidx.databinding.BaseObservable
import com.drake.brv.BindingAdapter
import com.drake.brv.item.ItemAttached
import com.drake.brv.item.ItemStableId
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize
import os.imlive.main.data.model.UserBase
import os.imlive.main.ui.dynamic.adapter.DynamicVideoAdapter

/**
 * Equality and hashCode come only from the constructor properties, so changing like, likeCount or
 * focusOn changes equality, while videoMute, version and itemVisible never affect it.
 */
@Parcelize
data class Moment(
    val content: String,
    val createTime: Long = 0,
    var like: Boolean = false,
    var likeCount: Int = 0,
    val momentId: Long,
    val picUrls: List<String>? = null,
    var replyCount: Int = 0,
    val replyUserInfos: List<UserBase>? = null,
    val type: Int = 1,
    var userInfo: UserBase? = null,
    val inRoom: Boolean = false,   //用户是否在房间

    val videoHeight: Int = 0,
    val videoUrl: String? = "",   //视频地址
    val videoWaterMarkUrl: String? = "",  //视频地址（带水印）
    val videoWidth: Int = 0,
    val videoSeconds: Int = 0,//视频时长（sec）

    var focusOn: Boolean = false,  //是否关注

    val ipBelong: String? = null,//归属地

    val videoCover: String? = null,//视频封面图片
    val videoCoverWidth: Int? = 0,//视频封面图片的宽
    val videoCoverHeight: Int? = 0,//视频封面图片的高
    var likeActive: Boolean = false,
    var shareCount: Int = 0,
    var topicId: Long? = 0,
    var topicName: String? = "111"
) : BaseObservable(), ItemStableId, ItemAttached, Parcelable, DynamicVideoAdapter.IChangeableModel {
    /**
     * Body properties are not written to the parcel, so an unparceled copy starts muted with
     * version 0.
     */
    @IgnoredOnParcel
    var videoMute = true
    @IgnoredOnParcel
    override var version = 0
    /**
     * Only the attach and detach hooks below change this flag.
     */
    private var itemVisible = false

    /**
     * Two posts with the same momentId would share one stable id in the list.
     */
    override fun getItemId(): Long {
        return momentId
    }

    override fun onViewAttachedToWindow(holder: BindingAdapter.BindingViewHolder) {
        itemVisible = true
    }

    override fun onViewDetachedFromWindow(holder: BindingAdapter.BindingViewHolder) {
        itemVisible = false
    }

    /**
     * 从动态转换到话题.
     */
    fun toMomentTopic() =
        MomentTopic(
            content = content,
            userInfo = userInfo,
            inRoom = inRoom,
            createTime = createTime
        )
}
