package com.edu.pub.user.model.dto;

import com.edu.common.base.dto.BaseQueryDto;
import lombok.Data;

/**
 * 账号查询条件
 */
@Data
public class PubUserAccountQueryDto extends BaseQueryDto {

    /**
     * 用户id
     */
    private Long userId;
}
