package com.edu.pub.basics.model.dto;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class SyncTeacherDto extends SyncUserAccountDto implements Serializable {

    /**
     * Keep fixed; changing it breaks deserializing instances written with this value.
     */
    private static final long serialVersionUID = -3220254223053504669L;

    /**
     * 学校id
     */
    private Long schoolId;
    /**
     * 教工号
     */
    private String staffCode;
    /**
     * 岗位状态 具体CODE文件
     */
    private String postStatus;
    /**
     * 兼任行政职务 具体CODE文件
     */
    private String dutyType;

    /**
     * 专业技术职称 具体CODE文件
     */
    private String technicalPost;
    /**
     * 档案号
     */
    private String archiveCode;
    /**
     * 编制内所属机构类型 具体CODE文件
     */
    private String institutionType;
    /**
     * 婚姻状况 具体CODE文件
     */
    private String maritalStatus;

    /**
     * 毕业学校
     */
    private String graduateSchool;

    /**
     * 教师资格证类型 具体CODE文件
     */
    private String certificationType;
    /**
     * 教师资格证认定日期
     */
    private String certificateIssuingDate;
    private String educateAge;
    /**
     * 是否中小学正高级教师 具体CODE文件
     */
    private String isSeniorTitle;
    /**
     * 名优教师类型 具体CODE文件
     */
    private String masterTeacherType;

    /**
     * 最高学历类别 具体CODE文件
     */
    private String highestEducation;

    /**
     * 执教学科 具体CODE文件  多个逗号分隔
     */
    private String subjects;

    /**
     * 任教学段 具体CODE文件 多个逗号分隔
     */
    private String term;

    /**
     * 负责班级id list形式存储
     */
    private List<Long> classesId;
}
