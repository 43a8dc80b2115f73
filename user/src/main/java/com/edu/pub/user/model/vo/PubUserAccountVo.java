package com.edu.pub.user.model.vo;

import java.io.Serializable;

import lombok.Data;

/**
 * 账号信息
 */
@Data
public class PubUserAccountVo implements Serializable {

    /**
     * 账号
     */
    private String account;
    /**
     * 姓名
     */
    private String name;
    /**
     * 别名
     */
    private String alias;
    /**
     * 身份证号
     */
    private String idCard;
    /**
     * 学校id
     */
    private Long schoolId;
    /**
     * 展示名：姓名(学校名)
     */
    private String studentShowName;
}
