/*
 * Shows a user's headwear or mount items in two grids, owned and not owned, with a preview panel
 * above them for the selected item. The `type` field picks the mode. loadData builds adapters for
 * that mode and observes the view model, which refills the backing lists and chooses the first
 * preview. Item taps move one highlight across both grids, tracked by obtainS or carS, and redraw
 * the preview through updatePropsState or updateCarState. Those methods label the action button
 * through setBtBackGround, and the button's click handler dispatches on that same label.
 */
package os.imlive.main.ui.me.info.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.facebook.drawee.view.SimpleDraweeView
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.utils.TimeUtils
import os.imlive.framework.view.RoundImageView
import os.imlive.main.R
import os.imlive.main.data.http.adapter.canToast
import os.imlive.main.data.http.goCustomer
import os.imlive.main.data.http.param.CarDateParam
import os.imlive.main.data.http.param.CarParam
import os.imlive.main.data.http.param.HeadwearRecordInfo
import os.imlive.main.data.http.param.Obtain
import os.imlive.main.data.http.param.PropsDateParam
import os.imlive.main.data.http.param.PropsType
import os.imlive.main.data.model.manager.UserManager
import os.imlive.main.kt.dp
import os.imlive.main.kt.getString as getAppString
import os.imlive.main.kt.loadNoHolder
import os.imlive.main.kt.toast
import os.imlive.main.ui.PageRouter
import os.imlive.main.ui.WebViewActivity
import os.imlive.main.ui.base.BaseFragment
import os.imlive.main.ui.me.info.activity.MyPropsActivity
import os.imlive.main.ui.me.info.activity.VipActivity
import os.imlive.main.ui.me.info.adapter.MyCarChildAdapterDeprecated
import os.imlive.main.ui.me.info.adapter.MyPropsChildAdapter
import os.imlive.main.ui.widget.dialog.CommDialog
import os.imlive.main.util.DrawableBuild
import os.imlive.main.util.MobAgent
import os.imlive.main.vm.MyPropsViewModel
import os.imlive.main.vm.UserViewModel

/**
 * Holds both grids and the preview panel. Car taps and the mount preview animation cast the host
 * to MyPropsActivity, so this fragment relies on being attached to that activity.
 */
class MyPropsChildFragment : BaseFragment() {
    private var imvHead: RoundImageView? = null
    private var imvHeadWear: SimpleDraweeView? = null
    private var imvCar: ImageView? = null
    private var llTip: LinearLayout? = null
    private var tvState: TextView? = null
    private var tvName: TextView? = null
    private var tvType: TextView? = null
    private var tvTime: TextView? = null
    private var tvBt: TextView? = null
    private var rvCollection: RecyclerView? = null
    private var rvNone: RecyclerView? = null
    private var llCollection: LinearLayout? = null
    /**
     * Chooses between the headwear (PROPS) and mount (CAR) branches in loadData and in the action
     * button's handler. When it is null, neither branch runs and the preview views stay hidden.
     */
    var type: PropsType? = null
    /**
     * Scoped to this fragment. Its headWearResp and carDate streams fill the grids, and
     * updateHeadWear and updateCar send wear changes.
     */
    private val myPropsViewModel by viewModels<MyPropsViewModel>()
    private var propsCollectionAdapter: MyPropsChildAdapter? = null
    private var propsNoneAdapter: MyPropsChildAdapter? = null
    private var carCollectionAdapter: MyCarChildAdapterDeprecated? = null
    private var carNoneAdapter: MyCarChildAdapterDeprecated? = null

    /**
     * Headwear shown in the preview. Only updatePropsState assigns it, and only with a non-null
     * item, so a null preview keeps the previous value and the button's handler still acts on it.
     */
    private var nowObtain: Obtain? = null
    /**
     * Mount counterpart of nowObtain. Only updateCarState assigns it, and only with a non-null
     * car.
     */
    private var nowCar: CarParam? = null
    /**
     * Backing lists given to the adapters in loadData. Responses clear and refill them in place
     * and then notify the adapters. Each item's `click` flag drives its highlight.
     */
    private val propsCollectionDate = ArrayList<Obtain>()
    private val propsNoneDate = ArrayList<Obtain>()
    private val carCollectionDate = ArrayList<CarParam>()
    private val carNoneDate = ArrayList<CarParam>()
    private var obtainS = intArrayOf(-1, -1) // [selected position, list: 0 = owned, 1 = not owned]
    private var carS = intArrayOf(-1, -1) // [selected position, list: 0 = owned, 1 = not owned]

