/*
 * Looks up school admin accounts, either as a list or by phone. Each lookup restricts the query
 * with queryUnDelete, the configured data source type and the userType of
 * GlobalEnum.USER_TYPE.教职工. Each then runs the mapper query and decrypts the stored passwordRsa of
 * each returned row. Decryption uses the RSA private key from BaseCoreProperties and writes the
 * result into the row's password field. The rows are mutated and returned, not copied.
 */
package com.edu.pub.user.service.impl;

import com.edu.common.base.enums.GlobalEnum;
import com.edu.common.config.properties.BaseCoreProperties;
import com.edu.common.util.PubUtils;
import com.edu.common.util.encryption.RsaUtils;
import com.edu.pub.user.mapper.PubSchoolAdminMapper;
import com.edu.pub.user.model.dto.PubSchoolAdminQueryDto;
import com.edu.pub.user.model.vo.PubSchoolAdminVo;
import com.edu.pub.user.service.PubSchoolAdminService;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class PubSchoolAdminServiceImpl implements PubSchoolAdminService {

    private static final Logger log = LoggerFactory.getLogger(PubSchoolAdminServiceImpl.class);

    @Resource
    private PubSchoolAdminMapper pubSchoolAdminMapper;

    /**
     * Provides both the data source type and the RSA private key used for decryption.
     */
    @Resource
    private BaseCoreProperties baseCoreProperties;


    @Override
    public List<PubSchoolAdminVo> querySchoolAdmin(PubSchoolAdminQueryDto pubSchoolAdminQueryDto) {

        // An empty admin list short-circuits to a new empty list, so the mapper is never called
        // with nothing to match.
        if (pubSchoolAdminQueryDto.getPubSchoolAdminDtoList().size() == 0){
            return new ArrayList<>();
        }

        pubSchoolAdminQueryDto.queryUnDelete();
        // The userType filter is set after the empty check, so it is only written into DTOs that
        // will actually be queried.
        pubSchoolAdminQueryDto.setUserType(GlobalEnum.USER_TYPE.教职工.getValue());

        // 根据系统配置读取数据源
        pubSchoolAdminQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());

        //将查询结果中的加密密码passwordRsa使用配置的私钥进行解密
        List<PubSchoolAdminVo> pubSchoolAdminVoList = pubSchoolAdminMapper.querySchoolAdmin(pubSchoolAdminQueryDto).stream().map(
                pubSchoolAdminVo -> {
                    //登录密码解密
                    String passwordRsa = pubSchoolAdminVo.getPasswordRsa();
                    // Each row is updated in place, so the collected list holds the same objects
                    // the mapper returned, now with password filled.
                    String password = RsaUtils.decryptDataOnJava(passwordRsa,baseCoreProperties.getEncryption().getRsaPrivateKey());
                    pubSchoolAdminVo.setPassword(password);
                    return pubSchoolAdminVo;
                }
        ).collect(Collectors.toList());

        return pubSchoolAdminVoList;
    }

    @Override
    public PubSchoolAdminVo getSchoolAdminByPhone(PubSchoolAdminQueryDto pubSchoolAdminQueryDto) {

        pubSchoolAdminQueryDto.queryUnDelete();
        // 根据系统配置读取数据源
        pubSchoolAdminQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());
        // The same three restrictions as querySchoolAdmin are set here, in a different order,
        // before the single-row query.
        pubSchoolAdminQueryDto.setUserType(GlobalEnum.USER_TYPE.教职工.getValue());

        // The mapper may return null when no account matches the phone. That null is passed back
        // to the caller unchanged.
        PubSchoolAdminVo schoolAdminByPhone = pubSchoolAdminMapper.getSchoolAdminByPhone(pubSchoolAdminQueryDto);

        // Decryption runs only for a found row, which avoids calling getPasswordRsa on null.
        if (PubUtils.isNotNull(schoolAdminByPhone)){
            //登录密码解密
            String passwordRsa = schoolAdminByPhone.getPasswordRsa();
            String password = RsaUtils.decryptDataOnJava(passwordRsa,baseCoreProperties.getEncryption().getRsaPrivateKey());
            schoolAdminByPhone.setPassword(password);
        }

        return schoolAdminByPhone;
    }


}
