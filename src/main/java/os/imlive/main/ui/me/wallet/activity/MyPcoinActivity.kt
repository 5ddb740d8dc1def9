/*
 * Shows the user's coin balance, a three-column grid of preset recharge packages and a
 * custom-amount field, then sends the chosen package to PayOrderActivity. Each onResume asks
 * WalletViewModel for the charge list; handleChargeList fills the grid, applies the server's
 * custom-amount limits and picks a default package. Selection is shared by the grid callback, the
 * custom field's touch listener and the confirm button through currentChargeItemInfo,
 * isInputCharge and a persisted selected index, so a chosen package survives restarts. Recharging
 * requires the agreement checkbox, whose state is persisted too.
 */
package os.imlive.main.ui.me.wallet.activity

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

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
import os.imlive.main.kt.setTypefaceDIN
import os.imlive.main.kt.shakeAnim
import os.imlive.main.kt.toast
import os.imlive.main.ui.PageRouter
import os.imlive.main.ui.WebViewActivity
import os.imlive.main.ui.base.BaseActivity
import os.imlive.main.ui.live.widget.BannerWebView
import os.imlive.main.ui.me.wallet.adapter.PcoinChargeListAdapter
import os.imlive.main.ui.widget.GridItemDecoration
import os.imlive.main.util.CommonUtils
import os.imlive.main.util.DensityUtil
import os.imlive.main.util.MobAgent
import os.imlive.main.util.SoftInputUtil
import os.imlive.main.util.immersionBar
import os.imlive.main.vm.WalletViewModel

import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer
import per.goweii.anylayer.popup.PopupLayer
import per.goweii.anylayer.utils.AnimatorHelper

class MyPcoinActivity : BaseActivity() {
    private val goldTv: AppCompatTextView? by lazy { findViewById(2131297659) }
    private val rechargeRv: RecyclerView? by lazy { findViewById(2131299098) }
    private val ckView: CheckBox? by lazy { findViewById(2131297148) }

    private val llRechargeService: LinearLayoutCompat? by lazy { findViewById(2131298568) }

    private val etChargeMoney: AppCompatEditText? by lazy { findViewById(2131297438) }

    private val tvReward: AppCompatTextView? by lazy { findViewById(2131300245) }

    private val charmExchangeLL: LinearLayout? by lazy { findViewById(2131297099) }

    private val moreTitleTv: AppCompatTextView? by lazy { findViewById(2131298782) }

    private val exchangeAddedBonusTv: HTextView? by lazy { findViewById(2131297441) }

    private val flBanner: FrameLayout? by lazy { findViewById(2131297501) }

    private val walletViewModel by viewModels<WalletViewModel>()

    /**
     * Starts empty and is replaced as a whole by each charge-list response; the adapter is built
     * from this initial empty list and later gets the real one through setChargeItemInfoList.
     */
    private var chargeItemInfoList: List<ChargeItemInfo> = ArrayList()
    private var mTypeface: Typeface? = null
    private var chargeAgreementChecked = false
    private var pcoinChargeListAdapter: PcoinChargeListAdapter? = null
    private var currentChargeItemInfo: ChargeItemInfo? = null

    private var pcoinIntro: String? = ""
    private var popupLayerPcoinIntro: PopupLayer? = null

    /**
     * Grid index restored from preferences at start; -1 means nothing chosen, which is also what
     * touching the custom field writes back.
     */
    private var selectedIndexLast: Int = -1

    private var customPopUrl: String? = ""
    /**
     * Placeholder limits used until the first charge-list response overwrites them with the
     * server's values.
     */
    private var customizePriceMin = 10
    private var customizePriceMax = 50000

    /**
     * True once the user has touched the custom-amount field; it stops handleChargeList from
     * auto-selecting a preset over the typed amount, and a grid tap resets it.
     */
    private var isInputCharge: Boolean = false

    private var charmExchangeUrl: String? = ""
    private var isCharmExchangeActivity: Boolean = false

    /**
     * Only starts PayOrderActivity with the item and isChargePcoin set to true; both preset and
     * server-built custom items go through here.
     */
    private fun fetchRechargeConfigListAndOrder(chargeItemInfo: ChargeItemInfo) {
        startActivity(Intent(this, PayOrderActivity::class.java)
            .putExtra("chargeItem", chargeItemInfo)
            .putExtra("isChargePcoin", true))
    }

    private fun getChargeList() {
        // Runs on every onResume, so the balance and the package list are refreshed each time the
        // screen comes back.
        walletViewModel.listCharge(ChargeWayInfo.RECHARGE_WAY, CurrencyType.COIN).observe(this) {
            handleChargeList(response = it)
        }
    }

