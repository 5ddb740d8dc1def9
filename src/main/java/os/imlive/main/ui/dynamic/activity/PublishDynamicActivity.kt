/*
 * Lets the user write a moment of up to 500 characters, attach photos or a video and an optional
 * topic, then publish it. Media lives in `dynamicVM.medias`, which is shown in a three-column
 * grid; entries with an empty path act as add-cells. Publishing with media first runs
 * `uploadVM.upload`, and its `uploadState` observer then calls `publish` with the returned URLs.
 * Without media, `publish` runs at once. `dynamicVM.momentPublish` reports the outcome back to
 * `publishResp`. Leaving with text or media offers to save or delete the draft in `dynamicVM`.
 */
package os.imlive.main.ui.dynamic.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.ValueOf
import me.hgj.jetpackmvvm.ext.view.afterTextChanged
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.utils.LogUtil
import os.imlive.framework.utils.ToastUtils
import os.imlive.main.R
import os.imlive.main.data.repository.KV
import os.imlive.main.kt.buildSpannableString
import os.imlive.main.kt.preview
import os.imlive.main.kt.previewVideo
import os.imlive.main.kt.requestPermission
import os.imlive.main.kt.textColor
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.ext.showCommDialog
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.dynamic.entity.DynamicTopic
import os.imlive.main.ui.dynamic.vm.DynamicVM
import os.imlive.main.ui.dynamic.vm.MultiFileUploadVM
import os.imlive.main.ui.dynamic.widget.TopicBottomSheetDialog
import os.imlive.main.ui.live.widget.voice.BaseItemAnyLayerDialog
import os.imlive.main.ui.live.widget.voice.ItemData
import os.imlive.main.util.MobAgent
import os.imlive.main.util.PhotoSelector
import os.imlive.main.util.SoftInputUtil
import os.imlive.main.util.immersionBar

class PublishDynamicActivity : BaseActivity() {

    val mContent: AppCompatEditText? by lazy { findViewById<AppCompatEditText>(R.id.etWrapper) }

    val tvTextCount: TextView? by lazy { findViewById<TextView>(R.id.tvTextCount) }

    val ivTakePhoto: ImageView? by lazy { findViewById<ImageView>(R.id.ivTakePhoto) }

    val ivTakeVideo: ImageView? by lazy { findViewById<ImageView>(R.id.ivTakeVideo) }

    val rvPhoto: RecyclerView? by lazy { findViewById<RecyclerView>(R.id.rvPhoto) }

    val parent: FrameLayout? by lazy { findViewById<FrameLayout>(R.id.parent) }

    val btnPublish: AppCompatImageView? by lazy { findViewById<AppCompatImageView>(R.id.btnPublish) }

    val tvTopicEmpty: TextView? by lazy { findViewById<TextView>(R.id.tvTopicEmpty) }

    val tvTopicSelect: TextView? by lazy { findViewById<TextView>(R.id.tvTopicSelect) }

    private val mPhotoSelector: PhotoSelector by lazy { PhotoSelector(this) }

    private val dynamicVM: DynamicVM by viewModels()
    private val uploadVM: MultiFileUploadVM by viewModels()

    /**
     * 最大上传文件大小
     */
    private val maxUploadFileSize: Int by lazy { KV.getInt("maxUploadFileSize", 0) }

    /**
     * Assigning here keeps the two topic labels in step: exactly one of the empty hint or the
     * selected-topic label is visible at a time.
     */
    var topicInfo: DynamicTopic? = null
        set(value) {
            field = value
            val select = value != null
            tvTopicEmpty?.visibility = if (select) View.GONE else View.VISIBLE
            tvTopicSelect?.visibility = if (select) View.VISIBLE else View.GONE
            tvTopicSelect?.text = "#${value?.topicName}"
        }

