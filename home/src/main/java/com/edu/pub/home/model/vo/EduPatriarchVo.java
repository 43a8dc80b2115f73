/*
 * Describes a parent user and the students tied to that parent in the current class, nesting
 * EduStudentVo items in studentList. Only id, oldBasicId, account, name, userAvatar, sex and
 * studentList reach JSON. The school and class fields are @JsonIgnore, so Java code can set and
 * read them, but they never appear in responses and are never filled from request bodies.
 */
package com.edu.pub.home.model.vo;

import com.fasterxml.jackson.annotation.JsonIgnore;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * The generated equals and hashCode include studentList, so comparing two parents also compares
 * their nested students.
 */
@Data
public class EduPatriarchVo implements Serializable {
	private static final long serialVersionUID = -1062092803696007303L;
    /**
     * 用户唯一标识id
     */
    @ApiModelProperty(value = "用户唯一标识id")
    private Long id;

    /**
     * 旧基础平台用户唯一标识id
     */
    @ApiModelProperty(value = "旧基础平台用户唯一标识id")
    private Long oldBasicId;
    
    /**
     * 用户账号
     */
    @ApiModelProperty(value = "用户账号")
    private String account;

    /**
     * 用户姓名
     */
    @ApiModelProperty(value = "用户姓名")
    private String name;

    /**
     * 用户头像
     */
    @ApiModelProperty(value = "用户头像")
    private String userAvatar;
    
    /**
     * 学校名称
     */
    @JsonIgnore
    @ApiModelProperty(value = "学校名称")
    private String schoolName;
    
    /**
     * 学校id
     */
    @JsonIgnore
    @ApiModelProperty(value = "学校id")
    private Long schoolId;
    
    /**
     * 班级id
     */
    @JsonIgnore
    @ApiModelProperty(value = "班级id")
    private Long classInfoId;
    
    /**
     * 班级名称
     */
    @JsonIgnore
    @ApiModelProperty(value = "班级名称")
    private String classInfoName;

    /**
     * 用户性别
     */
    @ApiModelProperty(value = "用户性别")
    private String sex;
    
    /**
     * 当前班级下家长关联的学生
     */
    @ApiModelProperty(value = "当前班级下家长关联的学生")
    private List<EduStudentVo> studentList;
}
