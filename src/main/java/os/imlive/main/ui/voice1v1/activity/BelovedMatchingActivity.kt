/*
 * Shows a swipeable gallery of match cards for a chosen gender and starts a call from a tapped
 * card. initView reads the intent extras, builds the empty view, the adapter and the pager, then
 * loads cards through the view model. Changing the gender reloads the list. Scroll state, page
 * selection and lifecycle callbacks all go through playControl and currentItem so that only the
 * centred card's voice preview plays, and an EventBus event can close the screen.
 */
package os.imlive.main.ui.voice1v1.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.viewpager2.widget.ViewPager2

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import os.imlive.framework.utils.LogUtil
import os.imlive.main.R
import os.imlive.main.data.model.HeartbeatMatchCardInfos
import os.imlive.main.databinding.ActivityBelovedMatchingBinding
import os.imlive.main.kt.belovedConnect
import os.imlive.main.kt.dp
import os.imlive.main.kt.getResColor
import os.imlive.main.kt.getString
import os.imlive.main.mvvm.app.base.BaseActivity1
import os.imlive.main.ui.voice1v1.adapter.BelovedMatchingAdapter
import os.imlive.main.ui.voice1v1.dialog.NewUserRechargeDialog
import os.imlive.main.ui.voice1v1.evenbus.BelovedCloseVo
import os.imlive.main.ui.widget.EmptyView
import os.imlive.main.ui.widget.transformer.GalleryTransformer
import os.imlive.main.util.AudioPlayer
import os.imlive.main.util.MobAgent
import os.imlive.main.util.XStatusBarHelper
import os.imlive.main.vm.BelovedVoiceVM

