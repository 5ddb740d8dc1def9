/*
 * Renders one microphone seat in a voice room as a ConstraintLayout whose layout, and so whose set
 * of child views, depends on the seat role set from XML attributes or later. Callers push a
 * VoiceLinkerItemBean through showSeatData, which caches it and routes to a locked, empty, boss or
 * occupied rendering. Speaking, up-seat, bomb and headwear visuals are triggered by separate
 * public calls that read the cached bean. The view also follows LiveVoiceIndicatorManager for
 * dating-room steps and relation picks, LiveVoiceUserManager for gift-target selection, and
 * EventBus for bombing, mic style, forced mute and guide bubbles; all are registered in init and
 * removed in onDetachedFromWindow. Shared singletons such as LiveVoiceManager supply the room mode
 * and mic style that decide most branches.
 */
package os.imlive.main.ui.live.widget.voice

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.PopupWindowCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.blankj.utilcode.util.ViewUtils
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.io.File
import kotlinx.coroutines.Job
import me.hgj.jetpackmvvm.ext.view.b
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.view.shape.widget.HImageView
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.R
import os.imlive.main.data.http.response.request
import os.imlive.main.data.im.payload.live.RoomDatingRelationSelect
import os.imlive.main.data.model.DatingInfo
import os.imlive.main.data.model.RoomMicStyle
import os.imlive.main.data.model.UserBase
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.dp
import os.imlive.main.kt.getResColor
import os.imlive.main.kt.getString
import os.imlive.main.loader.ImageLoader
import os.imlive.main.loader.ResourceLoader
import os.imlive.main.loader.WebpDownLoader
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.main.ui.live.dialog.GuidePopupWindow
import os.imlive.main.ui.live.fragment.CrossFightState
import os.imlive.main.ui.live.manager.LiveVoiceIndicatorManager
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.ui.live.manager.LiveVoiceUserManager
import os.imlive.main.ui.live.util.ProcessControl
import os.imlive.main.util.DensityUtil
import os.imlive.main.util.HideConfigUtil
import os.imlive.main.util.NumberFormater
import os.imlive.main.vm.RoomViewModel

/**
 *  麦位统一显示view
 */
