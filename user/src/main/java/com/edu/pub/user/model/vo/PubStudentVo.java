/*
 * Extends the account view with a student's class, grade, stage, school year, graduation year,
 * nation code, medical history, in-school flag and type. It also holds the school both as a nested
 * PubSchoolVo and as a plain name.
 */
package com.edu.pub.user.model.vo;

import java.io.Serializable;

import lombok.Data;

/**
 * In this class gradeId is a Long, but it is an Integer in PubClassVo and PubSchoolGradeVo.
 * Copying it between these views needs a conversion.
 */
@Data
public class PubStudentVo extends PubUserAccountVo implements Serializable {
    private static final long serialVersionUID = -2079903218414199884L;

    private Long userId;
    /**
     * 班级号
     */
    private String classesId;
    /**
     * 班级名
     */
    private String classInfoName;
    /**
     * 年级id
     */
    private Long gradeId;
    /**
     * 年级名
     */
    private String gradeName;
    /**
     * 学年
     */
    private String schoolYears;
    /**
     * 学段code
     */
    private String stages;
    /**
     * 学段id
     */
    private Long stageId;
    /**
     * 毕业年份
     */
    private String graduateYear;
    /**
     * 民族code
     */
    private String nationCode;
    /**
     * 病例
     */
    private String medicalHistory;
    /**
     * 是否在校
     */
    private String inSchool;
    /**
     * 学生类型
     */
    private String stuType;
    /**
     * 学校信息
     */
    private PubSchoolVo schoolInfo;
    /**
     * 学校名称
     */
    private String schoolName;
}
