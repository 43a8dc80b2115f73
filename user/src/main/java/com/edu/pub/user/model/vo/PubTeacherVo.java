package com.edu.pub.user.model.vo;

import java.io.Serializable;

import lombok.Data;

/**
 * 教师信息
 */
@Data
public class PubTeacherVo implements Serializable {

    /**
     * 学校id
     */
    private Long schoolId;
    /**
     * 学校名称
     */
    private String schoolName;
    /**
     * 学校所属区域id
     */
    private Long districtId;
    /**
     * 学校所属区域编码
     */
    private String districtCode;
    /**
     * 学校所属区域名称
     */
    private String districtName;
    /**
     * 学校所属区域层级
     */
    private Integer parentRank;
    /**
     * 是否校级管理员
     */
    private String isSchoolAdmin;
}
