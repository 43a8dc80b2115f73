/*
 * Handles two login flows that both end by issuing a JWT for the account and caching the login
 * info as JSON in Redis. userLoginByAccount looks the account up without checking any password. It
 * adds teacher classes or student grade, fills a default avatar, and caches under the caller's
 * prefix. zxUserLogin checks a salted SHA-1 password and fills school, VIP, area, role rank and
 * region names. It turns the avatar into a full URL and caches under a fixed key prefix. In both
 * flows the returned token is the full cache key.
 */
package com.edu.pub.user.service.impl;

import cn.hutool.json.JSONUtil;

import com.edu.common.base.enums.GlobalEnum;
import com.edu.common.base.exception.BusinessException;
import com.edu.common.config.properties.BaseCoreProperties;
import com.edu.common.util.PubUtils;
import com.edu.common.util.encryption.SHA1Util;
import com.edu.common.util.jwt.JwtTokenUtil;
import com.edu.common.util.redis.RedisUtil;
import com.edu.pub.user.exception.UserErrorCodeEnum;
import com.edu.pub.user.mapper.PubClassMapper;
import com.edu.pub.user.mapper.PubOfficialsMapper;
import com.edu.pub.user.mapper.PubStudentMapper;
import com.edu.pub.user.mapper.PubTeacherMapper;
import com.edu.pub.user.mapper.PubUserLoginMapper;
import com.edu.pub.user.model.dto.PubTeacherQueryDto;
import com.edu.pub.user.model.dto.PubUserAccountQueryDto;
import com.edu.pub.user.model.dto.PubUserLoginQueryDto;
import com.edu.pub.user.model.dto.PubVipSchoolQueryDto;
import com.edu.pub.user.model.entity.PubDistrict;
import com.edu.pub.user.model.vo.PubClassVo;
import com.edu.pub.user.model.vo.PubOfficialsVo;
import com.edu.pub.user.model.vo.PubTeacherVo;
import com.edu.pub.user.model.vo.PubUserAreaInfo;
import com.edu.pub.user.model.vo.PubUserLoginVo;
import com.edu.pub.user.service.PubClassService;
import com.edu.pub.user.service.PubDistrictService;
import com.edu.pub.user.service.PubStudentService;
import com.edu.pub.user.service.PubUserLoginService;
import com.edu.pub.user.service.PubVipSchoolService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class PubUserLoginServiceImpl implements PubUserLoginService {

    private static final Logger log = LoggerFactory.getLogger(PubUserLoginServiceImpl.class);

    @Resource
    private BaseCoreProperties baseCoreProperties;

    @Resource
    private JwtTokenUtil jwtTokenUtil;

    @Resource
    private RedisUtil redisUtil;

    @Resource
    private PubUserLoginMapper pubUserLoginMapper;

    @Resource
    private PubClassService pubClassService;

    @Resource
    private PubStudentService pubStudentService;

    @Resource
    private PubClassMapper pubClassMapper;

    @Resource
    private PubStudentMapper pubStudentMapper;

    @Resource
    private PubOfficialsMapper pubOfficialsMapper;

    @Resource
    private PubTeacherMapper pubTeacherMapper;

    @Resource
    private PubDistrictService pubDistrictService;

    @Resource
    private PubVipSchoolService pubVipSchoolService;

    /**
     * @description: 通过系统前缀+登录账号的方式登录系统
     */
    @Override
    public PubUserLoginVo userLoginByAccount(String prefix, PubUserLoginQueryDto pubUserLoginQueryDto) {
        // 数据库数据补充、过滤
        pubUserLoginQueryDto.queryUnDelete();
        // The undeleted filter and data source type are written into the caller's dto before the
        // mapper reads it.
        pubUserLoginQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());

        // 查询登录用户，判断账号是否存在
        PubUserLoginVo pubUserLoginVo = pubUserLoginMapper.userLogin(pubUserLoginQueryDto);

        // An unknown account gets an empty PubUserLoginVo with no token instead of an exception,
        // so callers must check the result.
        if (PubUtils.isNull(pubUserLoginVo)) {
            return new PubUserLoginVo();
        }

        /**
         * 如果user_type = 教职工，则查找教师所负责的班级信息
         */
        if (GlobalEnum.USER_TYPE.教职工.getValue().equals(pubUserLoginVo.getUserType())) {
            PubTeacherQueryDto pubTeacherQueryDto = new PubTeacherQueryDto();
            pubTeacherQueryDto.setUserId(pubUserLoginVo.getUserId());
            List<PubClassVo> classVoList = pubClassService.listClassInfoByTeacher(pubTeacherQueryDto);
            pubUserLoginVo.setClassInfoList(classVoList);
        }

        // 如果是学生，则查询对应的年级
        if (GlobalEnum.USER_TYPE.学生.getValue().equals(pubUserLoginVo.getUserType())) {
            Long gradeId = pubStudentService.queryGradeId(pubUserLoginVo.getUserId());
            pubUserLoginVo.setGradeId(gradeId);
        }

        // 对于用户头像，如果为空，设置默认头像
        String userAvatar = pubUserLoginVo.getUserAvatar();
        if (PubUtils.isNull(userAvatar)) {
            pubUserLoginVo.setUserAvatar(baseCoreProperties.getAvatar().getUrl());
        }

        // 通过账号生成token，将登录用户信息保存到缓存中
        // redis中的key = prefix + token
        String userAccount = pubUserLoginVo.getAccount();
        String generateToken = jwtTokenUtil.generateToken(userAccount);
        // The JSON is cached before the token and expiry are set on the vo, so the cached copy
        // lacks those two fields. The entry's lifetime is the configured JWT expiration.
        redisUtil.set(prefix + generateToken, JSONUtil.toJsonStr(pubUserLoginVo), baseCoreProperties.getJwt().getExpiration());

        // 设置返回到前端的token信息及时间
        pubUserLoginVo.setToken(prefix + generateToken);
        // The expiry is read from the bare token without the prefix and returned as epoch
        // milliseconds via Date.getTime.
        pubUserLoginVo.setTokenExpireTime(jwtTokenUtil.getExpiredDateFromToken(generateToken).getTime());
        return pubUserLoginVo;
    }

    /**
     * @description: 智学系统登录服务接口
     * @param: [pubUserLoginQueryDto]
     * @return: com.edu.pub.user.model.vo.PubUserLoginVo
     */
    @Override
    public PubUserLoginVo zxUserLogin(PubUserLoginQueryDto pubUserLoginQueryDto) {
        // 数据库数据补充、过滤
        pubUserLoginQueryDto.queryUnDelete();
        // This stamping follows the same pattern as userLoginByAccount, but a missing account here
        // throws instead of returning an empty object.
        pubUserLoginQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());

        // 获取登录用户，包括校验用的密码及盐
        PubUserLoginVo pubUserLoginVo= pubUserLoginMapper.userLogin(pubUserLoginQueryDto);

        //判断登录用户是是否存在
        if (PubUtils.isNull(pubUserLoginVo)) {
            // "登录用户不存在"
            throw new BusinessException(UserErrorCodeEnum.SYSTEM_USER_LOGIN_USER_NOT_EXIST_ERROR);
        }

        String dbPassword = pubUserLoginVo.getPassword();
        String salt = pubUserLoginVo.getSalt();
        // The hash is the hex SHA-1 of the entered password followed by the stored salt. For
        // example, password "abc" with salt "x1" hashes "abcx1", and the hex text must equal the
        // stored value exactly.
        String passwordSha = SHA1Util.hex_sha1(pubUserLoginQueryDto.getPassword() + salt);

        // 判断输入的密码是否与数据库中的密码一致
        if(!passwordSha.equals(dbPassword)) {
            // "密码错误"
            throw new BusinessException(UserErrorCodeEnum.SYSTEM_USER_LOGIN_ACCOUNT_PASSWORD_ERROR);
        }

        // 用户登录账号类型
        String userType = pubUserLoginVo.getUserType();
        // 用户Id
        Long userId = pubUserLoginVo.getUserId();

        // 通过用户Id获取该用户信息 添加区域信息
        PubUserAccountQueryDto pubUserAccountQueryDto = new PubUserAccountQueryDto();
        pubUserAccountQueryDto.setUserId(userId);
        pubUserAccountQueryDto.queryUnDelete();
        // One account query is shared by the teacher and officials lookups below.
        pubUserAccountQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());
        //用户所属地区id
        Long districtId = null;
        // School admin defaults to false, and only the teacher branch overwrites it.
        pubUserLoginVo.setIsSchoolAdmin(GlobalEnum.TRUE_FALSE.否.getValue());
        //账户类型为教职工的时候
        if (GlobalEnum.USER_TYPE.教职工.getValue().equals(userType)) {
            PubTeacherVo eduTeacherVoByUserId = pubTeacherMapper.getEduTeacherVoByUserId(pubUserAccountQueryDto);
            pubUserLoginVo.setAreaCode(eduTeacherVoByUserId.getDistrictCode());
            pubUserLoginVo.setAreaName(eduTeacherVoByUserId.getDistrictName());
            // For teachers the area rank comes from parentRank, while the role rank is fixed to
            // the school level.
            pubUserLoginVo.setAreaRank(eduTeacherVoByUserId.getParentRank());
            pubUserLoginVo.setSchoolId(eduTeacherVoByUserId.getSchoolId());
            pubUserLoginVo.setSchoolName(eduTeacherVoByUserId.getSchoolName());
            PubVipSchoolQueryDto queryDto = new PubVipSchoolQueryDto();
            queryDto.setSchoolId(eduTeacherVoByUserId.getSchoolId());
            Integer vipCount = pubVipSchoolService.count(queryDto);
            // isVip is set to true only when exactly one VIP row exists for the school. Zero or
            // several rows leave it as it was.
            if(vipCount == 1){
                pubUserLoginVo.setIsVip(true);
            }
            districtId = eduTeacherVoByUserId.getDistrictId();
            pubUserLoginVo.setRoleRank(GlobalEnum.AREA_RANK.SCHOOL.getCode());
            pubUserLoginVo.setIsSchoolAdmin(eduTeacherVoByUserId.getIsSchoolAdmin());
        }
        //账户类型为平台行政人员的时候
        if (GlobalEnum.USER_TYPE.平台行政人员.getValue().equals(userType)) {
            PubOfficialsVo pubOfficialsVoByUserId = pubOfficialsMapper.getPubOfficialsVoByUserId(pubUserAccountQueryDto);
            pubUserLoginVo.setAreaCode(pubOfficialsVoByUserId.getDistrictCode());
            pubUserLoginVo.setAreaName(pubOfficialsVoByUserId.getDistrictName());
            // For officials, the area rank and the role rank are the same rank code.
            pubUserLoginVo.setAreaRank(pubOfficialsVoByUserId.getRankCode());
            districtId = pubOfficialsVoByUserId.getDistrictId();
            pubUserLoginVo.setRoleRank(pubOfficialsVoByUserId.getRankCode());
        }
        //获取用户的地域信息
        if(PubUtils.isNotNull(districtId)){
            List<PubDistrict> districts = pubDistrictService.getDistrictsById(districtId);
            Map<Integer,PubDistrict> districtMap = new HashMap<>();
            for(PubDistrict pubDistrict : districts){
                Integer rankCode = pubDistrict.getRankCode();
                if(PubUtils.isNotNull(rankCode)){
                    // Districts are indexed by rank code, rows without a rank code are dropped,
                    // and if a rank repeats the last row wins.
                    districtMap.put(rankCode,pubDistrict);
                }
            }
            PubUserAreaInfo pubUserAreaInfo = new PubUserAreaInfo();
            // The DISTRICT-rank entry fills the country fields. Any rank missing from the map
            // leaves its code and name unset.
            PubDistrict countryDistrict = districtMap.get(GlobalEnum.AREA_RANK.DISTRICT.getCode());
            if(PubUtils.isNotNull(countryDistrict)){
                pubUserAreaInfo.setCountryCode(countryDistrict.getCode());
                pubUserAreaInfo.setCountryName(countryDistrict.getName());
            }
            PubDistrict cityDistrict = districtMap.get(GlobalEnum.AREA_RANK.CITY.getCode());
            if(PubUtils.isNotNull(cityDistrict)){
                pubUserAreaInfo.setCityCode(cityDistrict.getCode());
                pubUserAreaInfo.setCityName(cityDistrict.getName());
            }
            PubDistrict provinceDistrict = districtMap.get(GlobalEnum.AREA_RANK.PROVINCE.getCode());
            if(PubUtils.isNotNull(provinceDistrict)){
                pubUserAreaInfo.setProvinceCode(provinceDistrict.getCode());
                pubUserAreaInfo.setProvinceName(provinceDistrict.getName());
            }
            pubUserLoginVo.setAreaInfo(pubUserAreaInfo);
        }

        // 对于用户头像，如果为空，设置默认头像
        String userAvatar = pubUserLoginVo.getUserAvatar();
        if (PubUtils.isNull(userAvatar)) {
            pubUserLoginVo.setUserAvatar(baseCoreProperties.getAvatar().getUrl());
        } else {
            // A stored avatar is treated as a path under the OSS proxy URL joined by a slash, e.g.
            // base "P" and "a/b.png" give "P/a/b.png". The default avatar is used unchanged.
            pubUserLoginVo.setUserAvatar(baseCoreProperties.getAliyunOss().getProxyUrl() + "/" + userAvatar);
        }

        // 通过账号生成token
        // redis中的key = edu_base_cachezx_user_token + token
        String userAccount = pubUserLoginVo.getAccount();
        String generateToken = jwtTokenUtil.generateToken(userAccount);

        // 缓存数据，内容为登录用户信息
        redisUtil.set("edu_base_cachezx_user_token" + generateToken, JSONUtil.toJsonStr(pubUserLoginVo), baseCoreProperties.getJwt().getExpiration());

        // 设置返回到前端的token信息及时间
        pubUserLoginVo.setToken("edu_base_cachezx_user_token" + generateToken);
        // As in the other flow, the expiry comes from the bare token and is returned as epoch
        // milliseconds.
        pubUserLoginVo.setTokenExpireTime(jwtTokenUtil.getExpiredDateFromToken(generateToken).getTime());

        return pubUserLoginVo;
    }

}
