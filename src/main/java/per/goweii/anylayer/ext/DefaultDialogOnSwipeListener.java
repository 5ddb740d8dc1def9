/*
 * Implements every DialogLayer.OnSwipeListener callback with an empty body, so swipe events do
 * nothing here; subclasses may override single methods.
 */
package per.goweii.anylayer.ext;

import per.goweii.anylayer.dialog.DialogLayer;

public class DefaultDialogOnSwipeListener implements DialogLayer.OnSwipeListener {
    @Override
    public void b(DialogLayer layer, int direction) {

    }

    @Override
    public void c(DialogLayer layer) {

    }

    @Override
    public void a(DialogLayer layer, int direction, float percent) {

    }
}
