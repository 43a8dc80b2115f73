/*
 * Carries one class's name, code, type, school, grade, stage and enrolment date for API output,
 * with Swagger labels documenting each field. The enrolment date is parsed from request parameters
 * and written to JSON as yyyy-MM-dd text in GMT+8.
 */
package com.edu.pub.user.model.vo;

import com.edu.common.base.vo.BaseBriefVo;
import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.time.LocalDate;

import lombok.Data;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * Lombok's generated equals and hashCode compare only the fields declared here and leave out
 * inherited BaseBriefVo fields.
 */
@Data
public class PubClassVo extends BaseBriefVo implements Serializable {
    /**
     * Keep this value fixed so that instances serialized earlier can still be deserialized after
     * the class changes.
     */
    private static final long serialVersionUID = 7594086456522983230L;

    /*班级名称*/
    @ApiModelProperty(value = "班级名称")
    private String name;

    /*班级代码*/
    @ApiModelProperty(value = "班级代码")
    private String code;

    /* 班级类型 */
    @ApiModelProperty(value = "班级类型")
    private String classesType;

    /*学校id*/
    @ApiModelProperty(value = "学校id")
    private Long schoolId;

    /* 年级id */
    @ApiModelProperty(value = "年级id")
    private Integer gradeId;

    /* 年级名称 */
    @ApiModelProperty(value = "年级名称")
    private String gradeName;

    /*班级序号*/
    @ApiModelProperty(value = "班级序号")
    private Integer sn;

    /*学段id*/
    @ApiModelProperty(value = "学段id")
    private Long stageId;

    /*学段名称*/
    @ApiModelProperty(value = "学段名称")
    private String stageName;

    /*学段code*/
    private Long stageCode;

    /*学段别名*/
    @ApiModelProperty(value = "学段简称")
    private String stageAliasName;

    /*入学时间*/
    @ApiModelProperty(value = "入学时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDate buildDate;

}
