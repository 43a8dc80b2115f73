package com.edu.pub.user.model.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 教师-科目参数
 */
@Data
public class PubTeacherSubjectDto implements Serializable {

    /**
     * 教师用户id
     */
    private Long userId;

    /**
     * 科目id
     */
    private Long subjectId;
}
