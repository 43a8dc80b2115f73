/*
 * One attendance record of a student; the mapper fills cardItem and result with codes, and
 * EduAttendanceServiceImpl replaces those codes with display names.
 */
package com.edu.pub.home.model.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * 考勤记录
 */
@Data
public class EduAttendanceVo implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "考勤项")
    private String cardItem;

    @ApiModelProperty(value = "考勤结果")
    private String result;

    @ApiModelProperty(value = "打卡时间")
    private LocalDateTime cardTime;
}
