/*
 * Holds one password change or reset for an account: the old password, the new password as RSA
 * ciphertext and as the stored SHA1 value, plus salt and change time.
 */
package com.edu.pub.basics.model.dto;

import lombok.Data;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * 修改/重置密码
 */
@Data
public class EduPasswordDto implements Serializable {

    private static final long serialVersionUID = -7200715286311221262L;

    /**
     * 账号
     */
    private String account;

    /**
     * 旧密码
     */
    private String oldPassword;

    /**
     * 新密码(入库前为SHA1值)
     */
    private String newPassword;

    /**
     * RSA加密的新密码
     */
    private String passwordRsa;

    /**
     * 盐
     */
    private String salt;

    /**
     * 更新时间
     */
    private LocalDateTime updatedTime;
}