    override fun initVariables(savedInstanceState: Bundle?) {
        // The intent extra is applied before the VM's topic observer runs, so a topic passed by
        // start() wins over any topic from the VM.
        topicInfo = intent.getParcelableExtra<DynamicTopic>("dynamicTopic")
        mContent?.setText(dynamicVM.getDraft())
        // Fires after uploadVM.upload finishes; the dialog is closed first so it goes away whether
        // or not publishing follows, and the upload results become the URL list for publish.
        uploadVM.uploadState.observe(this, Observer { states ->
            cancelDialog()
            // 有文件未上传成功时不发布
            if (states.any { it.isEmpty() }) {
                return@Observer
            }
            publish(mContent?.text.toString().trim { it <= ' ' }, states)
        })

        // Every publish attempt's success flag comes back through this LiveData.
        dynamicVM.momentPublish.observe(this, Observer {
            publishResp(it)
        })

    }

    override fun initViews() {

        mContent?.afterTextChanged { updatePublishBtn() }

        // Grid of three columns with scrolling off, so the RecyclerView lays out all media cells
        // inside the page.
        val adapter = rvPhoto?.grid(3, scrollEnabled = false)?.divider {
            setDrawable(R.drawable.media_divider_space)
            orientation = DividerOrientation.GRID
        }?.setup {
            addType<LocalMedia>(R.layout.item_release_photo)
            onBind {
                val item = getModel<LocalMedia>()
                val videoIv = findView<View>(R.id.videoIv)
                videoIv.visibility =
                    if (PictureMimeType.isHasVideo(item.mimeType)) View.VISIBLE else View.GONE
                val deleteIv = findView<View>(R.id.deleteIv)
                // Only real media get a delete badge; an empty path marks the add-cell, which
                // shows the add icon instead of a thumbnail.
                deleteIv.visibility = if (item.path.isNotEmpty()) View.VISIBLE else View.GONE
                val preview = if (item.path.isNullOrEmpty()) {
                    R.mipmap.iv_add_dynamic
                } else {
                    item.path
                }
                GlideLoader.loadWithCrossFade(
                    this@PublishDynamicActivity,
                    preview,
                    findView<ImageView>(R.id.surface)
                )
            }
            onClick(R.id.surface) {
                val item = getModel<LocalMedia>()
                // A tap on a real photo opens a gallery of only the non-empty entries; a tap on a
                // video plays it; a tap on the add-cell opens the camera-or-picker chooser.
                if (item.path.isNotEmpty()) {
                    if (!PictureMimeType.isHasVideo(item.mimeType)) {
                        dynamicVM.medias.value?.filter {
                            it.path.isNotEmpty()
                        }?.let {
                            it.preview(adapterPosition, findView<View>(R.id.surface), this@PublishDynamicActivity)
                        }
                    } else {
                        item.previewVideo(this@PublishDynamicActivity)
                    }
                } else {
                    showSelectDialog()
                }
            }
            onClick(R.id.deleteIv) {
                val item = getModel<LocalMedia>()
                // Removal goes through the VM; the medias observer below then rebinds the grid and
                // rechecks the publish button.
                dynamicVM.remove(item)
            }
        }
        // Seeds the VM list only when it is empty, so existing state such as a retained selection
        // is not overwritten.
        if (dynamicVM.medias.value?.isEmpty() == true) dynamicVM.initMedia()
        dynamicVM.medias.observe(this, Observer {
            adapter?.models = it
            updatePublishBtn()
        })

        // Fills the topic only if none is set yet, so neither an intent topic nor a user choice is
        // replaced.
        dynamicVM.topicInfo.observe(this, Observer {
            if (topicInfo == null) {
                topicInfo = it
            }
        })

        // Picker results are handed to the VM, which updates medias and so the grid.
        mPhotoSelector.setMultiListener { i, list ->
            dynamicVM.setNewData(i, list)
        }

        updatePublishBtn()

    }

    /**
     * Drops add-cells (empty path) so only files the user chose are counted, uploaded or
     * preselected.
     */
    private fun getMediaList(): List<LocalMedia> {
        return dynamicVM.medias.value?.filter {
            it.path.isNotEmpty()
        } ?: emptyList()
    }

