/*
 * Shows one category's user tags as a wrapping row of chips and lets the user toggle them,
 * reporting each change to an OnTagChangeListener. newInstance puts the ClassifyInfo into the
 * arguments and sets the listener. The fragment copies the category's tags into a mutable list
 * that also backs the adapter. Tapping an unselected tag asks the listener to add it, and the tag
 * is marked selected only if add returns true. Tapping a selected tag goes through delete, which
 * clears the flag and calls remove; both paths refresh one row with a payload so only the selected
 * state is rebound.
 */
package os.imlive.main.ui.me.info.fragment

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import os.imlive.main.R
import os.imlive.main.data.model.ClassifyInfo
import os.imlive.main.data.model.UserTag
import os.imlive.main.databinding.FragmentUserTagSubBinding
import os.imlive.main.kt.dp
import os.imlive.main.kt.parseColor
import os.imlive.main.kt.selectorSelectedDrawable
import os.imlive.main.mvvm.app.base.BaseFragment1
import os.imlive.main.ui.widget.decoration.FlowLayoutSpacesDecoration
import os.imlive.main.vm.BaseVM

class UserTagSubFragment : BaseFragment1<BaseVM, FragmentUserTagSubBinding>(), OnTagDeleteListener {
    /**
     * Null when the arguments lack "tagList", which leaves userTagList null, so delete does
     * nothing and the list shows no tags.
     */
    private val tagMetaInfos: ClassifyInfo? by lazy { arguments?.getParcelable("tagList") }
    private val userTagList: MutableList<UserTag>? by lazy { tagMetaInfos?.tagMetaInfos?.toMutableList() }
    /**
     * The cast fails if the fragment is not attached to an AppCompatActivity, so this must first
     * be read only while attached, as in initView.
     */
    private val mContext by lazy {
        activity as AppCompatActivity
    }

    var listener: OnTagChangeListener? = null

    override fun delete(m: UserTag) {
        userTagList?.let { list ->
            val index = list.indexOfFirst { it.tagId == m.tagId }
            if (index >= 0) {
                m.selected = false
                listener?.remove(m)
                list[index] = m
                // Passing the model as a payload routes the update to onPayload, which refreshes
                // only isSelected.
                mViewBind.rvTag.bindingAdapter.notifyItemChanged(index, m)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.rvTag.apply {
            layoutManager = FlexboxLayoutManager(mContext).apply {
                flexWrap = FlexWrap.WRAP //换行
                flexDirection = FlexDirection.ROW //水平方向横向
                alignItems = AlignItems.STRETCH //交叉轴方向拉伸
                justifyContent = JustifyContent.FLEX_START //主轴开始对齐
            }.also {
                (layoutParams as? FlexboxLayoutManager.LayoutParams)?.flexGrow = 1f
            }
            addItemDecoration(FlowLayoutSpacesDecoration(8.dp, 12.dp))
            setup {
                addType<UserTag>(R.layout.item_user_label)
                onBind {
                    getModel<UserTag>().let {
                        it.apply {
                            val tagTv = findView<TextView>(R.id.tag_tv)
                            tagTv.text = tagName
                            val colorInt = bgColor.parseColor()
                            tagTv.background = selectorSelectedDrawable(
                                colorInt, colorInt,
                                ContextCompat.getColor(mContext, R.color.transparent)
                            )
                            // A null selected counts as selected, so tags without the flag start
                            // highlighted.
                            tagTv.isSelected = selected ?: true
                        }
                    }
                }
                onPayload {
                    findView<TextView>(R.id.tag_tv).apply {
                        isSelected = getModel<UserTag>().selected ?: true
                    }
                }
                R.id.tag_tv.onClick {
                    getModel<UserTag>().let {
                        if (it.selected ?: true) {
                            delete(it)
                        } else {
                            // This yields null when no listener is set and false when the add is
                            // refused; in both cases the tag stays unselected.
                            listener?.add(it)?.also { result ->
                                if (result) {
                                    it.selected = true
                                    // notify
                                    notifyItemChanged(layoutPosition, it)
                                }
                            }
                        }
                    }
                }
            }
        }.models = userTagList
    }

    companion object {
        fun newInstance(
            tagMetaInfos: ClassifyInfo,
            listener: OnTagChangeListener
        ): UserTagSubFragment {
            val fr = UserTagSubFragment()
            val b = Bundle()
            b.putParcelable("tagList", tagMetaInfos)
            fr.arguments = b
            fr.listener = listener
            return fr
        }
    }
}
