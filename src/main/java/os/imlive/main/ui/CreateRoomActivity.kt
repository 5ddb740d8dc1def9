/*
 * Sets up a new room and submits it to RoomViewModel.buildRoom. Defaults come from the current
 * user and from the first entries of style and background lists fetched from the server. Each
 * setting can then be changed through dialogs or a background-picking activity. The choices live
 * in activity fields (bgId, tagId, mPhotoPath, mWidth, mHeight, mIsHide) that the dialogs, the
 * upload observer and onActivityResult overwrite, and handleCreateRoom reads them when create is
 * tapped. A picked cover photo goes from PhotoSelector through uploadPhoto to
 * FileUploadViewModel.upload, and the result comes back through the uploadParamsState observer
 * registered in initVariables.
 */
package os.imlive.main.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import com.luck.picture.lib.entity.LocalMedia
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.view.RoundImageView
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.http.param.FileUploadType
import os.imlive.main.data.model.LiveCoverAuditParams
import os.imlive.main.data.model.MyRoomInfo
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.kt.liveAgreementVerify
import os.imlive.main.kt.requestPermission
import os.imlive.main.kt.toast
import os.imlive.main.loader.ImageLoader
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.widget.ChoosePhotoDialog
import os.imlive.main.ui.widget.SlideSwitch
import os.imlive.main.ui.widget.dialog.CommRoomStyleDialog
import os.imlive.main.ui.widget.dialog.CommSingleEditDialog
import os.imlive.main.util.PhotoSelector
import os.imlive.main.vm.FileUploadViewModel
import os.imlive.main.vm.RoomViewModel

class CreateRoomActivity : BaseActivity(), View.OnClickListener, SlideSwitch.SlideListener {
    companion object {
        private const val PHOTO_CODE = 188
        /**
         * Request code passed to startActivityForResult in showBgDialog and matched again in
         * onActivityResult.
         */
        private const val BACKGROUND_CODE = 1002
    }

    /**
     * Cover size reported back by a successful upload and sent with the room; both stay 0 if no
     * upload succeeds.
     */
    private var mHeight: Int = 0
    private var mWidth: Int = 0
    private var mUrl: String? = null
    /**
     * Either 0 or 1, set by the SlideSwitch callbacks; it starts at 0, the same value open() sets.
     */
    private var mIsHide: Int = 0

    private val mRlCreateRoomPicture by lazy { findViewById<RelativeLayout>(R.id.rl_create_room_picture) }
    private val mImvCreateRoom by lazy { findViewById<RoundImageView>(R.id.imv_create_room) }
    private val mTvImvCreateRoomName by lazy { findViewById<TextView>(R.id.tv_create_image_room_name) }
    private val mRlCreateRoomName by lazy { findViewById<RelativeLayout>(R.id.rl_create_room_name) }
    private val mTvCreateRoomName by lazy { findViewById<TextView>(R.id.tv_create_room_name) }
    private val mRlCreateRoomStyle by lazy { findViewById<RelativeLayout>(R.id.rl_create_room_style) }
    private val mTvCreateRoomStyle by lazy { findViewById<TextView>(R.id.tv_create_room_style) }
    private val mShCreateRoomHide by lazy { findViewById<SlideSwitch>(R.id.sh_create_room_hide) }
    private val mRlCreateRoomBg by lazy { findViewById<RelativeLayout>(R.id.rl_create_room_bg) }
    private val mTvCreateRoomBg by lazy { findViewById<TextView>(R.id.tv_create_room_bg) }
    private val mBtCreateRoom by lazy { findViewById<TextView>(R.id.bt_create_room) }
    private val mBtBack by lazy { findViewById<ImageView>(R.id.iv_back) }
    private val mPhotoSelector by lazy { PhotoSelector(this) }
    private val mFileUploadViewModel: FileUploadViewModel by viewModels()

