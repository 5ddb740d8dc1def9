/*
 * Contract for containers that select one child, either by index or by the child view itself.
 */
package os.imlive.main.ui.live.widget

import android.view.View

interface ICheckGroup {

    fun check(index:Int)

    fun childCheck(child:View)
}