@SuppressLint("Recycle")
class LiveVoiceLinkerViewItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * 麦位背景
     */
    private var bgImg: HImageView? = null

    /**
     * 麦位全背景（跨房）
     */
    private var bgImgFull: ImageView? = null

    /**
     * boss麦位
     */
    private var bossImg: HImageView? = null

    /**
     * 加号/锁麦图标
     */
    private var addImg: HImageView? = null

    /**
     * 动态边框
     */
    private var dynamicAnimation: AppCompatImageView? = null

    /**
     * 上麦动画
     */
    private var upSeatAnimation: AppCompatImageView? = null

    /**
     * 用户头像
     */
    private var headImg: ImageView? = null

    /**
     * 禁言状态icon
     */
    private var muteVoiceImg: ImageView? = null

    /**
     * 是否正在播放动画
     */
    private var isStartVoiceAnim = false

    /**
     * 用户昵称
     */
    private var setNameTv: TextView? = null

    /**
     * 麦位值
     */
    private var setLoveTv: TextView? = null

    /**
     * 用户icon
     */
    private var iconUrlImg: ImageView? = null

    /**
     * Key of the speaking animation last loaded, either a URL or a resource id turned into a
     * string; playVoiceAnim compares against it so that a repeat of the same animation only
     * extends its hide timer instead of reloading the image.
     */
    private var voiceAnimUrl: String = ""

    /**
     * Bound only for CROSS_ANCHOR; bindGoTargetClick looks the view up again by id instead of
     * reading this field.
     */
    private var ivGoTargetRoom: ImageView? = null

    /**
     * 麦序
     */
    private var setNumTv: HTextView? = null

    /**
     * 炸弹倒计时
     */
    private var tvBombCountDown: HTextView? = null

    /**
     * 炸弹给他
     */
    private var tvBombToHim: HTextView? = null

    /**
     * 炸弹动画
     */
    var bombImg: SVGAImageView? = null

    /**
     * 头像框
     */
    var headFrameImg: AppCompatImageView? = null

    /**
     * 送礼对象选中动画
     */
    private var selectGiftUserAnim: AppCompatImageView? = null

    /**
     * 约会房男女嘉宾皇冠
     */
    private var ivCrown: ImageView? = null

    /**
     * 约会房帮助按钮
     */
    private var tvHelp: TextView? = null

    /**
     * 约会房选择的交友关系
     */
    private var tvRealtionSelected: TextView? = null
    /**
     * Last bean given to showSeatData, null until the first call; listener callbacks, EventBus
     * handlers and the help and pass-on buttons read it to know which seat index and user this
     * view shows.
     */
    internal var currSeatData: VoiceLinkerItemBean? = null
    /**
     * 引导送礼弹窗
     */
    private var guideSendGiftPopupWindow: GuidePopupWindow? = null
    /**
     * 引导上麦弹窗
     */
    private var guideUpMicPopupWindow: GuidePopupWindow? = null

    /**
     * Coroutine behind the bomb countdown text; it is cancelled before each new countdown and on
     * detach, so only one timer writes to tvBombCountDown.
     */
    private var bombCountDownJob: Job? = null

    /**
     * 是否准备爆炸中
     */
    var lockBomb = false

    @JvmName("setUserRoleTo") fun setUserRole(role: RoomUserRole) { userRole = role }
    /**
     * Setting the role rebuilds the whole seat: the old children are dropped, the role's layout is
     * inflated into this view, and the view fields are pointed at the new children. Each branch
     * assigns only the views its layout provides, so a field such as ivCrown stays null under
     * roles that never bind it, which is why every use below goes through a safe call.
     */
    var userRole: RoomUserRole = RoomUserRole.NORMAL
        set(value) {
            field = value
            // Clearing first keeps the inflate below from stacking the new role's layout on top of
            // the previous role's children.
            removeAllViews()
            when (value) {
                RoomUserRole.NORMAL -> {
                    // View.inflate with this as root attaches the seat layout directly to this
                    // ConstraintLayout, so the findViewById calls that follow search the fresh
                    // children.
                    View.inflate(context, R.layout.item_voice_room_linker_seat, this)
                    bgImg = findViewById(R.id.bg_img)
                    addImg = findViewById(R.id.add_img)
                    dynamicAnimation = findViewById(R.id.dynamic_animation)
                    upSeatAnimation = findViewById(R.id.up_seat_animation)
                    bossImg = findViewById(R.id.boss_img)
                    headImg = findViewById(R.id.head_img)
                    headFrameImg = findViewById(R.id.head_frame_img)
                    muteVoiceImg = findViewById(R.id.mute_voice_img)
                    iconUrlImg = findViewById(R.id.iv_icon)
                    setNameTv = findViewById(R.id.set_name_tv)
                    setLoveTv = findViewById(R.id.set_love_tv)
                    selectGiftUserAnim = findViewById(R.id.select_gift_user_anim)
                }
                RoomUserRole.ANCHOR -> {
                    // Binds the same views as NORMAL from the anchor seat layout.
                    View.inflate(context, R.layout.item_voice_room_linker_anchor_seat, this)
                    bgImg = findViewById(R.id.bg_img)
                    addImg = findViewById(R.id.add_img)
                    dynamicAnimation = findViewById(R.id.dynamic_animation)
                    upSeatAnimation = findViewById(R.id.up_seat_animation)
                    bossImg = findViewById(R.id.boss_img)
                    headImg = findViewById(R.id.head_img)
                    headFrameImg = findViewById(R.id.head_frame_img)
                    muteVoiceImg = findViewById(R.id.mute_voice_img)
                    iconUrlImg = findViewById(R.id.iv_icon)
                    setNameTv = findViewById(R.id.set_name_tv)
                    setLoveTv = findViewById(R.id.set_love_tv)
                    selectGiftUserAnim = findViewById(R.id.select_gift_user_anim)
                }
                RoomUserRole.MC -> {
                    View.inflate(context, R.layout.item_voice_room_linker_mc_seat, this)
                    bgImg = findViewById(R.id.bg_img)
                    addImg = findViewById(R.id.add_img)
                    dynamicAnimation = findViewById(R.id.dynamic_animation)
                    upSeatAnimation = findViewById(R.id.up_seat_animation)
                    bossImg = findViewById(R.id.boss_img)
                    headImg = findViewById(R.id.head_img)
                    headFrameImg = findViewById(R.id.head_frame_img)
                    muteVoiceImg = findViewById(R.id.mute_voice_img)
                    iconUrlImg = findViewById(R.id.iv_icon)
                    setNameTv = findViewById(R.id.set_name_tv)
                    setLoveTv = findViewById(R.id.set_love_tv)
                    selectGiftUserAnim = findViewById(R.id.select_gift_user_anim)
                }
                RoomUserRole.GUEAT -> {
                    View.inflate(context, R.layout.item_voice_room_linker_guest_seat, this)
                    bgImg = findViewById(R.id.bg_img)
                    addImg = findViewById(R.id.add_img)
                    dynamicAnimation = findViewById(R.id.dynamic_animation)
                    upSeatAnimation = findViewById(R.id.up_seat_animation)
                    bossImg = findViewById(R.id.boss_img)
                    headImg = findViewById(R.id.head_img)
                    headFrameImg = findViewById(R.id.head_frame_img)
                    muteVoiceImg = findViewById(R.id.mute_voice_img)
                    iconUrlImg = findViewById(R.id.iv_icon)
                    setNameTv = findViewById(R.id.set_name_tv)
                    setLoveTv = findViewById(R.id.set_love_tv)
                    selectGiftUserAnim = findViewById(R.id.select_gift_user_anim)
                }
                RoomUserRole.BLIND_DATE_USER -> {
                    // Dating seats also bind the crown, the seat number badge, the help button and
                    // the relation label, which no other role binds; setCrownVisible, setNumView
                    // and the relation methods work on these.
                    View.inflate(context, R.layout.item_voice_room_datingroom_linker_seat, this)
                    bgImg = findViewById(R.id.bg_img)
                    addImg = findViewById(R.id.add_img)
                    dynamicAnimation = findViewById(R.id.dynamic_animation)
                    upSeatAnimation = findViewById(R.id.up_seat_animation)
                    bossImg = findViewById(R.id.boss_img)
                    headImg = findViewById(R.id.head_img)
                    headFrameImg = findViewById(R.id.head_frame_img)
                    ivCrown = findViewById(R.id.iv_crown)
                    muteVoiceImg = findViewById(R.id.mute_voice_img)
                    iconUrlImg = findViewById(R.id.iv_icon)
                    setNumTv = findViewById(R.id.set_num_tv)
                    setNameTv = findViewById(R.id.set_name_tv)
                    setLoveTv = findViewById(R.id.set_love_tv)
                    tvHelp = findViewById(R.id.tvHelp)
                    // The help button publishes the seat's user to LiveVoiceUserManager before
                    // asking the room activity's fragment to react; with no user on the seat, or
                    // when the context is not a LiveVoiceRoomActivity, nothing is opened.
                    tvHelp?.setOnClickListener {
                        currSeatData?.user?.run {
                            LiveVoiceUserManager.instance.setUser(this)
                            // 点击头像弹资料卡
                            (context as? LiveVoiceRoomActivity)?.fragment?.clickUser()
                        }
                    }
                    tvRealtionSelected = findViewById(R.id.tvRealtionSelected)
                    selectGiftUserAnim = findViewById(R.id.select_gift_user_anim)
                }
                RoomUserRole.PK -> {
                    View.inflate(context, R.layout.item_voice_room_linker_pk_seat, this)
                    bgImg = findViewById(R.id.bg_img)
                    addImg = findViewById(R.id.add_img)
                    dynamicAnimation = findViewById(R.id.dynamic_animation)
                    upSeatAnimation = findViewById(R.id.up_seat_animation)
                    bossImg = findViewById(R.id.boss_img)
                    headImg = findViewById(R.id.head_img)
                    headFrameImg = findViewById(R.id.head_frame_img)
                    muteVoiceImg = findViewById(R.id.mute_voice_img)
                    iconUrlImg = findViewById(R.id.iv_icon)
                    setNameTv = findViewById(R.id.set_name_tv)
                    setLoveTv = findViewById(R.id.set_love_tv)
                    selectGiftUserAnim = findViewById(R.id.select_gift_user_anim)
                }
                RoomUserRole.PK_ANCHOR -> {
                    View.inflate(context, R.layout.item_voice_room_linker_anchor_pk_seat, this)
                    bgImg = findViewById(R.id.bg_img)
                    addImg = findViewById(R.id.add_img)
                    dynamicAnimation = findViewById(R.id.dynamic_animation)
                    upSeatAnimation = findViewById(R.id.up_seat_animation)
                    bossImg = findViewById(R.id.boss_img)
                    headImg = findViewById(R.id.head_img)
                    headFrameImg = findViewById(R.id.head_frame_img)
                    muteVoiceImg = findViewById(R.id.mute_voice_img)
                    iconUrlImg = findViewById(R.id.iv_icon)
                    setNameTv = findViewById(R.id.set_name_tv)
                    setLoveTv = findViewById(R.id.set_love_tv)
                    selectGiftUserAnim = findViewById(R.id.select_gift_user_anim)
                }
                RoomUserRole.CROSS_ANCHOR -> {
                    // The cross-room anchor layout has no bgImg, addImg, bossImg or seat-value
                    // text; it draws the full background instead, and it alone binds the
                    // go-to-target-room view.
                    View.inflate(context, R.layout.item_voice_room_linker_full_seat, this)
                    bgImgFull = findViewById(R.id.bg_img_full) // 背景
                    dynamicAnimation = findViewById<AppCompatImageView?>(R.id.dynamic_animation) // 动效
                    upSeatAnimation = findViewById(R.id.up_seat_animation) // 上下麦动画
                    headImg = findViewById(R.id.head_img) // 头像/空位标识/加号等icon
                    headFrameImg = findViewById(R.id.head_frame_img) // 头像框
                    muteVoiceImg = findViewById(R.id.mute_voice_img) // 自己禁言图标
                    muteForceVoiceImg = findViewById(R.id.mute_force_voice_img) // 主持人禁言图标
                    selectGiftUserAnim = findViewById(R.id.select_gift_user_anim) // 送礼对象
                    setNameTv = findViewById(R.id.set_name_tv) // 昵称文本
                    ivGoTargetRoom = findViewById(R.id.iv_go_target_room_anim) // 去目标房间
                }
                RoomUserRole.CROSS_NORMAL -> {
                    View.inflate(context, R.layout.item_voice_room_linker_cross_seat, this)
                    bgImgFull = findViewById(R.id.bg_img_full) // 背景
                    bgImg = findViewById(R.id.bg_img) // 背景
                    addImg = findViewById<HImageView?>(R.id.add_img) // +号
                    dynamicAnimation = findViewById<AppCompatImageView?>(R.id.dynamic_animation) // 动效
                    upSeatAnimation = findViewById(R.id.up_seat_animation) // 上下麦动画
                    bossImg = findViewById<HImageView?>(R.id.boss_img) // boss麦位图片
                    headImg = findViewById(R.id.head_img) // 头像/空位标识/加号等icon
                    headFrameImg = findViewById(R.id.head_frame_img) // 头像框
                    muteVoiceImg = findViewById(R.id.mute_voice_img) // 自己禁言图标
                    selectGiftUserAnim = findViewById(R.id.select_gift_user_anim) // 送礼对象
                    setNameTv = findViewById(R.id.set_name_tv) // 昵称文本
                    setLoveTv = findViewById(R.id.set_love_tv) // 麦位值文本
                }
                RoomUserRole.CROSS_NORMAL_FIGHTING -> {
                    // This role binds no muteVoiceImg, setNameTv or setLoveTv;
                    // changeMuteImgVisible switches to muteForceVoiceImg for it.
                    View.inflate(
                        context,
                        R.layout.item_voice_room_linker_cross_fighting_seat,
                        this
                    )
                    bgImgFull = findViewById(R.id.bg_img_full) // 背景
                    bgImg = findViewById(R.id.bg_img) // 背景
                    addImg = findViewById<HImageView?>(R.id.add_img) // +号
                    dynamicAnimation = findViewById<AppCompatImageView?>(R.id.dynamic_animation) // 动效
                    upSeatAnimation = findViewById(R.id.up_seat_animation) // 上下麦动画
                    bossImg = findViewById<HImageView?>(R.id.boss_img) // boss麦位图片
                    headImg = findViewById(R.id.head_img) // 头像/空位标识/加号等icon
                    headFrameImg = findViewById(R.id.head_frame_img) // 头像框
                    selectGiftUserAnim = findViewById(R.id.select_gift_user_anim) // 送礼对象
                    muteForceVoiceImg = findViewById(R.id.mute_force_voice_img) // 主持人禁言图标
                }
                RoomUserRole.BOMB -> {
                    // Bomb seats add the SVGA bomb view, the countdown text and the pass-on button
                    // to the common views.
                    View.inflate(context, R.layout.item_voice_room_linker_bomb_seat, this)
                    bgImg = findViewById(R.id.bg_img)
                    addImg = findViewById(R.id.add_img)
                    dynamicAnimation = findViewById(R.id.dynamic_animation)
                    upSeatAnimation = findViewById(R.id.up_seat_animation)
                    bossImg = findViewById(R.id.boss_img)
                    headImg = findViewById(R.id.head_img)
                    headFrameImg = findViewById(R.id.head_frame_img)
                    bombImg = findViewById(R.id.bomb_img)
                    // 倒计时
                    tvBombCountDown = findViewById(R.id.tv_bomb_count_down)
                    // 传给他
                    tvBombToHim = findViewById<HTextView?>(R.id.tv_bomb_to_him)?.apply {
                        // The block handed to b sends throwBomb to the view model with this user's
                        // own seat index and uid as source and the shown seat's index and user uid
                        // as target, falling back to -1 and 0 when no bean or user is set; the
                        // request casts the context to AppCompatActivity and its result block is
                        // empty.
                        b {
                            vm.throwBomb(
                                LiveVoiceLinkerManager.instance.getMySeatIndex(),
                                currSeatData?.index ?: -1,
                                UserManager.getInstance().myUid,
                                currSeatData?.user?.uid ?: 0L
                            ).request(this@LiveVoiceLinkerViewItem.context as AppCompatActivity) {

                            }
                        }
                    }
                    muteVoiceImg = findViewById(R.id.mute_voice_img)
                    iconUrlImg = findViewById(R.id.iv_icon)
                    setNameTv = findViewById(R.id.set_name_tv)
                    setLoveTv = findViewById(R.id.set_love_tv)
                    selectGiftUserAnim = findViewById(R.id.select_gift_user_anim)
                }
                RoomUserRole.RELAX_GAME -> {
                    // Relaxed-game seats bind bombImg from their own layout but no countdown or
                    // pass-on text; showBombToHim and showBombCountDown skip them through the
                    // isBomb check.
                    View.inflate(context, R.layout.item_voice_room_linker_relaxgame_seat, this)
                    bgImg = findViewById(R.id.bg_img)
                    addImg = findViewById(R.id.add_img)
                    dynamicAnimation = findViewById(R.id.dynamic_animation)
                    upSeatAnimation = findViewById(R.id.up_seat_animation)
                    bossImg = findViewById(R.id.boss_img)
                    headImg = findViewById(R.id.head_img)
                    headFrameImg = findViewById(R.id.head_frame_img)
                    bombImg = findViewById(R.id.bomb_img)
                    muteVoiceImg = findViewById(R.id.mute_voice_img)
                    iconUrlImg = findViewById(R.id.iv_icon)
                    setNameTv = findViewById(R.id.set_name_tv)
                    setLoveTv = findViewById(R.id.set_love_tv)
                    selectGiftUserAnim = findViewById(R.id.select_gift_user_anim)
                }
            }
        }

    /**
     * Resolved lazily from the hosting context, which must be a ViewModelStoreOwner;
     * ViewModelProvider returns the owner's existing instance, so every seat in one activity
     * shares the same RoomViewModel.
     */
    val vm: RoomViewModel by lazy {
        ViewModelProvider(context as ViewModelStoreOwner)[RoomViewModel::class.java]
    }

    /**
     * 主持人禁言图标
     */
    private var muteForceVoiceImg: ImageView? = null

    /**
     * 是否是主播位
     */
    private var isAnchorRole = false

    /**
     * 是否是目标主播位
     */
    private var isTargetRole = false

    /**
     * Posted by postDelay to end a speaking animation; it also clears isStartVoiceAnim so the next
     * showVoiceAnim loads the image again instead of treating it as a repeat.
     */
    private val hideVoiceAnimRunnable: Runnable = Runnable {
        dynamicAnimation?.visibility = INVISIBLE
        isStartVoiceAnim = false
    }

    /**
     * Created on the first showBomb call and reused for every later bomb resource.
     */
    private val svgaParser by lazy { SVGAParser(context) }

    /**
     * 炸弹动画结束后的延迟时长
     */
    private val DURATION_BOMB: Long = 500

    /**
     * Registered with LiveVoiceIndicatorManager in init; each dating-room change re-applies seat
     * visibility, crown and relation label against the cached currSeatData, so the seat reacts
     * without a new showSeatData call.
     */
    val listener =
        object : LiveVoiceIndicatorManager.OnRoomStateChangeListener {
            override fun onStateChange(info: DatingInfo) {
                visibleWithDatingInfo(info, getCurrSeatData())
                setCrownVisible(info)
                setRelationLabelVisible(info)
            }

            override fun onSwitchStateChange(switchState: Boolean) {
                // The switch state from the callback is passed on instead of the manager's stored
                // value, so the help button follows the change at once.
                updateHelpTvVisible(switchState)
            }

            override fun onRelationSelected(isLeft: Boolean, select: RoomDatingRelationSelect?) {
                updateRelationSelected(isLeft, select)
            }
        }

    /**
     * Follows which users the gift panel targets; the highlight is tied to the uid of the user
     * currently shown on this seat, not to the seat index.
     */
    val selectGiftUserListener = object : LiveVoiceUserManager.OnRoomSelectGiftUserListener {
        private fun changeSelect(isSelect: Boolean) {
            // 选中状态显隐
            selectGiftUserAnim?.visibility = if (isSelect) VISIBLE else GONE
            // The animated webp is loaded only when turning the highlight on; turning it off just
            // sets GONE.
            if (isSelect) {
                GlideLoader.loadResourceWebpCenterCrop(
                    context,
                    R.mipmap.send_gift_ones,
                    selectGiftUserAnim
                )
            }
        }

        override fun onSelect(users: Set<Long>) {
            // Example: a selected set of 10 and 42 on a seat showing uid 42 shows the highlight;
            // an empty seat passes null to contains, which is false, so its highlight is hidden.
            changeSelect(users.contains(getCurrSeatData()?.user?.uid))
        }

        override fun onSingleSelect(uid: Long?, isSelect: Boolean) {
            // An empty seat always clears its highlight; otherwise only an event for this seat's
            // own uid changes it, and events for other users leave it as it is, so several seats
            // can stay highlighted.
            if (getCurrSeatData()?.user == null) {
                changeSelect(false)
            } else if (getCurrSeatData()?.user?.uid == uid) {
                changeSelect(isSelect)
            }
        }

    }

    /**
     * Property initializers and init blocks run in source order, so the view fields declared above
     * already hold null when the userRole setter assigns them here; a field declared with an
     * initializer below this block would be reset after binding. Attributes are read by position:
     * 0 the anchor flag, 1 the target flag, 2 the role code passed to RoomUserRole.find, with
     * defaults false, false and 0.
     */
    init {
        context.obtainStyledAttributes(attrs, R.styleable.LiveVoiceLinkerViewItem)
            .apply {
                isAnchorRole = getBoolean(0, false)
                isTargetRole = getBoolean(1, false)
                // 设置麦位
                userRole = RoomUserRole.find(getInt(2, 0))
                // Guarded because EventBus refuses to register the same subscriber twice; the
                // matching unregister is in onDetachedFromWindow.
                if (!EventBus.getDefault().isRegistered(this@LiveVoiceLinkerViewItem)) {
                    EventBus.getDefault().register(this@LiveVoiceLinkerViewItem)
                }
                LiveVoiceIndicatorManager.instance.addOnRoomStateChangeListener(listener)
                LiveVoiceUserManager.instance.addOnRoomSelectGiftUserListener(selectGiftUserListener)
                // Recycled only after every read, the role setter included, has finished with the
                // TypedArray.
                recycle()
            }
    }

    /**
     * 头像框
     */
    private fun bindHeadFrame(base: UserBase?, bean: VoiceLinkerItemBean?, headWearUrl: String? = null) {
        // 头像框
        if (ProcessControl.invoke(ProcessControl.ConfigName.MicHeadwear)) {
            // Cross-room seats ignore the user's own headwear and show the room mic style's frame
            // on every seat; with no style URL the frame is hidden, and the early return skips the
            // normal-room path.
            if (LiveVoiceManager.instance.roomMode.isCrossFight) { // 跨房
                (LiveVoiceManager.instance.micStyle?.headFrameUrl)?.takeIf { it.isNotEmpty() }
                    ?.let { url ->
                        headFrameImg?.visibility = VISIBLE
                        GlideLoader.loadWebpFrames(
                            context,
                            url,
                            headFrameImg
                        )
                        return
                    }
                headFrameImg?.run { visibility = INVISIBLE }
            } else {// 普通房等
                // An explicit headWearUrl from changeHeadwear wins over the user's own
                // headwearUrl; both missing give an empty string, which hides the frame.
                var headFrame = if (headWearUrl.isNullOrEmpty()) {
                    base?.headwearUrl ?: ""
                } else {
                    headWearUrl
                }
                if (headFrame.isEmpty()) {
                    headFrameImg?.run { visibility = INVISIBLE }
                } else {
                    headFrameImg?.visibility = VISIBLE
                    updateViewVisibility(headFrameImg, VISIBLE)
                    // 1、判断当前坑位idx的头像框url和本地缓存url是否一致
                    val isDiff = headFrame != (headFrameImg?.getTag(R.id.head_frame_img) as? String)
                    if (isDiff) {
                        headFrame =
                            ResourceLoader.getFilePath(headFrame).let { path ->
                                if (File(path).exists()) { // url对应的本地缓存存在，优先从本地加载
                                    "file://$path"
                                } else { // 本地缓存不存在，下载并加载url
                                    if (headFrame.startsWith("http")) {
                                        WebpDownLoader.getInstance().download(headFrame)
                                    }
                                    headFrame
                                }
                            }
                        // 2、判断当前坑位idx的头像框url不为空，且为全局缓存的url
                        val map = LiveVoiceManager.instance.headwearUrlMap
                        if (map.containsKey(bean?.index)) {
                            val store = map[bean?.index]
                            // Same URL as the one stored for this index: it is loaded only when
                            // the view's unkeyed tag differs, after which the keyed tag is set.
                            if (headFrame == store) {
                                val tagUrl = headFrameImg?.tag
                                if (tagUrl != headFrame) { // 和全局缓存一致，运用到布局
                                    Log.e("ErrorContext", context.toString())
                                    GlideLoader.loadWebpFrames(
                                        context,
                                        headFrame,
                                        headFrameImg
                                    )
                                    headFrameImg?.setTag(R.id.head_frame_img, headFrame)
                                }
                            } else { // 当前坑位idx的头像框url不为空，但和全局缓存的url不一致，全局缓存更新
                                // A different URL for this index is loaded and written into the
                                // map under the bean's index.
                                GlideLoader.loadWebpFrames(context, headFrame, headFrameImg)
                                bean?.let { map[it.index] = headFrame }
                            }
                        } else { // 当前坑位idx的头像框url不为空，但全局缓存不存在，全局缓存更新
                            // No entry for this index yet: the frame is loaded and tagged, then
                            // stored; with a null bean the return leaves the map unchanged after
                            // the load.
                            GlideLoader.loadWebpFrames(context, headFrame, headFrameImg)
                            headFrameImg?.setTag(R.id.head_frame_img, headFrame)
                            map[bean?.index ?: return] = headFrame
                        }
                    }
                }
            }
        }
    }

    /**
     * Picks the frame source in order: a system frame URL, then the heartbeat crown URL when
     * heartbeatCrown is set, then the bundled crown image, else the user's own headwear through
     * bindHeadFrame. Example: an empty systemHeadUrl with heartbeatCrown true and a
     * heartbeatCrownUrl loads that URL. With the MicHeadwear switch off the frame is hidden.
     */
    fun changeHeadwear(linkerDataItem: VoiceLinkerItemBean) {
        if (ProcessControl.invoke(ProcessControl.ConfigName.MicHeadwear)) {
            val isEmpty = linkerDataItem.systemHeadUrl.isNullOrEmpty()
            if (!isEmpty || linkerDataItem.heartbeatCrown) {
                headFrameImg?.visibility = VISIBLE
                var url = if (isEmpty) linkerDataItem.heartbeatCrownUrl else linkerDataItem.systemHeadUrl
                if (!url.isNullOrEmpty()) {
                    GlideLoader.loadWebpFrames(context, url, headFrameImg)
                    // The chosen URL is also passed to bindHeadFrame as an override, so the tag
                    // and per-seat cache logic run for system and crown frames as well.
                    bindHeadFrame(linkerDataItem.user, linkerDataItem, url)
                } else {
                    // 无url时使用本地皇冠
                    GlideLoader.loadResourceId(
                        context,
                        R.mipmap.crown_head_frame,
                        headFrameImg
                    )
                }
            } else {
                bindHeadFrame(linkerDataItem.user, linkerDataItem)
            }
        } else {
            headFrameImg?.visibility = INVISIBLE
        }
    }

    /**
     * Returns the same runnable instance that postDelay schedules, so a caller can match it in
     * removeCallbacks.
     */
    fun getR() = hideVoiceAnimRunnable

    fun getCurrSeatData() = currSeatData

    /**
     * 显示空麦对应标志
     */
    private fun showEmptySeatView(bean: VoiceLinkerItemBean) {
        // Index 8 in a non-PK role is the boss seat, which gets its own empty look instead of the
        // add icon.
        if (bean.index == 8 && userRole.isNotPk) {
            showBossSeatView(bean)
            return
        }
        val liveVoiceManager = LiveVoiceManager.instance
        // Cross-room empty seats draw the mic style's empty background, with the bundled empty
        // drawable as fallback; other rooms show the plain background with an add icon that dating
        // rooms hide.
        if (liveVoiceManager.roomMode.isCrossFight) {
            bgImgFull?.visibility = VISIBLE
            GlideLoader.loadWithPlaceholder(
                context,
                liveVoiceManager.micStyle?.bgMicUrl,
                bgImgFull,
                R.drawable.cross_room_mic_empty
            )
        } else {
            bgImg?.visibility = VISIBLE
            if (liveVoiceManager.roomMode.isNotDating) {
                addImg?.visibility = VISIBLE
            } else {
                addImg?.visibility = GONE
            }
            addImg?.setImageResource(R.mipmap.room_background_yai_add)
        }
        iconUrlImg?.visibility = GONE
        bossImg?.visibility = GONE
        headFrameImg?.visibility = INVISIBLE
        headImg?.visibility = INVISIBLE
        changeMuteImgVisible(bean.isCloseMikeSeat)
        // Label by role: index 3 reads '3号位' in NORMAL, ANCHOR, PK, PK_ANCHOR or BOMB, '3号麦' in
        // RELAX_GAME and nothing in cross-room roles; the remaining roles, MC, GUEAT and
        // BLIND_DATE_USER, fill the number badge and show '虚位以待' with a width of 48 dp on dating
        // seats and 50 dp otherwise.
        when (userRole) {
            RoomUserRole.NORMAL, RoomUserRole.ANCHOR, RoomUserRole.PK, RoomUserRole.PK_ANCHOR, RoomUserRole.BOMB ->
                setNameTv?.text = "${bean.index}号位"
            RoomUserRole.CROSS_ANCHOR, RoomUserRole.CROSS_NORMAL, RoomUserRole.CROSS_NORMAL_FIGHTING ->
                setNameTv?.text = ""
            RoomUserRole.RELAX_GAME ->
                setNameTv?.text = "${bean.index}号麦"
            else -> {
                setNumView(bean)
                setNameTv?.text = "虚位以待"
                setNameTvWidth(dp(if (userRole.isDateUser) 48 else 50))
            }
        }
        // Reset to white because the boss-seat view tints the label, and one view can move between
        // the boss and the empty look.
        setNameTv?.setTextColor(Color.parseColor("#FFFFFF"))
        setLoveTv?.visibility = INVISIBLE
        dynamicAnimation?.visibility = INVISIBLE
        upSeatAnimation?.visibility = GONE
    }

    /**
     * 显示boss麦位
     */
    private fun showBossSeatView(bean: VoiceLinkerItemBean) {
        bossImg?.visibility = VISIBLE
        bgImg?.visibility = GONE
        addImg?.visibility = GONE
        headFrameImg?.visibility = INVISIBLE
        headImg?.visibility = INVISIBLE
        iconUrlImg?.visibility = GONE
        changeMuteImgVisible(bean.isCloseMikeSeat)
        // Relaxed-game rooms label the boss seat as mic 8 in the ready color; other rooms show the
        // take-a-seat prompt in yellow.
        if (userRole.isRelaxGame) {
            setNameTv?.text = "8号麦"
            setNameTv?.setTextColor(getResColor(R.color.people_ready))
        } else {
            setNameTv?.text = "点击上座"
            setNameTv?.setTextColor(Color.parseColor("#FFD707"))
        }
        setLoveTv?.visibility = INVISIBLE
        dynamicAnimation?.visibility = INVISIBLE
    }

    /**
     * 显示座位数据
     */
    private fun showUserSeatView(bean: VoiceLinkerItemBean) {
        val activity = context as? LiveVoiceRoomActivity
        // activity已被销毁，不加载头像
        if (activity?.isDestroyed == true) return

        // setUserInfo binds the avatar, headwear through bindHeadFrame, name and number badge; it
        // receives currSeatData, which showSeatData has already set to this bean.
        this.setUserInfo(bean.user, currSeatData)
        // Name width by role: 38 dp for dating seats, 85 dp for the cross-room anchor, 62 dp for
        // cross-room normal seats and 45 dp otherwise; setNameTvWidth applies it only in dating
        // and cross-fight roles.
        val nameWidth =
            if (userRole.isDateUser) {
                dp(38)
            } else if (userRole.isCrossAnchor) {
                85.dp
            } else if (userRole.isCrossNormal) {
                62.dp
            } else {
                dp(45)
            }

        if (setNameTv?.layoutParams?.width != nameWidth) {
            setNameTvWidth(nameWidth)
        }
        // Checked first so a label that is already white is left alone; the empty and lock views
        // leave it white and the boss view yellow.
        if (setNameTv?.currentTextColor != WHITE_COLOR_INT) {
            setNameTv?.setTextColor(WHITE_COLOR_INT)
        }

        // 设置魅力点实际值
        setSeatValue(bean.value)

        // The user icon shows only outside dating rooms and only when the user has an icon URL;
        // the keyed tag stops the same URL from being loaded again on every refresh.
        var showIcon = LiveVoiceManager.instance.roomMode.isNotDating && !bean.user?.iconUrl.isNullOrEmpty()

        updateViewVisibility(iconUrlImg, if (showIcon) VISIBLE else GONE)
        if (iconUrlImg?.getTag(R.id.iv_icon) as? String != bean.user?.iconUrl) {
            iconUrlImg?.setTag(R.id.iv_icon, bean.user?.iconUrl)
            ImageLoader.load(context, bean.user?.iconUrl, iconUrlImg)
        }

        // 头像框
        changeHeadwear(bean)
        //禁言
        changeMuteImgVisible(bean.isCloseMikeSeat || bean.isCloseMike)

        // Backgrounds, the boss image and the add icon are hidden so the avatar replaces any
        // empty, locked or boss look left by an earlier bean.
        updateViewVisibility(bossImg, GONE)
        updateViewVisibility(bgImgFull, GONE)
        updateViewVisibility(bgImg, GONE)
        updateViewVisibility(addImg, GONE)

        updateHelpTvVisible()
    }

    /**
     * The help button appears on dating seats only when the seat shows someone other than this
     * user, the switch is on and the seat's coupleUid is above 0. Example: another user with
     * coupleUid 7 and the switch on shows it; the same seat with the switch off hides it.
     */
    private fun updateHelpTvVisible(switchState: Boolean = LiveVoiceIndicatorManager.instance.switchState) {
        if (userRole.isDateUser) {
            val curUid = currSeatData?.user?.uid
            val isMe = curUid == UserManager.getInstance().myUid
            val coupleUid = currSeatData?.coupleUid ?: 0
            val visible = if (isMe == false && switchState && coupleUid > 0) VISIBLE else GONE
            tvHelp?.visibility = visible
        }
    }

    /**
     * 显示说话动画
     */
    fun showVoiceAnim(animation: RoomDynamicAnimation?) {
        // 开关未开启
        if (!ProcessControl.invoke(ProcessControl.ConfigName.MicVoiceAnim)) {
            // With the MicVoiceAnim switch off any speaking ring is hidden and no hide is
            // scheduled.
            dynamicAnimation?.visibility = INVISIBLE
            return
        }

        // No bean yet, or an empty seat, means there is no speaker to animate.
        if (currSeatData == null || currSeatData!!.isNoneSeat) {
            dynamicAnimation?.visibility = INVISIBLE
            return
        }

        //显示动画
        dynamicAnimation?.visibility = VISIBLE
        // Source order: relaxed-game rooms always use the bundled ring for 2000 ms; cross-fight
        // rooms with a mic style use its URL and duration; otherwise the animation's sound URL and
        // duration when present, else the bundled ring for 2000 ms.
        val liveVoiceManager = LiveVoiceManager.instance
        var resoureId = R.mipmap.default_room_dynamic_animation
        if (liveVoiceManager.roomMode.isRelaxGame) {
            playVoiceAnim(
                resoureId,
                2000
            )
            // voiceAnimUrl is written only after playVoiceAnim returns, so inside that call it
            // still holds the previous key and the comparison there can detect a repeat.
            voiceAnimUrl = resoureId.toString()
            return
        }
        val micStyle = liveVoiceManager.micStyle
        if (liveVoiceManager.roomMode.isCrossFight && micStyle != null) {
            playVoiceAnim(micStyle.animationUrl ?: "", micStyle.animationDuration)
            voiceAnimUrl =  micStyle.animationUrl ?:""
            return
        }

        if (animation != null && !animation.soundUrl.isNullOrEmpty()) {
            playVoiceAnim(animation.soundUrl ?: "", animation.duration)
            voiceAnimUrl =animation.soundUrl ?:""
        } else {
            playVoiceAnim(resoureId, 2000)
            voiceAnimUrl = resoureId.toString()
        }
    }

    /**
     * When the same animation is still showing only the pending hide is removed, without
     * reloading; either way the hide is then posted after duration. Example: three calls one
     * second apart with 2000 ms keep the ring up until two seconds after the last. url is Any so
     * both resource ids and strings can be passed, and they are compared through toString.
     */
    private fun playVoiceAnim(url: Any, duration: Long) {
        if (isStartVoiceAnim && url.toString() == voiceAnimUrl) {
            cancelRunnable()
        } else {
            cancelRunnable()
            GlideLoader.loadWithCrossFade(context, url, dynamicAnimation)
            isStartVoiceAnim = true
        }
        postDelay(duration)
    }

    private fun cancelRunnable() {
        removeCallbacks(hideVoiceAnimRunnable)
    }

    private fun postDelay(duration: Long) {
        postDelayed(hideVoiceAnimRunnable, duration)
    }


    /**
     * Only dating and cross-fight roles cap the label through maxWidth; in other roles the given
     * width has no effect.
     */
    private fun setNameTvWidth(
        nameWidth: Int,
    ) {
        if (userRole.inDateRoom || userRole.inCrossFightRoom) {
            setNameTv?.maxWidth = nameWidth
        }
    }

    /**
     * Writes the seat index into the number badge, which only dating seats bind; indices 1 to 3
     * mark it selected, so index 2 is selected and index 4 is not, and an unchanged selected state
     * is not set again.
     */
    private fun setNumView(bean: VoiceLinkerItemBean?) {
        if (bean == null) {
            return
        }
        updateTextView(setNumTv, bean.index.toString())
        val selected = bean.index in 1..3
        if (setNumTv?.isSelected == selected) {
            return
        }
        setNumTv?.isSelected = selected
    }

    /**
     *  上麦动画是否在播放
     */
    private var isStartUpSeatAnim = false

    /**
     * Plays the up-seat animation at most once at a time: the flag stays true from the start of
     * the load until the load's callback hides the view, so calls during playback only keep it
     * visible. It is hidden when the ROOM_UP_SEAT_ANIM switch is off, in relaxed-game rooms, on a
     * known empty seat or without a URL.
     */
    fun showUpSeatAnim(url: String?) {
        if (!ProcessControl.invoke(ProcessControl.ConfigName.ROOM_UP_SEAT_ANIM)) {
            upSeatAnimation?.visibility = GONE
            return
        }

        if (LiveVoiceManager.instance.roomMode.isNotRelaxGame && (currSeatData == null || !currSeatData!!.isNoneSeat) && !url.isNullOrEmpty()) {
            upSeatAnimation?.visibility = VISIBLE
            // 只加载一次
            if (!isStartUpSeatAnim) {
                GlideLoader.loadAnimatedOnce(context, url, upSeatAnimation, {
                    upSeatAnimation?.visibility = GONE
                    isStartUpSeatAnim = false
                })
                isStartUpSeatAnim = true
            }
        } else {
            upSeatAnimation?.visibility = GONE
        }
    }

    /**
     * 更新数据
     */
    fun showSeatData(seatData: VoiceLinkerItemBean) {
        // Cached first because the helpers below read currSeatData rather than their argument.
        currSeatData = seatData
        val indriectorManager = LiveVoiceIndicatorManager.instance
        val datingInfo = indriectorManager.stepInfo
        // The crown is refreshed before the early return so that it is kept up to date in the
        // dating stage that skips the normal rendering.
        setCrownVisible(datingInfo)
        // In dating step 2, seats 2 and 5 show the pair from DatingInfo instead of the bean's user
        // and skip the lock, empty and up-seat rendering; other seats render normally here, and
        // visibleWithDatingInfo, called from the indicator listener, is what hides them.
        if (datingInfo != null && datingInfo.datingStep == 2 && (seatData.index == 2 || seatData.index == 5)) {
            visibleWithDatingInfo(datingInfo, seatData)
            setRelationLabelVisible(datingInfo)
            return
        }
        // Lock takes precedence over empty, so a locked seat with no user shows the lock look.
        if (seatData.isLockSeat) {
            showLockSeatView(seatData)
        } else if (seatData.isNoneSeat) {
            showEmptySeatView(seatData)
        } else {
            showUserSeatView(seatData)
        }

        showUpSeatAnim(seatData.animation?.upMicUrl)
    }

    /**
     * 约会房第二阶段只显示2号、5号麦位
     */
    private fun visibleWithDatingInfo(datingInfo: DatingInfo, bean: VoiceLinkerItemBean?) {
        // Only dating-seat roles change visibility. In step 2 only indices 2 and 5 stay visible
        // and show leftUser or rightUser respectively, so index 5 shows rightUser and index 3
        // becomes GONE; any other step makes the seat visible again.
        if (userRole.isDateUser) {
            if (datingInfo.datingStep == 2) {
                val seqIndex = bean?.index ?: -1
                if (seqIndex != 2 && seqIndex != 5) {
                    visibility = GONE
                    return
                }
                visibility = VISIBLE
                setUserInfo(if (seqIndex == 2) datingInfo.leftUser else datingInfo.rightUser, bean)
                return
            }
            visibility = VISIBLE
        }
    }

    private fun isUserVisible(datingInfo: DatingInfo?): Boolean {
        val uid = currSeatData?.user?.uid ?: 0L
        val leftUid = datingInfo?.leftUser?.uid ?: 0L
        val rightUid = datingInfo?.rightUser?.uid ?: 0L
        return uid == leftUid || uid == rightUid
    }

    /**
     * The crown shows only on dating seats 2 and 5 during steps 1 or 2, and only when the
     * heartbeat value is above 0 or the seat has a couple uid; seat 2 gets the boy crown and seat
     * 5 the girl crown. Example: step 1, seat 5, heartbeatValue 0 and coupleUid 9 show the girl
     * crown.
     */
    private fun setCrownVisible(datingInfo: DatingInfo?) {
        if (!userRole.isDateUser) {
            ivCrown?.visibility = GONE
            return
        }
        val datingStep = datingInfo?.datingStep ?: 0
        if (datingStep != 1 && datingStep != 2) {
            ivCrown?.visibility = GONE
            return
        }
        val seqIndex = currSeatData?.index ?: -1
        if (seqIndex != 2 && seqIndex != 5) {
            ivCrown?.visibility = GONE
            return
        }
        val heartbeat = (datingInfo?.heartbeatValue ?: 0L) > 0
        val couple = (currSeatData?.coupleUid ?: 0) > 0
        if (!heartbeat && !couple) {
            ivCrown?.visibility = GONE
            return
        }
        ivCrown?.visibility = VISIBLE
        ivCrown?.setImageResource(if (seqIndex == 2) R.mipmap.ic_datingroom_boy_crown else R.mipmap.ic_datingroom_girl_crown)
    }

    /**
     * The relation label shows only in step 2 on seats 2 and 5. It takes the left name for seat 2
     * and the right name for seat 5, formats it into the already-selected text, and falls back to
     * the prompt text when that name is null or empty.
     */
    private fun setRelationLabelVisible(
        datingInfo: DatingInfo
    ) {
        if (!userRole.isDateUser) {
            tvRealtionSelected?.visibility = GONE
            return
        }
        if (datingInfo.datingStep != 2) {
            tvRealtionSelected?.visibility = GONE
            return
        }
        val seqIndex = currSeatData?.index ?: -1
        if (seqIndex != 2 && seqIndex != 5) {
            tvRealtionSelected?.visibility = GONE
            return
        }
        tvRealtionSelected?.visibility = VISIBLE
        val relationString = datingInfo.run {
            if (seqIndex == 2) {
                leftRelationName?.takeIf { it.isNotEmpty() }
            } else {
                rightRelationName?.takeIf { it.isNotEmpty() }
            }?.let {
                String.format(R.string.relation_selected_already_tips.getString(), it)
            } ?: R.string.relation_selected_tips.getString()
        }
        tvRealtionSelected?.text = relationString
    }

    /**
     * Applies a live relation pick. When isLeftSelect is true the label shows on seats 2 and 5 and
     * takes the matching side's non-empty name, which is also stored back in
     * LiveVoiceIndicatorManager so a later setRelationLabelVisible reads it; a null selection
     * resets the prompt. When false, the label is hidden and reset to the prompt.
     */
    private fun updateRelationSelected(
        isLeftSelect: Boolean,
        relationSelect: RoomDatingRelationSelect?
    ) {
        if (!userRole.isDateUser) {
            tvRealtionSelected?.visibility = GONE
            tvRealtionSelected?.text = R.string.relation_selected_tips.getString()
            return
        }
        val seqIndex = currSeatData?.index ?: -1
        val isDateSeat = seqIndex == 2 || seqIndex == 5
        if (isLeftSelect) {
            tvRealtionSelected?.visibility = if (isDateSeat) VISIBLE else GONE
            if (relationSelect != null) {
                if (seqIndex == 2) {
                    relationSelect.leftRelationName?.takeIf { it.isNotEmpty() }?.also {
                        tvRealtionSelected?.text =
                            String.format(R.string.relation_selected_already_tips.getString(), it)
                        LiveVoiceIndicatorManager.instance.updateLeftRelationName(it)
                    }
                } else if (seqIndex == 5) {
                    relationSelect.rightRelationName?.takeIf { it.isNotEmpty() }?.also {
                        tvRealtionSelected?.text =
                            String.format(R.string.relation_selected_already_tips.getString(), it)
                        LiveVoiceIndicatorManager.instance.updateRightRelationName(it)
                    }
                }
            } else {
                tvRealtionSelected?.text = R.string.relation_selected_tips.getString()
            }
        } else {
            tvRealtionSelected?.visibility = GONE
            tvRealtionSelected?.text = R.string.relation_selected_tips.getString()
        }
    }

    /**
     * 显示锁麦
     */
    private fun showLockSeatView(bean: VoiceLinkerItemBean) {
        //锁定
        val liveVoiceManager = LiveVoiceManager.instance
        // Cross-room locked seats use the mic style's lock background with the bundled lock
        // drawable as fallback; other rooms show the lock drawable through addImg, in dating rooms
        // as well, unlike the empty view.
        if (liveVoiceManager.roomMode.isCrossFight) {
            bgImgFull?.visibility = VISIBLE
            GlideLoader.loadWithPlaceholder(
                context,
                liveVoiceManager.micStyle?.bgLockMicUrl,
                bgImgFull,
                R.drawable.cross_room_mic_lock
            )
        } else {
            bgImg?.visibility = VISIBLE
            addImg?.visibility = VISIBLE
            addImg?.setImageResource(R.drawable.room_background_lock)
        }
        iconUrlImg?.visibility = GONE
        bossImg?.visibility = GONE
        headFrameImg?.visibility = INVISIBLE
        headImg?.visibility = INVISIBLE
        changeMuteImgVisible(bean.isCloseMikeSeat)
        // Same label rules as the empty seat view, so a seat keeps its numbering whether locked or
        // empty.
        when (userRole) {
            RoomUserRole.NORMAL, RoomUserRole.ANCHOR, RoomUserRole.PK, RoomUserRole.PK_ANCHOR, RoomUserRole.BOMB ->
                setNameTv?.text = "${bean.index}号位"
            RoomUserRole.CROSS_ANCHOR, RoomUserRole.CROSS_NORMAL, RoomUserRole.CROSS_NORMAL_FIGHTING ->
                setNameTv?.text = ""
            RoomUserRole.RELAX_GAME ->
                setNameTv?.text = "${bean.index}号麦"
            else -> {
                setNumView(bean)
                setNameTv?.text = "虚位以待"
                setNameTvWidth(dp(if (userRole.isDateUser) 48 else 50))
            }
        }
        setNameTv?.setTextColor(Color.parseColor("#FFFFFF"))
        setLoveTv?.visibility = INVISIBLE
    }

    /**
     * Also called by visibleWithDatingInfo with a DatingInfo user rather than the bean's user, so
     * the avatar and name shown can differ from bean.user. The avatar is reloaded only when the
     * tag under R.id.head_img differs from the new avatar URL, passing the default avatar resource
     * to the loader.
     */
    private fun setUserInfo(
        it: UserBase?,
        bean: VoiceLinkerItemBean?
    ) {
        // 页面已销毁时不加载
        if ((context as? Activity)?.isDestroyed == true) return
        // Called with no override URL, so in normal rooms the frame comes from the user's own
        // headwear.
        bindHeadFrame(it, bean)
        // 头像
        updateViewVisibility(headImg, VISIBLE)
        if ((headImg?.getTag(R.id.head_img)) as? String != it?.avatar) {
            ImageLoader.loadCircle(
                context,
                it?.avatar,
                headImg,
                R.drawable.ic_user_default_avatar,
                R.drawable.ic_user_default_avatar
            )
            headImg?.setTag(R.id.head_img, it?.avatar)
        }

        // 名称
        updateTextView(setNameTv, it?.name)
        setNumView(bean)
    }

    /**
     * 禁言图标显隐
     */
    private fun changeMuteImgVisible(
        isClose: Boolean,
    ) {
        // Both icons are hidden first so at most one is visible afterwards: the forced-mute icon
        // for CROSS_NORMAL_FIGHTING, which binds no muteVoiceImg, and the self-mute icon for every
        // other role. The chosen icon shows when the seat or mike is closed or a forced mute is
        // active.
        updateViewVisibility(muteVoiceImg, GONE)
        updateViewVisibility(muteForceVoiceImg, GONE)
        val cur = if (userRole == RoomUserRole.CROSS_NORMAL_FIGHTING) {
            muteForceVoiceImg
        } else {
            muteVoiceImg
        }
        if (!isShowMuteForce && !isClose) {
            updateViewVisibility(cur, GONE)
        } else {
            updateViewVisibility(cur, VISIBLE)
        }
    }

    /**
     * Set by showMuteForceImg from the EventBus mute events and kept so later renders through
     * changeMuteImgVisible keep the icon showing.
     */
    var isShowMuteForce = false

    /**
     * Unlike changeMuteImgVisible this touches only muteForceVoiceImg; a closed seat or closed
     * mike keeps it visible even when show is false.
     */
    fun showMuteForceImg(show: Boolean) {
        isShowMuteForce = show
        val isCurClose = currSeatData?.isCloseMikeSeat == true || currSeatData?.isCloseMike == true
        muteForceVoiceImg?.visibility = if (show || isCurClose) {
            VISIBLE
        } else {
            GONE
        }
    }

    /**
     * TextUtils.equals compares contents, so unchanged text skips a needless setText.
     */
    private fun updateTextView(textView: TextView?, text: CharSequence?) {
        textView?.let {
            if (!TextUtils.equals(it.text, text)) {
                it.text = text
            }
        }
    }

    private fun updateImageView(
        imageView: ImageView?,
        url: String?,
        placeholderResId: Int,
        isCircle: Boolean = false,
        tagKey: Int
    ) {
        imageView ?: return
        val tag: String? = imageView.getTag(tagKey) as? String
        if (tag == url) {
            if (url.isNullOrEmpty()) {
                if (imageView.drawable != null && placeholderResId != 0) {
                    // 如果占位图和当前的drawable不同，设置占位图
                    val currentDrawable = imageView.drawable
                    val placeholderDrawable =
                        if (placeholderResId != 0) context.getDrawable(
                            placeholderResId
                        ) else null
                    if (currentDrawable != placeholderDrawable && placeholderDrawable != null) {
                        imageView.setImageResource(placeholderResId)
                    } else if (placeholderDrawable == null && currentDrawable != null) {
                        imageView.setImageDrawable(null)
                    }
                }
            }
            return
        }
        if (imageView.visibility != View.VISIBLE) {
            imageView.visibility = View.VISIBLE
        }
        if (url.isNullOrEmpty()) {
            imageView.setImageResource(placeholderResId)
        } else {
            if (isCircle) {
                ImageLoader.loadCircle(context, url, imageView, null, placeholderResId)
            } else {
                ImageLoader.load(context, url, imageView, placeholderResId)
            }
        }
        imageView.setTag(R.id.head_img, url)
    }

    /**
     * Writes visibility only when it changes; a null view is ignored.
     */
    private fun updateViewVisibility(view: View?, visibility: Int) {
        if (view?.visibility != visibility) {
            view?.visibility = visibility
        }
    }

    /**
     * 爆炸
     */
    fun showBomb(
        resource: String,
        loop: Int = 1,
        lockBomb: Boolean = false,
        onParserSuccess: (SVGAImageView) -> Unit = {},
        finish: () -> Unit = {}
    ) {
        // While lockBomb is set, only another locked call may start a bomb and an unlocked one is
        // dropped; the new call's flag then becomes the lock, so a locked call followed by an
        // unlocked one is refused until lockBomb is cleared.
        if (this.lockBomb && !lockBomb) {
            return
        }
        this.lockBomb = lockBomb
        bombImg?.visibility = VISIBLE
        bombImg?.loops = loop
        // An empty resource only shows the view and sets its loop count, and starts nothing.
        bombImg?.run {
            if (resource.isNotEmpty()) {
                // The callback is handed with the resource to svgaParser.y; on completion it
                // applies the entity and starts playback only while this seat is still attached.
                val callBack = BombParseCallback(this, resource, onParserSuccess, this@LiveVoiceLinkerViewItem)
                svgaParser.y(resource, callBack)
                // The SVGA callback is replaced on every call, so only the latest finish hook
                // runs; it fires DURATION_BOMB, 500 ms, after the animation finishes.
                callback = object : SVGACallback {
                    override fun onFinished() {
                        // 播放结束后延迟回调
                        ViewUtils.runOnUiThreadDelayed({ finish() }, DURATION_BOMB)
                    }

                    override fun onStep(frame: Int, percentage: Double) {
                    }

                    override fun onRepeat() {
                    }

                    override fun onPause() {
                    }

                }
            }
        }
    }

    /**
     * 根据麦位状态显隐“传给他”
     */
    fun showBombToHim(show: Boolean) {
        // Only bomb seats have the pass-on button; other roles ignore the call.
        if (userRole.isBomb) {
            tvBombToHim?.visibility =
                if (show) VISIBLE else GONE
        }
    }


    /**
     * Restarts the countdown: any earlier job is cancelled first, a value of 0 or less hides the
     * text, and a positive value shows the text with each tick's time as whole seconds followed by
     * s until the finish hides it again.
     */
    fun showBombCountDown(countDownTime: Int) {
        if (userRole.isBomb) {
            bombCountDownJob?.cancel()
            if (countDownTime <= 0) {
                tvBombCountDown?.visibility = GONE
            } else {
                tvBombCountDown?.visibility = VISIBLE
                bombCountDownJob = countDownTime.countDownCoroutines(onTick = { time, _ ->
                    tvBombCountDown?.text = "${time.toInt()}s"
                }, onFinish = {
                    tvBombCountDown?.visibility = GONE
                })
            }
        }
    }

    /**
     * Undoes everything init registered, so the singleton managers and EventBus stop calling into
     * a seat that has left the window; registration happens only in init, so a reattached view is
     * not registered again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this@LiveVoiceLinkerViewItem)
        LiveVoiceIndicatorManager.instance.removeRoomStateChangeListener(listener)
        LiveVoiceUserManager.instance.removeRoomSelectGiftUserListener(selectGiftUserListener)
        bombCountDownJob?.cancel()
        guideSendGiftPopupWindow?.dismiss()
        guideUpMicPopupWindow?.dismiss()
    }

    /**
     * The value text is always written, formatted by NumberFormater.format2 with E and W, but
     * shown only when the MicSeatValue switch is on and the seat is neither empty nor locked. Then
     * PK seats always show it, PK anchor seats never do, other seats need a voice, bomb or
     * relaxed-game room with seatValueShow on, and the roomMikeCount hide setting overrides all.
     * Example: voice room, seatValueShow true, NORMAL role and roomMikeCount false give VISIBLE.
     */
    fun setSeatValue(seatValue: Long?) {
        val processValue = ProcessControl.invoke(
            ProcessControl.ConfigName.MicSeatValue
        )
        setLoveTv?.text = NumberFormater.format2(seatValue ?: 0, "E", "W")
        setLoveTv?.visibility = if (processValue) {
            // 空麦、锁麦不显示
            if ((currSeatData?.isNoneSeat == true || currSeatData?.isLockSeat == true)) INVISIBLE
            else {
                val rightSeatValueShow =
                    (LiveVoiceManager.instance.roomMode.isVoice
                        || LiveVoiceManager.instance.roomMode.isBomb
                        || LiveVoiceManager.instance.roomMode.isRelaxGame
                    ) && LiveVoiceLinkerManager.instance.seatValueShow
                val value1 = if (userRole.isPk) {
                    true
                } else {
                    rightSeatValueShow
                }
                val value2 = if (userRole.isPkAnchor) false else value1
                val value3 = if (HideConfigUtil.getInstance().roomMikeCount) false else value2
                if (value3) VISIBLE else INVISIBLE
            }
        } else INVISIBLE
    }

    /**
     * Only the target-side seat in a cross-fight room uses this; a room id above 0 makes the view
     * visible and lets the block given to b open LiveVoiceRoomActivity for that room, while 0 or
     * less hides it.
     */
    fun bindGoTargetClick(targetRoomId: Long) {
        if (!LiveVoiceManager.instance.roomMode.isCrossFight || !isTargetRole) return
        findViewById<ImageView>(R.id.iv_go_target_room_anim)?.run {
            visibility = if (targetRoomId > 0) VISIBLE else GONE
            b {
                if (targetRoomId > 0) {
                    LiveVoiceRoomActivity.start(
                        context,
                        targetRoomId,
                        false
                    )
                }
            }
        }
    }

    /**
     * EventBus matches subscribers by the raw CommonEvent class, so every handler here receives
     * every CommonEvent whatever its generic type and the type check does the filtering. On
     * RoomBombing each seat calls stopAnimation(true) on its bomb view and hides it; seats without
     * a bomb view do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBomb(commonEvent: CommonEvent<Int>) {
        if (commonEvent.type == EventType.RoomBombing) {
            bombImg?.stopAnimation(true)
            bombImg?.visibility = GONE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSpendModeChange(commonEvent: CommonEvent<Boolean>) {
        // A SpeedMode event with data refreshes the seat value and headwear from the cached bean,
        // since both read ProcessControl switches.
        if (commonEvent.type == EventType.SpeedMode && commonEvent.data != null) {
            setSeatValue(currSeatData?.value)
            changeHeadwear(currSeatData!!)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(commonEvent: CommonEvent<RoomMicStyle>) {
        // A new mic style re-applies the headwear and swaps the full background of locked or empty
        // seats to the style's lock or empty image, with bundled fallbacks; occupied seats hide
        // the full background.
        if (commonEvent.type == EventType.RoomMicStyle) {
            val micStyle = commonEvent.data ?: return
            currSeatData?.run {
                bindHeadFrame(
                    user,
                    this
                )
                if (isLockSeat) {
                    // 背景
                    bgImgFull?.visibility = VISIBLE
                    GlideLoader.loadWithPlaceholder(
                        context,
                        micStyle.bgLockMicUrl,
                        bgImgFull,
                        R.drawable.cross_room_mic_lock
                    )
                } else if (isNoneSeat) { // 空麦
                    // 背景
                    bgImgFull?.visibility = VISIBLE
                    GlideLoader.loadWithPlaceholder(
                        context,
                        micStyle.bgMicUrl,
                        bgImgFull,
                        R.drawable.cross_room_mic_empty
                    )
                } else {
                    bgImgFull?.visibility = GONE
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMuteForceChange(commonEvent: CommonEvent<Boolean>) {
        // Own-room seats follow RoomMuteForce and target-room seats RoomMuteForceTarget, split by
        // isTargetRole and only in cross-fight roles; null data counts as false.
        if (commonEvent.type == EventType.RoomMuteForce && userRole.inCrossFightRoom && !isTargetRole) {
            showMuteForceImg(commonEvent.data == true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMuteForceChangeTarget(commonEvent: CommonEvent<Boolean>) {
        if (commonEvent.type == EventType.RoomMuteForceTarget && userRole.inCrossFightRoom && isTargetRole) {
            showMuteForceImg(commonEvent.data == true)
        }
    }

    /**
     * 引导气泡：送礼、上麦、隐藏
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomGuide(commonEvent: CommonEvent<Any>) {
        // Each guide bubble is built once per seat and then reused; every show anchors it above
        // the avatar and calls svgaReAnim on it.
        when (commonEvent.type) {
            EventType.RoomGuideSendGift -> {
                // The send-gift guide appears only on this room's anchor seat. Its margin is fixed
                // when the bubble is first built: in dating rooms the avatar centre's screen x, so
                // left 300 px with width 120 px gives 360, and 0 elsewhere. The offsets centre the
                // bubble over the avatar and lift it above the avatar's vertical middle.
                if (currSeatData?.isAnchorSeat == true && !isTargetRole) {
                    headImg?.let {
                        val location = IntArray(2)
                        it.getLocationOnScreen(location)
                        val left = location[0]
                        if (guideSendGiftPopupWindow == null) {
                            val margin = if (LiveVoiceManager.instance.roomMode.isDating) {
                                (left + it.width * 0.5f).toInt()
                            } else 0
                            guideSendGiftPopupWindow = GuidePopupWindow(
                                context,
                                GuidePopupWindow.GuideType.ROOM_SEND_GIFT,
                                margin
                            )
                        }
                        PopupWindowCompat.showAsDropDown(
                            guideSendGiftPopupWindow!!,
                            it,
                            -GuidePopupWindow.realWidthRoomSendGift / 2 + it.width / 2,
                            -GuidePopupWindow.realHeight - it.height / 2,
                            Gravity.START
                        )
                        guideSendGiftPopupWindow!!.svgaReAnim()
                    }
                }
            }
            EventType.RoomGuideUpMic -> {
                // The event carries the seat index to guide, and a non-Int payload becomes -2. A
                // margin of -1 from getGuideUpMicMargin means this mode or seat shows no bubble.
                val seqIndex = (commonEvent.data as? Int) ?: -2
                if (currSeatData != null && seqIndex == currSeatData?.index) {
                    val headImgView = headImg ?: return
                    val margin = getGuideUpMicMargin(seqIndex)
                    if (margin == -1) return

                    if (guideUpMicPopupWindow == null) {
                        guideUpMicPopupWindow = GuidePopupWindow(
                            context,
                            GuidePopupWindow.GuideType.ROOM_UP_MIC,
                            margin
                        )
                    }
                    // The upward offset adds a quarter of the avatar height to the one used for
                    // the send-gift bubble, so this bubble sits slightly higher.
                    PopupWindowCompat.showAsDropDown(
                        guideUpMicPopupWindow!!,
                        headImgView,
                        -GuidePopupWindow.realWidthRoomUpMic / 2 + headImgView.width / 2,
                        -GuidePopupWindow.realHeight - headImgView.height / 2 - headImgView.height / 4,
                        Gravity.START
                    )
                    guideUpMicPopupWindow!!.svgaReAnim()
                }
            }
            // Hide dismisses both bubbles but keeps the instances for reuse.
            EventType.RoomGuideHide -> {
                guideSendGiftPopupWindow?.run {
                    dismiss()
                }
                guideUpMicPopupWindow?.run {
                    dismiss()
                }
            }
            else -> {}
        }
    }

    /**
     * Returns the margin passed to GuidePopupWindow from the avatar's screen x: left-side seats
     * use the avatar centre, right-side seats use the bubble width minus the distance from that
     * centre to the screen's right edge, and -1 means no guide. Example: voice room, index 4,
     * screen 1080, left 900, width 120 and bubble 400 give 400 - (1080 - 900 - 60) = 280.
     */
    private fun getGuideUpMicMargin(index: Int): Int {
        val roomGuideUpMic = GuidePopupWindow.realWidthRoomUpMic
        headImg?.let {
            val location = IntArray(2)
            it.getLocationOnScreen(location)
            val left = location[0]
            val mode = LiveVoiceManager.instance.roomMode
            return when (mode) {
                RoomMode.VOICE -> {
                    when (index) {
                        1 -> (left + it.width * 0.5f).toInt()
                        4, 8 -> (roomGuideUpMic - (DensityUtil.getScreenWidth()
                            .toFloat() - left - it.width * 0.5f)).toInt()
                        5 -> (left + it.width * 0.5f).toInt()
                        else -> 0
                    }
                }
                // Dating, relaxed-game, fight and bomb rooms never show this guide.
                RoomMode.DATING -> -1
                RoomMode.RELAX_GAME -> -1
                RoomMode.FIGHT -> -1
                // In cross-fight rooms, while the fight is on only own-room seats 1 to 4 get a
                // centred margin and target seats none; after it ends seat 1 is centred, 2 and 3
                // get 0 and 4 is measured from the right edge.
                RoomMode.CROSS_FIGHT -> {
                    when (LiveVoiceManager.instance.crossFightState) {
                        CrossFightState.BEGIN -> {
                            if (isTargetRole) return -1
                            when (index) {
                                1, 2, 3, 4 -> (left + it.width * 0.5f).toInt()
                                else -> -1
                            }
                        }
                        CrossFightState.END -> {
                            when (index) {
                                1 -> (left + it.width * 0.5f).toInt()
                                2, 3 -> 0
                                4 -> (roomGuideUpMic - (DensityUtil.getScreenWidth()
                                    .toFloat() - left - it.width * 0.5f)).toInt()
                                else -> -1
                            }
                        }
                    }
                }
                RoomMode.BOMB -> -1
            }
        }
        // Reached only when headImg is null; onRoomGuide already returns on a null avatar before
        // asking for the margin.
        return 0
    }

    /**
     * 获取用户头像在屏幕中的坐标
     *
     * 上麦动画左坐标，上坐标，宽，高，麦位数
     */
    fun getUserImageLocal(): IntArray {
        // Returns five ints: the avatar's left and top on screen, its width, its height and the
        // seat index; without an avatar view the first four are 0, and without a bean the index is
        // 0.
        val location = IntArray(2)
        headImg?.getLocationOnScreen(location)
        return intArrayOf(
            location[0],
            location[1],
            headImg?.width ?: 0,
            headImg?.height ?: 0,
            currSeatData?.index ?: 0
        )
    }

    companion object {
        /**
         * Parsed once and shared by all seats; showUserSeatView compares currentTextColor against
         * it to skip redundant color sets.
         */
        private val WHITE_COLOR_INT by lazy { Color.parseColor("#FFFFFF") }
    }

    /**
     * Holds the seat view so completion can check isAttachedToWindow, and a parse that completes
     * after the seat has left the window is dropped; an empty filePath sets the video without
     * starting it.
     */
    internal class BombParseCallback
    constructor(
        val svgaImageView: SVGAImageView,
        val filePath: String,
        val onParserSuccess: (SVGAImageView) -> Unit,
        val view: LiveVoiceLinkerViewItem
    ) :
        SVGAParser.ParseCompletion {
        // Both the video entity and a new SVGADrawable built from it are applied before starting,
        // then onParserSuccess receives the playing view.
        override fun onComplete(videoItem: SVGAVideoEntity) {
            if (view.isAttachedToWindow) {
                svgaImageView.apply {
                    setVideoItem(videoItem)
                    setImageDrawable(SVGADrawable(videoItem))
                    if (filePath.isNotEmpty()) {
                        startAnimation()
                        onParserSuccess(svgaImageView)
                    }
                }
            }
        }

        override fun onError() {
        }
    }
}
