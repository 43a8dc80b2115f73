package com.edu.pub.user.model.vo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 缓存中的管理员登录信息
 */
@Data
public class PubSystemAdminLoginVo implements Serializable {

    /**
     * 登录账号
     */
    private String account;
    /**
     * 所管辖学校id
     */
    private List<Long> scopeSchoolIds;
}
