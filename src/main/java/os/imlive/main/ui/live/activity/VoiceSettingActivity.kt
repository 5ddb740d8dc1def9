/*
 * Shows a voice room's settings as a RecyclerView of rows built from a Room config, and sends each
 * edit to the server. fetchUserInfo loads the Room into config and builds a fresh adapter from
 * getList. Each row's callback either opens a dialog or toggles a value, then calls update, which
 * routes through updateController to updateRemote or updateMicShow. On success the returned Room
 * replaces config, a row-specific lambda patches adapter.data, and the row is redrawn with a
 * notifyItemChanged payload. Cover images go from the two PhotoSelector listeners to
 * uploadViewModel, and the upload result observed in initViews feeds back into update.
 */
package os.imlive.main.ui.live.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.luck.picture.lib.entity.LocalMedia

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Job

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import os.imlive.framework.utils.ToastUtils
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.http.param.FileUploadType
import os.imlive.main.data.im.payload.PayloadType
import os.imlive.main.data.im.payload.PayloadWrapper
import os.imlive.main.data.model.LinkerRoomInfoChangeIM
import os.imlive.main.data.model.LiveCoverAuditParams
import os.imlive.main.data.model.Room
import os.imlive.main.data.model.RoomBg
import os.imlive.main.data.model.RoomStyle
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.requestPermission
import os.imlive.main.kt.toast
import os.imlive.main.ui.RoomBackGroundActivity
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.live.adapter.voiceSetting.Check
import os.imlive.main.ui.live.adapter.voiceSetting.Image
import os.imlive.main.ui.live.adapter.voiceSetting.ImageCover
import os.imlive.main.ui.live.adapter.voiceSetting.Radio
import os.imlive.main.ui.live.adapter.voiceSetting.Text
import os.imlive.main.ui.live.adapter.voiceSetting.VoiceSettingAdapter
import os.imlive.main.ui.live.adapter.voiceSetting.entity.ListItemData
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.ui.live.widget.voice.BaseItemAnyLayerDialog
import os.imlive.main.ui.live.widget.voice.ItemData
import os.imlive.main.ui.widget.dialog.CommRoomStyleDialog
import os.imlive.main.ui.widget.dialog.CommSingleEditDialog
import os.imlive.main.ui.widget.dialog.WheelPickerDialog
import os.imlive.main.util.PhotoSelector
import os.imlive.main.vm.FileUploadViewModel
import os.imlive.main.vm.RoomViewModel

import per.goweii.anylayer.AnyLayer

class VoiceSettingActivity : BaseActivity() {

    private val voiceViewModel: RoomViewModel by viewModels()
    private val uploadViewModel: FileUploadViewModel by viewModels()
    /**
     * Lazy and nullable; if the view is not found, fetchUserInfo still stores config but builds no
     * adapter.
     */
    val rvVoiceRoomSetting: RecyclerView? by lazy { findViewById<RecyclerView>(R.id.rvVoiceRoomSetting) }

    /**
     * Set by fetchUserInfo and replaced by updateRemote with each server response; update checks
     * isInitialized before any path reads it.
     */
    lateinit var config: Room
    /**
     * Rebuilt on every fetchUserInfo, so the index each row callback receives is a position in
     * adapter.data, in getList order.
     */
    lateinit var adapter: VoiceSettingAdapter

    /**
     * Holds at most one mic-count countdown; countDown cancels it before starting another, so two
     * tickers never write the same row.
     */
    var job: Job? = null