    private fun handleChargeList(response: BaseResponse<ChargeList>) {
        if (response.succeed()) {
            response.data?.let {
                pcoinIntro = it.currencyTips
                customPopUrl = it.customPopUrl

                etChargeMoney?.hint = it.customizePriceNoticeText.orEmpty()
                customizePriceMin = it.customizePriceMin
                customizePriceMax = it.customizePriceMax

                chargeItemInfoList = it.chargeItemInfoList ?: ArrayList()
                // A package already chosen in this session is kept, so refreshes on resume never
                // override the user's choice.
                if (null == currentChargeItemInfo) {
                    if (selectedIndexLast >= 0) {
                        // A stored index past the end of a shorter new list selects nothing and
                        // leaves currentChargeItemInfo null.
                        if (selectedIndexLast <= chargeItemInfoList.size - 1) {
                            currentChargeItemInfo = chargeItemInfoList[selectedIndexLast]
                            pcoinChargeListAdapter?.setSelectIndex(selectedIndexLast)
                        }
                    } else {
                        if (!isInputCharge) {
                            // Prefer the item worth 100, otherwise the first one
                            var selectedIndex = -1
                            // The loop does not stop at a match, so a later item worth 100
                            // replaces an earlier one; e.g. amounts [6, 30, 100, 500] give index
                            // 2, while [6, 30] fall back to 0 and an empty list to -1.
                            chargeItemInfoList.forEach { chargeItem ->
                                if (chargeItem.amount == 100) {
                                    selectedIndex = chargeItemInfoList.indexOf(chargeItem)
                                }
                            }
                            if (selectedIndex == -1) {
                                selectedIndex = if (chargeItemInfoList.isNotEmpty()) 0 else -1
                            }
                            if (selectedIndex >= 0) {
                                currentChargeItemInfo = chargeItemInfoList[selectedIndex]
                                pcoinChargeListAdapter?.setSelectIndex(selectedIndex)
                            }
                            // The chosen default is persisted even when it is -1, so the next
                            // start sees the same outcome through selectedIndexLast.
                            UserInfoSharedPreferences.setAppInfoInt(
                                this,
                                UserInfoSharedPreferences.CHARGE_PCOIN_SELECTED,
                                selectedIndex
                            )
                        }
                    }
                }

                // The list is handed to the adapter after setSelectIndex so the grid draws with
                // the chosen cell already marked.
                pcoinChargeListAdapter?.setChargeItemInfoList(chargeItemInfoList)
                it.account?.let { info ->
                    goldTv?.text = info.coin.toString()
                }

                // The exchange entry and its title are shown together; the bonus label depends on
                // a separate flag, which is also kept for later use.
                charmExchangeLL?.isVisible = it.isCharmExchange
                moreTitleTv?.isVisible = it.isCharmExchange
                exchangeAddedBonusTv?.isVisible = it.isCharmExchangeActivity
                charmExchangeUrl = it.charmExchangeUrl
                isCharmExchangeActivity = it.isCharmExchangeActivity
            }
        } else {
            // Any failed response only shows its message; the previous list, balance and limits
            // stay on screen.
            FloatingApplication.getInstance().showToast(response.msg)
        }
    }

