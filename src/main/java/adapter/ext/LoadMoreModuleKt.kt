@file:JvmName("LoadMoreModuleKt")

/*
 * Extension that creates a BaseLoadMoreModule bound to the given adapter and returns it.
 */
package adapter.ext

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule

fun LoadMoreModule.initLoadMoreModule(
    baseQuickAdapter: BaseQuickAdapter<*, *>
): BaseLoadMoreModule {
    return BaseLoadMoreModule(baseQuickAdapter)
}
