/*
 * Abstract base for debug dialogs that show a three-column grid of test buttons. A subclass
 * supplies the items through getTestList and receives the tapped item's id in onTestAction.
 * initView builds the whole grid with BRV, binds each item's title and forwards clicks.
 */
package os.imlive.main.ui.debug.business

import android.content.Context
import android.widget.TextView

import com.drake.brv.utils.grid
import com.drake.brv.utils.setup

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import os.imlive.main.R
import os.imlive.main.databinding.DebugDialogBusinessBinding
import os.imlive.main.ui.debug.DebugBusinessActivity
import os.imlive.main.ui.widget.dialog.BaseDialog2

// 业务弹框
abstract class BaseBusinessDialog(context: Context) : BaseDialog2<BaseViewModel, DebugDialogBusinessBinding>() {

    /**
     * Read during initView to fill the grid; an empty list gives an empty grid.
     */
    abstract fun getTestList(): List<DebugBusinessActivity.OnBussDebugItem>
    abstract fun onTestAction(id: Int)

    override fun initView() {
        mViewBind.rv.grid(3).setup {
            addType<DebugBusinessActivity.OnBussDebugItem>(R.layout.debug_item_business)
            onBind {
                val model = this.getModel<DebugBusinessActivity.OnBussDebugItem>()
                this.findView<TextView>(R.id.tv1).text = model.title
            }
            // Only taps on tv1 reach onTestAction, and it passes the item's id, not its position
            // in the grid.
            onClick(R.id.tv1) {
                val model = this.getModel<DebugBusinessActivity.OnBussDebugItem>()
                onTestAction(model.id)
            }
            addModels(getTestList())
        }
    }
}
