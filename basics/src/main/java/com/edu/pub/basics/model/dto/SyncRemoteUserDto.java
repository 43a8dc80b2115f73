/*
 * Holds a user pushed to the old platform, with old-platform user, school and class ids. Class
 * ids, subjects and stages each pack several values into one comma-separated string, such as
 * "12,15" for two classes. Unlike SyncRemoteSchoolDto, the ids and deleteMark are boxed, so an
 * unset userId is null rather than the 0 that marks an unsynced user.
 */
package com.edu.pub.basics.model.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 推送到老平台的用户信息
 */
@Data
public class SyncRemoteUserDto implements Serializable {

    private static final long serialVersionUID = 2407777939372509687L;

    /**
     * 老平台用户id，未同步过为0
     */
    private Long userId;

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
     * 头像
     */
    private String avatar;

    /**
     * 性别(老平台取值)
     */
    private Integer gender;

    /**
     * 出生日期
     */
    private String birthday;

    /**
     * 民族
     */
    private String nation;

    /**
     * 手机号
     */
    private String phoneNo;

    /**
     * 角色(用户类型)
     */
    private Integer roleId;

    /**
     * 老平台学校id
     */
    private Long schoolId;

    /**
     * 老平台班级id，多个逗号分隔
     */
    private String clazzIds;

    /**
     * 执教学科，多个逗号分隔
     */
    private String subjects;

    /**
     * 学段，多个逗号分隔
     */
    private String term;

    /**
     * 1删除0未删除
     */
    private Integer deleteMark;
}