    /**
     * Cover sent to buildRoom; empty until a photo is picked, then the local path, then the server
     * coverUrl once the upload succeeds.
     */
    private var mPhotoPath:String = ""
    /**
     * Last cover URL returned by a successful upload; empty until one succeeds.
     */
    private var mUploadedPath: String = ""
    /**
     * Index of the last chosen style, handed back to the style dialog on the next open.
     */
    var lastPosition:Int =0
    /**
     * Both ids stay -1 until a list loads or the user picks one, so -1 is what buildRoom receives
     * if neither happens.
     */
    private var bgId: Int =-1
    private var tagId: Int =-1

    private val mRoomViewModel: RoomViewModel by viewModels()
    private var roomNameNum: String = ""

    override fun getLayoutID(): Int {
        return R.layout.ac_create_room
    }

   override  fun initVariables(savedInstanceState: Bundle?) {
       // Every photo picked by camera or gallery starts an upload straight away.
       mPhotoSelector.setListener { uploadPhoto(it) }
       mFileUploadViewModel.uploadParamsState.observe(this) {
           // Closes the progress dialog that upPhoto opened, whatever the outcome.
           cancelDialog()
           if (it.succeed()) {
               // The server's URL and dimensions replace the local path set in uploadPhoto.
               mPhotoPath = (it.data as LiveCoverAuditParams).coverUrl
               mUploadedPath = mPhotoPath
               mHeight = (it.data as LiveCoverAuditParams).height
               mWidth = (it.data as LiveCoverAuditParams).width
               ImageLoader.load(this, mPhotoPath, mImvCreateRoom, R.mipmap.icon_default_head)
               FloatingApplication.getInstance().showToast("上传成功，审核通过后将进行展示")
           } else {
               // The cover goes back to the last uploaded URL, which matches mHeight and mWidth.
               mPhotoPath = mUploadedPath
               // Falls back to a string resource when the server sends no message.
               toast(if (TextUtils.isEmpty(it.msg)) getString(R.string.upload_param_fail) else it.msg)
           }
       }
    }

    override fun initViews() {
        initEvent()
        mUrl = UserManager.getInstance().user?.avatar
        // The avatar is only shown as a preview; mPhotoPath stays empty until a photo is uploaded.
        GlideLoader.loadLiveImage(this, UserManager.getInstance().user?.avatar, mImvCreateRoom)
        mTvImvCreateRoomName?.text = UserManager.getInstance().user?.name
        // A missing extra becomes empty, so the default name is just the user name plus the fixed
        // text.
        roomNameNum = intent.getStringExtra("roomNameNum") ?: ""
        // With no logged-in user, toString on the null name yields the text null in the default
        // name.
        mTvCreateRoomName?.text = UserManager.getInstance().user?.name.toString() + "的房间" + roomNameNum
    }

    override fun loadData() {
        getStyleList()
        getBgList()
    }

    private fun getBgList() {
        // The first background is the default; a failed or empty list keeps bgId at -1 and shows a
        // toast.
        mRoomViewModel.getRoomBackgroundList(0).observe(this) {
            if (it.succeed()&&it.data != null&&it.data!!.isNotEmpty()) {
                bgId = it.data!![0].backgroundId
            }else{
                toast("获取背景列表失败")
            }
        }
    }

    private fun getStyleList() {
        mRoomViewModel.getRoomStyleList(0).observe(this) {
            // Same rule as getBgList, and the first style's name is also shown in the label.
            if (it.succeed()&&it.data != null&&it.data!!.isNotEmpty()) {
                tagId = it.data!![0].tagId
                mTvCreateRoomStyle?.text = it.data!![0].tagName
            }else{
                toast("获取主题列表失败")
            }

        }
    }

    private fun handleCreateRoom() {
       // All values are read at tap time, and the room name is taken from the label text, which
       // showChangeNameDialog may have changed.
       val roomInfo = MyRoomInfo(bgId, mPhotoPath, mIsHide, mHeight, mTvCreateRoomName?.text.toString(), tagId, mTvCreateRoomName?.text.toString(), mWidth)
        mRoomViewModel.buildRoom(roomInfo).observe(this) {
            if (it.succeed()) {
                // An empty OK result tells the launching screen a room was built before this
                // screen closes.
                setResult(Activity.RESULT_OK, Intent())
                onBackPressed()
            }
            // The server message is shown after both success and failure.
            toast(it.msg)
        }
    }

