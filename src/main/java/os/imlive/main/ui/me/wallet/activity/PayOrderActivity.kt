/*
 * Shows a payment order for one charge item passed in the intent and lets the user pick a payment
 * method before submitting through WalletViewModel. The chosen row in the RecyclerView writes its
 * way and platform into the view model, along with the confirm and amount texts that the layout
 * reads through data binding. onResume shows a completion dialog when the view model's isPlaying
 * flag is true.
 */
package os.imlive.main.ui.me.wallet.activity

import android.os.Bundle
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import os.imlive.main.R
import os.imlive.main.data.model.ChargeItemInfo
import os.imlive.main.data.model.ChargeWayInfo
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.databinding.ActivityRechargePayOrderBinding
import os.imlive.main.kt.copyUid
import os.imlive.main.kt.getString as getStringRes
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.base.BaseActivity1
import os.imlive.main.mvvm.app.ext.showCommDialog
import os.imlive.main.vm.WalletViewModel

class PayOrderActivity : BaseActivity1<WalletViewModel, ActivityRechargePayOrderBinding>() {

  override fun initView(bundle: Bundle?) {
    // The safe cast yields null if the extra is missing or of another type, and the activity then
    // closes before any list or binding is set up.
    mViewModel.chargeItem = intent?.getSerializableExtra("chargeItem") as? ChargeItemInfo
    val isChargePcoin: Boolean = intent?.getBooleanExtra("isChargePcoin", false) ?: false
    if (mViewModel.chargeItem == null) {
      toast("充值参数为空, 请检查")
      finish()
      return
    }

    val chargeWayList = mViewModel.chargeItem?.list

    mViewBind.rvPayType.linear().setup {
      addType<ChargeWayInfo>(R.layout.item_check_mode)
      // Every check change stores the row's way and platform in the view model. The texts change
      // only when a row becomes checked: CHARM_EXCHANGE shows amount, while COIN and every other
      // way show price.
      onChecked { position: Int, checked: Boolean, allChecked: Boolean ->
        val channel = getModel<ChargeWayInfo>(position)
        channel.checked = checked
        channel.notifyChange()
        mViewModel.payType.set(channel.way ?: "")
        mViewModel.payPlatform.set(channel.platform ?: "")
        if (checked) {
          mViewModel.rechargeConfirmText.set(
            if (channel.way == "CHARM_EXCHANGE") String.format(
              getStringRes(R.string.charm_exchange_confirm), mViewModel.chargeItem?.amount
            )
            else if (channel.way == "COIN") String.format(
              getStringRes(R.string.gold_coin_exchange_confirm), mViewModel.chargeItem?.price
            )
            else String.format(
              getStringRes(R.string.recharge_confirm_m), mViewModel.chargeItem?.price
            )
          )

          mViewModel.shouldPayText.set(
            if (channel.way == "CHARM_EXCHANGE") String.format(
              getStringRes(R.string.should_pay_oc), mViewModel.chargeItem?.amount
            )
            else if (channel.way == "COIN") String.format(
              getStringRes(R.string.should_pay_goldcoin), mViewModel.chargeItem?.price
            )
            else String.format(
              getStringRes(R.string.should_pay_m), mViewModel.chargeItem?.price
            )
          )
          // This title always uses price, whichever way is checked.
          mViewModel.shouldPayTextTitle.set(
            String.format(getStringRes(R.string.should_pay_m), mViewModel.chargeItem?.price)
          )
        }
      }
      onClick(R.id.item) {
        // Tapping the row checks it, which in turn runs onChecked above.
        setChecked(adapterPosition, true)
      }
      setCheckable(true)
      // With singleMode on, checking one way unchecks the one checked before.
      singleMode = true
    }.models = chargeWayList
    // Checking the first row fills payType, payPlatform and the texts at once; an empty or null
    // list leaves them unset.
    if (!chargeWayList.isNullOrEmpty()) {
      mViewBind.rvPayType.bindingAdapter.setChecked(0, true)
    }

    mViewBind.m = mViewModel.chargeItem
    mViewBind.vm = mViewModel
    mViewBind.click = ProxyClick()
    mViewModel.uid.set(UserManager.getInstance().myShortUid.toString())
    // isChargePcoin picks the string resource, and both branches format amount.
    mViewModel.rechargeTitleText.set(
      if (!isChargePcoin) String.format(
        getStringRes(R.string.recharge_tip_m_oc), mViewModel.chargeItem?.amount
      )
      else String.format(
        getStringRes(R.string.recharge_tip_m), mViewModel.chargeItem?.amount
      )
    )
  }

  override fun onResume() {
    super.onResume()
    // Resetting the flag makes the dialog show once per time isPlaying is set to true.
    if (mViewModel.isPlaying.value == true) {
      showCommDialog("", "已跳转支付页面，请确定是否已完成支付", "已完成支付", {
        finish()
      })
      mViewModel.isPlaying.value = false
    }
  }

  /**
   * The layout reaches these handlers through the click binding variable.
   */
  inner class ProxyClick {
    fun copy() = copyUid()

    fun close() = finish()

    fun submit() = mViewModel.submit(this@PayOrderActivity)
  }
}
