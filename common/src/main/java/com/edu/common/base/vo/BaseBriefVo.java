/*
 * Base for brief results that carry only an id.
 */
package com.edu.common.base.vo;

import java.io.Serializable;

import lombok.Data;

/**
 * 简要返回对象基类
 */
@Data
public class BaseBriefVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;
}
