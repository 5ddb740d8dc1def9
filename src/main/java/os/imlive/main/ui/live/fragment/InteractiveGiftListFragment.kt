/*
 * Shows interactive gifts in a pull-to-refresh list and passes refresh and selection events to
 * callbacks the host sets. The host supplies data through refreshData, which replaces the list and
 * shows the empty view when there is nothing to show. Tapping a row's select icon flips that
 * model's selected flag in place, redraws the row and reports the gift id with its new state.
 * While either callback is null, that event is simply not reported.
 */
package os.imlive.main.ui.live.fragment

import android.os.Bundle
import android.view.View
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import os.imlive.framework.utils.GlideLoader
import os.imlive.main.R
import os.imlive.main.data.model.InteractiveGiftBean
import os.imlive.main.databinding.FragmentInteractiveGiftBinding
import os.imlive.main.databinding.ItemInteractiveGiftBinding
import os.imlive.main.mvvm.app.base.BaseFragment1

/**
 * 互动礼物列表
 */
class InteractiveGiftListFragment : BaseFragment1<BaseViewModel, FragmentInteractiveGiftBinding>() {
    companion object {
        fun newInstance(): InteractiveGiftListFragment {
            val args = Bundle()
            val fragment = InteractiveGiftListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set by the host. Each pull gesture is forwarded to it, and nothing happens while it is null.
     */
    var refresh: OnRefreshListener? = null
    /**
     * Receives the gift id and the selected state it has after the toggle.
     */
    var selectCallback : ((Long,Boolean) -> Unit)? = null

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.refreshLayout.setOnRefreshListener { refresh?.onRefresh(it) }
        mViewBind.recycleView.linear().setup {
            addType<InteractiveGiftBean.InteractGiftInfo>(R.layout.item_interactive_gift)
            onBind {
                val binding = getBinding<ItemInteractiveGiftBinding>()
                val item = getModel<InteractiveGiftBean.InteractGiftInfo>()
                binding.selectStatusIv.isSelected = item.selected
                binding.clContent.isSelected = item.selected
                val giftInfo = item.giftInfo
                if (giftInfo != null) {
                    binding.giftNameTv.text = giftInfo.name
                    binding.introduceTv.text = giftInfo.interactionText
                    // The stored price is divided by 100 before the 钻石 suffix is added.
                    binding.giftPriceTv.text = "${giftInfo.price / 100}钻石"
                    GlideLoader.loadImage(requireContext(), giftInfo.iconUrl, binding.giftImgIv)
                }
            }
            onClick(R.id.selectStatusIv) {
                //选择状态切换
                val item = getModel<InteractiveGiftBean.InteractGiftInfo>()
                // The flag lives on the model itself, so it survives rebinding. notifyItemChanged
                // then redraws only this row.
                item.selected = !item.selected
                notifyItemChanged(modelPosition)
                // An item without giftInfo still toggles on screen, but no callback fires because
                // there is no gid to report.
                val giftInfo = item.giftInfo
                if (giftInfo != null){
                    selectCallback?.invoke(giftInfo.gid,item.selected)
                }
            }
        }

        // The empty view's tips and icon are fixed once here. refreshData only toggles its
        // visibility.
        setBgImgStatus()
    }

    private fun setBgImgStatus(){
        mViewBind.mEmptyView.setRefreshVisible(false)
        mViewBind.mEmptyView.setTips(R.string.str_interactive_gift_empty_tips)
        mViewBind.mEmptyView.setIcon(R.drawable.icon_seat_empty)
    }

    /**
     * Null and empty lists are handled the same way: both show the empty view, and any other list
     * hides it.
     */
    fun refreshData(it: List<InteractiveGiftBean.InteractGiftInfo>?) {
        //刷新数据
        mViewBind.recycleView.models = it
        //切换数据显示
        mViewBind.mEmptyView.visibility = if (it.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

}
