/*
 * Shows a bottom-anchored list of users who sent a knock request to the voice room, loaded in
 * pages from RoomViewModel for the room id held by LiveVoiceManager. loadDate fetches a page at
 * the current offset into mList. KnockListAdapter shares mList by reference, so every change to
 * mList must be followed by an adapter notify. Pull-to-refresh, notifyDate without a uid and
 * scrolling to the bottom all drive loading. Removals from the adapter or from notifyDate go
 * through removeAt, which refreshes the title and reports the remaining count to the listener.
 */
package os.imlive.main.ui.live.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import os.imlive.framework.utils.LogUtil
import os.imlive.framework.utils.ToastUtils
import os.imlive.main.R
import os.imlive.main.data.model.KnockUserBase
import os.imlive.main.kt.isBottom
import os.imlive.main.kt.showUserInfoDialog
import os.imlive.main.ui.live.adapter.KnockListAdapter
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.vm.RoomViewModel

/**
 * 敲门申请列表弹窗
 */
class KnockDialog @JvmOverloads constructor(context: Context) : Dialog(context) {
	
	private val TAG = "KnockDialog"
	private val mTvTitle by lazy { findViewById<TextView>(R.id.mTvTitle) }
	private val mRvContent by lazy { findViewById<RecyclerView>(R.id.mRvContent) }
	private val mSlContent by lazy { findViewById<SmartRefreshLayout>(R.id.mSlContent) }
	private lateinit var mContext: Context
	private var mRoomViewModel: RoomViewModel? = null
	
	/**
	 * Page size; a page with fewer than 100 entries means the server has no more.
	 */
	private val limit = 100
	/**
	 * Start index of the next page. At 0 the next load replaces the list, and each successful load
	 * advances it by 100, e.g. 0, 100, 200.
	 */
	private var offset: Int = 0
	private var loadSeq = 0
	var loading = false
	var hasMore = false
	var knockNum = 0//有多敲门的人数

	private val mList = ArrayList<KnockUserBase>()
	private val adapter = KnockListAdapter(this, context, mList)

	init {
		mContext = context
		// The context must be a ViewModelStoreOwner here and, for loadDate, a LifecycleOwner, or
		// the casts throw.
		mRoomViewModel =
			ViewModelProvider(context as ViewModelStoreOwner).get(RoomViewModel::class.java)
	}
	
	fun loadDate(){
		// Only one request runs at a time; a call made while one is pending returns without
		// loading, unless it reloads from the first page, which supersedes the pending one.
		if (loading && offset != 0) return
		loading = true
		val seq = ++loadSeq
		mRoomViewModel?.listKnockApply(LiveVoiceManager.getInstance().unRoomId, limit, offset)?.observe(mContext as LifecycleOwner) { data ->
			if (seq != loadSeq) return@observe
			mSlContent.finishRefresh()
			loading = false
			if (data.succeed()) {
				// Offset 0 marks a fresh first page, so earlier entries are dropped before the new
				// ones are added.
				if (offset == 0) {
					mList.clear()
				}

				hasMore = (data.data?.userInfos?.size ?: 0) >= limit
				
				//去重
				val hs: HashSet<Long> = mList.mapTo(HashSet()) { it.uid }
				val list = ArrayList<KnockUserBase>()
				data.data.userInfos.forEach {
					if (hs.add(it.uid)) {
						list.add(it)
					}
				}
				mList.addAll(list)
				LogUtil.d(TAG, "loadDate addAll size = ${mList.size}")
				adapter.notifyDataSetChanged()
				adapter.startCountDown()
				offset += limit	
				updateText()
			} else {
				// A failed request stops scroll paging until a refresh or notifyDate resets the
				// offset and loads again.
				hasMore = false
				ToastUtils.show(data.msg)
			}
		}
	}
	
	@JvmOverloads
	fun notifyDate(uid: Long = -1){
		LogUtil.d(TAG, "notifyDate")

		// A positive uid removes only that user. If it is not found, index stays -1, and removeAt
		// leaves the list unchanged but still refreshes the title and the listener.
		if (uid > 0) {
			var index = -1
			for ((ii, user) in mList.withIndex()){
				if (user.uid == uid) {
					index = ii
					break
				}
			}
			removeAt(index)
		} else {
			// Any other uid, including the default -1, reloads from the first page.
			offset = 0
			loadDate()
		}

	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.dialog_knock)
		setCancelable(true)
		setCanceledOnTouchOutside(true)
		window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
		window?.setDimAmount(0F)
		window?.decorView?.setPadding(0, 0, 0, 0)
		window?.decorView?.setBackgroundColor(Color.WHITE)
		window?.decorView?.background = mContext.resources.getDrawable(R.drawable.live_dialog_bg_shape)
		window?.setGravity(Gravity.BOTTOM)
		
		adapter.setOnChangeListener(object : KnockListAdapter.onChangeListener {
			override fun onChange(index: Int) {
				removeAt(index)
			}
			
			override fun clickHead(knockUserBase: KnockUserBase) {
				(mContext as? FragmentActivity).showUserInfoDialog(
					knockUserBase.uid,
					hideUser = knockUserBase.isHideUser,
					head = knockUserBase.head,
					name = knockUserBase.name
				)
			}
		})
		mRvContent.adapter = adapter
		mRvContent.layoutManager = LinearLayoutManager(mContext)
		// When scrolling stops at the bottom and the last page was full, the next page is fetched.
		mRvContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
			override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
				super.onScrollStateChanged(recyclerView, newState)
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					if (mRvContent.isBottom() && !loading && hasMore){
						loadDate()
					}
				}
			}
		})
		mSlContent.setOnRefreshListener {
			mSlContent.finishRefresh()
			LogUtil.d(TAG, "onRefresh")
			//reload from the first page
			offset = 0
			loadDate()
		}

		// Nothing is fetched here; the caller starts the first load through loadDate or
		// notifyDate.
		offset = 0
	}
	
	private fun updateText(){
		mTvTitle.text = "有人敲门(${mList.size}人)"
	}
	
	
	fun removeAt(index: Int){
		LogUtil.d(TAG, "onChange index = $index")
		// Out-of-range indexes, such as -1 from notifyDate, are ignored.
		if (index in 0 until mList.size) {
			mList.removeAt(index)
			adapter.notifyItemRemoved(index)
		}
		updateText()
		// The listener receives the number of remaining entries, not the removed index.
		listener?.onChange(mList.size)
	}
	
	interface onChangeListener{
		fun onChange(index: Int)
	}
	
	private var listener: onChangeListener? = null

	fun setOnChangeListener(listener: onChangeListener) {
		this.listener = listener
	}
	
}
