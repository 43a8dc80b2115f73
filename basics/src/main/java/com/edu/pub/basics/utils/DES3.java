/*
 * Encrypts and decrypts parameter text with 3DES, building a DESede key from the key string's
 * UTF-8 bytes on every call.
 */
package com.edu.pub.basics.utils;

import cn.hutool.crypto.SecureUtil;

import java.nio.charset.StandardCharsets;

/**
 * 接口参数3DES(DESede)加解密，密文为Base64文本，本服务、调用方与老平台共用
 */
public class DES3 {

    /**
     * 密钥(24位)
     */
    public static final String KEY = "EduPubApiDes3ParamKey024";

    /**
     * Returns Base64 ciphertext, which decryptDES3 turns back into text only with the same key.
     */
    public static String encryptDES3(String data, String key) throws Exception {
        return SecureUtil.desede(key.getBytes(StandardCharsets.UTF_8)).encryptBase64(data, StandardCharsets.UTF_8);
    }

    public static String decryptDES3(String data, String key) throws Exception {
        return SecureUtil.desede(key.getBytes(StandardCharsets.UTF_8)).decryptStr(data, StandardCharsets.UTF_8);
    }
}
