/*
 * Adds a voice-room widget that starts hidden; when tapped, it opens a top-anchored dialog listing
 * the room's templates and switches the room to the one picked. A click builds or reuses the
 * dialog, whose data-bind callback sets up the horizontal list and loads templates through the
 * activity-scoped RoomViewModel. Picking an item records the target type, may ask for
 * confirmation, and then requests the change. The field dialogLayer is the shared state across
 * these steps: it is nulled on every dismiss, so the next tap builds a fresh dialog. updateUI
 * decides separately whether the widget is shown at all.
 */
package os.imlive.main.ui.live.widget.voice

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import os.imlive.main.R
import os.imlive.main.data.model.RoomTemplate
import os.imlive.main.data.repository.AppConfigSharedPreferences
import os.imlive.main.kt.getResColor
import os.imlive.main.kt.getString
import os.imlive.main.kt.toast
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.live.adapter.LiveVoiceTemplateAdapter
import os.imlive.main.ui.live.manager.LiveVoiceManager
import os.imlive.main.ui.widget.LinearItemDecoration
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.util.DensityUtil
import os.imlive.main.vm.RoomViewModel

import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer
import per.goweii.anylayer.dialog.DialogLayer

class LiveVoiceRoomTemplateView : ConstraintLayout {

    /**
     * The host context must be a BaseActivity; any other context throws on first access of this
     * property.
     */
    private val mContext: BaseActivity by lazy {
        context as BaseActivity
    }

    /**
     * Scoped to the activity, so this view shares the ViewModel instance with the rest of that
     * screen.
     */
    private val roomViewModel: RoomViewModel by lazy {
        ViewModelProvider(mContext).get(RoomViewModel::class.java)
    }

    private val liveVoiceTemplateAdapter: LiveVoiceTemplateAdapter by lazy {
        LiveVoiceTemplateAdapter()
    }

    private var dialogLayer: DialogLayer? = null

    private var liveVoiceTemplateList = mutableListOf<RoomTemplate>()

    private var templateNameSelected: String? = ""
    private var templateTypeSelected = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        View.inflate(context, R.layout.layout_live_voice_room_template_view, this)

        setOnClickListener {
            showTemplateSelectDialog()
        }

        // Stays hidden until updateUI confirms the switch should be offered.
        visibility = View.GONE
    }


    /**
     * The dialog is dismissed whether or not the change succeeded; a failure shows the server
     * message instead of the success toast.
     */
    private fun changeRoomTemplate() {
        roomViewModel.templateChange(
            templateTypeSelected,
            LiveVoiceManager.getInstance().unRoomId
        ).observe(mContext){
            dialogLayer?.dismiss()
            dialogLayer = null
            if (it.succeed()) toast("已切换房间模板")
            else toast(it.msg)
        }
    }


    private fun changeRoomTemplateDialog() {
        // The confirmation is skipped only when the stored flag equals 1; the default of -1 means
        // a fresh install always sees it. The same key is also handed to CommDialog as its last
        // argument.
        if (AppConfigSharedPreferences.getAppInfoInt(
                mContext,
                AppConfigSharedPreferences.ROOM_TEMPLATE_CHANGE_NOT_SHOW,
                -1
            ) != 1
        ) {
            CommDialog(mContext).run {
                showDialogComm({
                    dismiss()
                    changeRoomTemplate()
                },
                    getString(R.string.alert),
                    Gravity.CENTER,
                    { dismiss() },
                    getString(R.string.cancel),
                    getString(R.string.confirm),
                    getString(R.string.room_template_change_tips),
                    "",
                    null,
                    AppConfigSharedPreferences.ROOM_TEMPLATE_CHANGE_NOT_SHOW
                )
            }
        } else {
            changeRoomTemplate()
        }
    }


    private fun initTemplateSelectDialogData() {

        // Cleared synchronously before the asynchronous reload, so reopening the dialog does not
        // append a second copy of the templates.
        liveVoiceTemplateList.clear()
        liveVoiceTemplateAdapter.setList(liveVoiceTemplateList)
        roomViewModel.templateList(LiveVoiceManager.getInstance().unRoomId).observe(mContext) { it ->
            if (it.succeed()){
                // With nothing to choose from, the dialog is closed instead of being left empty.
                if (it.data.isNullOrEmpty()) {
                    dialogLayer?.dismiss()
                    dialogLayer = null
                } else {
                    liveVoiceTemplateList.addAll(it.data!!)
                    liveVoiceTemplateAdapter.setList(liveVoiceTemplateList)
                }
            }

        }

    }

    private fun initTemplateSelectDialogView(view: RecyclerView) {

        view.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)

        view.addItemDecoration(
            LinearItemDecoration(
                mContext,
                LinearLayoutManager.HORIZONTAL,
                DensityUtil.dp2px(10),
                getResColor(R.color.color_transparent)
            )
        )

        view.adapter = liveVoiceTemplateAdapter

        liveVoiceTemplateAdapter.setOnItemClickListener { adapter, view, position ->
            if (liveVoiceTemplateList[position].templateType == LiveVoiceManager.getInstance().roomMode.value){
                toast("已处于${liveVoiceTemplateList[position].templateName}")
                return@setOnItemClickListener
            }
            // The choice is stored in fields because changeRoomTemplate runs later, possibly after
            // the confirmation dialog.
            templateTypeSelected = liveVoiceTemplateList[position].templateType
            templateNameSelected = liveVoiceTemplateList[position].templateName
            changeRoomTemplateDialog()
        }

        initTemplateSelectDialogData()
    }

    private fun showTemplateSelectDialog() {

        // Builds the layer only when none is open; since onPreDismiss nulls it, each new opening
        // goes through the bind callback again and reloads the list.
        if (dialogLayer == null) {
            dialogLayer = AnyLayer.dialog(context)
                .M(R.layout.dialog_live_voice_template_select_layout)
                .O(Gravity.TOP)
                .Q(2)
                .addDataBindCallback { it ->
                    initTemplateSelectDialogView(
                        it.requireViewById(
                            R.id.dialog_live_voice_template_select_recycler
                        )
                    )
                } as DialogLayer
        }

        dialogLayer?.show()

        dialogLayer?.addOnDismissListener(object : Layer.OnDismissListener {
            override fun onPreDismiss(layer: Layer) {
                // Clearing the reference here also makes the dismiss calls elsewhere harmless
                // no-ops after the dialog is gone.
                dialogLayer = null
            }

            override fun onPostDismiss(layer: Layer) {

            }

        })

    }

    /**
     * Must be called from outside to reveal the widget. For example, a successful reply with 2
     * templates for the master role makes it visible, while 1 template, a failure, or a non-master
     * role keeps it GONE.
     */
    fun updateUI(){
        roomViewModel.templateList(LiveVoiceManager.getInstance().unRoomId).observe(mContext) { it ->
            // Only the room master sees the switch, and only when there is more than one template
            val showIcon = if (it.succeed()){
                (it.data?.size ?: 0) > 1 && LiveVoiceManager.getInstance().isMasterRole
            }else false
            visibility = if (showIcon) View.VISIBLE else View.GONE
        }
    }

}