    /**
     * Reads the video's pixel size and rotation from its metadata. For 90° or 270° it swaps them,
     * so a 1920x1080 clip with rotation 90 is stored as width 1080, height 1920. Any failure is
     * only logged and leaves the media unchanged.
     */
    private fun getVideoSizeForUri(media: LocalMedia) {
        try {
            val retriever = MediaMetadataRetriever()
            retriever.setDataSource(this, Uri.parse(media.path))
            val rotation = ValueOf.toInt(
                retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION
                )
            )
            var width = ValueOf.toInt(
                retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
                )
            )
            var height = ValueOf.toInt(
                retriever.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
                )
            )
            retriever.release()
            if (rotation == 90 || rotation == 270) {
                val tempHeight = height
                height = width
                width = tempHeight
            }
            media.width = width
            media.height = height
        } catch (e: Exception) {
            LogUtil.e(e.toString())
        }
    }

    /**
     * ButterKnife binds these ids; the when below matches on them.
     */
    @OnClick(
        R.id.btnBack,
        R.id.parent,
        R.id.etWrapper,
        R.id.ivTakePhoto,
        R.id.ivTakeVideo,
        R.id.btnPublish,
        R.id.ll_topic,
        R.id.tvTopicSelect
    )
    fun onClick(view: View) {
        when (view.id) {
            R.id.btnBack -> {
                onBackPressed()
            }
            // A tap on the background clears the photo/video selected states and closes the
            // keyboard.
            R.id.parent -> {
                hideSelectView()
                SoftInputUtil.hide(this, view)
            }
            R.id.etWrapper -> {
                hideSelectView()
            }
            // 清除已选话题
            R.id.tvTopicSelect -> {
                // Tapping the selected topic clears it; the setter shows the empty hint again.
                topicInfo = null
            }
            //照相
            R.id.ivTakePhoto -> {
                goSelectMedia(true)
            }
            //视频
            R.id.ivTakeVideo -> {
                goSelectMedia(false)
            }
            //发布动态
            R.id.btnPublish -> {
                publishDynamic()
            }
            //选择话题
            R.id.ll_topic -> {
                TopicBottomSheetDialog.newInstance {
                    topicInfo = it
                }.show(supportFragmentManager, "TopicBottomSheetDialog")
            }
            else -> {
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Releases the photo selector together with the activity.
        mPhotoSelector.release()
    }

    override fun onResume() {
        super.onResume()
    }


    /**
     * @param isTakePhoto 是否为拍照,否则选择图片或视频
     */
    private fun goSelectMedia(isTakePhoto: Boolean) {
        // Both camera and picker paths need storage permission; if it is denied, nothing happens.
        this@PublishDynamicActivity.requestPermission(
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) { approved: Boolean ->
            if (approved) {
                if (isTakePhoto) {
                    //拍照
                    mPhotoSelector.takePhoto(false)
                } else {
                    // 选择图片或视频
                    mPhotoSelector.takePhotoMulti(SelectMimeType.ofAll(), getMediaList())
                }
            }
        }
    }

    private fun hideSelectView() {
        ivTakePhoto?.isSelected = false
        ivTakeVideo?.isSelected = false
    }

    override fun onBackPressed() {
        // Leaves at once when there is no text and no real media; otherwise the dialog's confirm
        // saves text and topic as a draft, cancel deletes the draft, and both then leave.
        val content = mContent?.text?.toString()?.trim()
        if (content.isNullOrEmpty() && getMediaList().isEmpty()) {
            super.onBackPressed()
        } else {
            showCommDialog(
                message = "要保存草稿吗？",
                positiveButtonText = getString(R.string.str_confirm),
                positiveAction = {
                    dynamicVM.saveDraft(content, topicInfo)
                    super.onBackPressed()
                },
                negativeButtonText = getString(R.string.str_cancel),
                negativeAction = {
                    dynamicVM.deleteDraft()
                    super.onBackPressed()
                })
        }
    }

    private fun showSelectDialog() {
        // The ids 0 and 1 are matched in the callback below: 0 takes a photo, 1 opens the picker.
        val item = ItemData(0, getString(R.string.video_from_native))
        val item2 = ItemData(1, getString(R.string.video_take_shoot))
        val list = ArrayList<ItemData>().apply {
            add(item)
            add(item2)
        }
        BaseItemAnyLayerDialog.showDialog(
            this, "", list
        ) { selectedAction: Int ->
            when (selectedAction) {
                0 -> goSelectMedia(true)
                1 -> goSelectMedia(false)
            }
        }
    }

    //region 发布动态
    private fun publishDynamic() {
        // Trimming with `<= ' '` strips all control characters as well as spaces before the length
        // check.
        val content = mContent?.text.toString().trim { it <= ' ' }
        if (content.length > MAX_COUNT) {
            toast("超过最大字数限制:${MAX_COUNT}")
            return
        }
        // Analytics events are sent only once the length check has passed.
        MobAgent.pushDiaryReleaseEntrance(this)
        showDialogWith(R.string.loading)
        MobAgent.pushClickMomentsCreate(this)
        val medias = getMediaList()
        if (medias.isNotEmpty()) {
            //校验文件大小
            if (maxUploadFileSize > 0 && medias.any { it.size / 1000 / 1000 > maxUploadFileSize }) {
                toast("文件不可超过${maxUploadFileSize}M，请重新上传")
                cancelDialog()
                return
            }
            // Publishing carries on in the uploadState observer in initVariables once uploads
            // complete.
            uploadVM.upload("dynamic", medias)
        } else {
            publish(content)
        }
    }

    /**
     * With no urls this is a text-only post; topic id 0 means no topic.
     */
    private fun publish(content: String, urls: List<String> = emptyList()) {
        // For a video post only the first upload URL is sent, as the cover, together with the
        // first media entry's width, height and duration.
        if (dynamicVM.isSelectVideo() && urls.isNotEmpty()) {
            dynamicVM.medias.value?.get(0)?.let { media ->
                dynamicVM.publishMoment(
                    content = content,
                    videoUrl = urls[0],
                    videoWidth = media.width,
                    videoHeight = media.height,
                    videoSeconds = media.duration.toInt(),
                    topicId = topicInfo?.topicId ?: 0L
                )
            }
        } else {
            dynamicVM.publishMoment(content = content, picUrls = urls, topicId = topicInfo?.topicId ?: 0L)
        }
    }

    private fun publishResp(ok: Boolean) {
        // On success the loading dialog closes, callers started via startForResult get RESULT_OK,
        // the draft is removed and the screen finishes.
        if (ok) {
            cancelDialog()
            setResult(Activity.RESULT_OK)
            toast("动态内容审核中，通过审核后将自动进行展示")
            dynamicVM.deleteDraft()
            finish()
        } else {
            cancelDialog()
            ToastUtils.showToast(getString(R.string.release_failure))
        }
    }
    //endregion

    override fun getLayoutID(): Int = R.layout.dv_release_layout

    override fun loadData() {
    }

    /**
     * Publish is enabled when there is trimmed text or at least one real media item, and the
     * counter shows trimmed length over MAX_COUNT, e.g. "12/500".
     */
    private fun updatePublishBtn() {
        val content = mContent?.text.toString().trim { it <= ' ' }
        btnPublish?.isEnabled = !(content.isEmpty() && getMediaList().isEmpty())
        tvTextCount?.buildSpannableString {
            addText(content.length.toString()) { textColor(color = R.color.color_eackf9) }
            addText("/${MAX_COUNT}") { textColor(color = R.color.color_eackf9) }
        }
    }

    override fun setStatusBar(noStatusBarFlag: Int, lightStatusBar: Boolean) {
        immersionBar()
    }

    companion object {
        /**
         * The counter shows this limit, and publishDynamic refuses longer text instead of cutting
         * it.
         */
        const val MAX_COUNT = 500
        @JvmStatic
        fun startForResult(activity: Activity) {
            // Request code 1000 identifies this screen's result in the caller's onActivityResult.
            activity.startActivityForResult(Intent(activity, PublishDynamicActivity::class.java), 1000)
        }

        /**
         * Opens the screen with a preset topic; no result is returned to the caller.
         */
        fun start(context: Context, dynamicTopic: DynamicTopic) {
            val intent = Intent(context, PublishDynamicActivity::class.java)
            intent.putExtra("dynamicTopic", dynamicTopic)
            context.startActivity(intent)
        }
    }
}
