/*
 * Query filters for student–parent links, keyed by account strings instead of the numeric IDs in
 * EduPatriarchStudentDto.
 */
package com.edu.pub.basics.model.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * dto查询条件
 */
@Data
public class EduPatriarchStudentQueryDto implements Serializable {

    /**
     * Keep this value fixed so that serialized instances stay compatible.
     */
    private static final long serialVersionUID = -7135770998420368677L;
    @ApiModelProperty("家长账号")
    private String patriarchAccount;

    @ApiModelProperty("学生账号")
    private String studentAccount;

    @ApiModelProperty("关系类型")
    private String relationType;


}
