/*
 * Id and name of a teaching subject, used for the subject lists in EduTeacherVo and EduUserVo.
 */
package com.edu.pub.home.model.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 科目信息
 */
@Data
public class EduSubjectVo implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "科目唯一标识id")
    private Long id;

    @ApiModelProperty(value = "科目名称")
    private String name;
}
