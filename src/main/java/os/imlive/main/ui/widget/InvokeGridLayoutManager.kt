/*
 * A GridLayoutManager that calls onLayoutCompletedListener once the superclass has finished each
 * layout pass.
 */
package os.imlive.main.ui.widget

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/***********************************************************
 * 文 件 名:InvokeGridLayoutManager
 */
class InvokeGridLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {
    var onLayoutCompletedListener: (() -> Unit)? = null

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        // Runs after every completed layout, not just the first; nothing happens while the
        // listener is null.
        onLayoutCompletedListener?.invoke()
    }
}
