/*
 * Stored credentials of a user account: the user id, the user type, the account name, the password
 * value and its salt.
 */
package com.edu.pub.resource.model.vo;

import lombok.Data;

import java.io.Serializable;

/**
 * 用户账号信息
 */
@Data
public class EduUserAccountVo implements Serializable {

	private static final long serialVersionUID = 5954761449395351019L;
	/**
	 * 用户唯一标识
	 */
	private Long userId;

	/**
	 * 用户分类
	 */
	private String userType;

	/**
	 * 用户账号
	 */
	private String account;

	/**
	 * 用户密码
	 */
	private String password;

	/**
	 * 密码盐
	 */
	private String salt;
}
