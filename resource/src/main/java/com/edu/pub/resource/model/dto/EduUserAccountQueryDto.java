/*
 * Account lookup parameters: an account, a password and an official-account user identifier, with
 * the shared query conditions inherited from EduBaseQueryDto.
 */
package com.edu.pub.resource.model.dto;

import com.edu.pub.home.core.EduBaseQueryDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
@ApiModel(value = "用户账号查询条件")
public class EduUserAccountQueryDto extends EduBaseQueryDto implements Serializable {

	private static final long serialVersionUID = -7003663494552421597L;
	/**
	 * 用户账号
	 */
	@ApiModelProperty(value = "用户账号")
	private String account;

	/**
	 * 用户密码
	 */
	@ApiModelProperty(value = "用户密码")
	private String password;

	/**
	 * 公众号用户标识
	 */
	@ApiModelProperty(value = "公众号用户标识")
	private String mpUnionId;
}
