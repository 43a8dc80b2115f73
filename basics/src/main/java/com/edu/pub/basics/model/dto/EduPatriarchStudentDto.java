/*
 * One student–parent link holding a student ID, a parent ID and a relation type, added to the
 * fields inherited from BaseUnitDto.
 */
package com.edu.pub.basics.model.dto;

import com.edu.common.base.dto.BaseUnitDto;
import lombok.Data;

import java.io.Serializable;

/**
 * 学生与家长关联关系
 */
@Data
public class EduPatriarchStudentDto extends BaseUnitDto implements Serializable{

    private static final long serialVersionUID = 7299072289221870598L;
    //学生ID
    private Long studentId;


    //家长ID
    private Long patriarchId;


    //关系类型
    private String relationType;



}
