/*
 * Shows a paged list of anchors that the host can invite to a cross-room fight, and lets the host
 * cancel a pending invite while a countdown runs on that row. Rows are loaded by initData,
 * pull-to-refresh and scrolling to the bottom, all of which go through request, which calls
 * mViewModel.anchorList and fills bindingAdapter. onBind draws each row from its model. A row's
 * countdown is stored in item.countDownSeconds, so when the row is bound again it starts from the
 * seconds that are left. A successful invite posts an INVITE bottom-menu event and a cancel posts
 * a DEFAULT one. The newInstance arguments can start a row in its pending-invite state.
 */
package os.imlive.main.ui.live.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.utils.LogUtil
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.R
import os.imlive.main.data.model.LabelInfo
import os.imlive.main.data.model.RoomCrossFightAnchorResp
import os.imlive.main.data.model.RoomCrossFightMenuState
import os.imlive.main.data.model.RoomCrossFightMenuType
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.databinding.FragmentRoomCrossFightHappyAnchorBinding
import os.imlive.main.kt.countDownCoroutines
import os.imlive.main.kt.dp
import os.imlive.main.kt.getResColor
import os.imlive.main.kt.isBottom
import os.imlive.main.kt.loadLabel
import os.imlive.main.mvvm.app.base.BaseFragment1
import os.imlive.main.mvvm.app.ext.fontDIN
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.vm.RoomCrossFightVM

class RoomCrossFightHappyAnchorFragment : BaseFragment1<RoomCrossFightVM, FragmentRoomCrossFightHappyAnchorBinding>() {

    /**
     * Sent to anchorList as the list type; it is 0 when the fragment has no arguments.
     */
    private val type by lazy {
        arguments?.getInt("type") ?: 0
    }
    /**
     * Together with waitInviteDuration, this describes an invite that is already pending. The row
     * whose unRoomId matches gets the countdown the first time that row is bound.
     */
    private val waitInviteUnRoomId by lazy {
        arguments?.getLong("waitInviteUnRoomId") ?: 0L
    }
    private val waitInviteDuration by lazy {
        arguments?.getInt("waitInviteDuration") ?: 0
    }
    private var bindingAdapter: BindingAdapter? = null
    /**
     * Pages are counted from zero, and each request asks for offset page * limit. For example,
     * page 2 asks for offset 40.
     */
    private var page = 0
    private val limit = 20
    /**
     * loading stops a second request from starting while one is running. hasMore is true only when
     * the last page came back full.
     */
    private var loading = false
    private var hasMore = false
    private var requestSeq = 0
    private var waitInviteApplied = false

