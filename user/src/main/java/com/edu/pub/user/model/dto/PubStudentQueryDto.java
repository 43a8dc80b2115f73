/*
 * Extends BaseQueryDto with student filters: a campus id held as a string, a user type, a class
 * id, a single user id and a list of user ids.
 */
package com.edu.pub.user.model.dto;

import com.edu.common.base.dto.BaseQueryDto;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class PubStudentQueryDto extends BaseQueryDto implements Serializable {

    private static final long serialVersionUID = -5099776356062698471L;

    private String campusId;

    private String userType;

    private Long classesId;

    private Long userId;

    private List<Long> userIdList;
}