    /**
     * Remaining seconds come from two config fields: mikeCntExpire 10,000,000 and
     * currentTimeMillis 6,400,000 give (3,600,000 / 1000) = 3600 ticks.
     */
    private fun countDown(isOpen: Boolean, index: Int) {
        // Cancellation also runs when isOpen is false, so switching the row off stops a running
        // countdown.
        job?.cancel(CancellationException("来新任务了"))
        if (isOpen) {
            // When the countdown ends, it clears the switch in config, empties the row text,
            // unchecks the row, redraws it with payloads 903 and 904, and drops the job reference.
            job = ((config.mikeCntExpire - config.currentTimeMillis) / 1000).toInt().countDownCoroutines(
                onTick = { _, s ->
                    Handler().post {
                        // A negative index skips the tick update.
                        if (index >= 0) {
                            adapter.data[index].text = s
                            adapter.notifyItemChanged(index, 903)
                        }
                    }
                },
                onFinish = {
                    config.mikeCntSwitch = false
                    adapter.data[index].text = ""
                    adapter.data[index].isCheck = false
                    adapter.notifyItemChanged(index, 903)
                    adapter.notifyItemChanged(index, 904)
                    job = null
                }
            )
            job?.start()
        }
    }

    /**
     * Created once and reused for every duration edit.
     */
    private val wheelPickerDialog: WheelPickerDialog by lazy { WheelPickerDialog(this) }

    /**
     * Each emission with non-null data replaces config, runs the callback, then rebuilds the
     * adapter; a response without data changes nothing.
     */
    private fun fetchUserInfo(function: (Room) -> Unit = {}) {
        voiceViewModel.fetchNewUserInfo(LiveVoiceManager.getInstance().unRoomId).observe(this) {
            it.data?.let { room ->
                config = room
                // The callback runs before the adapter is rebuilt. When update calls this,
                // updateController sees the fresh config, and its own response arrives later
                // against the new adapter.
                function(room)
                rvVoiceRoomSetting?.let { rv ->
                    adapter = VoiceSettingAdapter(getList().toMutableList())
                    rv.adapter = adapter
                }
            }
        }
    }

