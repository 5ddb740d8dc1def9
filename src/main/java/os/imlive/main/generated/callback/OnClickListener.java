/*
 * Click listener that the *BindingImpl classes create for each android:onClick lambda of their
 * layouts. It keeps the binding and a source id, and on a click hands both back to the binding,
 * whose _internalCallbackOnClick switches on the id to call the bound handler.
 */
package os.imlive.main.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
    }
}
