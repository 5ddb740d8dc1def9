/*
 * Shows a centered dialog listing red packet prize winners, using one of two layouts chosen by
 * type. The init block copies the winners into date at construction. onCreate then sets the layout
 * and window, initViews wires the close button and the adapter, and loadDate hands date to the
 * adapter. Tapping a row opens the user info dialog for that winner when the context is a
 * FragmentActivity. If bundle was set, dismissing reopens a RedPacketResultDialog built from it.
 */
package os.imlive.main.ui.live.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import os.imlive.main.R
import os.imlive.main.data.http.param.RedPacketPrizeUserInfo
import os.imlive.main.data.http.param.RedPacketResultInfo
import os.imlive.main.kt.showUserInfoDialog
import os.imlive.main.ui.live.adapter.RedPacketResultListAdapter

class RedPacketResultDetailDialog(
    context: Context,
    private var type: Int,
    redPacketPrizeUserInfos: List<RedPacketPrizeUserInfo>
) : Dialog(context, R.style.dialog) {


    /**
     * Both are set by the caller and read only in dismiss.
     */
    var resultDate: RedPacketResultInfo? = null
    var bundle: Bundle? = null

    private val llContent by lazy { findViewById<LinearLayout>(R.id.ll_bl_content) }
    private val imvClose by lazy { findViewById<ImageView>(R.id.imv_tb_close) }
    private val rvContent by lazy { findViewById<RecyclerView>(R.id.rv_rpr_dialog) }
    private lateinit var mContext: Context
    /**
     * Filled by addAll in init, so later changes to the caller's list do not reach this dialog.
     */
    private val date = ArrayList<RedPacketPrizeUserInfo>()
    private var adapter: RedPacketResultListAdapter? = null

    private fun initViews() {

        imvClose.setOnClickListener {
            dismiss()
        }

        adapter = RedPacketResultListAdapter().apply {
            // getOrNull ignores positions outside date, and rows whose user is null open nothing.
            setOnItemClickListener { _, _, position ->
                date.getOrNull(position)?.user?.let {
                    (mContext as? FragmentActivity)?.showUserInfoDialog(it)
                }
            }
        }
        rvContent.apply {
            layoutManager = LinearLayoutManager(this@RedPacketResultDetailDialog.context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            adapter = this@RedPacketResultDetailDialog.adapter
        }
    }

    private fun loadDate() {
        adapter?.setList(date)
    }

    // When opened from a result dialog, closing this one reopens it with the stored arguments
    override fun dismiss() {
        val bundle = bundle
        if (bundle != null) {
            // Missing keys give 0 for longs and ints and false for booleans, while module falls
            // back to "LIVE".
            val userName = bundle.getString("userName") ?: ""
            val userId = bundle.getLong("userId")
            RedPacketResultDialog(
                bundle.getInt("type"),
                bundle.getString("module") ?: "LIVE",
                bundle.getLong("redPackId"),
                bundle.getLong("unModuleId"),
                mContext,
                bundle.getBoolean("isThank")
            ).apply {
                show()
                setDate(userName, userId, this@RedPacketResultDetailDialog.resultDate)
            }
        }
        // Runs whether or not the result dialog was reopened, so every close path ends here.
        super.dismiss()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Type 0 selects the common layout and type 1 the fortunate one.
        when (type) {
            0 -> {
                setContentView(R.layout.dialog_rpr_common)
            }
            1 -> {
                setContentView(R.layout.dialog_rpr_fortunate)
            }
        }
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        // Sizes the window to its content, centers it and clears padding and background, so only
        // the layout itself shows.
        val layoutParams = window?.attributes
        layoutParams?.width = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams?.gravity = Gravity.CENTER
        layoutParams?.windowAnimations = R.style.leftAnim
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setBackgroundDrawableResource(R.color.transparent)
        window?.attributes = layoutParams

        // Must follow setContentView because the lazy views are looked up in the content, and
        // loadDate needs the adapter created here.
        initViews()
        loadDate()
    }

    init {
        mContext = context
        date.addAll(redPacketPrizeUserInfos)
    }

}
