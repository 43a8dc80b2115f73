package com.edu.pub.user.model.dto;

import com.edu.common.base.dto.BaseQueryDto;
import lombok.Data;

/**
 * 班级查询条件
 */
@Data
public class PubClassQueryDto extends BaseQueryDto {
}
