package com.edu.pub.basics.service;

import java.util.Map;

/**
 * Both methods take their parameters (account and passwords) as a DES3-encrypted JSON string.
 */
public interface EduPasswordService {

    /**
     * 修改密码
     *
     * @param encryptJsonStr 参数(转json串后DES3加密)
     * @return Map<String, Object>
     */
    Map<String, Object> changePassword(String encryptJsonStr);

    /**
     * 重置密码
     *
     * @param encryptJsonStr 参数(转json串后DES3加密)
     * @return Map<String, Object>
     */
    Map<String, Object> resetPassword(String encryptJsonStr);
}
