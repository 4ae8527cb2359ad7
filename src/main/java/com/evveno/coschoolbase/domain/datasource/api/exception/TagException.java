/*
 * Unchecked exception whose message is the given tag, built only through the static factory one.
 */
package com.evveno.coschoolbase.domain.datasource.api.exception;

/**
 * 带标记的异常，标记即异常信息，用来在Rx链中抛出一个可识别的错误
 */
public class TagException extends RuntimeException {

    private TagException(String tag) {
        super(tag);
    }

    /**
     * @param tag 标记
     * @return 带标记的异常
     */
    public static TagException one(String tag) {
        return new TagException(tag);
    }
}