    /**
     * Captured in onAttach. It is the Context for views and dialogs and the LifecycleOwner for
     * almost every observer, so those observers follow the activity's lifecycle, not the fragment
     * view's.
     */
    private var fragmentActivity: FragmentActivity? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // `as?` leaves this null when the context is not a FragmentActivity.
        fragmentActivity = context as? FragmentActivity
    }


    override fun initVariables(bundle: Bundle?) {

    }

    override fun getLayoutID(): Int {
        return R.layout.fragment_my_props_child
    }

    /**
     * Finds the preview and grid views in the inflated layout and wires the action button.
     * loadData attaches the adapters to the two grids later.
     */
    override fun initViews(rootView: View?) {
        imvHead = rootView?.findViewById(R.id.m_img_head)
        imvHeadWear = rootView?.findViewById(R.id.imv_head_wear)
        imvCar = rootView?.findViewById(R.id.m_img_car)
        llTip = rootView?.findViewById(R.id.ll_center)
        tvState = rootView?.findViewById(R.id.tv_title)
        tvName = rootView?.findViewById(R.id.sv_name)
        tvType = rootView?.findViewById(R.id.tv_type)
        tvTime = rootView?.findViewById(R.id.tv_time)
        tvBt = rootView?.findViewById(R.id.tv_wear)
        rvCollection = rootView?.findViewById(R.id.rv_props_collection)
        rvNone = rootView?.findViewById(R.id.rv_props_none)
        llCollection = rootView?.findViewById(R.id.ll_collection)
        rvCollection?.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        rvNone?.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        // The handler reads the button's displayed text, which setBtBackGround wrote. The labels
        // compared here must exactly match the ones written there. A label with no matching branch
        // does nothing.
        tvBt?.setOnClickListener {
            when (type) {
                PropsType.PROPS -> {
                    val text = tvBt?.text.toString()
                    when (text) {
                        "佩戴" -> {
                            nowObtain?.apply {
                                // Sends a wear request (1) for the previewed headwear. On success,
                                // UserManager's headwear URL is replaced with the returned one,
                                // the local item is marked worn, and headWearResp is observed to
                                // refresh the owned list.
                                myPropsViewModel.updateHeadWear(id, 1).observe(fragmentActivity as LifecycleOwner) { resp ->
                                    if (resp.succeed()) {
                                        UserManager.getInstance().updateHeadwear((resp.data as HeadwearRecordInfo).headwearUrl)
                                        this@MyPropsChildFragment.nowObtain?.status = 1
                                        // After the refresh, the first owned entry is highlighted
                                        // and previewed, and obtainS becomes [0, 0], meaning
                                        // position 0 in the owned list.
                                        myPropsViewModel.getHeadWearResp().observe(fragmentActivity as LifecycleOwner) {
                                            if (it.succeed()) {
                                                propsCollectionDate.clear()
                                                propsCollectionDate.addAll((it.data as PropsDateParam).obtainList)
                                                propsCollectionAdapter?.notifyDataSetChanged()
                                                propsCollectionDate[0].isClick = true
                                                updatePropsState(0, propsCollectionDate[0])
                                                obtainS[0] = 0
                                                obtainS[1] = 0
                                            }
                                        }
                                    }
                                }
                            }

                        }
                        "取消佩戴" -> {
                            nowObtain?.apply {
                                // Same flow as wearing, but with 0, which removes the headwear and
                                // sets the local status to 0.
                                myPropsViewModel.updateHeadWear(id, 0).observe(fragmentActivity as LifecycleOwner) { resp ->
                                    if (resp.succeed()) {
                                        UserManager.getInstance().updateHeadwear((resp.data as HeadwearRecordInfo).headwearUrl)
                                        this@MyPropsChildFragment.nowObtain?.status = 0
                                        myPropsViewModel.getHeadWearResp().observe(fragmentActivity as LifecycleOwner) {
                                            if (it.succeed()) {
                                                propsCollectionDate.clear()
                                                propsCollectionDate.addAll((it.data as PropsDateParam).obtainList)
                                                propsCollectionAdapter?.notifyDataSetChanged()
                                                propsCollectionDate[0].isClick = true
                                                updatePropsState(0, propsCollectionDate[0])
                                                obtainS[0] = 0
                                                obtainS[1] = 0
                                            }
                                        }
                                    }
                                }
                            }

                        }
                        "参与活动" -> {
                            // A null or empty link means the activity has ended, and a toast says
                            // so. A link starting with "http" (so also "https") opens in
                            // WebViewActivity; any other link goes to PageRouter.jump.
                            if (null != nowObtain?.linkUrl && nowObtain?.linkUrl.toString().isNotEmpty()) {
                                if (nowObtain?.linkUrl.toString().startsWith("http")) {
                                    val intent = WebViewActivity.newIntent(
                                            fragmentActivity,
                                            nowObtain?.linkUrl.toString()
                                    )
                                    fragmentActivity?.startActivity(intent)
                                } else {
                                    PageRouter.jump(this, nowObtain?.linkUrl.toString())
                                }
                            } else {
                                toast("该活动已结束")
                            }

                        }
                    }

                }
                PropsType.CAR -> {
                    val text = tvBt?.text.toString()
                    when (text) {
                        "佩戴" -> {
                            nowCar?.apply {
                                // Mount version of the wear flow: updateCar with the sceneCode and
                                // 1. On success the local car is marked worn and carDate is
                                // observed to refresh only the owned list. Unlike the headwear
                                // path, the user record in UserManager is not touched.
                                myPropsViewModel.updateCar(sceneCode, 1).observe(fragmentActivity as LifecycleOwner) { resp ->
                                    if (resp.succeed()) {
                                        this@MyPropsChildFragment.nowCar?.isWear = 1
                                        myPropsViewModel.getCarDate().observe(fragmentActivity as LifecycleOwner) {
                                            if (it.succeed()) {
                                                carCollectionDate.clear()
                                                carCollectionDate.addAll((it.data as CarDateParam).userOwned)
                                                carCollectionAdapter?.notifyDataSetChanged()
                                                carCollectionDate[0].isClick = true
                                                updateCarState(0, carCollectionDate[0])
                                                carS[0] = 0
                                                carS[1] = 0
                                            }
                                        }
                                    }
                                }
                            }

                        }
                        "取消佩戴" -> {
                            nowCar?.apply {
                                // 0 removes the mount. The refresh then selects the first owned
                                // car, as in the wear case.
                                myPropsViewModel.updateCar(sceneCode, 0).observe(fragmentActivity as LifecycleOwner) { resp ->
                                    if (resp.succeed()) {
                                        this@MyPropsChildFragment.nowCar?.isWear = 0
                                        myPropsViewModel.getCarDate().observe(fragmentActivity as LifecycleOwner) {
                                            if (it.succeed()) {
                                                carCollectionDate.clear()
                                                carCollectionDate.addAll((it.data as CarDateParam).userOwned)
                                                carCollectionAdapter?.notifyDataSetChanged()
                                                carCollectionDate[0].isClick = true
                                                updateCarState(0, carCollectionDate[0])
                                                carS[0] = 0
                                                carS[1] = 0
                                            }
                                        }
                                    }
                                }
                            }

                        }
                        "参与活动" -> {
                            // For mounts this label routes by carType to jumpUrl. That can open a
                            // purchase dialog, open VipActivity, call goCustomer or follow the
                            // car's link.
                            nowCar?.apply {
                                jumpUrl(nowCar?.carType!!)
                            }

                        }
                    }
                }
                else -> {}
            }

        }
    }

    /**
     * Moves the single highlight to an owned headwear. obtainS records which list held the
     * previous highlight, so that item is cleared first. Example: with obtainS = [2, 1], tapping
     * owned item 0 clears propsNoneDate[2], highlights propsCollectionDate[0] and sets obtainS to
     * [0, 0].
     */
    val propsCollectionItemClick = OnItemClickListener { _, _, position ->
        if (obtainS[0] != -1) {
            if (obtainS[1] == 0) {
                propsCollectionDate[obtainS[0]].isClick = false
                propsCollectionAdapter?.notifyItemChanged(obtainS[0])
            } else if (obtainS[1] == 1) {
                propsNoneDate[obtainS[0]].isClick = false
                propsNoneAdapter?.notifyItemChanged(obtainS[0])
            }
        }
        propsCollectionDate[position].isClick = true
        propsCollectionAdapter?.notifyItemChanged(position)
        updatePropsState(0, propsCollectionDate[position])

        obtainS[0] = position
        obtainS[1] = 0
    }


    /**
     * Mirror of the owned-grid handler for the not-owned grid. The preview is drawn with type 1,
     * which shows the remark and the join-activity button instead of the remaining time.
     */
    val propsNoneItemClick = OnItemClickListener { _, _, position ->
        if (obtainS[0] != -1) {
            if (obtainS[1] == 0) {
                propsCollectionDate[obtainS[0]].isClick = false
                propsCollectionAdapter?.notifyItemChanged(obtainS[0])
            } else if (obtainS[1] == 1) {
                propsNoneDate[obtainS[0]].isClick = false
                propsNoneAdapter?.notifyItemChanged(obtainS[0])
            }
        }
        propsNoneDate[position].isClick = true
        propsNoneAdapter?.notifyItemChanged(position)
        updatePropsState(1, propsNoneDate[position])

        obtainS[0] = position
        obtainS[1] = 1
    }

    /**
     * Car taps are ignored while the host MyPropsActivity has isAnimation set, and the highlight
     * does not move.
     */
    val carCollectionItemClick = OnItemClickListener { _, _, position ->
        if ((activity as MyPropsActivity).isAnimation) {
            return@OnItemClickListener
        }

        // Same bookkeeping as headwear, through carS. Example: carS = [1, 0] and a tap on owned
        // car 3 clears carCollectionDate[1] and sets carS to [3, 0].
        if (carS[0] != -1) {
            if (carS[1] == 0) {
                carCollectionDate[carS[0]].isClick = false
                carCollectionAdapter?.notifyItemChanged(carS[0])
            } else if (carS[1] == 1) {
                carNoneDate[carS[0]].isClick = false
                carNoneAdapter?.notifyItemChanged(carS[0])
            }
        }
        carCollectionDate[position].isClick = true
        carCollectionAdapter?.notifyItemChanged(position)
        // showAnim is true only for taps, so only a user's choice asks the host to play the mount
        // animation. Redraws from loadData and the wear flow never animate.
        updateCarState(0, carCollectionDate[position], true)

        carS[0] = position
        carS[1] = 0
    }

    val carNoneItemClick = OnItemClickListener { _, _, position ->
        if ((activity as MyPropsActivity).isAnimation) {
            return@OnItemClickListener
        }
        if (carS[0] != -1) {
            if (carS[1] == 0) {
                carCollectionDate[carS[0]].isClick = false
                carCollectionAdapter?.notifyItemChanged(carS[0])
            } else if (carS[1] == 1) {
                carNoneDate[carS[0]].isClick = false
                carNoneAdapter?.notifyItemChanged(carS[0])
            }
        }
        carNoneDate[position].isClick = true
        carNoneAdapter?.notifyItemChanged(position)
        // Not-owned cars are previewed with type 1, and the animation still plays.
        updateCarState(1, carNoneDate[position], true)

        carS[0] = position
        carS[1] = 1
    }

    /**
     * 兑换坐骑
     */
    private fun purchaseCar(sceneCode: Int) {
        // viewModels resolves the fragment-scoped UserViewModel, so repeated purchases reuse the
        // same instance.
        val userViewModel by viewModels<UserViewModel>()
        // Unlike the other observers, this one is bound to viewLifecycleOwner. On success,
        // loadData rebuilds both grids and observes carDate again.
        userViewModel.purchaseCar(sceneCode).observe(viewLifecycleOwner) { response ->
            if (response.succeed()) {
                loadData()
            } else {
                // A failed purchase shows its message only when canToast accepts the response
                // code; otherwise it fails silently.
                if (response.code.canToast()) {
                    toast(response.msg)
                }
            }
        }
    }

    // Handles the action button for a car that is not worn, depending on its car type
    fun jumpUrl(carType: Int) {
        // Picks the action for the previewed car by type. Values outside 1 to 5 do nothing.
        when (carType) {
            1 -> {
                // The confirm text comes from car_tip3, filled with gold amount, name and
                // duration. Confirming purchases the car's sceneCode, which falls back to 0 when
                // nowCar is null.
                showPurchaseDialog(
                        getAppString(R.string.car_tips5),
                        nowCar?.goldNum.toString(),
                        nowCar?.effective.toString(),
                        nowCar?.carName ?: "",
                        getAppString(R.string.car_tip3),
                        getAppString(R.string.car_tips4),
                        nowCar?.sceneCode ?: 0,
                        false
                )
            }
            // VIP cars open VipActivity and pass vipSceneCode as a String extra named "sceneCode".
            2 -> {
                val intent = Intent(fragmentActivity, VipActivity::class.java)
                startActivity(intent.putExtra("sceneCode", nowCar?.vipSceneCode.toString()))
            }
            // Type 3 builds a notice whose confirm button passes the host activity to goCustomer.
            3 -> {
                CommDialog.Builder(fragmentActivity)
                        .setConfirmBtnText(getAppString(R.string.car_tips5))
                        .setConfirmClickListener {
                            activity?.let { it.goCustomer() }
                        }
                        .setContent(getAppString(R.string.car_tips6) + "\n").build()
            }
            // Activity and discount cars follow the car's link with the same rules as headwear:
            // empty means ended, "http" opens the web view, and anything else goes to PageRouter.
            4, 5 -> {

                if (null != nowCar?.linkUrl && nowCar?.linkUrl.toString().isNotEmpty()) {
                    if (nowCar?.linkUrl.toString().startsWith("http")) {
                        val intent = WebViewActivity.newIntent(
                                fragmentActivity,
                                nowCar?.linkUrl.toString()
                        )
                        fragmentActivity?.startActivity(intent)
                    } else {
                        PageRouter.jump(this, nowCar?.linkUrl.toString())
                    }
                } else {
                    toast("该活动已结束")
                }
            }
        }
    }

    /**
     * First hides the preview, so each branch reveals only what applies. For the current type it
     * then creates new adapters over the existing backing lists, sets four-column grids and
     * observes the matching stream.
     */
    override fun loadData() {
        imvHead?.visibility = View.GONE
        imvCar?.visibility = View.GONE
        imvHeadWear?.visibility = View.INVISIBLE
        tvName?.visibility = View.GONE
        tvType?.visibility = View.GONE
        tvTime?.visibility = View.GONE
        tvBt?.visibility = View.GONE
        when (type) {
            PropsType.CAR -> {
                imvHead?.visibility = View.GONE
                imvHeadWear?.visibility = View.INVISIBLE
                imvCar?.visibility = View.VISIBLE

                // The owned grid gets constructor argument 0 and the not-owned grid 1, the same
                // numbering carS and obtainS use for the list slot.
                carCollectionAdapter = MyCarChildAdapterDeprecated(0).apply {
                    setNewInstance(carCollectionDate)
                }
                carCollectionAdapter?.setOnItemClickListener(carCollectionItemClick)
                val layoutManager1 = GridLayoutManager(fragmentActivity, 4)
                rvCollection?.layoutManager = layoutManager1
                rvCollection?.adapter = carCollectionAdapter
                rvCollection?.isNestedScrollingEnabled = false

                carNoneAdapter = MyCarChildAdapterDeprecated(1).apply { setNewInstance(carNoneDate) }
                carNoneAdapter?.setOnItemClickListener(carNoneItemClick)
                val layoutManager2 = GridLayoutManager(fragmentActivity, 4)
                rvNone?.layoutManager = layoutManager2
                rvNone?.adapter = carNoneAdapter
                rvNone?.isNestedScrollingEnabled = false

                // On success both car lists are replaced. updateCarState(0, nowCar) redraws the
                // previous selection first; then only the first owned car decides the final
                // preview. If it is worn, it is previewed and carS is [0, 0]. If it is not worn,
                // or there are no owned cars, the placeholder shows and carS is [-1, 0].
                myPropsViewModel.getCarDate().observe(fragmentActivity as LifecycleOwner) {
                    if (it.succeed()) {
                        carCollectionDate.clear()
                        carCollectionDate.addAll(it.data.userOwned)
                        carNoneDate.clear()
                        carNoneDate.addAll(it.data.userNotOwned)
                        carCollectionAdapter?.notifyDataSetChanged()
                        carNoneAdapter?.notifyDataSetChanged()
                        updateCarState(0, nowCar)
                        if (!it.data.userOwned.isEmpty()) {
                            llCollection?.visibility = View.VISIBLE
                            if (it.data.userOwned[0].isWear == 1) {
                                updateCarState(0, it.data.userOwned[0])
                                carS[0] = 0
                                carS[1] = 0
                            } else {
                                // Passing null shows the placeholder text and leaves nowCar as it
                                // was.
                                updateCarState(0, null)
                                carS[0] = -1
                                carS[1] = 0
                            }
                        } else {
                            // With no owned cars, the owned section is hidden entirely.
                            llCollection?.visibility = View.GONE
                            updateCarState(0, null)
                            carS[0] = -1
                            carS[1] = 0
                        }
                    }
                }
            }
            PropsType.PROPS -> {
                // Only headwear mode shows the user's avatar from UserManager in the preview;
                // mount mode keeps it hidden.
                imvHead?.visibility = View.VISIBLE
                GlideLoader.loadLiveImage(fragmentActivity, UserManager.getInstance().user.avatar, imvHead)

                propsCollectionAdapter = MyPropsChildAdapter(0).apply {
                    setNewInstance(propsCollectionDate)
                }
                propsCollectionAdapter?.setOnItemClickListener(propsCollectionItemClick)
                val layoutManager1 = GridLayoutManager(fragmentActivity, 4)
                rvCollection?.layoutManager = layoutManager1
                rvCollection?.adapter = propsCollectionAdapter
                rvCollection?.isNestedScrollingEnabled = false

                propsNoneAdapter = MyPropsChildAdapter(1).apply { setNewInstance(propsNoneDate) }
                propsNoneAdapter?.setOnItemClickListener(propsNoneItemClick)
                val layoutManager2 = GridLayoutManager(fragmentActivity, 4)
                rvNone?.layoutManager = layoutManager2
                rvNone?.adapter = propsNoneAdapter
                rvNone?.isNestedScrollingEnabled = false
                // Same selection rules as cars, using obtainList, unObtainList and status. Status
                // 1 on the first owned item previews it with obtainS = [0, 0]. Otherwise the
                // placeholder shows with obtainS = [-1, 0], and an empty owned list hides the
                // owned section.
                myPropsViewModel.getHeadWearResp().observe(fragmentActivity as LifecycleOwner) {
                    if (it.succeed()) {
                        propsCollectionDate.clear()
                        propsCollectionDate.addAll(it.data.obtainList)
                        propsNoneDate.clear()
                        propsNoneDate.addAll(it.data.unObtainList)
                        propsCollectionAdapter?.notifyDataSetChanged()
                        propsNoneAdapter?.notifyDataSetChanged()
                        updatePropsState(0, nowObtain)
                        if (!it.data.obtainList.isEmpty()) {
                            llCollection?.visibility = View.VISIBLE
                            if (it.data.obtainList[0].status == 1) {
                                updatePropsState(0, it.data.obtainList[0])
                                obtainS[0] = 0
                                obtainS[1] = 0
                            } else {
                                updatePropsState(0, null)
                                obtainS[0] = -1
                                obtainS[1] = 0
                            }
                        } else {
                            llCollection?.visibility = View.GONE
                            updatePropsState(0, null)
                            obtainS[0] = -1
                            obtainS[1] = 0
                        }
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Builds a centered CommDialog. Its content is tip3 formatted with gold amount, car name and
     * duration, in that order, which differs from the parameter order.
     */
    private fun showPurchaseDialog(
            title: String,
            goldNum: String,
            effective: String,
            carName: String,
            tip3: String,
            tip4: String,
            sceneCode: Int,
            isFree: Boolean
    ) {
        fragmentActivity?.let { hostActivity ->
            CommDialog.Builder(hostActivity)
                    .setGravity(Gravity.CENTER)
                    .setTitle(title)
                    .setContent(String.format(tip3, goldNum, carName, effective))
                    .setConfirmBtnText(tip4)
                    .setConfirmClickListener {
                        // The purchase click event goes to MobAgent only when isFree is false;
                        // purchaseCar runs either way. The only caller passes false.
                        if (!isFree) {
                            MobAgent.pushClickCenterCarBuy(hostActivity)
                        }
                        purchaseCar(sceneCode)
                    }.build()
        }
    }

    /**
     * Redraws the mount preview. type 0 means the car comes from the owned list and 1 from the
     * not-owned list. A non-null car becomes nowCar even when it has no image.
     */
    private fun updateCarState(type: Int, car: CarParam?, showAnim: Boolean = false) {
        var str = ""
        if (car != null) {
            nowCar = car
            // A car without imgUrl only sets the placeholder name and the "预览区" state. The other
            // preview views keep their current visibility.
            if (car.imgUrl != null) {
                imvCar?.visibility = View.VISIBLE
                GlideLoader.loadLiveImage(fragmentActivity, car.imgUrl, imvCar)
                tvName?.visibility = View.VISIBLE
                tvTime?.visibility = View.VISIBLE
                tvBt?.visibility = View.VISIBLE

                // Type suffix shown beside the name; for example, carType 2 gives "/VIP座驾".
                // Unknown types leave it empty.
                when (car.carType) {
                    1 -> str = "/普通座驾"
                    2 -> str = "/VIP座驾"
                    3 -> str = "/稀有座驾"
                    4 -> str = "/活动座驾"
                    5 -> str = "/特惠座驾"
                }

                tvType?.visibility = View.VISIBLE
                tvType?.text = str

                // The name is limited to 5 ems to leave room for the suffix; the placeholders
                // allow 7.
                tvName?.maxEms = 5
                tvName?.text = car.carName
                // The countdown is computed from endTimes for every car but shown only for owned
                // ones.
                val left = TimeUtils.formatCountdown(car.endTimes)
                tvBt?.visibility = View.VISIBLE
                if (type == 0) {
                    tvTime?.text = "剩余$left"
                    // For owned cars, isWear 0 gets the wear button (state 1) and "预览中". Any other
                    // value gets the remove button (state 0) and "佩戴中".
                    if (car.isWear == 0) {
                        tvBt?.let { setBtBackGround(1, it) }
                        tvState?.text = "预览中"
                    } else {
                        tvBt?.let { setBtBackGround(0, it) }
                        tvState?.text = "佩戴中"
                    }
                } else {
                    // Not-owned cars show the remark in place of the time, hiding that line when
                    // the remark is null or empty.
                    if (null == car.remark || car.remark.isEmpty()) {
                        tvTime?.visibility = View.GONE
                    } else {
                        tvTime?.text = car.remark
                    }
                    // Every not-owned car gets the join-activity button (state 2).
                    tvBt?.let { setBtBackGround(2, it) }
                    tvState?.text = "预览中"

                    // The button is hidden when linkUrl is null or empty, except for car types
                    // 1 to 3, whose branch in jumpUrl does not read the link.
                    if (car.carType !in 1..3 && (null == car.linkUrl || car.linkUrl.isEmpty())) {
                        tvBt?.visibility = View.GONE
                    }
                }
                //车展示
                if (showAnim) {
                    (activity as MyPropsActivity).showMountAnimation(car)
                }
            } else {
                tvName?.visibility = View.VISIBLE
                tvName?.maxEms = 7
                tvName?.text = "请选择一款座驾"
                tvState?.text = "预览区"
            }
        } else {
            // Placeholder prompt for when no car is selected; the wider 7-em limit fits this
            // longer text.
            imvCar?.setImageDrawable(null)
            tvType?.visibility = View.GONE
            tvTime?.visibility = View.GONE
            tvBt?.visibility = View.GONE
            tvName?.visibility = View.VISIBLE
            tvName?.maxEms = 7
            tvName?.text = "请选择一款座驾"
            tvState?.text = "预览区"
        }
    }

    /**
     * Headwear version of updateCarState, with the same type meaning and button states. The
     * remaining time comes from TimeUtils.formatExpireDate on expireTime, and there is no
     * animation.
     */
    @SuppressLint("SetTextI18n")
    private fun updatePropsState(type: Int, obtain: Obtain?) {
        var str = ""
        if (obtain != null) {
            // Any non-null item becomes nowObtain before its url is checked.
            nowObtain = obtain
            // Without an item url, the preview falls back to the user's current headwear from
            // UserManager, when that URL is non-empty, through loadNoHolder.
            if (obtain.url != null) {
                imvHeadWear?.visibility = View.VISIBLE
                GlideLoader.loadDraweeDefault(fragmentActivity, obtain.url, imvHeadWear)
                tvName?.visibility = View.VISIBLE
                tvTime?.visibility = View.VISIBLE
                tvBt?.visibility = View.VISIBLE

                // Example: type 3 gives "/稀有头饰". Values outside 1 to 5 leave the suffix empty.
                when (obtain.type) {
                    1 -> str = "/普通头饰"
                    2 -> str = "/VIP头饰"
                    3 -> str = "/稀有头饰"
                    4 -> str = "/活动头饰"
                    5 -> str = "/特惠头饰"
                }
                tvName?.maxEms = 5
                tvName?.text = obtain.wearName
                tvType?.visibility = View.VISIBLE
                tvType?.text = str
                val left = TimeUtils.formatExpireDate(obtain.expireTime)
                tvBt?.visibility = View.VISIBLE
                if (type == 0) {
                    tvTime?.text = "剩余$left"
                    // Status 0 means not worn, so the button offers wearing. Any other status
                    // offers removal, and the state reads "佩戴中".
                    if (obtain.status == 0) {
                        tvBt?.let { setBtBackGround(1, it) }
                        tvState?.text = "预览中"
                    } else {
                        tvBt?.let { setBtBackGround(0, it) }
                        tvState?.text = "佩戴中"
                    }
                } else {
                    // As with cars, the remark replaces the time for not-owned items, and a null
                    // or empty linkUrl hides the join-activity button.
                    if (null == obtain.remark || obtain.remark.isEmpty()) {
                        tvTime?.visibility = View.GONE
                    } else {
                        tvTime?.text = obtain.remark
                    }
                    tvBt?.let { setBtBackGround(2, it) }
                    tvState?.text = "预览中"
                    if (null == obtain.linkUrl || obtain.linkUrl.isEmpty()) {
                        tvBt?.visibility = View.GONE
                    }
                }
            } else {
                if (UserManager.getInstance().user.headwearUrl != "") {
                    imvHeadWear?.visibility = View.VISIBLE
                    loadNoHolder(imvHeadWear, UserManager.getInstance().user.headwearUrl)
                }
                tvName?.visibility = View.VISIBLE
                tvName?.maxEms = 7
                tvName?.text = "请选择一款头饰"
                tvState?.text = "预览区"
            }
        } else {
            // With no item at all, the same fallback applies, loaded through
            // GlideLoader.loadDraweeDefault instead.
            if (UserManager.getInstance().user.headwearUrl != "") {
                imvHeadWear?.visibility = View.VISIBLE
                GlideLoader.loadDraweeDefault(
                        fragmentActivity,
                        UserManager.getInstance().user.headwearUrl,
                        imvHeadWear
                )
            }
            tvName?.visibility = View.VISIBLE
            tvName?.maxEms = 7
            tvName?.text = "请选择一款头饰"
            tvState?.text = "预览区"
        }
    }

    /**
     * Styles the action button. State 0 gives "取消佩戴", 1 gives "佩戴" and 2 gives "参与活动", each with
     * its own two-colour gradient and an 11 dp corner radius. The text set here is what the click
     * handler in initViews compares against.
     */
    fun setBtBackGround(state: Int, bt: TextView) {
        var content = ""
        var mGradientDrawable: GradientDrawable? = null
        when (state) {
            0 -> {
                //取消缀戴
                val colors = intArrayOf(
                        Color.parseColor("#788595"),
                        Color.parseColor("#BEC5CF")
                )

                mGradientDrawable = DrawableBuild().setColors(
                        colors, GradientDrawable.Orientation.LEFT_RIGHT,
                        0
                ).setCornerRadius(dp(11).toFloat()).build()
                content = "取消佩戴"
            }
            1 -> {
                //佩戴
                val colors = intArrayOf(
                        Color.parseColor("#EEC99F"),
                        Color.parseColor("#C09764")
                )
                // Only the wear state runs its gradient bottom to top; the other two run left to
                // right.
                mGradientDrawable = DrawableBuild().setColors(
                        colors, GradientDrawable.Orientation.BOTTOM_TOP,
                        0
                ).setCornerRadius(dp(11).toFloat()).build()
                content = "佩戴"
            }
            2 -> {
                //参与活动
                val colors = intArrayOf(
                        Color.parseColor("#ED7538"),
                        Color.parseColor("#F2AD3E")
                )
                mGradientDrawable = DrawableBuild().setColors(
                        colors, GradientDrawable.Orientation.LEFT_RIGHT,
                        0
                ).setCornerRadius(dp(11).toFloat()).build()
                content = "参与活动"
            }
        }
        // Any state other than 0 to 2 sets empty text and a null background, so a later click
        // matches no branch in the handler.
        bt.text = content
        bt.background = mGradientDrawable
    }
}
