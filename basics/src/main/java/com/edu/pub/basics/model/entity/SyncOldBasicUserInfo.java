/*
 * Persists the link from a local user id and account to the old-platform user id, mapped for both
 * JPA and MyBatis-Plus.
 */
package com.edu.pub.basics.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 用户id与老平台用户id的对应关系
 */
@Data
@Entity
@Table(name = "sync_old_basic_user_info")
@TableName(value = "sync_old_basic_user_info")
public class SyncOldBasicUserInfo implements Serializable {

    private static final long serialVersionUID = 1863048134657973237L;

    /**
     * Keyed by the local user id, so each user has at most one old user id.
     */
    @Id
    @Column
    private Long userId;

    @Column
    private String account;

    @Column
    private Long oldUserId;
}
