/*
 * Spans that can be copied and given a drawable, returning spans for chaining.
 */
package os.imlive.main.util.span

import android.graphics.drawable.Drawable

interface IViewSpan {


    fun copy(): IViewSpan


    fun setBitMap(bitmap: Drawable): IViewSpan


}
