/*
 * Parameters for counting staff per school stage, by one user, by an organisation or by a list of
 * user ids; they are passed to EduTeacherService.listUserByStage.
 */
package com.edu.pub.home.model.dto;

import com.edu.pub.home.core.EduBaseQueryDto;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 学段统计查询条件
 */
@Data
public class EduStageQueryDto extends EduBaseQueryDto implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 用户id
     */
    private Long userId;

    /**
     * 机构id
     */
    private Long orgId;

    /**
     * 用户id集合
     */
    private List<Long> ids;
}
