/*
 * A view model for a moments feed: it loads moments, comments, notices, topics and banners, and it
 * sends likes, replies, deletes, shares and new posts through one lazily built service. Server
 * results either go into private mutable LiveData exposed read-only, or are handed to a callback
 * given by the caller. The page requests fall back to the lastId of the last stored response. A
 * local media list for the post composer keeps a trailing placeholder tile, and a draft of that
 * list, the text and a topic is saved to and restored from KV under three shared keys.
 */
package os.imlive.main.ui.dynamic.vm

import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.ValueOf
import me.hgj.jetpackmvvm.ext.util.toJson
import os.imlive.framework.utils.LogUtil
import os.imlive.main.FloatingApplication
import os.imlive.main.data.http.RequestConfig
import os.imlive.main.data.http.param.BaseParam
import os.imlive.main.data.http.service.DynamicSquareService
import os.imlive.main.data.repository.KV
import os.imlive.main.mvvm.app.network.NetworkApi
import os.imlive.main.ui.dynamic.entity.CommentIdReq
import os.imlive.main.ui.dynamic.entity.CommentReq
import os.imlive.main.ui.dynamic.entity.CommentResp
import os.imlive.main.ui.dynamic.entity.DynamicBanner
import os.imlive.main.ui.dynamic.entity.DynamicTopic
import os.imlive.main.ui.dynamic.entity.LikeCommentReq
import os.imlive.main.ui.dynamic.entity.ListMomentReq
import os.imlive.main.ui.dynamic.entity.Moment
import os.imlive.main.ui.dynamic.entity.MomentDetailReq
import os.imlive.main.ui.dynamic.entity.MomentReq
import os.imlive.main.ui.dynamic.entity.MomentResp
import os.imlive.main.ui.dynamic.entity.MomentStatCount
import os.imlive.main.ui.dynamic.entity.NoticeReq
import os.imlive.main.ui.dynamic.entity.NoticeResp
import os.imlive.main.ui.dynamic.entity.PublishMomentReq
import os.imlive.main.ui.dynamic.entity.ReplyCommentReq
import os.imlive.main.ui.dynamic.entity.TopicIdReq
import os.imlive.main.ui.dynamic.entity.WaterMarkResp
import os.imlive.main.vm.BaseVM

class DynamicVM : BaseVM() {
    /**
     * Built on first access, so the service is only created once some request actually runs.
     */
    private val apiService by lazy {
        NetworkApi.INSTANCE.getApi(DynamicSquareService::class.java, RequestConfig.BASE_URL)
    }


    /**
     * Each private mutable holder is written only inside this class, and observers see it through
     * the read-only property just below it.
     */
    private val _momentRespLiveData = MutableLiveData<MomentResp>()
    val momentResp: LiveData<MomentResp> = _momentRespLiveData

    private val _momentLiveData = MutableLiveData<Moment>()
    val momentDetail: LiveData<Moment> = _momentLiveData

    private val _commentRespLiveData = MutableLiveData<CommentResp>()
    val commentResp: LiveData<CommentResp> = _commentRespLiveData

    private val _noticeRespLiveData = MutableLiveData<NoticeResp>()
    val noticeResp: LiveData<NoticeResp> = _noticeRespLiveData

    private val _replyComment = MutableLiveData<Boolean>()
    val replyComment: LiveData<Boolean> = _replyComment

    private val _momentPublish = MutableLiveData<Boolean>()
    val momentPublish: LiveData<Boolean> = _momentPublish

    private val _bannerList = MutableLiveData<List<DynamicBanner>>()
    val bannerList: LiveData<List<DynamicBanner>> = _bannerList

    private val _topicDetail = MutableLiveData<DynamicTopic>()
    val topicDetail: LiveData<DynamicTopic> =_topicDetail

    /**
     * The most media items the composer list may hold; setNewData and remove both compare against
     * it.
     */
    val MAX = 9

    /**
     * Media shown in the composer. While there is room to add more, the last entry is a
     * placeholder with an empty path.
     */
    var medias = MutableLiveData<List<LocalMedia>>()
    var topicInfo = MutableLiveData<DynamicTopic>()

