/*
 * Describes a student as shown to a parent: identity and avatar, the relation to that parent,
 * class and school placement, and a defaultShow flag. patriarchId and gradeId are @JsonIgnore, so
 * Java code can still use them, but they are left out of JSON. gradeId is a String here, while the
 * gradeId in EduClassVo is an Integer.
 */
package com.edu.pub.home.model.vo;

import com.fasterxml.jackson.annotation.JsonIgnore;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * defaultShow is a Boolean, so Lombok names its getter getDefaultShow, not isDefaultShow, and the
 * value is null when unset.
 */
@Data
public class EduStudentVo implements Serializable {
	private static final long serialVersionUID = 5286356053834101814L;
    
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
     * 账号
     */
    @ApiModelProperty(value = "用户账号")
    private String account;

    /**
     * 姓名
     */
    @ApiModelProperty(value = "用户姓名")
    private String name;

    /**
     * 头像
     */
    @ApiModelProperty(value = "用户头像")
    private String userAvatar;
    
    /**
     * 亲子关系
     */
    @ApiModelProperty(value = "亲子关系")
    private String relation;
    
    /**
     * 性别
     */
    @ApiModelProperty(value = "性别")
    private String sex;
    
    /**
     * 关联的家长id
     */
    @JsonIgnore
    private Long patriarchId;
    
    /**
     * 班级id
     */
    @ApiModelProperty(value = "班级id")
    private Long classInfoId;
    
    /**
     * 学校id
     */
    @ApiModelProperty(value = "学校id")
    private Long schoolId;
    
    /**
     * 学校名称
     */
    @ApiModelProperty(value = "学校名称")
    private String schoolName;

    /**
     * 默认展示
     */
    @ApiModelProperty(value = "默认展示")
    private Boolean defaultShow;
    
    /**
     * 年级id
     */
    @JsonIgnore
    private String gradeId;
}