    /**
     * Opens a fixed external app's launcher activity in a new task; when that app is not
     * installed, startActivity throws ActivityNotFoundException and a toast is shown instead.
     */
    private fun toToWx() {
        try {
            val intent = Intent(Intent.ACTION_MAIN)
            val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = cmp
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            FloatingApplication.getInstance().showToast(R.string.not_found_wx)
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.activity_my_player
    }

    override fun loadData() {
    }

    override fun initVariables(bundle: Bundle?) {
        // The font is loaded before the adapter is built because the adapter receives it and uses
        // it to render the cells.
        mTypeface = Typeface.createFromAsset(assets, "fonts/DIN-AlternateBold.ttf")
        // Grid callback: stores the tapped item and persists its index; for a real index it also
        // empties the custom field, hides the keyboard and drops focus, so a typed amount cannot
        // compete with the preset.
        pcoinChargeListAdapter =
            PcoinChargeListAdapter(chargeItemInfoList, this, mTypeface) { index, chargeItem ->
                currentChargeItemInfo = chargeItem
                UserInfoSharedPreferences.setAppInfoInt(
                    this@MyPcoinActivity,
                    UserInfoSharedPreferences.CHARGE_PCOIN_SELECTED,
                    index
                )
                if (index >= 0) {
                    etChargeMoney?.let {
                        // Clearing the text runs afterTextChanged with amount 0, which hides the
                        // reward line when the minimum is above 0, e.g. the default 10.
                        it.setText("")
                        SoftInputUtil.hide(this, it)
                        it.clearFocus()
                    }
                    isInputCharge = false
                }
            }
        chargeAgreementChecked =
            UserInfoSharedPreferences.getAppInfoBoolean(
                this@MyPcoinActivity,
                UserInfoSharedPreferences.USER_CHARGE_AGREEMENT_CHECKED,
                false
            )
        selectedIndexLast = UserInfoSharedPreferences.getAppInfoInt(
            this,
            UserInfoSharedPreferences.CHARGE_PCOIN_SELECTED,
            -1
        )

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        // Three columns with a 13dp gap; the same span count is passed to GridItemDecoration.
        rechargeRv?.layoutManager = GridLayoutManager(this, 3)
        rechargeRv?.addItemDecoration(GridItemDecoration(DensityUtil.dp2px(13), 3))
        rechargeRv?.adapter = pcoinChargeListAdapter

        goldTv?.typeface = mTypeface
        ckView?.isChecked = chargeAgreementChecked
        // Every toggle is written to preferences at once, so the agreement state is restored on
        // the next visit.
        ckView?.setOnCheckedChangeListener { _, isChangeChecked ->
            chargeAgreementChecked = isChangeChecked
            UserInfoSharedPreferences.setAppInfoBoolean(
                this@MyPcoinActivity,
                UserInfoSharedPreferences.USER_CHARGE_AGREEMENT_CHECKED,
                chargeAgreementChecked
            )
        }

        charmExchangeLL?.setOnClickListener {
            // Taps do nothing until a charge-list response has supplied a non-empty exchange URL.
            if (TextUtils.isEmpty(charmExchangeUrl)) return@setOnClickListener

            PageRouter.jump(
                this@MyPcoinActivity,
                charmExchangeUrl
            )
        }

        etChargeMoney?.let { setTypefaceDIN(it) }
        // Reject a leading zero
        etChargeMoney?.filters = arrayOf(InputFilter { source, _, _, _, dstart, _ ->
            if (dstart == 0 && "0" == source) ""
            else source
        })
        etChargeMoney?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Blank or non-numeric text counts as 0. Above the maximum, the text is replaced with
            // the maximum, which re-enters this method; e.g. 60000 with max 50000 becomes "50000"
            // and the reward line shows for 50000. Below the minimum, e.g. 5 with min 10, the
            // reward line is hidden.
            override fun afterTextChanged(editable: Editable?) {
                val money = if (editable?.toString()?.trim()?.isNotEmpty() == true) editable.toString()
                    .trim() else "0"
                var amount = money.toIntOrNull() ?: 0
                if (amount > customizePriceMax) {
                    amount = customizePriceMax
                    etChargeMoney?.setText(amount.toString())
                }
                tvReward?.text = String.format(getString(R.string.tv_reward), amount.toString())
                tvReward?.isVisible =
                    !((amount > customizePriceMax) || (customizePriceMin > amount))
            }
        })

        // Touching the custom field clears the grid choice, the current item and the stored index,
        // and marks custom input; returning false lets the EditText still handle the touch for
        // focus and cursor.
        etChargeMoney?.setOnTouchListener { _, event ->
            event?.apply {
                if (action == MotionEvent.ACTION_DOWN) {
                    selectedIndexLast = -1
                    pcoinChargeListAdapter?.setSelectIndex(-1)
                    pcoinChargeListAdapter?.notifyDataSetChanged()
                    currentChargeItemInfo = null
                    UserInfoSharedPreferences.setAppInfoInt(
                        this@MyPcoinActivity,
                        UserInfoSharedPreferences.CHARGE_PCOIN_SELECTED,
                        -1
                    )
                    isInputCharge = true
                }
            }
            false
        }

