/*
 * Draws a bottom control bar with three image buttons: mute everyone, local playback volume, and
 * the user's own microphone. It keeps no state of its own; every action changes flags on the
 * LiveVoiceLinkerManager and LiveVoiceManager singletons or sends a request through an
 * activity-scoped view model, and then updateUI redraws from those flags. updateUI also runs at
 * construction, on linker listener callbacks and on EventBus cross-fight events. The host context
 * must be a BaseActivity, because the view-model lookups and LiveData observers cast it. Listener
 * and EventBus registration happen once in init and are undone in onDetachedFromWindow.
 */
package os.imlive.main.ui.live.widget.voice

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import os.imlive.framework.utils.ToastUtils
import os.imlive.main.R
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.pusher.agora.AgoraAgentDelegate
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.live.fragment.CrossFightState
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.vm.RoomCrossFightVM
import os.imlive.main.vm.RoomViewModel

class LiveVoiceLinkerBottomMenuView @JvmOverloads constructor(
   context: Context,
   attrs: AttributeSet? = null,
   defStyleAttr: Int = 0
) :
   ConstraintLayout(context, attrs, defStyleAttr) {
   
   /**
    * Lazy, so the BaseActivity cast and the lookup run on first click, not during construction,
    * and the activity's own RoomViewModel instance is reused.
    */
   private val mRoomViewModel by lazy {
      val activity = context as BaseActivity
      ViewModelProvider(activity).get(RoomViewModel::class.java)
   }
   
   private val mRoomCrossFightVM by lazy {
      val activity = context as BaseActivity
      ViewModelProvider(activity).get(RoomCrossFightVM::class.java)
   }
   
   /**
    * Held in a field so that the same object that was added in init can be removed on detach.
    */
   private var listener: LiveVoiceLinkerManager.OnUserLinkerStateChangerListener? = null
   
   private var muteAllImg: ImageView? = null//全员静音
   private var volumeImg: ImageView? = null//音量控制
   private var mikeImg: ImageView? = null//静音操作
   
   /**
    * Forces the mic button visible whatever the seat state; true shows the closed icon.
    */
   fun modifyMikeUI(mute: Boolean) {
      mikeImg?.visibility = View.VISIBLE
      if (mute) {
         mikeImg?.setImageResource(R.mipmap.live_voice_bottom_ic_open_false)
      } else {
         mikeImg?.setImageResource(R.mipmap.live_voice_bottom_ic_open)
      }
   }
   
   /**
    * Only the forced-close flag matters to this view: updateUI reads it to pick the mute-all icon.
    */
   fun mute(mute: Boolean) {
      if (mute) {
         LiveVoiceLinkerManager.getInstance().isCloseMicroForce = true
      } else {
         LiveVoiceLinkerManager.getInstance().isCloseMicroForce = false
         val mySeat = LiveVoiceLinkerManager.getInstance().getMySeat()
         if (mySeat?.isCloseMike() == false) {
            mySeat.mute
         }
      }
   }
   
   /*互动直播：全员静音*/
   fun muteAllHandler() {
      // Acts only in cross-fight mode from the master seat; any other click does nothing.
      if (LiveVoiceManager.getInstance().roomMode.isCrossFight()) {
         if (LiveVoiceLinkerManager.getInstance().isMasterSeatIndex()) {
            val isMute = LiveVoiceLinkerManager.getInstance().isCloseMicroForce
            //发送禁麦命令
            mRoomCrossFightVM.micSilence(!isMute) {
               mute(!isMute)
               updateUI()
            }
         }
      }
   }
   
   /*操作静音*/
   fun mikeHandler() {
      // Finds the user's own entry by uid; a null user counts as uid 0.
      var myLinkerInfo: VoiceLinkerItemBean? = null
      for (linker in LiveVoiceLinkerManager.getInstance().getLinkerList()) {
         if ((linker.user?.uid ?: 0L) == UserManager.getInstance().getMyUid()) {
            myLinkerInfo = linker
            break
         }
      }
      if (myLinkerInfo == null) {
         ToastUtils.show("当前未上麦")
         return
      }
      // A seat closed by an admin cannot be toggled by its occupant.
      if (myLinkerInfo.isCloseMikeSeat()) {
         ToastUtils.show("当前麦位已被管理员闭麦，不可操作")
         return
      }
      // Checked separately from the list lookup; -1 means no seat even if an entry was found.
      val index = LiveVoiceLinkerManager.getInstance().getMySeatIndex()
      if (index == -1) {
         ToastUtils.show("当前未上麦")
         return
      }
      // Blocks repeat taps until the request settles; every path below turns clicks back on,
      // either in the observer or when auth fails.
      mikeImg?.isClickable = false
      // Reopening a closed mic first needs identity auth, while closing does not; the flag sent is
      // the opposite of the current state.
      if (myLinkerInfo.isCloseMike()) {
         context.checkIdentityAuth {
            if (it) {
               mRoomViewModel.userOnOffVoiceClose(
                  index,
                  false,
                  LiveVoiceManager.getInstance().getUnRoomId()
               )
                  .observe(context as BaseActivity) {
                     mikeImg?.isClickable = true
                     // Success does no UI work here; only failures show the server message.
                     if (it.succeed()) {
                        return@observe
                     }
                     ToastUtils.show(it.msg)
                  }
            } else {
               mikeImg?.isClickable = true
            }
         }
      } else {
         mRoomViewModel.userOnOffVoiceClose(
            index,
            true,
            LiveVoiceManager.getInstance().getUnRoomId()
         )
            .observe(context as BaseActivity) {
               mikeImg?.isClickable = true
               if (it.succeed()) {
                  return@observe
               }
               ToastUtils.show(it.msg)
            }
      }
   }
   
   /*操作声音*/
   private fun volumeHandler() {
      // Flips both the audio engine and the stored flag; updateUI then applies the same value to
      // the engine again and swaps the icon.
      var isMute = LiveVoiceManager.getInstance().isMuteVolume()
      if (isMute) {
         AgoraAgentDelegate.setLocalVolumeMute(false)
         LiveVoiceManager.getInstance().setMuteVolume(false)
      } else {
         AgoraAgentDelegate.setLocalVolumeMute(true)
         LiveVoiceManager.getInstance().setMuteVolume(true)
      }
      updateUI()
   }
   
   override fun onFinishInflate() {
      super.onFinishInflate()
      muteAllImg = findViewById(R.id.live_voice_bottom_ic_mute_all)
      muteAllImg?.clickNoRepeat {
         muteAllHandler()
      }
      volumeImg = findViewById(R.id.live_voice_bottom_ic_volume)
      volumeImg?.clickNoRepeat {
         volumeHandler()
      }
      mikeImg = findViewById(R.id.live_voice_bottom_ic_open)
      // Passes 1000 as the interval, while the other two buttons use the default interval of
      // clickNoRepeat.
      mikeImg?.clickNoRepeat(1000) {
         //电脑助手推流时不允许在APP上操作麦克风
         if (LiveVoiceLinkerManager.getInstance().voicePush) {
            ToastUtils.show("您正在使用电脑助手，不能同时在APP操作")
         } else {
            mikeHandler()
         }
      }
      updateUI()
   }
   
   init {
      inflate(context, R.layout.layout_live_voice_master_bottom_panel, this)
      // EventBus throws if the same subscriber is registered twice, so the guard is needed.
      if (!EventBus.getDefault().isRegistered(this)) {
         EventBus.getDefault().register(this)
      }
      listener = object : LiveVoiceLinkerManager.OnUserLinkerStateChangerListener {
         override fun onMicroStateChanger(state: Int) {
            updateUI()
         }
         
         override fun onMicroModifyChanger(mute: Boolean) {
            modifyMikeUI(mute)
         }
         
         override fun onLinkerStateChanger(state: Int) {
            updateUI()
         }
      }
      LiveVoiceLinkerManager.getInstance().addLinkerStateChangerListener(listener!!)
      // Child views are only found in onFinishInflate, so at this point the ?. calls skip them and
      // only the volume state reaches the audio engine.
      updateUI()
   }
   
   override fun onDetachedFromWindow() {
      super.onDetachedFromWindow()
      listener?.let {
         LiveVoiceLinkerManager.getInstance().removeLinkerStateChangerListener(it)
      }
      // Registration happens only in init, so a view that is detached and then attached again gets
      // no further events or callbacks.
      EventBus.getDefault().unregister(this)
   }
   
   @Subscribe(threadMode = ThreadMode.MAIN)
   fun onEventCrossFightState(event: CommonEvent<CrossFightState>) {
      when (event.type) {
         EventType.RoomCrossFightState -> {
            updateUI()
         }
         else -> {}
      }
   }
   
   fun updateUI() {
      //判断下是否上麦，是否显示开麦按钮
      if (!LiveVoiceLinkerManager.getInstance().voicePush) {
         // State 2 means the user is on a seat; mic state 0 selects the open icon.
         if (LiveVoiceLinkerManager.getInstance().getCurrUserState() == 2) {
            mikeImg?.visibility = View.VISIBLE
            if (LiveVoiceLinkerManager.getInstance().getCurrUserMikeState() == 0) {
               mikeImg?.setImageResource(R.mipmap.live_voice_bottom_ic_open)//开麦
            } else {
               mikeImg?.setImageResource(R.mipmap.live_voice_bottom_ic_open_false)//关麦
            }
         } else {
            mikeImg?.visibility = View.GONE
         }
      }
      //判断下是否静音
      if (LiveVoiceManager.getInstance().isMuteVolume()) {
         volumeImg?.setImageResource(R.mipmap.live_voice_bottom_ic_volume_close)
         AgoraAgentDelegate.setLocalVolumeMute(true)
      } else {
         volumeImg?.setImageResource(R.mipmap.live_voice_bottom_ic_volume)
         AgoraAgentDelegate.setLocalVolumeMute(false)
      }
      //判断下能否显示全员静音
      if (LiveVoiceManager.getInstance().roomMode.isCrossFight() //跨房pk
         && LiveVoiceLinkerManager.getInstance().getCurrUserState() == 2 //在麦上
         && LiveVoiceLinkerManager.getInstance().isMasterSeatIndex() //在主持麦位
         && LiveVoiceManager.getInstance().crossFightState == CrossFightState.BEGIN
      ) {
         // The forced-close flag that mute() maintains decides which icon is shown.
         if (LiveVoiceLinkerManager.getInstance().isCloseMicroForce) {
            muteAllImg?.setImageResource(R.mipmap.live_voice_bottom_ic_close)
         } else {
            muteAllImg?.setImageResource(R.mipmap.live_voice_bottom_ic_mute)
         }
         muteAllImg?.visibility = View.VISIBLE
      } else {
         muteAllImg?.visibility = View.GONE
      }
   }
}
