/*
 * RSA with key texts: text encrypted by encryptedDataOnJava under a public key is read back by
 * decryptDataOnJava with the matching private key.
 */
package com.edu.common.util.encryption;

import cn.hutool.crypto.asymmetric.KeyType;
import cn.hutool.crypto.asymmetric.RSA;

/**
 * RSA 加解密：密钥与密文均为 Base64 文本
 */
public class RsaUtils {

    /**
     * 用公钥加密，返回 Base64 密文
     */
    public static String encryptedDataOnJava(String data, String publicKey) {
        return new RSA(null, publicKey).encryptBase64(data, KeyType.PublicKey);
    }

    /**
     * 用私钥解密 Base64 密文
     */
    public static String decryptDataOnJava(String data, String privateKey) {
        return new RSA(privateKey, null).decryptStr(data, KeyType.PrivateKey);
    }
}
