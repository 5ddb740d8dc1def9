/*
 * Shows a bottom sheet listing cooperation items from CooperationViewModel's wordList. Tapping an
 * item that is lit up opens the partner dialog for that item's task level and closes this sheet.
 * The rule icon opens a web dialog. The constructor only inflates the layout; showDialog must be
 * called to wire the views and size the window. The context is cast to ViewModelStoreOwner,
 * LifecycleOwner, FragmentActivity and Activity, so it must be an activity that is all of these.
 */
package os.imlive.main.ui.live.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import os.imlive.main.R
import os.imlive.main.data.http.UrlConfig
import os.imlive.main.data.model.AnchorCooperationItem
import os.imlive.main.ui.live.adapter.AnchorCooperationAdapter
import os.imlive.main.util.DensityUtil
import os.imlive.main.vm.CooperationViewModel

class AnchorCooperationDialog(private val mContext: Context) :
    Dialog(mContext, R.style.MyTransparentDialog) {

    private val tvTitle by lazy { findViewById<TextView>(R.id.tvTitle) }
    private val rvContent by lazy { findViewById<RecyclerView>(R.id.rvContent) }
    private val imvRule by lazy { findViewById<ImageView>(R.id.imvRule) }
    /**
     * The ViewModel is taken from the host activity's store, so this dialog gets the same instance
     * as anything else in that activity that asks for CooperationViewModel.
     */
    private val cooperationViewModel by lazy {
        ViewModelProvider(mContext as ViewModelStoreOwner)[CooperationViewModel::class.java]
    }

    /**
     * Holds the last successful list; the click handler indexes it by adapter position, so it must
     * match what the adapter was given.
     */
    private var mList: List<AnchorCooperationItem> = mutableListOf()

    init {
        val view: View =
            LayoutInflater.from(mContext).inflate(R.layout.dialog_anchor_cooperation, null)
        setContentView(view)

    }

    private fun initView() {
        val adapter = AnchorCooperationAdapter()

        // The observer is bound to the activity's lifecycle rather than the dialog's; a response
        // that is not succeed() leaves the previous list and adapter contents in place.
        cooperationViewModel.getWordList().observe(mContext as LifecycleOwner) {
            if (it.succeed()) {
                mList = it.data
                adapter.setList(mList)
            }
        }
        val manager = LinearLayoutManager(mContext)
        manager.orientation = LinearLayoutManager.VERTICAL
        rvContent.layoutManager = manager
        rvContent.adapter = adapter

        // A null lightUp counts as false, so only items with lightUp == true react; for example,
        // tapping position 2 with a taskLevel of 3 opens the partner dialog for level 3 and then
        // dismisses this sheet.
        adapter.setOnItemClickListener { _, _, position ->
            if (mList[position].lightUp?:false){
                mContext.showAnchorCooperationPartnerDialog(mList[position].taskLevel)
                dismiss()
            }
        }

        imvRule.setOnClickListener {
            CooperateRuleWebViewDialog(mContext as FragmentActivity,UrlConfig.getLiveCooperateRule(),true)
                .judgeShowRightToLeft(UrlConfig.getLiveCooperateRule())
        }

    }

    /**
     * Full width, a fixed height of 467dp and bottom gravity make this a bottom sheet; the show
     * call is skipped while the activity is finishing.
     */
    fun showDialog() {
        initView()
        setCanceledOnTouchOutside(true)
        val dialogWindow = window
        val lp = dialogWindow?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = DensityUtil.dp2px(467)

        lp?.gravity = Gravity.BOTTOM
        lp?.windowAnimations = R.style.BottomToTopAnim
        dialogWindow?.attributes = lp

        if (!(mContext as Activity).isFinishing) {
            show()
        }

    }

}
