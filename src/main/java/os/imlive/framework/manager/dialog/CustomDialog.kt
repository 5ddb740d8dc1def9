/*
 * Builds and shows a configurable Android dialog with a title, message, icon, a two-button or
 * single-button row and an optional progress area. Builder gathers settings into an immutable
 * DialogConfig. The constructor then inflates the layout, fills the views from that config and
 * wires the click handlers. When the context is a LifecycleOwner, it also collects the caller's
 * state and progress flows. Each emitted DialogState is stored and routed by its class to one of
 * four handlers, which switch visibility and texts. Only the dismiss behavior can change after
 * construction, through ConfigUpdater.
 */
package os.imlive.framework.manager.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import os.imlive.framework.R
import os.imlive.framework.utils.GlideLoader
import os.imlive.framework.view.shape.widget.HTextView

/**
 * 功能描述：开箱即用的统一弹窗实现
 * 特点说明：
 * 1. 支持数据绑定和事件处理
 * 2. 支持两种按钮模式自动切换
 * 3. 支持进度条和状态管理
 * 4. 支持自定义布局和视图 ID 映射
 * 5. 开箱即用，无需额外配置
 *
 * 推荐用法（链式构建）：
 * ```kotlin
 * // 1. 创建 Builder，链式设置所有属性
 * val builder = CustomDialog.Builder(context)
 *     .setTitle("游戏加载")
 *     .setMessage("体验该玩法需先升级本地资源")
 *     .setIconUrl("https://cdn.example/icon.png")
 *     .setPrimaryButton("下载") {
 *         // 点击下载按钮
 *     }
 *     .setSecondaryButton("取消") {
 *         it.dismiss()
 *     }
 *
 * // 2. 绑定进度 Flow（可选）
 * builder.setProgressFlow(progressFlow)
 *
 * // 3. 绑定状态 Flow（可选）
 * builder.setStateFlow(stateFlow)
 *
 * // 4. 构建 Dialog
 * val dialog = builder.build()
 *
 * // 5. 显示 Dialog
 * dialog.show()
 * ```
 */
