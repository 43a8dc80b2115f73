/*
 * Carries an account query string and a union id for binding a user to an official account.
 */
package com.edu.pub.wechat.model.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * 公众号绑定参数
 */
@Data
public class WeChatMpDto implements Serializable {

    /**
     * Pinned so that Java deserialization accepts data written by other builds of this class.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 账号
     */
    private String query;

    /**
     * 公众号用户标识
     */
    private String unionId;
}
