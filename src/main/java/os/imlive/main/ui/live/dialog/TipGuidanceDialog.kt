/*
 * Shows a small centered prompt telling a live-room viewer that a chat bubble style belongs to a
 * certain membership, with one button to obtain it. The integer type given at construction picks a
 * single branch in initView, which sets the background, icon, text and button action together.
 * onCreate must inflate the layout before initView runs, because the view fields look themselves
 * up lazily. Types 1 to 6 open VipActivity, type 7 fetches a URL through LiveViewModel, and types
 * 8 and 9 fetch guard data for anchorId; every button path ends by dismissing the dialog.
 */
package os.imlive.main.ui.live.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import os.imlive.main.R
import os.imlive.main.data.model.CommonInfo
import os.imlive.main.data.model.GuardUserMessage
import os.imlive.main.ui.PageRouter
import os.imlive.main.ui.me.info.activity.VipActivity
import os.imlive.main.vm.LiveViewModel

/**
 * The context is cast to ViewModelStoreOwner, LifecycleOwner and FragmentActivity on the paths for
 * types 7 to 9, so for those types it must be an activity that satisfies all three.
 */
class TipGuidanceDialog constructor(type: Int, anchorId: Long, context: Context) :
        Dialog(context, R.style.Normal_Dialog) {
    /**
     * Resolved only when a type 7, 8 or 9 button is tapped. ViewModelProvider returns the same
     * LiveViewModel instance already held by that owner, so this dialog shares state with the
     * hosting screen.
     */
    private val liveViewModel by lazy {
        ViewModelProvider(mContext as ViewModelStoreOwner).get(LiveViewModel::class.java)
    }
    /**
     * These lookups are lazy because findViewById returns null before setContentView. They are
     * first read in initView, after onCreate has inflated the layout.
     */
    private val llBg by lazy { findViewById<LinearLayout>(R.id.ll_bg) }
    private val imvIcon by lazy { findViewById<ImageView>(R.id.imv_icon) }
    private val tvContent by lazy { findViewById<TextView>(R.id.tv_content) }
    private val tvBt by lazy { findViewById<TextView>(R.id.tv_bt) }
    private val imvClose by lazy { findViewById<ImageView>(R.id.imv_close) }

    private var mContext: Context? = null
    /**
     * The -1 default never survives, because init always overwrites it with the constructor
     * argument.
     */
    private var type: Int? = -1
    /**
     * Always set from a non-null constructor Long, so the null checks in types 8 and 9 always
     * pass.
     */
    private var anchorId: Long? = 0

    init {
        this.mContext = context
        this.type = type
        this.anchorId = anchorId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_tip_guidance)
        // 设置窗口的大小及透明度
        val window = this.window
        // The attributes are edited in place and then assigned back on a later line. That
        // assignment is what applies the new size, gravity and animation to the window.
        val lp: WindowManager.LayoutParams? = window?.attributes
        lp?.width = WindowManager.LayoutParams.WRAP_CONTENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp?.gravity = Gravity.CENTER
        lp?.windowAnimations = R.style.dialog_animation2
        window?.decorView?.setPadding(0, 0, 0, 0)
        // Replaces the dialog theme's window background, so only the layout's own ll_bg background
        // is visible around the content.
        window?.setBackgroundDrawableResource(R.color.transparent)
        window?.attributes = lp
        initView()
    }

    private fun initView() {
        // A type outside 1 to 9 matches no branch. The layout then keeps its inflated defaults,
        // the action button has no listener, and only the close button works.
        when (type) {
            // Types 1 through 6 are configured identically: same background, icon, text and
            // VipActivity target.
            1 -> {
                llBg?.setBackgroundResource(R.mipmap.ic_tip_guidance_bg)
                imvIcon?.setImageResource(R.drawable.img_bubble_0)
                tvContent?.text = "尊贵的专属气泡框是贵族才有的特权哦"
                tvBt?.text = "购买贵族"
                tvBt?.setOnClickListener {
                    mContext?.startActivity(Intent(mContext, VipActivity::class.java))
                    dismiss()
                }
            }
            2 -> {
                llBg?.setBackgroundResource(R.mipmap.ic_tip_guidance_bg)
                imvIcon?.setImageResource(R.drawable.img_bubble_0)
                tvContent?.text = "尊贵的专属气泡框是贵族才有的特权哦"
                tvBt?.text = "购买贵族"
                tvBt?.setOnClickListener {
                    mContext?.startActivity(Intent(mContext, VipActivity::class.java))
                    dismiss()
                }
            }
            3 -> {
                llBg?.setBackgroundResource(R.mipmap.ic_tip_guidance_bg)
                imvIcon?.setImageResource(R.drawable.img_bubble_0)
                tvContent?.text = "尊贵的专属气泡框是贵族才有的特权哦"
                tvBt?.text = "购买贵族"
                tvBt?.setOnClickListener {
                    mContext?.startActivity(Intent(mContext, VipActivity::class.java))
                    dismiss()
                }
            }
            4 -> {
                llBg?.setBackgroundResource(R.mipmap.ic_tip_guidance_bg)
                imvIcon?.setImageResource(R.drawable.img_bubble_0)
                tvContent?.text = "尊贵的专属气泡框是贵族才有的特权哦"
                tvBt?.text = "购买贵族"
                tvBt?.setOnClickListener {
                    mContext?.startActivity(Intent(mContext, VipActivity::class.java))
                    dismiss()
                }
            }
            5 -> {
                llBg?.setBackgroundResource(R.mipmap.ic_tip_guidance_bg)
                imvIcon?.setImageResource(R.drawable.img_bubble_0)
                tvContent?.text = "尊贵的专属气泡框是贵族才有的特权哦"
                tvBt?.text = "购买贵族"
                tvBt?.setOnClickListener {
                    mContext?.startActivity(Intent(mContext, VipActivity::class.java))
                    dismiss()
                }
            }
            6 -> {
                llBg?.setBackgroundResource(R.mipmap.ic_tip_guidance_bg)
                imvIcon?.setImageResource(R.drawable.img_bubble_0)
                tvContent?.text = "尊贵的专属气泡框是贵族才有的特权哦"
                tvBt?.text = "购买贵族"
                tvBt?.setOnClickListener {
                    mContext?.startActivity(Intent(mContext, VipActivity::class.java))
                    dismiss()
                }
            }
            7 -> {
                llBg?.setBackgroundResource(R.drawable.bg_bubble_1)
                imvIcon?.setImageResource(R.drawable.img_bubble_1)
                tvContent?.text = "真爱团专属气泡框是真爱团才有的特权哦"
                tvBt?.text = "开通真爱团"
                tvBt?.setOnClickListener {
                    // The observer is tied to the host's lifecycle, so it stops receiving results
                    // once that owner is destroyed. Each tap registers another observer.
                    liveViewModel.getTrueLoveUrl().observe(
                            mContext as LifecycleOwner,
                            Observer {
                                if (it.succeed()) {
                                    val commonInfo = it.data as CommonInfo
                                    // Navigation needs both a succeeded result and a non-empty
                                    // URL. Otherwise the dialog just closes with no page opened.
                                    if (!TextUtils.isEmpty(commonInfo.url)) {
                                        PageRouter.jump(mContext as FragmentActivity, commonInfo.url)
                                    }
                                }
                                // Runs on every emitted result, success or not, so the dialog
                                // closes as soon as the first response arrives.
                                dismiss()
                            }
                    )
                }
            }
            8 -> {
                llBg?.setBackgroundResource(R.drawable.bg_bubble_0)
                imvIcon?.setImageResource(R.drawable.img_bubble_2)
                tvContent?.text = "纯爱守护专属气泡框是纯爱守护才有的特权哦"
                tvBt?.text = "守护主播"
                tvBt?.setOnClickListener {
                    // Types 8 and 9 share this request and handler and differ only in their icon
                    // and text. Both query guard data for the same anchor.
                    anchorId?.let {
                        liveViewModel.getGuardUserMessage(it).observe(
                                mContext as LifecycleOwner,
                                Observer { result ->
                                    if (result.succeed()) {
                                        var guardUserMessage = result.data
                                        PageRouter.jump(mContext as FragmentActivity, guardUserMessage?.h5Url)
                                    }
                                    // As with type 7, the dialog closes once a result arrives,
                                    // whether the request succeeded or failed.
                                    dismiss()
                                })
                    }
                }
            }
            9 -> {
                llBg?.setBackgroundResource(R.drawable.bg_bubble_0)
                imvIcon?.setImageResource(R.drawable.img_bubble_3)
                tvContent?.text = "至爱守护专属气泡框是至爱守护才有的特权哦"
                tvBt?.text = "守护主播"
                tvBt?.setOnClickListener {
                    anchorId?.let {
                        liveViewModel.getGuardUserMessage(it).observe(
                                mContext as LifecycleOwner,
                                Observer { result ->
                                    if (result.succeed()) {
                                        var guardUserMessage = result.data
                                        PageRouter.jump(mContext as FragmentActivity, guardUserMessage?.h5Url)
                                    }
                                    dismiss()
                                })
                    }
                }
            }

        }
        // Wired for every type, including unmatched ones, so the dialog can always be closed.
        imvClose?.setOnClickListener {
            dismiss()
        }
    }

}
