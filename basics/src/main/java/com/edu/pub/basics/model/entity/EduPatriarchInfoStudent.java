/*
 * Maps a row of the um_user_student_patriarch table through MyBatis-Plus, linking a studentId to a
 * patriarchId with a relationType string.
 */
package com.edu.pub.basics.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.edu.common.base.entity.BaseUnitEntity;

import java.io.Serializable;

import lombok.Data;

@Data
@TableName("um_user_student_patriarch")
public class EduPatriarchInfoStudent extends BaseUnitEntity implements Serializable {

    private static final long serialVersionUID = -5092266671895623337L;
    private Long studentId;
    private Long patriarchId;
    private String relationType;

}
