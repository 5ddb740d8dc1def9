/*
 * Shows a bottom-anchored dialog where the host picks a team-fight length in minutes before moving
 * on to choosing camps. Every view is looked up lazily from one inflated root view. onCreateDialog
 * attaches that root and then wires the views in initViewData, so fragmentActivity must already be
 * set in onCreate. The chosen minutes are held in time, which starts from shared preferences and
 * is updated and saved when the user releases the seek bar. The confirm button passes time to
 * RoomFightCampDialog and then dismisses this dialog.
 */
package os.imlive.main.ui.live.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.ScreenUtils

import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.R
import os.imlive.main.data.http.UrlConfig
import os.imlive.main.data.repository.AppConfigSharedPreferences
import os.imlive.main.kt.getString as getExtString
import os.imlive.main.kt.toast
import os.imlive.main.ui.NoTitleWebViewActivity
import os.imlive.main.ui.live.manager.LiveVoiceLinkerManager
import os.imlive.main.ui.widget.dialog.BaseDialog

class RoomFightTimeDialog : BaseDialog() {

    /**
     * Inflated once on first access, and every view field below looks up its child here, so none
     * of them may be touched before fragmentActivity is set.
     */
    private val rootView: View by lazy {
        View.inflate(fragmentActivity, R.layout.dialog_live_room_pk_message, null)
    }

    private val actvTitle: AppCompatTextView by lazy {
        rootView.findViewById(R.id.actvTitle)
    }

    private val acivQuestion: AppCompatImageView by lazy {
        rootView.findViewById(R.id.acivQuestion)
    }

    private val actvDescription: AppCompatTextView by lazy {
        rootView.findViewById(R.id.actvDescription)
    }

    private val acivPK: AppCompatImageView by lazy {
        rootView.findViewById(R.id.acivPK)
    }

    private val actvTimeTitle: AppCompatTextView by lazy {
        rootView.findViewById(R.id.actvTimeTitle)
    }

    private val actvTime: AppCompatTextView by lazy {
        rootView.findViewById(R.id.actvTime)
    }

    private val sbTime: SeekBar by lazy {
        rootView.findViewById(R.id.sbTime)
    }

    private val actvTimeStart: AppCompatTextView by lazy {
        rootView.findViewById(R.id.actvTimeStart)
    }

    private val actvTimeEnd: AppCompatTextView by lazy {
        rootView.findViewById(R.id.actvTimeEnd)
    }

    private val htvSure: HTextView by lazy {
        rootView.findViewById(R.id.htvSure)
    }

    /**
     * Lowest selectable minutes. Seek bar progress 0 maps to min, so progress p shows p + 1
     * minutes.
     */
    private val min = 1
    /**
     * Minutes handed to the camp dialog on confirm. It starts at 1 and is replaced by the stored
     * value in initViewData.
     */
    private var time = 1

    private var fragmentActivity: FragmentActivity? = null

    companion object {
        /**
         * Returns null after a toast when the current user is not at the master seat, so callers
         * must check for null before calling show.
         */
        fun newInstance(): RoomFightTimeDialog? {
            if (!LiveVoiceLinkerManager.getInstance().isMasterSeatIndex()) {
                toast("仅主持人有权发起PK团战")
                return null
            }
            val args = Bundle()
            val fragment = RoomFightTimeDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept because onCreateDialog, the lazy views and the click and seek listeners all read
        // it.
        fragmentActivity = activity
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The !! relies on onCreate having run before onCreateDialog, which the fragment lifecycle
        // ensures.
        val dialog = Dialog(fragmentActivity!!, R.style.fullScreenDialog)
        dialog.setContentView(rootView)
        dialog.window?.setGravity(Gravity.BOTTOM)
        val width = ScreenUtils.getScreenWidth()
        dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Clearing the decor background and padding lets the layout span the full set width with
        // no inset.
        dialog.window?.decorView?.background = null
        dialog.window?.setBackgroundDrawableResource(R.color.trans)
        dialog.window?.decorView?.setPadding(0, 0, 0, 0)

        initViewData()
        return dialog
    }

    private fun initViewData() {
        acivQuestion.setOnClickListener {
            fragmentActivity?.let {
                it.startActivity(
                    NoTitleWebViewActivity.newIntent(
                        it,
                        UrlConfig.getRoomFightRule()
                    )
                )
            }
        }

        htvSure.setOnClickListener {
            // With fewer than two seated users this only shows a toast and leaves the dialog open.
            if (LiveVoiceLinkerManager.getInstance().getSeatUserCount() < 2) {
                toast("麦上至少有2人才可进行PK")
                return@setOnClickListener
            }
            fragmentActivity?.supportFragmentManager?.let {
                RoomFightCampDialog.newInstance(time.toLong())
                    ?.show(it, "RoomFightCampDialog")
            }
            // Dismissed after the camp dialog is shown, so that dialog takes this one's place.
            dismiss()
        }

        val getAppInfoInt = AppConfigSharedPreferences.getAppInfoInt(
            fragmentActivity,
            AppConfigSharedPreferences.ROOM_FIGHT_SEEK_BAR_TIME,
            min
        )
        // A stored value below 1 falls back to 1; for example, a stored 0 gives time 1.
        time = if (getAppInfoInt >= min) getAppInfoInt else min

        actvTimeStart.text = String.format(getExtString(R.string.live_cmm_pk_minute_fmt), min)
        actvTimeEnd.text = String.format(getExtString(R.string.live_cmm_pk_minute_fmt), 60)
        actvTime.text = String.format(getExtString(R.string.live_cmm_pk_minute_fmt), getAppInfoInt)

        // Seek bar progress is zero-based, the shown minutes start at 1
        sbTime.progress = getAppInfoInt - 1
        sbTime.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only the label changes while dragging; time and the stored value change in
                // onStopTrackingTouch.
                actvTime.text = String.format(getExtString(R.string.live_cmm_pk_minute_fmt), progress + min)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // For example, releasing at progress 29 gives time 30, which is saved so the next
                // dialog opens at 30.
                time = (seekBar?.progress ?: 0) + min

                AppConfigSharedPreferences.setAppInfoInt(
                    fragmentActivity,
                    AppConfigSharedPreferences.ROOM_FIGHT_SEEK_BAR_TIME,
                    time
                )
            }
        })

    }

}
