/*
 * Shows the user's medals as three worn slots, a grid of owned medals that can be toggled on and
 * off, and a grid of medals not yet on the wall. The three slot fields are the shared state:
 * initView wires the slot views and both grids, and getMedalList fills the slots and grids from
 * the view model's medal list. A tap in the owned grid or on a slot goes through addSelect or
 * cancelSelect, which change a slot field first and then call updateMedal to send every filled
 * slot's labelBoxId. Only after that request succeeds does the code refresh the tapped item, the
 * slot views and the remaining-count text.
 */
package os.imlive.main.ui.me.info.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import os.imlive.framework.utils.ConstantsUtils
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.utils.TimeUtils
import os.imlive.main.R
import os.imlive.main.data.http.param.MedalDateParam
import os.imlive.main.data.http.param.MedalParam
import os.imlive.main.databinding.FragmentChildMedalLayoutBinding
import os.imlive.main.databinding.ItemPropManageMedalLayoutBinding
import os.imlive.main.kt.getString
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.base.BaseFragment1
import os.imlive.main.util.DensityUtil
import os.imlive.main.vm.MyPropsViewModel

class MedalChildFragment : BaseFragment1<MyPropsViewModel, FragmentChildMedalLayoutBinding>() {
    /**
     * Worn slot fields: index 0, 1 and 2 map to the alreadyWorn1, 2 and 3 views, and null means
     * the slot is empty. Every highlight check compares labelBoxId against these three fields.
     */
    private var medalParam0: MedalParam? = null
    private var medalParam1: MedalParam? = null
    private var medalParam2: MedalParam? = null

    /**
     * Puts the slot fields back to how they were before the latest tap, for the next updateMedal
     * call to use if its request does not succeed.
     */
    private var restoreSlots: (() -> Unit)? = null

