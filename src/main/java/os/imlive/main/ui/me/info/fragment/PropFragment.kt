/*
 * Lists the user's props in a three-column grid filled by loadData from MyPropsViewModel.getPropList().
 * Tapping an item marks it selected and shows a bottom panel with its name and description. The
 * use button calls useProp, first asking for confirmation through TipsDialog when the selected
 * prop has a buffRatio and a buff is already active. A successful use lowers the item's count,
 * removes it at zero, and records its buff. datas and selectData are shared by the click handlers
 * and the observers, and every change is followed by notifyDataSetChanged.
 */
package os.imlive.main.ui.me.info.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemClickListener
import os.imlive.framework.dialog.TipsDialog
import os.imlive.main.R
import os.imlive.main.data.http.param.PropBuffRatioInfo
import os.imlive.main.data.http.param.PropDateParam
import os.imlive.main.data.http.param.PropParam
import os.imlive.main.data.model.createModuleInfo
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.ext.dismissLoadingExt
import os.imlive.main.mvvm.app.ext.showLoadingExt
import os.imlive.main.ui.base.BaseFragment
import os.imlive.main.ui.me.info.adapter.MyDecorateChildAdapter
import os.imlive.main.vm.MyPropsViewModel

/**
 * 我的道具
 */
class PropFragment : BaseFragment() {

    private var rvCollection: RecyclerView? = null
    private var adapter: MyDecorateChildAdapter<PropParam> = MyDecorateChildAdapter(true)
    private val viewModel by viewModels<MyPropsViewModel>()
    /**
     * Click positions index this list directly, so it must stay in step with what the adapter
     * shows.
     */
    private val datas: MutableList<PropParam> = arrayListOf()

    private var llBottomDesc: LinearLayout? = null
    private var tvBottomName: TextView? = null
    private var tvBottomDesc: TextView? = null
    private var btnBottomUse: Button? = null
    private var llEmpty: LinearLayout? = null
    //当前选中的道具
    private var selectData: PropParam? = null
    //当前正在使用的加成卡
    private var buffRatioInfo: PropBuffRatioInfo? = null

