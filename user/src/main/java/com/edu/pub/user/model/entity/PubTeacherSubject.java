package com.edu.pub.user.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.edu.common.base.entity.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 教师-科目关系
 */
@Data
@TableName("pub_teacher_subject")
@EqualsAndHashCode(callSuper = false)
public class PubTeacherSubject extends BaseEntity {

    /* 教师用户id */
    private Long userId;

    /* 科目id */
    private Long subjectId;
}
