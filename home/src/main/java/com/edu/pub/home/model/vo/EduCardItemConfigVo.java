/*
 * One attendance item that a school has configured; EduCardItemConfigServiceImpl replaces its code
 * with a display name.
 */
package com.edu.pub.home.model.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 学校配置的考勤项
 */
@Data
public class EduCardItemConfigVo implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "考勤项")
    private String cardItem;
}
