package com.edu.pub.user.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.edu.common.base.entity.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 行政区域
 */
@Data
@TableName("pub_district")
@EqualsAndHashCode(callSuper = false)
public class PubDistrict extends BaseEntity {

    /* 上级区域id */
    private Long parentId;

    /* 区域层级，见 GlobalEnum.AREA_RANK */
    private Integer rankCode;

    /* 区域编码 */
    private String code;

    /* 区域名称 */
    private String name;
}
