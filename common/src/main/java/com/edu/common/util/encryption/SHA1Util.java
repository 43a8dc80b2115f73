package com.edu.common.util.encryption;

import cn.hutool.crypto.SecureUtil;

/**
 * SHA-1 摘要
 */
public class SHA1Util {

    /**
     * 返回文本（UTF-8）的 SHA-1 十六进制小写摘要
     */
    public static String hex_sha1(String text) {
        return SecureUtil.sha1(text);
    }
}