class BelovedMatchingActivity :
    BaseActivity1<BelovedVoiceVM, ActivityBelovedMatchingBinding>(),
    View.OnClickListener {
    var adapter: BelovedMatchingAdapter? = null
    /**
     * 1 selects male cards and shows the male label; any other value is treated as the female
     * side, and a 0 from the intent is changed to 2.
     */
    private var selectGender = 2
    /**
     * Passed unchanged to every matchCardList request; it is 0 when the intent has no such extra.
     */
    private var cardId: Long = 0

    /**
     * Set in onPause so that onResume restarts playback only after a real pause, not on the first
     * resume after creation.
     */
    private var pauseBackResume = false
    /**
     * Index of the card whose playback flags were last set; playControl and onPageSelected read
     * it, and both check it against the list size before use.
     */
    private var currentItem = 0
    private val emptyView: EmptyView by lazy {
        EmptyView(this)
    }

    companion object {
        /**
         * These defaults match the ones initView uses when reading the extras, so callers can omit
         * both.
         */
        fun start(context: Context, cardId: Long = 0, selectGender: Int = 2) {
            val intent = Intent(context, BelovedMatchingActivity::class.java)
            intent.putExtra("selectGender", selectGender)
            intent.putExtra("cardId", cardId)
            context.startActivity(intent)
        }
    }

    /**
     * Asks the view model to join with this card. A non-empty chargeConfigInfos in the reply means
     * a recharge is needed first, so the recharge dialog is shown and no call starts. Otherwise
     * playback stops before the calling screen opens with the card, the tone, the current gender
     * and the waiting time from the reply.
     */
    private fun callJoin(matchCardInfo: HeartbeatMatchCardInfos) {
        mViewModel.callJoin(matchCardInfo.cardId, matchCardInfo.toneId) {
            if (!it.chargeConfigInfos.isNullOrEmpty()) {
                NewUserRechargeDialog.showDialog(this, it)
            } else {
                playControl(false)
                BelovedCallingActivity.start(
                    this,
                    0,
                    matchCardInfo.cardId,
                    matchCardInfo.toneId,
                    0,
                    selectGender,
                    it.waitDurationSecond
                )
            }
        }

    }

    private fun initAdapter() {
        // Runs when a card's start button is tapped: it records the tap, then calls callJoin only
        // if belovedConnect reports success.
        adapter = BelovedMatchingAdapter {
            MobAgent.pushBelovedMatchStartBtn(this)
            belovedConnect { isOk ->
                if (isOk) {
                    callJoin(it)
                }
            }
        }
        adapter?.setEmptyView(emptyView)
        // Stays hidden until matchCardList gets an empty list.
        emptyView.visibility = View.GONE
    }

    private fun initEmptyView() {
        emptyView.layoutParams = ViewGroup.LayoutParams(-1, -1)
        emptyView.setIcon(R.drawable.image_beloved_empty_icon)
        emptyView.setTopMartin(20.dp())
        emptyView.setRefreshVisible(false)
        emptyView.setBgColor(getResColor(R.color.white_FF))
        emptyView.setTips("哦吼～暂时没有发现可匹配的对象\n待会再来看看吧")
        emptyView.setTipsColor(getResColor(R.color.black_0C))
        emptyView.setTipsSize(16)
    }

    override fun setStatusBar(resId: Int, isDarkFont: Boolean) {
        XStatusBarHelper.immersiveStatusBar(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun baseChatEvent(belovedCloseDialogVo: BelovedCloseVo) {
        if (belovedCloseDialogVo.isCloseMatchAty) {
            finish()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Registered here and unregistered in onDestroy, so baseChatEvent only fires while the
        // activity is alive.
        EventBus.getDefault().register(this)
        cardId = intent?.getLongExtra("cardId", 0) ?: 0
        selectGender = intent?.getIntExtra("selectGender", 2) ?: 2
        if (selectGender == 0) {
            selectGender = 2
        }
        // The empty view is styled before initAdapter attaches it, and the adapter must exist
        // before initViewpager binds it.
        initEmptyView()
        initAdapter()
        initViewpager()

        mViewBind.sexSelectTv.setOnClickListener(this)
        mViewBind.closeTv.setOnClickListener(this)
        mViewBind.recordRuleTv.setOnClickListener(this)

        if (selectGender == 1) {
            mViewBind.sexSelectTv.text = R.string.beloved_male.getString()
        } else {
            mViewBind.sexSelectTv.text = R.string.beloved_female.getString()
        }
        matchCardList()
    }

    private fun initViewpager() {
        if (adapter == null) {
            initAdapter()
        }
        val viewPager2 = mViewBind.mSuperViewPager
        viewPager2.visibleItem = 3
        viewPager2.setAdapter(adapter!!)
        viewPager2.setPageTransformer(GalleryTransformer())
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Playback follows the scroll. Dragging stops the audio and clears the current card's
            // voice flag, and settling sets that flag again for currentItem.
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                when (state) {
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        LogUtil.d("DynamicCoverController", "心动匹配页面 onPageScrollStateChanged -> SCROLL_STATE_IDLE")
                        playControl(true)
                    }
                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        LogUtil.d(
                            "DynamicCoverController",
                            "心动匹配页面 onPageScrollStateChanged -> SCROLL_STATE_DRAGGING"
                        )
                        playControl(false)
                    }
                }


            }

            // Moves the playing flags from the old card to the new one. For example, going from 0
            // to 2 clears playPause on card 0, sets its playVideo to 0 and redraws it; then
            // currentItem becomes 2 and card 2 gets playVideo 1. Selecting the same index again
            // only clears playPause.
            override fun onPageSelected(position: Int) {
                LogUtil.d("DynamicCoverController", "心动匹配页面 onPageSelected， position=$position")
                adapter?.playingIndex = position
                adapter?.run {
                    if (data.size > currentItem) {
                        data[currentItem].isPlayPause = false
                        if (currentItem != position) {
                            data[currentItem].playVideo = 0
                            notifyItemChanged(currentItem)
                        }
                        currentItem = position
                        data[currentItem].playVideo = 1
                    }
                }
            }
        })


    }

    private fun matchCardList() {
        // Stops any preview from the old list before the reload.
        AudioPlayer.getInstance().stopPlay()
        mViewModel.matchCardList(selectGender, cardId) {
            adapter?.matchCardInfo = it
            it.heartbeatMatchCardInfos?.let { list ->
                if (list.size > 0) {
                    // Only the first card starts with video and voice on, to match the jump below
                    // to page 0 without animation.
                    list[0].playVideo = 1
                    list[0].isPlayVoice = true
                }
                if (list.size > 0) {
                    emptyView.visibility = View.GONE
                } else {
                    emptyView.visibility = View.VISIBLE
                }
                adapter?.setList(list)
                if (list.size > 0) {
                    mViewBind.mSuperViewPager.viewPager.setCurrentItem(0,false)
                }
            }
        }
    }

    /**
     * Stopping also halts the shared AudioPlayer. Starting only sets the card's playVoice flag and
     * redraws it, and the adapter acts on that flag. Nothing changes when currentItem is past the
     * end of the list.
     */
    private fun playControl(isPlay: Boolean) {
        if (!isPlay) {
            AudioPlayer.getInstance().stopPlay()
        }
        adapter?.let {
            it.data.let { list ->
                if (list.size > currentItem) {
                    list[currentItem].isPlayVoice = isPlay
                    adapter?.notifyItemChanged(currentItem)
                }
            }

        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.close_tv -> {
                finish()
            }
            R.id.sex_select_tv -> {
                // Switches between 1 and 2, updates the label and reloads the cards for the new
                // gender.
                if (selectGender == 1) {
                    mViewBind.sexSelectTv.text = R.string.beloved_female.getString()
                    selectGender = 2
                } else {
                    mViewBind.sexSelectTv.text = R.string.beloved_male.getString()
                    selectGender = 1
                }
                matchCardList()
            }
            R.id.record_rule_tv -> {
                BelovedRoleAndCallRecordActivity.start(this)
            }
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onPause() {
        playControl(false)
        pauseBackResume = true
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (pauseBackResume) {
            playControl(true)
        }
    }

    override fun onStop() {
        super.onStop()
    }
}
