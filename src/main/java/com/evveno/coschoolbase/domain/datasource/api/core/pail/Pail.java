/*
 * Immutable result wrapper: a status, optional data, an optional code and an optional message,
 * built through static factories. The one piece of mutable state is a consumed flag, which makes
 * handleStatus() give the real status only on its first call. equals, hashCode and toString look
 * only at status, message and data.
 */
package com.evveno.coschoolbase.domain.datasource.api.core.pail;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * 封装返回数据
 **/
public class Pail<T> {

    @NonNull
    public final Status status;

    @Nullable
    public final T data;

    /**
     * Set only through the four-argument constructor; the three-argument form passes null here.
     */
    @Nullable
    public final String code;

    @Nullable
    public final String message;

    /**
     * Flips to true on the first handleStatus() call and never back. It does not change the public
     * status field and is not compared in equals.
     */
    private boolean consumed;

    public Status handleStatus() {
        // 真实状态只返回一次，之后返回CONSUMED
        if (consumed) {
            return Status.CONSUMED;
        } else {
            consumed = true;
            return status;
        }
    }

    public Pail(@NonNull Status status, @Nullable T data, @Nullable String message) {
        this(status, data, null, message);
    }

    public Pail(@NonNull Status status, @Nullable T data, @Nullable String code, @Nullable String message) {
        this.status = status;
        this.data = data;
        this.code = code;
        this.message = message;
    }

    public boolean isTokenExpired() {
        return status == Status.TOKEN_EXPIRED;
    }

    /**
     * 允许data为null
     */
    public static <T> Pail<T> success(@Nullable T data) {
        return new Pail<>(Status.SUCCESS, data, null);
    }

    public static <T> Pail<T> tokenExpired() {
        // The text "TOKEN_EXPIRED" goes into message, not code, so code stays null.
        return new Pail<>(Status.TOKEN_EXPIRED, null, "TOKEN_EXPIRED");
    }

    /**
     * 允许data为null
     */
    public static <T> Pail<T> error(String message, @Nullable T data) {
        return new Pail<>(Status.ERROR, data, message);
    }

    /**
     * data为null
     */
    public static <T> Pail<T> error(String message) {
        return new Pail<>(Status.ERROR, null, message);
    }

    /**
     * data为null
     */
    public static <T> Pail<T> error(String code, String message) {
        // Only this error factory fills code; error(message) and error() leave it null.
        return new Pail<>(Status.ERROR, null, code, message);
    }

    /**
     * data为null, message为空字符串
     */
    public static <T> Pail<T> error() {
        // The message is "" rather than null, so error() is not equal to error((String) null):
        // equals compares message with equals() and treats null apart.
        return new Pail<>(Status.ERROR, null, "");
    }

    /**
     * 允许data为null
     */
    public static <T> Pail<T> loading(@Nullable T data) {
        return new Pail<>(Status.LOADING, data, null);
    }

    /**
     * data为null, message为null
     */
    public static <T> Pail<T> loading() {
        return new Pail<>(Status.LOADING, null, null);
    }

    /**
     * data为null, message为null
     */
    public static <T> Pail<T> other(String code) {
        // Only the OTHER factories carry a code without a message; message is always null for
        // them.
        return new Pail<>(Status.OTHER, null, code, null);
    }

    /**
     * message为null
     */
    public static <T> Pail<T> other(String code, T data) {
        return new Pail<>(Status.OTHER, data, code, null);
    }

    /**
     * code and consumed are ignored here. For example, error("A", "m") equals error("B", "m")
     * because status, message and data all match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Pail pail = (Pail) o;

        if (status != pail.status) return false;
        if (message != null ? !message.equals(pail.message) : pail.message != null)
            return false;
        return data != null ? data.equals(pail.data) : pail.data == null;

    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal Pails get equal hash codes.
        int result = status.hashCode();
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Pail{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
