/*
 * Base entity for rows owned by one school; equals and hashCode also compare the BaseEntity
 * fields.
 */
package com.edu.common.base.entity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 归属单位（学校）的实体基类
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BaseUnitEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * 单位id
     */
    private Long schoolId;
}
