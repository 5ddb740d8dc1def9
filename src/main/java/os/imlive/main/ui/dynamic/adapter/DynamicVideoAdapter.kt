/*
 * Turns a list of feed items into full-page fragments for a ViewPager2. Moment items get a video
 * page and all other items get a live page. Each page's stable ID combines the item's key with its
 * version, so bumping the version makes the pager drop the old fragment and build a new one. Weak
 * references to created fragments let callers reach a live page and update it in place without
 * recreating it.
 */
package os.imlive.main.ui.dynamic.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.lang.ref.WeakReference
import os.imlive.main.data.model.AnchorSlide
import os.imlive.main.mvvm.app.base.BaseFragment1
import os.imlive.main.ui.dynamic.adapter.holder.LiveFragmentHolder
import os.imlive.main.ui.dynamic.adapter.holder.VideoFragmentHolder
import os.imlive.main.ui.dynamic.entity.Moment

class DynamicVideoAdapter(
    val fragmentActivity: FragmentActivity,
    val itemDataList: List<IChangeableModel>,
    private val targetPosition: Int,
    val fromFeed: Boolean = false,
    val showKeyboardFirst: Boolean = false
) : FragmentStateAdapter(fragmentActivity) {

    /**
     * Filled by createFragment and read by getFragment, keyed by adapter position; the references
     * are weak, so this map never keeps a fragment alive after the pager releases it.
     */
    private val fragmentReferences = mutableMapOf<Int, WeakReference<Fragment>>()

    companion object {
        private const val TAG = "RecyclerBaseAdapter"
    }

    override fun getItemCount(): Int = itemDataList.size

    override fun createFragment(position: Int): Fragment {
        val model = itemDataList[position]

        // Anything that is not a Moment goes to the live page, and the as? cast passes null when
        // the item is not an AnchorSlide either.
        val fragment: BaseFragment1<*, *> = when (model) {
            is Moment ->
                // 根据数据类型创建相应的 Fragment
                VideoFragmentHolder.getNewInstance(model,
                targetPosition, fromFeed, position, showKeyboardFirst)

            else ->
                LiveFragmentHolder.getNewInstance(model as? AnchorSlide, fromFeed, position)

        }
        fragmentReferences[position] = WeakReference(fragment)
        return fragment
    }

    fun getFragment(position: Int): Fragment? {
        val fragment = fragmentReferences[position]?.get()
        // 确保 fragment 已经被 attach 且活跃
        return if (fragment != null && !fragment.isDetached && fragment.isAdded) {
            fragment
        } else {
            // 如果 fragment 无效，清除引用
            fragmentReferences.remove(position)
            null
        }
    }

    override fun getItemId(position: Int): Long {
        return getDataFlag(itemDataList[position], position)
    }

    /**
     * Example: a Moment with momentId 42 and version 0 hashes "42_0"; after refreshItem it hashes
     * "42_1", a different ID. Items of other types fall back to their position as the key.
     */
    private fun getDataFlag(model: IChangeableModel, position: Int): Long {
        val id = when (model) {
            is Moment -> model.momentId
            is AnchorSlide -> model.lid
            else ->
                position
        }
        // 使用版本号来确保更新时能识别变化
        return "${id}_${model.version}".hashCode().toLong()
    }

    /**
     * Recomputes the ID of every item on each call; an ID from before a version bump matches no
     * item, so the pager discards that fragment.
     */
    override fun containsItem(itemId: Long): Boolean {
        return itemDataList.filterIndexed { index, model ->
            getDataFlag(model, index) == itemId
        }.isNotEmpty()
    }

    // 刷新指定位置的数据
    fun refreshItem(position: Int) {
        // Positions outside the list are ignored.
        if (position in 0 until itemDataList.size) {
            val model = itemDataList[position]
            // 增加版本号以触发更新
            model.version++
            // 通知 adapter 数据已更改，确实会触发重建
            notifyItemChanged(position)
        }
    }

    // 刷新指定位置的数据，但不重建fragment
    fun refreshItemWithoutRecreate(position: Int, newData: IChangeableModel) {
        // Does nothing when no attached fragment exists or it lacks IRefreshFragment; version is
        // untouched, so the item ID and the fragment stay as they are.
        if (position in 0 until itemDataList.size) {
            val fragment = getFragment(position)

            if (fragment is IRefreshFragment) {
                // 尝试部分更新
                fragment.refreshUI(newData)
            }
        }
    }

    interface IChangeableModel {
        var version: Int
    }

    interface IRefreshFragment {
        fun refreshUI(newData: IChangeableModel)
    }
}
