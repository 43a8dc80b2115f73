/*
 * Base for full results: id plus created and updated times, as on BaseEntity.
 */
package com.edu.common.base.vo;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Data;

/**
 * 返回对象基类
 */
@Data
public class BaseVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private LocalDateTime createdTime;

    private LocalDateTime updatedTime;
}
