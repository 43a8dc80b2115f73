/*
 * Shared user query parameters: EduClassServiceImpl sets a school id or a teacher id on them, and
 * EduPatriarchServiceImpl sets a class id. The list fields match several users, organisations or
 * schools in one query.
 */
package com.edu.pub.home.model.dto;

import com.edu.pub.home.core.EduBaseQueryDto;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 用户查询条件
 */
@Data
public class EduUserQueryDto extends EduBaseQueryDto implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 用户id
     */
    private Long userId;

    /**
     * 用户账号
     */
    private String account;

    /**
     * 班级id
     */
    private Long classId;

    /**
     * 机构id
     */
    private Long orgId;

    /**
     * 是否管理员
     */
    private String isAdmin;

    /**
     * 用户id集合
     */
    private List<Long> ids;

    /**
     * 机构id集合
     */
    private List<Long> orgIds;

    /**
     * 学校id集合
     */
    private List<Long> schoolIds;
}
