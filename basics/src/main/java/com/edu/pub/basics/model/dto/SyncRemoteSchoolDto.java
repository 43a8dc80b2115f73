/*
 * Holds a school pushed to the old platform; id and deleteMark are primitives, so when unset both
 * are 0, meaning not yet synced and not deleted.
 */
package com.edu.pub.basics.model.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 推送到老平台的学校信息
 */
@Data
public class SyncRemoteSchoolDto implements Serializable {

    private static final long serialVersionUID = -8884725257300496983L;

    /**
     * 老平台学校id，未同步过为0
     */
    private long id;

    /**
     * 学校名称
     */
    private String name;

    /**
     * 学校简称
     */
    private String shortName;

    /**
     * 区域编码
     */
    private String areaCode;

    /**
     * 办学类型
     */
    private String schoolTypeName;

    /**
     * 1删除0未删除
     */
    private int deleteMark;
}
