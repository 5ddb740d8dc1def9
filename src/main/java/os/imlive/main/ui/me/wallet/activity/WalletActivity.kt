/*
 * Shows the diamond recharge screen: a three-column grid of charge items, the jewel balance, an
 * optional banner and charm-exchange entry, and an agreement checkbox that gates payment.
 * initVariables builds the adapter and restores the saved agreement state and last selected index
 * from UserInfoSharedPreferences. initViews then attaches these to the views and starts observing
 * the banner. Every onResume refetches the charge list, and handleChargeList picks a default item
 * only while none is selected, so later refreshes keep the user's choice. The recharge button
 * passes the selected item to PayOrderActivity only when the agreement box is ticked.
 */
package os.imlive.main.ui.me.wallet.activity

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import java.util.ArrayList
import os.imlive.framework.view.shape.widget.HTextView
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.http.UrlConfig
import os.imlive.main.data.http.goCustomer
import os.imlive.main.data.http.param.CurrencyType
import os.imlive.main.data.http.response.BaseResponse
import os.imlive.main.data.model.ChargeItemInfo
import os.imlive.main.data.model.ChargeList
import os.imlive.main.data.model.ChargeWayInfo
import os.imlive.main.data.repository.UserInfoSharedPreferences
import os.imlive.main.kt.shakeAnim
import os.imlive.main.ui.PageRouter
import os.imlive.main.ui.WebViewActivity
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.live.widget.BannerWebView
import os.imlive.main.ui.me.wallet.adapter.ChargeListAdapter
import os.imlive.main.ui.widget.GridItemDecoration
import os.imlive.main.util.CommonUtils
import os.imlive.main.util.DensityUtil
import os.imlive.main.util.MobAgent
import os.imlive.main.util.immersionBar
import os.imlive.main.vm.WalletViewModel

/**
 * Function: 充值
 *
 */
class WalletActivity : BaseActivity() {
    private val goldTv: AppCompatTextView? by lazy { findViewById(R.id.m_tv_gold) }
    private val rechargeRv: RecyclerView? by lazy { findViewById(R.id.m_recharge_rv) }
    private val ckView: CheckBox? by lazy { findViewById(R.id.m_ck_charge_agreement) }
    private val llRechargeService: LinearLayoutCompat? by lazy { findViewById(R.id.ll_recharge_service) }
    private val charmExchangeLL: LinearLayout? by lazy { findViewById(R.id.m_charm_exchange_ll) }
    private val moreTitleTv: AppCompatTextView? by lazy { findViewById(R.id.tv_top_up_center) }
    private val exchangeAddedBonusTv: HTextView? by lazy { findViewById(R.id.m_exchange_added_bonus_tv) }
    private val flBanner: FrameLayout? by lazy { findViewById(R.id.fl_banner) }

    private val walletViewModel by viewModels<WalletViewModel>()

    private var mBannerWebView: BannerWebView? = null
    private var mTypeface: Typeface? = null
    private var chargeListAdapter: ChargeListAdapter? = null
    /**
     * Starts empty so the adapter can be built in initVariables before any data has arrived.
     */
    private var chargeItemInfoList: List<ChargeItemInfo> = ArrayList()
    private var chargeAgreementChecked = false
    /**
     * Read once from preferences in initVariables; -1 means no index was stored.
     */
    private var selectedIndexLast = -1
    /**
     * Stays null until a default is picked or the user taps an item; while it is null, the
     * recharge button does nothing.
     */
    private var currentChargeItemInfo: ChargeItemInfo? = null
    private var customPopUrl: String? = ""
    private var charmExchangeUrl: String? = ""
    private var isCharmExchangeActivity = false

    /**
     * Runs from every onResume, so the grid, balance and charm-exchange views refresh each time
     * the screen returns to the foreground.
     */
    private fun getChargeList() {
        walletViewModel.listCharge(ChargeWayInfo.RECHARGE_WAY, CurrencyType.DIAMOND)
            .observe(this) { res ->
                this.handleChargeList(res!!)
            }
    }

