/*
 * Holds the image-like views and text view enhancers that the wrap layout works with, and can look
 * enhancers up by name. The list keeps every added enhancer in order, while the name map holds
 * only the named ones. Removal and clear update both. Direction changes are forwarded only to
 * rainbow enhancers.
 */
package os.imlive.framework.view.wrap.manager

import android.view.View
import android.widget.ImageView
import os.imlive.framework.view.wrap.ICustomView
import os.imlive.framework.view.wrap.enhancer.ITextViewEnhancer
import os.imlive.framework.view.wrap.enhancer.RainbowTextViewEnhancer

/**
 * 视图管理器
 * 负责管理ImageView和TextView的引用和操作
 */
class ViewManager {

    private val _imageViews = mutableListOf<View>()
    val imageViews: List<View> get() = _imageViews

    /**
     * The order of addition is kept, and firstTextViewEnhancer reads index 0.
     */
    private val _textViewEnhancers = mutableListOf<ITextViewEnhancer>()
    val textViewEnhancers: List<ITextViewEnhancer> get() = _textViewEnhancers

    // 用于存储具名TextView，方便外部通过名称获取
    private val namedTextViews = mutableMapOf<String, ITextViewEnhancer>()

    // 便捷：第一个TextViewEnhancer
    val firstTextViewEnhancer: ITextViewEnhancer?
        get() = _textViewEnhancers.firstOrNull()

    /**
     * 添加图片视图
     */
    fun addImageView(view: View) {
        // Other view types are silently ignored.
        if (view is ImageView || view is ICustomView) {
            _imageViews.add(view)
        }
    }

    /**
     * 添加TextView增强器
     */
    fun addTextViewEnhancer(enhancer: ITextViewEnhancer, name: String? = null) {
        _textViewEnhancers.add(enhancer)
        // Reusing a name replaces the map entry, while the list keeps both enhancers. Adding the
        // same enhancer twice puts it in the list twice.
        name?.let {
            namedTextViews[it] = enhancer
        }
    }

    /**
     * 通过名称获取TextViewEnhancer
     */
    fun getTextViewEnhancer(name: String): ITextViewEnhancer? {
        return namedTextViews[name]
    }

    /**
     * 移除图片视图
     */
    fun removeImageView(view: View) {
        _imageViews.remove(view)
    }

    /**
     * 移除TextView增强器
     */
    fun removeTextViewEnhancer(enhancer: ITextViewEnhancer) {
        _textViewEnhancers.remove(enhancer)
        // The list loses only the first matching entry, but every name that maps to the enhancer
        // is removed.
        namedTextViews.values.removeAll { it == enhancer }
    }

    /**
     * 清空所有视图引用
     */
    fun clear() {
        _imageViews.clear()
        _textViewEnhancers.clear()
        namedTextViews.clear()
    }

    /**
     * 查找指定View对应的TextViewEnhancer
     */
    fun findTextViewEnhancer(view: View): ITextViewEnhancer? {
        // Views are matched by equality with each enhancer's TextView, and the first match wins.
        return _textViewEnhancers.find { it.getTextView() == view }
    }

    /**
     * 设置所有RainbowEffectTextView的渐变方向
     * @param direction 渐变方向
     */
    fun setAllTextViewDirection(direction: Int) {
        for (enhancer in _textViewEnhancers) {
            // Enhancers that are not rainbow ones are skipped.
            if (enhancer is RainbowTextViewEnhancer) {
                enhancer.rainbowTextView.direction = direction
            }
        }
    }

    /**
     * 设置指定名称的TextView的渐变方向
     * @param name TextView的名称
     * @param direction 渐变方向
     */
    fun setTextViewDirection(name: String, direction: Int) {
        val enhancer = getTextViewEnhancer(name)
        // An unknown name or a standard enhancer leaves everything unchanged.
        if (enhancer is RainbowTextViewEnhancer) {
            enhancer.rainbowTextView.direction = direction
        }
    }
}
