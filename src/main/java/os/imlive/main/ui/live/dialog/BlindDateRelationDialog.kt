/*
 * Shows a centered, non-modal dialog for choosing a dating relation in a voice room, rendered in
 * one of three modes kept in `type`: 0 pick a relation, 1 view relation values, 2 show a notice.
 * onCreate reads the mode from the arguments. onCreateDialog builds the window and calls initView,
 * which wires the list and confirm button and then lets initViewData fetch the options from
 * RoomViewModel and settle the final mode. Tapping an item runs updateDetailData, which marks the
 * selection and records relationId; in mode 1 it also builds the tier grid, places the progress
 * bar and sends the user's choice. A matching DialogDismissEvent closes the dialog, and a separate
 * LoadingDialog can be shown and cancelled around it.
 */
package os.imlive.main.ui.live.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ScreenUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import os.imlive.framework.utils.LogUtil
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.model.BlindDateRelationValue
import os.imlive.main.data.model.DatingRelationFilter
import os.imlive.main.data.model.DatingRelationList
import os.imlive.main.data.model.event.DialogDismissEvent
import os.imlive.main.data.model.event.SkipStepPreInvokedEvent
import os.imlive.main.kt.toast
import os.imlive.main.ui.live.adapter.BlindDateRelationAdapter
import os.imlive.main.ui.live.adapter.BlindDateRelationValueAdapter
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.ui.widget.LinearItemDecoration
import os.imlive.main.ui.widget.LoadingDialog
import os.imlive.main.ui.widget.dialog.BaseDialog
import os.imlive.main.util.DensityUtil
import os.imlive.main.vm.RoomViewModel

/**
 * des:关系选择弹窗
 **/
class BlindDateRelationDialog : BaseDialog() {

    /**
     * Set in onCreate; every lazy view below inflates against it, so none of them may be touched
     * before onCreate runs.
     */
    private var fragmentActivity: FragmentActivity? = null

    /**
     * Inflated once, on first access in onCreateDialog; all later view lookups search this same
     * tree.
     */
    private val rootView: View by lazy { (View.inflate(fragmentActivity, R.layout.layout_live_dating_relation_fragment, null)) }

    private val actvTitle by lazy { (rootView.findViewById<AppCompatTextView>(R.id.actv_title)) }
    //关系值未达  关系值未达
    private val actvTitleUnReached by lazy { (rootView.findViewById<AppCompatTextView>(R.id.actv_title_unreached)) }

    private val tvRelationSure by lazy { (rootView.findViewById<AppCompatTextView>(R.id.tv_relation_sure)) }

    private val rvRelation by lazy { (rootView.findViewById<RecyclerView>(R.id.rv_relation)) }
    //关系值
    private val rvRelationValue by lazy { (rootView.findViewById<RecyclerView>(R.id.rv_relation_value)) }

    //关系值
    private val flRelationValue by lazy { (rootView.findViewById<FrameLayout>(R.id.fl_relation_value)) }

    private val pbRelationValueBg by lazy { (rootView.findViewById<ProgressBar>(R.id.pb_relation_value_bg)) }

    /**
     * A separate fragment, shown by showDialogWith and dismissed by cancelDialog; it is
     * independent of this dialog's own dismissal.
     */
    private val loadingDialog by lazy { LoadingDialog() }

    companion object {
        /**
         * Generates a no-argument overload for Java callers; the default -1 leaves the mode to be
         * chosen from the user's seat in initViewData.
         */
        @JvmOverloads
        fun newInstance(type: Int = -1): BlindDateRelationDialog {
            val bundle = Bundle()
            bundle.putInt("type", type)
            return BlindDateRelationDialog().also {
                it.arguments = bundle
            }
        }
    }

    private val blindDateRelationAdapter by lazy { BlindDateRelationAdapter() }
    // 0 设置关系  1 关系值  2 关系未达
    private var type = -1
    /**
     * This exact list instance is handed to the adapter in setRelationList, so the selected flags
     * written in updateDetailData appear after notifyDataSetChanged.
     */
    private var datingRelationFilterList: MutableList<DatingRelationFilter> = ArrayList()
    private var blindDateRelationValueList: MutableList<BlindDateRelationValue> = ArrayList()

    private val roomViewModel by lazy { ViewModelProvider(this).get(RoomViewModel::class.java) }
    /**
     * -1 means nothing is selected; in mode 0 the confirm button refuses to call the server until
     * a valid item sets it.
     */
    private var relationId = -1L