    /**
     * A failed response only shows its message as a toast and leaves the current list and
     * selection untouched.
     */
    private fun handleChargeList(result: BaseResponse<ChargeList>) {
        if (result.succeed()) {
            result.data?.let { data ->
                customPopUrl = data.customPopUrl
                chargeItemInfoList = data.chargeItemInfoList ?: mutableListOf()
                // The default is chosen only once; after that, refreshes keep the item the user
                // already holds, even if the new list differs.
                if (currentChargeItemInfo == null) {
                    when {
                        selectedIndexLast >= 0 -> {
                            // A stored index beyond the list selects nothing, e.g. a stored 4 with
                            // three items: 4 > 2, so the current item stays null.
                            if (selectedIndexLast <= chargeItemInfoList.size - 1) {
                                currentChargeItemInfo = chargeItemInfoList[selectedIndexLast]
                                chargeListAdapter?.setSelectIndex(selectedIndexLast)
                            }
                        }
                        // With one or two items the first is chosen; an empty list stores -1,
                        // which later reads as "nothing stored".
                        chargeItemInfoList.size <= 2 -> {
                            val index =
                                if (chargeItemInfoList.isNotEmpty()) 0 else -1
                            if (index >= 0) {
                                currentChargeItemInfo = chargeItemInfoList[index]
                                chargeListAdapter?.setSelectIndex(index)
                            }
                            UserInfoSharedPreferences.setAppInfoInt(
                                this@WalletActivity,
                                UserInfoSharedPreferences.CHARGE_DIAMOND_SELECTED,
                                index
                            )
                        }
                        else -> {
                            // 默认选中第三个
                            val index = 2
                            // Safe to index here because this branch is reached only when the list
                            // has more than two items, e.g. five items select index 2, the third.
                            currentChargeItemInfo = chargeItemInfoList[index]
                            chargeListAdapter?.setSelectIndex(index)
                            UserInfoSharedPreferences.setAppInfoInt(
                                this@WalletActivity,
                                UserInfoSharedPreferences.CHARGE_DIAMOND_SELECTED,
                                index
                            )
                        }
                    }
                }
                // The selection index is set before the new list is handed over, so the adapter
                // gets both in the same pass.
                chargeListAdapter?.setChargeItemInfoList(chargeItemInfoList)
                data.account?.run {
                    goldTv?.text = this.jewel.toString()
                }
                // The entry row and its title share the same flag, so they always show or hide
                // together.
                charmExchangeLL?.visibility = if (data.isCharmExchange) View.VISIBLE else View.GONE
                moreTitleTv?.visibility = if (data.isCharmExchange) View.VISIBLE else View.GONE
                exchangeAddedBonusTv?.visibility =
                    if (data.isCharmExchangeActivity) View.VISIBLE else View.GONE
                charmExchangeUrl = data.charmExchangeUrl
                isCharmExchangeActivity = data.isCharmExchangeActivity
            }
        } else {
            FloatingApplication.getInstance().showToast(result.msg)
        }
    }


