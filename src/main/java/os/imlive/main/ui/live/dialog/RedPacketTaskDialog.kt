/*
 * Shows a red-packet task list in a centered dialog and lets the user finish every task in one
 * tap. newInstance packs the type, tasks, skip flag and packet id into arguments. onCreate keeps
 * the activity and copies the skip flag into mutable state. onCreateDialog then inflates the
 * layout for the type, sizes the window, and binds the list and the click handlers. A successful
 * quick-finish request marks all tasks done and records follow status. Dismissal posts an event
 * saying whether the tasks ended skipped.
 */
package os.imlive.main.ui.live.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import org.greenrobot.eventbus.EventBus
import os.imlive.main.R
import os.imlive.main.data.http.adapter.canToast
import os.imlive.main.data.http.param.RedpackTaskResp
import os.imlive.main.data.http.param.RedpackTaskVo
import os.imlive.main.data.model.event.DialogRedPacketResumeEvent
import os.imlive.main.kt.dp2px
import os.imlive.main.kt.followedStatus
import os.imlive.main.kt.getResColor
import os.imlive.main.kt.toast
import os.imlive.main.ui.widget.dialog.BaseDialog
import os.imlive.main.vm.RedPacketViewModel

class RedPacketTaskDialog : BaseDialog() {

    private var bindingAdapter: BindingAdapter? = null

    /**
     * These lazy reads fall back to defaults when no arguments are attached, so a bare instance
     * still opens as type 0 with an empty list.
     */
    private val dialogType: Int by lazy {
        arguments?.getInt("dialogType") ?: 0
    }

    private val task: ArrayList<RedpackTaskVo> by lazy {
        arguments?.getParcelableArrayList("task") ?: ArrayList()
    }

    private val taskSkip: Boolean by lazy {
        arguments?.getBoolean("taskSkip") ?: false
    }

    private val redPackId: Long by lazy {
        arguments?.getLong("redPackId") ?: 0L
    }

    // Set from the arguments in onCreate, once they are attached
    private var taskSkipLocal: Boolean = false

    private var fragmentActivity: FragmentActivity? = null

    /**
     * Any type other than 1 uses the fragment layout. Inflation uses fragmentActivity, so this
     * must first be read after onCreate has set it.
     */
    private val rootView: View by lazy {
        View.inflate(
            fragmentActivity,
            when (dialogType) {
                0 -> R.layout.dialog_task_redpacket_frag
                1 -> R.layout.dialog_task_redpacket_third
                else -> R.layout.dialog_task_redpacket_frag
            },
            null
        )
    }

    private val acivQuickFinishOrFinished: AppCompatImageView? by lazy {
        rootView.findViewById(R.id.aciv_quick_finish_or_finished)
    }

    private val rvTask: RecyclerView? by lazy {
        rootView.findViewById(R.id.rv_task)
    }

    private val acivClose: AppCompatImageView? by lazy {
        rootView.findViewById(R.id.aciv_close)
    }

    private val redPacketViewModel: RedPacketViewModel by viewModels()

    private fun initClick() {
        acivQuickFinishOrFinished?.setOnClickListener {
            // Once taskSkipLocal is true, taps do nothing, so a finished dialog never resends the
            // request.
            if (!taskSkipLocal) {
                // 快速完成
                redPacketViewModel.redPacketDoTask(redPackId).observe(this) {
                    if (it.succeed()) {
                        acivQuickFinishOrFinished?.setImageResource(R.drawable.done)
                        taskSkipLocal = true
                        // Each task's finish flag is changed in place. Reassigning models then
                        // redraws the rows with strike-through names.
                        task.forEachIndexed { _, any ->
                            any.finish = true
                        }
                        bindingAdapter?.models = task
                        it.data?.let {
                            // Only positive ids are marked as followed. The user id and the room
                            // id are handled independently.
                            if(it.followUid > 0) {
                                fragmentActivity.followedStatus(true, it.followUid)
                            }
                            if(it.followUnRoomId > 0) {
                                fragmentActivity.followedStatus(true, it.followUnRoomId)
                            }
                        }
                    } else {
                        // Failures show a toast only when canToast accepts the response code.
                        if (canToast(it.code)) {
                            toast(it.msg)
                        }
                    }
                }
            }
        }
        acivClose?.setOnClickListener {
            dismiss()
        }
    }

    private fun initViewData() {
        initClick()
        // Only types 0 and 1 build an adapter. For other types bindingAdapter stays null, and a
        // later success updates only the image and the flag.
        when (dialogType) {
            0, 1 -> {
                updateRedPacketList()
            }
        }
        // This replaces the quick_done image set by updateRedPacketList when the skip flag was
        // already true.
        acivQuickFinishOrFinished?.setImageResource(if (taskSkipLocal) R.drawable.done else R.drawable.quick_done)
    }

    private fun updateRedPacketList() {
        acivQuickFinishOrFinished?.setImageResource(R.drawable.quick_done)
        bindingAdapter = rvTask?.linear()?.divider {
            setDivider(12, true)
            setColor(R.color.default_color_transparent)
        }?.setup {
            addType<RedpackTaskVo>(R.layout.dialog_task_redpacket_item)
            onBind {
                findView<AppCompatTextView>(R.id.actv_name).apply {
                    val item = getModel<RedpackTaskVo>()
                    // Numbering is one-based. For example, the third item named "Share" shows
                    // "3、Share".
                    text = "${modelPosition + 1}、${item.name}"
                    if (item.finish) {
                        setTextColor(getResColor(R.color.subject_text_color))
                        paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    } else {
                        setTextColor(getResColor(R.color.name_text_color))
                        // The strike-through bit is cleared explicitly because a recycled row may
                        // still carry it from a finished item.
                        paintFlags = paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                    }
                }
            }
            models = task
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentActivity = activity
        taskSkipLocal = taskSkip
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This relies on onCreate having stored the activity. fragmentActivity!! throws if it is
        // still null.
        val dialog = Dialog(fragmentActivity!!, R.style.BaseDialog)
        dialog.setContentView(rootView)
        // Type 1 gets 344×465 dp and all other types get 295×363 dp. Both are converted to pixels
        // and truncated to int.
        val w = if (dialogType == 1) 344f.dp2px else 295f.dp2px
        val h = if (dialogType == 1) 465f.dp2px else 363f.dp2px
        dialog.window?.setLayout(w.toInt(), h.toInt())
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.window?.setDimAmount(0.5f)
        initViewData()
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The event carries 2 after a skip or a successful quick finish, and 1 otherwise.
        EventBus.getDefault().post(DialogRedPacketResumeEvent(if(taskSkipLocal) 2 else 1))
        super.onDismiss(dialog)
    }

    companion object {
        fun newInstance(
            dialogType: Int,
            task: ArrayList<RedpackTaskVo>?,
            taskSkip: Boolean,
            redPackId: Long,
        ): RedPacketTaskDialog {
            val args = Bundle()
            args.putInt("dialogType", dialogType)
            // A null task list is stored as is. The lazy task getter then falls back to an empty
            // list.
            args.putParcelableArrayList("task", task)
            args.putBoolean("taskSkip", taskSkip)
            args.putLong("redPackId", redPackId)
            val fragment = RedPacketTaskDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
