/*
 * Filters sync log queries by log id and data type, and carries the page to read.
 */
package com.edu.pub.basics.model.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 同步日志查询条件
 */
@Data
public class SyncOldBasicLogQueryDto implements Serializable {

    private static final long serialVersionUID = -1321318923060009879L;

    @ApiModelProperty("日志id")
    private Long id;

    @ApiModelProperty("同步数据类型")
    private String syncDataType;

    /**
     * When the caller sends no paging, page 1 with 10 rows is used.
     */
    @ApiModelProperty("页码")
    private Integer pageNum = 1;

    @ApiModelProperty("每页条数")
    private Integer pageSize = 10;
}
