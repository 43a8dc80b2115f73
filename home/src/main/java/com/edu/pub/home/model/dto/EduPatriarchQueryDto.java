/*
 * Parameters for a parent lookup, by parent user id or by student user id; EduPatriarchServiceImpl
 * sets the inherited undeleted filter and the data source type.
 */
package com.edu.pub.home.model.dto;

import com.edu.pub.home.core.EduBaseQueryDto;

import java.io.Serializable;

import lombok.Data;

/**
 * 家长查询条件
 */
@Data
public class EduPatriarchQueryDto extends EduBaseQueryDto implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 家长用户id
     */
    private Long userId;

    /**
     * 学生用户id
     */
    private Long studentId;
}
