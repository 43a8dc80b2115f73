package com.edu.pub.user.model.vo;

import java.io.Serializable;

import lombok.Data;

/**
 * 校管账号信息
 */
@Data
public class PubSchoolAdminVo implements Serializable {

    /**
     * 加密的登录密码
     */
    private String passwordRsa;
    /**
     * 解密后的登录密码
     */
    private String password;
}
