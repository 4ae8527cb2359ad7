/*
 * Wraps one Android click in a call to a shared Listener, passing the fixed source id given at
 * construction so a single listener can tell many views apart.
 */
package com.evveno.coschoolmobile.generated.callback;

/**
 * A listener class for a click event.
 */
public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View v) {
        mListener._internalCallbackOnClick(mSourceId, v);
    }
    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
