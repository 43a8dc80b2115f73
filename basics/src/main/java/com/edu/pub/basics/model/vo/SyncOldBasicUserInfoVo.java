/*
 * Returns one user link, matching the SyncOldBasicUserInfo entity field for field: local user id,
 * account and old-platform user id.
 */
package com.edu.pub.basics.model.vo;

import lombok.Data;

import java.io.Serializable;

/**
 * 用户id与老平台用户id的对应关系
 */
@Data
public class SyncOldBasicUserInfoVo implements Serializable {

    private static final long serialVersionUID = -2828299088970114940L;

    /**
     * 用户id
     */
    private Long userId;

    /**
     * 账号
     */
    private String account;

    /**
     * 老版本接口用户id
     */
    private Long oldUserId;
}
