/*
 * Adds no fields of its own, so every query criterion is inherited from BaseQueryDto.
 */
package com.edu.pub.user.model.dto;

import com.edu.common.base.dto.BaseQueryDto;
import lombok.Data;

@Data
public class PubVipSchoolQueryDto extends BaseQueryDto {
}
