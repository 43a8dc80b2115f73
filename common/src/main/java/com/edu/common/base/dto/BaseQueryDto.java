/*
 * Base query object with common filters: id, school, delete flag and data source type.
 */
package com.edu.common.base.dto;

import com.edu.common.base.enums.GlobalEnum;

import java.io.Serializable;

import lombok.Data;

/**
 * 查询条件基类
 */
@Data
public class BaseQueryDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    /**
     * 学校id
     */
    private Long schoolId;

    /**
     * 删除标记
     */
    private String delFlag;

    /**
     * 数据源类型
     */
    private String dataSourceType;

    /**
     * 只查询未删除的数据
     */
    public void queryUnDelete() {
        // Sets delFlag to "0", so a QueryAnalysis filter built from this object matches only
        // undeleted rows.
        this.delFlag = GlobalEnum.DEL_FLAG.正常.getValue();
    }
}
