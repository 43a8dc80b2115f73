/*
 * Base for data objects that belong to one school (unit), given by its id.
 */
package com.edu.common.base.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * 归属单位（学校）的数据对象基类
 */
@Data
public class BaseUnitDto implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 单位id
     */
    private Long schoolId;
}
