/*
 * Runs a tag-picking screen inside a dialog layer: it loads the tag configuration, preselects the
 * user's own tags, shows the chosen tags as a wrapping list, and shows one tab page per classify.
 * Each page calls back through add and remove. The chosen tags live in tagMetaIds, and each
 * classify's chosen ids live in a TagGroup in selectGroup, so every change updates both. The
 * confirm button checks required groups, sends the ids, then reports to onTagConfirmListener and
 * dismisses the dialog. onTagConfirmListener is set by newInstance and layer by setInstance, and
 * both must be set before either button is pressed.
 */
package os.imlive.main.ui.me.info.fragment

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.k
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import java.lang.reflect.Modifier
import me.hgj.jetpackmvvm.ext.view.b
import os.imlive.main.R
import os.imlive.main.data.model.ClassifyInfo
import os.imlive.main.data.model.UserTag
import os.imlive.main.data.model.UserTagConfig
import os.imlive.main.databinding.FragmentUserTagBinding
import os.imlive.main.kt.dp
import os.imlive.main.kt.parseColor
import os.imlive.main.kt.toast
import os.imlive.main.mvvm.app.base.BaseFragment1
import os.imlive.main.mvvm.app.ext.dismissLoadingExt
import os.imlive.main.mvvm.app.ext.showLoadingExt
import os.imlive.main.ui.live.dialog.OnDialogInstance
import os.imlive.main.ui.me.info.adapter.PropsTabAdapter
import os.imlive.main.ui.widget.decoration.FlowLayoutSpacesDecoration
import os.imlive.main.vm.BaseVM
import os.imlive.main.vm.UserViewModel
import per.goweii.anylayer.dialog.DialogLayer

