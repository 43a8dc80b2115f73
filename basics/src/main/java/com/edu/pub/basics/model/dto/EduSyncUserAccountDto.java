/*
 * Holds the account name and password sent to the old platform when a user's account is synced.
 */
package com.edu.pub.basics.model.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 同步到老平台的用户账号信息
 */
@Data
public class EduSyncUserAccountDto implements Serializable {

    private static final long serialVersionUID = -8672827967187454904L;

    /**
     * 账号
     */
    private String account;

    /**
     * 密码
     */
    private String password;
}
