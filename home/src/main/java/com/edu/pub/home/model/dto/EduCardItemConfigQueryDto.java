/*
 * Carries the student id used to find the attendance items of that student's school;
 * EduCardItemConfigServiceImpl fills in the inherited filters.
 */
package com.edu.pub.home.model.dto;

import com.edu.pub.home.core.EduBaseQueryDto;

import java.io.Serializable;

import lombok.Data;

/**
 * 考勤项查询条件：按学生所在学校查询
 */
@Data
public class EduCardItemConfigQueryDto extends EduBaseQueryDto implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 学生用户id
     */
    private Long studentId;
}
