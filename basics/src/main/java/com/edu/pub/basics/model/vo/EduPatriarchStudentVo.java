/*
 * Holds one parent–student link by student id, parent id and a relation-type string, the form
 * bindStudentByUserId also takes.
 */
package com.edu.pub.basics.model.vo;

import com.edu.common.base.dto.BaseUnitDto;
import lombok.Data;

import java.io.Serializable;

@Data
public class EduPatriarchStudentVo extends BaseUnitDto implements Serializable {

    private static final long serialVersionUID = 4710864028609022685L;

    /**
     * 学生ID
     */
    private Long studentId;

    /**
     * 家长ID
     */
    private Long patriarchId;

    /**
     * 关系
     */
    private String relationType;
}
