/*
 * Finds users by keyword. Each edit sends the raw text into a debounced state flow. Once typing
 * pauses, a search runs if the trimmed keyword has at least two characters; the keyboard search
 * key runs one at once, whatever the length. Either way the results list replaces the
 * recommended-friends view. Tapping a result's live area opens a live stream, a voice room or the
 * user's profile. Tapping follow sends an add-friend request, and its result is written into the
 * adapter's map so that row can redraw.
 */
package os.imlive.main.ui.msg.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import os.imlive.main.R
import os.imlive.main.data.model.AddFriendBean
import os.imlive.main.data.model.UserInfo
import os.imlive.main.kt.getResColor
import os.imlive.main.kt.jumpUserInfoActivity
import os.imlive.main.kt.toast
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.live.EnterInfo
import os.imlive.main.ui.live.EnterLiveUtils
import os.imlive.main.ui.live.EnterOriginType
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.main.ui.live.setCurrOriginInfo
import os.imlive.main.ui.msg.adapter.MsgSearchFriendsAdapter
import os.imlive.main.ui.msg.view.MsgRecomFriendsView
import os.imlive.main.ui.widget.LinearItemDecoration
import os.imlive.main.ui.widget.MyEditText
import os.imlive.main.util.DensityUtil
import os.imlive.main.util.immersionBarKeyboard
import os.imlive.main.vm.RelationViewModel

class AddContactsActivity : BaseActivity() {
    private val ivBack: ImageView? by lazy { findViewById(R.id.ivBack) }
    private val etSearch: MyEditText? by lazy { findViewById(R.id.etSearch) }
    private val msgRecomFriendsView: MsgRecomFriendsView? by lazy { findViewById(R.id.msgRecomFriendsView) }
    private val flSearchFriend: FrameLayout? by lazy { findViewById(R.id.flSearchFriend) }
    private val rvSearchFriend: RecyclerView? by lazy { findViewById(R.id.rvSearchFriend) }
    private val msgSearchFriendsAdapter by lazy {
        MsgSearchFriendsAdapter(R.layout.item_msg_search_friend)
    }
    var adapter: BindingAdapter? = null
    private val vm: RelationViewModel by viewModels()
    private var page = 0
    private val limit = 10
    private var hasMore = false
    private var loading = false
    /**
     * Trimmed copy of the field text, updated on every edit. Both search paths read this rather
     * than the flow's value.
     */
    private var keyword: String = ""

    /**
     * Holds the raw, untrimmed text. A StateFlow skips a value equal to the current one, so an
     * edit that leaves the text unchanged never restarts the debounce.
     */
    private val _etState = MutableStateFlow("")


