/*
 * Makes a click on the view check it within its parent ICheckGroup.
 */
@file:JvmName("LinearCheckGroupKt")

package os.imlive.main.ui.live.widget

import android.view.View

fun initCheckView(view: View){
    // This replaces any earlier click listener. Views whose parent is not an ICheckGroup ignore
    // clicks.
    view.setOnClickListener {
        (view.parent as? ICheckGroup)?.childCheck(view)
    }
}
