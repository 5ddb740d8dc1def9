/*
 * Greeting setup (打招呼): the up to three greeting items (text, image or voice) sent to people the
 * user greets, the auto-greeting switch, and saving. Items come from SayHiVM; below them, while
 * there is room and the list is not being sorted, a row offers adding a text, a picture from the
 * gallery or a recorded voice clip (AutoSayHiConfigVoiceView). The sort button switches to edit
 * mode: items can be dragged into a new order, and leaving edit mode hands the new order to the
 * view model; outside edit mode a long press on an item offers to remove it. Save uploads local media and stores the list; a
 * successful save closes the screen. tvErrorTips shows while the server reports the greeting as
 * not usable. The data-binding layout calls ProxyClick for back, sort and save.
 */
package os.imlive.main.ui.me.setting.activity

import android.app.AlertDialog
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.luck.picture.lib.entity.LocalMedia
import os.imlive.main.R
import os.imlive.main.databinding.ActivitySayHiConfigBinding
import os.imlive.main.databinding.ItemSayHiImageBinding
import os.imlive.main.databinding.ItemSayHiTextBinding
import os.imlive.main.databinding.ItemSayHiVoiceBinding
import os.imlive.main.kt.toast
import os.imlive.main.loader.ImageLoader
import os.imlive.main.mvvm.app.base.BaseActivity1
import os.imlive.main.ui.dynamic.entity.SayHi
import os.imlive.main.ui.dynamic.entity.SayHiType
import os.imlive.main.ui.dynamic.vm.MultiFileUploadVM
import os.imlive.main.ui.msg.vm.SayHiVM
import os.imlive.main.ui.msg.widget.AutoSayHiConfigVoiceView
import os.imlive.main.ui.widget.SlideSwitch
import os.imlive.main.util.AudioPlayer
import os.imlive.main.util.PhotoSelector

class SayHiConfigActivity : BaseActivity1<SayHiVM, ActivitySayHiConfigBinding>() {

    /** Footer model: the row with the three add actions. */
    private object AddSayHi

    private val uploadVM: MultiFileUploadVM by viewModels()
    private val photoSelector by lazy { PhotoSelector(this) }

    /** The items as shown, in order; the view model's list is copied in on every change. */
    private val items = ArrayList<Any?>()
    private var editMode = false

