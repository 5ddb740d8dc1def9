@file:JvmName("DraggableModuleKt")

/*
 * Extension that creates a BaseDraggableModule bound to the given adapter and returns it.
 */
package adapter.ext

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseDraggableModule
import com.chad.library.adapter.base.module.DraggableModule

fun DraggableModule.initDraggableModule(
    baseQuickAdapter: BaseQuickAdapter<*, *>
): BaseDraggableModule {
    return BaseDraggableModule(baseQuickAdapter)
}
