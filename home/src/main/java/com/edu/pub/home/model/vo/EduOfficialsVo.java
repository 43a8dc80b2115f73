/*
 * Profile of an administrative official, with the district they oversee and their rank code. Here
 * isAdmin is the stored code string, while EduUserVo and EduTeacherVo expose isAdmin as a Boolean.
 */
package com.edu.pub.home.model.vo;

import lombok.Data;

import java.io.Serializable;

/**
 * 行政人员信息
 */
@Data
public class EduOfficialsVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 用户唯一标识id
     */
    private Long id;

    /**
     * 用户账号
     */
    private String account;

    /**
     * 用户姓名
     */
    private String name;

    /**
     * 用户头像
     */
    private String userAvatar;

    /**
     * 管辖行政区域id
     */
    private Long districtId;

    /**
     * 管辖行政区域名称
     */
    private String districtName;

    /**
     * 权限等级
     */
    private Integer rankCode;

    /**
     * 是否负责人（TRUE_FALSE编码）
     */
    private String isAdmin;
}