    private fun initEvent() {
        mRlCreateRoomPicture?.setOnClickListener(this)
        mRlCreateRoomName?.setOnClickListener(this)
        mRlCreateRoomStyle?.setOnClickListener(this)
        mRlCreateRoomBg?.setOnClickListener(this)
        mShCreateRoomHide?.setSlideListener(this)
        mBtBack?.setOnClickListener(this)
        mBtCreateRoom?.setOnClickListener(this)
    }

    private fun showBgDialog() {
        Intent(this, RoomBackGroundActivity::class.java).apply {
            // The current bgId goes out as "using" so the picker knows the active background.
            putExtra("using", bgId)
            startActivityForResult(this, BACKGROUND_CODE)
        }
    }

    private fun showChangeNameDialog() {
        val createRoomDialog = CommSingleEditDialog(this)
        // The dialog is prefilled with the current name, and its callback replaces the label that
        // handleCreateRoom later reads.
        createRoomDialog.showDateDialog(mTvCreateRoomName?.text.toString(), "房间名称", 15, null
        ) { name: String? ->
            mTvCreateRoomName?.text = name
        }
    }

    private fun showChoosePicture() {
        val chooseDialog = ChoosePhotoDialog()
        chooseDialog.setTakePhotoListener {
            // The chooser is dismissed before asking for the permission; a denied permission does
            // nothing.
            chooseDialog.dismissAllowingStateLoss()
            requestPermission(Manifest.permission.CAMERA) {
                if (it) {
                    mPhotoSelector.takePhoto(true)
                }
            }
        }
        chooseDialog.setAlbumListener {
            chooseDialog.dismissAllowingStateLoss()
            requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                if (it) {
                    mPhotoSelector.openGallery(true)
                }
            }
        }
        chooseDialog.setCancelListener { chooseDialog.dismissAllowingStateLoss() }
        chooseDialog.show(supportFragmentManager, "choosePhotoDialog")
    }

    private fun showStyleDialog() {
        val createRoomDialog = CommRoomStyleDialog(this)
        createRoomDialog.setLastPosition(lastPosition)
        // The label, the remembered position and tagId are updated together, so the dialog reopens
        // on the same item.
        createRoomDialog.showDateDialog("房间主题") { data, position ->
            mTvCreateRoomStyle?.text = data.tagName
            lastPosition=position
            tagId= data.tagId
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> onBackPressed()
            R.id.rl_create_room_picture -> showChoosePicture()
            R.id.rl_create_room_name -> showChangeNameDialog()
            R.id.rl_create_room_style -> showStyleDialog()
            R.id.rl_create_room_bg -> showBgDialog()
            // The room is built only if liveAgreementVerify calls back.
            R.id.bt_create_room -> liveAgreementVerify { handleCreateRoom() }
        }
    }

    // SlideSwitch callbacks: whether the room is created hidden
    override fun open() {
        mIsHide = 0
    }

    override fun close() {
        mIsHide = 1
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results for any other request code, or not OK, are ignored, keeping the current bgId.
        if (resultCode == RESULT_OK && requestCode == BACKGROUND_CODE) {
            // A missing bgId extra sets bgId to 0, not back to its earlier value.
            bgId = data?.getIntExtra("bgId", 0) ?: 0
        }
    }

    private fun uploadPhoto(localMedia: LocalMedia) {
        // The local path is stored first, before the upload result is known.
        mPhotoPath = mPhotoSelector.getPath(localMedia)
        upPhoto(localMedia)
    }

    private fun upPhoto(localMedia: LocalMedia) {
        // The observer in initVariables closes this progress dialog when the result arrives.
        showDialogWith(R.string.uploading_photo)
        // The picked media's height and width travel with the file, with an empty URL for the
        // server to fill.
        mFileUploadViewModel.upload(this, mPhotoSelector.getFile(localMedia)
                ,LiveCoverAuditParams("", localMedia.height, localMedia.width)
               , "room_cover",FileUploadType.IMG)
    }
}
