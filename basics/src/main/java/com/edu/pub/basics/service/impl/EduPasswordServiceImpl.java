/*
 * Decrypts a DES3-wrapped JSON payload into a password request and stores the account's new
 * password twice: as a salted SHA-1 hex digest and as RSA ciphertext made with the configured
 * public key. changePassword checks the old password against the stored digest and keeps the
 * existing salt. resetPassword skips that check and draws a fresh salt. Both return a map with
 * "code" set to the String "200" on success or the Integer -1 on failure, plus a message under
 * "data". Neither throws, because every exception becomes a failure entry.
 */
package com.edu.pub.basics.service.impl;

import cn.hutool.core.util.IdUtil;
import cn.hutool.json.JSONUtil;

import com.edu.common.config.properties.BaseCoreProperties;
import com.edu.common.util.PubUtils;
import com.edu.common.util.encryption.RsaUtils;
import com.edu.common.util.encryption.SHA1Util;
import com.edu.pub.basics.mapper.EduPasswordMapper;
import com.edu.pub.basics.model.dto.EduPasswordDto;
import com.edu.pub.basics.service.EduPasswordService;
import com.edu.pub.basics.utils.DES3;
import com.edu.pub.resource.mapper.EduUserAccountMapper;
import com.edu.pub.resource.model.dto.EduUserAccountQueryDto;
import com.edu.pub.resource.model.vo.EduUserAccountVo;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * @description 密码
 */
@Service
public class EduPasswordServiceImpl implements EduPasswordService {

    private static final Logger log = LoggerFactory.getLogger(EduPasswordServiceImpl.class);
    /**
     * Supplies the data source type for the account lookup and the RSA public key used to encrypt
     * new passwords.
     */
    @Resource
    private BaseCoreProperties baseCoreProperties;
    @Resource
    private EduUserAccountMapper eduUserAccountMapper;
    @Resource
    private EduPasswordMapper eduPasswordMapper;

    /**
     * The steps run in this order: decrypt, parse, require both passwords, refuse equal ones, load
     * the non-deleted account, verify the old digest, then write. A missing account or a null
     * stored password throws, and the catch below reports that as an update failure.
     */
    @Override
    public Map<String, Object> changePassword(String encryptJsonStr) {
        Map<String, Object> resultMap = new HashMap<>(6);
        try {
            String decryptDES3 = DES3.decryptDES3(encryptJsonStr, DES3.KEY);
            EduPasswordDto eduPasswordDto = JSONUtil.toBean(decryptDES3, EduPasswordDto.class);
            String newPassword = eduPasswordDto.getNewPassword();
            String oldPassword = eduPasswordDto.getOldPassword();
            String account = eduPasswordDto.getAccount();
            if (PubUtils.isNotNull(newPassword) && PubUtils.isNotNull(oldPassword)) {
                if (newPassword.equals(oldPassword)) {
                    resultMap.put("code", -1);
                    resultMap.put("data", "新旧密码不能相同");
                } else {
                    //根据用户账号查询用户信息
                    EduUserAccountQueryDto eduUserAccountQueryDto = new EduUserAccountQueryDto();
                    eduUserAccountQueryDto.setAccount(account);
                    eduUserAccountQueryDto.queryUnDelete();
                    eduUserAccountQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());
                    EduUserAccountVo eduUserAccountVo = eduUserAccountMapper.userLoginByAccount(eduUserAccountQueryDto);
                    String salt = eduUserAccountVo.getSalt();
                    String dbPassword = eduUserAccountVo.getPassword();
                    // The salt goes after the password: old password "abc" with salt "s1" is
                    // hashed as hex_sha1("abcs1") and must equal the stored digest exactly.
                    String oldPasswordSha = SHA1Util.hex_sha1(oldPassword + salt);
                    if (!dbPassword.equals(oldPasswordSha)) {
                        resultMap.put("code", -1);
                        resultMap.put("data", "旧密码校验失败");
                    } else {
                        //RSA 用户密码
                        String passwordNewRsa = RsaUtils.encryptedDataOnJava(newPassword, baseCoreProperties.getEncryption().getRsaPublicKey());
                        //SHA1 用户密码
                        String newPasswordSha = SHA1Util.hex_sha1(newPassword + salt);
                        // The DTO is reused as the update parameter, so its newPassword field now
                        // carries the digest instead of the plaintext, and the existing salt is
                        // written back unchanged.
                        eduPasswordDto.setNewPassword(newPasswordSha);
                        eduPasswordDto.setPasswordRsa(passwordNewRsa);
                        eduPasswordDto.setUpdatedTime(LocalDateTime.now());
                        eduPasswordDto.setSalt(salt);
                        log.debug("change password sha");
                        Integer changeResult = eduPasswordMapper.changeUserPassword(eduPasswordDto);
                        // Success needs exactly one updated row. A count of 0 gives the failure
                        // message, and a null count would throw on unboxing and be caught below.
                        if (1 == changeResult) {
                            resultMap.put("code", "200");
                            resultMap.put("data", "更新成功");
                        } else {
                            resultMap.put("code", -1);
                            resultMap.put("data", "密码更新失败");
                        }
                    }
                }
            } else {
                resultMap.put("code", -1);
                resultMap.put("data", "新密码或者旧密码不能为空");
            }
        } catch (Exception e) {
            // A bad decryption or malformed JSON ends here too, with the same message as a failed
            // update.
            e.printStackTrace();
            resultMap.put("code", -1);
            resultMap.put("data", "密码更新失败");
        }
        return resultMap;
    }

    /**
     * Sets a new password without the old one. It needs only the account and the new password,
     * then writes the digest, the RSA ciphertext and the salt in one update.
     */
    @Override
    public Map<String, Object> resetPassword(String encryptJsonStr) {
        Map<String, Object> resultMap = new HashMap<>(6);
        try {
            String decryptDES3 = DES3.decryptDES3(encryptJsonStr, DES3.KEY);
            EduPasswordDto eduPasswordDto = JSONUtil.toBean(decryptDES3, EduPasswordDto.class);
            String newPassword = eduPasswordDto.getNewPassword();
            String account = eduPasswordDto.getAccount();
            if (PubUtils.isNotNull(account) && PubUtils.isNotNull(newPassword)) {
                // simpleUUID gives a 32-character hex string without hyphens, so each reset
                // replaces the salt and no digest made with the old salt matches any more.
                String salt = IdUtil.simpleUUID();
                //RSA 用户密码
                String passwordNewRsa = RsaUtils.encryptedDataOnJava(newPassword, baseCoreProperties.getEncryption().getRsaPublicKey());
                //SHA1 用户密码
                String newPasswordSha = SHA1Util.hex_sha1(newPassword + salt);
                eduPasswordDto.setNewPassword(newPasswordSha);
                eduPasswordDto.setPasswordRsa(passwordNewRsa);
                eduPasswordDto.setUpdatedTime(LocalDateTime.now());
                eduPasswordDto.setSalt(salt);
                Integer changeResult = eduPasswordMapper.changeUserPassword(eduPasswordDto);
                // As in changePassword, only exactly one updated row counts as success.
                if (1 == changeResult) {
                    resultMap.put("code", "200");
                    resultMap.put("data", "更新成功");
                } else {
                    resultMap.put("code", -1);
                    resultMap.put("data", "密码更新失败");
                }
            } else {
                resultMap.put("code", -1);
                resultMap.put("data", "账号或者新密码不能为空");
            }
        } catch (Exception e) {
            e.printStackTrace();
            resultMap.put("code", -1);
            resultMap.put("data", "密码更新失败");
        }
        return resultMap;
    }

}
