/*
 * Profile of a system administrator: id, account, name, avatar and numeric role code, as returned
 * by EduUserService.listSystemManagerByRoleCode.
 */
package com.edu.pub.home.model.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 超级管理员信息
 */
@Data
public class EduSystemAdminVo implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "用户唯一标识id")
    private Long id;

    @ApiModelProperty(value = "用户账号")
    private String account;

    @ApiModelProperty(value = "用户姓名")
    private String name;

    @ApiModelProperty(value = "用户头像")
    private String userAvatar;

    @ApiModelProperty(value = "角色代码")
    private Integer roleCode;
}
