/*
 * Implements every DialogLayer.OnSwipeListener callback with an empty body, so swipe events do
 * nothing here; subclasses may override single methods.
 */
package per.goweii.anylayer.ext;

import per.goweii.anylayer.dialog.DialogLayer;

public class DefaultDialogOnSwipeListener implements DialogLayer.OnSwipeListener {
    @Override
    public void onEnd(DialogLayer layer, int direction) {

    }

    @Override
    public void onStart(DialogLayer layer) {

    }

    @Override
    public void onSwiping(DialogLayer layer, int direction, float percent) {

    }
}
