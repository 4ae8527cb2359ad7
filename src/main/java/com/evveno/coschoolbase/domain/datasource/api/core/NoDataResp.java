/*
 * Reply type for calls that return nothing; its result is always the shared Wu.INSTANCE, whatever
 * the payload holds.
 */
package com.evveno.coschoolbase.domain.datasource.api.core;

import com.evveno.coschoolbase.domain.datasource.api.core.pail.Wu;

/**
 * 没有返回数据的返回，只看status和message
 */
public class NoDataResp extends ApiResp<Wu> {

    /**
     * 没有数据时也给出Wu.INSTANCE，RxJava的map不能返回null
     */
    @Override
    public Wu getResult() {
        return Wu.INSTANCE;
    }
}
