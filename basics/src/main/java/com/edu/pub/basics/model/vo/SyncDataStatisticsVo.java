/*
 * Returned by syncClassesInfo and syncSchoolInfo, pairing a data total with the count found in the
 * intermediate table.
 */
package com.edu.pub.basics.model.vo;

import lombok.Data;

import java.io.Serializable;

@Data
public class SyncDataStatisticsVo implements Serializable {

    private static final long serialVersionUID = -5511214453707649902L;

    /**
     * 数据总数
     */
    private Integer dataTotal;

    /**
     * 中间表中总数
     */
    private Integer middleTotal;
}
