/*
 * Holds a code and a name for each of the province, city and county levels, all as plain strings,
 * with nothing tying the levels together.
 */
package com.edu.pub.user.model.vo;

import java.io.Serializable;

import lombok.Data;

/**
 * 用户所属地区（省、市、区县）
 */
@Data
public class PubUserAreaInfo implements Serializable {

    private String provinceCode;

    private String provinceName;

    private String cityCode;

    private String cityName;

    /**
     * 区县
     */
    private String countryCode;

    private String countryName;
}