    /**
     * Rows are added conditionally, so positions shift with room state. For example, when
     * authStatus is not 1, the room name row sits at index 1 instead of 2.
     */
    private fun getList(): MutableList<ListItemData> {
        val list = ArrayList<ListItemData>()
        list.add(
            ListItemData(
                "房间封面",
                Image,
                imageUrl = config.coverUrl,
                coverAuditStatus = config.coverAuditStatus == 2,
                lis = { showCoverDialog() }
            )
        )
        // The horizontal cover row can only sit at index 1, directly after the cover row. The
        // upload observer in initViews relies on this position.
        if (config.authStatus == 1) {
            list.add(
                ListItemData(
                    "横版封面",
                    ImageCover,
                    imageUrl = config.horizontalCoverUrl,
                    coverAuditStatus = config.horizontalCoverStatus == 2,
                    lis = { showHorizontalCoverDialog() }
                )
            )
        }
        // Text rows pass their position as Any, and each handler casts it back to Int.
        list.add(
            ListItemData(
                "房间名",
                Text,
                text = config.roomName,
                lis = { position -> showRoomNameDialog(position as Int) }
            )
        )
        if (LiveVoiceManager.getInstance().roomMode.isNotDating) { // 非相亲房模式
            list.add(
                ListItemData(
                    "房间主题", Text,
                    text = config.tag?.name ?: "",
                    value = config.tag?.tagId ?: 0,
                    lis = { position -> showThemeDialog(position as Int) }
                )
            )
        }

        // The check is the inverse of indexUnShow: checking the row sends "0", unchecking sends
        // "1".
        list.add(
            ListItemData("在首页展示", Check,
                isCheck = !config.indexUnShow,
                checkChange = { isCheck, index -> update("indexUnShow", if (isCheck as Boolean) "0" else "1", index) })
        )

        if (LiveVoiceManager.getInstance().roomMode.isNotDating && LiveVoiceManager.getInstance().roomMode.isNotCrossFight) { // 非相亲房且非跨房PK模式
            // Toggling sends the switch to the server. On success, switching off clears the row
            // text, and countDown starts or stops the ticker. otherFun calls countDown directly,
            // with no server call.
            list.add(
                ListItemData(
                    "麦位计数", Check,
                    isCheck = config.mikeCntSwitch,
                    checkChange = { isCheck, index ->
                        update("mikeCntSwitch", if (isCheck as Boolean) "1" else "0", index, false) {
                            if (!isCheck) {
                                adapter.data[index].text = ""
                                adapter.notifyItemChanged(index, 903)
                            }
                            countDown(isCheck, index)
                        }
                    },
                    init = { isCheck, index ->
                        countDown(isCheck as Boolean, index)
                    }
                )
            )
            // value stores the hour count so the wheel picker can open on the current duration.
            list.add(
                ListItemData(
                    "麦位计数时长", Text,
                    text = "${config.mikeCntHour}小时",
                    value = config.mikeCntHour,
                    lis = { position ->
                        showMikeHourDialog(position as Int)
                    }
                )
            )
        }
        // Text appears only while isWelcomeDescStatus is 2, and then shows the colored status
        // label.
        list.add(
            ListItemData("进房间欢迎语", Text,
                text = if (config.isWelcomeDescStatus == 2) Html.fromHtml("<font color='#6E1FFF'>审核中</font>") else "",
                lis = { position -> showWelcomeDialog(position as Int) }
            )
        )
        if (LiveVoiceManager.getInstance().isAdmin) { // 仅管理员可见
            list.add(
                ListItemData(
                    getString(R.string.view_voice_room_interactive_gift_set),
                    Text,
                    lis = {
                        InteractiveGiftActivity.startActivity(this)
                    }
                )
            )
        }
        // Uses the same status rule as the welcome row, driven by isGameDescStatus.
        list.add(
            ListItemData(
                "房间玩法", Text,
                text = if (config.isGameDescStatus == 2) Html.fromHtml("<font color='#6E1FFF'>审核中</font>") else "",
                lis = { position ->
                    showGameDescDialog(position as Int)
                }
            )
        )
        // radio holds the current onMikeType index. The chosen option's index is sent as text, so
        // picking the second option sends "1".
        list.add(
            ListItemData("上麦模式", Radio,
                selectIndex = config.onMikeType,
                radioText = mutableListOf("自由麦模式", "排麦模式"),
                checkChange = { selectIndex, index ->
                    update("onMikeType", (selectIndex as Int).toString(), index)
                }
            )
        )

        // The background is changed through forResult, not update, so this row is never redrawn
        // after a change.
        list.add(
            ListItemData(
                "房间背景",
                Text,
                lis = {
                    launchBackground()
                }
            )
        )
        if (LiveVoiceManager.getInstance().isMasterRole && LiveVoiceManager.getInstance().roomMode.isNotCrossFight) { // 具有管理权限时才显示管理员列表
            list.add(
                ListItemData(
                    "管理员列表",
                    Text,
                    lis = {
                        startActivity(Intent(this, VoiceAdminListActivity::class.java))
                    }
                )
            )
        }

        list.add(
            ListItemData(
                "被踢出者列表",
                Text,
                lis = {
                    startActivity(Intent(this, VoiceKickingListActivity::class.java))
                }
            )
        )

        list.add(
            ListItemData(
                "禁言列表",
                Text,
                lis = {
                    startActivity(Intent(this, VoiceForbidTalkListActivity::class.java))
                }
            )
        )

        // Cover dressing shares the authStatus == 1 condition with the horizontal cover row.
        if (config.authStatus == 1) {
            list.add(
                ListItemData(
                    "房间封面装扮", Text,
                    lis = {
                        startActivity(Intent(this, VoiceCoverDressListActivity::class.java))
                    }
                )
            )
        }
        // 跨房PK模式
        if (LiveVoiceManager.getInstance().roomMode.isCrossFight) {
            // Passes a Boolean with isOther true, so update routes to updateMicShow instead of the
            // generic room config call.
            list.add(
                ListItemData(
                    "麦位展示",
                    Check,
                    isCheck = config.isMicShow,
                    checkChange = { isCheck, index ->
                        update("micShow", isCheck as Boolean, index, true) {
                        }
                    }
                )
            )
        }
        return list
    }

    /**
     * The vertical cover selector; its listener, set in initViews, sends picks to uploadPhoto.
     */
    private val mPhotoSelector: PhotoSelector by lazy {
        PhotoSelector(this)
    }

