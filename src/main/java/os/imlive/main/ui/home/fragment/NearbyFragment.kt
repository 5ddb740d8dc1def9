/*
 * Shows a paged list of nearby users under an optional banner header, lets the user play each
 * person's voice clip, and opens a live room, voice room, profile or chat from each row.
 * getFriendList loads pages through HomeVM, using the sexType and sortType filters and a
 * pageIndex-based offset. The loaded rows are bound by the brv adapter built in initRecycleView.
 * Fields shared across the row listeners coordinate playback: playPosition, the banner reference,
 * and the isVis flag that the banner listener reports. Lifecycle callbacks start and stop the
 * banner and stop any playing clip. The resp callback tells the host, on scroll and on banner
 * visibility changes, whether the header area should be treated as gone.
 */
package os.imlive.main.ui.home.fragment

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import os.imlive.framework.utils.GlideLoader
import os.imlive.main.R
import os.imlive.main.data.model.ChatUser
import os.imlive.main.data.model.FriendListBean
import os.imlive.main.data.model.NearbyCallbackEvent
import os.imlive.main.data.model.NearbyFilterEvent
import os.imlive.main.databinding.FragmentEntertainNearbyBinding
import os.imlive.main.databinding.ItemFriendHeaderBinding
import os.imlive.main.databinding.ItemNearbyFriendLayoutBinding
import os.imlive.main.kt.dp
import os.imlive.main.kt.parseColor
import os.imlive.main.kt.setTypefaceAlibabaPuHuiTi
import os.imlive.main.kt.setTypefaceDIN
import os.imlive.main.kt.isBottom
import os.imlive.main.kt.urlPreview
import os.imlive.main.kt.playAudioUrl
import os.imlive.main.kt.jumpUserInfoActivity
import os.imlive.main.mvvm.app.base.BaseFragment1
import os.imlive.main.mvvm.app.ext.setCompoundDrawable
import os.imlive.main.ui.home.dialog.NearbyFilterDialog
import os.imlive.main.ui.live.EnterLiveUtils
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.main.ui.live.manager.VoiceController
import os.imlive.main.ui.msg.activity.ChatNewActivity
import os.imlive.main.ui.voice1v1.widget.BelovedEntertainBannerView
import os.imlive.main.ui.widget.decoration.FlowLayoutSpacesDecoration
import os.imlive.main.util.AudioPlayer
import os.imlive.main.util.CommonUtils
import os.imlive.main.util.DensityUtil
import os.imlive.main.util.MobAgent
import os.imlive.main.vm.HomeVM

/**
 * 附近的人列表
 */
