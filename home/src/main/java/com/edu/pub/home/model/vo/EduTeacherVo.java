/*
 * Teacher profile with the teacher's school, the rank of the school's parent organisation and the
 * subjects taught, as returned by EduTeacherService.
 */
package com.edu.pub.home.model.vo;

import com.fasterxml.jackson.annotation.JsonIgnore;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 教师信息
 */
@Data
public class EduTeacherVo implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "用户唯一标识id")
    private Long id;

    @ApiModelProperty(value = "用户账号")
    private String account;

    @ApiModelProperty(value = "用户姓名")
    private String name;

    @ApiModelProperty(value = "用户头像")
    private String userAvatar;

    @ApiModelProperty(value = "学校id")
    private Long schoolId;

    @ApiModelProperty(value = "学校名称")
    private String schoolName;

    @ApiModelProperty(value = "学校上级机构层级")
    private Integer parentRank;

    /**
     * 是否学校管理员（TRUE_FALSE编码）
     */
    @JsonIgnore
    private String isSchoolAdmin;

    @ApiModelProperty(value = "是否管理员")
    private Boolean isAdmin;

    @ApiModelProperty(value = "所授科目")
    private List<EduSubjectVo> eduSubjectVoList;
}
