/*
 * Account and password sent at login; because the class extends the query base class, it also
 * carries the inherited query conditions.
 */
package com.edu.pub.home.model.dto;

import com.edu.pub.home.core.EduBaseQueryDto;

import java.io.Serializable;

import lombok.Data;

/**
 * 用户登录参数
 */
@Data
public class EduUserLoginDto extends EduBaseQueryDto implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 用户账号
     */
    private String account;

    /**
     * 用户密码
     */
    private String password;
}
