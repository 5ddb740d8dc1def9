/*
 * Shows two fixed skins in a vertical list and marks the one in use; no data is loaded, and
 * tapping a skin's button only shows a toast. Each row's selected flag sets the selected state of
 * its container and button, and picks the button text.
 */
package os.imlive.main.ui.me.info.activity

import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import os.imlive.main.R
import os.imlive.main.data.model.MySkin
import os.imlive.main.databinding.ActivityMySkinBinding
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.base.BaseActivity1
import os.imlive.main.util.XStatusBarHelper
import os.imlive.main.vm.BaseVM

/**
 *  我的皮肤-展示
 */
class MySkinActivity : BaseActivity1<BaseVM, ActivityMySkinBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        // Layout, divider and row binding are all configured before models are assigned at the end
        // of the chain.
        mViewBind.rvMySkin.linear().divider {
            setDivider(16, true)
            setColorRes(R.color.color_dynamic_topic_web)
        }.setup {
            addType<MySkin> { R.layout.item_my_skin }
            onBind {
                val model = getModel<MySkin>()
                // Selected state lets selector drawables restyle the row; the button reads "正在使用"
                // (in use) when selected and "切换皮肤" (switch skin) otherwise.
                findView<ConstraintLayout>(R.id.divider).isSelected = model.selected
                findView<AppCompatTextView>(R.id.tvChange).apply {
                    isSelected = model.selected
                    text = if (model.selected) "正在使用" else "切换皮肤"
                }
                findView<AppCompatTextView>(R.id.tv_skin_name).text = model.skinName
            }
            // Every tap, even on the skin already in use, only shows a toast; model.selected never
            // changes.
            onClick(R.id.tvChange) {
                toast("敬请期待")
            }
        }.models = listOf(MySkin("暗黑皮肤", 1, true), MySkin("经典紫白", 2, false))

        // Back navigation goes through clickNoRepeat so rapid taps do not trigger it repeatedly.
        mViewBind.acivBack.clickNoRepeat { onBackPressed() }
    }

    override fun setStatusBar(mode: Int, darkMode: Boolean) {
        XStatusBarHelper.immersiveStatusBar(this)
    }
}
