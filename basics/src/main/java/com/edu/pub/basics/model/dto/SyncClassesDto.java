/*
 * Holds one local class waiting to be synced to the old platform: its id and school id, name,
 * grade id, build date, stage alias and a text delete flag.
 */
package com.edu.pub.basics.model.dto;

import lombok.Data;

import java.io.Serializable;
import java.time.LocalDate;

/**
 * 待同步的班级信息
 */
@Data
public class SyncClassesDto implements Serializable {

    private static final long serialVersionUID = -6881515641212934856L;

    /**
     * 班级id
     */
    private Long id;

    /**
     * 学校id
     */
    private Long schoolId;

    /**
     * 班级名称
     */
    private String name;

    /**
     * 年级
     */
    private Integer gradeId;

    /**
     * 建班日期
     */
    private LocalDate buildDate;

    /**
     * 学段别名
     */
    private String stageAliasName;

    /**
     * 删除标记
     */
    private String delFlag;
}
