/*
 * Holds one local school waiting to be synced to the old platform: id, name, alias, area code,
 * school nature and a text delete flag, unlike the int deleteMark sent out.
 */
package com.edu.pub.basics.model.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 待同步的学校信息
 */
@Data
public class SyncSchoolDto implements Serializable {

    private static final long serialVersionUID = -7619093479644534563L;

    /**
     * 学校id
     */
    private Long id;

    /**
     * 学校名称
     */
    private String name;

    /**
     * 学校简称
     */
    private String alias;

    /**
     * 区域编码
     */
    private String areaCode;

    /**
     * 办学性质
     */
    private String schoolNature;

    /**
     * 删除标记
     */
    private String delFlag;
}
