package com.edu.pub.user.model.dto;

import com.edu.common.base.dto.BaseQueryDto;
import lombok.Data;

/**
 * 部门查询条件
 */
@Data
public class PubDepartmentQueryDto extends BaseQueryDto {
}
