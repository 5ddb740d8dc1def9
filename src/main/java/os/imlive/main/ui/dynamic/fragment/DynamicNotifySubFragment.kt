/*
 * Shows a paged list of interaction notices for one notice type, loaded through DynamicVM into a
 * RecyclerView that ends with a footer row. refresh() resets the lastId cursor to 0 and calls
 * request(), which asks the view model for the page after that cursor. The noticeResp observer
 * then either replaces or appends the models and saves the returned cursor for the next page.
 * Scrolling to the bottom loads the next page, and the loading flag keeps requests from
 * overlapping. EventBus interaction events reload from the first page, and visibility changes are
 * copied into the application's isInteraction flag.
 */
package os.imlive.main.ui.dynamic.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.statelayout.StateConfig
import com.flyco.tablayout.utils.FragmentChangeManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.utils.TimeUtils
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.model.event.ChatMessageEvent
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.databinding.FragmentDynamicNotifySubBinding
import os.imlive.main.databinding.ItemDynamicNotifySubBinding
import os.imlive.main.kt.dp
import os.imlive.main.kt.isBottom
import os.imlive.main.kt.jumpUserInfoActivity
import os.imlive.main.kt.previewMomentVideo
import os.imlive.main.mvvm.app.base.BaseFragment1
import os.imlive.main.ui.dynamic.activity.goDynamicDetail
import os.imlive.main.ui.dynamic.entity.Notice
import os.imlive.main.ui.dynamic.vm.DynamicVM
import os.imlive.main.ui.dynamic.widget.Footer
import os.imlive.main.ui.dynamic.widget.setVipColor
import os.imlive.main.util.FaceUtil

