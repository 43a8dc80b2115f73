/*
 * Carries class lookup criteria on top of the inherited base query fields: a class name and a list
 * of class ids.
 */
package com.edu.pub.home.model.dto;

import com.edu.pub.home.core.EduBaseQueryDto;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class EduClassQueryDto extends EduBaseQueryDto implements Serializable {
    private static final long serialVersionUID = -4522061819801519033L;

    /**
     * 班级名称
     */
    private String classInfoName;

    /**
     * 班级id集合
     */
    private List<Long> ids;

}
