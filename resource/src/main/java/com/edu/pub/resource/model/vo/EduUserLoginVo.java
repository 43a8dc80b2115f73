/*
 * Login response: basic user data, the login token, and a TGC cookie given as a separate name and
 * value.
 */
package com.edu.pub.resource.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
@ApiModel(value = "用户登录信息")
public class EduUserLoginVo implements Serializable {

	private static final long serialVersionUID = -448473110100426377L;

	@ApiModelProperty(value = "用户唯一标识")
	private Long id;

	@ApiModelProperty(value = "用户账号")
	private String account;

	@ApiModelProperty(value = "用户头像")
	private String userAvatar;

	@ApiModelProperty(value = "角色代码")
	private Integer roleCode;

	@ApiModelProperty(value = "用户登录返回token")
	private String token;

	@ApiModelProperty(value = "TGC cookie名称")
	private String tgcCookieName;

	@ApiModelProperty(value = "TGC cookie值")
	private String tgcCookieValue;
}