    inner class ProxyClick {
        fun close() {
            finish()
        }

        /**
         * Entering edit mode hides the add row and allows dragging; leaving it numbers the items
         * in their shown order, which the view model then applies.
         */
        fun toggleEditMode() {
            editMode = !editMode
            val models = items.filterIsInstance<SayHi>()
            if (!editMode) {
                models.forEachIndexed { i, sayHi -> sayHi.index = i + 1 }
            }
            mViewModel.toggleEditMode(editMode, models)
            mViewBind.tvSort.text = if (editMode) "完成" else "排序"
            mViewBind.editTipsMotion.visibility = if (editMode) View.VISIBLE else View.GONE
        }

        fun save() {
            if (editMode) toggleEditMode()
            mViewModel.saveAutoSayHiConfig(uploadVM, true)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.click = ProxyClick()
        mViewBind.tvSort.text = "排序"
        mViewBind.editTipsMotion.visibility = View.GONE
        mViewBind.editTipsView.text = "长按拖动调整顺序"
        mViewBind.tvErrorTips.visibility = View.GONE

        mViewBind.rv.linear().setup {
            addType<SayHi> {
                when (type) {
                    SayHiType.TEXT -> R.layout.item_say_hi_text
                    SayHiType.IMG -> R.layout.item_say_hi_image
                    SayHiType.AUDIO -> R.layout.item_say_hi_voice
                }
            }
            addType<AddSayHi>(R.layout.item_say_hi_add)
            onBind {
                when (itemViewType) {
                    R.layout.item_say_hi_text ->
                        getBinding<ItemSayHiTextBinding>().tvText.text = getModel<SayHi>().content
                    R.layout.item_say_hi_image -> {
                        val sayHi = getModel<SayHi>()
                        ImageLoader.load(context, sayHi.local?.path ?: sayHi.content, getBinding<ItemSayHiImageBinding>().ivImage)
                    }
                    R.layout.item_say_hi_voice -> {
                        val binding = getBinding<ItemSayHiVoiceBinding>()
                        binding.ivVoice.setImageResource(R.drawable.ic_play)
                        binding.tvDuration.text = "${getModel<SayHi>().time}\""
                    }
                    R.layout.item_say_hi_add -> {
                        val voiceView = findView<AutoSayHiConfigVoiceView>(R.id.voiceAddSayHi)
                        // An empty voice item puts the recorder back to idle.
                        voiceView.sayHi = SayHi(type = SayHiType.AUDIO)
                        voiceView.onCompleted = { media -> addVoice(media) }
                    }
                }
            }
            R.id.iv_voice.onClick {
                val sayHi = getModel<SayHi>()
                AudioPlayer.instance.startPlay(sayHi.local?.path ?: sayHi.content, null)
            }
            R.id.tvAddText.onClick { showTextInput() }
            R.id.tvAddImage.onClick {
                photoSelector.openGallery(false) { media ->
                    mViewModel.addSayHi(SayHi(type = SayHiType.IMG, local = media))
                }
            }
            onLongClick(R.id.iv_image, R.id.tv_text, R.id.iv_voice) {
                if (!editMode) confirmRemove(modelPosition)
            }
        }
        dragHelper.attachToRecyclerView(mViewBind.rv)

        mViewBind.switchAutoSayHi.setSlideListener(object : SlideSwitch.SlideListener {
            override fun open() = toggleAutoSayHi(true)
            override fun close() = toggleAutoSayHi(false)
        })

        mViewBind.state.showLoading()
        mViewModel.getSayHiConfig()
    }

    override fun createObserver() {
        mViewModel.sayHiConfig.observe(this) { list ->
            mViewBind.state.showContent()
            items.clear()
            items.addAll(list ?: emptyList())
            mViewBind.rv.bindingAdapter.models = items
            mViewBind.rv.bindingAdapter.footers =
                if (!editMode && items.size < MAX_ITEMS) listOf(AddSayHi) else emptyList()
        }
        mViewModel.sayHiSwitch.observe(this) { on -> mViewBind.switchAutoSayHi.setState(on == true) }
        mViewModel.sayHiStatus.observe(this) { usable ->
            mViewBind.tvErrorTips.visibility = if (usable == false) View.VISIBLE else View.GONE
        }
        mViewModel.saveConfigResult.observe(this) { result ->
            if (result.succeed()) {
                mViewModel.deleteAudioTempFile()
                finish()
            }
        }
        mViewModel.msgListData.observe(this) { msg -> if (!msg.isNullOrEmpty()) toast(msg) }
    }

    override fun onDestroy() {
        AudioPlayer.instance.stopPlay()
        super.onDestroy()
    }

    /** The server flips the switch; when it refuses, the switch goes back. */
    private fun toggleAutoSayHi(on: Boolean) {
        mViewModel.toggleAutoSayHi { success ->
            if (!success) mViewBind.switchAutoSayHi.setState(!on)
        }
    }

    private fun showTextInput() {
        val input = EditText(this).apply {
            hint = "输入打招呼内容"
            filters = arrayOf(InputFilter.LengthFilter(MAX_TEXT_LENGTH))
        }
        AlertDialog.Builder(this)
            .setTitle("文字招呼")
            .setView(input)
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ ->
                val text = input.text.toString().trim()
                if (text.isEmpty()) {
                    toast("内容不能为空")
                } else {
                    mViewModel.addSayHi(SayHi(content = text, type = SayHiType.TEXT))
                }
            }
            .show()
    }

    private fun addVoice(media: LocalMedia) {
        mViewModel.addSayHi(SayHi(type = SayHiType.AUDIO, local = media, time = durationSeconds(media.path)))
    }

    private fun durationSeconds(path: String?): Long {
        if (path.isNullOrEmpty()) return 0
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L) / 1000
        } catch (e: Exception) {
            0
        } finally {
            retriever.release()
        }
    }

    private fun confirmRemove(position: Int) {
        AlertDialog.Builder(this)
            .setMessage("删除这条招呼？")
            .setNegativeButton("取消", null)
            .setPositiveButton("删除") { _, _ -> mViewModel.removeSayHi(position) }
            .show()
    }

    /** Vertical dragging of the items, only in edit mode; the add row never moves. */
    private val dragHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0
    ) {
        override fun isLongPressDragEnabled(): Boolean = editMode

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            val position = viewHolder.bindingAdapterPosition
            if (position !in items.indices) return 0
            return super.getMovementFlags(recyclerView, viewHolder)
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            val from = viewHolder.bindingAdapterPosition
            val to = target.bindingAdapterPosition
            if (from !in items.indices || to !in items.indices) return false
            items.add(to, items.removeAt(from))
            recyclerView.adapter?.notifyItemMoved(from, to)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }
    })

    private companion object {
        const val MAX_ITEMS = 3
        const val MAX_TEXT_LENGTH = 50
    }
}