    /**
     * Reads the video's width and height into the media item in place. If anything throws, the
     * error is only logged and the item keeps its old size.
     */
    fun getVideoSizeForUri(media: LocalMedia) {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(
                FloatingApplication.getInstance().getActivity(),
                Uri.parse(media.path)
            )
            var videoWidth = ValueOf.toInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH))
            var videoHeight = ValueOf.toInt(
                retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
                )
            )
            val rotation = ValueOf.toInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION))
            retriever.release()
            // A rotated video is stored sideways, so the sides are swapped: 1920x1080 with
            // rotation 90 becomes width 1080, height 1920.
            if (rotation != 0 && (rotation == 90 || rotation == 270)) {
                val width = videoHeight
                val height = videoWidth
                videoHeight = height
                videoWidth = width
            }
            media.width = videoWidth
            media.height = videoHeight
        } catch (e: Exception) {
            retriever.release()
            LogUtil.logError(e.toString())
        }
    }

    /**
     * The count is handed straight to the callback and is not kept in this view model.
     */
    fun fetchMomentStatCount(momentId: Long, resp: (MomentStatCount) -> Unit) {
        request({
            apiService.fetchMomentStatCount(
                BaseParam(
                    MomentDetailReq(
                        momentId
                    )
                )
            )
        }, false, resp = {
            resp(it)
        })
    }

    /**
     * When lastId is null, the next page continues from the lastId of the stored notice response,
     * or from 0 if nothing is stored yet; each response replaces the stored one.
     */
    fun fetchNoticeList(lastId: Long? = null, noticeType: Int, error: (String) -> Unit) {
        request({
            val lastId = if (lastId != null) lastId else _noticeRespLiveData.value?.lastId ?: 0L
            apiService.getNoticeList(
                BaseParam(
                    NoticeReq(
                        lastId = lastId,
                        noticeType = noticeType
                    )
                )
            )
        }, false, isShowErrorToast = false, error = error, resp = {
            _noticeRespLiveData.value = it
        })
    }

    fun fetchCommentList(lastId: Long? = null, momentId: Long, error: (String) -> Unit = {}) {
        request({
            // Same paging rule as notices: an explicit lastId wins, then the stored response's
            // lastId, then 0.
            val lastId = if (lastId != null) lastId else _commentRespLiveData.value?.lastId ?: 0L
            apiService.getCommentList(BaseParam(CommentReq(lastId = lastId, momentId = momentId)))
        }, false, isShowErrorToast = true, error = error, resp = {
            _commentRespLiveData.value = it
        })
    }

    /**
     * Sub-comments are not cached, so the caller handles every page through resp.
     */
    fun fetchCommentSubList(
        lastId: Long? = null,
        momentId: Long,
        commentId: Long,
        pageSize: Int,
        error: (String) -> Unit = {},
        resp: (CommentResp) -> Unit = {}
    ) {
        request({
            // With no stored response to continue from, a null lastId always means the first page,
            // 0.
            val lastId = if (lastId != null) lastId else 0L
            apiService.getCommentSubList(
                BaseParam(
                    CommentReq(
                        lastId = lastId,
                        pageSize = pageSize,
                        momentId = momentId,
                        commentId = commentId
                    )
                )
            )
        }, false, isShowErrorToast = true, error = error, resp = {
            resp(it)
        })
    }

    /**
     * An explicit lastId fetches that page; null continues from the stored list's lastId, or 0 the
     * first time. Each response replaces momentResp.
     */
    fun fetchMomentList(
        lastId: Long? = null,
        uuid: Long? = 0,
        contentType: Int? = null,
        follow: Boolean = false,
        topicId: Long = 0,
        listType: Int? = null,
        error: (String) -> Unit
    ) {
        request({
            val lastId = if (lastId != null) lastId else _momentRespLiveData.value?.lastId ?: 0L
            apiService.getMomentList(
                 BaseParam(MomentReq(
                    lastId = lastId,
                    targetUuid = uuid,
                    contentType = contentType,
                    follow = follow,
                    topicId = topicId,
                    listType = listType
                )))
        }, false, isShowErrorToast = true, error = error, resp = {
            _momentRespLiveData.value = it
            if (lastId == null) {
                // This checks the method parameter, not the resolved lastId. The upload limit is
                // therefore saved only when the caller passed no lastId.
                KV.setInt("maxUploadFileSize", it.videoUploadLimit)
            }
        })
    }

    /**
     * The detail replaces momentDetail; failures reach the optional error callback.
     */
    fun fetchMomentDetail(momentId: Long, error: (String) -> Unit = {}) {
        request({
            apiService.getMomentDetail(BaseParam(MomentDetailReq(momentId)))
        }, false, error = error, resp = {
            _momentLiveData.value = it
        })
    }

    /**
     * The result goes into topicDetail with no error callback, so failures only reach request's
     * own handling.
     */
    fun fetchTopicDetail(topicId: Long) {
        request({
            apiService.fetchTopicDetail(BaseParam(TopicIdReq(topicId)))
        }, false, isShowErrorToast = true, resp = {
            _topicDetail.value = it
        })
    }

    /**
     * Topics go to the callback and are not stored here.
     */
    fun fetchTopicList(resp: (List<DynamicTopic>) -> Unit) {
        request(
            {
                apiService.fetchTopicList(BaseParam(Any()))
            },
            false,
            resp = {
                resp(it)
            }
        )
    }

    /**
     * Blanks the three KV keys that saveDraft writes and getDraft reads.
     */
    fun deleteDraft() {
        KV.setString("dynamic_text", "")
        KV.setString("medias", "")
        KV.setString("topicInfo", "")
    }

    fun fetchTopicSummary(resp: (List<DynamicTopic>) -> Unit) {
        request(
            {
                apiService.fetchTopicSummary(BaseParam(Any()))
            },
            false,
            resp = {
                resp(it)
            }
        )
    }

    /**
     * Unlike most calls here, the request object is passed without a BaseParam wrapper.
     */
    fun likeComment(like: Boolean, commentId: Long, resp: (Any) -> Unit = {}) {
        request({ apiService.likeComment(LikeCommentReq(like, commentId)) }, false, isShowErrorToast = true, resp = {
            resp(it)
        })
    }

    fun likeMoment(like: Boolean, momentId: Long, resp: (Any) -> Unit = {}) {
        request({ apiService.likeMoment(ListMomentReq(momentId = momentId, like = like)) }, false, isShowErrorToast = true, resp = {
            resp(it)
        })
    }

    /**
     * Fire-and-forget: the response is ignored.
     */
    fun momentVideoLog(momentId: Long) {
        request({ apiService.momentVideoLog(BaseParam(MomentDetailReq(momentId))) }, false, resp = {
        })
    }

    /**
     * Failures are swallowed by an empty error callback, so resp runs only when the call succeeds.
     */
    fun delComment(commentId: Long, resp: (Boolean) -> Unit = {}) {
        request({ apiService.delComment(BaseParam(CommentIdReq(commentId))) }, false, error = {
        }, resp = {
            resp(it)
        })
    }

    fun delMoment(momentId: Long, resp: (Boolean) -> Unit = {}) {
        request({ apiService.delMoment(BaseParam(MomentDetailReq(momentId))) }, false, error = {
        }, resp = {
            resp(it)
        })
    }

    /**
     * A null commentId is passed through to ReplyCommentReq as is. The result is published on
     * replyComment.
     */
    fun replyComment(
        content: String,
        momentId: Long,
        commentId: Long? = null
    ) {
        request({
            apiService.replayComment(
                BaseParam(
                    ReplyCommentReq(commentId, content, momentId)
            ))
        }, false, isShowErrorToast = true, resp = {
            _replyComment.value = it
        })
    }

    /**
     * After a successful clear, the stored notices are replaced with an empty response, and only
     * then is resp called.
     */
    fun clearNotice(resp: () -> Unit = {}) {
        request({ apiService.clearNotice(BaseParam(Any())) }, false, resp = {
            _noticeRespLiveData.postValue(NoticeResp(0, mutableListOf(), 0))
            resp()
        })
    }

    /**
     * Failures go to the required error callback, and the result goes to resp.
     */
    fun obtainVideoWaterMarkUrl(momentId: Long, error: (String) -> Unit, resp: (WaterMarkResp) -> Unit = {}) {
        request({ apiService.obtainVideoWaterMarkUrl(BaseParam(MomentDetailReq(momentId))) }, false, error = error, resp = {
            resp(it)
        })
    }

    /**
     * videoSeconds is divided by 1000 before sending, so 15300 is sent as 15; integer division
     * drops the remainder. The result is published on momentPublish.
     */
    fun publishMoment(
        content: String,
        picUrls: List<String> = emptyList(),
        videoHeight: Int = 0,
        videoUrl: String = "",
        videoWidth: Int = 0,
        videoSeconds: Int = 0,
        topicId: Long = 0
    ) {
        request(
            {
                apiService.publishMoment(
                    BaseParam(PublishMomentReq(
                        content = content,
                        picUrls = picUrls,
                        videoHeight = videoHeight,
                        videoUrl = videoUrl,
                        videoWidth = videoWidth,
                        videoSeconds = videoSeconds / 1000,
                        topicId = topicId,
                    )),
                )
            },
            false,
            isShowErrorToast = true,
            resp = {
                _momentPublish.value = it
            }
        )
    }

    /**
     * The unread flag goes only to the callback.
     */
    fun unreadMessages(resp: (Boolean) -> Unit = {}) {
        request(
            {
                apiService.unreadMessages(BaseParam(Any()))
            },
            false,
            isShowErrorToast = true,
            resp = {
                resp(it)
            })
    }

    /**
     * The share result goes only to block.
     */
    fun shareMoment(momentId: Long, block: (Boolean) -> Unit) {
        request({ apiService.shareMoment(BaseParam(MomentDetailReq(momentId))) }, false, isShowErrorToast = true, resp = {
            block(it)
        })
    }

    /**
     * Errors are ignored, so bannerList changes only on success.
     */
    fun getBanner() {
        request(
            {
                apiService.banner(BaseParam(Any()))
            },
            false,
            error = {
            },
            resp = {
                _bannerList.value = it
            }
        )
    }

    /**
     * Saves the text and the current media list as JSON. The topic is written only when it is
     * non-null, so an earlier saved topic stays in place otherwise.
     */
    fun saveDraft(draft: String?, dynamicTopic: DynamicTopic? = null) {
        KV.setString("dynamic_text", draft)
        val draft_picture = medias.value.toJson()
        KV.setString("medias", draft_picture)
        dynamicTopic?.let { KV.setString("topicInfo", it.toJson()) }
    }

    /**
     * Restores media and topic into their LiveData and returns the saved text. A null parse result
     * for media becomes an empty list.
     */
    fun getDraft(): String {
        val fromJson =
            Gson().fromJson<MutableList<LocalMedia>>(KV.getString("medias", ""), object : TypeToken<MutableList<LocalMedia?>?>() {}.type)
        if (fromJson == null) medias.value = ArrayList() else medias.value = fromJson
        topicInfo.value = Gson().fromJson(KV.getString("topicInfo", ""), object : TypeToken<DynamicTopic?>() {}.type)
        return KV.getString("dynamic_text")
    }

    // Placeholder item with an empty path, shown as the "add" tile
    private val emptyModel: LocalMedia
        /**
         * Builds a new instance on every access, so each placeholder is a distinct object.
         */
        private get() {
            val sizeAdapterModel = LocalMedia()
            sizeAdapterModel.path = ""
            return sizeAdapterModel
        }

    /**
     * Video items get their size measured first, then media is merged into the list according to
     * source, then the placeholder tile is added if there is room.
     */
    fun  setNewData(source: Int, media: MutableList<LocalMedia>) {
        for (i in media.indices) {
            val item: LocalMedia = media[i]
            if (isVideo(item)) {
                getVideoSizeForUri(item) //分析视频文件获取宽高
            }
        }
        // With source 1 and a non-empty list, placeholders are dropped and only media[0] is
        // appended. Any other source replaces the list outright.
        if (source == 1) {
            //追加模式
            if (!medias.value.isNullOrEmpty()) {
                // The cast means append mode writes into the list already held by medias.
                val list = (medias.value ?: ArrayList()) as MutableList<LocalMedia>
                list.removeAll { x: LocalMedia -> x.path.isNullOrEmpty() }
                list.add(list.size, media[0])
                medias.value = list
            } else {
                medias.value = media
            }
        } else {
            //覆盖模式
            medias.value = media
        }
        // A video post, judged by the first item, or a full list of MAX items gets no add tile. An
        // empty media argument always falls through to initMedia.
        if (media.isNotEmpty()) {
            if (isSelectVideo(medias.value)) {
                return
            }
            if ((medias.value?.size ?: 0) >= MAX) {
                return
            }
        }
        // A placeholder is appended to the end of the list.
        initMedia() // 初始化添加图标
    }

    /**
     * An empty or null list becomes just the placeholder. Otherwise a new list is built with the
     * placeholder appended, so the old list object is not modified.
     */
    fun initMedia() {
        if (medias.value.isNullOrEmpty()) {
            medias.value = arrayListOf(emptyModel)
        } else {
            val deviation: MutableList<LocalMedia> = ArrayList()
            deviation.addAll(medias.value!!)
            deviation.add(emptyModel)
            medias.value = deviation
        }
    }

    /**
     * Only the first item's mime type decides, so the list counts as a video selection when that
     * item is a video.
     */
    fun isSelectVideo(images: List<LocalMedia>? = medias.value): Boolean {
        return if (!images.isNullOrEmpty()) {
            PictureMimeType.isHasVideo(images[0].mimeType)
        } else false
    }

    /**
     * Tests a single item's mime type with the same check isSelectVideo applies to the first
     * element.
     */
    fun isVideo(media: LocalMedia): Boolean {
        return PictureMimeType
            .isHasVideo(
                media.mimeType
            )
    }
    /**
     * Works on a copy and assigns it back, so observers get a new list.
     */
    fun remove(media: LocalMedia) {
        val temp: MutableList<LocalMedia> = medias.value?.toMutableList() ?: ArrayList()
        val iterator = temp.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().path === media.path) {
                iterator.remove()
            }
        }
        // Removing the last item still leaves the placeholder tile.
        if (temp.isEmpty()) {
            temp.add(emptyModel)
        } else {
            // Placeholders are excluded from the count.
            val adapterModels = temp.filter { x: LocalMedia -> x.path.length > 0 }
            // The tile is re-added only when the count drops to exactly MAX minus one. For
            // example, 9 photos with no tile, minus one, gives 8 photos plus a tile; a list that
            // already had a tile keeps its single one.
            if (adapterModels.size == MAX - 1) {
                temp.add(temp.size, emptyModel)
            }
        }
        medias.value = temp
    }

}
