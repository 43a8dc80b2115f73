package com.edu.pub.home.core;

import com.edu.common.base.dto.BaseQueryDto;

import lombok.Data;

/**
 * 家校通查询条件基类
 */
@Data
public class EduBaseQueryDto extends BaseQueryDto {

    private static final long serialVersionUID = 1L;

    /**
     * 数据库id
     */
    private Long id;
}