    /**
     * Set in onAttach. It stays null when the host is not a FragmentActivity, yet the observers in
     * loadData and useProp force-unwrap it.
     */
    private var fragmentActivity: FragmentActivity? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        fragmentActivity = (context as? FragmentActivity)
    }

    override fun getLayoutID(): Int {
        return R.layout.fragment_my_props
    }

    override fun initVariables(savedInstanceState: Bundle?) {
    }

    override fun initViews(view: View?) {
        rvCollection = view?.findViewById(R.id.rvCollection)

        llBottomDesc = view?.findViewById(R.id.llBottomDesc)
        tvBottomName = view?.findViewById(R.id.tvBottomName)
        tvBottomDesc = view?.findViewById(R.id.tvBottomDesc)
        btnBottomUse = view?.findViewById(R.id.btnBottomUse)
        llEmpty = view?.findViewById(R.id.llEmpty)

        // The panel stays hidden until an item is tapped.
        llBottomDesc?.visibility = View.GONE
        adapter.setList(datas)
        adapter.setOnItemClickListener(collectionItemClick)
        val manager = GridLayoutManager(fragmentActivity, 3)
        rvCollection?.layoutManager = manager
        rvCollection?.isNestedScrollingEnabled = false
        rvCollection?.adapter = adapter

        // Tapping the list background or scrolling hides the panel, but selectData and its isClick
        // mark remain.
        rvCollection?.setOnClickListener {
            llBottomDesc?.visibility = View.GONE
        }
        rvCollection?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                llBottomDesc?.visibility = View.GONE
            }
        })
        btnBottomUse?.setOnClickListener {
            //使用加成卡，同时判断当前是否要弹窗提示
            if (selectData?.buffRatio ?: 0.0 > 0.0) {
                val canUse = (buffRatioInfo?.buffRatio ?: 0.0) > 0.0
                if (canUse) {
                    showPKCardDialog()
                    return@setOnClickListener
                }
            }
            // With nothing selected, the button does nothing.
            selectData?.let {
                useProp(it)
            }
        }
    }

    /**
     * 当前已有生效中的加成卡时，弹窗提示
     */
    private fun showPKCardDialog() {
        val tipsDialog = TipsDialog.Builder()
                .setCanceledOnTouchOutside(false)
                .setShowCloseIv(false)
                .setTitle(os.imlive.main.kt.getString(R.string.props_title))
                .setTips("您当前有一张PK加成卡正在生效，是否继续使用")
                .setDesc("使用新的加成卡后旧的加成卡将失效")
                .setCancelStr("下次再用")
                .setSureStr("继续使用")
                .showWithManager(fragmentActivity?.supportFragmentManager)
        tipsDialog.setOnBtnClickListener(object : TipsDialog.OnBtnClickListener {
            override fun onClick(which: Int) {
                // Only a click reported as 1 uses the prop and closes the dialog; any other value
                // is ignored here.
                when (which) {
                    1 -> {
                        selectData?.let {
                            useProp(it)
                        }
                        tipsDialog.dismiss()
                    }
                }
            }
        })
    }

    /**
     * Sends the prop id, 1, and the current module id and name (a null name becomes empty), then
     * observes the result on the activity.
     */
    private fun useProp(propParam: PropParam) {
        showLoadingExt("")
        val (moduleName, moduleId) = createModuleInfo()
        val data = viewModel.useProp(propParam.propId, 1, moduleId, moduleName
                ?: "")
        // On failure only the returned message is shown, and counts and selection stay unchanged.
        data.observe(fragmentActivity!!, Observer {
            dismissLoadingExt()
            if (it.succeed()) {
                toast("使用成功")
                //设置buff
                if (propParam.buffRatio > 0.0) {
                    // Remembered so that a later buff card triggers the confirmation dialog.
                    buffRatioInfo = PropBuffRatioInfo(propParam.buffRatio, propParam.expireTime)
                }
                //使用后数量减一，用完移除当前数据
                propParam.propCount = propParam.propCount - 1
                // For example, a count of 2 becomes 1 and the item stays. A count of 1 becomes 0,
                // so the item leaves datas and the selection and panel are cleared.
                if(propParam.propCount == 0) {
                    datas.remove(propParam)
                    selectData = null
                    llBottomDesc?.visibility = View.GONE
                }
                adapter.notifyDataSetChanged()
            } else {
                toast(it.msg)
            }
        })
    }


    //点击选中道具
    private val collectionItemClick = OnItemClickListener { _, _, position ->
        val data = datas[position]
        // Re-tapping the selected item does nothing. Otherwise the previous item's mark is cleared
        // before this one is marked, which keeps a single selection.
        if (data.isClick) {
            return@OnItemClickListener
        }
        selectData?.isClick = false
        data.isClick = true

        selectData = data
        tvBottomName?.text = data.propName
        tvBottomDesc?.text = data.propDesc
        llBottomDesc?.visibility = View.VISIBLE

        adapter.notifyDataSetChanged()
    }

    /**
     * Failed responses are ignored. A success refreshes the active buff, replaces the contents of
     * datas and toggles the empty view.
     */
    override fun loadData() {
        val propList = viewModel.getPropList()
        propList.observe(fragmentActivity!!, Observer {
            if (!it.succeed()) {
                return@Observer
            }
            // Assumes the payload of a successful response is a PropDateParam.
            val data = it.data as PropDateParam
            //设置当前正在使用的加成道具
            buffRatioInfo = data.buffRatioInfo
            // Clearing and refilling keeps the same list object, so click positions keep matching
            // the refreshed grid.
            datas.clear()
            if (data.platformPropItemList.isNotEmpty()) {
                datas.addAll(data.platformPropItemList)
            }
            adapter.notifyDataSetChanged()

            // The empty layout shows only when the loaded list has no items.
            llEmpty?.visibility = if (datas.isNotEmpty()) View.GONE else View.VISIBLE
        })
    }

}
