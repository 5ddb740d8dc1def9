/*
 * Renders a tappable topic chip whose name text and icon come from a layout inflated in init.
 * Their colours, icon drawable and icon size follow styleType, which starts from the topicStyle
 * attribute. Callers supply data through setTopic or bindMoment, and both hide the chip unless a
 * positive id and a non-blank name arrive. A tap, throttled by clickNoRepeat, opens the topic
 * detail screen for a positive id and otherwise falls back to goDynamicDetail.
 */
package os.imlive.main.ui.dynamic.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import me.hgj.jetpackmvvm.ext.view.clickNoRepeat
import os.imlive.main.R
import os.imlive.main.ResourceIds
import os.imlive.main.kt.dp
import os.imlive.main.ui.dynamic.activity.DynamicTopicDetailActivity
import os.imlive.main.ui.dynamic.activity.goDynamicDetail
import os.imlive.main.ui.dynamic.entity.Moment

/**
 * 话题标签组件
 * 支持两种样式切换：浅色 / 深色
 */
@SuppressLint("CustomViewStyleable")
class TopicTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // 话题ID
    var topicId: Long = 0
        /**
         * Only setTopic changes this, and only for a positive id; a rejected call hides the view
         * but keeps the previous id.
         */
        private set

    // 话题名称
    var topicName: String = ""
        private set

    // 样式类型：STYLE_LIGHT / STYLE_DARK
    var styleType: Int = STYLE_LIGHT
        set(value) {
            // Assigning re-applies the look at once, so setDarkStyle and setLightStyle need no
            // extra call; the initial STYLE_LIGHT value does not go through this setter.
            field = value
            applyStyle()
        }

    /**
     * Resolved on first use, which comes after the layout is inflated in init; a missing id would
     * give null, hence the safe calls on these views.
     */
    private val tvTopicName by lazy { findViewById<TextView>(R.id.tv_topic_name) }
    private val ivTopicIcon by lazy { findViewById<ImageView>(R.id.iv_topic_icon) }

    init {
        inflate(context, R.layout.topic_tag, this)
        // 解析自定义属性
        val typedArray = context.obtainStyledAttributes(attrs, ResourceIds.styleable.TopicTagView)
        // Assigning through the setter already runs applyStyle once; a value other than 0 or 1
        // matches no branch and leaves the layout's own look.
        styleType = typedArray.getInt(R.styleable.TopicTagView_topicStyle, STYLE_LIGHT)
        typedArray.recycle()

        // 应用样式
        applyStyle()
        // 设置默认点击跳转
        setupClickListener()
    }

    /**
     * 应用不同样式
     */
    private fun applyStyle() {
        // Light gives white text and a 16dp icon, dark gives grey text and a 24dp icon; the sizes
        // are written straight into the icon's existing layout params.
        when (styleType) {
            STYLE_LIGHT -> {
                // 浅色样式
                setBackgroundResource(R.drawable.bg_topic_tag_light)
                tvTopicName?.setTextColor(context.getColor(R.color.palette_white))
                ivTopicIcon?.setImageResource(R.drawable.ic_topic_icon_white)
                ivTopicIcon?.layoutParams?.width = 16.dp
                ivTopicIcon?.layoutParams?.height = 16.dp

            }

            STYLE_DARK -> {
                // 深色样式
                setBackgroundResource(R.drawable.bg_topic_tag_dark)
                tvTopicName?.setTextColor(context.getColor(R.color.common_grey_c2))
                ivTopicIcon?.setImageResource(R.drawable.ic_topic_icon)
                ivTopicIcon?.layoutParams?.width = 24.dp
                ivTopicIcon?.layoutParams?.height = 24.dp

            }
        }
    }

    /**
     * 默认点击事件：携带话题ID和名称跳转动态详情
     */
    private fun defaultClick() {
        (context as? FragmentActivity)?.goDynamicDetail(
            "topicId" to topicId,
            "topicName" to topicName
        )
    }

    private fun setupClickListener() {
        clickNoRepeat {
            // Zero or negative ids, e.g. before any setTopic call, take the fallback route with
            // the current id and name; both routes need the context to be a FragmentActivity,
            // otherwise the tap does nothing.
            if (topicId <= 0L) {
                // 调用默认跳转逻辑
                defaultClick()
            } else (context as? FragmentActivity)?.let {
                DynamicTopicDetailActivity.start(it, topicId)
            }
        }
    }

    /**
     * 绑定 Moment 实体，自动设置话题ID、名称
     * @param moment 包含话题信息的 Moment 实体（topicId、topicName 字段）
     */
    fun bindMoment(moment: Moment?) {
        // Passes the values to setTopic, so the same checks hide the chip; a null moment only
        // hides it and keeps the earlier topic values.
        moment?.apply {
            // 调用现有 setTopic 方法
            setTopic(topicId, topicName)
        } ?: run {
            // Moment 为 null 时隐藏视图
            visibility = GONE
        }
    }

    /**
     * 手动设置标签样式（供外部调用）
     */
    fun setDarkStyle() {
        styleType = STYLE_DARK
    }

    fun setLightStyle() {
        styleType = STYLE_LIGHT
    }

    /**
     * 设置话题ID和名称（供外部调用）
     * @param id 话题ID
     * @param topicName 话题名称
     */
    fun setTopic(id: Long?, topicName: String?) {
        // Example: setTopic(5, "  ") hides the chip because the name is blank, while setTopic(5,
        // "Travel") stores both values, shows the chip and sets its text.
        if (id == null || id <= 0 || topicName == null || topicName.isBlank()) {
            visibility = GONE
        } else {
            topicId = id
            this.topicName = topicName
            visibility = VISIBLE
            // 更新显示内容
            tvTopicName?.text = topicName
        }
    }

    /**
     * Integer codes held in styleType and read from the topicStyle attribute.
     */
    companion object {
        // 淡色样式
        const val STYLE_LIGHT = 0

        // 深色样式
        const val STYLE_DARK = 1
    }
}