    /**
     * A separate selector built with 1010, whose listener sends picks to uploadPhotoHorizontal.
     * This keeps the two cover flows apart.
     */
    private val mPhotoSelectorHorizontal: PhotoSelector by lazy {
        PhotoSelector(this, 1010)
    }

    /**
     * Option 0 takes a photo and option 1 opens the gallery; each needs its permission granted
     * before the selector is called.
     */
    private fun showCoverDialog() = BaseItemAnyLayerDialog.showDialog(
        this, "房间封面", listOf(
            ItemData(0, getString(R.string.take_photo)),
            ItemData(1, getString(R.string.alrbum))
        )
    ) { option ->
        when (option) {
            0 -> {
                // 如果正在直播的时候，不能拍摄
                if (!FloatingApplication.getInstance().isLivePush) {
                    // The camera opens only after the CAMERA permission is granted; a denial does
                    // nothing.
                    requestPermission(
                        arrayOf(Manifest.permission.CAMERA)
                    ) { g ->
                        if (g) { mPhotoSelector.takePhoto(true) }
                    }
                } else {
                    // Taking a photo is refused while isLivePush is set, with a toast instead.
                    FloatingApplication.getInstance().showToast(R.string.cannot_take_photos_for_live)
                }
            }
            // Gallery access first requests WRITE_EXTERNAL_STORAGE.
            1 -> {
                requestPermission(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                ) { g -> if (g) { mPhotoSelector.openGallery(true) } }
            }
        }
    }

    /**
     * The horizontal cover offers only the gallery, so option 0 means album here, not camera.
     */
    private fun showHorizontalCoverDialog() = BaseItemAnyLayerDialog.showDialog(
        this, "房间横版封面", listOf(
            ItemData(0, getString(R.string.alrbum))
        )
    ) { option ->
        when (option) {
            0 -> {
                requestPermission(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                ) { g -> if (g) { mPhotoSelectorHorizontal.openGallery(false) } }
            }
            else -> {}
        }
    }

    /**
     * The editor is prefilled with the row's current text.
     */
    private fun showRoomNameDialog(position: Int) {
        CommSingleEditDialog(this).showDateDialog(
            adapter.data[position].text.toString(),
            "房间名称", 15
        ) {
            update(
                "roomName", it, position, false
            ) {
                // After success the row copies config.roomName, which now holds the server's
                // returned value, not the raw input.
                adapter.data[position].text = config.roomName
            }
        }
    }

    private fun showThemeDialog(position: Int) {
        CommRoomStyleDialog(this).apply {
            // Seeded with the current tagId, or 0 when the room has no tag.
            lastPosition = config.tag?.tagId ?: 0
        }.showDateDialog("房间主题") { item: RoomStyle, _: Int ->
            update(
                "roomMetaTag", item.tagId.toString(), position, false
            ) {
                adapter.data[position].text = config.tag?.name ?: ""
                adapter.data[position].value = config.tag?.tagId ?: 0
            }
        }
    }

    /**
     * The duration cannot change while mic counting is on; the user must switch counting off
     * first.
     */
    private fun showMikeHourDialog(position: Int) {
        if (config.mikeCntSwitch) {
            ToastUtils.showToast("请关闭麦位计数后再设置时长")
        } else {
            // Opens on the stored hour count, and the picked index is sent as the hour value:
            // index 3 sends "3".
            wheelPickerDialog.showDateDialog(
                adapter.data[position].value
            ) { index: Int, _: String ->
                update(
                    "mikeCntHour", index.toString(), position, false
                ) {
                    adapter.data[position].text = "${config.mikeCntHour}小时"
                    adapter.data[position].value = config.mikeCntHour
                }
            }
        }
    }

