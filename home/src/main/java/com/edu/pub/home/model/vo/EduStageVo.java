/*
 * Per-stage statistics row that pairs a stage code and name with teacher and user counts, and a
 * teacher share kept as a String rather than a number.
 */
package com.edu.pub.home.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * Lombok's all-args constructor takes stageCode, stageName, teacherTotal, userTotal and proportion
 * in declaration order, so moving a field silently reorders every caller's arguments.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(value = "学段统计信息")
public class EduStageVo implements Serializable {

	private static final long serialVersionUID = -4555944069721897719L;
    /**
     * 学段编码
     */
    @ApiModelProperty(value = "学段编码")
    private String stageCode;

    /**
     * 学段名称
     */
    @ApiModelProperty(value = "学段名称")
    private String stageName;
    
    /**
     * 教师总数
     */
    @ApiModelProperty(value = "教师总数")
    private Integer teacherTotal;
    
    /**
     * 用户总数
     */
    @ApiModelProperty(value = "用户总数")
    private Integer userTotal;
    
    /**
     * 教师占比
     */
    @ApiModelProperty(value = "教师占比")
    private String proportion;

}