    /**
     * True only when the loading dialog is attached and the activity is not finishing; it requires
     * fragmentActivity to be set.
     */
    private fun checkNormally(): Boolean = (loadingDialog.isAdded && !fragmentActivity!!.isFinishing)

    private fun initView() {
        tvRelationSure?.setOnClickListener {
            // Mode 1 has no branch here, so the button does nothing in that mode.
            when (type) {
                0 -> {
                    if (relationId != -1L) {
                        // Observed with this dialog as lifecycle owner; the dialog closes whatever
                        // the outcome, and a failure also toasts the server message.
                        roomViewModel.datingRelationMasterSelect(relationId, LiveVoiceManager.instance.unRoomId).observe(this) {
                            if (!it.succeed()) {
                                toast(it.msg)
                            }
                            dismiss()
                        }
                    } else {
                        toast("请选择关系")
                    }
                }

                2 -> {
                    // In the notice mode, the button hands a new SkipStepPreInvokedEvent to the
                    // default EventBus and closes; no relation is sent to the server.
                    EventBus.getDefault().post(SkipStepPreInvokedEvent())
                    dismiss()
                }
            }
        }

        rvRelation?.layoutManager = LinearLayoutManager(fragmentActivity, LinearLayoutManager.HORIZONTAL, false)
        rvRelation?.addItemDecoration(LinearItemDecoration(fragmentActivity, LinearLayoutManager.HORIZONTAL, DensityUtil.dp2px(10),
                FloatingApplication.getInstance().resources.getColor(R.color.black0)))

        rvRelation?.adapter = blindDateRelationAdapter

        // The tapped adapter position indexes straight into datingRelationFilterList.
        blindDateRelationAdapter.setOnItemClickListener { _, _, i ->
            updateDetailData(i)
        }
        // Called last so the layout manager and adapter exist before any result arrives.
        initViewData()
    }

    private fun initViewData() {
        // Everything starts hidden; setViewData then reveals only the views for the chosen mode.
        setViewGone()
        // An explicit 0 is kept, while any other value is replaced: 0 if the user sits in the
        // master seat, otherwise 1. For example, newInstance() for a user not in that seat ends up
        // in mode 1.
        if (type != 0) {
            type = if (LiveVoiceLinkerManager.instance.isMasterSeatIndex()) 0 else 1
        }
        // Cleared because setRelationList appends rather than replaces.
        datingRelationFilterList.clear()


        // Failure toasts and closes, and null data closes. With no notice, modes 0 and 1 show the
        // list and any other mode closes. With a notice, mode 0 turns into mode 2 showing only the
        // notice, while mode 1 ignores the notice and still shows the list.
        roomViewModel.datingRelationFilterList(LiveVoiceManager.instance.unRoomId).observe(this) {
            if (it.succeed()) {
                if (it.data == null) {
                    dismiss()
                } else {
                    val datingRelationList = it.data as DatingRelationList
                    val notice = datingRelationList.notice
                    val list = datingRelationList.list
                    if (notice.isNullOrEmpty()) {
                        if (type == 0) {
                            setRelationList(list)
                        } else if (type == 1) {
                            setRelationList(list)
                        } else {
                            dismiss()
                        }
                    } else {
                        if (type == 0) {
                            actvTitleUnReached?.text = notice
                            // Once type is 2, the confirm button takes the skip branch instead of
                            // submitting a relation.
                            type = 2
                            setViewData()
                        } else if (type == 1) {
                            setRelationList(list)
                        }
                    }
                }
            } else {
                dismiss()
                toast(it.msg)
            }
        }
    }

    private fun setRelationList(list: List<DatingRelationFilter>?) {
        // An empty or null list closes the dialog instead of showing an empty row.
        if (list.isNullOrEmpty()) {
            dismiss()
            return@setRelationList
        }
        datingRelationFilterList.addAll(list)
        blindDateRelationAdapter.setList(datingRelationFilterList)
        setViewData()
    }