    private fun showWelcomeDialog(position: Int) {
        // Prefilled from config.welcomeDesc, not the row text, because the row shows a status
        // label instead of the message.
        CommSingleEditDialog(this).showDateDialog(
            config.welcomeDesc,
            "欢迎语", 300
        ) {
            update("welcomeDesc", it, position, false) {
                // After a successful submit, the row always shows the review label, whatever the
                // server's config says.
                adapter.data[position].text = Html.fromHtml("<font color='#6E1FFF'>审核中</font>")
            }
        }
    }

    private fun showGameDescDialog(position: Int) {
        // Prefilled from config.gameDesc, for the same reason as the welcome editor.
        CommSingleEditDialog(this).showDateDialog(
            config.gameDesc,
            "房间玩法", 300
        ) {
            update("gameDesc", it, position, false) {
                adapter.data[position].text = Html.fromHtml("<font color='#6E1FFF'>审核中</font>")
            }
        }
    }

    private fun launchBackground() {
        val intent = Intent(this, RoomBackGroundActivity::class.java)
        // The current background id is passed as "using" only when the room already has a
        // background.
        config.bg?.let {
            intent.putExtra("using", it.bgId)
        }
        forResult.launch(intent)
    }

    /**
     * Registered as a property initializer, so the launcher exists before the activity starts, as
     * the activity result API requires. A result without data is ignored, and a missing bgId extra
     * reads as 0.
     */
    val forResult: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.let { data ->
            val bgId = data.getIntExtra("bgId", 0)
            voiceViewModel.updateRoomBackground(
                bgId,
                config.unRoomId
            ).observe(this) {
                // config.bg is replaced only when the call succeeds and data is a RoomBg; nothing
                // in the list is redrawn.
                if (it.succeed()) {
                    it.data?.let { bg ->
                        config.bg = bg
                    }
                }
            }
        }
    }

    /**
     * The single entry point for edits. If config is not yet set, it fetches the room first and
     * then continues, so updateController and the network calls always have config.unRoomId.
     */
    private fun update(
        type: String, value: Any?,
        index: Int,
        isOther: Boolean = false,
        function: () -> Unit = {}
    ) {
        if (!this::config.isInitialized) {
            fetchUserInfo {
                updateController(type, value, index, isOther, function)
            }
        } else {
            updateController(type, value, index, isOther, function)
        }
    }

    /**
     * isOther selects a dedicated handler keyed by type; only "micShow" has one, and other types
     * with isOther true are dropped.
     */
    private fun updateController(
        type: String,
        value: Any?,
        index: Int,
        isOther: Boolean,
        function: () -> Unit = {}
    ) {
        if (isOther) {
            when (type) {
                "micShow" -> {
                    updateMicShow(value as Boolean, function, index)
                }
                else -> {
                }
            }
        } else {
            // Every other edit goes through the generic endpoint as a string; a null value becomes
            // the text "null".
            updateRemote(type, value.toString(), function, index)
        }
    }

    /**
     * A loading dialog is shown for the call and cancelled on any response. config.isMicShow
     * changes only on success, but the server message is toasted either way.
     */
    private fun updateMicShow(value: Boolean, function: () -> Unit, index: Int) {
        showDialog()
        voiceViewModel.getConfigWithShowMic(value).observe(this) {
            cancelDialog()
            if (it.succeed()) {
                config.isMicShow = value
                function()
            }
            it.msg.toast()
        }
    }

    /**
     * The generic setting call, with a loading dialog around it.
     */
    private fun updateRemote(type: String, value: String, function: () -> Unit, index: Int) {
        showDialog()
        voiceViewModel.updateRoomConfigInfo(type, value, config.unRoomId).observe(this) {
            cancelDialog()
            if (it.succeed()) {
                // config is replaced before function runs, so the row lambdas read the values the
                // server stored.
                it.data?.let { room ->
                    config = room
                }
                function()
                // Redraws the row with payload 903 after the lambda has patched its data.
                adapter.notifyItemChanged(index, 903)
                // For the two texts that go to review, the server message is also shown in an
                // AnyLayer dialog.
                if (type == "welcomeDesc" || type == "gameDesc") {
                    AnyLayer.toast().v(it.msg).show()
                }
            } else {
                // On failure the row is redrawn with payload 904 and the message is toasted;
                // config is left as it was.
                adapter.notifyItemChanged(index, 904)
                ToastUtils.showToast(it.msg)
            }
        }
    }

    private fun uploadPhoto(localMedia: LocalMedia) {

        // The cover URL starts empty, with the picked image's size attached; the result arrives
        // through getUploadParamsState, observed in initViews.
        uploadViewModel.upload(
            this,
            mPhotoSelector.getFile(localMedia),
            LiveCoverAuditParams("", localMedia.height, localMedia.width),
            "room_cover",
            FileUploadType.IMG
        )
    }

    private fun uploadPhotoHorizontal(localMedia: LocalMedia) { // 上传横版图片
        val data = mPhotoSelectorHorizontal.getFile(localMedia)
        uploadViewModel.upload(
            this,
            data,
            LiveCoverAuditParams("", localMedia.height, localMedia.width).also {
                // type 1 marks a horizontal upload. initViews treats only type 0 as vertical.
                it.type = 1
            },
            "room_cover_horizontal",
            FileUploadType.IMG
        )
    }

    /**
     * Registers for EventBus messages and starts the first room fetch that sets config and
     * adapter.
     */
    override fun initVariables(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        fetchUserInfo()
    }

    override fun initViews() {
        // Turns a finished upload into a settings update. The value is "url,width*height": url u
        // at 1080×1920 becomes "u,1080*1920". Vertical covers use row 0, horizontal covers use row
        // 1.
        uploadViewModel.getUploadParamsState().observe(this) {
            if (it.succeed()) {
                it.data?.let {
                    val cover = it.coverUrl
                    val width = it.width
                    val height = it.height
                    val isVertical = it.type == 0
                    update(
                        if (isVertical) "coverUrl" else "horizontalCoverUrl",
                        cover + ","
                                + width + "*"
                                + height,
                        if (isVertical) 0 else 1,
                        false,
                        {
                            // Patches the cover row's image and review flag from the refreshed
                            // config, then redraws it with payload 902.
                            if (isVertical) {
                                adapter.data[0].let { first ->
                                    first.imageUrl = cover
                                    first.coverAuditStatus = config.coverAuditStatus == 2
                                }
                                adapter.notifyItemChanged(0, 902)
                            } else {
                                adapter.data[1].let { first ->
                                    first.imageUrl = cover
                                    first.coverAuditStatus = config.horizontalCoverStatus == 2
                                }
                                adapter.notifyItemChanged(1, 902)
                            }
                            ToastUtils.showToast("上传成功，审核通过后将进行展示")
                        }
                    )
                }
            } else {
                (if (it.msg.isNullOrEmpty()) getString(R.string.upload_fail) else it.msg).toast()
            }
        }
        // These listeners are the only link from a picked image to an upload.
        mPhotoSelector.setListener {
            uploadPhoto(it)
        }
        mPhotoSelectorHorizontal.setListener { // 设置横图封面
            uploadPhotoHorizontal(it)
        }
    }

    /**
     * Unregisters from EventBus and releases both selectors when the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        mPhotoSelector.release()
        mPhotoSelectorHorizontal.release()
    }

    /**
     * Gets IM payloads on the main thread in posting order; only ROOM_INFO_CHANGE payloads are
     * cast to LinkerRoomInfoChangeIM.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onReceiveLiveMessage(wrapper: PayloadWrapper<*>) {
        val type = wrapper.payloadType
        if (type == PayloadType.ROOM_INFO_CHANGE) {
            val info = wrapper.payload as LinkerRoomInfoChangeIM
        }
    }

    /**
     * 点击事件
     *
     * @param view view
     */
    @OnClick(R.id.layBack)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.layBack -> {
                // The back control only finishes the activity; pending calls are not awaited.
                finish()
            }
        }
    }

    override fun loadData() {
    }

    /**
     * The layout must contain rvVoiceRoomSetting and layBack for the list and the back click to
     * work.
     */
    override fun getLayoutID(): Int = R.layout.activity_voice_setting
}
