/*
 * Base of the moment list's video row holders.
 */
package os.imlive.main.ui.dynamic.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class RecyclerItemBaseHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /** The adapter that created this holder, when it registers itself. */
    var recyclerBaseAdapter: RecyclerView.Adapter<*>? = null
}
