package com.evveno.coschoolbase.domain.datasource.api.core;

/**
 * result为Boolean的返回
 */
public class ApiRespBoolean extends ApiResp<Boolean> {
}
