/*
 * Common parent of the home module's query objects; it adds no fields to BaseQueryDto.
 */
package com.edu.pub.home.core;

import com.edu.common.base.dto.BaseQueryDto;

/**
 * 家校通查询条件基类
 */
public class EduBaseQueryDto extends BaseQueryDto {

    private static final long serialVersionUID = 1L;
}