    private fun setViewData() {
        when (type) {
            0 -> {
                actvTitle?.visibility = View.VISIBLE
                tvRelationSure?.visibility = View.VISIBLE
                rvRelation?.visibility = View.VISIBLE
                tvRelationSure?.text = os.imlive.main.kt.getString(R.string.make_relation)
                actvTitle?.text = os.imlive.main.kt.getString(R.string.title_relation)
                // Kept disabled until updateDetailData accepts a tap on an item whose days is
                // positive.
                tvRelationSure?.isEnabled = false
            }
            1 -> {
                actvTitle?.visibility = View.VISIBLE
                rvRelation?.visibility = View.VISIBLE
                actvTitle?.text = os.imlive.main.kt.getString(R.string.title_relation)
            }
            // Only the notice title and an enabled done button are shown; the relation list stays
            // hidden.
            2 -> {
                actvTitleUnReached?.visibility = View.VISIBLE
                tvRelationSure?.visibility = View.VISIBLE
                tvRelationSure?.text = os.imlive.main.kt.getString(R.string.done)
                tvRelationSure?.isEnabled = true
            }
        }
    }

    private fun setViewGone() {
        actvTitle?.visibility = View.GONE
        actvTitleUnReached?.visibility = View.GONE
        tvRelationSure?.visibility = View.GONE
        rvRelation?.visibility = View.GONE
        flRelationValue?.visibility = View.GONE
    }

