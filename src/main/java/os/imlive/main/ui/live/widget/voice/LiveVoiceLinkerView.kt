/*
 * Renders the microphone seats of a voice room and reacts to seat, speaking, cross-room fight and
 * bomb game events. Setting roomMode clears the view, inflates the layout for that mode and picks
 * its seat views. It then rebuilds seatListView, whose position i is the view for linker entry
 * index i, and redraws from LiveVoiceLinkerManager.instance.linkerList. Later linker changes come
 * in through the Listener, and EventBus events drive speaking effects, bomb throws and cross-fight
 * layout switches. Seat clicks open admin or user menus, and destroy undoes what init registered.
 */
package os.imlive.main.ui.live.widget.voice

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ViewUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import me.hgj.jetpackmvvm.ext.view.b
import me.hgj.jetpackmvvm.ext.view.d
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.utils.LogUtil
import os.imlive.framework.utils.ToastUtils
import os.imlive.framework.view.RoundImageView
import os.imlive.framework.view.shape.widget.HConstraintLayout
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.R
import os.imlive.main.data.im.payload.live.ActivityNormalBomb
import os.imlive.main.data.model.RoomCrossFightBoard
import os.imlive.main.data.model.UserBase
import os.imlive.main.data.model.VoiceInteractWear
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.data.model.event.VoiceSpeakingEvent
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.kt.dimen
import os.imlive.main.kt.dp
import os.imlive.main.ui.act.GameUtil
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.main.ui.live.fragment.CrossFightState
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.ui.live.manager.LiveVoiceUserManager
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.util.DensityUtil
import os.imlive.main.vm.RelaxGameVM
import os.imlive.main.vm.RoomCrossFightVM

/**
 * Seat grid whose content is rebuilt each time roomMode is assigned; most other methods rely on
 * the views and seatListView set by that setter.
 */
class LiveVoiceLinkerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Shown only while a cross fight is in the BEGIN state, and hidden otherwise in changeTo.
     */
    private var crossSpaceFighting: Space? = null
    private var clSeatItem: ConstraintLayout? = null
    private var hclExpandGame: HConstraintLayout? = null
    private var hclShrinkGame: HConstraintLayout? = null

    /**
     * Small avatars of the first three seats in the relax game layout, loaded by updateGameAvatar
     * from setLinkerData.
     */
    private var rivHeadGame0 : RoundImageView? = null
    private var rivHeadGame1 : RoundImageView? = null
    private var rivHeadGame2 : RoundImageView? = null
    private var tvCloseGame : TextView?=null

    /**
     * One set of nine seat views shared by the VOICE, FIGHT, BOMB and RELAX_GAME layouts, since
     * every one of those layouts uses the same view ids.
     */
    private var voiceLinkerViewItem0: LiveVoiceLinkerViewItem? = null
    private var voiceLinkerViewItem1: LiveVoiceLinkerViewItem? = null
    private var voiceLinkerViewItem2: LiveVoiceLinkerViewItem? = null
    private var voiceLinkerViewItem3: LiveVoiceLinkerViewItem? = null
    private var voiceLinkerViewItem4: LiveVoiceLinkerViewItem? = null
    private var voiceLinkerViewItem5: LiveVoiceLinkerViewItem? = null
    private var voiceLinkerViewItem6: LiveVoiceLinkerViewItem? = null
    private var voiceLinkerViewItem7: LiveVoiceLinkerViewItem? = null
    private var voiceLinkerViewItem8: LiveVoiceLinkerViewItem? = null

    /**
     * The dating layout has no seat 7, so its list holds eight views and list position 7 is
     * datingLinkerViewItem8.
     */
    private var datingLinkerViewItem0: LiveVoiceLinkerViewItem? = null
    private var datingLinkerViewItem1: LiveVoiceLinkerViewItem? = null
    private var datingLinkerViewItem2: LiveVoiceLinkerViewItem? = null
    private var datingLinkerViewItem3: LiveVoiceLinkerViewItem? = null
    private var datingLinkerViewItem4: LiveVoiceLinkerViewItem? = null
    private var datingLinkerViewItem5: LiveVoiceLinkerViewItem? = null
    private var datingLinkerViewItem6: LiveVoiceLinkerViewItem? = null
    private var datingLinkerViewItem8: LiveVoiceLinkerViewItem? = null

    //跨服语聊
    private var crossLinkerViewItem0: LiveVoiceLinkerViewItem? = null
    /**
     * Seats 1 to 4 of the cross-room layout; changeUserRole moves all four between CROSS_NORMAL
     * and CROSS_NORMAL_FIGHTING together.
     */
    private var crossLinkerViewItem1: LiveVoiceLinkerViewItem? = null
    private var crossLinkerViewItem2: LiveVoiceLinkerViewItem? = null
    private var crossLinkerViewItem3: LiveVoiceLinkerViewItem? = null
    private var crossLinkerViewItem4: LiveVoiceLinkerViewItem? = null

    /**
     * Win, lose or none badge for this room, set by bindResult and hidden again on each cross
     * fight state event.
     */
    private var ivSelfResult: ImageView? = null
    private var indicatorSelf: HTextView? = null
    /**
     * Present only in the VOICE layout; in other modes it stays null or keeps the view from an
     * earlier VOICE inflation.
     */
    private var interactiveHeadwear: LiveVoiceInteractiveHeadwearView? = null
    private var crossFightView: LiveVoiceCrossFightView? = null
    private var crossTargetView: LiveVoiceLinkerTargetView? = null


    /**记住 value 为什么下标的LiveVoiceLinkerItem*/
    private var seatListView = mutableListOf<LiveVoiceLinkerViewItem?>()
    /**
     * Horizontal list of tags for seat 0, filled by updateMasterSeatTag; it exists only in the
     * CROSS_FIGHT layout.
     */
    private var rvTag: RecyclerView? = null
    var operateListener: OperateListener? = null
    /**
     * Assigning a mode, even the same one again, removes all child views and inflates that mode's
     * layout. Fields for views not in the new layout keep their old values, which is why
     * changeMicViewList must pick only the fields of the current mode.
     */
    var roomMode = RoomMode.VOICE
        set(value) {

            field = value
            // Without this the new layout would be stacked on top of the old one inside this
            // ConstraintLayout.
            removeAllViews()
            // Each branch returns the root from inflate, used below to set the height of the
            // inflated layout.
            val view = when (value) {
                RoomMode.VOICE -> {
                    val inflate = inflate(context, R.layout.view_live_voice_linker, this)

                    voiceLinkerViewItem0 = findViewById(R.id.voice_linker_view_item_0)
                    voiceLinkerViewItem1 = findViewById(R.id.voice_linker_view_item_1)
                    voiceLinkerViewItem2 = findViewById(R.id.voice_linker_view_item_2)
                    voiceLinkerViewItem3 = findViewById(R.id.voice_linker_view_item_3)
                    voiceLinkerViewItem4 = findViewById(R.id.voice_linker_view_item_4)
                    voiceLinkerViewItem5 = findViewById(R.id.voice_linker_view_item_5)
                    voiceLinkerViewItem6 = findViewById(R.id.voice_linker_view_item_6)
                    voiceLinkerViewItem7 = findViewById(R.id.voice_linker_view_item_7)
                    voiceLinkerViewItem8 = findViewById(R.id.voice_linker_view_item_8)
                    interactiveHeadwear = findViewById(R.id.lvfh_interactive_headwear)
                    // Seat 0 is not passed, so interactive headwear is placed only over seats 1 to
                    // 8.
                    interactiveHeadwear?.initLocation(voiceLinkerViewItem1,voiceLinkerViewItem2,
                        voiceLinkerViewItem3,voiceLinkerViewItem4,voiceLinkerViewItem5
                        ,voiceLinkerViewItem6,voiceLinkerViewItem7,voiceLinkerViewItem8)
                    inflate
                }

                RoomMode.DATING->{
                    val inflate = inflate(context, R.layout.view_live_dating_linker, this)

                    datingLinkerViewItem0 = findViewById(R.id.voice_linker_view_item_0)
                    datingLinkerViewItem1 = findViewById(R.id.voice_linker_view_item_1)
                    datingLinkerViewItem2 = findViewById(R.id.voice_linker_view_item_2)
                    datingLinkerViewItem3 = findViewById(R.id.voice_linker_view_item_3)
                    datingLinkerViewItem4 = findViewById(R.id.voice_linker_view_item_4)
                    datingLinkerViewItem5 = findViewById(R.id.voice_linker_view_item_5)
                    datingLinkerViewItem6 = findViewById(R.id.voice_linker_view_item_6)
                    // No voice_linker_view_item_7 lookup here, matching the eight-seat dating list
                    // in changeMicViewList.
                    datingLinkerViewItem8 = findViewById(R.id.voice_linker_view_item_8)

                    inflate
                }

                RoomMode.FIGHT->{
                    val inflate = inflate(context, R.layout.view_live_voice_fight_linker, this)

                    voiceLinkerViewItem0 = findViewById(R.id.voice_linker_view_item_0)
                    voiceLinkerViewItem1 = findViewById(R.id.voice_linker_view_item_1)
                    voiceLinkerViewItem2 = findViewById(R.id.voice_linker_view_item_2)
                    voiceLinkerViewItem3 = findViewById(R.id.voice_linker_view_item_3)
                    voiceLinkerViewItem4 = findViewById(R.id.voice_linker_view_item_4)
                    voiceLinkerViewItem5 = findViewById(R.id.voice_linker_view_item_5)
                    voiceLinkerViewItem6 = findViewById(R.id.voice_linker_view_item_6)
                    voiceLinkerViewItem7 = findViewById(R.id.voice_linker_view_item_7)
                    voiceLinkerViewItem8 = findViewById(R.id.voice_linker_view_item_8)

                    inflate
                }

                RoomMode.CROSS_FIGHT ->{
                    val inflate = inflate(context, R.layout.view_live_cross_fight_linker, this)

                    rvTag = findViewById(R.id.rv_tag)
                    crossLinkerViewItem0 = findViewById(R.id.voice_linker_view_item_0)
                    crossLinkerViewItem1 = findViewById(R.id.voice_linker_view_item_1)

                    // Cross seats start as CROSS_NORMAL; changeTo later switches them to the
                    // fighting role when a fight begins.
                    crossLinkerViewItem1?.setUserRole(RoomUserRole.CROSS_NORMAL)


                    crossLinkerViewItem2 = findViewById(R.id.voice_linker_view_item_2)
                    crossLinkerViewItem2?.setUserRole(RoomUserRole.CROSS_NORMAL)


                    crossLinkerViewItem3 = findViewById(R.id.voice_linker_view_item_3)
                    crossLinkerViewItem3?.setUserRole(RoomUserRole.CROSS_NORMAL)


                    crossLinkerViewItem4 = findViewById(R.id.voice_linker_view_item_4)
                    crossLinkerViewItem4?.setUserRole(RoomUserRole.CROSS_NORMAL)


                    crossFightView = findViewById(R.id.cv_cross_fight)

                    crossTargetView = findViewById(R.id.cv_cross_linker_target)

                    crossSpaceFighting = findViewById(R.id.space_cross)

                    ivSelfResult =findViewById(R.id.ivSelfResult)
                    indicatorSelf =findViewById(R.id.indicatorSelf)
                    inflate
                }

                RoomMode.BOMB -> {
                    val inflate = inflate(context, R.layout.view_live_voice_bomb_linker, this)
                    voiceLinkerViewItem0 = findViewById(R.id.voice_linker_view_item_0)
                    voiceLinkerViewItem1 = findViewById(R.id.voice_linker_view_item_1)
                    voiceLinkerViewItem2 = findViewById(R.id.voice_linker_view_item_2)
                    voiceLinkerViewItem3 = findViewById(R.id.voice_linker_view_item_3)
                    voiceLinkerViewItem4 = findViewById(R.id.voice_linker_view_item_4)
                    voiceLinkerViewItem5 = findViewById(R.id.voice_linker_view_item_5)
                    voiceLinkerViewItem6 = findViewById(R.id.voice_linker_view_item_6)
                    voiceLinkerViewItem7 = findViewById(R.id.voice_linker_view_item_7)
                    voiceLinkerViewItem8 = findViewById(R.id.voice_linker_view_item_8)
                    inflate
                }
                RoomMode.RELAX_GAME -> {
                    val inflate = inflate(context, R.layout.view_live_voice_game_linker, this)
                    voiceLinkerViewItem0 = findViewById(R.id.voice_linker_view_item_0)
                    voiceLinkerViewItem1 = findViewById(R.id.voice_linker_view_item_1)
                    voiceLinkerViewItem2 = findViewById(R.id.voice_linker_view_item_2)
                    voiceLinkerViewItem3 = findViewById(R.id.voice_linker_view_item_3)
                    voiceLinkerViewItem4 = findViewById(R.id.voice_linker_view_item_4)
                    voiceLinkerViewItem5 = findViewById(R.id.voice_linker_view_item_5)
                    voiceLinkerViewItem6 = findViewById(R.id.voice_linker_view_item_6)
                    voiceLinkerViewItem7 = findViewById(R.id.voice_linker_view_item_7)
                    voiceLinkerViewItem8 = findViewById(R.id.voice_linker_view_item_8)

                    rivHeadGame0 = findViewById(R.id.game_member_head1)
                    rivHeadGame1 = findViewById(R.id.game_member_head2)
                    rivHeadGame2 = findViewById(R.id.game_member_head3)
                    clSeatItem = findViewById(R.id.cl_seat_item)
                    hclExpandGame = findViewById(R.id.hcl_expand_game)
                    hclShrinkGame = findViewById(R.id.hcl_shrink_game)
                    // Expands the seat panel: slides it in, hides the expand button after the
                    // animation, shows the shrink button and moves the close button below the
                    // seats.
                    hclExpandGame?.b {
                        seatAndExpandAppearsAnim(clSeatItem,hclExpandGame)
                        hclShrinkGame?.visibility = View.VISIBLE
                        relaxGameLayout(true)
                        // Shared flag read outside this view; false means the full seat panel is
                        // showing.
                        LiveVoiceManager.instance.seatSimple = false
                    }
                    // Reverse of the expand block: slides the expand button back in, hides the
                    // seat panel and returns to the compact layout.
                    hclShrinkGame?.b {
                        seatAndExpandAppearsAnim(hclExpandGame,clSeatItem)
                        hclShrinkGame?.visibility = View.GONE
                        relaxGameLayout(false)
                        LiveVoiceManager.instance.seatSimple = true
                    }
                    tvCloseGame = findViewById(R.id.tv_close_game)
                    // Builds a confirmation dialog; confirming calls gameClose on the relax game
                    // view model with an empty result callback.
                    tvCloseGame?.b {
                        CommDialog.Builder(context)
                            .setContent("是否关闭游戏")
                            .setCancelBtnText("取消")
                            .setConfirmBtnText("关闭游戏")
                            .setConfirmClickListener {
                                relaxGameVM.gameClose {
                                }
                            }.build()
                    }
                    inflate
                }
            }
            // Deferred by 500 ms so the height is applied after the new layout is attached; relax
            // game mode takes the screen height minus 260 dp, other modes wrap their content.
            postDelayed({
                view?.let {
                    it.layoutParams = it.layoutParams?.apply {
                        height = if (value.isRelaxGame()) DensityUtil.getScreenHeight() - 260.dp else ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                }
            }, 500)
            // Must run before initLinkerData, because setLinkerData walks seatListView and would
            // otherwise draw into the previous mode's views.
            changeMicViewList(value)
            initLinkerData()

            // Reapplies the stored mic visibility; micShow returns at once unless the new mode is
            // CROSS_FIGHT.
            LiveVoiceManager.instance.micShow.run {
                micShow(this)
            }
            // Every mode change resets the shared cross fight state to END, so a new CROSS_FIGHT
            // layout starts in its non-fighting arrangement.
            LiveVoiceManager.instance.crossFightState = CrossFightState.END

            // Stores the image positions of the new seat views in the manager's shared list.
            getSetUserImgLocal()
        }
    /**
     * Slides seatView in from its own width to 0 while expandView slides out from 0 to its width,
     * both over 500 ms, and then hides expandView, the view that slid out.
     */
    private fun seatAndExpandAppearsAnim(seatView : View?,expandView : View?){
        if(seatView==null||expandView ==null){
            return
        }
        // measuredWidth is read when the animation is built, so both views must already have been
        // measured for the slide distances to be right.
        val animationSeatView = ObjectAnimator.ofFloat(seatView,"translationX", seatView.measuredWidth.toFloat(),0.0f)
        val animationExpandView = ObjectAnimator.ofFloat(expandView,"translationX", 0.0f,expandView.measuredWidth.toFloat())
        animationSeatView.duration = 500
        animationExpandView.duration = 500
        val animatorSet = AnimatorSet()
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                seatView.visibility = View.VISIBLE
                expandView.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                // Hides the view that slid out, so the same method works for both directions.
                expandView.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {
                expandView.visibility = View.VISIBLE
                expandView.visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        animatorSet.play(animationSeatView).with(animationExpandView)
        animatorSet.start()
    }
    /**
     * Re-anchors the close game button: under cl_seat_item with a 1 dp margin when expanded, or
     * under hcl_expand_game with 8 dp when collapsed.
     */
    private fun relaxGameLayout(expand : Boolean){
        // If the button is missing or its params are not ConstraintLayout params, the safe cast
        // yields null and the params are set to null.
        tvCloseGame?.layoutParams = (tvCloseGame?.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            if(expand){
                topToBottom = R.id.cl_seat_item
            }else{
                topToBottom = R.id.hcl_expand_game
            }
            topMargin = if(expand){
                1.dp
            }else{
                8.dp
            }

        }
    }
    /**
     * Kept as a single instance so the contains check in init stops a duplicate, and
     * onDetachedFromWindow can remove the same object.
     */
    private val roomModeListener: (RoomMode) -> Unit = { mode ->
        roomMode = mode
    }
    /**
     * Bridges the linker manager's change callbacks to the redraw methods, so each kind of change
     * only redraws what it affects.
     */
    private inner class Listener : LiveVoiceLinkerManager.OnLinkerChangerListener {
        override fun onLinkerChanger() {
            // A full change redraws every seat, then the seat 0 tag row, then refreshes the stored
            // image positions, because the seat contents may have changed.
            setLinkerData()
            updateMasterSeatTag()
            getSetUserImgLocal()
        }

        override fun onlyHeadwearthChange() {
            setLinkerHeadwearData()
        }

        /**
         * Focus-link changes need no redraw in this view.
         */
        override fun onlyFocusLinkChange() {
        }

        /**
         * Only seat values changed, so the full setLinkerData redraw is skipped.
         */
        override fun onlyFocusSeatValueChange() {
            setLinkerSeatValueData()
        }
    }
    /**
     * Public so the owner can pass the same instance to the manager; init adds it and destroy
     * removes it.
     */
    val listener: LiveVoiceLinkerManager.OnLinkerChangerListener = Listener()
    /**
     * Replaces the manager's userImgLocalList with one entry per non-null seat view, in seat
     * order. Null seats are dropped, so list positions can shift: if seat 2 is null, the list
     * entry at position 2 belongs to seat 3.
     */
    fun getSetUserImgLocal() {
        val list = seatListView.filterNotNull().map { it.getUserImageLocal() }
        LiveVoiceLinkerManager.instance.userImgLocalList.run{
            clear()
            addAll(list)
        }
    }
    /**
     * Both view models are created on first use from the hosting BaseActivity; a context of any
     * other type fails the cast at that point.
     */
    private val vm by lazy { ViewModelProvider(context as BaseActivity).get(RoomCrossFightVM::class.java) }
    private val relaxGameVM by lazy { ViewModelProvider(context as BaseActivity).get(RelaxGameVM::class.java) }
    /**默认的爆炸宽高*/
    private val defaultBombWidth : Int = 78.dp
    /**
     * 78 dp square used for every thrown bomb view; getLocationPair and sendBomb subtract half of
     * it so the bomb is centred on a seat.
     */
    private val defaultBombHeight : Int = 78.dp
    /**
     * Lazy, so SVGAParser is created only when a bomb animation first runs.
     */
    private val svgaParser : SVGAParser by lazy {
        SVGAParser(context)
    }
    /**
     * The mode listener is added only if it is not already present; the linker listener is added
     * on every construction and removed in destroy.
     */
    init {
        EventBus.getDefault().register(this)
        with(LiveVoiceManager.HolderInstance.roomModeListener){
            if(!contains(roomModeListener)){
                add(roomModeListener)
            }
        }
        // Adds the Listener instance defined above, so linker changes reach setLinkerData and the
        // other redraw methods.
        LiveVoiceLinkerManager.instance.addOnLinkerChangeListener(listener)
    }

    /**在目标麦位上显示炸弹*/
    private fun initBombMasterIndex(data: ActivityNormalBomb) {
        // Uses the resource at position 1 of the prop type's list, or an empty string when the
        // type is unknown; targetIndex must be a valid position in seatListView.
        seatListView[data.targetIndex]?.showBomb(GameUtil.resourceMap[data.propType]?.get(1)?:"", -1)

    }

    /**获取炸弹居中于View时相对屏幕的[x,y]坐标*/
    private fun getLocationPair(view: View?): Pair<Float, Float>{
        // Screen coordinates of the view's top-left corner; for a null view the array stays [0, 0]
        // and width and height count as 0.
        val locationArray = IntArray(2)
        view?.getLocationOnScreen(locationArray)
        val x = locationArray[0]
        val y = locationArray[1]
        // Centres the bomb on the view. With the view at (100, 200), 120 px wide and high, and 78
        // dp = 234 px at density 3: x = 100 + 60 − 117 = 43 and y = 200 + 60 − 117 = 143.
        val outX = x + (view?.width ?: 0)/2f - defaultBombWidth/2f
        val outY = y + (view?.height ?: 0)/2f - defaultBombHeight/2f
        return Pair(outX, outY)
    }

    /**
     * 添加到顶级 Parent 上
     *
     * @param child
     * @param add true：添加；false：移除
     */
    private fun addToParent(child : View,add: Boolean) {
        // The view is added to the Activity's decor view so a thrown bomb can cross seat
        // boundaries; with a non-Activity context nothing is added or removed.
        if(add){
            (if (context is Activity) (context as Activity).window?.decorView as? ViewGroup else null)?.addView(child)
        }else{
            // For an SVGA view, stopAnimation() is called on it before it is taken off the decor view.
            if(child is SVGAImageView){
                child.stopAnimation()
            }
            (if (context is Activity) (context as Activity).window?.decorView as? ViewGroup else null)?.removeView(child)
        }

    }

    /**发送爆炸*/
    private fun sendBomb(firstView: View?, secondView: View?, propType: Int) {

        // Both seats are needed, because the throw goes from the first to the second.
        if(firstView==null ||secondView == null){
            return
        }
        val locationArray = IntArray(2)
        firstView.getLocationOnScreen(locationArray)
        val x = locationArray[0]
        val y = locationArray[1]
        // Step 1 of the prop's resources loops without end (-1) until sendPropAnim's completion
        // block removes the view.
        createThrowImageView(
            x = x + (firstView.width)/2f - defaultBombWidth.toFloat()/2f,
            y = y + (firstView.height)/2f - defaultBombHeight.toFloat()/2f,
            propType = propType,
            step = 1,
            loopCount = -1,
            onBombState = {
                EventBus.getDefault().post(CommonEvent(EventType.RoomBombing,-1))
                GameUtil().sendPropAnim(firstView,secondView, it){
                    // Removes the looping flying bomb once the prop animation finishes.
                    addToParent(it,false)
                    // The cast is done only while the room is still in bomb mode; secondView must
                    // then be a LiveVoiceLinkerViewItem, and that seat shows the resting bomb
                    // image from resource 1.
                    if(LiveVoiceManager.instance.roomMode.isBomb()){
                        val maiItem = secondView as LiveVoiceLinkerViewItem
                        maiItem.showBomb(GameUtil.resourceMap[propType]?.get(1)?:"", -1, true)
                    }
                }
            },
            onBombStateByLoadComplete = {}
        )
    }


    /**动态创建投掷动画View*/
    private fun createThrowImageView(
        x: Float, y: Float,
        propType : Int,
        step: Int,
        loopCount : Int = 0,
        onBombState : (SVGAImageView)->Unit,
        onBombStateByLoadComplete : (SVGAImageView) -> Unit = {}) {
        // Creates a 78 dp square SVGA view at the given screen position, adds it to the decor
        // view, and starts playback once the resource loads.
        var aniImg = SVGAImageView(context)
        // loops 0 is the default; callers pass 1 for one play or -1 for endless play.
        aniImg.loops = loopCount
        // step picks the resource: 0 is the lift-off, 1 the flying loop, and onBombState in mode 4
        // uses 2 for the hit and 3 for the end.
        val url = GameUtil.resourceMap[propType]?.get(step)?: ""
        // The tag keeps the resource address on the view, so it can be read later for that view.
        aniImg.tag = url
        aniImg.layoutParams = LayoutParams(defaultBombWidth, defaultBombHeight)
        aniImg.scaleType = ImageView.ScaleType.CENTER_CROP
        aniImg.x = x
        aniImg.y = y
        LogUtil.logInfoTagged("sendBomb","createThrowImageView: $url, x=$x, y=$y, width=$defaultBombWidth, height=$defaultBombHeight, step=$step, loopCount=$loopCount, propType=$propType")
        // The view is added even when the address is empty; then no load is started and both
        // callbacks run at once.
        addToParent(aniImg,true)
        if(url.isNotEmpty()){
            svgaParser.y(url,object :SVGAParser.ParseCompletion{
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    // onBombState runs before playback starts; sendBomb uses this moment to begin
                    // moving the view toward the target.
                    onBombState.invoke(aniImg)
                    SVGADrawable(videoItem).run {
                        aniImg.setImageDrawable(this)
                        aniImg.startAnimation()
                    }
                }
                // A failed load calls both callbacks, so the caller removes the view and goes on.
                override fun onError() {
                    onBombState.invoke(aniImg)
                    onBombStateByLoadComplete.invoke(aniImg)
                }
            })
            aniImg.callback = object : SVGACallback {
                override fun onPause() {
                }

                // Fires when a finite play ends; with loops -1 it is not expected to be reached.
                override fun onFinished() {
                    onBombStateByLoadComplete.invoke(aniImg)
                }

                override fun onRepeat() {
                }

                override fun onStep(frame: Int, percentage: Double) {
                }
            }
        } else {
            onBombState.invoke(aniImg)
            onBombStateByLoadComplete.invoke(aniImg)
        }

    }

    /**
     * Removes only the mode listener; the linker listener is removed only in destroy.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LiveVoiceManager.HolderInstance.roomModeListener.remove(roomModeListener)
    }

    /**
     * Same as setLinkerData.
     */
    private fun initLinkerData() {
        setLinkerData()
    }


    /**爆炸*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBombState(data: CommonEvent<ActivityNormalBomb>) {
        // Several CommonEvent types reach this method, so any type other than RoomBombState is
        // ignored here.
        if (data.type != EventType.RoomBombState) return
        val mData = data.data ?: return
        // Bomb phases: 1 places a bomb on the target seat, 3 throws it from index to targetIndex,
        // 4 plays the hit and ends the game.
        when(mData.type){

            // type 1：预爆状态
            1 -> {
                initBombMasterIndex(mData)
            }

            // type 3：爆炸状态，炸弹飞向目标
            3 ->{
                // Both positions index straight into seatListView and must be within its size.
                val firstView = seatListView[mData.index]
                val secondView = seatListView[mData.targetIndex]
                // setLockBomb(true) is called on the target before the throw starts.
                secondView?.lockBomb = true

                //数据为相对屏幕的坐标
                val firstTempPair = getLocationPair(firstView)
                val firstX = firstTempPair.first
                val firstY = firstTempPair.second

                val secondTempPair = getLocationPair(secondView)
                LogUtil.logInfoTagged("sendBomb","first[x,y] = [$firstX, $firstY], second[x,y] = [${secondTempPair.first}, ${secondTempPair.second}]")

                // Step 0 plays once. When it ends, the lift-off view is removed and sendBomb
                // starts the looping flight from the same seat.
                createThrowImageView(
                    x = firstX,
                    y = firstY,
                    propType = mData.propType,
                    step = 0,
                    loopCount = 1,
                    onBombState = {},
                    onBombStateByLoadComplete = {
                        addToParent(it,false)
                        sendBomb(firstView = firstView, secondView = secondView, propType = mData.propType)
                    }
                )
            }
            // type 4：被炸状态，炸弹碰撞到头上的动态效果
            4 ->{
                // A target of 0 or less means nobody was hit: the RoomBombing event is sent with
                // -1 and the room returns to VOICE mode, which rebuilds this view.
                if(mData.targetUuid <= 0){
                    LogUtil.logInfoTagged("sendBomb","没有指定目标，结束游戏")
                    EventBus.getDefault().post(CommonEvent(EventType.RoomBombing,-1))
                    LiveVoiceManager.instance.roomMode = RoomMode.VOICE
                    return
                }
                // Chain on the target seat: shake, play the hit (resource 2), then play the end
                // (resource 3); only after the end is the game closed and the mode set to VOICE.
                seatListView[mData.targetIndex]?.run {
                    val onBombStateByLoadStart = GameUtil.resourceMap[mData.propType]?.get(2)?:""
                    // The second argument is true when the target seat is the current user's own
                    // seat.
                    GameUtil().shakeAnim(this, mData.targetIndex == LiveVoiceLinkerManager.instance.getMySeatIndex())
                    // The end animation (resource 3) is started from the finish hook of the hit
                    // animation.
                    this.showBomb(onBombStateByLoadStart, onParserSuccess = {
                        LogUtil.logInfoTagged("sendBomb","onParserSuccess 爆炸 = $onBombStateByLoadStart，开始播放")
                    }, finish = {
                        LogUtil.logInfoTagged("sendBomb","onFinish 爆炸 = $onBombStateByLoadStart, 结束")
                        val onBombStateByLoadFinish = GameUtil.resourceMap[mData.propType]?.get(3)?:""
                        this.showBomb(onBombStateByLoadFinish, finish = {
                            LogUtil.logInfoTagged("sendBomb","onFinish 爆炸结束 = $onBombStateByLoadFinish, 最终播放结束")
                            EventBus.getDefault().post(CommonEvent(EventType.RoomBombing,-1))
                            LiveVoiceManager.instance.roomMode = RoomMode.VOICE
                        })
                    })
                }
            }
        }
        }
    /**初始化爆炸的麦位*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBombMaster(data: CommonEvent<ActivityNormalBomb>) {
        // RoomBombMaster events place the bomb the same way as phase 1 of a RoomBombState event.
        if (data.type != EventType.RoomBombMaster) return
        val mData = data.data ?: return
        // Places the bomb on data.targetIndex using resource 1.
        initBombMasterIndex(mData)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventVoiceSpeakingEvent(voiceSpeakingEvent: VoiceSpeakingEvent) {
        // uid 为 0 的是自己
        for (info in voiceSpeakingEvent.audioVolumeInfoList) {
            // Only the first entry with uid 0 is changed to the current user's uid before
            // matching; the list's entries are changed in place.
            if (info.uid == 0) {
                info.uid = UserManager.getInstance().getMyUid().toInt()
                break
            }
        }
        // Entries with volume 0 are skipped; each louder entry is compared with every occupied
        // seat, and a match plays that seat's voice animation.
        voiceSpeakingEvent.audioVolumeInfoList.forEach { item ->
            if (item.volume >= 1) {
                // Matching is by uid, and the view is found by the seat's index in seatListView.
                LiveVoiceLinkerManager.instance.linkerList.forEach { bean ->
                    val user = bean.user
                    if (user != null && item.uid == user.uid.toInt()) {
                        seatListView[bean.index]?.showVoiceAnim(bean.animation)
                    }
                    // 兼容带 "10" 前缀的 uid
                    try {
                        // Second match for uids that start with "10": the text left after
                        // removePrefix(...) is parsed as a number, and a parse failure is caught and
                        // ignored.
                        val uidText = item.uid.toString()
                        if (uidText.startsWith("10")) {
                            val realUid = uidText.removePrefix("10")
                            val user1 = bean.user
                            if (user1 != null && realUid.toInt() == user1.uid.toInt()) {
                                seatListView[bean.index]?.showVoiceAnim(bean.animation)
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }

    }

    /**跨服相关*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventCrossFightState(data : CommonEvent<CrossFightState?>){
        // Any other CommonEvent type is ignored here; a null state counts as END.
        if(data.type != EventType.RoomCrossFightState) return
        var crossFightState = data.data
        if(crossFightState == null){
            crossFightState = CrossFightState.END
        }
        // Layout changes are made only in CROSS_FIGHT mode, but the result badge is hidden in
        // every mode.
        if(roomMode.isCrossFight()){
            changeTo(crossFightState)
        }
        ivSelfResult?.visibility=View.GONE
    }
    /**结算后更新*/
    private fun updateBoard(board: RoomCrossFightBoard?) {
        // Refreshes the stored image positions first, then passes the board to both cross fight
        // sub-views before reading its own fields.
        getSetUserImgLocal()
        crossFightView?.updateBoard(board)
        crossTargetView?.updateBoard(board)
        board?.apply {
            //比赛结果
            if ( period == 2){
                // period 2 is treated as finished; the opponent is the user on the target room's
                // seat 0, or 0 when that seat is missing.
                val targetUid = targetRoomSeatList?.firstOrNull()?.user?.uid ?: 0L
                // winUuid 0 gives 1 (ic_board_none), the opponent's uid gives -1 (ic_board_lose),
                // and any other uid gives 0 (ic_board_win).
                bindResult(
                    when(winUuid){
                        0L -> 1
                        targetUid -> -1
                        else -> 0
                    }
                )
            }
            // Mute-force images are refreshed on every board update, whatever the period.
            seatListView.forEach {
                it?.showMuteForceImg(micSilence)
            }
        }

    }

    /**自己的结果*/
    fun bindResult(result: Int) {
        // -1 maps to ic_board_lose, 0 to ic_board_win and any other value to ic_board_none; the
        // badge is then made visible.
        when(result){
            -1 -> {
                R.mipmap.ic_board_lose
            }
            0 -> {
                R.mipmap.ic_board_win
            }
            else -> {
                R.mipmap.ic_board_none
            }
        }.apply {
            ivSelfResult?.setBackgroundResource(this)
            ivSelfResult?.visibility=View.VISIBLE
        }
    }

    /**跨服*/
    fun changeCrossFightState(board: RoomCrossFightBoard? = null){
        // Has no effect unless the shared state is BEGIN. Without a board, vm.board fetches one
        // and updates the view with the result.
        if(LiveVoiceManager.instance.crossFightState  != CrossFightState.BEGIN){
            return
        }
        if(board == null){
            vm.board{
                updateBoard(it)
            }
        }else{
            updateBoard(board)
        }
    }

    /**切换到跨服*/
    private fun changeTo(state: CrossFightState){
        // 切换用户的角色
        changeUserRole(state)
        // Roles are changed before the redraw so the seats draw with their new role.
        initLinkerData()
        // 设置目标区域的布局
        crossTargetView?.changeTo(state)
        // 设置自己区域的布局
        findViewById<Group>(R.id.group_self_state)?.run{
            // group_self_state shows only during BEGIN and stays INVISIBLE otherwise, so it still
            // takes up space in the layout.
            visibility = if(state == CrossFightState.BEGIN){
                View.VISIBLE
            }else{
                View.INVISIBLE
            }
        }
        // The self indicator needs both mic display on and state BEGIN.
        indicatorSelf?.visibility =  if( !LiveVoiceManager.instance.micShow || state != CrossFightState.BEGIN){
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
        crossSpaceFighting?.visibility =  if(  state != CrossFightState.BEGIN){
            View.GONE
        } else {
            View.VISIBLE
        }
        // Seat 0 tags are shown only in the END state, so the tag row is refreshed on every
        // switch.
        updateMasterSeatTag()
        when(state){
            CrossFightState.BEGIN -> {
                // During a fight seat 0 sits on the start side of cl_self_area, to the left of the
                // vs view and 60 dp from the top.
                crossLinkerViewItem0?.run {
                    val lp = ConstraintLayout.LayoutParams(R.dimen.cross_fight_target_width.dimen,R.dimen.cross_fight_target_height.dimen).apply {
                        startToStart = R.id.cl_self_area
                        endToStart = R.id.vs
                        topToTop = R.id.cl_self_area
                        topMargin = 60.dp
                        rightMargin = 20.dp
                    }
                    layoutParams = lp
                }
                indicatorSelf?.run {
                    val lp = ConstraintLayout.LayoutParams(108.dp,30.dp).apply {
                        startToStart = R.id.cl_self_area
                        topToTop = R.id.cl_self_area
                        setMargins(dp(10),dp(10),0,0)
                    }
                    layoutParams = lp
                }
            }
            else -> {
                // Outside a fight seat 0 is centred in cl_self_area; with mic display off it uses
                // the single-seat size and a 20 dp top margin.
                val layoutParametersPair = if(LiveVoiceManager.instance.micShow){
                    Pair(R.dimen.cross_fight_target_width.dimen,R.dimen.cross_fight_target_height.dimen)
                }else{
                    Pair(R.dimen.cross_fight_target_width_single.dimen,R.dimen.cross_fight_target_height_single.dimen)
                }
                crossLinkerViewItem0?.run {

                    val lp = ConstraintLayout.LayoutParams(layoutParametersPair.first,layoutParametersPair.second).apply {
                        startToStart = R.id.cl_self_area
                        endToEnd = R.id.cl_self_area
                        topToTop = R.id.cl_self_area
                        if(!LiveVoiceManager.instance.micShow){
                            topMargin = dp(20)
                        }
                    }
                    layoutParams = lp
                }
                indicatorSelf?.run {
                    val lp = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,dp(30)).apply {
                        startToStart = R.id.voice_linker_view_item_0
                        endToEnd = R.id.voice_linker_view_item_0
                        topToBottom = R.id.rv_tag
                        topMargin = dp(67)
                    }
                    layoutParams = lp
                }
            }
        }
        getSetUserImgLocal()

    }

    // 变更用户的角色
    private fun changeUserRole(state: CrossFightState ){
        // Only END gives CROSS_NORMAL; BEGIN and every other state give CROSS_NORMAL_FIGHTING.
        val role = if(state == CrossFightState.END) RoomUserRole.CROSS_NORMAL else RoomUserRole.CROSS_NORMAL_FIGHTING
        crossLinkerViewItem1?.setUserRole(role)
        crossLinkerViewItem2?.setUserRole(role)
        crossLinkerViewItem3?.setUserRole(role)
        crossLinkerViewItem4?.setUserRole(role)


    }

    /**
     * Has no effect for null or outside CROSS_FIGHT mode. The shared micShow is written only when
     * force is true, yet isShow still sets the indicator and group_show_mic below.
     */
    fun micShow(isShow: Boolean?, force: Boolean = false){
        if(isShow == null || !roomMode.isCrossFight()){
            return
        }
        if(force){
            LiveVoiceManager.instance.micShow = isShow
        }
        // changeTo uses the stored micShow, so a non-forced call lays seat 0 out by the old
        // setting while the visibility below follows isShow.
        val state = LiveVoiceManager.instance.crossFightState
        changeTo(state)
        indicatorSelf?.visibility = if(state == CrossFightState.BEGIN && isShow == true){
            View.VISIBLE
        }else{
            View.INVISIBLE
        }
        findViewById<Group>(R.id.group_show_mic)?.run {
            visibility = if (isShow == true) View.VISIBLE else View.GONE
        }
    }

    /**设置麦位的列表*/
    fun changeMicViewList(roomMode: RoomMode) {
        // Rebuilds the position-to-view mapping; each list position is the seat index that
        // setLinkerData and the event handlers look up.
        seatListView.clear()
        when(roomMode){
            // These four modes share the nine voice item fields; the fields must already hold the
            // views found for the current layout.
            RoomMode.VOICE,RoomMode.FIGHT,RoomMode.RELAX_GAME, RoomMode.BOMB ->{
                listOf<LiveVoiceLinkerViewItem?>(
                    voiceLinkerViewItem0,
                    voiceLinkerViewItem1,
                    voiceLinkerViewItem2,
                    voiceLinkerViewItem3,
                    voiceLinkerViewItem4,
                    voiceLinkerViewItem5,
                    voiceLinkerViewItem6,
                    voiceLinkerViewItem7,
                    voiceLinkerViewItem8).let{
                        seatListView.addAll(it)
                    }
            }

            // Eight entries: positions 0 to 6 are seats 0 to 6, and position 7 is the view with id
            // voice_linker_view_item_8.
            RoomMode.DATING ->{
                listOf<LiveVoiceLinkerViewItem?>(
                    datingLinkerViewItem0,
                    datingLinkerViewItem1,
                    datingLinkerViewItem2,
                    datingLinkerViewItem3,
                    datingLinkerViewItem4,
                    datingLinkerViewItem5,
                    datingLinkerViewItem6,
                    datingLinkerViewItem8).let{
                    seatListView.addAll(it)
                }
            }
            RoomMode.CROSS_FIGHT ->{
                listOf<LiveVoiceLinkerViewItem?>(
                    crossLinkerViewItem0,
                    crossLinkerViewItem1,
                    crossLinkerViewItem2,
                    crossLinkerViewItem3,
                    crossLinkerViewItem4).let{
                        seatListView.addAll(it)
                    }
            }
        }

    }

    /**设置麦位的数据*/
    fun setLinkerData() {


        // Compared below to find out whether the current user is the one holding a bomb.
        val currentUid = UserManager.getInstance().getMyUid()

        val linkerList = LiveVoiceLinkerManager.instance.linkerList
        // Seats with no entry for their index in linkerList are left as drawn; a duplicate index
        // keeps the last entry.
        val map = linkerList.associateBy { it.index }
        /*判断是否自己在投掷状态*/
        val crossState = linkerList.any { item ->
            item.bombTime?.inCurUser == true && item.user?.uid == currentUid
        }
        /*视图处理*/
        seatListView.forEachIndexed { index, item ->
            map[index]?.run {
                // Each drawn seat gets a block that passes its current data to clickItem, so the
                // block is replaced on every redraw.
                item?.showSeatData(this)
                item?.b {
                    clickItem(this)
                }

                // Only seats 0 to 2 have mini avatars in relax game mode.
                if(roomMode.isRelaxGame()){
                    //更新头像
                    when(index){
                        0 -> rivHeadGame0?.apply { updateGameAvatar(this,this@run) }
                        1 -> rivHeadGame1?.apply { updateGameAvatar(this,this@run) }
                        2 -> rivHeadGame2?.apply { updateGameAvatar(this,this@run) }
                        else -> {}
                    }
                }
                if(roomMode.isBomb()){
                    bombTime?.run {
                        // endTime is in epoch seconds and checked after a 500 ms delay: with
                        // endTime 1000 and the clock at 999.5 s the countdown gets 1000, otherwise
                        // it gets 0.
                        if (endTime > 0) {
                            ViewUtils.runOnUiThreadDelayed({
                                if (System.currentTimeMillis() / 1000 < endTime) {
                                    item?.showBombCountDown(endTime.toInt())
                                } else {
                                    item?.showBombCountDown(0)
                                }
                            }, 500)
                        } else {
                            item?.showBombCountDown(0)
                        }
                        // While the current user holds the bomb, every other occupied seat except
                        // 0 that is not holding the bomb is marked as a target; all other seats
                        // are cleared.
                        if(crossState &&!inCurUser && user!=null && index!=0){
                            item?.showBombToHim(true)
                        }else{
                            item?.showBombToHim(false)
                        }
                    }
                }
            }
        }

    }
    /**设置麦位的头饰数据*/
    fun setLinkerHeadwearData() {
        // Redraws only the headwear, using the first linker entry whose index equals each seat
        // position.
        val linkerList = LiveVoiceLinkerManager.instance.linkerList
        seatListView.forEachIndexed { cardNum, liveVoiceLinkerViewItem ->
            linkerList.firstOrNull { it.index == cardNum }?.run {
                liveVoiceLinkerViewItem?.changeHeadwear(this)
            }
        }
    }
    /**
     * Updates only seat values; seats without a matching entry are skipped.
     */
    fun setLinkerSeatValueData() {
        val map = LiveVoiceLinkerManager.instance.linkerList.associateBy { it.index }
        seatListView.forEachIndexed { index, item ->
            map[index].run {
                if(this == null){
                   return@forEachIndexed
                }
                item?.setSeatValue(this.value)
            }
        }
    }

    /**麦位的点击监听*/
    private fun clickItem(bean: VoiceLinkerItemBean){
        // Checked in this order, so a locked seat goes to clickLockSeat even when it is also
        // empty.
        when {
            bean.isLockSeat() -> {
                clickLockSeat(bean)
            }
            bean.isNoneSeat() -> {
                clickNoneSeatEmpty(bean)
            }
            else -> {
                clickLinkerItem(bean)
            }
        }
    }

    /**点击有人的麦位*/
    private fun clickLinkerItem(bean: VoiceLinkerItemBean) {
        // 管理员的点击控制菜单
        if (LiveVoiceManager.instance.isAdmin) {
            // An admin tapping their own seat gets only the leave-seat option.
            if (bean.user?.uid == UserManager.getInstance().myUid) {

                LiveVoiceLinkerHandlerControl.Builder()
                    .setTitle("${bean.index}号麦")
                    .downMickHandler()
                    .builder(context, bean)
                    .show()
                return
            }
            // Menu for an admin tapping someone else; the manager toggle appears only for the
            // master role outside cross fight mode.
            LiveVoiceLinkerHandlerControl.Builder()
                .setTitle("${bean.index}号麦")?.apply {
                    //如果是跨服语聊不显示设置
                    if (LiveVoiceManager.instance.isMasterRole && LiveVoiceManager.instance.roomMode.isNotCrossFight()) {
                        if (bean.isManager()) {
                            cancelManagerHandler()
                        } else {
                            setManagerHandler()
                        }
                    }
                }
                ?.userInfoHandler()
                ?.giftHandler()
                ?.apply {
                    if (bean.isCloseMikeSeat()) {
                        unCloseMickSeatHandler()
                    } else {
                        closeMickSeatHandler()
                    }
                }
                ?.addDownBaoMickHandler()
                ?.apply {
                    if (bean.isMuteTall()) {
                        unMuteTailHandler()
                    } else {
                        muteTailHandler()
                    }
                }
                ?.muteRoomSeatHandler()
                ?.reportHandler()
                ?.builder(context, bean)
                ?.show()
            // Admins never reach the user profile path below.
            return
        }else{
            // A non-admin tapping their own seat also gets only the leave-seat option.
            bean?.let { bean ->
                if (bean.user?.uid == UserManager.getInstance().myUid) {

                    LiveVoiceLinkerHandlerControl.Builder()
                        .setTitle("${bean.index}号麦")
                        .downMickHandler()
                        .builder(context, bean)
                        .show()
                    return
                }
            }
            // Tapping another user's seat stores that user in LiveVoiceUserManager, then goes to
            // the room activity's fragment, or to operateListener in any other host.
            bean.user?.let {user ->
                LiveVoiceUserManager.instance.setUser(user)
                if(context is LiveVoiceRoomActivity){
                    (context as LiveVoiceRoomActivity).fragment?.clickUser()
                }else{
                    this.operateListener?.clickUser(user)
                }
            }
        }
    }

    /**点击加锁的麦位*/
    private fun clickLockSeat(bean: VoiceLinkerItemBean) {
        // Admins get unlock and close or reopen options; anyone else only gets the message passed
        // to ToastUtils.show.
        if (LiveVoiceManager.instance.isAdmin) {
            LiveVoiceLinkerHandlerControl.Builder()
                .setTitle("${bean.index}号麦")
                .unLockMickHandler()
                .apply {
                    if (bean.isCloseMikeSeat()) {
                        unCloseMickSeatHandler()
                    } else {
                        closeMickSeatHandler()
                    }
                }
                .builder(context, bean)
                .show()
        } else {
            ToastUtils.show("当前麦位已加锁！")
        }
    }

    /**点击空的麦位*/
    private fun clickNoneSeatEmpty(bean: VoiceLinkerItemBean) {
        // Admins get a full menu for an empty seat and the method returns before the user flow.
        if (LiveVoiceManager.instance.isAdmin) {
            LiveVoiceLinkerHandlerControl.Builder()
                .setTitle("${bean.index}号麦")
                .addUpMickHandler()
                .apply {
                    // The reserve option is left out for the anchor seat, and locking is left out
                    // in dating rooms.
                    if (!bean.isAnchorSeat()) {
                        addBaoMickHandler()
                    }
                    // 相亲房间不展示加锁功能
                    if(LiveVoiceManager.instance.roomMode.isNotDating()){
                        //空麦位加锁
                        lockMickHandler()
                    }
                    if (bean.isCloseMikeSeat()) {
                        unCloseMickSeatHandler()
                    } else {
                        closeMickSeatHandler()
                    }
                }
                .builder(context, bean)
                .show()
            return
        }
        // Non-admins may not take the anchor seat, except in cross fight mode.
        if(bean.isAnchorSeat() && LiveVoiceManager.instance.roomMode.isNotCrossFight()){
            ToastUtils.show("只有房主和管理员可上主持麦位")
        }else{
            // currUserState 0 starts joining this seat, 1 opens the user list dialog, and any
            // other value moves the user from their own seat index to this one.
            when(LiveVoiceLinkerManager.instance.currUserState){
                0 -> {
                    LiveVoiceLinkerHandlerControl.Builder()
                        .builder(context, bean)
                        .upLinkerHandler(bean.index)
                }
                1 -> {
                    context.showUserListDialog(0)
                }
                else ->{
                    LiveVoiceLinkerHandlerControl.Builder()
                        .builder(context, bean)
                        .linkerJumpSeat(true, UserManager.getInstance().myUid, bean.index, LiveVoiceLinkerManager.instance.getMySeatIndex())
                }
            }
        }

    }

    /**
     * Stops all interactive headwear animations and keeps this view registered.
     */
    fun clearInteractiveHeadwear(){
        interactiveHeadwear?.clearAllAnimations()
    }

    /**
     * Undoes the registrations made in init: the headwear animations are stopped and the linker
     * listener is removed.
     */
    fun destroy() {
        interactiveHeadwear?.clearAllAnimations()
        EventBus.getDefault().unregister(this)
        LiveVoiceLinkerManager.instance.removeOnLinerChangeListener(listener)
    }

    /**
     * Seat positions on screen can change with focus changes, so the stored image positions are
     * refreshed.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        getSetUserImgLocal()
    }

    /**播放互动头饰*/
    fun playInteractiveHeadwear(list: List<VoiceInteractWear>?) {
        // A null list is logged and then leaves the current animations unchanged.
        LogUtil.logInfoTagged("LiveVoiceInteractiveHeadwearView", "互动头饰数据：$list")
        if (list == null) {
            return
        }
        // Keeps animations only for the first index of each pair, then plays each entry's url at
        // that index without end (-1).
        interactiveHeadwear?.clearAnimationExceptList(list.map { it.indexPair[0] })
        list.forEach {
            playInteractiveHeadwear(it.indexPair[0], it.url, -1)
        }
    }

    /**
     * The close game button is shown only when both flags are true.
     */
    fun relaxGameCloseVisible(visible: Boolean, enabled: Boolean) {
        tvCloseGame?.visibility = if (visible && enabled) View.VISIBLE else View.GONE
    }

    /**
     * Passes through to the headwear view with a final true; has no effect outside VOICE layouts
     * where interactiveHeadwear is null.
     */
    fun playInteractiveHeadwear(vehicleId:Int,dynamicImageUrl:String,playTimes:Int){
        interactiveHeadwear?.playInteractiveHeadwear(vehicleId,dynamicImageUrl,playTimes,true)
    }



    /**
     * Gets seat taps on a user when this view is not inside LiveVoiceRoomActivity.
     */
    interface OperateListener{
        fun clickUser(userBase: UserBase)
    }

    /**
     * The tag row shows only in the END state when seat 0 has tags; rvTag is null outside
     * CROSS_FIGHT, so nothing happens there.
     */
    private fun updateMasterSeatTag() {
        val list = LiveVoiceLinkerManager.instance.linkerList
        if (LiveVoiceManager.instance.crossFightState == CrossFightState.END && list.isNotEmpty()
            && !list[0].tagList.isNullOrEmpty()) {
            rvTag?.visibility = View.VISIBLE
            rvTag?.adapter.d({
                rvTag?.bindingAdapter?.j0(list[0].tagList)
            }, {
                rvTag?.linear(RecyclerView.HORIZONTAL)?.divider {
                    setDivider(4, true)
                    j(R.color.transparent)
                }?.setup {
                    addType<String>(R.layout.live_master_tag)
                    onBind {
                        findView<TextView>(R.id.tvTabTitle).text = g<String>()
                    }
                }?.j0(list[0].tagList)
            })
            return
        }
        // INVISIBLE rather than GONE, so the space for the tag row is kept.
        rvTag?.visibility = View.INVISIBLE

    }

    /**更新游戏头像*/
    private fun updateGameAvatar(imageView: ImageView, viewBean: VoiceLinkerItemBean?){
        // Empty seats show the add icon as placeholder and occupied seats show the normal
        // placeholder while the avatar loads.
        GlideLoader.loadWithPlaceholder(
            context, viewBean?.user?.avatar, imageView,
            if (viewBean?.user == null) R.mipmap.ic_game_head_add_icon else R.mipmap.ic_img_placeholder
        )
    }
}
