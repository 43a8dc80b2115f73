/*
 * Holds the name, sex and avatar of a user synced to the old platform; sex is text here, unlike
 * the Integer gender of EduBasicUserInfo.
 */
package com.edu.pub.basics.model.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 同步到老平台的用户基础信息
 */
@Data
public class EduSyncUserBaseInfoDto implements Serializable {

    private static final long serialVersionUID = -4670211473001591674L;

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
}