    private fun updateDetailData(position: Int) {
        if (datingRelationFilterList.isEmpty()) return
        datingRelationFilterList[position].let {

            // Items with no days cannot be chosen: the toast names the needed value and the
            // previous selection and relationId stay as they were.
            if (it.days <= 0) {
                toast("心动值达到${it.needExp}才可选择该关系")
                return@updateDetailData
            }

            // Exactly one item ends up flagged as selected.
            for (i in 0 until datingRelationFilterList.size) {
                datingRelationFilterList[i].selected = (position == i)
            }
            blindDateRelationAdapter.notifyDataSetChanged()
            if (type == 0) {
                tvRelationSure?.isEnabled = true
            }
            relationId = it.relationId

            actvTitle?.text = String.format(os.imlive.main.kt.getString(R.string.relation_title), it.days.toString())

            if (type == 1) {
                flRelationValue?.visibility = View.VISIBLE
                blindDateRelationValueList.clear()
                val detail = it.detail
                // With no tiers, the value frame is shown but no grid, progress or user-select
                // request follows.
                if (detail.isNullOrEmpty()) return@updateDetailData

                var dateRelationExpMin = 0L
                var dateRelationExpMax = 0L
                var dateRelationLevel = 0
                val size = detail.size

                for (i in 0 until size) {
                    // One cell per tier. The user's level is capped at the tier's level, so
                    // userLevel 2 with tiers at levels 1, 2 and 3 gives cells with userLevel 1, 2
                    // and 2.
                    val blindDateRelationValue = BlindDateRelationValue(name = "", value = 0, level = 0, userLevel = 0).also { blindDateRelationValue ->
                        blindDateRelationValue.value = detail[i].expMin
                        blindDateRelationValue.name = detail[i].title
                        blindDateRelationValue.level = detail[i].level

                        // 用户等级不超过该档位等级
                        blindDateRelationValue.userLevel = it.userLevel.takeIf { userLevel ->
                            userLevel <= detail[i].level
                        } ?: detail[i].level
                        blindDateRelationValueList.add(blindDateRelationValue)

                        // This matches every tier whose level is at most the user's level, so the
                        // last such tier wins. In the example above tiers 1 and 2 match, and tier
                        // 2 supplies expMin, expMax and level.
                        if (detail[i].level == blindDateRelationValue.userLevel) {
                            dateRelationExpMin = detail[i].expMin
                            dateRelationExpMax = detail[i].expMax
                            dateRelationLevel = detail[i].level
                        }
                    }
                }

                // Guards the divisions below: no tiers would still give one column.
                val size2 = detail.size.takeIf { size3 -> size3 != 0 } ?: 1
                // Each column gets an equal share of the screen width minus 24dp, and the adapter
                // sizes its cells with it.
                val bWidth = (DensityUtil.getScreenWidth() - DensityUtil.dp2px2(24)) / size2


                BlindDateRelationValueAdapter(bWidth).also { adapter ->
                    adapter.setList(blindDateRelationValueList)


                    rvRelationValue?.layoutManager = GridLayoutManager(fragmentActivity, size2)
                    rvRelationValue?.adapter = adapter


                    // The bar spans the gaps between the first and last cell centers, so n tiers
                    // give n-1 segments, and a level above 0 counts completed segments as level-1.
                    val progressTotal = size2 - 1
                    val progress = dateRelationLevel.takeIf { level -> level <= 0 } ?: (dateRelationLevel - 1)
                    val progressSurplus = (it.userExp - dateRelationExpMin)
                    val progressSurplusTotal = (dateRelationExpMax - dateRelationExpMin)
                    val progressSurplusFraction = progressSurplus.div(progressSurplusTotal.toFloat())
                    val progressCurrent = 1 * progressSurplusFraction / progressTotal.toFloat()


                    // Whole segments plus the fraction within the current tier, as a percentage.
                    // For example, 4 tiers, level 2, expMin 100, expMax 200 and userExp 150 give
                    // 100*(1/3 + 0.5/3) = 50.
                    pbRelationValueBg?.progress = (100 * (progress.div(progressTotal.toFloat()) + progressCurrent)).toInt()

                    LogUtil.logErrorTagged("servicefa", "" + "userExpMin=" + dateRelationExpMin + " userExpMax=" + dateRelationExpMax + " " +
                            "progressTotal=" + progressTotal + " progress=" + progress + " " + "总进度比=" + progress.div(progressTotal.toFloat()) + " " +
                            "progressSurplus=" + progressSurplus + " progressSurplusTotal=" + progressSurplusTotal + " " +
                            "分进度比=" + progressSurplusFraction + " " + "分进度在总进度中的比值=" + progressCurrent )

                    (pbRelationValueBg?.layoutParams as FrameLayout.LayoutParams).also { params ->
                        params.marginStart = (bWidth / 2)
                        // Together with marginStart, this insets the bar by half a column at each
                        // end, so its ends line up with the centers of the first and last cells.
                        params.marginEnd = (bWidth / 2)
                        pbRelationValueBg?.layoutParams = params
                    }


                    // In mode 1 every accepted tap sends the choice to the server at once; only a
                    // failure is reported, as a toast.
                    if (relationId != -1L) {
                        roomViewModel.datingRelationUserSelect(relationId, LiveVoiceManager.instance.unRoomId).observe(this) {
                            if (!it.succeed()) {
                                toast(it.msg)
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Does nothing unless checkNormally holds; dismissal allows state loss, so it can run after
     * state has been saved.
     */
    fun cancelDialog() {
        if (!checkNormally()) return
        loadingDialog.dismissAllowingStateLoss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dialogDismiss(dialogDismissEvent: DialogDismissEvent) {
        // Other dialog types on the same event are ignored.
        if (dialogDismissEvent.dialogType == DialogDismissEvent.DialogType.BLIND_DATE_RELATION) {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentActivity = activity
        // Missing arguments fall back to -1, the same as newInstance().
        type = arguments?.getInt("type", -1) ?: -1

        EventBus.getDefault().register(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val root = rootView
        // Relies on onCreate having stored a non-null activity.
        val dialog = Dialog(fragmentActivity!!, R.style.loadingDialog)
        dialog.setContentView(root)

        val dialogWidth = ScreenUtils.getScreenWidth() - DensityUtil.dp2px(24)

        dialog.window?.setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)

        dialog.window?.setGravity(Gravity.CENTER)

        dialog.window?.attributes?.also {
            // Gravity is CENTER, so this y shifts the window 50dp away from the vertical center.
            it.y = DensityUtil.dp2px(50)
        }.let {
            dialog.window?.attributes = it
        }

        dialog.setCanceledOnTouchOutside(false)

        // The back key is consumed and touching outside does not cancel, so only code paths
        // calling dismiss can close the dialog.
        dialog.setOnKeyListener { _, keyCode, _ ->
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    return@setOnKeyListener true
                }
            }
            return@setOnKeyListener false
            //false返回系统处理，true表示消费掉，系统不处理
        }


        // Not touch-modal, so touches outside the window reach the screen behind; with zero dim
        // the room stays fully visible.
        dialog.window?.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        dialog.window?.setDimAmount(0f)

        // Runs on each dialog creation, after rootView has become the content view, so the
        // listeners and the data request are set up again each time.
        initView()


        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }

    fun showDialogWith(tips: String) {
        loadingDialog.setCancelable(true)
        loadingDialog.enableCancelable(true)
        // Showing only when not yet added avoids adding the same fragment twice; the tips text
        // goes in through fresh arguments each time.
        if (!loadingDialog.isAdded) {
            loadingDialog.setArguments(LoadingDialog.newArgs(tips))
            loadingDialog.show(fragmentActivity!!.supportFragmentManager, "BlindDateRelationLoadingDialog")
        }
    }
}
