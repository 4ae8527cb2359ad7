package com.evveno.coschoolbase.domain.datasource.api.requestbody;

/**
 * 机构课程列表的请求实体
 */
public class InsCourseRequest {
}