        walletViewModel.chargeBanner().observe(this) {
            if (it.succeed()) {
                val banners = it.data
                // The banner container is hidden for a failed request only if it was hidden
                // before; an empty or null list hides it explicitly.
                flBanner?.isVisible = !banners.isNullOrEmpty()
                if (!banners.isNullOrEmpty()) {
                    // Clearing the container first detaches the reused WebView, because adding a
                    // view that still has a parent throws IllegalStateException.
                    flBanner?.removeAllViews()
                    // The BannerWebView is created once and then only reloaded, so repeated banner
                    // responses reuse one WebView.
                    if (null == mBannerWebView) {
                        mBannerWebView =
                            BannerWebView(this, UrlConfig.getChargeBanner(), 2)
                    } else {
                        mBannerWebView?.loadUrl(UrlConfig.getChargeBanner())
                    }
                    flBanner?.addView(mBannerWebView)
                }
            }
        }
    }

    private var mBannerWebView: BannerWebView? = null

    override fun onResume() {
        super.onResume()
        getChargeList()
    }

    @OnClick(
        R.id.back_img,
        R.id.llRecharge,
        R.id.tvIntro,
        R.id.toJoin,
        R.id.btnConfirm,
        R.id.btService
    )
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.back_img -> finish()
            // The popup is built on first tap and then reused; later taps toggle it between shown
            // and dismissed. Nothing happens while the intro text is null or empty.
            R.id.tvIntro -> {//充值说明
                if (!pcoinIntro.isNullOrEmpty()) {
                    if (null == popupLayerPcoinIntro) {
                        popupLayerPcoinIntro = AnyLayer.popup(findViewById(R.id.tvIntro))
                            .b0(
                                PopupLayer.Align.Direction.VERTICAL,
                                PopupLayer.Align.Horizontal.ALIGN_RIGHT,
                                PopupLayer.Align.Vertical.BELOW,
                                true
                            )
                            .P(true)
                            .M(R.layout.layout_coin_intro)
                            .L(object : Layer.AnimatorCreator {
                                // Both animations slide from the top and fade, matching the
                                // popup's placement below the anchor.
                                override fun createInAnimator(target: View): Animator {
                                    return AnimatorHelper.createTopAlphaInAnim(target)
                                }

                                override fun createOutAnimator(target: View): Animator {
                                    return AnimatorHelper.createTopAlphaOutAnim(target)
                                }
                            })
                            .addDataBindCallback {
                                // The text is read from pcoinIntro whenever the layer binds its
                                // view, not copied once when the popup is built.
                                it.requireViewById<AppCompatTextView>(2131300068).text = pcoinIntro
                            } as PopupLayer
                    }
                    popupLayerPcoinIntro?.let {
                        if (it.isShown) {
                            it.dismiss()
                        } else it.show()
                    }
                }
            }
            R.id.llRecharge -> {//充值协议
                startActivity(
                    WebViewActivity.newIntent(
                        this,
                        UrlConfig.getUserRechargeAgreement()
                    )
                )
            }
            R.id.toJoin -> {
                goCustomer()
            }
            R.id.btnConfirm -> {//充值
                // The analytics event fires before the double-click guard, so rapid taps are each
                // counted even though only the first proceeds.
                MobAgent.pushRechargeButton(this)
                if (CommonUtils.isMultipleClicks()) return
                // Without agreement, the service row shakes to point at the checkbox and nothing
                // is ordered.
                if (ckView != null && !ckView!!.isChecked) {
                    llRechargeService.shakeAnim(0.0f, 30.0f)
                    return
                }

                // A null text gives the string "null", which parses to 0 and so falls through to
                // the preset branch like an empty field.
                val customizePrice = etChargeMoney?.text?.trim().toString()
                val customizeAmount = customizePrice.toIntOrNull() ?: 0
                // A valid custom amount, e.g. 200 with min 10, asks the server to build an item
                // for it, flags it as custom and opens the order page; "5" with min 10 only shows
                // the minimum-amount toast.
                if (customizePrice.isNotEmpty() && customizeAmount > 0 && customizeAmount >= customizePriceMin) {
                    walletViewModel.listChargeByCustom(
                        ChargeWayInfo.RECHARGE_WAY,
                        CurrencyType.COIN,
                        customizeAmount
                    ).observe(this) {
                        if (it.succeed() && null != it.data) {
                            it.data.isCustomizePrice = true
                            fetchRechargeConfigListAndOrder(it.data)
                        } else {
                            toast(it.msg)
                        }
                    }
                } else if (customizePrice.isNotEmpty() && customizeAmount > 0 && customizeAmount < customizePriceMin) {
                    toast("最低充值金额${customizePriceMin}元")
                } else {
                    // Empty, zero or non-numeric input uses the selected preset; with no preset
                    // selected, the tap does nothing.
                    currentChargeItemInfo?.let {
                        fetchRechargeConfigListAndOrder(it)
                    }
                }
            }
            R.id.btService -> goCustomer()
            else -> {
            }
        }
    }

    /**
     * Both arguments are ignored; the status bar is always styled through immersionBar.
     */
    override fun setStatusBar(value: Int, flag: Boolean) {
        immersionBar()
    }
}
