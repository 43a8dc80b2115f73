package com.edu.pub.user.model.vo;

import java.io.Serializable;

import lombok.Data;

/**
 * 平台行政人员信息
 */
@Data
public class PubOfficialsVo implements Serializable {

    /**
     * 所属区域id
     */
    private Long districtId;
    /**
     * 所属区域编码
     */
    private String districtCode;
    /**
     * 所属区域名称
     */
    private String districtName;
    /**
     * 所属区域层级
     */
    private Integer rankCode;
}
