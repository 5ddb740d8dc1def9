/*
 * Lets the user look up a room fan or follower by numeric ID and make them a room admin. Typing
 * keeps only the digits as the keyword and shows or hides the edit icon. Pressing the keyboard
 * search action parses that keyword and asks RoomViewModel for entries in the current voice room,
 * and the response fills the adapter or shows the empty tip. Tapping a row's admin button sends an
 * add-admin request, and on success sets the row's addSign to 1 so the button no longer sends
 * requests. mKeyword is the state shared between the text watcher and the search.
 */
package os.imlive.main.ui.live.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import os.imlive.framework.utils.LogUtil
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.model.RoomFollowFansInfo
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.ui.me.info.adapter.RoomAddAdminAdapter
import os.imlive.main.ui.widget.MyEditText
import os.imlive.main.ui.widget.MyItemDecoration
import os.imlive.main.util.SoftInputUtil
import os.imlive.main.vm.RoomViewModel

/**
 *  粉丝/关注 搜索页面
 */
class VoiceSearchFansFollowActivity : BaseActivity() {

    /**
     * Views resolve on first access, so they are usable only after the layout is set, and each is
     * null if the layout lacks that ID.
     */
    val titleTv: AppCompatTextView? by lazy { findViewById<AppCompatTextView>(R.id.title_tv) }
    val mKeywordEdt: MyEditText? by lazy { findViewById<MyEditText>(R.id.keyword_edt) }
    val mSearchRv: RecyclerView? by lazy { findViewById<RecyclerView>(R.id.mSearchRv) }
    val empty_tv_tips: AppCompatTextView? by lazy { findViewById<AppCompatTextView>(R.id.empty_tv_tips) }

    /**
     * Holds only digits, written by the text watcher and parsed by searchAnchors.
     */
    private var mKeyword = ""

    private val mAdapter by lazy { RoomAddAdminAdapter() }
    private val roomViewModel by viewModels<RoomViewModel>()

    companion object {
        fun start(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    VoiceSearchFansFollowActivity::class.java
                )
            )
        }

    }

    override fun getLayoutID(): Int {
        return R.layout.activity_search_fans_follow
    }

    override fun initVariables(bundle: Bundle?) {
    }

    override fun loadData() {
    }

    private fun getSearchDecoration(): RecyclerView.ItemDecoration {
        return MyItemDecoration(
            this,
            LinearLayoutManager.VERTICAL
        ).apply {
            ContextCompat.getDrawable(this@VoiceSearchFansFollowActivity, R.drawable.shape_divider)
                ?.let { setDrawable(it) }
        }
    }

    /**
     * A failed response changes nothing. An empty result clears the list, and the tip appears only
     * if the field still holds non-blank text.
     */
    private fun handleSearchResponse(response: BaseResponse<List<RoomFollowFansInfo>?>) {
        if (response.succeed()) {
            if (response.data.isNullOrEmpty()) {
                mAdapter.setList(null)
                if (!mKeywordEdt?.text.isNullOrBlank()) {
                    empty_tv_tips?.visibility = View.VISIBLE
                }
            } else {
                mAdapter.setList(response.data)
                empty_tv_tips?.visibility = View.GONE
            }
        }
    }

    private fun refresh() {
        searchAnchors()
    }

    //房间内查找用户 ，搜用户ID
    private fun searchAnchors() {

        // 通过uuid查询列表
        val uuid = try {
            // An empty keyword, or a digit run too long for a Long such as 20 nines, throws here
            // and falls back to 0.
            mKeyword.toLong()
        } catch (e: NumberFormatException) {
            LogUtil.i(e.toString())
            0L
        }

        val liveData = roomViewModel.listRoomFansOrFollow(
            LiveVoiceManager.instance.getUnRoomId(),
            0, 0, 20,
            uuid
        )
        // Each search observes a new LiveData tied to this activity's lifecycle, so its result
        // arrives through handleSearchResponse.
        liveData.observe(this) {
            handleSearchResponse(it)
        }
    }

    //设置 管理员
    private fun setAdminStatus(uuid: Long, position: Int) {
        val liveData = roomViewModel.addRoomAdmin(uuid, LiveVoiceManager.instance.getUnRoomId())
        liveData.observe(this) {
            // The size check stops the update if the list has shrunk since the click, for example
            // after a new empty search.
            if (it.succeed() && mAdapter.data.size > position) {
                (mAdapter.data[position] as RoomFollowFansInfo).addSign = 1
                mAdapter.notifyDataSetChanged()
            }
            // The server message is shown as a toast whether the request succeeded or not.
            FloatingApplication.getInstance().showToast(it.msg)
        }
    }

    override fun initViews() {

        mAdapter.addChildClickViewIds(R.id.btn_searchSetAdminBtn)
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val id = view.id
            val roomFansInfo = mAdapter.data[position] as RoomFollowFansInfo
            // Rows already marked with addSign 1 ignore further taps, so the same admin request is
            // not sent twice.
            if (id == R.id.btn_searchSetAdminBtn && roomFansInfo.addSign != 1) {
                setAdminStatus(roomFansInfo.uuid, position)
            }
        }
        mSearchRv?.layoutManager = LinearLayoutManager(this)
        mSearchRv?.adapter = mAdapter

        mKeywordEdt?.resetDrawable(R.drawable.search_prompt_icon)
        // Only the search action is consumed. Other editor actions return false so default
        // handling goes on.
        mKeywordEdt?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                refresh()
                true
            } else
                false
        }
        mKeywordEdt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable) {

                // 过滤 非数字字符
                val result = StringBuilder()
                for (i in 0 until editable.length) {
                    val char = editable[i]
                    if (char.isDigit()) {
                        result.append(char)
                    }
                }
                // 保存关键字，去掉首尾空白后按是否为空切换删除小图标
                mKeyword = result.toString()
                val value = mKeyword
                val len = value.length
                var st = 0
                val val1 = value.toCharArray()
                var end = len - 1
                var start = false

                // Works like String.trim: st moves forward past leading characters at or below a
                // space, then end moves back past trailing ones. With "12", st is 0 and end is 1.
                while (st <= end) {
                    val index = if (start) end else st
                    val match = val1[index] <= ' '
                    if (!start) {
                        if (!match) start = true else st++
                    } else {
                        if (!match) break
                        end--
                    }
                }

                // Since mKeyword holds only digits, this is empty only when no digit was typed.
                // For "ab", len is 0, end is -1, the loop is skipped, and the result is "".
                val subSequence: String = mKeyword.subSequence(st, end + 1).toString()


                if (!TextUtils.isEmpty(subSequence)) {
                    mKeywordEdt?.setEditTextDrawable()
                } else {
                    // With no digits left, stale results and the empty tip are cleared right away
                    // without a search.
                    mKeywordEdt?.setEditTextDrawableGone()
                    empty_tv_tips?.visibility = View.GONE
                    mAdapter.setList(null)
                }
            }

        })
        SoftInputUtil.show(this, mKeywordEdt)
        titleTv?.setText(R.string.search)

    }

    /**
     * Closes the page with no result passed back.
     */
    @OnClick(R.id.back_img)
    fun onCancel(v: View?) {
        finish()
    }


}
