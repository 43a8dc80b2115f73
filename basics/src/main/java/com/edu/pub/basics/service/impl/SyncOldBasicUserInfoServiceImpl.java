/*
 * Pushes parent, student and teacher records from this system to an older basic-data platform over
 * HTTP, and keeps a local table that maps each local user id to its user id on the old platform.
 * Each public sync method first resolves old ids through listOldBasicUserInfo, which reads the
 * local mapping and, for accounts not found there, reads the old database's bu_user table through
 * oldBasicJdbcTemplate. It then builds SyncRemoteUserDto rows, turning gender, class and school
 * ids into old-platform values. Rows go out in batches of at most SYNC_DATA_LIMIT through a send
 * method for each role, which encrypts the JSON with DES3, posts it and writes one SyncOldBasicLog
 * row per batch. After sending, listOldBasicUserInfo runs again so that accounts the old database
 * now holds are saved into the local mapping.
 */
package com.edu.pub.basics.service.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.extra.cglib.CglibUtil;
import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.edu.common.base.enums.GlobalEnum;
import com.edu.common.base.enums.OldBasicSexEnum;
import com.edu.common.config.properties.BaseCoreProperties;
import com.edu.common.util.PubUtils;
import com.edu.common.util.encryption.RsaUtils;
import com.edu.common.util.okhttp.OkHttpUtil;
import com.edu.pub.basics.enums.SyncDataType;
import com.edu.pub.basics.mapper.SyncOldBasicClassMapper;
import com.edu.pub.basics.mapper.SyncOldBasicLogMapper;
import com.edu.pub.basics.mapper.SyncOldBasicSchoolInfoMapper;
import com.edu.pub.basics.mapper.SyncOldBasicUserInfoMapper;
import com.edu.pub.basics.model.dto.SyncPatriarchDto;
import com.edu.pub.basics.model.dto.SyncRemoteUserDto;
import com.edu.pub.basics.model.dto.SyncStudentDto;
import com.edu.pub.basics.model.dto.SyncTeacherDto;
import com.edu.pub.basics.model.entity.SyncOldBasicLog;
import com.edu.pub.basics.model.entity.SyncOldBasicUserInfo;
import com.edu.pub.basics.model.vo.EduSyncBasicVo;
import com.edu.pub.basics.model.vo.SyncOldBasicClassVo;
import com.edu.pub.basics.model.vo.SyncOldBasicSchoolInfoVo;
import com.edu.pub.basics.model.vo.SyncOldBasicUserInfoVo;
import com.edu.pub.basics.service.SyncOldBasicUserInfoService;
import com.edu.pub.basics.utils.DES3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.task.TaskExecutor;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class SyncOldBasicUserInfoServiceImpl implements SyncOldBasicUserInfoService {

    private static final Logger log = LoggerFactory.getLogger(SyncOldBasicUserInfoServiceImpl.class);

    /**
     * Largest number of users sent in one HTTP request. Longer lists are split into full batches
     * of this size plus one remainder batch.
     */
    private final Integer SYNC_DATA_LIMIT = 1000;

    /**
     * Value of the code field in the old platform's JSON reply that counts as success. It is
     * compared as a string taken from the parsed body, not from the HTTP status.
     */
    private final String OK = "200";

    /**
     * Connection to the old platform's database, used only by listRemoteOldBasicUserInfo to find
     * bu_user rows by account name.
     */
    @Resource
    private JdbcTemplate oldBasicJdbcTemplate;

    @Resource
    private SyncOldBasicUserInfoMapper syncOldBasicUserInfoMapper;

    @Resource
    private SyncOldBasicClassMapper syncOldBasicClassMapper;

    @Resource
    private SyncOldBasicSchoolInfoMapper syncOldBasicSchoolInfoMapper;

    @Resource
    private OkHttpUtil okHttpUtil;

    @Resource
    private BaseCoreProperties baseCoreProperties;

    @Resource
    private SyncOldBasicLogMapper syncOldBasicLogMapper;

    @Resource
    private TaskExecutor baseTaskExecutor;

    /**
     * Builds one remote row per parent, with no class or school data, and sends them all. It
     * returns true when sync is switched off, when the list is empty, or when every batch gets
     * code 200.
     */
    @Override
    public Boolean syncPatriarch(List<SyncPatriarchDto> syncPatriarchDtoList, String deleteMark) {
        // When the old-basics sync switch is off, nothing is looked up or sent and the call
        // reports success. A null switch value would fail on unboxing here.
        Boolean syncEnable = baseCoreProperties.getOldBasics().getSyncEnable();
        if (!syncEnable) {
            return true;
        }
        // Only userId and account are needed to resolve old ids. The same list is reused after
        // sending to refresh the mapping.
        List<SyncOldBasicUserInfo> syncOldBasicUserInfoList = syncPatriarchDtoList.stream().map(syncPatriarchDto -> {
            SyncOldBasicUserInfo syncOldBasicUserInfo = new SyncOldBasicUserInfo();
            syncOldBasicUserInfo.setUserId(syncPatriarchDto.getUserId());
            syncOldBasicUserInfo.setAccount(syncPatriarchDto.getAccount());
            return syncOldBasicUserInfo;
        }).collect(Collectors.toList());
        List<SyncOldBasicUserInfoVo> syncOldBasicUserInfoVoList = listOldBasicUserInfo(syncOldBasicUserInfoList);
        // Maps local user id to old-platform user id. If an id appears twice, the last row read
        // wins.
        Map<Long, Long> syncOldBasicUserMap = new HashMap<>();
        for (SyncOldBasicUserInfoVo syncOldBasicUserInfoVo : syncOldBasicUserInfoVoList) {
            syncOldBasicUserMap.put(syncOldBasicUserInfoVo.getUserId(), syncOldBasicUserInfoVo.getOldUserId());
        }
        List<SyncRemoteUserDto> syncRemoteUserDtoList = new ArrayList<>();
        for (SyncPatriarchDto syncPatriarchDto : syncPatriarchDtoList) {
            Long userId = syncPatriarchDto.getUserId();
            SyncRemoteUserDto syncRemoteUserDto = new SyncRemoteUserDto();
            // Role and deleteMark are parsed as integers, so a deleteMark that is not numeric
            // throws NumberFormatException before any request is made.
            syncRemoteUserDto.setRoleId(Integer.parseInt(GlobalEnum.USER_TYPE.家长.getValue()));
            syncRemoteUserDto.setDeleteMark(Integer.parseInt(deleteMark));
            // A user with no known old id is sent with user id 0.
            if (PubUtils.isNotNull(syncOldBasicUserMap.get(userId))) {
                syncRemoteUserDto.setUserId(syncOldBasicUserMap.get(userId));
            } else {
                syncRemoteUserDto.setUserId(0L);
            }

            syncRemoteUserDto.setUserName(syncPatriarchDto.getAccount());

            String userAvatar = syncPatriarchDto.getUserAvatar();
            if (PubUtils.isNotNull(userAvatar)) {
                syncRemoteUserDto.setAvatar(userAvatar);
            }

            syncRemoteUserDto.setFullName(syncPatriarchDto.getName());
            // The incoming sex code is looked up in OldBasicSexEnum.map. A missing code, or one
            // the map does not hold, falls back to the old value of 未说明性别, so gender is always
            // set.
            Map<String, String> sexMap = OldBasicSexEnum.map;
            String sex = syncPatriarchDto.getSex();
            if (PubUtils.isNotNull(sex)) {
                String sexValue = sexMap.get(sex);
                if (PubUtils.isNotNull(sexValue)) {
                    syncRemoteUserDto.setGender(Integer.parseInt(sexValue));
                } else {
                    syncRemoteUserDto.setGender(Integer.parseInt(OldBasicSexEnum.未说明性别.getOldBasicValue()));
                }
            } else {
                syncRemoteUserDto.setGender(Integer.parseInt(OldBasicSexEnum.未说明性别.getOldBasicValue()));
            }
            String birthDate = syncPatriarchDto.getBirthDate();
            if (PubUtils.isNotNull(birthDate)) {
                syncRemoteUserDto.setBirthday(birthDate);
            }
            String nation = syncPatriarchDto.getNation();
            if (PubUtils.isNotNull(nation)) {
                syncRemoteUserDto.setNation(nation);
            }
            String telPhone = syncPatriarchDto.getTelPhone();
            if (PubUtils.isNotNull(telPhone)) {
                syncRemoteUserDto.setPhoneNo(telPhone);
            }
            // A supplied password arrives RSA-encrypted and is decrypted with the configured
            // private key, so the old platform receives the plain text. Without one, the account
            // name is sent as the password.
            String passwordRsaStr = syncPatriarchDto.getPasswordRsa();
            if (PubUtils.isNotNull(passwordRsaStr)) {
                String password = RsaUtils.decryptDataOnJava(syncPatriarchDto.getPasswordRsa(),
                        baseCoreProperties.getEncryption().getRsaPrivateKey());
                syncRemoteUserDto.setPassword(password);
            } else {
                syncRemoteUserDto.setPassword(syncPatriarchDto.getAccount());
            }
            syncRemoteUserDtoList.add(syncRemoteUserDto);
        }
        // Batching example: 2500 rows give batchNumber = 2, so two batches of 1000 are sent and
        // then a remainder of 500. For exactly 2000 rows the list is empty after the loop, so no
        // remainder call is made. At 1000 rows or fewer, the else branch sends a single batch.
        if (syncRemoteUserDtoList.size() > 0) {
            Integer dataSize = syncRemoteUserDtoList.size();
            if (dataSize > SYNC_DATA_LIMIT) {
                Integer batchNumber = dataSize / SYNC_DATA_LIMIT;
                Boolean result = true;
                for (int i = 0; i < batchNumber; i++) {
                    // subList is a view of the backing list, so the batch must be serialized by
                    // the send call before the clear below removes those same 1000 rows from the
                    // front.
                    List<SyncRemoteUserDto> syncData = syncRemoteUserDtoList.subList(0, SYNC_DATA_LIMIT);
                    // The send call sits left of &&, so every batch is still sent after one fails.
                    // The result stays true only if all batches succeed.
                    result = sendSyncPatriarchData(syncData) && result;
                    syncRemoteUserDtoList.subList(0, SYNC_DATA_LIMIT).clear();
                }
                if (!syncRemoteUserDtoList.isEmpty()) {
                    result = sendSyncPatriarchData(syncRemoteUserDtoList) && result;
                }
                // A second lookup whose return value is ignored. Its only effect is that accounts
                // the old database now holds get saved into the local mapping table.
                listOldBasicUserInfo(syncOldBasicUserInfoList);
                return result;
            } else {
                Boolean result = sendSyncPatriarchData(syncRemoteUserDtoList);
                listOldBasicUserInfo(syncOldBasicUserInfoList);
                return result;
            }
        }
        // An empty input list makes no HTTP call and counts as success.
        return true;
    }

    /**
     * Serializes one batch, encrypts it with DES3.KEY, wraps it as {"extendJson": ...} and posts
     * it to the configured user-sync URL. Every outcome is written to the sync log under the
     * parent data type.
     */
    private Boolean sendSyncPatriarchData(List<SyncRemoteUserDto> syncRemoteUserDtoList) {
        String postData = JSONUtil.toJsonStr(syncRemoteUserDtoList);
        String desParam = "";
        try {
            desParam = DES3.encryptDES3(postData, DES3.KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        params.put("extendJson", desParam);
        String postResult = okHttpUtil.postJsonParams(baseCoreProperties.getOldBasics().getSyncUserBaseInfoUrl(), JSONUtil.toJsonStr(params));
        // The reply body is parsed into EduSyncBasicVo, and only its code decides success. The raw
        // reply text is kept in the log row.
        EduSyncBasicVo eduSyncBasicVo = JSONUtil.toBean(postResult, EduSyncBasicVo.class);
        if (OK.equals(eduSyncBasicVo.getCode())) {
            log.debug("old basic sync patriarch============" + JSONUtil.toJsonStr(eduSyncBasicVo));
            addSyncLog(postData, desParam, postResult, GlobalEnum.TRUE_FALSE.是.getValue(), SyncDataType.家长同步.getValue());
            return true;
        } else {
            log.error("old basic sync patriarch============" + JSONUtil.toJsonStr(eduSyncBasicVo));
            addSyncLog(postData, desParam, postResult, GlobalEnum.TRUE_FALSE.否.getValue(), SyncDataType.家长同步.getValue());
            return false;
        }
    }

    @Override
    public Boolean syncStudent(List<SyncStudentDto> syncStudentDtoList, String deleteMark) {
        List<SyncOldBasicUserInfo> syncOldBasicUserInfoList = syncStudentDtoList.stream().map(syncStudentDto -> {
            SyncOldBasicUserInfo syncOldBasicUserInfo = new SyncOldBasicUserInfo();
            syncOldBasicUserInfo.setUserId(syncStudentDto.getUserId());
            syncOldBasicUserInfo.setAccount(syncStudentDto.getAccount());
            return syncOldBasicUserInfo;
        }).collect(Collectors.toList());
        List<SyncOldBasicUserInfoVo> syncOldBasicUserInfoVoList = listOldBasicUserInfo(syncOldBasicUserInfoList);
        Map<Long, Long> syncOldBasicUserMap = new HashMap<>();
        for (SyncOldBasicUserInfoVo syncOldBasicUserInfoVo : syncOldBasicUserInfoVoList) {
            syncOldBasicUserMap.put(syncOldBasicUserInfoVo.getUserId(), syncOldBasicUserInfoVo.getOldUserId());
        }

        // Keyed by the string form of the local class id, because a student's classesId is a
        // String. The teacher method keys the same data by Long.
        List<SyncOldBasicClassVo> syncOldBasicClassVoList = syncOldBasicClassMapper.getAllData();
        Map<String, Long> classesIdMap = new HashMap<>();
        for (SyncOldBasicClassVo syncOldBasicClassVo : syncOldBasicClassVoList) {
            classesIdMap.put(syncOldBasicClassVo.getId().toString(), syncOldBasicClassVo.getOldId());
        }

        // Loads every school mapping from local id to old id. A school missing from it leaves the
        // row's schoolId null.
        List<SyncOldBasicSchoolInfoVo> syncOldBasicSchoolInfoVoList = syncOldBasicSchoolInfoMapper.getAllData();
        Map<Long, Long> schoolIdMap = new HashMap<>();
        for (SyncOldBasicSchoolInfoVo syncOldBasicSchoolInfoVo : syncOldBasicSchoolInfoVoList) {
            schoolIdMap.put(syncOldBasicSchoolInfoVo.getId(), syncOldBasicSchoolInfoVo.getOldId());
        }

        List<SyncRemoteUserDto> syncRemoteUserDtoList = new ArrayList<>();
        for (SyncStudentDto syncStudentDto : syncStudentDtoList) {
            Long userId = syncStudentDto.getUserId();
            SyncRemoteUserDto syncRemoteUserDto = new SyncRemoteUserDto();
            syncRemoteUserDto.setRoleId(Integer.parseInt(GlobalEnum.USER_TYPE.学生.getValue()));
            syncRemoteUserDto.setDeleteMark(Integer.parseInt(deleteMark));
            if (PubUtils.isNotNull(syncOldBasicUserMap.get(userId))) {
                syncRemoteUserDto.setUserId(syncOldBasicUserMap.get(userId));
            } else {
                syncRemoteUserDto.setUserId(0L);
            }
            String passwordRsaStr = syncStudentDto.getPasswordRsa();
            if (PubUtils.isNotNull(passwordRsaStr)) {
                String password = RsaUtils.decryptDataOnJava(syncStudentDto.getPasswordRsa(),
                        baseCoreProperties.getEncryption().getRsaPrivateKey());
                syncRemoteUserDto.setPassword(password);
            } else {
                syncRemoteUserDto.setPassword(syncStudentDto.getAccount());
            }

            String userAvatar = syncStudentDto.getUserAvatar();
            if (PubUtils.isNotNull(userAvatar)) {
                syncRemoteUserDto.setAvatar(userAvatar);
            }
            syncRemoteUserDto.setUserName(syncStudentDto.getAccount());
            syncRemoteUserDto.setFullName(syncStudentDto.getName());
            Map<String, String> sexMap = OldBasicSexEnum.map;
            String sex = syncStudentDto.getSex();
            if (PubUtils.isNotNull(sex)) {
                String sexValue = sexMap.get(sex);
                if (PubUtils.isNotNull(sexValue)) {
                    syncRemoteUserDto.setGender(Integer.parseInt(sexValue));
                } else {
                    syncRemoteUserDto.setGender(Integer.parseInt(OldBasicSexEnum.未说明性别.getOldBasicValue()));
                }
            } else {
                syncRemoteUserDto.setGender(Integer.parseInt(OldBasicSexEnum.未说明性别.getOldBasicValue()));
            }
            String birthDate = syncStudentDto.getBirthDate();
            if (PubUtils.isNotNull(birthDate)) {
                syncRemoteUserDto.setBirthday(birthDate);
            }
            String nation = syncStudentDto.getNation();
            if (PubUtils.isNotNull(nation)) {
                syncRemoteUserDto.setNation(nation);
            }
            String telPhone = syncStudentDto.getTelPhone();
            if (PubUtils.isNotNull(telPhone)) {
                syncRemoteUserDto.setPhoneNo(telPhone);
            }
            // A student is only sent when both class and stages are present and the class has an
            // old id. Otherwise the student is skipped, and skipped students get no log entry or
            // error.
            String classesId = syncStudentDto.getClassesId();
            String stages = syncStudentDto.getStages();
            if (PubUtils.isNotNull(classesId) && PubUtils.isNotNull(stages)) {
                Long oldClassId = classesIdMap.get(classesId);
                if (PubUtils.isNotNull(oldClassId)) {
                    syncRemoteUserDto.setTerm(stages);
                    syncRemoteUserDto.setClazzIds(oldClassId.toString());
                    syncRemoteUserDto.setSchoolId(schoolIdMap.get(syncStudentDto.getSchoolId()));
                    syncRemoteUserDtoList.add(syncRemoteUserDto);
                }
            }
        }
        // Same batching as for parents: full batches of SYNC_DATA_LIMIT first, then the remainder,
        // then a refresh of the mapping.
        if (syncRemoteUserDtoList.size() > 0) {
            Integer dataSize = syncRemoteUserDtoList.size();
            if (dataSize > SYNC_DATA_LIMIT) {
                Integer batchNumber = dataSize / SYNC_DATA_LIMIT;
                Boolean result = true;
                for (int i = 0; i < batchNumber; i++) {
                    List<SyncRemoteUserDto> syncData = syncRemoteUserDtoList.subList(0, SYNC_DATA_LIMIT);
                    result = sendSyncStudentData(syncData) && result;
                    syncRemoteUserDtoList.subList(0, SYNC_DATA_LIMIT).clear();
                }
                if (!syncRemoteUserDtoList.isEmpty()) {
                    result = sendSyncStudentData(syncRemoteUserDtoList) && result;
                }
                listOldBasicUserInfo(syncOldBasicUserInfoList);
                return result;
            } else {
                Boolean result = sendSyncStudentData(syncRemoteUserDtoList);
                listOldBasicUserInfo(syncOldBasicUserInfoList);
                return result;
            }
        }
        return true;
    }

    /**
     * Same as the parent sender, but success and failure are logged under the student data type
     * with student log messages.
     */
    private Boolean sendSyncStudentData(List<SyncRemoteUserDto> syncRemoteUserDtoList) {
        String postData = JSONUtil.toJsonStr(syncRemoteUserDtoList);
        String desParam = "";
        try {
            desParam = DES3.encryptDES3(postData, DES3.KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        params.put("extendJson", desParam);
        String postResult = okHttpUtil.postJsonParams(baseCoreProperties.getOldBasics().getSyncUserBaseInfoUrl(), JSONUtil.toJsonStr(params));
        EduSyncBasicVo eduSyncBasicVo = JSONUtil.toBean(postResult, EduSyncBasicVo.class);
        if (OK.equals(eduSyncBasicVo.getCode())) {
            log.debug("old basic sync student============" + JSONUtil.toJsonStr(eduSyncBasicVo));
            addSyncLog(postData, desParam, postResult, GlobalEnum.TRUE_FALSE.是.getValue(), SyncDataType.学生同步.getValue());
            return true;
        } else {
            log.error("old basic sync student============" + JSONUtil.toJsonStr(eduSyncBasicVo));
            addSyncLog(postData, desParam, postResult, GlobalEnum.TRUE_FALSE.否.getValue(), SyncDataType.学生同步.getValue());
            return false;
        }
    }

    /**
     * Same flow as parents, plus school, subjects, term and a comma-joined list of old class ids.
     * Unlike students, every teacher is sent even when no class or school resolves.
     */
    @Override
    public Boolean syncTeacher(List<SyncTeacherDto> syncTeacherDtoList, String deleteMark) {
        List<SyncOldBasicUserInfo> syncOldBasicUserInfoList = syncTeacherDtoList.stream().map(syncTeacherDto -> {
            SyncOldBasicUserInfo syncOldBasicUserInfo = new SyncOldBasicUserInfo();
            syncOldBasicUserInfo.setUserId(syncTeacherDto.getUserId());
            syncOldBasicUserInfo.setAccount(syncTeacherDto.getAccount());
            return syncOldBasicUserInfo;
        }).collect(Collectors.toList());
        List<SyncOldBasicUserInfoVo> syncOldBasicUserInfoVoList = listOldBasicUserInfo(syncOldBasicUserInfoList);
        Map<Long, Long> syncOldBasicUserMap = new HashMap<>();
        for (SyncOldBasicUserInfoVo syncOldBasicUserInfoVo : syncOldBasicUserInfoVoList) {
            syncOldBasicUserMap.put(syncOldBasicUserInfoVo.getUserId(), syncOldBasicUserInfoVo.getOldUserId());
        }

        List<SyncOldBasicSchoolInfoVo> syncOldBasicSchoolInfoVoList = syncOldBasicSchoolInfoMapper.getAllData();
        Map<Long, Long> schoolIdMap = new HashMap<>();
        for (SyncOldBasicSchoolInfoVo syncOldBasicSchoolInfoVo : syncOldBasicSchoolInfoVoList) {
            schoolIdMap.put(syncOldBasicSchoolInfoVo.getId(), syncOldBasicSchoolInfoVo.getOldId());
        }

        // Keyed by Long, because a teacher's classesId is a List<Long>, so lookups match the local
        // ids directly.
        List<SyncOldBasicClassVo> syncOldBasicClassVoList = syncOldBasicClassMapper.getAllData();
        Map<Long, Long> classesIdMap = new HashMap<>();
        for (SyncOldBasicClassVo syncOldBasicClassVo : syncOldBasicClassVoList) {
            classesIdMap.put(syncOldBasicClassVo.getId(), syncOldBasicClassVo.getOldId());
        }

        List<SyncRemoteUserDto> syncRemoteUserDtoList = new ArrayList<>();
        for (SyncTeacherDto syncTeacherDto : syncTeacherDtoList) {
            Long userId = syncTeacherDto.getUserId();
            SyncRemoteUserDto syncRemoteUserDto = new SyncRemoteUserDto();
            syncRemoteUserDto.setRoleId(Integer.parseInt(GlobalEnum.USER_TYPE.教职工.getValue()));
            syncRemoteUserDto.setDeleteMark(Integer.parseInt(deleteMark));
            if (PubUtils.isNotNull(syncOldBasicUserMap.get(userId))) {
                syncRemoteUserDto.setUserId(syncOldBasicUserMap.get(userId));
            } else {
                syncRemoteUserDto.setUserId(0L);
            }
            syncRemoteUserDto.setUserName(syncTeacherDto.getAccount());
            String passwordRsaStr = syncTeacherDto.getPasswordRsa();
            if (PubUtils.isNotNull(passwordRsaStr)) {
                String password = RsaUtils.decryptDataOnJava(syncTeacherDto.getPasswordRsa(),
                        baseCoreProperties.getEncryption().getRsaPrivateKey());
                syncRemoteUserDto.setPassword(password);
            } else {
                syncRemoteUserDto.setPassword(syncTeacherDto.getAccount());
            }

            String userAvatar = syncTeacherDto.getUserAvatar();
            if (PubUtils.isNotNull(userAvatar)) {
                syncRemoteUserDto.setAvatar(userAvatar);
            }

            syncRemoteUserDto.setFullName(syncTeacherDto.getName());
            Map<String, String> sexMap = OldBasicSexEnum.map;
            String sex = syncTeacherDto.getSex();
            if (PubUtils.isNotNull(sex)) {
                String sexValue = sexMap.get(sex);
                if (PubUtils.isNotNull(sexValue)) {
                    syncRemoteUserDto.setGender(Integer.parseInt(sexValue));
                } else {
                    syncRemoteUserDto.setGender(Integer.parseInt(OldBasicSexEnum.未说明性别.getOldBasicValue()));
                }
            } else {
                syncRemoteUserDto.setGender(Integer.parseInt(OldBasicSexEnum.未说明性别.getOldBasicValue()));
            }
            String birthDate = syncTeacherDto.getBirthDate();
            if (PubUtils.isNotNull(birthDate)) {
                syncRemoteUserDto.setBirthday(birthDate);
            }
            String nation = syncTeacherDto.getNation();
            if (PubUtils.isNotNull(nation)) {
                syncRemoteUserDto.setNation(nation);
            }
            String telPhone = syncTeacherDto.getTelPhone();
            if (PubUtils.isNotNull(telPhone)) {
                syncRemoteUserDto.setPhoneNo(telPhone);
            }

            // schoolId is null when the teacher's school has no entry in the old mapping.
            syncRemoteUserDto.setSchoolId(schoolIdMap.get(syncTeacherDto.getSchoolId()));
            syncRemoteUserDto.setSubjects(syncTeacherDto.getSubjects());
            syncRemoteUserDto.setTerm(syncTeacherDto.getTerm());
            List<Long> classesId = syncTeacherDto.getClassesId();
            if(PubUtils.isNotNull(classesId)){
                // Unmapped classes are dropped. For example, local classes [11, 12, 13] where only
                // 11→501 and 13→503 are mapped give clazzIds "501,503". If none map, clazzIds is
                // left unset.
                List<Long> oldClassesIdList = classesId.stream().map(cId -> classesIdMap.get(cId)).filter(Objects::nonNull).collect(Collectors.toList());
                if (PubUtils.isNotNull(oldClassesIdList)) {
                    String clazzIds = CollUtil.join(oldClassesIdList, ",");
                    syncRemoteUserDto.setClazzIds(clazzIds);
                }
            }
            // Added whether or not any class or school resolved, so every input teacher is part of
            // the request.
            syncRemoteUserDtoList.add(syncRemoteUserDto);
        }
        if (syncRemoteUserDtoList.size() > 0) {
            Integer dataSize = syncRemoteUserDtoList.size();
            if (dataSize > SYNC_DATA_LIMIT) {
                Integer batchNumber = dataSize / SYNC_DATA_LIMIT;
                Boolean result = true;
                for (int i = 0; i < batchNumber; i++) {
                    List<SyncRemoteUserDto> syncData = syncRemoteUserDtoList.subList(0, SYNC_DATA_LIMIT);
                    result = sendSyncTeacherData(syncData) && result;
                    syncRemoteUserDtoList.subList(0, SYNC_DATA_LIMIT).clear();
                }
                if (!syncRemoteUserDtoList.isEmpty()) {
                    result = sendSyncTeacherData(syncRemoteUserDtoList) && result;
                }
                listOldBasicUserInfo(syncOldBasicUserInfoList);
                return result;
            } else {
                Boolean result = sendSyncTeacherData(syncRemoteUserDtoList);
                listOldBasicUserInfo(syncOldBasicUserInfoList);
                return result;
            }
        }
        return true;
    }

    /**
     * Same as the parent sender, but logged under the teacher data type with teacher log messages.
     */
    private Boolean sendSyncTeacherData(List<SyncRemoteUserDto> syncRemoteUserDtoList) {
        String postData = JSONUtil.toJsonStr(syncRemoteUserDtoList);
        String desParam = "";
        try {
            desParam = DES3.encryptDES3(postData, DES3.KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        params.put("extendJson", desParam);
        String postResult = okHttpUtil.postJsonParams(baseCoreProperties.getOldBasics().getSyncUserBaseInfoUrl(), JSONUtil.toJsonStr(params));
        EduSyncBasicVo eduSyncBasicVo = JSONUtil.toBean(postResult, EduSyncBasicVo.class);
        if (OK.equals(eduSyncBasicVo.getCode())) {
            log.debug("old basic sync teacher============" + JSONUtil.toJsonStr(eduSyncBasicVo));
            addSyncLog(postData, desParam, postResult, GlobalEnum.TRUE_FALSE.是.getValue(), SyncDataType.教师同步.getValue());
            return true;
        } else {
            log.error("old basic sync teacher============" + JSONUtil.toJsonStr(eduSyncBasicVo));
            addSyncLog(postData, desParam, postResult, GlobalEnum.TRUE_FALSE.否.getValue(), SyncDataType.教师同步.getValue());
            return false;
        }
    }

    /**
     * Writes one log row per batch with the data type, the posted JSON, the encrypted payload, the
     * raw reply and the success flag.
     */
    private void addSyncLog(String params, String encryptParams, String result, String handleResult, String syncDataType) {
        SyncOldBasicLog syncOldBasicLog = new SyncOldBasicLog();
        syncOldBasicLog.setSyncDataType(syncDataType);
        // 日志不保存明文密码
        JSONArray logParams = JSONUtil.parseArray(params);
        // params is the JSON text of a serialized SyncRemoteUserDto list, so it parses as an array
        // whose elements are objects, and the cast holds for each element.
        logParams.forEach(user -> ((JSONObject) user).remove("password"));
        syncOldBasicLog.setParams(logParams.toString());
        syncOldBasicLog.setEncryptParams(encryptParams);
        syncOldBasicLog.setResult(result);
        syncOldBasicLog.setHandleResult(handleResult);
        syncOldBasicLogMapper.insert(syncOldBasicLog);
    }

    /**
     * Resolves old-platform ids for the given users. The local mapping table is read first, then
     * the old database for any remaining accounts, and new matches are saved locally. Returns
     * local rows followed by remote rows.
     */
    @Override
    public List<SyncOldBasicUserInfoVo> listOldBasicUserInfo(List<SyncOldBasicUserInfo> syncOldBasicUserInfoList) {
        // Returns an empty list when PubUtils.isNull reports the input as null, without touching
        // either database.
        if (PubUtils.isNull(syncOldBasicUserInfoList)) {
            return new ArrayList<>();
        }
        // Account to local user id, used later to tag rows found in the old database. With a
        // duplicate account, the last user id wins.
        Map<String, Long> accountMap = new HashMap<>(6);
        for (SyncOldBasicUserInfo syncOldBasicUserInfo : syncOldBasicUserInfoList) {
            accountMap.put(syncOldBasicUserInfo.getAccount(), syncOldBasicUserInfo.getUserId());
        }
        List<String> accountList = syncOldBasicUserInfoList.stream()
                .map(syncOldBasicUserInfo -> syncOldBasicUserInfo.getAccount()).collect(Collectors.toList());
        List<SyncOldBasicUserInfoVo> existData = new ArrayList<>();
        // Local mapping rows for these accounts are taken as already resolved and returned as they
        // are.
        List<SyncOldBasicUserInfoVo> dataByAccounts = syncOldBasicUserInfoMapper.getDataByAccounts(accountList);
        existData.addAll(dataByAccounts);
        List<String> existAccountList = dataByAccounts.stream()
                .map(syncOldBasicUserInfoVo -> syncOldBasicUserInfoVo.getAccount()).collect(Collectors.toList());
        // removeAll drops every occurrence of each locally known account, so only unresolved
        // accounts are queried in the old database.
        accountList.removeAll(existAccountList);
        // Rows from the old database carry only oldUserId and account, so the local userId is
        // filled in from accountMap by account.
        List<SyncOldBasicUserInfoVo> remoteOldBasicUserInfo = listRemoteOldBasicUserInfo(accountList).stream()
                .map(syncOldBasicUserInfoVo -> {
                    String account = syncOldBasicUserInfoVo.getAccount();
                    Long userId = accountMap.get(account);
                    syncOldBasicUserInfoVo.setUserId(userId);
                    return syncOldBasicUserInfoVo;
                }).collect(Collectors.toList());
        for (SyncOldBasicUserInfoVo syncOldBasicUserInfoVo : remoteOldBasicUserInfo) {
            // Each remote match is copied into an entity and inserted only when existData counts
            // no matching row, so repeated calls do not insert it twice.
            SyncOldBasicUserInfo syncOldBasicUserInfo = CglibUtil.copy(syncOldBasicUserInfoVo, SyncOldBasicUserInfo.class);
            Integer countData = syncOldBasicUserInfoMapper.existData(syncOldBasicUserInfo);
            if (countData < 1) {
                syncOldBasicUserInfoMapper.saveData(syncOldBasicUserInfo);
            }
        }
        // The result holds local matches first, then old-database matches. Accounts found in
        // neither place are simply absent.
        existData.addAll(remoteOldBasicUserInfo);
        return existData;
    }

    /**
     * Looks up active users in the old database by account name and returns their id as oldUserId.
     * userId is left unset for the caller to fill.
     */
    @Override
    public List<SyncOldBasicUserInfoVo> listRemoteOldBasicUserInfo(List<String> accountList) {
        // A null account list returns an empty list without a query.
        if (PubUtils.isNull(accountList)) {
            return new ArrayList<>();
        }
        // Wrapping the injected JdbcTemplate lets the :names parameter expand a List into an IN
        // list with one placeholder per account.
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(oldBasicJdbcTemplate);
        // The column aliases oldUserId and account match property names on SyncOldBasicUserInfoVo,
        // and BeanPropertyRowMapper maps columns to properties by those names.
        String sql = "select id as oldUserId,name as account from bu_user where name in(:names) and delete_mark=:deleteMark";
        Map<String, Object> queryParams = new HashMap<>(6);
        queryParams.put("names", accountList);
        // Only rows whose delete_mark equals the numeric value of DEL_FLAG.正常 are returned, so
        // deleted old accounts never resolve.
        queryParams.put("deleteMark", Integer.parseInt(GlobalEnum.DEL_FLAG.正常.getValue()));
        List<SyncOldBasicUserInfoVo> syncOldBasicUserInfoVoList =
                namedParameterJdbcTemplate.query(sql, queryParams, new BeanPropertyRowMapper(SyncOldBasicUserInfoVo.class));
        return syncOldBasicUserInfoVoList;
    }

}
