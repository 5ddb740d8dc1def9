/*
 * Shows a list of recommended users, either as a horizontal strip or, for type 2, as a vertical
 * list with a refresh button. The type comes from the view's styleable attribute in init, and it
 * decides the item layout, orientation, request tag and end-of-list check. Pages are loaded
 * through RelationViewModel and observed with the view tree's lifecycle owner, so requests only
 * run once the view has one. Tapping an item opens a live room, a voice room or a profile, and the
 * add button sends a friend request whose result is written into the adapter's map.
 */
package os.imlive.main.ui.msg.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import os.imlive.main.R
import os.imlive.main.kt.dp
import os.imlive.main.kt.getResColor
import os.imlive.main.kt.isBottom
import os.imlive.main.kt.isHorizontalBottom
import os.imlive.main.kt.jumpUserInfoActivity
import os.imlive.main.kt.toast
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.live.EnterInfo
import os.imlive.main.ui.live.EnterLiveUtils
import os.imlive.main.ui.live.EnterOriginType
import os.imlive.main.ui.live.setCurrOriginInfo
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.main.ui.msg.adapter.MsgRecomFriendsAdapter
import os.imlive.main.ui.widget.LinearBottomSpaceDecoration
import os.imlive.main.vm.RelationViewModel

/**
 * The view starts hidden, and setVisible only shows it after a first page returns results.
 */
class MsgRecomFriendsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val rvRecomFriends by lazy { findViewById<RecyclerView>(R.id.rvRecomFriends) }
    private val actvRecomLine by lazy { findViewById<View>(R.id.actvRecomLine) }
    private val actvRecomFriends by lazy { findViewById<AppCompatTextView>(R.id.actvRecomFriends) }
    private val ivRefresh by lazy { findViewById<ImageView>(R.id.ivRefresh) }
    /**
     * The cast assumes the view is always hosted by a BaseActivity, and the ViewModel below is
     * scoped to that activity.
     */
    private val activity by lazy { context as BaseActivity }
    private val relationViewModel by lazy {
        ViewModelProvider(activity).get(RelationViewModel::class.java)
    }

    /**
     * The lazy reads mrfvType on first access, which happens in initView during init, so the item
     * layout is fixed by the attribute value at that point.
     */
    private val msgRecomFriendsAdapter by lazy {
        MsgRecomFriendsAdapter(
            when (mrfvType) {
                0 -> R.layout.item_msg_recom_friends
                1 -> R.layout.item_msg_recom_friends
                2 -> R.layout.item_home_live_list
                else -> R.layout.item_msg_recom_friends
            }, mrfvType
        )
    }

    private val limit = 10
    private var page = 0
    /**
     * Set after each successful response and checked by the scroll listener before it requests the
     * next page.
     */
    private var hasMore = false
    /**
     * Set just before a request is observed and cleared on any response, so two pages are never
     * requested at once.
     */
    private var loading = false
    private var requestSeq = 0
    private var mrfvType = 0

    /**
     * On success with a positive type, the adapter's map entry for that row is set to "uid:type"
     * (uid 42, type 1 gives "42:1") and only that row is redrawn; any tips message is toasted
     * whether or not the call succeeded.
     */
    private fun addFriend(uid: Long, pos: Int) {
        // With no lifecycle owner in the view tree yet, the call is silently skipped.
        findViewTreeLifecycleOwner()?.let { lifecycleOwner ->
            relationViewModel.addFriend(uid).observe(lifecycleOwner) {
                if (it.succeed()) {
                    if (it.data!!.type > 0) {
                        msgRecomFriendsAdapter.map[pos] = "$uid:${it.data!!.type}"
                        msgRecomFriendsAdapter.notifyItemChanged(pos)
                    }
                }
                it.data?.tips?.let { msg -> msg.toast() }
            }
        }
    }

    private fun initView() {
        rvRecomFriends?.layoutManager = LinearLayoutManager(
            context,
            when (mrfvType) {
                0 -> RecyclerView.HORIZONTAL
                1 -> RecyclerView.HORIZONTAL
                2 -> RecyclerView.VERTICAL
                else -> RecyclerView.HORIZONTAL
            }, false
        )
        // Only the vertical list gets a divider decoration, with its colour resolved from a
        // resource id.
        if (mrfvType == 2) {
            rvRecomFriends?.addItemDecoration(
                LinearBottomSpaceDecoration(
                    context,
                    1, 1.dp,
                    R.color.color_dynamic_topic_web.getResColor(),
                    0, 35.dp
                )
            )
        }
        msgRecomFriendsAdapter.addChildClickViewIds(
            R.id.ivProfile,
            R.id.tvAdd
        )
        msgRecomFriendsAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                // A subscribed live takes priority over a voice room: live type 2 enters by
                // liveId, other lives by uuid, and with neither the user's profile opens.
                R.id.ivProfile -> {
                    msgRecomFriendsAdapter.getItemOrNull(position)?.let {
                        if (null != it.subScribeLiveInfo) {
                            setCurrOriginInfo(EnterInfo(EnterOriginType.FOLLOW_ENTER, it.uid))
                            if (it.subScribeLiveInfo!!.type == 2) {
                                EnterLiveUtils.enterLiveUnion(
                                    activity,
                                    it.subScribeLiveInfo!!.liveId
                                )
                            } else {
                                EnterLiveUtils.enterLivePlay(
                                    activity, activity,
                                    it.subScribeLiveInfo!!.uuid
                                )
                            }
                        } else if (null != it.subScribeRoomInfo) {
                            setCurrOriginInfo(EnterInfo(EnterOriginType.FOLLOW_ENTER, it.uid))
                            LiveVoiceRoomActivity.start(
                                activity,
                                it.subScribeRoomInfo!!.unRoomId
                            )
                        } else {
                            activity.jumpUserInfoActivity(
                                it.uid,
                                it.isHideUser
                            )
                        }
                    }
                }
                // Reads the item by position directly, unlike the profile branch, which uses
                // getItemOrNull.
                R.id.tvAdd -> {
                    addFriend(msgRecomFriendsAdapter.data[position].uid, position)
                }
            }
        }
        rvRecomFriends?.adapter = msgRecomFriendsAdapter
        // Load the next page once the list has been scrolled to its end
        rvRecomFriends?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The end-of-list check runs only when scrolling settles, not on every scroll
                // frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val canScroll = when (mrfvType) {
                        0 -> rvRecomFriends.isHorizontalBottom()
                        1 -> rvRecomFriends.isHorizontalBottom()
                        2 -> rvRecomFriends.isBottom()
                        else -> rvRecomFriends.isHorizontalBottom()
                    }
                    if (canScroll && !loading && hasMore) {
                        page++
                        requestData()
                    }
                }
            }
        })
        if (mrfvType == 2) {
            actvRecomLine?.visibility = View.GONE
            ivRefresh?.visibility = View.VISIBLE
            actvRecomFriends?.visibility = View.VISIBLE
            actvRecomFriends?.text = "正在热播"
            ivRefresh?.clickNoRepeat {
                refreshData()
            }
        }
    }

    private fun setVisible(isVisible: Boolean) {
        // Type 0 is never shown, even when data arrives; types 1 and 2 show only when isVisible is
        // true.
        setVisibility(if (isVisible && mrfvType != 0) View.VISIBLE else View.GONE)
    }

    /**
     * Fetches one page of limit users, using page * limit as the offset, so page 2 asks for offset
     * 20.
     */
    private fun requestData() {
        if (loading) return
        // If no lifecycle owner exists yet, loading stays false and nothing is requested.
        findViewTreeLifecycleOwner()?.let { lifecycleOwner ->
            loading = true
            val seq = ++requestSeq
            relationViewModel.recomFriends(
                limit,
                when (mrfvType) {
                    0 -> "CHAT"
                    1 -> "CHAT"
                    2 -> "SEARCH"
                    else -> "CHAT"
                }, page * limit
            ).observe(lifecycleOwner) { resp ->
                if (seq != requestSeq) return@observe
                loading = false
                if (resp.succeed()) {
                    val result = resp.data
                    // A page of 10 results sets hasMore to true, while 9 or fewer end paging.
                    hasMore = result?.size ?: 0 > 9
                    // The first page replaces the list and decides whether the view is shown;
                    // later pages are appended and are ignored when empty.
                    if (page == 0) {
                        if (result.isNullOrEmpty()) {
                            setVisible(false)
                        } else {
                            setVisible(true)
                            msgRecomFriendsAdapter.setList(result)
                        }
                    } else if (!result.isNullOrEmpty()) {
                        msgRecomFriendsAdapter.addData(result)
                        msgRecomFriendsAdapter.notifyDataSetChanged()
                    }
                } else if (page > 0) {
                    page--
                }
            }
        }
    }

    /**
     * Resetting page to 0 makes the next response replace the list instead of appending to it.
     */
    fun refreshData() {
        page = 0
        loading = false
        requestData()
    }

    init {
        // Inflation has to come before initView, because the lazy view fields call findViewById on
        // first use.
        inflate(context, R.layout.view_msg_recom_friends, this)
        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        context.obtainStyledAttributes(attrs, R.styleable.MsgRecomFriendsView).apply {
            // Reads the first attribute of the MsgRecomFriendsView styleable, defaulting to type
            // 0.
            mrfvType = getInt(0, 0)
            recycle()
        }
        initView()
        setVisibility(View.GONE)
    }

    /**
     * Only changes the request tag, scroll check and visibility rules from now on, since the
     * adapter layout, orientation and decoration were already set in init.
     */
    fun setMrfvType(mrfvType: Int) {
        this.mrfvType = mrfvType
    }
}
