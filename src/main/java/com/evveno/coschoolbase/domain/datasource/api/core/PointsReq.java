package com.evveno.coschoolbase.domain.datasource.api.core;

/**
 * 积分事件的请求体，事件由请求头POINT-EVENT-NAME给出，请求体为空
 */
public class PointsReq {
}
