/*
 * Runs a search screen where a typed keyword queries users, live streams and rooms, and past and
 * trending keywords are offered as one-tap chips. Text edits flow through afterTextChanged into
 * mKeyword and keywordState. Both a debounced collector started in initView and the keyboard
 * search action end in searchAnchors. That method records the keyword in a ten-entry history saved
 * as JSON in shared preferences, then hands the view model's result to handleSearchResponse.
 * handleSearchResponse rebuilds mData, the list behind the results adapter, and switches between
 * the history/hot panel and the results panel. initView builds the three lists before any search
 * or hot-list result can arrive, since those paths notify the adapters through nullable fields.
 */
package os.imlive.main.ui.show.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.JustifyContent
import com.google.gson.Gson
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import os.imlive.framework.utils.ToastUtils
import os.imlive.main.R
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.model.Anchor
import os.imlive.main.data.model.MultiItemTitle
import os.imlive.main.data.model.QueueMicRoom
import os.imlive.main.data.model.Room
import os.imlive.main.data.model.SearchHotModel
import os.imlive.main.data.model.SearchUserRoom
import os.imlive.main.data.repository.AppConfigSharedPreferences
import os.imlive.main.databinding.ActivitySearchBinding
import os.imlive.main.kt.jumpUserInfoActivity
import os.imlive.main.mvvm.app.base.BaseActivity1
import os.imlive.main.ui.live.EnterInfo
import os.imlive.main.ui.live.EnterLiveUtils
import os.imlive.main.ui.live.EnterOriginType
import os.imlive.main.ui.live.setCurrOriginInfo
import os.imlive.main.ui.live.activity.LiveVoiceRoomActivity
import os.imlive.main.ui.show.adapter.HistoryAndHotSearchAdapter
import os.imlive.main.ui.show.adapter.HotSearchAdapter
import os.imlive.main.ui.show.adapter.SearchAdapter
import os.imlive.main.ui.widget.FlexboxLayoutManagerCustom
import os.imlive.main.ui.widget.LinearItemDecoration
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.util.CommonUtils
import os.imlive.main.util.DensityUtil
import os.imlive.main.util.EmptyUtil
import os.imlive.main.util.GsonTools
import os.imlive.main.util.HideConfigUtil
import os.imlive.main.util.SoftInputUtil
import os.imlive.main.vm.SearchVM