class NearbyFragment : BaseFragment1<HomeVM, FragmentEntertainNearbyBinding>() {
    /**
     * Assigned from the view binding in initView; every use is null-safe because callbacks may run
     * before the view exists.
     */
    private var recyclerView: RecyclerView? = null
    private var refreshView: SmartRefreshLayout? = null
    /**
     * Guard flag that getFriendList sets before a request and clears in both the success and the
     * failure callback, so only one page request runs at a time.
     */
    var isLoading = false
    /**
     * Mirrors the last visibility reported by the banner's isVisibleView; onScrolled only reports
     * scroll position while this is true.
     */
    private var isVis = false
    /**
     * True between onResume and onDestroyView; the visibility callbacks only touch the banner
     * while it is set.
     */
    private var isInit = false
    /**
     * Zero-based page counter; the request offset is pageIndex * limit.
     */
    private var pageIndex = 0
    /**
     * Set after each successful page and read by the scroll listener before it asks for the next
     * page.
     */
    private var hasMore = false
    /**
     * Filter values sent with every request and handed to NearbyFilterDialog as its starting
     * selection; updateFilter overwrites both and reloads.
     */
    public  var sexType = 0
    public  var sortType = 1
    private var limit = 10
    /**
     * Captured when the header row is first created in onCreate, so it stays null until the header
     * has been inflated at least once.
     */
    private var belovedEntertainBannerView: BelovedEntertainBannerView? = null
    /**
     * Adapter position of the row whose voice clip was last started; -1 means no row is playing.
     */
    private var playPosition = -1
    /**
     * One shared decoration instance, so the label lists can remove it before re-adding it and
     * avoid stacking spacing on recycled rows.
     */
    private var spacesDecoration = FlowLayoutSpacesDecoration(4.dp(), 8.dp())
    /**
     * The default wraps the flag in a NearbyCallbackEvent passed to EventBus.c(); setCallback
     * replaces it with a direct listener.
     */
    var resp :((Boolean) -> Unit)? = {
        EventBus.getDefault().post(NearbyCallbackEvent(it))
    }
    public fun setCallback(resp: (Boolean) -> Unit) {
        this.resp = resp
    }
    companion object {
        /**
         * Arguments are set to an empty Bundle; nothing is read from them in this class.
         */
        fun newInstance(): NearbyFragment {
            val args = Bundle()
            val fragment = NearbyFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /***控制banner是否循环播放并重置播放状态*/
    private fun entertainBannerPlayControl(needPlay:Boolean) {
        // Resets the banner's play state first, so a later playControl starts from a clean state
        // instead of resuming a stale preview.
        belovedEntertainBannerView?.resetNeedPlayAudio()//重置Banner的播放状态
        belovedEntertainBannerView?.playControl(needPlay)//控制预览Banner是否循环播放
    }

    //背景渐变色
    private fun generateGradientDrawable(bgColorFrom: String?, bgColorTo: String?): GradientDrawable? {
        // Either color missing means no drawable, and setBackground then receives null, which
        // clears the row background.
        if (bgColorFrom==null || bgColorTo==null){
            return null
        }
        val startColor: Int = bgColorFrom.parseColor("#CDF5FF")
        val endColor: Int = bgColorTo.parseColor("#C3DDFF")
        // Each string goes through the parseColor extension together with a fixed hex literal,
        // giving the left and right gradient stops.
        val colors = intArrayOf(
            bgColorFrom.parseColor("#CDF5FF"), bgColorTo.parseColor("#C3DDFF")
        )
        val gradientDrawable = GradientDrawable()
        // 设置渐变色方向
        gradientDrawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
        // 设置形状，这里使用矩形
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        // 设置颜色渐变
        gradientDrawable.colors = colors
        // 设置渐变类型，这里使用线性渐变
        gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        return gradientDrawable
    }

    //按钮渐变色，左上和右上为圆角
    private fun generateGradientDrawable2(buttonColorFrom: String?, buttonColorTo: String?): GradientDrawable? {
        // Same null rule as the row background; a null result clears the voice button's
        // background.
        if (buttonColorFrom==null || buttonColorTo==null){
            return null
        }

        //top left top right bottom right bottom left
        val radii = DensityUtil.dp2px(28).toFloat()
        val outerRadii = floatArrayOf(radii, radii, 0f, 0f, 0f, 0f, 0f, 0f)

        // These strings are prefixed with '#' here, so they must be bare hex digits;
        // android.graphics.Color.parseColor throws IllegalArgumentException on anything it cannot
        // parse.
        val colors = intArrayOf(
            Color.parseColor("#$buttonColorFrom"), Color.parseColor("#$buttonColorTo")
        )
        val gradientDrawable = GradientDrawable()

        // 设置渐变色方向
        gradientDrawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
        // 设置形状，这里使用矩形
        gradientDrawable.shape = GradientDrawable.RECTANGLE
        //设置角
        gradientDrawable.cornerRadii = outerRadii //设置圆角半径
        // 设置颜色渐变
        gradientDrawable.colors = colors
        // 设置渐变类型，这里使用线性渐变
        gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        return gradientDrawable
    }
    /**
     * Loads one page: a refresh restarts at page 0 and replaces the rows, otherwise the page is
     * appended. pageIndex only advances when a load succeeds.
     */
    private fun getFriendList(isRefresh: Boolean,){
        // Drops the call while a request is in flight, so a pull-to-refresh during a load-more is
        // ignored rather than queued.
        if (isLoading) return
        isLoading = true
        if (isRefresh) {
            pageIndex = 0
        }
        // With limit 10, a refresh asks for offset 0; after two successful pages pageIndex is 2,
        // so the next load-more asks for offset 20 and count 10.
        mViewModel.getFriendList(sexType, sortType, pageIndex * limit, limit, {
            isLoading = false
            // Paging stops only on an empty or null page. A short page, such as 3 items, still
            // sets hasMore, so one more request is made, and it returns empty.
            hasMore = !it.details.isNullOrEmpty()
            if (isRefresh) {
                // If the header row has never been created, the header is cleared and re-added
                // with a Boolean model so that onCreate can capture the banner.
                if (belovedEntertainBannerView == null) {
                    recyclerView?.bindingAdapter?.clearHeader()
                    recyclerView?.bindingAdapter?.addHeader(true)
                }
                // Assigning models replaces the rows, while addModels at 166 appends them; the
                // header is held separately and is not affected by either.
                recyclerView?.bindingAdapter?.models = it.details
            } else {
                recyclerView?.bindingAdapter?.addModels(it.details)
            }
            // Advanced only here, on success; the failure path leaves it alone, so a retry
            // requests the same offset again.
            pageIndex++
            refreshView?.finishRefresh()
        }, {
            // On failure the loading flag is cleared so that the next scroll or refresh can try
            // again; the list keeps its current rows.
            isLoading = false
            refreshView?.finishRefresh()

        })

    }
    /**
     * Header rows use a Boolean model and user rows use FriendListBean.Details; the layout is
     * chosen by model type, and the listeners below find views by their ids.
     */
    private fun initRecycleView(){
        recyclerView?.linear()?.setup {
            addType<Boolean> { R.layout.item_friend_header }
            addType<FriendListBean.Details> { R.layout.item_nearby_friend_layout
            }
            // Runs once per newly created holder, so the banner is wired once per header
            // inflation, not on every bind.
            onCreate {
                val viewBinding = getBinding<ViewDataBinding>()
                if (viewBinding is ItemFriendHeaderBinding) {
                    belovedEntertainBannerView = viewBinding.belovedEntertainBannerView
                    //刷新
                    belovedEntertainBannerView?.refreshData(2)
                    //监听Banner显示状态和语音播放
                    belovedEntertainBannerView?.setOnBelovedBannerListener(object : BelovedEntertainBannerView.OnBelovedBannerListener {
                        // Rebinding the playing row resets its icons through onBind, so the row no
                        // longer appears to be playing when the banner starts its own audio.
                        override fun onPlayVoice() {
                            if (playPosition != -1) {
                                recyclerView?.bindingAdapter?.notifyItemChanged(playPosition)
                            }
                        }
                        // Removes the header and re-adds it only when shown, stores the flag for
                        // onScrolled, and tells the host with the inverse: true means no banner is
                        // visible.
                        override fun isVisibleView(show: Boolean) {
                            recyclerView?.bindingAdapter?.clearHeader()
                            if (show){
                                recyclerView?.bindingAdapter?.addHeader(true)
                            }
                            this@NearbyFragment.isVis = show
                            viewBinding.headerLL.isVisible = isVis
                            resp?.invoke(!isVis)
                        }
                    })
                }
            }
            // Holders are recycled, so every view state set below must be set on every path;
            // otherwise one user's state would show on another user's row.
            onBind {
                when(val viewBinding = getBinding<ViewDataBinding>()){
                    is ItemNearbyFriendLayoutBinding -> {
                        val item = getModel<FriendListBean.Details>()
                        val binding = viewBinding
                        //字体
                        binding.rightBtnTv.setTypefaceAlibabaPuHuiTi()
                        binding.voiceDurationTv.setTypefaceDIN()

                        // Idle icons are applied on every bind, which is how notifyItemChanged
                        // resets a row that was showing playback.
                        binding.voicePlayIv.setImageResource(R.mipmap.voice_chat_play_icon_light)
                        binding.voiceWaveIv.setImageResource(R.mipmap.voice_chat_wave_icon_light)

                        item.userExpandStyle?.bgColorTo?.let { binding.rightBtnTv.setTextColor(Color.parseColor("#$it")) }
                        binding.itemBgCL.setBackground(generateGradientDrawable(item.userExpandStyle?.bgColorFrom, item.userExpandStyle?.bgColorTo))
                        binding.voiceLL.setBackground(generateGradientDrawable2(item.userExpandStyle?.buttonColorFrom, item.userExpandStyle?.buttonColorTo))

                        GlideLoader.loadByType(this@NearbyFragment.context, item.head, binding.userHeadIv)
                        if (!TextUtils.isEmpty(item.userExpandStyle?.tagUrl)) { // 标签图
                            binding.tagIv.isVisible = true
                            GlideLoader.loadByType(this@NearbyFragment.context, item.userExpandStyle?.tagUrl, binding.tagIv)
                        } else {
                            binding.tagIv.isVisible = false
                        }
                        binding.userNameTv.text = item.name // 昵称
                        binding.userAboutTv.text = item.about // 个性签名
                        binding.userAboutTv.isVisible = !TextUtils.isEmpty(item.about)
                        binding.distanceTv.text = item.positionInfo // 距离
                        binding.voiceDurationTv.text = "${item.voiceDuration}s" // 语音长度
                        // Only 1 selects the boy icons; every other value, including an unset one,
                        // falls through to the female icons.
                        if (item.sex == 1) { // 性别
                            binding.userNameTv.setCompoundDrawable(right = R.mipmap.user_info_boy_icon)
                            binding.userSexBigIv.setBackgroundResource(R.mipmap.user_head_sex_bg_boy)
                        } else {
                            binding.userNameTv.setCompoundDrawable(right = R.mipmap.user_info_famale_icon)
                            binding.userSexBigIv.setBackgroundResource(R.mipmap.user_head_sex_bg_girl)
                        }

                        //用户状态
                        if (!TextUtils.isEmpty(item.module)) {
                            binding.rightBtnTv.text = getString(R.string.voice_livingRoom)
                            binding.rightBtnTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F)//直播间状态
                            binding.rightBtnView.setImageResource(R.mipmap.voice_chat_living_icon)//直播间状态
                            binding.userHeadEffectIv.isVisible = true//直播间状态
                            binding.statusView.isVisible = false//用户状态
                            GlideLoader.loadResourceWebpCenterCropById(this@NearbyFragment.context,binding.userHeadEffectIv,R.mipmap.gift_effect_head_2_bg) // 头像框
                        } else {
                            binding.rightBtnTv.text = getString(R.string.voice_callHim)
                            binding.rightBtnTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
                            binding.rightBtnView.setImageResource(R.mipmap.voice_chat_call_icon)
                            binding.userHeadEffectIv.isVisible = false
                            binding.statusView.isVisible = true//用户状态
                        }

                        // The live badge appears for any non-empty module other than "ROOM", so
                        // "LIVE" and "ULIVE" show it and voice rooms do not.
                        if (!TextUtils.isEmpty(item.module) && item.module != "ROOM") { // 直播中显示
                            binding.livingStatusTv.isVisible = true
                        } else {
                            binding.livingStatusTv.isVisible = false
                        }
                        // All three album slots are hidden before the list is read, so a recycled
                        // row never keeps an image from a longer list.
                        binding.album1Iv.isVisible = false
                        binding.album2Iv.isVisible = false
                        binding.album3Iv.isVisible = false
                        // At most the first three photos are shown. For example, a list of 2 shows
                        // slots 1 and 2 and leaves slot 3 hidden; a null or empty list hides the
                        // whole strip.
                        val albumObtains = item.phoneList
                        if (albumObtains != null) { // 相册
                            if (!albumObtains.isNullOrEmpty()) {
                                binding.userAlbumLL.isVisible = true
                                binding.album1Iv.isVisible = true
                                GlideLoader.loadByType(this@NearbyFragment.context, albumObtains[0], binding.album1Iv)
                                if (albumObtains.size > 1) {
                                    binding.album2Iv.isVisible = true
                                    GlideLoader.loadByType(this@NearbyFragment.context, albumObtains[1], binding.album2Iv)
                                }
                                if (albumObtains.size > 2) {
                                    binding.album3Iv.isVisible = true
                                    GlideLoader.loadByType(this@NearbyFragment.context, albumObtains[2], binding.album3Iv)
                                }
                            } else {
                                binding.userAlbumLL.isVisible = false
                            }
                        } else {
                            binding.userAlbumLL.isVisible = false
                        }

                        //标签
                        val rv = binding.labelRV
                        // A new wrapping row-direction flex manager is built on each bind, so
                        // label chips flow left to right onto as many lines as they need.
                        val manager = FlexboxLayoutManager(rv.context).apply {
                            flexWrap = FlexWrap.WRAP
                            flexDirection = FlexDirection.ROW
                            alignItems = AlignItems.STRETCH
                            justifyContent = JustifyContent.FLEX_START
                        }
                        val lp = rv.layoutParams
                        if (lp is FlexboxLayoutManager.LayoutParams) {
                            lp.setFlexGrow(1.0f)
                        }
                        rv.layoutManager = manager
                        // Removing the shared decoration before adding it keeps exactly one copy
                        // on a recycled label list.
                        rv.removeItemDecoration(spacesDecoration)
                        rv.addItemDecoration(spacesDecoration)

                        // The nested adapter is set up again on every bind, and then its models
                        // are replaced with this user's tags.
                        rv.setup {
                            addType<FriendListBean.Details.TagBean> {
                                R.layout.item_gift_label
                            }

                            onBind {
                                getModel<FriendListBean.Details.TagBean>().apply {
                                    findView<TextView>(R.id.label_name).text = tagName
                                    // Each tag's bgColor is run through the parseColor extension
                                    // with a white literal.
                                    findView<TextView>(R.id.label_name).setBackgroundColor(bgColor.parseColor("#FFFFFF"))
                                }
                            }
                        }
                        rv.models = item.tagList

                        // The voice button is hidden for users without a clip, so the play
                        // listener below only fires when voiceUrl is non-empty.
                        binding.voiceLL.isVisible = !TextUtils.isEmpty(item.voiceUrl)

                        // Local to this bind, so every rebind, including those triggered by
                        // notifyItemChanged, starts the row in the stopped state.
                        var play = false
                        binding.voicePlayIv.setOnClickListener {
                            //播放/暂停语言
                            MobAgent.pushHomeVoiceMakefriendsRecord(context)
                            // Starting a different row first rebinds the previously playing row,
                            // resetting its icons, and then records this row as the one playing.
                            if (playPosition != modelPosition) {//暂停一个item 改变另一个item播放状态
                                if (playPosition != -1) {
                                    notifyItemChanged(playPosition)
                                }
                                playPosition = modelPosition
                            }
                            // Toggles this row's state: the first tap plays, and the next tap on
                            // the same row stops.
                            play = !play
                            if (play) {//播放语音
                                // Banner preview playback is stopped, and room audio is muted
                                // through VoiceController before the clip starts, so two sources
                                // never play at once.
                                entertainBannerPlayControl(false)//停止预览播放并重置Banner
                                //进行中的房间静音
                                VoiceController.muteAllRoom(requireContext(), true)

                                binding.voicePlayIv.setImageResource(R.mipmap.voice_chat_play_icon_dark_playing)
                                GlideLoader.loadResourceWebp(context,binding.voiceWaveIv,R.mipmap.list_wave)

                                // When the callback reports true, the row's icons and its call or
                                // room icon are restored, and playPosition is cleared if it still
                                // points here. Rooms are unmuted in every case.
                                item.voiceUrl.playAudioUrl(context) {
                                    /**播放结束时恢复UI*/
                                    if (it) {
                                        play = false
                                        AudioPlayer.getInstance().stopPlay()
                                        binding.voicePlayIv.setImageResource(R.mipmap.voice_chat_play_icon_light)
                                        binding.voiceWaveIv.setImageResource(R.mipmap.voice_chat_wave_icon_light)
                                        if (!TextUtils.isEmpty(item.module)) {
                                            binding.rightBtnView.setImageResource(R.mipmap.voice_chat_living_icon)//直播间状态
                                        } else {
                                            binding.rightBtnView.setImageResource(R.mipmap.voice_chat_call_icon)
                                        }

                                        if (playPosition == modelPosition) {
                                            playPosition = -1
                                        }
                                    }
                                    //恢复进行中房间的状态
                                    VoiceController.muteAllRoom(requireContext(), false)
                                }

                                // While playing, the right button shows the animated variant of
                                // the room or call icon, chosen the same way as in bind.
                                if (!TextUtils.isEmpty(item.module)) { // 电话或直播间图标
                                    GlideLoader.loadResourceWebpCenterCropById(this@NearbyFragment.context, binding.rightBtnView, R.mipmap.voice_chat_living_icon_playing)
                                } else {
                                    GlideLoader.loadResourceWebpCenterCropById(this@NearbyFragment.context, binding.rightBtnView, R.mipmap.voice_chat_call_icon_playing)
                                }
                            } else {
                                //停止播放
                                AudioPlayer.getInstance().stopPlay()
                                //恢复进行中房间的状态
                                VoiceController.muteAllRoom(requireContext(), false)
                                binding.voicePlayIv.setImageResource(R.mipmap.voice_chat_play_icon_light)
                                binding.voiceWaveIv.setImageResource(R.mipmap.voice_chat_wave_icon_light)
                                if (!TextUtils.isEmpty(item.module)) { // 电话或直播间图标
                                    binding.rightBtnView.setImageResource(R.mipmap.voice_chat_living_icon)//直播间状态
                                } else {
                                    binding.rightBtnView.setImageResource(R.mipmap.voice_chat_call_icon)
                                }
                                // Clears the marker only when it still points at this row, so it
                                // never clears a newer row's play state.
                                if (playPosition == modelPosition) {
                                    playPosition = -1
                                }
                            }
                        }

                    }
                }
            }
            // Non-empty module opens the room through startRoom; otherwise it opens the user's
            // profile, passing isHideUser.
            onClick(R.id.rightBtnView) {
                MobAgent.pushHomeVoiceMakefriendsList(context)
                val item = getModel<FriendListBean.Details>()
                if (!TextUtils.isEmpty(item.module)) { // 跳转直播间
                    startRoom(item.module, item.unModuleId)
                } else { //跳转个人详情
                    (context as? FragmentActivity).jumpUserInfoActivity(item.uid, item.isHideUser)

                }
            }

            // Uses the same non-"ROOM" condition as the badge's visibility, so a tap acts only
            // when the badge could be shown.
            onClick(R.id.livingStatusTv) {
                //直播中房间
                val item = getModel<FriendListBean.Details>()
                if (!TextUtils.isEmpty(item.module) && item.module != "ROOM") {
                    startRoom(item.module, item.unModuleId)
                }
            }

            // Live users open their room from the photo; everyone else previews the album starting
            // at index 0. The next two handlers differ only in that index.
            onClick(R.id.album1Iv) {
                //进入直播间
                val item = getModel<FriendListBean.Details>()
                if (!TextUtils.isEmpty(item.module) && item.module != "ROOM") {
                    startRoom(item.module, item.unModuleId)
                } else {//预览相册
                    val albumObtains = item.phoneList
                    if (albumObtains != null) {
                        albumObtains.urlPreview(requireActivity(), 0)
                    }
                }

            }

            onClick(R.id.album2Iv) {
                //进入直播间
                val item = getModel<FriendListBean.Details>()
                if (!TextUtils.isEmpty(item.module) && item.module != "ROOM") {
                    startRoom(item.module, item.unModuleId)
                } else {//预览相册
                    val albumObtains = item.phoneList
                    if (albumObtains != null) {
                        albumObtains.urlPreview(requireActivity(), 1)
                    }
                }

            }

            onClick(R.id.album3Iv) {
                //进入直播间
                val item = getModel<FriendListBean.Details>()
                if (!TextUtils.isEmpty(item.module) && item.module != "ROOM") {
                    startRoom(item.module, item.unModuleId)
                } else {//预览相册
                    val albumObtains = item.phoneList
                    if (albumObtains != null) {
                        albumObtains.urlPreview(requireActivity(), 2)
                    }
                }

            }

            // The text button shares the room rule with rightBtnView, but without a module it
            // opens a chat instead of the profile.
            onClick(R.id.rightBtnTv) {
                //进入直播间
                MobAgent.pushHomeVoiceMakefriendsList(context)
                val item = getModel<FriendListBean.Details>()
                if (!TextUtils.isEmpty(item.module)) {
                    startRoom(item.module, item.unModuleId)
                } else {
                    //聊天
                    val chatUser = ChatUser()
                    // The ChatUser is built from the row's id, name, sex as a string and age, then
                    // passed to ChatNewActivity.newIntent.
                    chatUser.id = (item.uid)
                    chatUser.name = (item.name)
                    chatUser.gender = item.sex.toString()
                    chatUser.age = item.age.toLong()
                    startActivity(ChatNewActivity.newIntent(context, chatUser, false))

                }
            }
            // The dialog starts from the current filters, and its result goes through
            // updateFilter, the same path as NearbyFilterEvent.
            onClick(R.id.filter_iv) {
                NearbyFilterDialog.showDialog(requireContext(), sexType,sortType){ sex, type ->
                    updateFilter(sex, type)

                }
            }

        }
    }

    /**
     * Any filter change forces a refresh from page 0. If a load is in flight, the refresh is
     * dropped by the isLoading guard, but the new filters are kept.
     */
    fun updateFilter(sex : Int, type : Int){
        sexType = sex
        sortType = type
        getFriendList(true)
    }

    /**
     * Loads the first page and enables banner looping; the banner call has no effect until the
     * header has been created.
     */
    override fun initData() {
        getFriendList(true)
        entertainBannerPlayControl(true)
    }

    override fun initView(bundle: Bundle?,) {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)

        recyclerView = mViewBind.recycleView
        refreshView = mViewBind.refreshView
        // Pull-to-refresh reloads page 0 and also refreshes the banner data, when the banner
        // exists.
        refreshView?.setOnRefreshListener {
            getFriendList(true)
            belovedEntertainBannerView?.refreshData(2)
        }

        // 滑到底部加载更多，并根据滚动位置回调
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Load-more is only considered once scrolling stops, at the bottom, with more
                // pages expected and no request running.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val isBottom = recyclerView.isBottom()
                    if (isBottom && hasMore && !isLoading) {
                        getFriendList(false)
                    }
                }
            }

            // Only while the banner is visible: this reports true once the scroll offset passes
            // the banner height plus 55dp. For example, a 300px banner at density 3 gives 300 +
            // 165 = 465px.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val scrollY = recyclerView.computeVerticalScrollOffset()
                val view = belovedEntertainBannerView
                if (this@NearbyFragment.isVis && view != null) {
                    if (scrollY > view.height + DensityUtil.dp2px(55)) {
                        resp?.invoke(true)
                    } else {
                        resp?.invoke(false)
                    }
                }
            }
        })
        initRecycleView()
    }

    override fun lazyLoadData() {

    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Clearing this stops onVisibleToUser and onInvisibleToUser from touching a banner whose view
     * is gone, until onResume sets it again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        isInit = false
        belovedEntertainBannerView = null
    }

    /**
     * Filter changes sent through EventBus take the same route as the dialog: they update both
     * filter fields and reload page 0.
     */
    @Subscribe
    fun onFilterChange(event: NearbyFilterEvent) {
        updateFilter(event.sexType, event.sortType)
    }

    /**
     * Stops banner looping when the fragment is hidden, but only after it has been resumed at
     * least once.
     */
    override fun onInvisibleToUser() {
        super.onInvisibleToUser()
        if (isInit) {
            entertainBannerPlayControl(false)
        }
    }

    /**
     * Always stops the banner. If a clip was started, its row is rebound to show idle icons, the
     * player is stopped, and rooms are unmuted.
     */
    override fun onPause() {
        super.onPause()
        entertainBannerPlayControl(false)
        if (playPosition != -1) {
            recyclerView?.bindingAdapter?.notifyItemChanged(playPosition)
            //停止播放
            AudioPlayer.getInstance().stopPlay()
            //恢复进行中房间的状态
            VoiceController.muteAllRoom(requireContext(), false)
        }
    }

    /**
     * Marks the fragment as initialised and restarts banner looping on every resume.
     */
    override fun onResume() {
        super.onResume()
        isInit = true
        entertainBannerPlayControl(true)
    }

    /**
     * Restarts banner looping when the fragment becomes visible again, only after a first resume.
     */
    override fun onVisibleToUser() {
        super.onVisibleToUser()
        if (isInit) {
            entertainBannerPlayControl(true)
        }
    }

    /**
     * Opens a room by module type unless CommonUtils.isMultipleClicks(1500L) reports a repeated
     * click. "LIVE" and "ROOM" cast the context to AppCompatActivity.
     */
    private fun startRoom(module: String, unModuleId: Long,) {
        if (!CommonUtils.isMultipleClicks(1500L)) {
            // Only "LIVE", "ROOM" and "ULIVE" are handled; any other module value does nothing.
            when (module) {
                "LIVE" -> {//直播间
                    EnterLiveUtils.enterLivePlay(context as AppCompatActivity, context as AppCompatActivity, unModuleId)
                }
                "ROOM" -> {//语音房
                    LiveVoiceRoomActivity.start(context as AppCompatActivity, unModuleId)
                }
                "ULIVE" -> {
                    EnterLiveUtils.enterLiveUnion(requireContext(), unModuleId)
                }
            }

        }
    }


}
