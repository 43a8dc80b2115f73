/*
 * Builds a single EduUserVo profile for platform users by first resolving a user's type and then
 * querying the mapper that matches that type. getUserById and getUserByAccount branch on USER_TYPE
 * and copy the type-specific record into EduUserVo with CglibUtil. They then set rank,
 * organisation, admin flag and avatar, using the configured default avatar when none is stored,
 * and getUserByAccount also issues a JWT and stores it in Redis. listUserByIds groups ids by type
 * so each type needs one batch query, and the counting methods route statistics queries by user
 * type. Every query DTO built here is marked with queryUnDelete and carries the configured
 * data-source type before it reaches a mapper.
 */
package com.edu.pub.home.service.impl;

import cn.hutool.extra.cglib.CglibUtil;

import com.edu.common.base.enums.GlobalEnum;
import com.edu.common.base.enums.RoleRankEnum;
import com.edu.common.config.properties.BaseCoreProperties;
import com.edu.common.util.PubUtils;
import com.edu.common.util.jwt.JwtTokenUtil;
import com.edu.common.util.redis.RedisUtil;
import com.edu.pub.home.enums.RelationEnum;
import com.edu.pub.home.enums.SexEnum;
import com.edu.pub.home.mapper.EduOfficialsMapper;
import com.edu.pub.home.mapper.EduPatriarchMapper;
import com.edu.pub.home.mapper.EduStudentMapper;
import com.edu.pub.home.mapper.EduSubjectMapper;
import com.edu.pub.home.mapper.EduSystemAdminMapper;
import com.edu.pub.home.mapper.EduTeacherMapper;
import com.edu.pub.home.mapper.EduUserMapper;
import com.edu.pub.home.model.dto.EduPatriarchQueryDto;
import com.edu.pub.home.model.dto.EduStageQueryDto;
import com.edu.pub.home.model.dto.EduStatisticsQueryDto;
import com.edu.pub.home.model.dto.EduUserQueryDto;
import com.edu.pub.home.model.vo.EduOfficialsVo;
import com.edu.pub.home.model.vo.EduPatriarchVo;
import com.edu.pub.home.model.vo.EduStageVo;
import com.edu.pub.home.model.vo.EduStudentVo;
import com.edu.pub.home.model.vo.EduSubjectVo;
import com.edu.pub.home.model.vo.EduSystemAdminVo;
import com.edu.pub.home.model.vo.EduTeacherVo;
import com.edu.pub.home.model.vo.EduUserVo;
import com.edu.pub.home.service.EduUserService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class EduUserServiceImpl implements EduUserService {

    @Resource
    private EduUserMapper eduUserMapper;

    /**
     * Supplies three things to the methods below: the data-source type put on every query DTO, the
     * default avatar URL used when a record has none, and the JWT expiration used as the Redis
     * entry lifetime.
     */
    @Resource
    private BaseCoreProperties baseCoreProperties;

    @Resource
    private EduTeacherMapper eduTeacherMapper;

    @Resource
    private EduOfficialsMapper eduOfficialsMapper;

    @Resource
    private EduSystemAdminMapper eduSystemAdminMapper;

    @Resource
    private EduSubjectMapper eduSubjectMapper;

    @Resource
    private EduPatriarchMapper eduPatriarchMapper;

    /**
     * Used only by getUserByAccount, to create the login token and read its expiry.
     */
    @Resource
    private JwtTokenUtil jwtTokenUtil;

    /**
     * Used only by getUserByAccount, to store each issued token against the user's account.
     */
    @Resource
    private RedisUtil redisUtil;

    @Resource
    private EduStudentMapper eduStudentMapper;



    /**
     * Returns a profile for a user id, choosing the branch from the stored user type. When the
     * type matches no branch, or the lookup returns null, the result is an empty EduUserVo rather
     * than null. Only the USER_TYPE.教职工 branch loads subject and term lists, and unlike
     * getUserByAccount no token is issued here.
     */
    @Override
    public EduUserVo getUserById(Long id) {

        /** 查询基础查询参数 */
        EduUserQueryDto eduUserQueryDto = new EduUserQueryDto();
        // This one DTO is passed to the type lookup and to the teacher, officials and admin detail
        // queries, so the undeleted filter and data-source type set here apply to all of them.
        eduUserQueryDto.queryUnDelete();
        eduUserQueryDto.setUserId(id);
        eduUserQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());
        /** 查询用户类型 */
        String userType = eduUserMapper.getUserTypeByUserId(eduUserQueryDto);
        EduUserVo eduUserVo;
        /** 教职工返回值处理 */
        if(GlobalEnum.USER_TYPE.教职工.getValue().equals(userType)){
            /** 直接查询教职工信息 */
            EduTeacherVo eduTeacherVo = eduTeacherMapper.getEduTeacherVoByTeacherId(eduUserQueryDto);
            // CglibUtil.copy fills EduUserVo from the same-named properties of the teacher record.
            // The setters that follow must run after the copy because they overwrite rank,
            // organisation, type and admin flag.
            eduUserVo = CglibUtil.copy(eduTeacherVo,EduUserVo.class);
            /** 这里更改系统角色 */
            eduUserVo.setRank(RoleRankEnum.SCHOOL.getRank());
            // For teachers the organisation is the school, while officials use their district.
            eduUserVo.setOrgId(eduTeacherVo.getSchoolId());
            eduUserVo.setOrgName(eduTeacherVo.getSchoolName());
            eduUserVo.setUserType(GlobalEnum.USER_TYPE.教职工.getValue());
            /** 这里要根据当前用户是否是学校管理员判断用户权限 */
            String isSchoolAdmin = eduTeacherVo.getIsSchoolAdmin();
            // The stored flag collapses to a boolean: only the value of TRUE_FALSE.是 gives true,
            // and any other value or null gives false.
            if(PubUtils.isNotNull(isSchoolAdmin)){
                if(GlobalEnum.TRUE_FALSE.是.getValue().equals(isSchoolAdmin)) {
                    eduUserVo.setIsAdmin(true);
                }else{
                    eduUserVo.setIsAdmin(false);
                }
            }else{
                eduUserVo.setIsAdmin(false);
            }
            String userAvatar = eduTeacherVo.getUserAvatar();
            // Avatar fallback: a null stored avatar is replaced by the configured default URL,
            // otherwise the stored one is kept.
            if(PubUtils.isNull(userAvatar)){
                eduUserVo.setUserAvatar(baseCoreProperties.getAvatar().getUrl());
            }else{
                eduUserVo.setUserAvatar(userAvatar);
            }
            /** 教师信息设置科目列表 */
            List<EduSubjectVo> eduSubjectVoList = eduSubjectMapper.listEduSubjectByUserId(eduUserQueryDto);
            eduUserVo.setSubjectList(eduSubjectVoList);
            /** 教师信息设置学期列表 */
            EduStageQueryDto eduStageQueryDto = new EduStageQueryDto();
            eduStageQueryDto.queryUnDelete();
            eduStageQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());
            eduStageQueryDto.setUserId(id);
            List<EduStageVo> eduStageVoList = eduTeacherMapper.listStageByUserId(eduStageQueryDto);
            eduUserVo.setTermList(eduStageVoList);
        }else if (GlobalEnum.USER_TYPE.平台行政人员.getValue().equals(userType)) {
            /** 查询行政人员信息 */
            EduOfficialsVo eduOfficialsVo = eduOfficialsMapper.getEduOfficialsVo(eduUserQueryDto);
            // Officials are copied from their own record, and their district becomes the
            // organisation id and name.
            eduUserVo = CglibUtil.copy(eduOfficialsVo,EduUserVo.class);
            eduUserVo.setOrgId(eduOfficialsVo.getDistrictId());
            eduUserVo.setOrgName(eduOfficialsVo.getDistrictName());
            eduUserVo.setUserType(GlobalEnum.USER_TYPE.平台行政人员.getValue());
            /** 行政人员自定义权限等级 */
            Integer rank = eduOfficialsVo.getRankCode();
            // Rank is only overwritten when the official has a rankCode; otherwise rank keeps
            // whatever the copy carried over.
            if(PubUtils.isNotNull(rank)){
                eduUserVo.setRank(rank);
            }
            String userAvatar = eduOfficialsVo.getUserAvatar();
            if(PubUtils.isNull(userAvatar)){
                eduUserVo.setUserAvatar(baseCoreProperties.getAvatar().getUrl());
            }else{
                eduUserVo.setUserAvatar(userAvatar);
            }
            /** 这里要根据当前用户是否是据点员判断用户权限 */
            String isAdmin = eduOfficialsVo.getIsAdmin();
            // Same rule as the teacher flag: only TRUE_FALSE.是 makes the official an admin.
            if(PubUtils.isNotNull(isAdmin)){
                if(GlobalEnum.TRUE_FALSE.是.getValue().equals(isAdmin)) {
                    eduUserVo.setIsAdmin(true);
                }else{
                    eduUserVo.setIsAdmin(false);
                }
            }else{
                eduUserVo.setIsAdmin(false);
            }
        }else if(GlobalEnum.USER_TYPE.超级管理员.getValue().equals(userType)){
            /** 查询超级管理员信息 */
            EduSystemAdminVo eduSystemAdmin = eduSystemAdminMapper.getEduSystemAdmin(eduUserQueryDto);
            eduUserVo = CglibUtil.copy(eduSystemAdmin,EduUserVo.class);
            /** 超级管理员属于最高权限 */
            eduUserVo.setRank(RoleRankEnum.SUPER_ADMIN.getRank());
            /** 默认超管有最高权限 */
            eduUserVo.setIsAdmin(true);
            eduUserVo.setUserType(GlobalEnum.USER_TYPE.超级管理员.getValue());
            String userAvatar = eduSystemAdmin.getUserAvatar();
            if(PubUtils.isNull(userAvatar)){
                eduUserVo.setUserAvatar(baseCoreProperties.getAvatar().getUrl());
            }else{
                eduUserVo.setUserAvatar(userAvatar);
            }
        }else if(GlobalEnum.USER_TYPE.家长.getValue().equals(userType)) {
            /** 查询家长信息 */
            EduPatriarchQueryDto eduPatriarchQueryDto = new EduPatriarchQueryDto();
            eduPatriarchQueryDto.setUserId(id);
            eduPatriarchQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());
            eduPatriarchQueryDto.queryUnDelete();
            EduPatriarchVo eduPatriarchVoByUserId = eduPatriarchMapper.getEduPatriarchVoByUserId(eduPatriarchQueryDto);
            EduUserVo patriarchUserVo = CglibUtil.copy(eduPatriarchVoByUserId,EduUserVo.class);
            String userAvatar = eduPatriarchVoByUserId.getUserAvatar();
            if(PubUtils.isNull(userAvatar)){
                patriarchUserVo.setUserAvatar(baseCoreProperties.getAvatar().getUrl());
            }else{
                patriarchUserVo.setUserAvatar(userAvatar);
            }
            patriarchUserVo.setUserType(GlobalEnum.USER_TYPE.家长.getValue());
            return patriarchUserVo;
        }else{
            /** 其余身份 */
            eduUserVo = new EduUserVo();
        }
        return eduUserVo;
    }

    /**
     * Profile lookup by login account, finished with token issuance. The account record supplies
     * the id and type, then the same branching as getUserById runs, with differences. The teacher
     * branch loads no subject or term lists. The 家长 branch attaches the children list. Only the 家长
     * branch sets userType explicitly; the others keep whatever the copy carried over.
     */
    @Override
    public EduUserVo getUserByAccount(String account) {
        /** 查询基础查询参数 */
        EduUserQueryDto eduUserQueryDto = new EduUserQueryDto();
        eduUserQueryDto.queryUnDelete();
        eduUserQueryDto.setAccount(account);
        eduUserQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());
        /** 查询用户信息 */
        EduUserVo userInfoByUserAccount = eduUserMapper.getUserInfoByUserAccount(eduUserQueryDto);
        // Precondition: the account must match a record, because the result is dereferenced here
        // without a null check.
        String userType = userInfoByUserAccount.getUserType();
        // Putting the resolved id on the same DTO lets the detail mappers that follow see both
        // account and id.
        eduUserQueryDto.setUserId(userInfoByUserAccount.getId());
        EduUserVo eduUserVo;
        /** 教职工返回值处理 */
        if(GlobalEnum.USER_TYPE.教职工.getValue().equals(userType)){
            /** 直接查询教职工信息 */
            EduTeacherVo eduTeacherVo = eduTeacherMapper.getEduTeacherVoByTeacherId(eduUserQueryDto);
            eduUserVo = CglibUtil.copy(eduTeacherVo,EduUserVo.class);
            /** 这里更改系统角色 */
            eduUserVo.setRank(RoleRankEnum.SCHOOL.getRank());
            eduUserVo.setOrgId(eduTeacherVo.getSchoolId());
            eduUserVo.setOrgName(eduTeacherVo.getSchoolName());
            /** 这里要根据当前用户是否是学校管理员判断用户权限 */
            String isSchoolAdmin = eduTeacherVo.getIsSchoolAdmin();
            if(PubUtils.isNotNull(isSchoolAdmin)){
                if(GlobalEnum.TRUE_FALSE.是.getValue().equals(isSchoolAdmin)) {
                    eduUserVo.setIsAdmin(true);
                }else{
                    eduUserVo.setIsAdmin(false);
                }
            }else{
                eduUserVo.setIsAdmin(false);
            }
            String userAvatar = eduTeacherVo.getUserAvatar();
            if(PubUtils.isNull(userAvatar)){
                eduUserVo.setUserAvatar(baseCoreProperties.getAvatar().getUrl());
            }else{
                eduUserVo.setUserAvatar(userAvatar);
            }
        }else if (GlobalEnum.USER_TYPE.平台行政人员.getValue().equals(userType)) {
            /** 查询行政人员信息 */
            EduOfficialsVo eduOfficialsVo = eduOfficialsMapper.getEduOfficialsVo(eduUserQueryDto);
            eduUserVo = CglibUtil.copy(eduOfficialsVo,EduUserVo.class);
            eduUserVo.setOrgId(eduOfficialsVo.getDistrictId());
            eduUserVo.setOrgName(eduOfficialsVo.getDistrictName());
            /** 行政人员自定义权限等级 */
            Integer rank = eduOfficialsVo.getRankCode();
            if(PubUtils.isNotNull(rank)){
                eduUserVo.setRank(rank);
            }
            String userAvatar = eduOfficialsVo.getUserAvatar();
            if(PubUtils.isNull(userAvatar)){
                eduUserVo.setUserAvatar(baseCoreProperties.getAvatar().getUrl());
            }else{
                eduUserVo.setUserAvatar(userAvatar);
            }
            /** 这里要根据当前用户是否是据点员判断用户权限 */
            String isAdmin = eduOfficialsVo.getIsAdmin();
            if(PubUtils.isNotNull(isAdmin)){
                if(GlobalEnum.TRUE_FALSE.是.getValue().equals(isAdmin)) {
                    eduUserVo.setIsAdmin(true);
                }else{
                    eduUserVo.setIsAdmin(false);
                }
            }else{
                eduUserVo.setIsAdmin(false);
            }
        }else if(GlobalEnum.USER_TYPE.超级管理员.getValue().equals(userType)){
            /** 查询超级管理员信息 */
            EduSystemAdminVo eduSystemAdmin = eduSystemAdminMapper.getEduSystemAdmin(eduUserQueryDto);
            eduUserVo = CglibUtil.copy(eduSystemAdmin,EduUserVo.class);
            /** 超级管理员属于最高权限 */
            eduUserVo.setRank(RoleRankEnum.SUPER_ADMIN.getRank());
            /** 默认超管有最高权限 */
            eduUserVo.setIsAdmin(true);
            String userAvatar = eduSystemAdmin.getUserAvatar();
            if(PubUtils.isNull(userAvatar)){
                eduUserVo.setUserAvatar(baseCoreProperties.getAvatar().getUrl());
            }else{
                eduUserVo.setUserAvatar(userAvatar);
            }
        }else if(GlobalEnum.USER_TYPE.家长.getValue().equals(userType)){
            /** 查询家长信息 */
            EduPatriarchVo eduPatriarchVo = eduPatriarchMapper.getEduPatriarchVoByAccount(eduUserQueryDto);
            eduUserVo = CglibUtil.copy(eduPatriarchVo,EduUserVo.class);
            String userAvatar = eduPatriarchVo.getUserAvatar();
            if(PubUtils.isNull(userAvatar)){
                eduUserVo.setUserAvatar(baseCoreProperties.getAvatar().getUrl());
            }else{
                eduUserVo.setUserAvatar(userAvatar);
            }
            eduUserVo.setUserType(GlobalEnum.USER_TYPE.家长.getValue());
            /** 设置孩子信息 */
            Map<String, String> relationMap = RelationEnum.map;
            Map<String, String> sexMap = SexEnum.map;
            List<EduStudentVo> eduStudentVoList = eduStudentMapper.listStudentByPatriarchId(eduUserQueryDto)
                    .stream()
                    .map(eduStudentVo -> {
                        /** 获取亲属关系码 */
                        String relation = eduStudentVo.getRelation();
                        /** 根据码获取名称 */
                        String relationName = relationMap.get(relation);
                        // Relation is translated only when the code has a name in the map; an
                        // unknown code is left as it was.
                        if(PubUtils.isNotNull(relationName)){
                            eduStudentVo.setRelation(relationName);
                        }
                        /** 获取孩子头像 */
                        String studentAvatar = eduStudentVo.getUserAvatar();
                        if(PubUtils.isNull(studentAvatar)){
                            eduStudentVo.setUserAvatar(baseCoreProperties.getAvatar().getUrl());
                        }else{
                            eduStudentVo.setUserAvatar(studentAvatar);
                        }
                        /** 处理性别码 */
                        String sex = eduStudentVo.getSex();
                        // Sex is replaced by its map lookup whenever it is non-null, so a code
                        // missing from the map becomes null, unlike relation.
                        if(PubUtils.isNotNull(sex)){
                            String sexValue = sexMap.get(sex);
                            eduStudentVo.setSex(sexValue);
                        }
                        /** 默认是否展示孩子 */
                        eduStudentVo.setDefaultShow(false);
                        return eduStudentVo;
                    }).collect(Collectors.toList());
            eduUserVo.setStudentList(eduStudentVoList);
        }else{
            /** 其余身份 */
            eduUserVo = new EduUserVo();
        }
        /** 查询用户信息后 返回用户详细数据同时 将用户token存入 */
        if(PubUtils.isNotNull(eduUserVo.getAccount())) {
            // JWT subject is the account passed in, while the Redis value stored below is the
            // account from the built profile.
            String token = jwtTokenUtil.generateToken(account);
            // Redis key is the fixed prefix plus the raw JWT, and its lifetime is the configured
            // JWT expiration.
            redisUtil.set("edu_base_cacheportal_user_token" + token,eduUserVo.getAccount(),baseCoreProperties.getJwt().getExpiration());
            /** 设置token */
            eduUserVo.setToken("edu_base_cacheportal_user_token" + token);
            // Expiry is converted from milliseconds to seconds by integer division; for example,
            // 5,999 ms becomes 5.
            eduUserVo.setTokenExpireTime(jwtTokenUtil.getExpiredDateFromToken(token).getTime() / 1000L);
        }
        return eduUserVo;
    }

    /**
     * Batch profile lookup that handles only three types; ids typed 家长, or typed as anything else,
     * produce no entry. Results are grouped by type: teachers first, then officials, then admins,
     * not in the order of ids. Teachers get no userType or subject data here.
     */
    @Override
    public List<EduUserVo> listUserByIds(List<Long> ids) {
        EduUserQueryDto eduUserQueryDto = new EduUserQueryDto();
        eduUserQueryDto.queryUnDelete();
        eduUserQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());
        eduUserQueryDto.setIds(ids);
        /** 获取用户类型 */
        List<EduUserVo> eduUserTypeList = eduUserMapper.listUserTypeByUserIds(eduUserQueryDto);
        /** 根据用户类型分组ID */
        Map<String,List<Long>> userTypeMap = new HashMap<>();
        for(EduUserVo eduUserVo:eduUserTypeList){
            String userType = eduUserVo.getUserType();
            Long userId = eduUserVo.getId();
            /** 教职工 */
            if(GlobalEnum.USER_TYPE.教职工.getValue().equals(userType)){
                List<Long> teacherUserIdList = userTypeMap.get(GlobalEnum.USER_TYPE.教职工.getValue());
                // A list is only put into the map after an id is added, so a stored list is never
                // empty and the else branch runs only the first time a type appears. For example,
                // teacher ids 7 then 9 give [7] and then [7, 9]. Putting the same list back again
                // is harmless.
                if(PubUtils.isNotNull(teacherUserIdList) && teacherUserIdList.size()>0){
                    teacherUserIdList.add(userId);
                }else{
                    teacherUserIdList = new ArrayList<>();
                    teacherUserIdList.add(userId);
                }
                userTypeMap.put(GlobalEnum.USER_TYPE.教职工.getValue(),teacherUserIdList);
            }else if(GlobalEnum.USER_TYPE.平台行政人员.getValue().equals(userType)){
                List<Long> officialsList = userTypeMap.get(GlobalEnum.USER_TYPE.平台行政人员.getValue());
                if(PubUtils.isNotNull(officialsList) && officialsList.size()>0){
                    officialsList.add(userId);
                }else{
                    officialsList = new ArrayList<>();
                    officialsList.add(userId);
                }
                userTypeMap.put(GlobalEnum.USER_TYPE.平台行政人员.getValue(),officialsList);
            }else if(GlobalEnum.USER_TYPE.超级管理员.getValue().equals(userType)) {
                List<Long> adminList = userTypeMap.get(GlobalEnum.USER_TYPE.超级管理员.getValue());
                if (PubUtils.isNotNull(adminList) && adminList.size() > 0) {
                    adminList.add(userId);
                } else {
                    adminList = new ArrayList<>();
                    adminList.add(userId);
                }
                userTypeMap.put(GlobalEnum.USER_TYPE.超级管理员.getValue(), adminList);
            }
        }
        List<EduUserVo> eduUserVoList = new ArrayList<>();
        /** 分别处理三种人员数据 */
        List<Long> teacherUserIdList = userTypeMap.get(GlobalEnum.USER_TYPE.教职工.getValue());
        if(PubUtils.isNotNull(teacherUserIdList) && teacherUserIdList.size()>0){
            EduUserQueryDto teacherQueryDto = new EduUserQueryDto();
            teacherQueryDto.queryUnDelete();
            teacherQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());
            teacherQueryDto.setIds(teacherUserIdList);
            // One mapper call loads every teacher in the group. Each row is then converted with
            // the same rank, avatar, admin and school rules as in getUserById.
            List<EduUserVo> teacherVoList = eduTeacherMapper.listEduTeacherVoByUserIds(teacherQueryDto)
                    .stream()
                    .map(eduTeacherVo -> {
                        EduUserVo eduUserVo = CglibUtil.copy(eduTeacherVo, EduUserVo.class);
                        eduUserVo.setRank(RoleRankEnum.SCHOOL.getRank());
                        String userAvatar = eduTeacherVo.getUserAvatar();
                        if(PubUtils.isNull(userAvatar)){
                            eduUserVo.setUserAvatar(baseCoreProperties.getAvatar().getUrl());
                        }else{
                            eduUserVo.setUserAvatar(userAvatar);
                        }
                        /** 这里要根据当前用户是否是学校管理员判断用户权限 */
                        String isAdmin = eduTeacherVo.getIsSchoolAdmin();
                        if(PubUtils.isNotNull(isAdmin)){
                            if(GlobalEnum.TRUE_FALSE.是.getValue().equals(isAdmin)) {
                                eduUserVo.setIsAdmin(true);
                            }else{
                                eduUserVo.setIsAdmin(false);
                            }
                        }else{
                            eduUserVo.setIsAdmin(false);
                        }
                        eduUserVo.setOrgId(eduTeacherVo.getSchoolId());
                        eduUserVo.setOrgName(eduTeacherVo.getSchoolName());
                        return eduUserVo;
                    }).collect(Collectors.toList());
            eduUserVoList.addAll(teacherVoList);
        }
        // Officials use the same batch pattern as teachers, with the district as organisation.
        List<Long> officialsUserIdList = userTypeMap.get(GlobalEnum.USER_TYPE.平台行政人员.getValue());
        if(PubUtils.isNotNull(officialsUserIdList) && officialsUserIdList.size()>0){
            EduUserQueryDto officialsQueryDto = new EduUserQueryDto();
            officialsQueryDto.queryUnDelete();
            officialsQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());
            officialsQueryDto.setIds(officialsUserIdList);
            List<EduUserVo> officialsVoList = eduOfficialsMapper.listEduOfficialsVoByUserIds(officialsQueryDto)
                    .stream()
                    .map(eduOfficialsVo -> {
                        EduUserVo eduUserVo = CglibUtil.copy(eduOfficialsVo, EduUserVo.class);
                        eduUserVo.setOrgId(eduOfficialsVo.getDistrictId());
                        String userAvatar = eduOfficialsVo.getUserAvatar();
                        if(PubUtils.isNull(userAvatar)){
                            eduUserVo.setUserAvatar(baseCoreProperties.getAvatar().getUrl());
                        }else{
                            eduUserVo.setUserAvatar(userAvatar);
                        }
                        /** 有权限的重新设置权限*/
                        Integer rank = eduOfficialsVo.getRankCode();
                        if(PubUtils.isNotNull(rank)){
                            eduUserVo.setRank(rank);
                        }
                        /** 行政人员统一视为管理员 */
                        eduUserVo.setIsAdmin(true);
                        eduUserVo.setOrgId(eduOfficialsVo.getDistrictId());
                        eduUserVo.setOrgName(eduOfficialsVo.getDistrictName());
                        return eduUserVo;
                    }).collect(Collectors.toList());
            eduUserVoList.addAll(officialsVoList);
        }
        // Admin group: every row gets the top rank and the admin flag.
        List<Long> adminUserIdList = userTypeMap.get(GlobalEnum.USER_TYPE.超级管理员.getValue());
        if(PubUtils.isNotNull(adminUserIdList) && adminUserIdList.size()>0){
            EduUserQueryDto adminUserQueryDto = new EduUserQueryDto();
            adminUserQueryDto.queryUnDelete();
            adminUserQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());
            adminUserQueryDto.setIds(adminUserIdList);
            List<EduUserVo> eduSystemAdminVoList = eduSystemAdminMapper.listEduSystemAdminByUserIds(adminUserQueryDto)
                    .stream()
                    .map(eduSystemAdminVo -> {
                        EduUserVo eduUserVo = CglibUtil.copy(eduSystemAdminVo, EduUserVo.class);
                        eduUserVo.setRank(RoleRankEnum.SUPER_ADMIN.getRank());
                        String userAvatar = eduSystemAdminVo.getUserAvatar();
                        eduUserVo.setIsAdmin(true);
                        if(PubUtils.isNull(userAvatar)){
                            eduUserVo.setUserAvatar(baseCoreProperties.getAvatar().getUrl());
                        }else{
                            eduUserVo.setUserAvatar(userAvatar);
                        }
                        return eduUserVo;
                    }).collect(Collectors.toList());
            eduUserVoList.addAll(eduSystemAdminVoList);
        }
        return eduUserVoList;
    }

    /**
     * Returns all undeleted system admins. Each record is modified in place, with roleCode set to
     * the SUPER_ADMIN rank and the default avatar filled in when none is stored.
     */
    @Override
    public List<EduSystemAdminVo> listSystemManagerByRoleCode(Integer roleCode) {
        EduUserQueryDto eduUserQueryDto = new EduUserQueryDto();
        eduUserQueryDto.queryUnDelete();
        eduUserQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());
        List<EduSystemAdminVo> eduSystemAdminVoList = eduSystemAdminMapper.listAllEduSystemAdmin(eduUserQueryDto)
                .stream()
                .map(eduSystemAdminVo -> {
                    eduSystemAdminVo.setRoleCode(RoleRankEnum.SUPER_ADMIN.getRank());
                    String userAvatar = eduSystemAdminVo.getUserAvatar();
                    // No else branch is needed because the record itself is being updated, so a
                    // stored avatar stays as it is.
                    if(PubUtils.isNull(userAvatar)){
                        eduSystemAdminVo.setUserAvatar(baseCoreProperties.getAvatar().getUrl());
                    }
                    return eduSystemAdminVo;
                }).collect(Collectors.toList());
        return eduSystemAdminVoList;
    }

    /**
     * Counts users of one type. The caller's DTO is modified in place, with the undeleted filter
     * and data-source type set. 家长 counts go through the class-based patriarch count, and every
     * other type goes through the general count.
     */
    @Override
    public Integer userTotalByUserType(EduStatisticsQueryDto eduStatisticsQueryDto) {
        eduStatisticsQueryDto.queryUnDelete();
        eduStatisticsQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());

        // 判断用户类型
        String userType = eduStatisticsQueryDto.getUserType();
        if(GlobalEnum.USER_TYPE.家长.getValue().equals(userType)){
            return eduUserMapper.patriarchTotalByUserTypeAndClassId(eduStatisticsQueryDto);
        }
        return eduUserMapper.userTotalByUserType(eduStatisticsQueryDto);
    }

    /**
     * Counts users of one type within a class, using the caller's DTO after it has been modified
     * in place. Only 家长 and 教职工 are counted; any other type, including null, returns 0 without
     * querying.
     */
    @Override
    public Integer userTotalByUserTypeAndClassId(EduStatisticsQueryDto eduStatisticsQueryDto){

        // 判断用户类型
        String userType = eduStatisticsQueryDto.getUserType();
        eduStatisticsQueryDto.queryUnDelete();
        eduStatisticsQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());

        // 判断用户类型
        if(GlobalEnum.USER_TYPE.家长.getValue().equals(userType)){
            return eduUserMapper.patriarchTotalByUserTypeAndClassId(eduStatisticsQueryDto);
        }else if(GlobalEnum.USER_TYPE.教职工.getValue().equals(userType)){
            return eduUserMapper.teacherTotalByUserTypeAndClassId(eduStatisticsQueryDto);
        }

        return 0;
    }
}
