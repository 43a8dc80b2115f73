package com.edu.pub.user.model.dto;

import com.edu.common.base.dto.BaseQueryDto;
import lombok.Data;

/**
 * 教师查询条件
 */
@Data
public class PubTeacherQueryDto extends BaseQueryDto {

    /**
     * 教师用户id
     */
    private Long userId;
}
