/*
 * Shows a full-width, top-anchored dialog that lists the current voice room's templates and lets
 * the user switch the room to one of them. When the dialog is created it builds its view, attaches
 * the adapter to a horizontal RecyclerView and asks RoomViewModel for the template list; a null or
 * empty list closes the dialog. Tapping an item stores the chosen type and name, then either asks
 * for confirmation through CommDialog or sends the change request directly. A separate
 * LoadingDialog is shown by showDialogWith and hidden by cancelDialog.
 */
package os.imlive.main.ui.live.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ScreenUtils

import os.imlive.main.R
import os.imlive.main.data.model.RoomTemplate
import os.imlive.main.data.repository.AppConfigSharedPreferences
import os.imlive.main.kt.getResColor
import os.imlive.main.kt.toast
import os.imlive.main.ui.live.adapter.LiveVoiceTemplateAdapter
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.ui.widget.LinearItemDecoration
import os.imlive.main.ui.widget.LoadingDialog
import os.imlive.main.ui.widget.dialog.BaseDialog
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.util.DensityUtil
import os.imlive.main.vm.RoomViewModel

@Deprecated("")
class BlindDateTemplateDialog : BaseDialog() {

    /**
     * Inflated with fragmentActivity, so the first access must come after onCreate has set it, as
     * it does in onCreateDialog.
     */
    private val rootView: View by lazy { View.inflate(fragmentActivity, R.layout.dialog_blind_date_template, null) }
    private val rvTemplate: RecyclerView? by lazy { rootView.findViewById(R.id.rvTemplate) }

    private val loadingDialog: LoadingDialog by lazy { LoadingDialog() }
    private var fragmentActivity: FragmentActivity? = null

    private val liveVoiceTemplateAdapter : LiveVoiceTemplateAdapter by lazy { LiveVoiceTemplateAdapter() }
    private var blindDateTemplateList : MutableList<RoomTemplate> = mutableListOf()

    private val roomViewModel: RoomViewModel by lazy { ViewModelProvider(this).get(RoomViewModel::class.java) }

    /**
     * Together with templateNameSelected, holds the last tapped item; the click listener sets both
     * before changeRoomTemplateDialog reads them.
     */
    private var templateTypeSelected = 0
    private var templateNameSelected: String? = ""

    private fun changeRoomTemplate() {
        // Choosing the template type that is already the room mode only shows a toast naming it;
        // no request is sent.
        if (templateTypeSelected == LiveVoiceManager.instance.roomMode.value) {
            "模板已经是$templateNameSelected".toast()
            return
        }
        // Observed with this dialog as lifecycle owner; any response closes the dialog, and its
        // message is shown only when the call did not succeed.
        roomViewModel.templateChange(templateTypeSelected, LiveVoiceManager.instance.getUnRoomId())
            .observe(this) {
                dismiss()
                if (!it.succeed()) {
                    it.msg.toast()
                }
            }
    }

    private fun changeRoomTemplateDialog() {
        // The preference defaults to -1, so the confirmation appears unless exactly 1 is stored
        // under this key; the same key is passed to CommDialog as its last argument.
        if (AppConfigSharedPreferences.getAppInfoInt(fragmentActivity, AppConfigSharedPreferences.ROOM_TEMPLATE_CHANGE_NOT_SHOW, -1) != 1) {
            val commDialog = CommDialog(fragmentActivity)
            commDialog.showDialogComm(
                {
                    commDialog.dismiss()
                    changeRoomTemplate()
                },
                os.imlive.main.kt.getString(R.string.common_dialog_title), Gravity.CENTER,
                { commDialog.dismiss() },
                os.imlive.main.kt.getString(R.string.common_dialog_right), os.imlive.main.kt.getString(R.string.common_dialog_left),
                os.imlive.main.kt.getString(R.string.changes_reminder), "", null,
                AppConfigSharedPreferences.ROOM_TEMPLATE_CHANGE_NOT_SHOW
            )
        } else {
            changeRoomTemplate()
        }
    }

    fun cancelDialog() {
        if (checkNormally()) {
            loadingDialog.dismissAllowingStateLoss()
        }
    }

    private fun checkNormally(): Boolean {
        // Requires fragmentActivity to be set, so this only holds after onCreate.
        return loadingDialog.isAdded && !fragmentActivity!!.isFinishing
    }

    /**
     * 数据初始化
     */
    private fun initView() {
        rvTemplate?.run {
            layoutManager = LinearLayoutManager(fragmentActivity, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(
                LinearItemDecoration(
                    fragmentActivity,
                    LinearLayoutManager.HORIZONTAL,
                    dividerWidth = DensityUtil.dp2px(10),
                    dividerColor = getResColor(R.color.transparent)
                )
            )
            adapter = liveVoiceTemplateAdapter
        }
        // The position indexes blindDateTemplateList, the same list handed to the adapter, so
        // positions match the rows on screen.
        liveVoiceTemplateAdapter.setOnItemClickListener { _, _, position ->
            templateTypeSelected = blindDateTemplateList[position].templateType
            templateNameSelected = blindDateTemplateList[position].templateName
            changeRoomTemplateDialog()
        }
        initViewData()
    }

    private fun initViewData() {
        // Cleared before the request so a repeated call replaces the items instead of appending
        // duplicates.
        blindDateTemplateList.clear()
        roomViewModel.templateList(LiveVoiceManager.instance.getUnRoomId()).observe(this) {
            // A failed response leaves both the list and the dialog unchanged.
            if (it.succeed()) {
                val list = it.data
                if (!list.isNullOrEmpty()) {
                    blindDateTemplateList.addAll(list)
                    liveVoiceTemplateAdapter.setList(blindDateTemplateList)
                } else {
                    dismiss()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentActivity = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // fragmentActivity comes from onCreate, which runs before onCreateDialog.
        val dialog = Dialog(fragmentActivity!!, R.style.dialog_style_live)
        dialog.setContentView(rootView)
        val width = ScreenUtils.getScreenWidth()
        dialog.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window?.setGravity(Gravity.TOP)
        dialog.window?.setDimAmount(0.4f)
        // Called after the content view is set, so the list request starts as soon as the dialog
        // is created.
        initView()
        return dialog
    }

    fun showDialogWith(tips: String) {
        loadingDialog.isCancelable = true
        loadingDialog.enableCancelable(true)
        // Arguments are set and show is called only while the fragment is not already added, so
        // repeated calls do not show it twice.
        if (!loadingDialog.isAdded) {
            loadingDialog.arguments = LoadingDialog.newArgs(tips)
            loadingDialog.show(fragmentActivity!!.supportFragmentManager, "BlindDateTemplateDialog")
        }
    }
}
