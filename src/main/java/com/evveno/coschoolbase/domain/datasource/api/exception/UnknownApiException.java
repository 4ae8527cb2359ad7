/*
 * Unchecked exception for an error the API reported. It can carry a string code beside the
 * message. Only the (code, detailMessage) constructor sets that code; an instance built any other
 * way returns null from getCode().
 */
package com.evveno.coschoolbase.domain.datasource.api.exception;

import android.os.Build;
import android.support.annotation.RequiresApi;

/**
 * Api返回的错误
 **/
public class UnknownApiException extends RuntimeException {
    private String mCode;

    public UnknownApiException() {
    }

    /**
     * The code comes first and the message second, the reverse of how they are printed by a
     * typical log.
     */
    public UnknownApiException(String code, String detailMessage) {
        super(detailMessage);
        mCode = code;
    }

    public UnknownApiException(String detailMessage) {
        super(detailMessage);
    }

    public UnknownApiException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public UnknownApiException(Throwable throwable) {
        super(throwable);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public UnknownApiException(String detailMessage, Throwable throwable, boolean enableSuppression, boolean writableStackTrace) {
        super(detailMessage, throwable, enableSuppression, writableStackTrace);
    }

    public String getCode() {
        return mCode;
    }
}
