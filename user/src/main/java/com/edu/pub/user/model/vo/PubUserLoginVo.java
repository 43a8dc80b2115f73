/*
 * Data bean for a login response that carries the user's identity, token and expiry, school,
 * classes, child, area and role data, while keeping password and salt out of JSON.
 */
package com.edu.pub.user.model.vo;

import com.fasterxml.jackson.annotation.JsonIgnore;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for every field, and Jackson
 * reads and writes the fields through those accessors.
 */
@Data
public class PubUserLoginVo implements Serializable {

	private static final long serialVersionUID = -1937202282383868323L;

	@ApiModelProperty(value = "用户唯一标识")
    private Long userId;
	
	@ApiModelProperty(value = "用户分类")
    private String userType;
	
	@ApiModelProperty(value = "用户账号")
    private String account;
	
	@ApiModelProperty(value = "用户姓名")
    private String name;
	
	@ApiModelProperty(value = "年级")
    private Long gradeId;
	
	@ApiModelProperty(value = "用户登录返回token")
    private String token;
	
	@ApiModelProperty(value = "token过期时间戳")
    private Long tokenExpireTime;
	
	@ApiModelProperty(value = "学校唯一标识")
    private Long schoolId;
	
	@ApiModelProperty(value = "老师所教班级列表信息")
	private List<PubClassVo> classInfoList;
	
	/**
	 * Jackson leaves this out of JSON, but the value is still held on the object and is still
	 * written by Java serialization.
	 */
	@JsonIgnore
	private String password;
	
	@ApiModelProperty(value = "默认选中孩子信息")
	private PubStudentVo pubStudentVo;
	
	@ApiModelProperty(value = "用户头像")
	private String userAvatar;

	@ApiModelProperty(value = "地区编码")
    private String areaCode;
	
	@ApiModelProperty(value = "地区名称")
    private String areaName;
	
	@ApiModelProperty(value = "地区层级")
    private Integer areaRank;

	@ApiModelProperty(value = "角色层级")
    private Integer roleRank;

	/**
	 * Jackson leaves this out of JSON, as it does the password.
	 */
	@JsonIgnore
	private String salt;
    
	private PubUserAreaInfo areaInfo;
	
	/**
	 * Starts as false, so an instance that never sets it reports false rather than null.
	 */
	@ApiModelProperty(value = "是否可查看vip题库")
	private Boolean isVip = false;
	
	@ApiModelProperty(value = "学校名称")
	private String schoolName;
	
	@ApiModelProperty(value = "是否校级管理员")
	private String isSchoolAdmin;

}
