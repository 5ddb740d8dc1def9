/*
 * Wraps a function as an androidx Observer whose equality and hash follow the wrapped function, so
 * two wrappers around the same function instance compare equal and can stand in for each other in
 * observer collections.
 */
package os.imlive.main.ui.live.widget

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LiveUnionVideoPkViewObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        return function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    // 按包装的函数判断两个Observer是否相等
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*>) {
            if (other is FunctionAdapter)
                return getFunctionDelegate() == other.getFunctionDelegate()
        }
        // Non-Observer objects, and Observers that are not FunctionAdapters, are never equal to
        // this wrapper.
        return false
    }

    // 保持hashCode()与equals()方法的一致性
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
