/*
 * Lets the user search users by keyword, pick one, and return that user's uid, name and photo to
 * the calling screen as an OK result. Each edit stores the keyword and, 500 ms later, resets
 * paging and runs search. When the list stops scrolling at its bottom, loadData fetches the next
 * page. search observes the view model's result: it replaces mData on the first page and appends
 * on later ones. It moves offset forward only after a full page. keyword, offset and hasMore are
 * shared by the text watcher, the scroll listener and search.
 */
package os.imlive.main.ui.live.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import os.imlive.framework.utils.ToastUtils
import os.imlive.main.R
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.model.UserBase
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.live.adapter.GiftSendMoreAdapter
import os.imlive.main.ui.widget.MyEditText
import os.imlive.main.util.SoftInputUtil
import os.imlive.main.vm.RoomViewModel

/**
 * 礼物tab多用户送礼，搜索列表
 * */
class GiftSendMoreActivity : BaseActivity() {

    val TAG = "GiftSendMoreActivity"
    private val mBackImg: AppCompatImageView by lazy { findViewById(R.id.iv_back) }
    private val mSearchEdtKeyword: MyEditText by lazy { findViewById(R.id.searchEdtKeyword) }
    private val mRvContent: RecyclerView by lazy { findViewById(R.id.list_content) }
    private val mEmptyTvTips: AppCompatTextView by lazy { findViewById(R.id.searchEmptyTvTips) }
    private val mData: ArrayList<UserBase> = arrayListOf()
    /**
     * The adapter holds the same mData list, so changing mData and calling notifyDataSetChanged
     * refreshes the rows.
     */
    private var mSearchAdapter: GiftSendMoreAdapter = GiftSendMoreAdapter(this, mData)
    private val roomViewModel by viewModels<RoomViewModel>()
    private var limit = 10
    /**
     * Paging cursor: 0 requests the first page, and after a full page of 10 it becomes 10.
     */
    private var offset = 0
    private var keyword = ""
    /**
     * Gates both the scroll trigger and search itself. It turns false once a page returns fewer
     * than limit users.
     */
    private var hasMore = true //下拉加载更多。。
    private var unRoomId = 0L
    private val mSearchHandler = Handler()

    override fun getLayoutID(): Int = R.layout.activity_search_layout

    override fun initVariables(savedInstanceState: Bundle?) {
        // Defaults to 0 when the caller passes no extra, and is sent with every search request.
        unRoomId = intent.getLongExtra("unRoomId", 0L)
    }

    override fun initViews() {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        mRvContent.layoutManager = layoutManager
        mSearchAdapter.setOnClickListener(object : GiftSendMoreAdapter.OnClickListener{
            override fun onClick(uid: Long, name: String, photo: String) {
                //实现返回把值带回上一界面
                val returnIntent = Intent()
                returnIntent.putExtra("uid", uid)
                returnIntent.putExtra("name", name)
                returnIntent.putExtra("photo", photo)
                // The caller receives uid, name and photo extras with RESULT_OK before this screen
                // closes.
                setResult(Activity.RESULT_OK, returnIntent)
                finish()
            }
        })
        mRvContent.adapter = mSearchAdapter
        mRvContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Loads only once scrolling has settled at the bottom, not on every scroll event
                // during a fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isBottom(recyclerView)) {
                        if (hasMore) {
                            loadData()
                        }
                    }
                }
            }
        })
        mBackImg.setOnClickListener { finish() }

        mSearchEdtKeyword.resetDrawable(R.drawable.search_arrow_back_24px)
        mSearchEdtKeyword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                keyword = s.toString()
                // Every keystroke replaces the pending delayed task. The task searches with the
                // keyword current when it runs.
                mSearchHandler.removeCallbacksAndMessages(null)
                mSearchHandler.postDelayed({
                    // Views and the lifecycle owner used by search are no longer usable once the
                    // activity is going away.
                    if (isDestroyed || isFinishing) {
                        return@postDelayed
                    }
                    if (mSearchEdtKeyword != null) {
                        mSearchEdtKeyword.setEditTextDrawable()
                        // Resetting paging makes search request the first page and replace the old
                        // results.
                        offset = 0
                        hasMore = true
                        search(keyword)
                    }
                    if (keyword.isEmpty()) {
                        mSearchEdtKeyword.setEditTextDrawableGone()
                        mEmptyTvTips.visibility = View.GONE
                    }
                }, 500)
            }
        })

        SoftInputUtil.show(this, mSearchEdtKeyword)
    }

    override fun loadData() {
        search(keyword)
    }

    //搜索接口
    fun search(keyword: String) {
        if (hasMore) {
            val ld = roomViewModel.getGiftMoreUserList(keyword,limit, offset, unRoomId)
            // Each call registers a new observer on the returned LiveData, tied to this activity's
            // lifecycle.
            ld.observe(this) { response: BaseResponse<List<UserBase>> ->
                if (response.succeed()) {
                    if (offset == 0) {
                        mData.clear()
                    }
                    if (response.data.isNotEmpty()) {
                        mData.addAll(response.data)
                        mEmptyTvTips.visibility = View.GONE
                    } else {
                        if (offset == 0) {//加载第一页数据 & 空数据
                            // The empty tip is shown only when the first page comes back with no
                            // users.
                            mEmptyTvTips.visibility = View.VISIBLE
                        }
                    }
                    // With limit 10, a reply of 7 users sets hasMore false and keeps offset. A
                    // reply of 10 moves offset to the next page.
                    hasMore = response.data.size >= limit
                    mSearchAdapter.notifyDataSetChanged()
                    if (hasMore) {
                        offset += limit
                    }
                } else {
                    // On failure, mData and paging state are left as they were and the server
                    // message is shown.
                    ToastUtils.show(response.msg)
                }
            }
        }
    }

    private fun isBottom(view: RecyclerView?): Boolean {
        if (view == null) {
            return false
        }
        // For example, an extent of 800 plus an offset of 1200 reaches a range of 2000, so the
        // view counts as at the bottom.
        return view.computeVerticalScrollExtent() + view.computeVerticalScrollOffset() >= view.computeVerticalScrollRange()
    }
}
