package com.evveno.coschoolbase.domain.datasource.api.core;

/**
 * 积分事件的返回
 */
public class PointsRes extends BaseResp {
}
