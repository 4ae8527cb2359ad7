/*
 * Observer for a Pail stream that hands each status to its own optional callback. Callbacks are
 * given only through Builder, and build() copies them into the new observer's fields. SUCCESS
 * passes data and ERROR passes message. LOADING and TOKEN_EXPIRED pass null, and OTHER or CONSUMED
 * reach no callback.
 */
package com.evveno.coschoolbase.domain.datasource.api.core.pail;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import timber.log.Timber;

/**
 * PailObserver, 用于观察Pail, 可以选择性观察Success, Error, Loading, TokenExpired事件
 **/
public class PailObserver<T> implements Observer<Pail<T>> {
    /**
     * A handler left unset stays null, and its status is then skipped silently.
     */
    private Observer<T> mObserver;
    private Observer<String> mError;
    private Observer<?> mLoading;
    private Observer<?> mTokenExpired;

    @Override
    public void onChanged(@Nullable Pail<T> pail) {
        if (pail == null) {
            // null值不处理
            return;
        }
        Timber.d("onChange status=%s", pail.status);
        // Switches on the raw status field, not handleStatus(), so the same Pail seen twice is
        // handled twice.
        switch (pail.status) {
            case SUCCESS:
                if (mObserver != null) {
                    mObserver.onChanged(pail.data);
                }
                break;
            case LOADING:
                if (mLoading != null) {
                    // The loading callback receives null, not pail.data, even when the Pail was
                    // made with loading(data).
                    mLoading.onChanged(null);
                }
                break;
            case ERROR:
                if (mError != null) {
                    mError.onChanged(pail.message);
                }
                break;
            case TOKEN_EXPIRED:
                if (mTokenExpired != null) {
                    mTokenExpired.onChanged(null);
                }
                break;
        }
    }

    /**
     * The Class argument only fixes D for the caller; for example, builder(String.class) yields a
     * Builder<String>.
     */
    public static <D> Builder<D> builder(Class<D> clazz) {
        return new Builder<>();
    }

    public static class Builder<A> {
        private Observer<A> mSuccess;
        private Observer<String> mError;
        private Observer<?> mLoading;
        private Observer<?> mTokenExpired;

        public Builder<A> success(Observer<A> success) {
            mSuccess = success;
            return this;
        }

        /**
         * Typed as Observer<A> but stored as Observer<?>, and onChanged always calls it with null.
         */
        public Builder<A> loading(Observer<A> loading) {
            mLoading = loading;
            return this;
        }

        public Builder<A> error(Observer<String> error) {
            mError = error;
            return this;
        }

        public Builder<A> tokenExpired(Observer<A> tokenExpired) {
            mTokenExpired = tokenExpired;
            return this;
        }

        /**
         * Copies the references held at this moment, so later setter calls on the Builder do not
         * change an observer already built.
         */
        public PailObserver<A> build() {
            PailObserver<A> pailObserver = new PailObserver<>();
            pailObserver.mObserver = mSuccess;
            pailObserver.mError = mError;
            pailObserver.mLoading = mLoading;
            pailObserver.mTokenExpired = mTokenExpired;
            return pailObserver;
        }
    }
}
