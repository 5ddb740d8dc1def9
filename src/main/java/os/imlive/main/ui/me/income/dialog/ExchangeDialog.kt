/*
 * Shows an Account's formatted obtainCurrency and awardIntegral in a dialog of fixed size, 296 by
 * 308 dp converted to pixels. The dialog is opened through showDialog, which tags it with the
 * class's simple name. initView picks one of two forms. With zero awardIntegral, it shows only the
 * currency and a confirm button that just closes. Otherwise it shows both amounts, an abandon
 * button, and a confirm button that runs resp before closing.
 */
package os.imlive.main.ui.me.income.dialog

import android.content.Context

import androidx.core.view.isVisible

import os.imlive.main.R
import os.imlive.main.data.model.Account
import os.imlive.main.databinding.DialogCharmExchangeBinding
import os.imlive.main.kt.dp2px
import os.imlive.main.kt.getString
import os.imlive.main.ui.widget.dialog.BaseDialog2
import os.imlive.main.util.NumberFormater
import os.imlive.main.vm.BaseVM

class ExchangeDialog constructor(
    private val account: Account,
    private val resp: ()->Unit
    ):BaseDialog2<BaseVM,DialogCharmExchangeBinding>() {

    companion object{
        fun showDialog(context: Context,account: Account, resp: ()->Unit){
            ExchangeDialog(account,resp).show(context,ExchangeDialog::class.java.simpleName)
        }
    }
    override fun getHeight(): Int  = 308f.dp2px.toInt()

    override fun getWidth(): Int = 296f.dp2px.toInt()

    override fun initView() {
        //金币数量
        val gol = NumberFormater.countFormat(account.obtainCurrency, false, true)
        // Zero awardIntegral selects the single-button form: the abandon button is hidden and the
        // format string takes only the currency value.
        if (account.awardIntegral==0L){
            mViewBind.exchangeAmountTv.text = String.format(getString(R.string.despacito13), gol)
            mViewBind.iconIv.setImageResource(R.drawable.ic_difubuge)
            mViewBind.abandonTv.isVisible = false
            mViewBind.confirmTv.text = getString(R.string.despacito4)
        } else {
            //魅力值数量
            val awardIntegral = NumberFormater.countFormat(account.awardIntegral, false, true)
            // This format takes two arguments, the formatted currency followed by the formatted
            // award integral.
            mViewBind.exchangeAmountTv.text = String.format(getString(R.string.despacito12), gol, awardIntegral)
            mViewBind.iconIv.setImageResource(R.drawable.ic_difuxian)
            mViewBind.abandonTv.isVisible = true
            mViewBind.abandonTv.text = getString(R.string.despacito2)
            mViewBind.confirmTv.text = getString(R.string.despacito3)
        }
        mViewBind.abandonTv.setOnClickListener {
            dismiss()
        }
        mViewBind.confirmTv.setOnClickListener {
            // awardIntegral is checked again at click time. resp runs only when it is nonzero, and
            // dismiss follows in both cases, after resp returns.
            if (account.awardIntegral==0L){
                dismiss()
            }else{
                resp()
                dismiss()
            }
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_charm_exchange
}
