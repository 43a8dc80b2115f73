/*
 * Holds one class's id, name and owning school id for API output, described to Swagger; gradeId
 * stays reachable through its getter, but Jackson leaves it out of JSON in both directions.
 */
package com.edu.pub.home.model.vo;

import com.fasterxml.jackson.annotation.JsonIgnore;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
@ApiModel(value = "班级信息")
public class EduClassVo implements Serializable {

	/**
	 * Fixed version id for Java serialization.
	 */
	private static final long serialVersionUID = -853878344854937266L;
    /**
     * 班级唯一标识id
     */
    @ApiModelProperty(value = "班级唯一标识id")
    private Long id;

    /**
     * 班级名称
     */
    @ApiModelProperty(value = "班级名称")
    private String classInfoName;

    /**
     * 学校id
     */
    @ApiModelProperty(value = "学校id")
    private Long schoolId;
    
    /**
     * 年级id
     */
    @JsonIgnore
    private Integer gradeId;

}
