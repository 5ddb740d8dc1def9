/*
 * A LinearLayout that acts as a single-selection group. Children report clicks through childCheck,
 * which resolves them to an index. The index marks exactly one child selected and is passed to
 * onItemCheckListener.
 */
package os.imlive.main.ui.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.core.view.children

open class LinearCheckGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs),ICheckGroup {
    open var onItemCheckListener: OnItemCheckListener?=null

    override fun check(index: Int) {
        // Out-of-range indexes do nothing. This includes -1 from indexOfChild when the view is not
        // a child. Otherwise every child's selected flag is rewritten, e.g. index 1 of 3 selects
        // only the second.
        if (index in 0 until childCount) {
            children.forEachIndexed { position, view ->
                view.isSelected = position==index
            }
            onItemCheckListener?.onItemCheck(index)
        }
    }

    override fun childCheck(child: View) {
        check(indexOfChild(child))
    }
}
