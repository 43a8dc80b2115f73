package com.edu.pub.user.model.dto;

import com.edu.common.base.dto.BaseQueryDto;
import lombok.Data;

/**
 * 登录参数
 */
@Data
public class PubUserLoginQueryDto extends BaseQueryDto {

    /**
     * 登录账号
     */
    private String account;

    /**
     * 登录密码（明文）
     */
    private String password;
}
