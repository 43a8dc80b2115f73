/*
 * Holds one local teacher, student or parent waiting to be synced to the old platform: account and
 * profile fields, with the password only as RSA ciphertext and the birth date and phone as text.
 */
package com.edu.pub.basics.model.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 待同步的用户账号信息(教师、学生、家长共用)
 */
@Data
public class SyncUserAccountDto implements Serializable {

    private static final long serialVersionUID = -687763225529810213L;

    /**
     * 用户id
     */
    private Long userId;

    /**
     * 账号
     */
    private String account;

    /**
     * RSA加密的密码
     */
    private String passwordRsa;

    /**
     * 姓名
     */
    private String name;

    /**
     * 性别
     */
    private String sex;

    /**
     * 头像
     */
    private String userAvatar;

    /**
     * 出生日期
     */
    private String birthDate;

    /**
     * 民族
     */
    private String nation;

    /**
     * 手机号
     */
    private String telPhone;
}
