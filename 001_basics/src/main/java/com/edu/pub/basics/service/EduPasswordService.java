package com.edu.pub.basics.service;

import java.util.Map;

/**
 * changePassword names no user; resetPassword takes the user id as a String.
 */
public interface EduPasswordService {

    /**
     * 修改密码
     *
     * @param password 新密码
     * @return Map<String, Object>
     */
    Map<String, Object> changePassword(String password);

    /**
     * 重置密码
     *
     * @param userId 用户id
     * @return Map<String, Object>
     */
    Map<String, Object> resetPassword(String userId);
}