    override fun initView(savedInstanceState: Bundle?) {
        // A 24dp transparent divider is used only to space the rows apart.
        bindingAdapter = mViewBind.rvRoomCrossFightHappyAnchor.linear().divider {
            setDivider(24, dp = true)
            setColorRes(R.color.transparent)
        }.setup {
            addType<RoomCrossFightAnchorResp>(R.layout.mic_happy_item)
            this.onBind {
                val item = getModel<RoomCrossFightAnchorResp>()

                //头像
                GlideLoader.loadLiveImage(
                    context, item.userInfo?.avatar, findView<ImageView>(R.id.user_icon)
                )
                //昵称
                findView<AppCompatTextView>(R.id.nick_icon).apply {
                    text = item.userInfo?.name
                }
                //性别
                findView<AppCompatImageView>(R.id.gender_icon).apply {
                    setImageResource(if("female" == item.userInfo?.gender) R.drawable.icon_female else R.drawable.icon_male)
                    // The icon is shown only when gender is exactly "female" or "male". Any other
                    // value hides it, even though the male image is still set.
                    val showGender = "female" == item.userInfo?.gender || "male" == item.userInfo?.gender
                    visibility = if(showGender) View.VISIBLE else View.GONE
                }
                //标签
                val list = arrayListOf<LabelInfo>()
                // The label list holds at most the glamour label, so an empty list is passed when
                // the user has none.
                item.userInfo?.glamourLabel?.let {
                    list.add(it)
                }
                (findView<RecyclerView>(R.id.rv_label)).loadLabel(list)
                //胜
                findView<AppCompatTextView>(R.id.tv_win_times).apply {
                    text = item.grade?.win?.toString() ?: "0"
                    fontDIN()
                }
                //败
                findView<AppCompatTextView>(R.id.tv_lose_times).apply {
                    text = item.grade?.lose?.toString() ?: "0"
                    fontDIN()
                }
                //平
                findView<AppCompatTextView>(R.id.tv_draw_times).apply {
                    text = item.grade?.tie?.toString() ?: "0"
                    fontDIN()
                }
                //操作列表
                val cancel = findView<HTextView>(R.id.tv_cancel)
                val inviteTv = findView<HTextView>(R.id.tv_invite)

                LogUtil.logDebug("anchorWaitInvitetime${waitInviteUnRoomId} == ${waitInviteDuration} --${item.unRoomId}")
                // For example, with waitInviteUnRoomId 123 and waitInviteDuration 300, the row
                // with unRoomId 123 shows "取消300s" and hides the invite button. With a duration of
                // 0 nothing is applied.
                if(!waitInviteApplied && item.unRoomId==waitInviteUnRoomId && waitInviteDuration>0){
                    waitInviteApplied = true
                    item.countDownSeconds = waitInviteDuration
                }

                // When a countdown is still running, the cancel button shows the remaining seconds
                // and the invite button is hidden. Each tick, until the item is zeroed, writes its value back to the item, so
                // a rebind continues from it. When the countdown finishes, the item is set to zero
                // and the invite button is shown again. The countdown is kept on the row view, and
                // the one an earlier bind or invite started there is stopped first, so it can
                // neither write another item's row nor end this one early.
                (cancel.getTag(R.id.tv_cancel) as? Job)?.cancel()
                if(item.countDownSeconds>0){
                    cancel.run {
                        visibility = View.VISIBLE
                        text = "取消${item.countDownSeconds}s"
                    }
                    inviteTv.visibility = View.GONE

                    cancel.setTag(R.id.tv_cancel, countDownCoroutines(
                        item.countDownSeconds, onTick = { millis, _ ->
                            if (item.countDownSeconds > 0) {
                                cancel.text = "取消${millis}s"
                                item.countDownSeconds = millis
                            }
                        }, onFinish = {
                            item.countDownSeconds = 0
                            cancel.text = "取消"
                            inviteTv.visibility = View.VISIBLE
                        }))
                }else{
                    // This branch resets both buttons, because a reused row view may still show
                    // the state of another item.
                    cancel.apply {
                        visibility = View.GONE
                        text = "取消"
                    }
                    inviteTv.run {
                        visibility = View.VISIBLE
                    }
                }
            }

            // After inviteCancel succeeds, the bottom menu is set back to DEFAULT, this row's
            // buttons are reset and its countdown is zeroed. A rebind will then show the invite
            // button.
            onClick(R.id.tv_cancel) {
                val item = getModel<RoomCrossFightAnchorResp>()
                mViewModel.inviteCancel(false) {
                    EventBus.getDefault().post(
                        CommonEvent(
                            EventType.RoomBottomMenu, RoomCrossFightMenuState(
                                RoomCrossFightMenuType.DEFAULT
                            )
                        )
                    )
                    findView<View>(R.id.tv_invite).visibility = View.VISIBLE
                    findView<HTextView>(R.id.tv_cancel).run {
                        visibility = View.GONE
                        text = "取消"
                    }
                    item.countDownSeconds = 0
                }
            }

            // Sends the host's current unRoomId, the target's uid (0 when userInfo is null) and
            // the target's unRoomId.
            onClick(R.id.tv_invite) {
                val item = getModel<RoomCrossFightAnchorResp>()
                mViewModel.invite(
                    LiveVoiceManager.getInstance().unRoomId,
                    item.userInfo?.uid ?: 0L,
                    item.unRoomId
                ){
                    // The countdown length comes from the response, and is 300 seconds when the
                    // response gives none.
                    val duration = it.waitInviteDuration ?: 300
                    // Tells the bottom menu that an invite to this unRoomId is pending for
                    // duration seconds.
                    EventBus.getDefault().post(
                        CommonEvent(
                            EventType.RoomBottomMenu, RoomCrossFightMenuState(
                                RoomCrossFightMenuType.INVITE,
                                0,
                                item.unRoomId, duration
                            )
                        )
                    )
                    val inviteTv = findView<HTextView>(R.id.tv_invite)
                    inviteTv.visibility = View.GONE
                    val cancel = findView<HTextView>(R.id.tv_cancel)
                    cancel.run {
                        text = "取消${duration}s"
                        visibility = View.VISIBLE
                    }
                    // The duration is saved on the item before the countdown starts, so a rebind
                    // during the first second still shows the pending state. A countdown still
                    // running on this row (an invite cancelled before) is stopped first.
                    item.countDownSeconds = duration
                    (cancel.getTag(R.id.tv_cancel) as? Job)?.cancel()
                    cancel.setTag(R.id.tv_cancel, countDownCoroutines(
                        duration, onTick = { millis, _ ->
                            if (item.countDownSeconds > 0) {
                                cancel.text = "取消${millis}s"
                                item.countDownSeconds = millis
                            }
                        }, onFinish = {
                            item.countDownSeconds = 0
                            cancel.text = "取消"
                            inviteTv.visibility = View.VISIBLE
                        }))
                }
            }
        }

        // Sets this list's own empty layout, which is then customised in onEmpty below; the shared
        // StateConfig would take the layout of whichever list was made last (the invited page's).
        mViewBind.stateLayout.apply {
            emptyLayout = R.layout.layout_empty
        }

        mViewBind.smartRefreshLayout.run {
            // A refresh starts again from page 0, so request replaces the models instead of adding
            // to them.
            setOnRefreshListener {
                page = 0
                loading = false
                request()
            }
        }

        mViewBind.rvRoomCrossFightHappyAnchor.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The next page is loaded only when scrolling has stopped at the bottom, no
                // request is running and the last page was full.
                if (RecyclerView.SCROLL_STATE_IDLE == newState && isBottom(mViewBind.rvRoomCrossFightHappyAnchor)
                    && !loading && hasMore
                ) {
                    page++
                    request()
                }
            }
        })

        // Adapts the empty layout for this list. It hides the retry view, clears the
        // background, sets the text and grey colour, and moves the icon 40dp down.
        mViewBind.stateLayout.onEmpty {
            findViewById<View>(R.id.empty_retry)?.visibility = View.GONE
            findViewById<View>(R.id.empty_layout)
                ?.setBackgroundColor(getResColor(R.color.transparent))
            findViewById<TextView>(R.id.empty_tv)?.run {
                this.text = "这里什么都没有～"
                this.setTextColor(getResColor(R.color.gray_B3B3B3))
                (this.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    topMargin = dp(0)
                }
            }
            findViewById<ImageView>(R.id.empty_icon)?.run {
                setImageResource(R.drawable.icon_empty)
                (this.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    topMargin = dp(40)
                }
            }
        }
    }

    override fun initData() {
        page = 0
        request()
    }

    fun request() {
        // loading is set back to false when anchorList reports back, served or failed, or by a
        // refresh, so this guard lasts until then.
        if (loading) return
        loading = true
        val seq = ++requestSeq
        mViewModel.anchorList( type, limit,
            page * limit, error = {
                // A failed page is given back, so the next scroll to the bottom asks for it again.
                if (seq == requestSeq) {
                    loading = false
                    if (page > 0) page--
                    mViewBind.smartRefreshLayout.finishRefresh()
                }
            }) {
                if (seq == requestSeq) try {
                    loading = false
                    // The list has more pages when a full page came back. For example, 20 items
                    // with limit 20 gives hasMore = true, and 19 items gives false.
                    hasMore = it.size > limit - 1
                    // Page 0 replaces the models and switches between the empty and content
                    // states. Later pages are added to the end without changing the state.
                    if (page == 0) {
                        bindingAdapter?.models = it
                        if (it.isEmpty()) mViewBind.stateLayout.showEmpty()
                        else mViewBind.stateLayout.showContent()
                    } else bindingAdapter?.addModels(it)
                    // Stops the pull-to-refresh indicator, including for a page loaded by
                    // scrolling.
                    mViewBind.smartRefreshLayout.finishRefresh()
                } catch (e: Throwable) {
                    // failures while updating the list are ignored
                }
            }
    }

    /**
     * Sets every row's countdown to zero and assigns the list back to models so the rows are bound
     * again. On that rebind, the pending invite from the arguments is not applied again.
     */
    fun resetCountdownZero(){
        val list : List<RoomCrossFightAnchorResp> = bindingAdapter?.models as? List<RoomCrossFightAnchorResp> ?: emptyList()
        for (item in list) {
            item.countDownSeconds = 0
        }
        bindingAdapter?.models = list
    }

    companion object {
        /**
         * Puts the three values into the arguments Bundle under the keys that the lazy fields
         * above read back.
         */
        fun newInstance(
            type: Int,
            waitInviteUnRoomId: Long,
            waitInviteDuration: Int
        ): RoomCrossFightHappyAnchorFragment {
            val fragment = RoomCrossFightHappyAnchorFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putLong("waitInviteUnRoomId", waitInviteUnRoomId)
            bundle.putInt("waitInviteDuration", waitInviteDuration)
            fragment.arguments = bundle
            return fragment
        }
    }
}