class SearchActivity : BaseActivity1<SearchVM, ActivitySearchBinding>(),
    View.OnClickListener, TextWatcher {

    private var disposable: Disposable? = null
    /**
     * Backing list of the results adapter. handleSearchResponse rebuilds it as section title rows
     * followed by their items, and the click handler indexes it directly by adapter position.
     */
    private val mData = ArrayList<MultiItemEntity>()

    private var mSearchAdapter: SearchAdapter? = null
    private var hotSearchAdapter : HotSearchAdapter? = null
    private var historySearchAdapter : HistoryAndHotSearchAdapter? = null
    /**
     * Trimmed current contents of the search box, updated on every edit. Searches and the debounce
     * length check read this field rather than the emitted value.
     */
    var mKeyword : String = ""
    /**
     * Null until initHistoryRV runs, and non-null afterwards. Holds at most ten keywords, most
     * recent first, mirrored to shared preferences as JSON.
     */
    private var historyList : MutableList<String>? = null
    private var hotList : MutableList<SearchHotModel> = arrayListOf()

    companion object{
        // Does nothing when context is null.
        fun start(context: Context?){
            context?.let {
                val intent = Intent(context,SearchActivity::class.java)
                context.startActivity(intent)
            }
        }
    }

    /**
     * Receives each trimmed edit. Being a StateFlow, it drops a value equal to the current one, so
     * an edit that leaves the trimmed text unchanged does not start another debounced search.
     */
    private val keywordState = MutableStateFlow("")

    /**
     * Keeps the panels in step with the box. A non-blank keyword only shows the clear icon. An
     * empty one returns to the history and hot panel, hides the no-result tip and empties the
     * result list. The destroyed/finishing check avoids touching views while the activity is being
     * torn down.
     */
    private fun afterChange() {
        if(isDestroyed || isFinishing){
            return
        }
        mKeyword = mViewBind.searchEditKeyword.text.toString().trim();
        if (mKeyword.isNotEmpty()) {
            mViewBind.searchEditKeyword.setEditTextDrawable()
        } else {
            mViewBind.scrollView.visibility = View.VISIBLE
            mViewBind.searchResultRL.visibility = View.GONE
            mViewBind.searchEditKeyword.setEditTextDrawableGone()
            mViewBind.emptyTvTips.visibility = View.GONE

            mData.clear()
            mSearchAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Switches to the results panel and clears mData before inspecting the response, so a failed
     * or empty search never leaves old rows. Sections go in the order users, live now, then one
     * rooms section with unionLives ahead of plain rooms. For example, 2 users, no living users, 1
     * room and no unionLives give five rows: title, user, user, title, room. unionLives entries
     * are retagged with item type 16 so the click handler treats them as Anchor.
     */
    private fun handleSearchResponse(responseData: BaseResponse<SearchUserRoom>, hideKeyboard: Boolean = true) {
        mViewBind.scrollView.visibility = View.GONE
        mViewBind.searchResultRL.visibility = View.VISIBLE
        mData.clear()

        if (responseData.succeed()) {
            val searchUserRoom = responseData.data
            if(searchUserRoom!=null){
                val userLiveWithBio = searchUserRoom.userLiveWithBio ?: arrayListOf()//用户
                val rooms = searchUserRoom.rooms ?: arrayListOf()       //房间
                val livingUsers = searchUserRoom.livingUsers ?: arrayListOf() //正在直播
                val unionLives = searchUserRoom.unionLives ?: arrayListOf()     //连麦
                // The search counts as failed only when all four lists are empty; any one
                // non-empty list shows results.
                if (EmptyUtil.isEmpty(userLiveWithBio) && EmptyUtil.isEmpty(rooms) && EmptyUtil.isEmpty(livingUsers)
                        && EmptyUtil.isEmpty(unionLives)) {
                    searchFailed()
                }else{
                    // Debounced searches pass false here, so the keyboard stays up while the user
                    // is still typing.
                    if (hideKeyboard) {
                        SoftInputUtil.hide(this, mViewBind.searchEditKeyword)
                    }

                    if (userLiveWithBio.isNotEmpty()) {
                        val title = MultiItemTitle()
                        title.setText("用户")
                        mData.add(title)
                        mData.addAll(userLiveWithBio)
                    }

                    if (livingUsers.isNotEmpty()) {
                        val title = MultiItemTitle()
                        title.setText("正在直播")
                        mData.add(title)
                        mData.addAll(livingUsers)
                    }

                    if (rooms.isNotEmpty() || unionLives.isNotEmpty()) {
                        val title = MultiItemTitle()
                        title.setText("房间")
                        mData.add(title)
                        if (unionLives.isNotEmpty()) {
                            for (userRoom in unionLives) {
                                userRoom.setItemType(16)
                            }
                            mData.addAll(unionLives)
                        }
                        if (rooms.isNotEmpty()) {
                            mData.addAll(rooms)
                        }
                    }
                    mViewBind.emptyTvTips.visibility = View.GONE
                }
            }else{
                searchFailed()
            }
        } else {
            searchFailed()
            ToastUtils.showError(responseData.msg)
        }
        // Runs on every branch, failure included, so the cleared list is always redrawn.
        mSearchAdapter?.notifyDataSetChanged()
    }

    /**
     * Restores saved keywords from preferences. An empty stored string, or an empty parsed list,
     * gives an empty list and leaves the history views as laid out. A non-empty one shows the
     * section and is cut to its first ten entries. Tapping a chip replays that keyword through
     * searchQuickWith.
     */
    private fun initHistoryRV() {
        val historySP = AppConfigSharedPreferences.getAppInfoString(
                this, AppConfigSharedPreferences.SEARCH_HISTORY_LIST, "")
        if (!TextUtils.isEmpty(historySP)) {
            historyList = GsonTools.toList(historySP, String::class.java) as MutableList<String>?
            if(historyList==null || historyList!!.isEmpty()){
                historyList = arrayListOf()
            }else{
                mViewBind.historyTitleRL.visibility = View.VISIBLE
                mViewBind.historyRv.visibility = View.VISIBLE
                if(historyList!!.size > 10){
                    historyList = historyList!!.subList(0, 10)
                }
            }
        }else{
            historyList = arrayListOf()
        }

        historySearchAdapter = HistoryAndHotSearchAdapter(historyList!!,true)
        { clickValue -> searchQuickWith(clickValue) }
        mViewBind.historyRv.run {
            val flexboxLayoutManager = FlexboxLayoutManagerCustom(this@SearchActivity, 2)
            flexboxLayoutManager.flexWrap = FlexWrap.WRAP
            flexboxLayoutManager.flexDirection = FlexDirection.ROW
            flexboxLayoutManager.alignItems = AlignItems.STRETCH
            flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
            layoutManager = flexboxLayoutManager
            adapter = historySearchAdapter
        }
    }

    private fun initHotRV() {
        // hotList starts empty. requestHotSearch later fills it in place and notifies this
        // adapter, so the adapter must exist before that response arrives.
        hotSearchAdapter = HotSearchAdapter(hotList)
        { clickValue -> searchQuickWith(clickValue) }
        mViewBind.hotRv.run {
            val flexboxLayoutManager = FlexboxLayoutManagerCustom(this@SearchActivity, 2)
            flexboxLayoutManager.flexWrap = FlexWrap.WRAP
            flexboxLayoutManager.flexDirection = FlexDirection.ROW
            flexboxLayoutManager.alignItems = AlignItems.STRETCH
            flexboxLayoutManager.justifyContent = JustifyContent.FLEX_START
            layoutManager = flexboxLayoutManager
            adapter = hotSearchAdapter
        }
    }

    private fun initSearchRV() {
        mSearchAdapter = SearchAdapter(mData)
        // Only taps on these two child views reach the listener below.
        mSearchAdapter!!.addChildClickViewIds(R.id.head_img, R.id.attention_tv)
        mSearchAdapter!!.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // position indexes mData directly, which relies on the adapter showing mData row
                // for row, title rows included.
                val item = mData[position]
                // Type 2 rows react only to the avatar. A user with a live object enters that
                // live, using the union entry when live.type is 2 and the play entry otherwise. A
                // user without one opens the profile page.
                if (item.itemType == 2) { //用户
                    if (view.id == R.id.head_img) {
                        val user = item as Anchor
                        if (user.live != null) {
                            setCurrOriginInfo(EnterInfo(EnterOriginType.SEARCH,0L, ""))
                            if (user.live.type == 2) {
                                EnterLiveUtils.enterLiveUnion(this@SearchActivity, user.live.liveId)
                            } else {
                                EnterLiveUtils.enterLivePlay(this@SearchActivity, user)
                            }
                        } else {
                            this@SearchActivity.jumpUserInfoActivity(user.userBase)
                        }
                    }
                    return
                }else if(item.itemType == 10 || item.itemType == 17){
                    //房间
                    if (view.id == R.id.attention_tv || view.id == R.id.head_img) {
                        // Types 10 and 17 are cast to Room. The room screen opens only from the
                        // callback given to HideConfigUtil, after the origin is recorded as a
                        // search.
                        val room = item as Room
                        HideConfigUtil.getInstance().init(this@SearchActivity) {
                            setCurrOriginInfo(EnterInfo(EnterOriginType.SEARCH,0L, ""))
                            LiveVoiceRoomActivity.start(this@SearchActivity, room.unRoomId,
                                null, null, room)
                        }
                    }
                }else if(item.itemType == 11){
                    //正在直播
                    if (!CommonUtils.isMultipleClicks()) {
                        // Type 11 rows are guarded against rapid repeat taps by the enclosing
                        // check. They choose the union or play entry by live.type, playing by the
                        // streamer uid.
                        if (view.id == R.id.head_img) {
                            setCurrOriginInfo(EnterInfo(EnterOriginType.SEARCH,0L, ""))
                            val user = item as QueueMicRoom
                            if (user.live.type == 2) {
                                EnterLiveUtils.enterLiveUnion(this@SearchActivity, user.live.liveId)
                            } else {
                                EnterLiveUtils.enterLivePlay(this@SearchActivity, this@SearchActivity, user.userBase.uid)
                            }
                        }
                    }
                }else if(item.itemType == 16){
                    //房间 - 连麦
                    if (view.id == R.id.attention_tv || view.id == R.id.head_img) {
                        // Type 16 is the tag handleSearchResponse puts on unionLives entries, and
                        // either child view enters the live.
                        setCurrOriginInfo(EnterInfo(EnterOriginType.SEARCH,0L, ""))
                        val user = item as Anchor
                        if (user.live.type == 2) {
                            EnterLiveUtils.enterLiveUnion(this@SearchActivity, user.live.liveId)
                        } else {
                            EnterLiveUtils.enterLivePlay(this@SearchActivity, this@SearchActivity, user.userBase.uid)
                        }
                    }
                }
            }
        })

        mViewBind.mSearchRv.layoutManager = LinearLayoutManager(this)
        // Separates result rows with a 1-pixel divider in the def_parting colour.
        mViewBind.mSearchRv.addItemDecoration(LinearItemDecoration(this, 1, DensityUtil.dp2px(12),
            resources.getColor(R.color.def_parting)))
        mViewBind.mSearchRv.adapter = mSearchAdapter
    }

    private fun requestHotSearch(){
        // A failed response, null data or an empty list hides the whole hot section. Otherwise
        // hotList is replaced in place and shown.
        mViewModel.hotSearch().observe(this){
            val list = it.data
            if(it.succeed() && list!=null && list.isNotEmpty()){
                hotList.clear()
                hotList.addAll(list)
                hotSearchAdapter?.notifyDataSetChanged()

                mViewBind.hotTitleTv.visibility = View.VISIBLE
                mViewBind.hotRv.visibility = View.VISIBLE
            }else{
                mViewBind.hotTitleTv.visibility = View.GONE
                mViewBind.hotRv.visibility = View.GONE
            }
        }
    }

    /**
     * Does nothing for an empty keyword. Otherwise it moves the keyword to the front of the
     * history, removing any existing copy first so it never appears twice, and trims the list to
     * ten. For example, with ten saved keywords a new one makes eleven, and clearing the sublist
     * from index 10 drops the oldest. The whole list is saved as JSON on every search, before the
     * request is sent.
     */
    fun searchAnchors(hideKeyboard: Boolean = true) {
        if (mKeyword.isNotEmpty()) {
            //缓存历史记录
            if(historyList!=null){
                if(historyList!!.contains(mKeyword)){
                    historyList!!.remove(mKeyword)
                }
                historyList!!.add(0,mKeyword)
                if(historyList!!.size > 10){
                    historyList!!.subList(10, historyList!!.size).clear()
                }
                historySearchAdapter?.notifyDataSetChanged()

                AppConfigSharedPreferences.setAppInfoString(
                    this, AppConfigSharedPreferences.SEARCH_HISTORY_LIST, Gson().toJson(historyList))
            }

            // Reveals the history section when the first keyword is saved while it started hidden.
            if(historyList!=null && historyList!!.isNotEmpty()&&mViewBind.historyRv.visibility == View.GONE ){
                mViewBind.historyTitleRL.visibility = View.VISIBLE
                mViewBind.historyRv.visibility = View.VISIBLE
            }

            // Each call observes the view model's result tied to this activity's lifecycle and,
            // while the box still holds the same keyword, passes it on with the caller's keyboard
            // choice.
            val keyword = mKeyword
            mViewModel.search(keyword).observe(this, Observer{ baseResponse ->
                if (keyword == mKeyword) {
                    handleSearchResponse(baseResponse, hideKeyboard)
                }
            })
        }
    }

    /**
     * Shows the no-result tip only while the box holds non-blank text, so an empty box never shows
     * the tip.
     */
    private fun searchFailed() {
        if (mViewBind.searchEditKeyword.text!=null && mViewBind.searchEditKeyword.text.toString().trim()!=""){
            mViewBind.emptyTvTips.visibility = View.VISIBLE
        }
    }

    /**
     * Puts the chip's keyword in the box, which runs afterTextChanged and updates mKeyword. It
     * then fires the search action, so the editor listener calls searchAnchors with the keyboard
     * hidden. Setting the selection first leaves the cursor after the text.
     */
    private fun searchQuickWith(keyword: String) {
        mViewBind.searchEditKeyword.run{
            setText(keyword)
            setSelection(keyword.length)
            onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
    }

    //<editor-fold defaultstate="collapsed" desc="<TextWatcher>">
    override fun afterTextChanged(s: Editable?) {
        // This local value shadows the field; both get the trimmed text, with null treated as
        // empty.
        val mKeyword = s?.toString()?.trim() ?: ""
        this.mKeyword = mKeyword
        keywordState.value = mKeyword //触发 initView 中的防抖搜索
        // Runs after the field update. afterChange reads the box again and decides which panel
        // shows.
        afterChange()
        SoftInputUtil.show(this, mViewBind.searchEditKeyword)
    }

    //</editor-fold>
    override fun initView(savedInstanceState: Bundle?) {
        // Order matters here: the result, history and hot adapters are built before hot search is
        // requested and before the debounced collector starts, since both later notify them.
        mViewBind.searchEditKeyword.resetDrawable(R.drawable.icon_search_close)
        mViewBind.searchEditKeyword.addTextChangedListener(this)
        initSearchRV()
        initHistoryRV()
        initHotRV()
        mViewBind.searchTvCancel.setOnClickListener(this)
        mViewBind.clearIv.setOnClickListener(this)
        // The keyboard search key runs an immediate search that hides the keyboard. Other actions
        // return false and fall through unhandled.
        mViewBind.searchEditKeyword.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchAnchors()
                return@setOnEditorActionListener true
            }
            false
        }
        mViewBind.backImg.clickNoRepeat {
            finish()
        }

        requestHotSearch()

        // Collects for the activity's lifecycle scope. After 500 ms without a new value, it
        // searches if the current keyword has at least two characters. For example, typing a then
        // ab within half a second yields one search for ab, while the initial empty value and
        // single characters are skipped. These searches keep the keyboard open.
        lifecycleScope.launch {
            keywordState.debounce(500L)
                .collect{
                    if (mKeyword.length >= 2) {
                        searchAnchors(false)
                    }
                }
        }
    }

    /**
     * Cancel closes the screen; the clear icon asks for confirmation before wiping the history.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.search_tv_cancel) {
            finish()
        }else if(v?.id == R.id.clear_iv){
            CommDialog.Builder(this)
                .setContent(getString(R.string.delete_history_query))
                .setConfirmBtnText(getString(R.string.disconnect))
                .setConfirmClickListener {
                    // Clears the list in place and stores an empty string, which initHistoryRV
                    // reads as no history on the next launch. The history section is then hidden
                    // until the next search shows it again.
                    historyList?.clear()
                    historySearchAdapter?.notifyDataSetChanged()
                    AppConfigSharedPreferences.setAppInfoString(
                            this, AppConfigSharedPreferences.SEARCH_HISTORY_LIST, "")
                    ToastUtils.showInfo(getString(R.string.cleared))

                    mViewBind.historyTitleRL.visibility = View.GONE
                    mViewBind.historyRv.visibility = View.GONE
                }.build()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the subscription if one was stored.
        disposable?.dispose()
    }
}