    /**
     * Launches the launcher activity of the named package as a new task; if that activity is not
     * installed, only a toast is shown.
     */
    private fun toToWx() {
        try {
            val intent = Intent(Intent.ACTION_MAIN)
            val cmp =
                ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = cmp
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            FloatingApplication.getInstance().showToast(R.string.activity_wallet_tip_text_wx)
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_wallet
    }

    override fun loadData() {
    }

    override fun initVariables(bundle: Bundle?) {
        // The font is loaded once and shared by the grid adapter and the balance text.
        val typeface = Typeface.createFromAsset(this.assets, "fonts/DIN-AlternateBold.ttf")
        mTypeface = typeface
        // A tap stores the item as the current one and saves its position, which becomes the
        // restored default the next time the screen is created.
        chargeListAdapter =
            ChargeListAdapter(chargeItemInfoList, this, typeface) { position, info ->
                currentChargeItemInfo = info
                UserInfoSharedPreferences.setAppInfoInt(
                    this,
                    UserInfoSharedPreferences.CHARGE_DIAMOND_SELECTED,
                    position
                )
            }
        // Defaults to unticked when the agreement state was never saved.
        chargeAgreementChecked = UserInfoSharedPreferences.getAppInfoBoolean(
            this, UserInfoSharedPreferences.USER_CHARGE_AGREEMENT_CHECKED, false
        )
        // 最后一次选中的充值项
        selectedIndexLast = UserInfoSharedPreferences.getAppInfoInt(
            this, UserInfoSharedPreferences.CHARGE_DIAMOND_SELECTED, -1
        )
    }

    override fun initViews() {
        // Three columns, matching the span passed to the item decoration below.
        rechargeRv?.layoutManager = GridLayoutManager(this, 3)
        rechargeRv?.addItemDecoration(GridItemDecoration(DensityUtil.dp2px(13), 3))
        rechargeRv?.adapter = chargeListAdapter
        goldTv?.typeface = mTypeface
        ckView?.isChecked = chargeAgreementChecked
        // Each toggle is saved at once, so the tick survives leaving and reopening the screen.
        ckView?.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            this.chargeAgreementChecked = isChecked
            UserInfoSharedPreferences.setAppInfoBoolean(
                this,
                UserInfoSharedPreferences.USER_CHARGE_AGREEMENT_CHECKED,
                isChecked
            )
        }

        charmExchangeLL?.setOnClickListener {
            // Clicks do nothing until a non-empty URL has come from the charge list.
            if (TextUtils.isEmpty(charmExchangeUrl)) return@setOnClickListener
            PageRouter.jump(this, charmExchangeUrl)
        }
        walletViewModel.chargeBanner().observe(this) { result ->
                if (result.succeed()) {
                    val data = result.data
                    // An empty or null banner list hides the container and leaves any old banner
                    // view inside it.
                    flBanner?.visibility =
                        if (data?.isNotEmpty() == true) View.VISIBLE else View.GONE
                    if (data?.isNotEmpty() == true) {
                        // The reused web view must be detached before it is added again, because
                        // addView rejects a child that still has a parent.
                        flBanner?.removeAllViews()
                        // The web view is created once with the banner URL; later results only
                        // reload that URL into the same instance.
                        if (mBannerWebView == null) {
                            mBannerWebView = BannerWebView(
                                this, UrlConfig.getChargeBanner(), 2
                            )
                        } else {
                            mBannerWebView?.loadUrl(UrlConfig.getChargeBanner())
                        }
                        flBanner?.addView(mBannerWebView)
                    }
                }
            }
    }

    override fun onResume() {
        super.onResume()
        getChargeList()
    }

    override fun setStatusBar(statusBarColor: Int, isLightMode: Boolean) {
        immersionBar()
    }

    @OnClick(
        R.id.rl_back,
        R.id.toolbar_fun,
        R.id.m_btn_recharge,
        R.id.m_tv_recharge_contact,
        R.id.m_tv_charge_agreement
    )
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.rl_back -> {
                finish()
            }
            R.id.toolbar_fun -> {
                goCustomer()
            }
            R.id.m_btn_recharge -> {
                MobAgent.pushRechargeButton(this)
                // The analytics event is sent before this check, so rapid repeat taps are still
                // counted.
                if (CommonUtils.isMultipleClicks()) return
                // A null checkbox compares unequal to false, so that case falls through to the
                // payment branch.
                if (ckView?.isChecked == false) {
                    llRechargeService.shakeAnim(0F, 30F)
                } else {
                    // The whole ChargeItemInfo goes to PayOrderActivity under the "chargeItem"
                    // extra key.
                    currentChargeItemInfo?.run {
                        startActivity(
                            Intent(
                                this@WalletActivity,
                                PayOrderActivity::class.java
                            ).putExtra(
                                "chargeItem", this
                            )
                        )
                    }
                }
            }
            R.id.m_tv_recharge_contact -> {
                goCustomer()
            }
            R.id.m_tv_charge_agreement -> {
                startActivity(
                    WebViewActivity.newIntent(
                        this, UrlConfig.getUserRechargeAgreement()
                    )
                )
            }
        }
    }
}
