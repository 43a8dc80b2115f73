/*
 * Describes one school grade for API output: its rank-style grade id, display name and grade
 * leader.
 */
package com.edu.pub.user.model.vo;

import com.edu.common.base.vo.BaseBriefVo;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

@Data
public class PubSchoolGradeVo extends BaseBriefVo implements Serializable {
    /**
     * Changing this value breaks deserialization of instances serialized earlier.
     */
    private static final long serialVersionUID = -470196914044041914L;
    
    /**
     * 年级 rank
     */
    @ApiModelProperty(value = "年级rank")
    private Integer gradeId;
    /**
     * 年级 name
     */
    @ApiModelProperty(value = "年级Name")
    private String gradeName;
    /**
     * 年级负责人
     */
    @ApiModelProperty(value = "年级负责人")
    private String gradeLeader;
}
