/*
 * Shows the user's mounts in a list, split into ones they own and ones they do not, and drives
 * buying, renewing, wearing and obtaining them. onViewCreated wires the adapter and its click
 * handler, then getMountListData observes the view model's mount list and rebuilds
 * userMountBeanList, which the click handler reads back by row position. Purchase and wear calls
 * refresh that list again on success, and every later onResume refreshes it too. Dialogs,
 * VipActivity, PageRouter links and a WeChat launch are the exits a click can take, chosen by the
 * item's carType and isSelf flag.
 */
package os.imlive.main.ui.me.info.fragment

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import os.imlive.main.R
import os.imlive.main.data.http.adapter.canToast
import os.imlive.main.data.model.UserMountBean
import os.imlive.main.kt.toast
import os.imlive.main.ui.PageRouter
import os.imlive.main.ui.base.BaseFragment
import os.imlive.main.ui.me.info.activity.VipActivity
import os.imlive.main.ui.me.info.adapter.MountInfoAdapter
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.util.ClipboardUtil
import os.imlive.main.util.MobAgent
import os.imlive.main.vm.UserViewModel

class MyMountFragment : BaseFragment() {
    /**
     * Set in onAttach only when the host context is a FragmentActivity; while it is null the
     * dialog helpers do nothing.
     */
    private var fragmentActivity: FragmentActivity? = null
    /**
     * Each lookup runs on every access, so it reads the current view and gives null while there
     * is none.
     */
    private val rvList: RecyclerView? get() = view?.findViewById(R.id.rvList)
    private val rlyEmpty: RelativeLayout? get() = view?.findViewById(R.id.rly_empty)
    private val rlyView: RelativeLayout? get() = view?.findViewById(R.id.rly_view)
    private val rlyTopEmpty: RelativeLayout? get() = view?.findViewById(R.id.rly_top_empty)
    private val mountInfoAdapter: MountInfoAdapter by lazy { MountInfoAdapter() }
    /**
     * Backing list for the adapter rows: owned mounts first, then not-owned ones, so a row
     * position indexes straight into it.
     */
    private val userMountBeanList = mutableListOf<UserMountBean>()
    private val userViewModel: UserViewModel by viewModels()
    /**
     * Filled from the list response; stays empty until the first successful load, so the service
     * dialog falls back to a fixed account then.
     */
    private var serviceWechat = "" //客服号
    /**
     * Skips the first resume because onViewCreated already requests the list; later resumes, such
     * as a return from VipActivity, reload it.
     */
    private var isFirst = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        fragmentActivity = (context as? FragmentActivity)
    }

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            isFirst = false
        } else {
            getMountListData()
        }
    }

    override fun getLayoutID(): Int {
        return R.layout.my_mount_fragment
    }

    override fun initVariables(savedInstanceState: Bundle?) {

    }

    override fun initViews(view: View) {

    }

    override fun loadData() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(mountInfoAdapter) {
            // Only these child views deliver clicks to the listener below.
            addChildClickViewIds(R.id.btn_item_wear, R.id.btn_item_renew, R.id.btn)
            rvList?.layoutManager = object : LinearLayoutManager(fragmentActivity) {}
            addData(userMountBeanList)
            setOnItemChildClickListener { _, childView, position ->
                val userMountBean = userMountBeanList.getOrNull(position) ?: return@setOnItemChildClickListener
                when (childView.id) {
                    R.id.btn_item_renew -> {
                        MobAgent.pushClickCenterCarRenew(fragmentActivity)
                        // For renewal, carType 1 opens the purchase dialog, 2 opens VipActivity
                        // with the item's vipSceneCode, and 3 shows the service contact dialog;
                        // any other type does nothing.
                        when (userMountBean.carType) {
                            1 -> {
                                val texts = os.imlive.main.kt.getString(R.string.carRenewBody).format(userMountBean.goldNum ?: "", userMountBean.carName ?: "", userMountBean.effective ?: "")
                                showPurchaseDialog(os.imlive.main.kt.getString(R.string.carRenewTitle), texts, os.imlive.main.kt.getString(R.string.buyCar), userMountBean.sceneCode, isRenew = true)
                            }
                            2 -> {
                                startActivity(Intent(fragmentActivity, VipActivity::class.java).putExtra("sceneCode", userMountBean.vipSceneCode.toString()))
                            }
                            3 -> {
                                showCommDialog(serviceWechat, os.imlive.main.kt.getString(R.string.carRenewTitle), os.imlive.main.kt.getString(R.string.carGiftRenewHintPre) + "\n")
                            }
                        }
                    }
                    R.id.btn_item_wear -> {
                        // Owned items toggle wear state: isWear 1 sends 0 and anything else sends
                        // 1. The equip event is logged only when isWear is 0, so taking a mount
                        // off logs nothing.
                        if (userMountBean.isSelf) {
                            update(userMountBean.sceneCode, if (userMountBean.isWear == 1) 0 else 1)
                            if (userMountBean.isWear == 0) {
                                MobAgent.pushClickCenterCarEquipment(fragmentActivity)
                            }
                        } else {
                            when (userMountBean.carType) {
                                1 -> {
                                    val texts = os.imlive.main.kt.getString(R.string.carBuyBody).format(userMountBean.goldNum ?: "", userMountBean.carName ?: "", userMountBean.effective ?: "")
                                    showPurchaseDialog(os.imlive.main.kt.getString(R.string.carBuyTitle), texts, os.imlive.main.kt.getString(R.string.buyCarGoldNum), userMountBean.sceneCode)
                                }
                                2 -> {
                                    startActivity(Intent(fragmentActivity, VipActivity::class.java).putExtra("sceneCode", userMountBean.vipSceneCode.toString()))
                                }
                                3 -> {
                                    showCommDialog(serviceWechat, os.imlive.main.kt.getString(R.string.carBuyTitle), os.imlive.main.kt.getString(R.string.carGiftPre) + "\n")
                                }
                                4 -> {
                                    if (userMountBean.linkUrl.isNullOrEmpty()) {
                                        toast("该活动已结束")
                                    } else {
                                        PageRouter.jump(this@MyMountFragment, userMountBean.linkUrl)
                                    }
                                }
                            }
                            // Every non-owned type except 1 logs the obtain event, including types
                            // the when above does not handle.
                            if (userMountBean.carType != 1) {
                                MobAgent.pushClickCenterCarObtain(fragmentActivity)
                            }
                        }
                    }
                }
            }
            rvList?.adapter = this
        }
        requestData()
    }

    private fun requestData(){
        getMountListData()
    }

    /**
     * 我的座驾
     */
    private fun getMountListData() {
        // The handler runs only on success and rebuilds the whole list, so a failed response
        // leaves the rows and empty views as they were.
        userViewModel.mountList.observe(viewLifecycleOwner) {
            if (it.succeed()) {
                val userMountInfo = it.data
                userMountBeanList.clear()
                serviceWechat = userMountInfo?.serviceWechat ?: ""
                userMountInfo?.let { data ->
                    if (data.userOwned != null && data.userOwned.size > 0) {
                        data.userOwned.forEach { bean ->
                            bean.isTop = data.userOwned.indexOf(bean) == 0
                            bean.isSelf = true
                            userMountBeanList.add(bean)
                        }
                        // The top empty view shows only when the owned group is null or empty,
                        // even if not-owned items exist.
                        rlyTopEmpty?.visibility = View.GONE
                    } else {
                        rlyTopEmpty?.visibility = View.VISIBLE
                    }
                    data.userNotOwned?.let { bean ->
                        bean.forEach {
                            // Does the same for the not-owned group, so each group has its own top
                            // row.
                            it.isTop = userMountInfo.userNotOwned.indexOf(it) == 0
                            it.isSelf = false
                            userMountBeanList.add(it)
                        }
                    }
                }
                // The list container and the whole-page empty view switch on the combined count of
                // both groups.
                if (userMountBeanList.size > 0) {
                    rlyView?.visibility = View.VISIBLE
                    rlyEmpty?.visibility = View.GONE
                } else {
                    rlyView?.visibility = View.GONE
                    rlyEmpty?.visibility = View.VISIBLE
                }
                with(mountInfoAdapter) {
                    setList(userMountBeanList)
                }
            }
        }
    }

    /**
     * 购买座驾
     */
    private fun purchaseCar(sceneCode: Int) {
        // Renewals come through here too, with the same scene code as a purchase.
        userViewModel.purchaseCar(sceneCode).observe(viewLifecycleOwner) {
            if (it.succeed()) {
                //购买成功之后，刷新一下数据
                getMountListData()
            } else {
                // On failure the message is shown only when canToast allows this response code.
                if (it.code.canToast()) {
                    toast(it.msg)
                }
            }
        }
    }

    /**
     * 穿戴座驾
     */
    private fun update(sceneCode: Int, wearState: Int) {
        userViewModel.update(sceneCode, wearState).observe(viewLifecycleOwner) {
            if (it.succeed()) {
                getMountListData()
            }
            // The response message is shown whether the update succeeded or not.
            toast(it.msg)
        }
    }

    /**
     * 展示微信弹窗
     */
    private fun showCommDialog(wechat: String, title: String, texts: String) {
        fragmentActivity?.let { activity ->
            val template = getString(R.string.carGiftHint)
            // The account is put into the carGiftHint template and added after the caller's text,
            // which already ends in a newline.
            val wx = String.format(template, wechat)
            CommDialog.Builder(activity)
                .setShowMultiButton(false)
                .setGravity(Gravity.CENTER)
                .setTitle(title)
                .setContent(texts + wx)
                .setConfirmBtnText(os.imlive.main.kt.getString(R.string.gotoWeChat))
                .setConfirmClickListener {
                    // With no account loaded yet, a fixed account is copied instead.
                    val tmp: String = if (wechat.isEmpty()) "exampleservice002" else wechat
                    ClipboardUtil.copy(tmp, activity)
                    toast("复制微信号成功")
                    // Opens WeChat only after the account is on the clipboard, so the user can
                    // paste it there.
                    toToWx()
                }
                .build()
        }
    }

    /**
     * 展示购买弹窗
     */
    private fun showPurchaseDialog(title: String, texts: String, btnTxt: String, sceneCode: Int, isRenew: Boolean = false) {
        fragmentActivity?.let { activity ->
            CommDialog.Builder(activity)
                .setGravity(Gravity.CENTER)
                .setTitle(title)
                .setContent(texts)
                .setConfirmBtnText(btnTxt)
                .setConfirmClickListener {
                    // Only purchases log the buy event; renewals pass isRenew and skip it.
                    if (!isRenew) MobAgent.pushClickCenterCarBuy(activity)
                    purchaseCar(sceneCode)
                }
                .build()
        }
    }

    /**
     * 开启微信
     */
    private fun toToWx() {
        try {
            val intent = Intent(Intent.ACTION_MAIN)
            // Targets WeChat's launcher activity directly; the NEW_TASK flag starts it in its own
            // task.
            val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.component = cmp
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {//判断是否安装过微信
            toast(os.imlive.main.kt.getString(R.string.no_wechat))
        }
    }
}
