/*
 * Shows a bottom-anchored dialog with an anchor's level card. It takes an id from its arguments,
 * requests the card through LiveViewModel, and fills the inflated views once the response
 * succeeds. onCreate stores the host activity first, because onCreateDialog inflates the layout,
 * builds the Dialog from it and then calls initViewData, which wires the clicks and starts the
 * request. updateUI maps the returned level to a background and a progress value, and records the
 * introduction link that the question icon opens. The gift button hands the id to a listener set
 * by the caller.
 */
package os.imlive.main.ui.live.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ScreenUtils
import os.imlive.framework.view.shape.widget.HImageView
import os.imlive.main.R
import os.imlive.main.data.model.AnchorLevel
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.kt.toast
import os.imlive.main.loader.ImageLoader
import os.imlive.main.ui.NoTitleWebViewActivity
import os.imlive.main.ui.widget.dialog.BaseDialog
import os.imlive.main.vm.LiveViewModel

class AnchorLevelDialog : BaseDialog() {
    /**
     * Set in onCreate and used for inflation, image loading and starting activities; the lazily
     * inflated views depend on it being non-null at first access.
     */
    private var fragmentActivity: FragmentActivity? = null

    private val rootView: View by lazy {
        View.inflate(fragmentActivity, R.layout.dialog_anchor_level, null)
    }

    private val acivBg: AppCompatImageView by lazy {
        rootView.findViewById(R.id.aciv_bg)
    }
    private val hivHeadBg: HImageView by lazy {
        rootView.findViewById(R.id.hiv_head_bg)
    }
    private val acivHead: AppCompatImageView by lazy {
        rootView.findViewById(R.id.aciv_head)
    }
    private val actvName: AppCompatTextView by lazy {
        rootView.findViewById(R.id.actv_name)
    }
    //等级
    private val acivAnchorLevel: AppCompatImageView by lazy {
        rootView.findViewById(R.id.aciv_anchorLevel)
    }
    private val pbAnchorLevel: ProgressBar by lazy {
        rootView.findViewById(R.id.pb_anchorLevel)
    }
    //进度
    private val actvProgressTotal: AppCompatTextView by lazy {
        rootView.findViewById(R.id.actv_progress_total)
    }
    //升级信息
    private val actvLvUpgrade: AppCompatTextView by lazy {
        rootView.findViewById(R.id.actv_lv_upgrade)
    }
    //问号
    private val acivQuestion: AppCompatImageView by lazy {
        rootView.findViewById(R.id.aciv_question)
    }
    //送礼
    private val actvSendGift : AppCompatTextView  by lazy {
        rootView.findViewById(R.id.actv_sendGift)
    }
    private val liveViewModel by lazy {
        ViewModelProvider(this).get(LiveViewModel::class.java)
    }
    /**
     * Reads the id from the arguments once; a missing bundle or key yields 0, which initViewData
     * treats as invalid.
     */
    private val tid by lazy {
        arguments?.getLong("tid", 0) ?: 0L
    }
    /**
     * Replaced by updateUI on each successful response, so the question icon opens whatever link
     * the latest card supplied.
     */
    private var introduceUrl: String? = ""
    private var anchorLevelClickListener: AnchorLevelClickListener? = null

    fun setAnchorLevelClickListener(anchorLevelClickListener: AnchorLevelClickListener?) {
        this.anchorLevelClickListener = anchorLevelClickListener
    }

    companion object {
        /**
         * Puts the id into the arguments bundle so that it survives fragment re-creation.
         */
        fun newInstance(tid: Long): AnchorLevelDialog {
            val bundle = Bundle().apply {
                putLong("tid", tid)
            }
            return AnchorLevelDialog().apply {
                arguments = bundle
            }
        }
    }
    /**
     * The click listeners are attached before the id check, so both buttons are wired even when no
     * data is requested.
     */
    private fun initViewData() {
        acivQuestion.setOnClickListener {
            fragmentActivity?.apply {
                startActivity(NoTitleWebViewActivity.newIntent(this, introduceUrl))
            }
        }
        actvSendGift.setOnClickListener {
            anchorLevelClickListener?.onSendGift(tid)
            dismiss()
        }
        if (tid <= 0){
            toast("传入参数有误")
            return
        }
        // Observes with the dialog as lifecycle owner; a failed response only shows its message
        // and leaves the views untouched.
        liveViewModel.liveLevelGetCardInfo(tid).observe(this) { response ->
            if (!response.succeed()) {
                toast(response.msg)
                return@observe
            } else {
                updateUI(response.data)
            }
        }

    }

    private fun updateUI(level: AnchorLevel?) {
        level?.apply {
            // Picks a background tier from the level. For example, level 4 falls into the < 5
            // branch and gets the second tier. A level of 0 or below gets no resource, and the
            // image keeps its current drawable.
            val bgResId = when {
                this@apply.level <= 0 -> 0
                this@apply.level < 3 -> R.drawable.bg_live_anchor_level_1
                this@apply.level < 5 -> R.drawable.bg_live_anchor_level_2
                this@apply.level < 8 -> R.drawable.bg_live_anchor_level_3
                this@apply.level < 11 -> R.drawable.bg_live_anchor_level_4
                this@apply.level < 16 -> R.drawable.bg_live_anchor_level_5
                else -> R.drawable.bg_live_anchor_level_6
            }
            if (bgResId > 0) {
                ImageLoader.load(fragmentActivity, bgResId, acivBg, null)
            }
            ImageLoader.loadCircle(fragmentActivity, this@apply.head, acivHead, R.mipmap.ic_default_head)
            actvName.text = this@apply.name
            ImageLoader.load(fragmentActivity, this@apply.levelIcon, acivAnchorLevel)
            // Skipped when the total is zero or less, which avoids dividing by zero. Float
            // division means currStream 30 of totalStream 120 gives 25.
            if (this@apply.totalStream > 0) {
                val pro = (this@apply.currStream / this@apply.totalStream.toFloat() * 100).toInt()
                pbAnchorLevel.setProgress(pro)
            }
            val des = String.format(
                os.imlive.main.kt.getString(R.string.text_anchor_upgrade_des),
                this@apply.currStream.toString(),
                this@apply.totalStream.toString()
            )
            actvProgressTotal.text = des
            actvLvUpgrade.text = this@apply.upgradeTips
            // The gift button is hidden when the card belongs to the logged-in user.
            actvSendGift.visibility = if (this@apply.uid == UserManager.getInstance().myUid) View.GONE else View.VISIBLE
            introduceUrl = this@apply.introduceUrl
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Captured here because onCreateDialog runs after onCreate and asserts that this value is
        // non-null.
        fragmentActivity = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Accessing rootView here triggers the lazy inflation, so the views exist before
        // initViewData attaches listeners.
        val dialog = Dialog(fragmentActivity!!, R.style.DialogStyle)
        dialog.setContentView(rootView)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setLayout(ScreenUtils.getScreenWidth(), WindowManager.LayoutParams.WRAP_CONTENT)
        // Clearing the decor background and padding lets the layout fill the window's full width
        // at the bottom.
        dialog.window?.decorView?.background = null
        dialog.window?.setBackgroundDrawableResource(R.color.transparent)
        dialog.window?.decorView?.setPadding(0, 0, 0, 0)
        initViewData()
        return dialog
    }

    /**
     * Callbacks for the host; onSendGift receives the dialog's tid rather than the card's uid.
     */
    interface AnchorLevelClickListener {
        fun onSendGift(uid: Long)

        fun onUserClick(uid: Long)
    }
}