    override fun initVariables(bundle: Bundle?) {}
    override fun initViews() {
        ivBack?.clickNoRepeat {
            finish()
        }
        etSearch?.resetDrawable(R.mipmap.ic_search_msg_face)
        etSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // The flow is set before keyword is updated. This works because the collector
                // reads keyword only after the 500 ms pause, by which time this method has
                // finished.
                _etState.value = editable.toString()
                keyword =
                    etSearch?.text?.toString()?.trim() ?: ""
                // The field's end drawable is shown only while there is trimmed text.
                if (keyword.isEmpty()) {
                    etSearch?.setEditTextDrawableGone()
                } else {
                    etSearch?.setEditTextDrawable()
                }
            }
        })

        etSearch?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // This path skips the two-character minimum, so pressing search after typing "a"
                // searches for "a", and an empty field sends an empty keyword.
                search(keyword)
                msgRecomFriendsView?.visibility = View.GONE
                flSearchFriend?.visibility = View.VISIBLE
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        // Search automatically once typing pauses and at least two characters are entered
        lifecycleScope.launch {
            // Each emission restarts the 500 ms timer, so typing "abc" quickly yields one search
            // for "abc". The initial empty value also fires once after 500 ms, which leaves the
            // recommendations showing on entry.
            _etState.debounce(500).collect {
                // The length is taken after trimming, so " a " counts as one character and shows
                // the recommendations instead.
                if (keyword.length >=2) {
                    search(keyword)
                    msgRecomFriendsView?.visibility = View.GONE
                    flSearchFriend?.visibility = View.VISIBLE
                } else {
                    flSearchFriend?.visibility = View.GONE
                    msgRecomFriendsView?.visibility = View.VISIBLE
                }
            }
        }
        initRv()
    }

    private fun initRv() {
        // Only clicks on these two child views reach the listener below.
        msgSearchFriendsAdapter.addChildClickViewIds(R.id.llLiveInfo, R.id.tvFollow)
        msgSearchFriendsAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tvFollow -> {
                    // The row position is passed along so the response can mark that same row.
                    addFriend(msgSearchFriendsAdapter.data[position].userBase.uid, position)
                }
                R.id.llLiveInfo -> {
                    msgSearchFriendsAdapter.getItemOrNull(position)?.apply {
                        // Live info takes precedence over voice-room info, and the profile is the
                        // fallback when neither is present. The first two branches record a
                        // follow-origin entry before navigating.
                        if (subScribeLiveInfo != null) {
                            setCurrOriginInfo(
                                EnterInfo(
                                    EnterOriginType.FOLLOW_ENTER,
                                    userBase.uid
                                )
                            )
                            // Type 2 enters by liveId through the union path; every other type
                            // plays by uuid.
                            if (subScribeLiveInfo!!.type == 2) {
                                EnterLiveUtils.enterLiveUnion(
                                    this@AddContactsActivity,
                                    subScribeLiveInfo!!.liveId
                                )
                            } else {
                                EnterLiveUtils.enterLivePlay(
                                    this@AddContactsActivity,
                                    this@AddContactsActivity,
                                    subScribeLiveInfo!!.uuid
                                )
                            }
                        } else if (subScribeRoomInfo != null) {
                            setCurrOriginInfo(
                                EnterInfo(
                                    EnterOriginType.FOLLOW_ENTER,
                                    userBase.uid
                                )
                            )
                            LiveVoiceRoomActivity.start(this@AddContactsActivity, subScribeRoomInfo.unRoomId)
                        } else {
                            this@AddContactsActivity.jumpUserInfoActivity(
                                userBase
                            )
                        }
                    }
                }
            }
        }
        rvSearchFriend?.adapter = msgSearchFriendsAdapter
        // Adds a 15 dp divider between rows in the f8f8f8 colour.
        rvSearchFriend?.addItemDecoration(
            LinearItemDecoration(
                this,
                0,
                DensityUtil.dp2px(15),
                getResColor(R.color.color_f8f8f8)
            )
        )
    }

    private fun loadRecommendFriendList() {
        msgRecomFriendsView?.refreshData()
    }


    private fun addFriend(addFriendId: Long, position: Int) {
        vm.addFriend(addFriendId).observe(this) {
            if (it.succeed() && it.data != null) {
                // Only a positive type is recorded. The map is keyed by row position with the
                // value "uid:type", so uid 42 with type 1 at row 3 stores map[3] = "42:1" and then
                // redraws row 3.
                if (it.data.type > 0) {
                    msgSearchFriendsAdapter.map[position] = "$addFriendId:${it.data.type}"
                    msgSearchFriendsAdapter.notifyItemChanged(position)
                }
            }
            // The response tips are toasted whether or not the request succeeded.
            it.data?.tips?.also { msg -> toast(msg) }
        }
    }

    private fun search(keywords: String) {
        vm.searchUser(
            keywords,
        ).observe(this) {
            if (it.succeed()) {
                // setList replaces the whole list. On failure the previous results stay visible
                // and only the message is toasted.
                msgSearchFriendsAdapter.setList(it.data)
            } else {
                toast(it.msg)

            }
        }
    }

    override fun loadData() {
        // Only the recommendations load at start; search results wait for input.
        loadRecommendFriendList()
    }

    override fun setStatusBar(statusBarColorRes: Int, isDarkText: Boolean) {
        // The colour and text-style arguments are ignored in favour of the keyboard-aware
        // immersion setup.
        immersionBarKeyboard()
    }

    override fun getLayoutID(): Int = R.layout.activity_add_contacts
}
