/*
 * Holds statistics query criteria, documented for Swagger. User id, user type, class id, org id
 * and a filter string bind from JSON. The id, org-id and school-id lists are @JsonIgnore, so
 * Jackson skips them and code must set them.
 */
package com.edu.pub.home.model.dto;

import com.edu.pub.home.core.EduBaseQueryDto;
import com.fasterxml.jackson.annotation.JsonIgnore;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@ApiModel("统计查询对象")
@Data
public class EduStatisticsQueryDto extends EduBaseQueryDto implements Serializable {

    /**
     * 唯一标识
     */
    @ApiModelProperty("唯一标识")
    private Long userId;

    /**
     * 身份类型
     */
    @ApiModelProperty("身份类型")
    private String userType;

    /**
     * 班级id
     */
    @ApiModelProperty("班级id")
    private Long classId;

    /**
     * 机构id
     */
    @ApiModelProperty("机构id")
    private Long orgId;

    /**
     * 筛选条件
     */
    @ApiModelProperty("筛选条件")
    private String query;

    /**
     * 数据库id
     */
    @JsonIgnore
    private List<Long> ids;

    /**
     * 机构id
     */
    @JsonIgnore
    private List<Long> orgIds;

    /**
     * 单位id
     */
    @JsonIgnore
    private List<Long> schoolIds;

}