class DynamicNotifySubFragment :
    BaseFragment1<DynamicVM, FragmentDynamicNotifySubBinding>(),
    FragmentChangeManager.OnVisibleChangeListener {

    companion object {
        /**
         * The type is stored in the fragment arguments so it survives recreation; noticeType reads
         * it back and uses 1 when the arguments are missing.
         */
        fun newInstance(noticeType: Int): DynamicNotifySubFragment {
            val fragment = DynamicNotifySubFragment()
            val bundle = Bundle()
            bundle.putInt("noticeType", noticeType)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val faceUtil by lazy { FaceUtil(activity) }
    /**
     * Set by request() and cleared both in the fetch callback and in the observer, so whichever
     * runs first allows the next page to load.
     */
    var loading = false
    /**
     * Set when a refresh is asked for while a next-page request is in flight; that page is then
     * dropped and the list reloads from the first page.
     */
    private var refreshPending = false
    /**
     * True whenever the last response held at least one notice; an empty page stops scroll loading
     * until the next refresh.
     */
    var hasMore = false
    /**
     * Paging cursor sent with each request: refresh() sets it to 0, and each response replaces it
     * with the server's lastId.
     */
    var lastId: Long? = null
    private val noticeType by lazy { arguments?.getInt("noticeType") ?: 1 }

    override fun createObserver() {
        super.createObserver()
        mViewModel.noticeResp.observe(viewLifecycleOwner) {
            loading = false
            // A response can arrive after the view is gone; returning here keeps the binding
            // untouched, while loading has already been cleared above.
            if (!isAdded || view == null) return@observe
            if (refreshPending) {
                refreshPending = false
                refresh()
                return@observe
            }
            val notices = it.notices
            hasMore = if (notices?.size ?: 0 > 0) true else false
            // a lastId of 0 marks the first page, which replaces the list
            if (lastId != null && lastId != 0L) {
                // Later pages are only appended, so the state layout stays as the first page left
                // it.
                mViewBind.rvNotice.bindingAdapter.addModels(notices)
            } else {
                mViewBind.rvNotice.bindingAdapter.models = notices
                if (notices != null && notices.isNotEmpty()){
                    mViewBind.state.showContent()
                }else {
                    mViewBind.state.showEmpty()
                }

            }
            mViewBind.refresh.finishRefresh()
            // Saved after the list update so the branch above still sees the cursor this response
            // was requested with.
            lastId = it.lastId
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Assigned on the shared StateConfig object, so it sets the empty layout for state layouts
        // in general, not only this one.
        StateConfig.emptyLayout = R.layout.app_empty
        mViewBind.state.onEmpty { _ ->
            val tvEmpty = findViewById<TextView>(R.id.emptyText)
            tvEmpty?.text = "这里什么都没有呢～"

            val content = findViewById<View>(R.id.content)
            content?.run {
                (layoutParams as? ConstraintLayout.LayoutParams)?.topMargin = dp(200)
            }
        }


        mViewBind.rvNotice.linear().divider {
            setDivider(12, true)
            setColorRes(R.color.f0f0f0)
        }.setup {
            addType<Footer>(R.layout.item_dynamic_notify_foot)
            addType<Notice>(R.layout.item_dynamic_notify_sub)
            onBind {
                // Footer rows have no Notice model, so they are skipped before getModel is called.
                if (itemViewType != R.layout.item_dynamic_notify_foot) {
                    val binding = getBinding<ItemDynamicNotifySubBinding>()
                    val model = getModel<Notice>()
                    // A missing VIP level is passed as "none".
                    binding.actvName.setVipColor(model.userInfo?.vipLevel ?: "none", defaultColorRes = R.color.black)
                    val type = model.type
                    val text =
                        when (type) {
                            1  -> "点赞了你的评论"
                            2  -> "点赞了你的动态"
                            3  -> "回复了你的评论"
                            4  -> "评论了你的动态"
                            else             -> ""
                        }
                    GlideLoader.loadLiveImage(context, model.userInfo?.avatar, binding.civHead)
                    GlideLoader.loadLiveImage(context, model.userInfo?.headwearUrl, binding.acivHeadwear)
                    binding.actvName.text = model.userInfo?.name ?: ""
                    binding.actvTitle.text = "$text  ${TimeUtils.formatTime(model.createTime)}"
                    binding.actvContent.run {
                        this.text =
                            if (model.content != null && model.content!!.isNotEmpty()) faceUtil.addSmileySpans(
                                model.content
                            ) else ""
                        visibility =
                            if (model.content != null && model.content!!.isNotEmpty()) View.VISIBLE else View.GONE
                    }

                    val acitContent = binding.actvCommentText
                    val rivCommentPicture = binding.rivCommentPicture
                    val acivVideoPlaying = binding.acivVideoPlaying

                    // Preview priority is video, then first picture, then the moment's text. A
                    // moment that has both videoUrl and picUrls shows the video frame with the
                    // play icon.
                    when {
                        (model.momentInfo != null && model.momentInfo!!.videoUrl != null && model.momentInfo!!.videoUrl!!.isNotEmpty()) -> {
                            rivCommentPicture.visibility = View.VISIBLE
                            acivVideoPlaying.visibility = View.VISIBLE

                            // frame(0) decodes the video's first frame as a still thumbnail.
                            Glide.with(context).asBitmap().load(model.momentInfo!!.videoUrl).frame(0).into(rivCommentPicture)
                            acitContent.visibility = View.GONE
                        }
                        (model.momentInfo != null && model.momentInfo!!.picUrls != null && model.momentInfo!!.picUrls!!.isNotEmpty()) -> {
                            rivCommentPicture.visibility = View.VISIBLE
                            acivVideoPlaying.visibility = View.GONE
                            GlideLoader.loadLiveImage(
                                context,
                                model.momentInfo!!.picUrls!!.first(),
                                rivCommentPicture
                            )
                            acitContent.visibility = View.GONE
                        }
                        else                                                         -> {
                            rivCommentPicture.visibility = View.GONE
                            acivVideoPlaying.visibility = View.GONE
                            acitContent.visibility = View.VISIBLE
                            acitContent.text =
                                faceUtil.addSmileySpans(model.momentInfo?.content ?: "")
                        }
                    }
                }
            }

            // Notices of type 5 ignore the tap. Moments of type 3 preview their video in place,
            // and all others open the detail page with position -1.
            R.id.aciv_video_playing.onClick {
                val notice = getModel<Notice>()
                if (notice.type != 5) {
                    if (notice.momentInfo != null && notice.momentInfo!!.type == 3) {
                        notice.momentInfo!!.previewMomentVideo(mActivity)
                    } else {
                        goDynamicDetail("momentId" to notice.momentId, "position" to -1)
                    }
                }
            }

            R.id.iv_follow.onClick {
                goUserInfo()
            }

            R.id.ll_name.onClick {
                goUserInfo()
            }
        }
        // Added once after setup; later calls to addModels insert notices as models, so the footer
        // stays last.
        mViewBind.rvNotice.bindingAdapter.addFooter(Footer())
        mViewBind.refresh.setOnRefreshListener { refresh() }
        mViewBind.rvNotice.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Checked only when scrolling stops, so one fling at the bottom triggers at most
                // one request. The loading and hasMore flags then decide whether it is sent.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mViewBind.rvNotice.isBottom()) {
                    if (!loading && hasMore) {
                        request()
                    }
                }
            }
        })

        // The first load goes through refresh() so lastId is 0 and the observer replaces the list.
        refresh()
    }

    override fun onChange(isVisibleToUser: Boolean, visibilityStatus: Int) {
        // The flag follows this page's visibility in its tab container.
        FloatingApplication.getInstance().isInteraction = isVisibleToUser
    }

    override fun onDestroyView() {
        // Cleared here as well, because the view can be destroyed without a final onChange(false).
        FloatingApplication.getInstance().isInteraction = false
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveChatMessage(chatMessageEvent: ChatMessageEvent) {
        // Only messages received inside a chat whose payload type is INTERACTION reload the list;
        // all other chat events are ignored.
        if (isAdded && view != null && chatMessageEvent.type == ChatMessageEvent.EVENT_TYPE_RECEIVE_MSG_IN_CHAT) {
            if ("INTERACTION" == chatMessageEvent.yoYoChatMsg.payLoadType)
                refresh()
        }
    }

    /**
     * No threadMode is given, so EventBus delivers this on the posting thread.
     */
    @Subscribe
    fun onRefresh(commonEvent: CommonEvent<String>) {
        if (isAdded && view != null && commonEvent.type == EventType.REFRESH_NOTICE) {
            val data = commonEvent.data
            // A null, empty, blank or "INTERACTION" payload reloads the list, while a payload such
            // as "COMMENT" is ignored.
            if (data.isNullOrEmpty() || data.isBlank() || commonEvent.data == "INTERACTION") refresh()
        }
    }

    fun refresh() {
        if (loading && lastId != 0L) {
            refreshPending = true
            return
        }
        // 0 rather than null, so the observer takes its replace branch for this response.
        lastId = 0
        request()
    }

    fun request() {
        // Refresh, scroll and event triggers all pass through here, so a request already in flight
        // blocks duplicates.
        if (loading) return
        loading = true
        mViewModel.fetchNoticeList(lastId, noticeType) {
            if (isAdded && view != null)
                mViewBind.refresh.finishRefresh()
            loading = false
        }
    }

    /**
     * Missing user info sends uid 0 and hideUser false.
     */
    private fun BindingAdapter.BindingViewHolder.goUserInfo() {
        activity.jumpUserInfoActivity(
            getModel<Notice>().userInfo?.uid ?: 0L,
            getModel<Notice>().userInfo?.hideUser ?: false
        )
    }
}
