/*
 * Bottom-sheet dialog that loads a topic list into a RecyclerView and hands the tapped topic back
 * through onSelect. newInstance builds it with empty arguments, an optional behaviour listener and
 * the selection callback; initView wires the empty-state text, the close and expand buttons and
 * the list, then calls request. request loads topics from DynamicVM and switches the state layout
 * to content or empty. The expand button calls toggle, which switches between a full-screen sheet
 * with a list sized to the screen and a collapsed sheet with a fixed-height list.
 */
package os.imlive.main.ui.dynamic.widget

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.ScreenUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.statelayout.StateConfig
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import os.imlive.framework.base.BaseBottomSheetDialog
import os.imlive.main.R
import os.imlive.main.databinding.LayoutDynamicTopicDialogBinding
import os.imlive.main.kt.dp
import os.imlive.main.kt.findParent
import os.imlive.main.kt.getDp
import os.imlive.main.ui.dynamic.entity.DynamicTopic
import os.imlive.main.ui.dynamic.vm.DynamicVM

class TopicBottomSheetDialog : BaseBottomSheetDialog<DynamicVM,LayoutDynamicTopicDialogBinding>() {
    /**
     * Guards request so only one fetch runs at a time; it is cleared only inside the fetch
     * callback.
     */
    var _loading = false;
    var onSelect: ((DynamicTopic) -> Unit)? = null;

    companion object {
        fun newInstance(
            iBehaviorChanged: BaseBottomSheetDialog.IBehaviorChanged? = null,
            onSelect: ((DynamicTopic) -> Unit)? = null
        ): TopicBottomSheetDialog {
            val dialog = TopicBottomSheetDialog()
            dialog.arguments = Bundle()
            dialog.mBehaviorChanged = iBehaviorChanged
            dialog.onSelect = onSelect
            return dialog
        }
    }

    override fun initView() {
        StateConfig.emptyLayout = R.layout.default_loading_page
        // The empty page shows a fixed message and pushes its container 100 dp down from the top.
        mViewBind.state.onEmpty {
            findViewById<TextView>(R.id.tvError)?.setText("空空如也~")
            findViewById<View>(R.id.flContainer)?.also {
                (it.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    topMargin = dp(100)
                };
            }
        };

        mViewBind.ivClose.clickNoRepeat {
            dismiss()
        }

        mViewBind.ivExpand.clickNoRepeat {
            toggle()
        }

        mViewBind.rvTopic.linear()
            .divider {
                setDivider(8, true)
                j(R.color.black)
            }
            .setup {
                // 动态适配布局类型
                addType<DynamicTopic>(R.layout.dynamic_topic_item)
                // A tap on an item passes that item's bound DynamicTopic to onSelect, then closes
                // the dialog.
                R.id.ivTopicItem.onClick {
                    onSelect?.invoke(getModel())
                    dismiss()
                }
            }


        request();
    }

    fun request() {
        // A call that arrives while a fetch is pending is dropped, not queued.
        if (_loading) return
        _loading = true;
        mViewModel.fetchTopicList {
            // The adapter gets the full list each time, replacing earlier models, before the state
            // view is chosen.
            mViewBind.rvTopic.bindingAdapter.models = it
            if (it.isNotEmpty()) {
                mViewBind.state.showContent()
            } else {
                mViewBind.state.showEmpty()
            }
            _loading = false;
        }
    }


    override fun showFullScreen() {
        if (dialog is BottomSheetDialog) {
            val dialog = dialog
            var bottomSheet: View? = null
            // The sheet is the view with the design_bottom_sheet id; if it is absent, the null
            // checks skip the height change.
            bottomSheet = dialog?.findViewById(R.id.design_bottom_sheet)
            val params = bottomSheet?.layoutParams
            params?.height = ScreenUtils.getScreenHeight()
            val bottomSheetBehavior =
                (dialog as BottomSheetDialog).behavior
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            var layoutParams = mViewBind.rvTopic.layoutParams
            // The list height is the screen size minus 121 dp, leaving space for the header and
            // the sheet chrome.
            layoutParams.height = ScreenUtils.getScreenHeight() - getDp(121)
            mViewBind.rvTopic.layoutParams = layoutParams
            // The list's RadiusCardView ancestor is asked to re-layout so it adopts the list's new
            // height.
            mViewBind.rvTopic.findParent("RadiusCardView")?.requestLayout();
        }
    }

    override fun showHalfScreen() {
        if (dialog is BottomSheetDialog) {
            val bottomSheetBehavior =
                (dialog as BottomSheetDialog).behavior
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
            var layoutParams = mViewBind.rvTopic.layoutParams
            // In the collapsed state the list has a fixed height of 478 dp, whatever the screen
            // size.
            layoutParams.height = getDp(478)
            mViewBind.rvTopic.layoutParams = layoutParams
            mViewBind.rvTopic.findParent("RadiusCardView")?.requestLayout();
        }
    }
    override fun toggle() {
        super.toggle()
        // The icon is chosen after super.toggle(), so it reflects isFull as that call leaves it.
        var icon = if (isFull) R.mipmap.icon_topic_pack_up else R.mipmap.mini_refresh_ic
        mViewBind.ivExpand.setImageResource(icon)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.layout_dynamic_topic_dialog
    }

    override fun dialogBackgroundColor(): Int {
        return R.color.black
    }



}
