/*
 * Unchecked exception for an expired token, a subtype of UnknownApiException. Each constructor
 * passes its arguments straight to the matching parent constructor. None of them uses the (code,
 * message) form, so getCode() is always null on this type.
 */
package com.evveno.coschoolbase.domain.datasource.api.exception;

import android.os.Build;
import android.support.annotation.RequiresApi;

/**
 * Token过期异常
 **/
public class TokenExpiredException extends UnknownApiException {
    public TokenExpiredException() {
    }

    public TokenExpiredException(String detailMessage) {
        super(detailMessage);
    }

    public TokenExpiredException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public TokenExpiredException(Throwable throwable) {
        super(throwable);
    }

    /**
     * Marked as needing API level N or later because the matching RuntimeException constructor is
     * called.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public TokenExpiredException(String detailMessage, Throwable throwable, boolean enableSuppression, boolean writableStackTrace) {
        super(detailMessage, throwable, enableSuppression, writableStackTrace);
    }
}