@Suppress("UNCHECKED_CAST")
class UserTagFragment : BaseFragment1<BaseVM, FragmentUserTagBinding>(),
  OnDialogInstance, OnTagChangeListener {

  /**
   * Chosen tags in the order they were chosen. The list adapter is bound to this same list, so
   * every change is followed by a notify.
   */
  var tagMetaIds: ArrayList<UserTag> = ArrayList()
  var listeners: ArrayList<OnTagDeleteListener> = ArrayList()
  private val mContext: AppCompatActivity by lazy { activity as AppCompatActivity }
  lateinit var onTagConfirmListener: OnTagConfirmListener
  lateinit var layer: DialogLayer
  private lateinit var tagConfig: UserTagConfig
  lateinit var tagAdapter: BindingAdapter
  /**
   * Maps each tagId to the classify that owns it, filled by initMap once the config arrives. A tag
   * that is not in this map has no group, so no per-group rule applies to it.
   */
  private val findParentIdMap = LinkedHashMap<Long, ClassifyInfo>()
  private val userViewModel: UserViewModel by viewModels()

  /**
   * Stops at the first required classify with no chosen id, shows a toast with its name and skips
   * function. Looking up a group creates it empty if it is missing, so a classify with no
   * selection counts as empty.
   */
  private fun checkRequiredField(function: () -> Unit) {
    if (!::tagConfig.isInitialized) return
    tagConfig.classifyInfos?.forEach {
      val group = getGroupWithClassify(it)
      if (it.requiredField && (group == null || group.ids.isEmpty())) {
        toast(it.classifyName + "组 不能为空")
        return
      }
    }
    function()
  }

  /**
   * Does not touch tagMetaIds itself. It only passes the tag to every registered listener.
   */
  private fun delete(tag: UserTag) {
    listeners.forEach { it.delete(tag) }
  }

  /**
   * Creates a TagGroup the first time a classifyId is seen and caches it, so later calls share one
   * ids set. A null classify gives null.
   */
  private fun getGroupWithClassify(classifyInfo: ClassifyInfo?): TagGroup? {
    return classifyInfo?.let {
      selectGroup[it.classifyId] ?: TagGroup(
        classifyId = it.classifyId,
        classifyName = it.classifyName,
        multipleField = it.multipleField,
        requiredField = it.requiredField,
        ids = hashSetOf()
      ).apply {
        selectGroup[it.classifyId] = this
      }
    }
  }

  private val selectGroup = LinkedHashMap<Long, TagGroup>()

  private fun getGroupWithTagId(id: Long): TagGroup? {
    return getGroupWithClassify(findParentIdMap[id])
  }

  private fun initMap() {
    tagConfig.classifyInfos?.forEach {
      it.tagMetaInfos?.forEach { tag -> findParentIdMap[tag.tagId] = it }
    }
  }

  /**
   * A single-choice group that already holds any id rejects the new tag. For example, group ids
   * {5} plus tag 7 shows a toast and returns true. Multi-choice groups never hit this check; the
   * total cap is checked in add.
   */
  private fun isOverLimit(tag: UserTag): Boolean {
    val group = getGroupWithTagId(tag.tagId)
    return if (group != null && !group.multipleField && group.ids.size > 0) {
      toast("该组不能多选")
      true
    } else {
      false
    }
  }

  /**
   * Returns false for a tag already in the list (by equality) or for a single-choice conflict.
   * Otherwise it marks the tag selected, appends it and records its id in its group.
   */
  private fun realAdd(model: UserTag, notify: Boolean = true): Boolean {
    return if (tagMetaIds.contains(model)) {
      false
    } else {
      if (isOverLimit(model)) return false
      model.selected = true
      tagMetaIds.add(model)
      // Preselection passes notify=false because tagAdapter is only assigned later in updateView,
      // so notifying then would hit an uninitialized lateinit.
      if (notify) tagAdapter.notifyDataSetChanged()
      updateCount()
      getGroupWithTagId(model.tagId)?.ids?.add(model.tagId)
      true
    }
  }

  private fun updateCount() {
    // For example, 3 chosen with a max of 10 shows "3/10".
    mViewBind.tvCount.text = "${tagMetaIds.size}/${tagConfig.maxTagAmount}"
  }

  private fun updateView(tagConfig: UserTagConfig) {
    tagMetaIds.clear()
    // 初始化自己的标签
    tagConfig.myTagMetaInfos?.forEach { realAdd(it, false) }
    updateCount()
    // 初始化适配器
    val mLayoutManager = FlexboxLayoutManager(mContext).apply {
      flexWrap = FlexWrap.WRAP
      flexDirection = FlexDirection.ROW
      alignItems = AlignItems.STRETCH
      justifyContent = JustifyContent.FLEX_START
    }
    mViewBind.rvMyTag.apply {
      layoutParams.apply {
        if (this is FlexboxLayoutManager.LayoutParams) flexGrow = 1.0f
      }
      layoutManager = mLayoutManager
      addItemDecoration(FlowLayoutSpacesDecoration(8.dp(), 12.dp()))
    }
    tagAdapter = mViewBind.rvMyTag.k {
      if (Modifier.isInterface(UserTag::class.java.modifiers)) {
        n(UserTag::class.java) { R.layout.item_my_tag }
      } else {
        L()[UserTag::class.java] = { R.layout.item_my_tag }
      }
      S {
        val item = g<UserTag>()
        findView<TextView>(R.id.tv_tag).text = item.tagName
        findView<LinearLayoutCompat>(R.id.root_tag).setBackgroundColor(item.bgColor.parseColor("#FEF2F0", false))
      }
      W(R.id.checkBox) { delete(g()) }
    }
    tagAdapter.j0(tagMetaIds)
    // Builds one page per classify, in the same order as the titles. Each page gets this fragment
    // as its change listener and is also registered for delete events.
    tagConfig.classifyInfos?.run {
      val titles = map { it.classifyName }.toTypedArray()
      val fragments = map { UserTagSubFragment.newInstance(it, this@UserTagFragment) }
      fragments.forEach {
        listeners.add(it)
      }
      mViewBind.vpAllTag.adapter = PropsTabAdapter(childFragmentManager, titles, fragments as java.util.ArrayList<Fragment>)
      // Keeps every page alive, so no page is destroyed while the user switches tabs.
      mViewBind.vpAllTag.offscreenPageLimit = tagConfig.classifyInfos?.size ?: 0
      mViewBind.tabUserTag.setViewPager(mViewBind.vpAllTag)
    }
  }

  /**
   * Applies the total cap before realAdd. For example, with a max of 5: 4 chosen goes on to
   * realAdd, while 5 chosen shows a toast and returns false.
   */
  override fun add(model: UserTag): Boolean {
    return synchronized(tagMetaIds) {
      val limit = tagConfig.let { it.maxTagAmount }
      if (tagMetaIds.size < limit) {
        realAdd(model)
      } else {
        toast("最多可选${limit}个哦~")
        false
      }
    }
  }

  override fun initView(savedInstanceState: Bundle?) {
    mContext.showLoadingExt("")
    // Only a successful result with data sets tagConfig and builds the map and views. On failure
    // tagConfig stays uninitialized.
    userViewModel.getTagConfig().observe(viewLifecycleOwner) {
      dismissLoadingExt()
      if (it.succeed() && it.data != null) {
        tagConfig = it.data
        initMap()
        updateView(tagConfig)
      }else{
        toast(it.msg)
      }
    }

    mViewBind.tvCancel.b {
      layer.dismiss()
    }

    mViewBind.tvConfirm.b {
      checkRequiredField {
        val tagIds = ArrayList<Long>(tagMetaIds.size)
        // A null tagId is sent as 0.
        tagMetaIds.forEach { tagIds.add(it.tagId ?: 0) }
        userViewModel.tagUpdate(tagIds).observe(mContext) {
        // The listener is told and the dialog closes only after the update succeeds. Otherwise the
        // dialog stays open and shows the message.
        if (it.isSucces()) {
          onTagConfirmListener.onConfirm(tagMetaIds)
          layer.dismiss()
          }else{
          toast(it.msg)
          }
        }
      }
    }
  }

  /**
   * Finds the tag by equality. A tag that is not in the list is ignored. Otherwise it removes the
   * tag, refreshes the list and count, and drops the id from its group.
   */
  override fun remove(model: UserTag) {
    synchronized(tagMetaIds) {
      val modelIndex = tagMetaIds.indexOf(model)
      if (modelIndex >= 0) {
        tagMetaIds.removeAt(modelIndex)
        tagAdapter.notifyDataSetChanged()
        updateCount()

        getGroupWithTagId(model.tagId)?.ids?.remove(model.tagId)
      }
    }
  }

  companion object {

    fun newInstance(onTagConfirmListener: OnTagConfirmListener) = UserTagFragment().apply {
      this.arguments = Bundle().apply {}
      this.onTagConfirmListener = onTagConfirmListener
    }
  }

  /**
   * Keeps the dialog layer so the cancel and confirm buttons can dismiss it.
   */
  override fun setInstance(layer: DialogLayer) {
    this.layer = layer
  }

  /**
   * Selection state for one classify. ids holds the chosen tagIds, and multipleField and
   * requiredField drive isOverLimit and checkRequiredField.
   */
  data class TagGroup(
    val classifyId: Long,
    val classifyName: String,
    val multipleField: Boolean,
    val requiredField: Boolean,
    val ids: HashSet<Long>
  )
}
