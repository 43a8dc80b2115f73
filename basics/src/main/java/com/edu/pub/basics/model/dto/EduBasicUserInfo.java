/*
 * Carries a user's account, password, name, avatar and gender for the old platform; gender is the
 * old platform's number code, not the local sex code.
 */
package com.edu.pub.basics.model.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 推送到老平台的用户基本信息
 */
@Data
public class EduBasicUserInfo implements Serializable {

    private static final long serialVersionUID = 9051755115146213900L;

    /**
     * 账号
     */
    private String userName;

    /**
     * 密码
     */
    private String password;

    /**
     * 姓名
     */
    private String fullName;

    /**
     * 性别(老平台取值)
     */
    private Integer gender;

    /**
     * 头像
     */
    private String avatar;
}
