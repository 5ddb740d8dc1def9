/*
 * Shows a bottom dialog where the user searches filtered follow entries and pins one of them to
 * the top. Every edit in the search field is written into a state flow, which is debounced by 500
 * ms and passed to search(). search() asks the view model's followFilter for results and puts them
 * into the list. Tapping an item's add button sends either a live id or a user id to addFollowTop,
 * depending on the item type. A successful add notifies the registered listener and shows a toast.
 */
package os.imlive.main.ui.home.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import os.imlive.main.FloatingApplication
import os.imlive.main.R
import os.imlive.main.data.model.FollowTopBean
import os.imlive.main.databinding.DialogFollowTopAddBinding
import os.imlive.main.databinding.ItemFollowTopAddBinding
import os.imlive.main.kt.getDp
import os.imlive.main.kt.toast
import os.imlive.main.loader.ImageLoader
import os.imlive.main.ui.widget.dialog.BaseDialog2
import os.imlive.main.vm.AnchorViewModel

//添加置顶列表
class FollowTopAddDialog : BaseDialog2<AnchorViewModel, DialogFollowTopAddBinding>() {

    private var onAddFollowTopListener: OnAddFollowTopListener? = null

    private var bindingAdapter: BindingAdapter? = null

    /**
     * Holds the raw, untrimmed search text. StateFlow only emits when the value changes, so
     * retyping the same text does not start a second search. The collector also receives the
     * initial value, so one search runs after the first 500 ms.
     */
    private val _etState = MutableStateFlow("")

    private lateinit var fragmentActivity: FragmentActivity
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
    /**
     * Fills the screen width, with a fixed height of 542 dp converted by getDp.
     */
    override fun getHeight(): Int = getDp(542)

    override fun initGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_follow_top_add

    override fun initView() {
    }

    private fun initRV() {
        // The adapter is stored so that search() can replace its models later.
        bindingAdapter = mViewBind.rvResult.linear().divider(getDp(12)).setup {

            addType<FollowTopBean>(R.layout.item_follow_top_add)

            onBind {
                val binding = getBinding<ItemFollowTopAddBinding>()
                val bean = getModel<FollowTopBean>()
                val targetInfo = bean.targetInfo
                // Cover first, then avatar, then empty. For example, a null live cover with a
                // non-empty avatar loads the avatar. If both are empty, loadCircle gets ""
                // together with the ic_head_default placeholder.
                val avatar =
                    if (!targetInfo?.live?.rectangleCoverAbbrevUrl.isNullOrEmpty()) targetInfo?.live?.rectangleCoverAbbrevUrl
                    else if (!targetInfo?.userBase?.avatar.isNullOrEmpty()) targetInfo?.userBase?.avatar
                    else ""
                ImageLoader.loadCircle(
                    FloatingApplication.getInstance(),
                    avatar,
                    binding.acivHead,
                    R.drawable.ic_head_default
                )
                //标题
                val title = if (bean.type == 2) targetInfo?.live?.title ?: ""
                else targetInfo?.userBase?.name ?: ""
                binding.actvName.text = title
            }
            onClick(R.id.rl_add) {
                val bean = getModel<FollowTopBean>()
                // The id comes from the same type split as the title. A missing live or user
                // object sends 0L, together with the item's type.
                val liveId = if (bean.type == 2) bean.targetInfo?.live?.liveId ?: 0L
                else bean.targetInfo?.userBase?.uid ?: 0L
                // Each tap starts a new request and a new observation, so repeated taps can add
                // the same item more than once.
                mViewModel.addFollowTop(liveId, bean.type)
                    .observe(this@FollowTopAddDialog) {
                        if (it.succeed()) {
                            // If no listener was set, only the toast appears.
                            onAddFollowTopListener?.onAddFollowTop()
                            "置顶成功".toast()
                        } else {
                            it.msg.toast()
                        }
                    }
            }
        }
    }

    override fun initData() {
        initRV()
        mViewBind.acivClose.setOnClickListener { dismiss() }
        mViewBind.etSearch.resetDrawable(R.drawable.ic_close_circle_17)
        mViewBind.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Publishes every edit, including whitespace. The trimmed copy below only decides
                // whether the clear icon is shown.
                _etState.value = s?.toString() ?: ""
                val content = mViewBind.etSearch.text?.toString()?.trim() ?: ""
                if (content.isEmpty()) mViewBind.etSearch.setEditTextDrawableGone()
                else mViewBind.etSearch.setEditTextDrawable()
            }
        })
        lifecycleScope.launch {
            // Text typed quickly, such as "a", "ab", "abc" within 500 ms, gives a single search
            // for "abc". The collector is tied to the dialog's lifecycleScope.
            _etState.debounce(500).collect { text ->
                search(text)
            }
        }
    }

    private fun search(keyword: String) {
        mViewModel.followFilter(0, 100, keyword)
            .observe(this) {
                if (it.succeed()) {
                    // Null data is treated as an empty list. That hides flResult and clears the
                    // adapter's models.
                    val list = it.data ?: arrayListOf<Any>()
                    mViewBind.flResult.isVisible = list.isNotEmpty()
                    bindingAdapter?.models = list
                } else {
                    it.msg.toast()
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentActivity = requireActivity()
    }

    override fun onDialogSetting(dialog: Dialog?) {
        super.onDialogSetting(dialog)
    }

    /**
     * Only one listener is kept, and a new call replaces the previous one.
     */
    fun setOnAddFollowTopListener(listener: OnAddFollowTopListener) {
        onAddFollowTopListener = listener
    }

    interface OnAddFollowTopListener {
        fun onAddFollowTop()
    }

}
