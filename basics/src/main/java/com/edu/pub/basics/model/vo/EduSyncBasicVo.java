/*
 * Holds the old platform's reply; code is text, so success means the string "200", not a number.
 */
package com.edu.pub.basics.model.vo;

import lombok.Data;

import java.io.Serializable;

/**
 * 老平台接口返回结果
 */
@Data
public class EduSyncBasicVo implements Serializable {

    private static final long serialVersionUID = 2169119881367358464L;

    /**
     * 返回码，"200"为成功
     */
    private String code;

    /**
     * 返回信息
     */
    private String message;
}
