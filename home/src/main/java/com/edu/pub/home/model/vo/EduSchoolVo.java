/*
 * Basic school record: its id, its name, the administrative district it belongs to and its
 * organisation rank. EduSchoolService returns it for lookups by organisation id or by school ids.
 */
package com.edu.pub.home.model.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 学校信息
 */
@Data
public class EduSchoolVo implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "学校唯一标识id")
    private Long id;

    @ApiModelProperty(value = "学校名称")
    private String name;

    @ApiModelProperty(value = "所属行政区域id")
    private Long districtId;

    @ApiModelProperty(value = "机构层级")
    private Integer rank;
}
