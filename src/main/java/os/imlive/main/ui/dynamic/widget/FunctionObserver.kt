/*
 * Adapts a function into a lifecycle Observer that passes each value to it.
 */
package os.imlive.main.ui.dynamic.widget

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// 把函数适配为 Observer，按所包装的函数判等
internal class FunctionObserver<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(
        value: T
    ) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter counts as equal when it wraps the same
        // function, and hashCode follows the same rule.
        if (other is Observer<*> && other is FunctionAdapter)
            return functionDelegate == other.functionDelegate
        return false
    }

    override fun hashCode() = functionDelegate.hashCode()
}
