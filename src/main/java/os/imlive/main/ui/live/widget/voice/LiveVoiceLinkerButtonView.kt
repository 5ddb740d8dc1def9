/*
 * Shows a small button whose label is either the link list text or a waiting count; it is hidden
 * in free-link mode or for the audience role, and a tap opens the user list dialog, passing 1 for
 * admins and 0 otherwise.
 */
package os.imlive.main.ui.live.widget.voice

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import os.imlive.main.R
import os.imlive.main.kt.getDp
import os.imlive.main.ui.live.manager.LiveVoiceManager

class LiveVoiceLinkerButtonView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) :
	ConstraintLayout(context, attrs, defStyleAttr) {
	
	private var icImg: ImageView? = null
	private var icNumImg: ImageView? = null
	private var infoTv: TextView? = null
	
	private fun showLinkerListUI() {
		icImg?.visibility = View.VISIBLE
		icNumImg?.visibility = View.INVISIBLE
		infoTv?.setTextColor(Color.parseColor("#ffffff"))
		infoTv?.text = "连麦列表"
	}
	
	private fun showLinkerSoreNumUI() {
		icImg?.visibility = View.INVISIBLE
		icNumImg?.visibility = View.VISIBLE
		infoTv?.setTextColor(Color.parseColor("#ffffff"))
	}
	
	override fun onFinishInflate() {
		super.onFinishInflate()
		icImg = findViewById(R.id.live_voice_ic)
		icNumImg = findViewById(R.id.live_voice_ic_num)
		infoTv = findViewById(R.id.live_voice_linker_text)
	}
	
	/**
	 * A num of 0 or less shows the list label; for example, 3 shows the number icon with "3人等待".
	 */
	fun updateLinkerWaitNum(num:Int){
		if(LiveVoiceManager.getInstance().isLinkerFreeMode()){
			visibility = View.GONE
		}else{
			if (LiveVoiceManager.getInstance().isAudienceRole()) {
				visibility = View.GONE
			} else {
				visibility = View.VISIBLE
				if (num <= 0) {
					showLinkerListUI()
				} else {
					showLinkerSoreNumUI()
					// Set here because showLinkerSoreNumUI leaves the text unchanged.
					infoTv?.text = "${num}人等待"
				}
			}
		}
	}
	
	fun updateUI() {
		visibility = if (LiveVoiceManager.getInstance().isLinkerFreeMode() || LiveVoiceManager.getInstance().isAudienceRole()) {
			View.GONE
		} else {
			View.VISIBLE
		}
		// Always resets to the list label and drops any waiting count already shown.
		showLinkerListUI()
	}
	
	init {
		inflate(context, R.layout.layout_live_voice_linker_menu_btn, this)
		setBackgroundResource(R.drawable.live_voice_linker_btn_bg)
		setPadding(8.getDp(), 5.getDp(), 8.getDp(), 5.getDp())
		// Runs before onFinishInflate, so only the visibility takes effect; the child views are
		// still null.
		updateUI()
		setOnClickListener {
			context.showUserListDialog(if(LiveVoiceManager.getInstance().isAdmin()) 1 else 0)
		}
	}
}
