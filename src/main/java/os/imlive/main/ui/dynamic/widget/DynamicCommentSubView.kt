/*
 * Shows the replies under one top-level comment of a moment. update stores the moment, parent
 * comment id, reply count and optional first reply, builds the reply list through initReplyRv, and
 * then shows that first reply. Each tap on the expand label asks the Activity-shared DynamicVM for
 * the next page, using lastId as the cursor. Taps on a reply are posted on EventBus. update must
 * run before the label is tapped, because it creates the adapter and sets the ids that requests
 * use.
 */
package os.imlive.main.ui.dynamic.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import org.greenrobot.eventbus.EventBus
import os.imlive.main.R
import os.imlive.main.data.model.event.CommentReplyEvent
import os.imlive.main.data.model.event.CommonEvent
import os.imlive.main.data.model.event.EventType
import os.imlive.main.ui.dynamic.entity.Comment
import os.imlive.main.ui.dynamic.entity.CommentResp
import os.imlive.main.ui.dynamic.entity.Moment
import os.imlive.main.ui.dynamic.vm.DynamicVM
import os.imlive.main.util.FaceUtil

class DynamicCommentSubView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Resolved lazily, so the lookup happens after init has inflated the layout.
     */
    private val rvCommentSub by lazy { findViewById<RecyclerView>(R.id.rv_comment_sub) }
    private val actvExpandCommentSub by lazy { findViewById<AppCompatTextView>(R.id.actv_expand_comment_sub) }

    private var commentId = 0L
    private var subCommentResp: Comment? = null

    private val activity: AppCompatActivity by lazy { context as AppCompatActivity }              //宿主Activity
    /**
     * Scoped to the Activity, so every view in that Activity shares one DynamicVM; the cast above
     * throws if the context is not an AppCompatActivity.
     */
    private val mViewModel: DynamicVM by lazy { ViewModelProvider(activity).get(DynamicVM::class.java) }  //使用Activity的ViewModel
    private val faceUtil: FaceUtil by lazy { FaceUtil(activity) }

    private var bindingAdapter: BindingAdapter? = null
    private var moment: Moment? = null
    private val pageSize = 10
    private var loading: Boolean = false
    /**
     * Paging cursor; 0 means start from the first reply.
     */
    private var lastId: Long = 0L
    private var hasMore: Boolean = false
    /**
     * Total replies under the parent comment; the expand label shows how many of them are still
     * hidden.
     */
    private var firstFloorReplyCount = 0

    init {
        inflate(context, R.layout.view_dynamic_comment_sub, this)

        actvExpandCommentSub.clickNoRepeat {
            requestComment()
        }
    }

    private fun clickToReply(comment: Comment, position: Int) {
        //通知更新二级评论回复
        EventBus.getDefault().post(
            CommonEvent(
                EventType.DynamicCommentSubReply, CommentReplyEvent(comment, position)
            )
        )
    }

    private fun initComment() {
        // After a successful send, the cursor goes back to 0 so the next request reloads from the
        // start.
        bindingAdapter = rvCommentSub.initReplyRv(activity, mViewModel, moment, faceUtil, delCommentRefresh = {
            //发送评论成功后重新加载回复
            lastId = 0L
            if (firstFloorReplyCount > 0) firstFloorReplyCount--
            requestComment()
        }, clickToReply = { comment, position ->
            clickToReply(comment, position)
        }, replyCommentId = commentId)
    }

    private fun refresh() {
        //设置第一条评论
        if (subCommentResp != null && firstFloorReplyCount > 0) {
            // With a count of 3 this shows the given reply, and the label reads "展开2条回复".
            bindingAdapter?.j0(listOf(subCommentResp!!))
            if (firstFloorReplyCount > 1) {
                actvExpandCommentSub.visibility = VISIBLE
                actvExpandCommentSub.text = "展开${firstFloorReplyCount - 1}条回复"
            } else {
                actvExpandCommentSub.visibility = GONE
            }
        } else {
            actvExpandCommentSub.visibility = GONE
        }
        // The cursor moves past the reply already shown, so the first expand tap fetches what
        // comes after it.
        lastId = if (subCommentResp != null) subCommentResp!!.commentId else 0L
    }

    private fun requestComment() {
        // Stops a second tap from starting an overlapping request; the callback clears the flag.
        if (loading) return
        loading = true
        mViewModel.fetchCommentSubList(lastId, moment?.momentId ?: 0L, commentId,
            if (lastId == 0L) 1 else { pageSize }) {
            loading = false
            val list = it.comments ?: listOf()
            hasMore = list.isNotEmpty()
            if (lastId == 0L) {
                // Reloading from the start returns one reply, so the label stays while more
                // remain.
                if (list.size == 1 && firstFloorReplyCount > 1) {
                    actvExpandCommentSub.visibility = VISIBLE
                    actvExpandCommentSub.text = "展开${firstFloorReplyCount - 1}条回复"
                } else {
                    actvExpandCommentSub.visibility = GONE
                }
                bindingAdapter?.j0(list)
            } else {
                bindingAdapter?.p(list)
                // For example, with 12 replies and an E() of 11, the label reads "展开1条回复"; at 0 or
                // below it hides.
                val count = firstFloorReplyCount - (bindingAdapter?.E() ?: 0)
                if (count > 0) {
                    actvExpandCommentSub.visibility = VISIBLE
                    actvExpandCommentSub.text = "展开${count}条回复"
                } else {
                    actvExpandCommentSub.visibility = GONE
                }
            }
            // The server's cursor, used by the next expand tap.
            lastId = it.lastId
        }
    }

    fun update(moment: Moment, commentId: Long, firstFloorReplyCount: Int, subCommentResp: Comment? = null) {
        this.moment = moment
        this.commentId = commentId
        this.firstFloorReplyCount = firstFloorReplyCount
        this.subCommentResp = subCommentResp
        initComment()
        refresh()
    }
}