    companion object {
        /**
         * Attaches an empty Bundle, so the fragment reads no arguments.
         */
        fun newInstance(): MedalChildFragment {
            val fragment = MedalChildFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.run {
            alreadyWorn1Tv.setOnClickListener {
                // Tapping a filled slot passes no position, so cancelSelect must search the owned
                // grid for the matching item to refresh.
                medalParam0?.let { cancelSelect(0, medalParam0) }
            }
            alreadyWorn2Tv.setOnClickListener {
                medalParam1?.let { cancelSelect(1, medalParam1) }
            }
            alreadyWorn3Tv.setOnClickListener {
                medalParam2?.let { cancelSelect(2, medalParam2) }
            }
            // Owned medals, three per row, with scrolling turned off.
            rvCollection.grid(3, scrollEnabled = false).setup {
                addType<MedalParam>(R.layout.item_prop_manage_medal_layout)
                onBind {
                    //普通勋章逻辑
                    updateAdapterItem(getModel<MedalParam>(), getBinding<ItemPropManageMedalLayoutBinding>(), true)
                }

                // Runs for notifyItemChanged calls made with the "payload" argument from addSelect
                // and cancelSelect. It flips only the selected state of the background, name and
                // validity views and does not reload the icon or text that onBind sets.
                onPayload {
                    val model = getModel<MedalParam>()
                    val bind = getBinding<ItemPropManageMedalLayoutBinding>()
                    when {
                        medalParam0 != null && model.labelBoxId == medalParam0!!.labelBoxId -> {
                            bind.bgIv.isSelected = true
                            bind.medalNameTv.isSelected = true
                            bind.medalValidityTv.isSelected = true
                        }

                        medalParam1 != null && model.labelBoxId == medalParam1!!.labelBoxId -> {
                            bind.bgIv.isSelected = true
                            bind.medalNameTv.isSelected = true
                            bind.medalValidityTv.isSelected = true
                        }

                        medalParam2 != null && model.labelBoxId == medalParam2!!.labelBoxId -> {
                            bind.bgIv.isSelected = true
                            bind.medalNameTv.isSelected = true
                            bind.medalValidityTv.isSelected = true
                        }

                        else -> {
                            bind.bgIv.isSelected = false
                            bind.medalNameTv.isSelected = false
                            bind.medalValidityTv.isSelected = false
                        }
                    }
                }

                // If the tapped medal's labelBoxId matches a worn slot, it is taken off that slot.
                // Otherwise it is put into the first free slot. The adapter position is passed
                // along so no search is needed.
                onClick(R.id.medal_manage_bg) {
                    val model = getModel<MedalParam>()
                    when {
                        medalParam0 != null && model.labelBoxId == medalParam0!!.labelBoxId -> {
                            cancelSelect(0, medalParam0, modelPosition)
                        }

                        medalParam1 != null && model.labelBoxId == medalParam1!!.labelBoxId -> {
                            cancelSelect(1, medalParam1, modelPosition)
                        }

                        medalParam2 != null && model.labelBoxId == medalParam2!!.labelBoxId -> {
                            cancelSelect(2, medalParam2, modelPosition)
                        }

                        else -> {
                            addSelect(modelPosition, getModel<MedalParam>())
                        }
                    }
                }
            }
            // Grid of medals not on the wall; it gets no click handlers and is bound with isOn
            // false, so its items never show a selected state or a validity text.
            rvNone.grid(3, scrollEnabled = false).setup {
                addType<MedalParam>(R.layout.item_prop_manage_medal_layout)
                onBind {
                    //未上墙勋章逻辑
                    updateAdapterItem(getModel<MedalParam>(), getBinding<ItemPropManageMedalLayoutBinding>(), false)
                }
            }
            // Must run after both adapters are set up, because the observer assigns models to
            // their bindingAdapters.
            getMedalList()
        }
    }

    private fun getMedalList() {
        // Observes with the fragment as lifecycle owner; the call itself only registers an
        // observer.
        mViewModel.getMedalList().observe(this) {
            if (it.succeed() && it.data != null) {
                val data = it.data as MedalDateParam
                // 剩余可佩戴数量
                var dexterity = 3
                // Only the first three entries of selectList are kept, one per slot in list order.
                // When the list is null or empty, the slot fields keep whatever values they
                // already hold.
                if (!data.selectList.isNullOrEmpty()) {
                    if (data.selectList.size > 0) {
                        medalParam0 = data.selectList[0]
                    }
                    if (data.selectList.size > 1) {
                        medalParam1 = data.selectList[1]
                    }
                    if (data.selectList.size > 2) {
                        medalParam2 = data.selectList[2]
                    }
                    dexterity = 3 - data.selectList.size
                }
                mViewBind.wearableQuantityTv.text = getString(R.string.fragment_bind_phone_remaining, (if (dexterity < 0) 0 else dexterity).toString())
                updateSelect()
                // The owned section is hidden entirely when there is nothing to show, and then
                // rvCollection's models are left as they were.
                if (!data.ownedList.isNullOrEmpty()) {
                    mViewBind.clCollection.visibility = View.VISIBLE
                    mViewBind.rvCollection.bindingAdapter.models = data.ownedList
                } else {
                    mViewBind.clCollection.visibility = View.GONE
                }
                // dataList is assigned whether or not it is empty.
                mViewBind.rvNone.bindingAdapter.models = data.dataList
            }
        }
    }

    /**
     * 加载图片
     *
     * @param url          图片链接
     * @param imageView    imageView
     * @param defaultImage 默认图片
     */
    private fun loadImage(url: String?, imageView: ImageView, defaultImage: View) {
        // A null url leaves both views as they are, so a slot stays on whatever the default image
        // was showing.
        url ?: return
        // The real icon is made visible, and the placeholder hidden, only inside the callback
        // given to loadWithCallback.
        GlideLoader.loadWithCallback(context, url, imageView) {
            imageView.visibility = View.VISIBLE
            defaultImage.visibility = View.GONE
        }
    }

    /**
     * position -1 means the caller does not know the item's adapter position. In that case it is
     * found by labelBoxId in rvCollection's models, and the last match wins. If no item matches,
     * mPos stays -1 and no grid item is refreshed.
     */
    private fun cancelSelect(index: Int, param: MedalParam?, position: Int = -1) {
        var mPos = -1
        if (position == -1) {
            val tmpList = mViewBind.rvCollection.bindingAdapter.models as? MutableList<MedalParam?>
            tmpList?.forEachIndexed { idx, item ->
                if (item?.labelBoxId == param?.labelBoxId) {
                    mPos = idx
                }
            }
        } else {
            mPos = position
        }
        // The slot is cleared before the request, so updateMedal sends only the ids that remain.
        restoreSlots = slotsSnapshot()
        when (index) {
            0 -> {
                medalParam0 = null
            }

            1 -> {
                medalParam1 = null
            }

            2 -> {
                medalParam2 = null
            }
        }
        //需要刷新的勋章下标
        val metalPos = mPos
        updateMedal {
            if (metalPos != -1)
                mViewBind.rvCollection.bindingAdapter.notifyItemChanged(metalPos, "payload")
            updateSelect()
            // Recounted from the slot fields instead of being adjusted by one. Example: slots 0
            // and 2 filled leaves 3 - 2 = 1.
            var quantity = 3
            medalParam0?.let {
                quantity -= 1
            }
            medalParam1?.let {
                quantity -= 1
            }
            medalParam2?.let {
                quantity -= 1
            }
            mViewBind.wearableQuantityTv.text = getString(R.string.fragment_bind_phone_remaining, quantity.toString())
        }
    }

    /**
     * Fills the lowest-index empty slot. Example: with slot 0 freed and slots 1 and 2 worn, a new
     * medal goes into slot 0. When all three slots are full, it shows a toast and changes nothing.
     */
    private fun addSelect(position: Int, medalData: MedalParam) {
        if (medalParam0 != null && medalParam1 != null && medalParam2 != null) {
            R.string.fragment_bind_phone_most.getString().toast()
            return
        }
        restoreSlots = slotsSnapshot()
        if (medalParam0 == null) {
            medalParam0 = medalData
        } else if (medalParam1 == null) {
            medalParam1 = medalData
        } else if (medalParam2 == null) {
            medalParam2 = medalData
        }
        updateMedal {
            mViewBind.rvCollection.bindingAdapter.notifyItemChanged(position, "payload")
            updateSelect()
            var quantity = 3
            medalParam0?.let {
                quantity -= 1
            }
            medalParam1?.let {
                quantity -= 1
            }
            medalParam2?.let {
                quantity -= 1
            }
            mViewBind.wearableQuantityTv.text = getString(R.string.fragment_bind_phone_remaining, quantity.toString())
        }
    }

    /**
     * Redraws all three slot views from the slot fields. A filled slot loads its icon, clears the
     * text and gets the selected background. An empty slot shows the default image and default
     * text and loses its background.
     */
    private fun updateSelect() {
        medalParam0?.let {
            loadImage(it.iconUrl, mViewBind.alreadyWorn1Iv, mViewBind.alreadyWornDefault1Iv)
            mViewBind.alreadyWorn1Tv.text = ""
            mViewBind.alreadyWorn1Tv.setBackgroundResource(R.drawable.shape_crash_selected_bg)
        } ?: let {
            mViewBind.alreadyWornDefault1Iv.visibility = View.VISIBLE
            mViewBind.alreadyWorn1Iv.visibility = View.GONE
            mViewBind.alreadyWorn1Tv.text = R.string.default_text.getString()
            mViewBind.alreadyWorn1Tv.background = null
        }
        medalParam1?.let {
            loadImage(it.iconUrl, mViewBind.alreadyWorn2Iv, mViewBind.alreadyWornDefault2Iv)
            mViewBind.alreadyWorn2Tv.text = ""
            mViewBind.alreadyWorn2Tv.setBackgroundResource(R.drawable.shape_crash_selected_bg)
        } ?: let{
            mViewBind.alreadyWornDefault2Iv.visibility = View.VISIBLE
            mViewBind.alreadyWorn2Iv.visibility = View.GONE
            mViewBind.alreadyWorn2Tv.text = R.string.default_text.getString()
            mViewBind.alreadyWorn2Tv.background = null
        }
        medalParam2?.let {
            loadImage(it.iconUrl, mViewBind.alreadyWorn3Iv, mViewBind.alreadyWornDefault3Iv)
            mViewBind.alreadyWorn3Tv.text = ""
            mViewBind.alreadyWorn3Tv.setBackgroundResource(R.drawable.shape_crash_selected_bg)
        } ?: let {
            mViewBind.alreadyWornDefault3Iv.visibility = View.VISIBLE
            mViewBind.alreadyWorn3Iv.visibility = View.GONE
            mViewBind.alreadyWorn3Tv.text = R.string.default_text.getString()
            mViewBind.alreadyWorn3Tv.background = null
        }
    }

    /**
     * Sends the labelBoxIds of the filled slots in slot order, with empty slots skipped, so the
     * list holds 0 to 3 ids. complete runs only when the result succeeds; otherwise the result's
     * msg is shown as a toast. Each call adds a new observer on the returned LiveData.
     */
    private fun updateMedal(complete: () -> Unit) {
        val list = arrayListOf<Int>()

        medalParam0?.let {
            list.add(it.labelBoxId)
        }
        medalParam1?.let {
            list.add(it.labelBoxId)
        }
        medalParam2?.let {
            list.add(it.labelBoxId)
        }
        val restore = restoreSlots
        restoreSlots = null
        mViewModel.updateMedal(list).observe(this) { observer ->
            if (observer.succeed()) {
                complete()
            } else {
                restore?.invoke()
                observer.msg.toast()
            }
        }
    }

    private fun slotsSnapshot(): () -> Unit {
        val saved0 = medalParam0
        val saved1 = medalParam1
        val saved2 = medalParam2
        return {
            medalParam0 = saved0
            medalParam1 = saved1
            medalParam2 = saved2
        }
    }

    /**
     * 更新该列表子项
     *
     * @param data   数据
     * @param binding 视图
     * @param isOn   是否解锁
     */
    private fun updateAdapterItem(data: MedalParam, binding: ItemPropManageMedalLayoutBinding, isOn: Boolean) {
        GlideLoader.loadLiveImage(requireContext(), data.iconUrl, binding.iconIv)
        binding.medalNameTv.text = data.name
        // The icon is resized only when both width and height are positive. They are treated as
        // dp, so with 40 by 20 the size becomes dp2px(40) by dp2px(20).
        if (data.width > 0 && data.height > 0) {
            val imgLayoutParams = binding.iconIv.layoutParams as ConstraintLayout.LayoutParams
            imgLayoutParams.width = DensityUtil.dp2px(data.width)
            imgLayoutParams.height = DensityUtil.dp2px(data.height)
            binding.iconIv.layoutParams = imgLayoutParams
        }
        // Only owned items get a validity text and a selected state, so items from rvNone keep
        // their layout defaults.
        if (isOn) {
            // An endTime of 0 is treated as having no expiry and hides the validity text.
            binding.medalValidityTv.visibility = if (data.endTime == 0L) View.GONE else View.VISIBLE
            if (data.endTime != 0L) {
                // Measures, in days, the span from now until endTime and formats it into the
                // minute_gift_wt string.
                val diffTime = TimeUtils.getTimeSpan(System.currentTimeMillis(), data.endTime, ConstantsUtils.TimeUnit.DAY)
                binding.medalValidityTv.text = getString(R.string.minute_gift_wt, TimeUtils.formatTimeSpan(diffTime))
            }
            // The item is selected when its labelBoxId matches any filled slot. This gives the
            // same result as the payload check in onPayload, so a full rebind and a payload
            // refresh agree.
            if (medalParam0 == null || data.labelBoxId != medalParam0!!.labelBoxId) {
                if (medalParam1 == null || data.labelBoxId != medalParam1!!.labelBoxId) {
                    if (medalParam2 == null || data.labelBoxId != medalParam2!!.labelBoxId) {
                        binding.bgIv.isSelected = false
                        binding.medalNameTv.isSelected = false
                        binding.medalValidityTv.isSelected = false
                    } else {
                        binding.bgIv.isSelected = true
                        binding.medalNameTv.isSelected = true
                        binding.medalValidityTv.isSelected = true
                    }
                } else {
                    binding.bgIv.isSelected = true
                    binding.medalNameTv.isSelected = true
                    binding.medalValidityTv.isSelected = true
                }
            } else {
                binding.bgIv.isSelected = true
                binding.medalNameTv.isSelected = true
                binding.medalValidityTv.isSelected = true
            }
        }
    }
}