class CustomDialog private constructor(
    private val context: Context,
    private val config: DialogConfig,
) : Dialog(context, R.style.Theme_Dialog) {

    /**
     * 弹窗配置（可动态更新）
     */
    private val mutableConfig: MutableStateFlow<DialogConfig> = MutableStateFlow(config)
    /**
     * Exposes the updatable copy of the config. ConfigUpdater writes here, and the primary and
     * secondary click handlers read dismissBehavior from the current value. Every other setting is
     * read from the fixed constructor config.
     */
    val configFlow: StateFlow<DialogConfig> = mutableConfig.asStateFlow()

    /**
     * 根布局容器
     */
    private val rootView: ViewGroup by lazy {
        // Inflated on first access. That first access is setContentView in setupViews, so every
        // lazy view lookup below searches this one tree.
        inflateRootView()
    }

    /**
     * 图标
     */
    private val iconView: ImageView? by lazy {
        // Each view is resolved lazily by the mapped id when one is set, otherwise by the default
        // id. Null is allowed for every view, so all uses go through safe calls and a layout may
        // omit any of them.
        findViewWithMapping<ImageView>(config.viewIdMapping?.iconViewId, R.id.iv_icon)
    }

    /**
     * 标题
     */
    private val titleView: TextView? by lazy {
        findViewWithMapping<TextView>(config.viewIdMapping?.titleViewId, R.id.tv_title)
    }

    /**
     * 消息内容
     */
    private val messageView: TextView? by lazy {
        findViewWithMapping<TextView>(config.viewIdMapping?.messageViewId, R.id.tv_message)
    }

    /**
     * 关闭按钮
     */
    private val closeButton: ImageView? by lazy {
        findViewWithMapping<ImageView>(config.viewIdMapping?.closeButtonId, R.id.iv_close)
    }

    /**
     * 进度条容器
     */
    private val progressContainer: ConstraintLayout? by lazy {
        findViewWithMapping<ConstraintLayout>(config.viewIdMapping?.progressContainerId, R.id.progress_container)
    }

    /**
     * 进度条
     */
    private val progressBar: ProgressBar? by lazy {
        findViewWithMapping<ProgressBar>(config.viewIdMapping?.progressBarId, R.id.progress_bar)
    }

    /**
     * 进度文本
     */
    private val progressText: TextView? by lazy {
        findViewWithMapping<TextView>(config.viewIdMapping?.progressTextId, R.id.tv_progress)
    }

    /**
     * 进度百分比
     */
    private val progressPercentage: TextView? by lazy {
        findViewWithMapping<TextView>(config.viewIdMapping?.progressRatioTextId, R.id.tv_progress_ratio)
    }

    /**
     * 按钮容器
     */
    private val buttonContainer: ConstraintLayout? by lazy {
        findViewWithMapping<ConstraintLayout>(config.viewIdMapping?.buttonContainerId, R.id.button_container)
    }

    /**
     * 主按钮（下载）
     */
    private val primaryButton: HTextView? by lazy {
        findViewWithMapping<HTextView>(config.viewIdMapping?.primaryButtonId, R.id.btn_primary)
    }

    /**
     * 副按钮（取消）
     */
    private val secondaryButton: HTextView? by lazy {
        findViewWithMapping<HTextView>(config.viewIdMapping?.secondaryButtonId, R.id.btn_secondary)
    }

    /**
     * 单按钮（确定）
     */
    private val singleButton: HTextView? by lazy {
        findViewWithMapping<HTextView>(config.viewIdMapping?.singleButtonId, R.id.btn_single)
    }
    /**
     * Starts as Initial, but no handler runs for that value, so the inflated layout decides the
     * first appearance. Handlers only run when setState receives an emission from the state flow.
     */
    private val mutableState: MutableStateFlow<DialogState> =
        MutableStateFlow<DialogState>(DialogState.Initial)
    /**
     * Read by handlePrimaryClick to keep the dialog open while the state is Loading.
     */
    private val state: StateFlow<DialogState> = mutableState.asStateFlow()

    /**
     * 状态处理器映射 - 使用策略模式自动处理状态切换
     */
    private val stateHandlers: Map<java.lang.Class<out DialogState?>, StateHandler> = mapOf<java.lang.Class<out DialogState?>, StateHandler>(
        DialogState.Initial::class.java to InitialStateHandler(),
        DialogState.Loading::class.java to LoadingStateHandler(),
        DialogState.Completed::class.java to CompletedStateHandler(),
        DialogState.Error::class.java to ErrorStateHandler()
    )

    /**
     * Property initializers run top to bottom before this block. So mutableConfig, mutableState
     * and stateHandlers already exist when observeFlows may call setState.
     */
    init {
        setupViews()
        bindClickListeners()
        observeFlows()
    }

    /**
     * 加载自定义布局或默认布局
     */
    private fun inflateRootView(): ViewGroup {
        // Without a custom layout id, the built-in dialog_custom layout is used. Inflating with a
        // null parent means the root element's own layout params are not applied.
        val layoutId = config.customLayoutId ?: R.layout.dialog_custom
        return LayoutInflater.from(context).inflate(layoutId, null) as ViewGroup
    }

    /**
     * 根据自定义视图 ID 映射查找视图，未配置时使用默认 ID，查找失败返回 null
     */
    private fun <T : View> findViewWithMapping(idMapping: Int?, idDefault: Int): T? {
        // A missing id already yields null from findViewById. The catch also turns any exception
        // thrown during the lookup into null, so a mismatched layout leaves that view absent
        // instead of failing construction.
        return try {
            rootView.findViewById<T>(idMapping ?: idDefault)
        } catch (e: Exception) {
            null
        }
    }

    private fun setupViews() {
        // Attaches the inflated tree. The setters that follow fill its views with the config
        // values.
        setContentView(rootView)
        // One flag controls both back-press cancel and outside-touch cancel.
        setCanceledOnTouchOutside(config.cancelable)
        setCancelable(config.cancelable)
        setIconUrl(config.iconUrl)
        setTitleText(config.title)
        setMessageText(config.message)
        setCloseButtonVisible(config.showCloseButton)
        // Button labels are written once here. The Error handler later overwrites them, and no
        // other handler restores them.
        primaryButton?.setText(config.primaryButtonText)
        secondaryButton?.setText(config.secondaryButtonText)
    }

    /**
     * Only buttons found in the layout get listeners; a missing one is skipped without error.
     */
    private fun bindClickListeners() {
        primaryButton?.setOnClickListener { handlePrimaryClick(it) }
        secondaryButton?.setOnClickListener { handleSecondaryClick(it) }
        singleButton?.setOnClickListener { handleSingleClick(it) }
        closeButton?.setOnClickListener { handleCloseClick(it) }
    }

    /**
     * The callback always runs first, even when the dialog then stays open. Dismissal needs both a
     * behavior that allows it and a current state other than Loading. Example: with
     * KeepOnSecondary in state Initial, a tap runs onPrimaryClick and dismisses. With DismissAll
     * during Loading, the callback runs and the dialog stays.
     */
    private fun handlePrimaryClick(v: View) {
        config.onPrimaryClick?.invoke(this)
        if (shouldDismissOnPrimary(mutableConfig.value.dismissBehavior)) {
            if (state.value !is DialogState.Loading) {
                dismiss()
            }
        }
    }

    /**
     * Unlike the primary path there is no Loading check, so an allowing behavior dismisses even
     * while loading.
     */
    private fun handleSecondaryClick(v: View) {
        config.onSecondaryClick?.invoke(this)
        if (shouldDismissOnSecondary(mutableConfig.value.dismissBehavior)) {
            dismiss()
        }
    }

    /**
     * Reuses onPrimaryClick, then dismisses every time, ignoring both dismissBehavior and the
     * current state.
     */
    private fun handleSingleClick(v: View) {
        config.onPrimaryClick?.invoke(this)
        dismiss()
    }

    /**
     * A supplied close handler fully replaces the default dismiss. It must call dismiss itself if
     * the dialog should close.
     */
    private fun handleCloseClick(v: View) {
        val handler = config.onCloseClick
        if (handler != null) {
            handler.invoke(this)
        } else {
            dismiss()
        }
    }

    /**
     * Maps each behavior to whether a primary click closes the dialog. The when must be exhaustive
     * over the sealed class, so adding a behavior forces updating this method and
     * shouldDismissOnSecondary.
     */
    private fun shouldDismissOnPrimary(behavior: DismissBehavior): Boolean {
        return when (behavior) {
            DismissBehavior.DismissAll -> true
            DismissBehavior.KeepOnPrimary -> false
            DismissBehavior.KeepOnSecondary -> true
            DismissBehavior.KeepOnAll -> false
        }
    }

    /**
     * Mirror table for the secondary button. Example: KeepOnPrimary returns true here and false
     * for primary.
     */
    private fun shouldDismissOnSecondary(behavior: DismissBehavior): Boolean {
        return when (behavior) {
            DismissBehavior.DismissAll -> true
            DismissBehavior.KeepOnPrimary -> true
            DismissBehavior.KeepOnSecondary -> false
            DismissBehavior.KeepOnAll -> false
        }
    }

    /**
     * Flows are collected only when the context is a LifecycleOwner, such as a ComponentActivity.
     * Otherwise both flows are ignored and the dialog never changes state or progress. Collection
     * runs in the owner's lifecycleScope, not the dialog's, so it continues after dismiss until
     * the owner is destroyed.
     */
    private fun observeFlows() {
        val owner = context
        if (owner is LifecycleOwner) {
            val stateFlow: Flow<DialogState>? = config.stateFlow
            stateFlow?.let {
                owner.lifecycleScope.launch {
                    // The collect block does not suspend, so collectLatest applies every received
                    // value. Each value is applied on the main dispatcher used by lifecycleScope.
                    it.collectLatest { newState ->
                        setState(newState)
                    }
                }
            }

            val progressFlow: Flow<Float>? = config.progressFlow
            progressFlow?.let {
                owner.lifecycleScope.launch {
                    // Float progress is truncated rather than rounded: 42.9 becomes 42 and -0.5
                    // becomes 0.
                    it.collectLatest { progress ->
                        setProgressValue(progress.toInt())
                    }
                }
            }
        }
    }

    /**
     * 加载图片：优先使用自定义图片加载器，否则使用 GlideLoader
     */
    private fun loadImage(view: ImageView, url: String) {
        // imageLoader lives in the companion, so setting it changes icon loading for every
        // CustomDialog in the process.
        val loader = imageLoader
        if (loader != null) {
            loader.invoke(view, url)
            return
        }
        GlideLoader.loadImage(context, url, view)
    }

    private fun setIconUrl(iconUrl: String) {
        val view = iconView ?: return
        // An empty URL hides the icon and loads nothing. A non-empty one makes the icon visible
        // before the load starts.
        if (iconUrl.isNotEmpty()) {
            view.setVisibility(View.VISIBLE)
            loadImage(view, iconUrl)
            return
        }
        view.setVisibility(View.GONE)
    }

    /**
     * Same rule as the icon: text is written only when non-empty, and an empty title hides the
     * view.
     */
    private fun setTitleText(title: String) {
        val view = titleView ?: return
        if (title.isNotEmpty()) {
            view.setText(title)
            view.setVisibility(View.VISIBLE)
            return
        }
        view.setVisibility(View.GONE)
    }

    /**
     * Visibility is not touched here, so an empty string just clears the text. Every handler that
     * changes the message goes through this method.
     */
    private fun setMessageText(message: String) {
        messageView?.setText(message)
    }

    /**
     * Called once from setupViews. No state handler changes the close button afterwards, so it
     * stays as configured in every state.
     */
    private fun setCloseButtonVisible(visible: Boolean) {
        closeButton?.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    /**
     * 更新进度条、进度详情和百分比
     */
    private fun setProgressValue(progress: Int) {
        // The bar is clamped to 0–100, but the percentage label shows the raw value. Example: 150
        // gives a full bar and "150%", and -5 gives an empty bar and "-5%".
        progressBar?.setProgress(progress.coerceIn(0, 100))
        // The provider receives the unclamped value. Without a provider, the detail text is
        // cleared to empty on every update.
        val detail = config.progressDetailProvider?.invoke(progress) ?: ""
        progressText?.setText(detail)
        progressPercentage?.setText("$progress%")
    }

    /**
     * Stores the state first so the Loading check in handlePrimaryClick sees it. It then looks up
     * the handler by the exact runtime class. Initial is an object, so its class matches the key
     * registered for it.
     */
    private fun setState(newState: DialogState) {
        mutableState.value = newState
        stateHandlers[newState.javaClass]?.handle(this, newState)
    }

    /**
     * 获取配置更新器
     */
    fun updateConfig(): ConfigUpdater {
        // Each call returns a fresh updater bound to this dialog. Its changes take effect on the
        // next button click.
        return ConfigUpdater()
    }

    /**
     * 构建器：用于流式构建CustomDialog的配置
     */
    class Builder(private val context: Context) {
        /**
         * Builder defaults: empty title, message and icon URL, cancelable, and no close button.
         */
        private var title: String = ""
        private var message: String = ""
        private var iconUrl: String = ""
        private var cancelable: Boolean = true
        private var showCloseButton: Boolean = false

        /**
         * Default primary label. createAndShow and setPrimaryButton replace it.
         */
        private var primaryButtonText: String = "确定"

        private var secondaryButtonText: String = "取消"
        private var onPrimaryClick: ((CustomDialog) -> Unit)? = null
        private var onSecondaryClick: ((CustomDialog) -> Unit)? = null
        private var onCloseClick: ((CustomDialog) -> Unit)? = null
        private var progressFlow: Flow<Float>? = null
        private var stateFlow: Flow<DialogState>? = null
        private var progressDetailProvider: ((Int) -> String)? = null
        private var customLayoutId: Int? = null

        private var viewIdMapping: ViewIdMapping? = null

        /**
         * DismissAll applies unless setDismissBehavior is called.
         */
        private var dismissBehavior: DismissBehavior = DismissBehavior.DismissAll

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setMessage(message: String): Builder {
            this.message = message
            return this
        }

        fun setIconUrl(iconUrl: String): Builder {
            this.iconUrl = iconUrl
            return this
        }

        fun setDismissBehavior(behavior: DismissBehavior): Builder {
            this.dismissBehavior = behavior
            return this
        }

        fun setPrimaryButton(text: String, onClick: ((CustomDialog) -> Unit)?): Builder {
            this.primaryButtonText = text
            this.onPrimaryClick = onClick
            return this
        }

        fun setSecondaryButton(text: String, onClick: ((CustomDialog) -> Unit)?): Builder {
            this.secondaryButtonText = text
            this.onSecondaryClick = onClick
            return this
        }

        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        fun setCloseButton(show: Boolean, onClick: ((CustomDialog) -> Unit)?): Builder {
            this.showCloseButton = show
            this.onCloseClick = onClick
            return this
        }

        fun setCustomLayout(layoutId: Int, mapping: ViewIdMapping?): Builder {
            this.customLayoutId = layoutId
            this.viewIdMapping = mapping
            return this
        }

        fun setProgressDetailProvider(provider: (Int) -> String): Builder {
            this.progressDetailProvider = provider
            return this
        }

        fun setProgressFlow(flow: Flow<Float>): Builder {
            this.progressFlow = flow
            return this
        }

        fun setStateFlow(flow: Flow<DialogState>): Builder {
            this.stateFlow = flow
            return this
        }

        fun build(): CustomDialog {
            // Arguments are positional, so their order must match the DialogConfig constructor
            // exactly. Swapping two fields of the same type would compile and silently misroute
            // settings.
            return CustomDialog(
                context,
                DialogConfig(
                    title,
                    message,
                    iconUrl,
                    cancelable,
                    showCloseButton,
                    primaryButtonText,
                    secondaryButtonText,
                    dismissBehavior,
                    onPrimaryClick,
                    onSecondaryClick,
                    onCloseClick,
                    progressFlow,
                    stateFlow,
                    progressDetailProvider,
                    customLayoutId,
                    viewIdMapping,
                )
            )
        }
    }
    /**
     * 内部状态密封类
     */
    sealed class DialogState {
        /**
         * 初始状态 - 展示普通对话框（双按钮）
         */
        object Initial : DialogState()


        /**
         * 加载中 - 展示进度条
         */
        data class Loading(
            val progress: Int = 0,
            val message: String = "",
            val detail: String = "",
        ) : DialogState()


        /**
         * 完成 - 展示普通对话框（单按钮）
         */
        data class Completed(val message: String) : DialogState()


        /**
         * 错误 - 展示普通对话框（双按钮）
         */
        data class Error(
            val message: String,
            val retryText: String,
            val cancelText: String,
        ) : DialogState()
    }

    /**
     * 弹窗消失行为
     */
    sealed class DismissBehavior {
        /**
         * 点击任何按钮都关闭弹窗（默认行为）
         */
        object DismissAll : DismissBehavior()

        /**
         * 点击确定（主按钮）时保留弹窗，点击取消（副按钮）时关闭弹窗
         */
        object KeepOnPrimary : DismissBehavior()

        /**
         * 点击取消（副按钮）时保留弹窗，点击确定（主按钮）时关闭弹窗
         */
        object KeepOnSecondary : DismissBehavior()

        /**
         * 点击任何按钮都不关闭弹窗（需要手动调用dismiss()）
         */
        object KeepOnAll : DismissBehavior()
    }

    /**
     * 视图 ID 映射配置类
     * 用于支持自定义对话框布局时，映射控件属性到实际的控件 ID
     */
    class ViewIdMapping {
        /**
         * 对话框图标的自定义视图 ID
         */
        var iconViewId: Int? = null

        /**
         * 对话框标题的自定义视图 ID
         */
        var titleViewId: Int? = null

        /**
         * 对话框消息内容的自定义视图 ID
         */
        var messageViewId: Int? = null

        /**
         * 关闭按钮的自定义视图 ID
         */
        var closeButtonId: Int? = null

        /**
         * 进度条容器的自定义视图 ID
         */
        var progressContainerId: Int? = null

        /**
         * 进度条的自定义视图 ID
         */
        var progressBarId: Int? = null

        /**
         * 进度文本的自定义视图 ID
         */
        var progressTextId: Int? = null

        /**
         * 进度百分比的自定义视图 ID
         */
        var progressRatioTextId: Int? = null

        /**
         * 按钮容器的自定义视图 ID
         */
        var buttonContainerId: Int? = null

        /**
         * 主按钮的自定义视图 ID
         */
        var primaryButtonId: Int? = null

        /**
         * 副按钮的自定义视图 ID
         */
        var secondaryButtonId: Int? = null

        /**
         * 单按钮的自定义视图 ID
         */
        var singleButtonId: Int? = null

        /**
         * Compares all twelve ids field by field; a null id equals only another null.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ViewIdMapping) return false

            if (iconViewId != other.iconViewId) return false
            if (titleViewId != other.titleViewId) return false
            if (messageViewId != other.messageViewId) return false
            if (closeButtonId != other.closeButtonId) return false
            if (progressContainerId != other.progressContainerId) return false
            if (progressBarId != other.progressBarId) return false
            if (progressTextId != other.progressTextId) return false
            if (progressRatioTextId != other.progressRatioTextId) return false
            if (buttonContainerId != other.buttonContainerId) return false
            if (primaryButtonId != other.primaryButtonId) return false
            if (secondaryButtonId != other.secondaryButtonId) return false
            if (singleButtonId != other.singleButtonId) return false

            return true
        }

        /**
         * 31-based combination in the same field order as equals. A null id contributes 0, so a
         * mapping with all ids null hashes to 0, which is consistent with equals.
         */
        override fun hashCode(): Int {
            var result = iconViewId?.hashCode() ?: 0
            result = 31 * result + (titleViewId?.hashCode() ?: 0)
            result = 31 * result + (messageViewId?.hashCode() ?: 0)
            result = 31 * result + (closeButtonId?.hashCode() ?: 0)
            result = 31 * result + (progressContainerId?.hashCode() ?: 0)
            result = 31 * result + (progressBarId?.hashCode() ?: 0)
            result = 31 * result + (progressTextId?.hashCode() ?: 0)
            result = 31 * result + (progressRatioTextId?.hashCode() ?: 0)
            result = 31 * result + (buttonContainerId?.hashCode() ?: 0)
            result = 31 * result + (primaryButtonId?.hashCode() ?: 0)
            result = 31 * result + (secondaryButtonId?.hashCode() ?: 0)
            result = 31 * result + (singleButtonId?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ViewIdMapping(" +
                    "iconViewId=$iconViewId, " +
                    "titleViewId=$titleViewId, " +
                    "messageViewId=$messageViewId, " +
                    "closeButtonId=$closeButtonId, " +
                    "progressContainerId=$progressContainerId, " +
                    "progressBarId=$progressBarId, " +
                    "progressTextId=$progressTextId, " +
                    "progressRatioTextId=$progressRatioTextId, " +
                    "buttonContainerId=$buttonContainerId, " +
                    "primaryButtonId=$primaryButtonId, " +
                    "secondaryButtonId=$secondaryButtonId, " +
                    "singleButtonId=$singleButtonId" +
                    ")"
        }
    }

    /**
     * 配置更新器：用于链式更新CustomDialog的配置
     */
    inner class ConfigUpdater internal constructor() {
        /**
         * 设置弹窗消失行为
         *
         * @param behavior 消失行为
         * @return ConfigUpdater
         */
        fun setDismissBehavior(behavior: DismissBehavior): ConfigUpdater {
            // DialogConfig is immutable, so a modified copy replaces the value. StateFlow emits
            // only when the new value differs by equals, so setting the current behavior again
            // emits nothing to configFlow.
            mutableConfig.value = mutableConfig.value.copy(dismissBehavior = behavior)
            return this
        }
    }

    /**
     * 状态处理器接口 - 策略模式接口
     */
    private interface StateHandler {
        /**
         * Implementations cast state to their own subtype. The cast holds because setState picks
         * each handler by that subtype's class.
         */
        fun handle(dialog: CustomDialog, state: DialogState)
    }

    /**
     * 弹窗配置
     */
    data class DialogConfig(
        val title: String,
        val message: String,
        val iconUrl: String,
        val cancelable: Boolean,
        val showCloseButton: Boolean,
        val primaryButtonText: String,
        val secondaryButtonText: String,
        val dismissBehavior: DismissBehavior,
        val onPrimaryClick: ((CustomDialog) -> Unit)?,
        val onSecondaryClick: ((CustomDialog) -> Unit)?,
        val onCloseClick: ((CustomDialog) -> Unit)?,
        val progressFlow: Flow<Float>?,
        val stateFlow: Flow<DialogState>?,
        val progressDetailProvider: ((Int) -> String)?,
        val customLayoutId: Int?,
        val viewIdMapping: ViewIdMapping?,
    )

    /**
     * 初始状态处理器 - 展示普通对话框
     */
    private inner class InitialStateHandler : StateHandler {
        /**
         * Restores the two-button layout, re-enables primary and shows the configured message.
         * Button labels are not reset, so labels written by an earlier Error state remain.
         */
        override fun handle(dialog: CustomDialog, state: DialogState) {
            progressContainer?.setVisibility(View.GONE)
            buttonContainer?.setVisibility(View.VISIBLE)
            singleButton?.setVisibility(View.GONE)
            primaryButton?.setEnabled(true)
            setMessageText(config.message)
        }
    }


    /**
     * 错误状态处理器 - 展示普通对话框
     */
    private inner class ErrorStateHandler : StateHandler {
        override fun handle(dialog: CustomDialog, state: DialogState) {
            val errorState = state as DialogState.Error
            progressContainer?.setVisibility(View.GONE)
            buttonContainer?.setVisibility(View.VISIBLE)
            singleButton?.setVisibility(View.GONE)
            primaryButton?.setEnabled(true)
            // These labels persist into later states, because no other handler writes the
            // two-button labels after setup.
            primaryButton?.setText(errorState.retryText)
            secondaryButton?.setText(errorState.cancelText)
            setMessageText(errorState.message)
        }
    }

    /**
     * 加载状态处理器 - 展示进度条
     */
    private inner class LoadingStateHandler : StateHandler {
        /**
         * Shows the progress area and hides the button container and single button. This leaves
         * only the close button, if configured, as a way to act during loading.
         */
        override fun handle(dialog: CustomDialog, state: DialogState) {
            val loadingState = state as DialogState.Loading
            progressContainer?.setVisibility(View.VISIBLE)
            buttonContainer?.setVisibility(View.GONE)
            singleButton?.setVisibility(View.GONE)

            // An empty message keeps whatever message was shown before.
            if (!loadingState.message.isEmpty()) {
                setMessageText(loadingState.message)
            }

            // setProgressValue writes the provider's detail first. A non-empty state detail then
            // overwrites it, so this order decides which text wins: with detail "a.zip" the label
            // shows "a.zip" whatever the provider returns.
            setProgressValue(loadingState.progress)

            if (!loadingState.detail.isEmpty()) {
                progressText?.setText(loadingState.detail)
            }
        }
    }

    /**
     * 完成状态处理器 - 展示普通对话框
     */
    private inner class CompletedStateHandler : StateHandler {
        /**
         * Switches to the single-button layout. Its click always dismisses, and its label is fixed
         * rather than taken from the state.
         */
        override fun handle(dialog: CustomDialog, state: DialogState) {
            val completedState = state as DialogState.Completed
            progressContainer?.setVisibility(View.GONE)
            buttonContainer?.setVisibility(View.GONE)
            singleButton?.setVisibility(View.VISIBLE)
            singleButton?.setEnabled(true)
            singleButton?.setText("确定")
            setMessageText(completedState.message)
        }
    }

    /**
     * Holds process-wide settings and a shortcut builder shared by all dialogs.
     */
    companion object {
        /**
         * 图片加载器（用于加载图标等），未设置时使用 GlideLoader
         */
        var imageLoader: ((ImageView, String) -> Unit)? = null

        /**
         * 快速创建并显示对话框
         */
        fun Context.createAndShow(
            title: String = "游戏加载",
            message: String = "体验该玩法需先升级本地资源，请耐心等待",
            iconUrl: String = "",
            onDownload: (CustomDialog) -> Unit,
            onCancel: CustomDialog.() -> Unit = {},
            progressFlow: Flow<Float>? = null,
            stateFlow: Flow<DialogState>? = null,
            progressDetailProvider: ((Int) -> String)? = null,
            extend: Builder.() -> Unit = {},
        ): CustomDialog {
            // Builds with fixed "下载" and "取消" labels. onCancel has receiver form but fits the
            // parameter type of setSecondaryButton. As a member extension of the companion,
            // createAndShow is reachable only with the companion in scope or imported.
            val builder = CustomDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setIconUrl(iconUrl)
                .setPrimaryButton("下载", onDownload)
                .setSecondaryButton("取消", onCancel)

            // Optional settings are applied only when given, so the Builder keeps its nulls
            // otherwise.
            progressFlow?.let { builder.setProgressFlow(it) }
            stateFlow?.let { builder.setStateFlow(it) }
            progressDetailProvider?.let { builder.setProgressDetailProvider(it) }
            // extend runs after every other setting, so it can override any of them, including the
            // button labels and callbacks.
            extend.invoke(builder)
            val dialog = builder.build()
            // The dialog is already showing when returned; callers must not rely on configuring it
            // before display.
            dialog.show()
            return dialog
        }

        /**
         * The same, in the form MiscViewModel calls: the context first, content and imageUrl for
         * the message and icon, the state flow, both button handlers, then a last builder step.
         */
        fun createAndShow(
            context: Context,
            title: String,
            content: String,
            imageUrl: String,
            dialogStateFlow: Flow<DialogState>?,
            primaryClick: (CustomDialog) -> Unit,
            secondaryClick: (CustomDialog) -> Unit,
            extend: (Builder) -> Unit = {},
        ): CustomDialog = context.createAndShow(
            title, content, imageUrl, primaryClick, secondaryClick, stateFlow = dialogStateFlow, extend = extend
        )
    }
}
