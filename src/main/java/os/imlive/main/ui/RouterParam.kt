/*
 * Holds routing options for PageRouter: the target URL, an isolate-promo-view flag, a queueing
 * flag and an optional callback. The values are read-only, and because the constructor is private
 * they can only be set through the nested Builder.
 */
package os.imlive.main.ui

import kotlin.jvm.JvmStatic

/**
 * 路由协议参数
 */
class RouterParam {
    val url: String?
    val isIsolatePromoView: Boolean
    val addQueue: Boolean
    val callback: PageRouter.RouterCallback?

    private constructor(
        url: String?,
        isIsolatePromoView: Boolean,
        addQueue: Boolean,
        callback: PageRouter.RouterCallback?
    ) {
        this.url = url
        this.isIsolatePromoView = isIsolatePromoView
        this.addQueue = addQueue
        this.callback = callback
    }

    /**
     * Each setter returns the builder for chaining. Unset flags stay false and the callback stays
     * null. build() reads the current values, so one builder can produce several instances.
     */
    class Builder(private var url: String? = null) {
        private var isIsolatePromoView = false
        private var addQueue = false
        private var callback: PageRouter.RouterCallback? = null

        fun setUrl(url: String?) = apply {
            this.url = url
        }

        fun setIsIsolatePromoView(isIsolatePromoView: Boolean) = apply {
            this.isIsolatePromoView = isIsolatePromoView
        }

        fun setAddQueue(addQueue: Boolean) = apply {
            this.addQueue = addQueue
        }

        fun setCallback(callback: PageRouter.RouterCallback?) = apply {
            this.callback = callback
        }

        fun build() = RouterParam(url, isIsolatePromoView, addQueue, callback)
    }

    companion object {
        /**
         * 使用 url 构建
         */
        @JvmStatic
        fun builder(url: String?) = Builder(url)
    }
}
