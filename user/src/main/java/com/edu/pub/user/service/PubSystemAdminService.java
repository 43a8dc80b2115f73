package com.edu.pub.user.service;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public interface PubSystemAdminService {

    /**
     * 获取当前登陆校管所管理学校范围
     * @param request HttpServletRequest
     * @return List<Long> 学校ID集合
     */
    List<Long> getScopeSchoolList(HttpServletRequest request);
}
