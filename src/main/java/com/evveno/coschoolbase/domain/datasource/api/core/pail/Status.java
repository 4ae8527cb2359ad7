/*
 * States a Pail can carry; CONSUMED comes only from Pail.handleStatus() after its first call.
 */
package com.evveno.coschoolbase.domain.datasource.api.core.pail;

public enum Status {
    SUCCESS,
    ERROR,
    LOADING,
    TOKEN_EXPIRED,
    OTHER,
    /**
     * 已消费的数据
     */
    CONSUMED;
}
