/*
 * Pushes user profile, password, parent–child binding, child-switch and student-card changes to
 * the external system configured under "old basics" in BaseCoreProperties. Each sync method builds
 * a DTO, serializes it to JSON with Hutool, encrypts it with DES3 using DES3.KEY, and wraps the
 * ciphertext in a parameter map. It then posts the map through OkHttpUtil, parses the reply into
 * EduSyncBasicVo and returns true only when the code equals "200". When their feature flag is off,
 * the gated methods skip the call and report success. The userId variants resolve accounts through
 * the mappers and delegate to bindStudent or unBindStudent, and changeChildren calls bindStudent
 * before sending its own request.
 */
package com.edu.pub.basics.service.impl;

import cn.hutool.json.JSONUtil;

import com.edu.common.base.enums.OldBasicRelationEnum;
import com.edu.common.base.enums.OldBasicSexEnum;
import com.edu.common.config.properties.BaseCoreProperties;
import com.edu.common.util.PubUtils;
import com.edu.common.util.okhttp.OkHttpUtil;
import com.edu.pub.basics.mapper.EduPatriarchStudentMapper;
import com.edu.pub.basics.model.dto.EduBasicUserInfo;
import com.edu.pub.basics.model.dto.EduPatriarchStudentDto;
import com.edu.pub.basics.model.dto.EduPatriarchStudentQueryDto;
import com.edu.pub.basics.model.dto.EduStudentCardDto;
import com.edu.pub.basics.model.dto.EduSyncUserAccountDto;
import com.edu.pub.basics.model.dto.EduSyncUserBaseInfoDto;
import com.edu.pub.basics.model.vo.EduPatriarchStudentVo;
import com.edu.pub.basics.model.vo.EduSyncBasicVo;
import com.edu.pub.basics.service.EduSyncBasicService;
import com.edu.pub.basics.utils.DES3;
import com.edu.pub.home.mapper.EduPatriarchMapper;
import com.edu.pub.home.mapper.EduStudentMapper;
import com.edu.pub.home.model.dto.EduPatriarchQueryDto;
import com.edu.pub.home.model.dto.EduUserQueryDto;
import com.edu.pub.home.model.vo.EduPatriarchVo;
import com.edu.pub.home.model.vo.EduStudentVo;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class EduSyncBasicServiceImpl implements EduSyncBasicService {

    private static final Logger log = LoggerFactory.getLogger(EduSyncBasicServiceImpl.class);

    /**
     * Success code expected from the remote reply; comparing as OK.equals(code) makes a missing
     * code count as failure instead of throwing.
     */
    private final String OK = "200";

    /**
     * Source of the old-basics feature flags, every target URL and the data source type stamped
     * onto mapper queries.
     */
    @Resource
    private BaseCoreProperties baseCoreProperties;

    @Resource
    private OkHttpUtil okHttpUtil;

    /**
     * Looks up parent records by user id to obtain the parent's account.
     */
    @Resource
    private EduPatriarchMapper eduPatriarchMapper;

    /**
     * Looks up student records by user id to obtain the student's account.
     */
    @Resource
    private EduStudentMapper eduStudentMapper;

    /**
     * Reads an existing parent–student binding; changeChildren uses it to recover the relation
     * type.
     */
    @Resource
    private EduPatriarchStudentMapper eduPatriarchStudentMapper;


    /**
     * 同步或修改用户基本信息
     * @param eduSyncUserBaseInfoDto
     * @param eduSyncUserAccountDto
     * @return
     */
    @Override
    public Boolean syncUserInfo(EduSyncUserBaseInfoDto eduSyncUserBaseInfoDto, EduSyncUserAccountDto eduSyncUserAccountDto) {
        // With the sync flag off the method returns true without contacting the remote system, so
        // callers cannot tell a skipped sync from a successful one.
        Boolean syncUserInfoEnable = baseCoreProperties.getOldBasics().getSyncUserInfoEnable();
        if(syncUserInfoEnable){
            // Maps this system's sex codes to the remote system's numeric codes, which are stored
            // as strings and parsed into an Integer gender.
            Map<String, String> sexMap = OldBasicSexEnum.map;
            EduBasicUserInfo eduBasicUserInfo = new EduBasicUserInfo();
            eduBasicUserInfo.setFullName(eduSyncUserBaseInfoDto.getName());
            String sex = eduSyncUserBaseInfoDto.getSex();
            // A sex code that is absent, or present but not in OldBasicSexEnum.map, both fall back
            // to the value of OldBasicSexEnum.未说明性别, so gender is always set.
            if(PubUtils.isNotNull(sex)){
                String sexValue = sexMap.get(sex);
                if(PubUtils.isNotNull(sexValue)){
                    eduBasicUserInfo.setGender(Integer.parseInt(sexValue));
                }else {
                    eduBasicUserInfo.setGender(Integer.parseInt(OldBasicSexEnum.未说明性别.getOldBasicValue()));
                }
            }else {
                eduBasicUserInfo.setGender(Integer.parseInt(OldBasicSexEnum.未说明性别.getOldBasicValue()));
            }
            eduBasicUserInfo.setFullName(eduSyncUserBaseInfoDto.getName());
            String userAvatar = eduSyncUserBaseInfoDto.getUserAvatar();
            // Avatar is only copied when present, leaving the field unset otherwise.
            if(PubUtils.isNotNull(userAvatar)){
                eduBasicUserInfo.setAvatar(userAvatar);
            }
            // The remote record is keyed by the account name, taken from the account DTO rather
            // than the profile DTO.
            eduBasicUserInfo.setUserName(eduSyncUserAccountDto.getAccount());
            String userInfoJson = JSONUtil.toJsonStr(eduBasicUserInfo);
            String desParam = "";
            // If encryption throws, the stack trace is printed, desParam keeps its initial value
            // and the request is still sent.
            try {
                desParam = DES3.encryptDES3(userInfoJson,DES3.KEY);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Map<String,String> params = new HashMap<>();
            // The user-sync endpoint expects the ciphertext under "extendJson", whereas the
            // binding endpoints use "encryptJsonStr".
            params.put("extendJson",desParam);
            params.put("token","001");
            // Passes the map itself to OkHttpUtil.post, while the other methods serialize the map
            // to a JSON string and use postJsonParams.
            String postResult = okHttpUtil.post(baseCoreProperties.getOldBasics().getSyncUpdateUserInfoUrl(), params);
            EduSyncBasicVo eduSyncBasicVo = JSONUtil.toBean(postResult, EduSyncBasicVo.class);
            // Any reply whose code is not "200" is logged at error level and turned into false;
            // success is logged only at debug level.
            if(OK.equals(eduSyncBasicVo.getCode())){
                log.debug("old basic result============" + JSONUtil.toJsonStr(eduSyncBasicVo));
                return true;
            }else {
                log.error("old basic result============" + JSONUtil.toJsonStr(eduSyncBasicVo));
                return false;
            }
        }else {
            return true;
        }
    }

    /**
     * 用户修改密码
     * @param eduSyncUserAccountDto
     * @return
     */
    @Override
    public Boolean changeUserPassword(EduSyncUserAccountDto eduSyncUserAccountDto) {
        // Gated by the same flag as syncUserInfo, so switching it off disables both profile and
        // password sync.
        Boolean syncUserInfoEnable = baseCoreProperties.getOldBasics().getSyncUserInfoEnable();
        if(syncUserInfoEnable){
            EduBasicUserInfo eduBasicUserInfo = new EduBasicUserInfo();
            // Only the account and the new password are placed in the payload; no profile fields
            // are set.
            eduBasicUserInfo.setUserName(eduSyncUserAccountDto.getAccount());
            eduBasicUserInfo.setPassword(eduSyncUserAccountDto.getPassword());
            String userInfoJson = JSONUtil.toJsonStr(eduBasicUserInfo);
            String desParam = "";
            try {
                desParam = DES3.encryptDES3(userInfoJson,DES3.KEY);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Map<String,String> params = new HashMap<>();
            params.put("extendJson",desParam);
            params.put("token","001");
            // Targets the same update URL as syncUserInfo but sends the map as a JSON body.
            String postResult = okHttpUtil.postJsonParams(baseCoreProperties.getOldBasics().getSyncUpdateUserInfoUrl(), JSONUtil.toJsonStr(params));
            EduSyncBasicVo eduSyncBasicVo = JSONUtil.toBean(postResult, EduSyncBasicVo.class);
            if(OK.equals(eduSyncBasicVo.getCode())){
                log.debug("old basic change password============" + JSONUtil.toJsonStr(eduSyncBasicVo));
                return true;
            }else {
                log.error("old basic change password============" + JSONUtil.toJsonStr(eduSyncBasicVo));
                return false;
            }
        }else {
            return true;
        }
    }

    /**
     * 绑定孩子
     * @param eduPatriarchStudentQueryDto
     * @return
     */
    @Override
    public Boolean bindStudent(EduPatriarchStudentQueryDto eduPatriarchStudentQueryDto) {
        // Maps this system's relation codes to the remote system's codes before the DTO is
        // serialized.
        Map<String, String> relationMap = OldBasicRelationEnum.map;
        Boolean syncBindChildEnable = baseCoreProperties.getOldBasics().getSyncBindChildEnable();
        if(syncBindChildEnable) {
            String relationType = eduPatriarchStudentQueryDto.getRelationType();
            // The caller's DTO is modified in place: a known relation is replaced by its mapped
            // value and an unknown one by the value of OldBasicRelationEnum.其他; a missing relation
            // is left untouched.
            if(PubUtils.isNotNull(relationType)){
                String relation = relationMap.get(relationType);
                if(PubUtils.isNotNull(relation)){
                    eduPatriarchStudentQueryDto.setRelationType(relation);
                }else {
                    eduPatriarchStudentQueryDto.setRelationType(OldBasicRelationEnum.其他.getOldBasicValue());
                }
            }
            // Serialization happens after the relation mapping so that the encrypted payload
            // carries the remote code.
            String postJson = JSONUtil.toJsonStr(eduPatriarchStudentQueryDto);
            String desParam = "";
            try {
                desParam = DES3.encryptDES3(postJson, DES3.KEY);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Map<String,String> params = new HashMap<>();
            params.put("encryptJsonStr",desParam);
            params.put("token","001");
            // Posts to the bind-child URL; the reply is judged by the same "200" rule as the other
            // calls.
            String postResult = okHttpUtil.postJsonParams(baseCoreProperties.getOldBasics().getSyncBindChildUrl(), JSONUtil.toJsonStr(params));
            EduSyncBasicVo eduSyncBasicVo = JSONUtil.toBean(postResult, EduSyncBasicVo.class);
            if(OK.equals(eduSyncBasicVo.getCode())){
                log.debug("old basic bindStudent============" + JSONUtil.toJsonStr(eduSyncBasicVo));
                return true;
            }else {
                log.error("old basic bindStudent============" + JSONUtil.toJsonStr(eduSyncBasicVo));
                return false;
            }
        }else {
            return true;
        }
    }

    /**
     * 解绑孩子
     * @param eduPatriarchStudentQueryDto
     * @return
     */
    @Override
    public Boolean unBindStudent(EduPatriarchStudentQueryDto eduPatriarchStudentQueryDto) {
        // Mirrors bindStudent, including the in-place relation mapping, but is sent to the
        // unbind-child URL.
        Map<String, String> relationMap = OldBasicRelationEnum.map;
        Boolean syncBindChildEnable = baseCoreProperties.getOldBasics().getSyncBindChildEnable();
        // Shares the bind-child flag, so binding and unbinding are enabled or disabled together.
        if(syncBindChildEnable) {
            String relationType = eduPatriarchStudentQueryDto.getRelationType();
            if(PubUtils.isNotNull(relationType)){
                String relation = relationMap.get(relationType);
                if(PubUtils.isNotNull(relation)){
                    eduPatriarchStudentQueryDto.setRelationType(relation);
                }else {
                    eduPatriarchStudentQueryDto.setRelationType(OldBasicRelationEnum.其他.getOldBasicValue());
                }
            }
            String postJson = JSONUtil.toJsonStr(eduPatriarchStudentQueryDto);
            String desParam = "";
            try {
                desParam = DES3.encryptDES3(postJson, DES3.KEY);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Map<String,String> params = new HashMap<>();
            params.put("encryptJsonStr",desParam);
            params.put("token","001");
            String postResult = okHttpUtil.postJsonParams(baseCoreProperties.getOldBasics().getSyncUnBindChildUrl(), JSONUtil.toJsonStr(params));
            EduSyncBasicVo eduSyncBasicVo = JSONUtil.toBean(postResult, EduSyncBasicVo.class);
            if(OK.equals(eduSyncBasicVo.getCode())){
                log.debug("old basic unBindStudent============" + JSONUtil.toJsonStr(eduSyncBasicVo));
                return true;
            }else {
                log.error("old basic unBindStudent============" + JSONUtil.toJsonStr(eduSyncBasicVo));
                return false;
            }
        }else {
            return true;
        }
    }

    /**
     * 绑定孩子userId
     * @param relationType
     * @param patriarchUserId
     * @param studentUserId
     * @return
     */
    @Override
    public Boolean bindStudentByUserId(String relationType, Long patriarchUserId, Long studentUserId) {
        // Resolves the parent by user id, limited to undeleted rows of the configured data source
        // type, to get the account the remote system understands.
        EduPatriarchQueryDto eduPatriarchQueryDto = new EduPatriarchQueryDto();
        eduPatriarchQueryDto.queryUnDelete();
        eduPatriarchQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());
        eduPatriarchQueryDto.setUserId(patriarchUserId);
        EduPatriarchVo eduPatriarchVo = eduPatriarchMapper.getEduPatriarchVoByUserId(eduPatriarchQueryDto);
        String patriarchAccount = eduPatriarchVo.getAccount();
        // The student is resolved the same way, through the student mapper, using the student's
        // user id.
        EduUserQueryDto studentQuery = new EduUserQueryDto();
        studentQuery.queryUnDelete();
        studentQuery.setUserId(studentUserId);
        studentQuery.setDataSourceType(baseCoreProperties.getDataSource().getType());
        EduStudentVo eduStudentVo = eduStudentMapper.getEduStudentVo(studentQuery);
        String studentAccount = eduStudentVo.getAccount();
        EduPatriarchStudentQueryDto eduPatriarchStudentQueryDto = new EduPatriarchStudentQueryDto();
        eduPatriarchStudentQueryDto.setPatriarchAccount(patriarchAccount);
        eduPatriarchStudentQueryDto.setStudentAccount(studentAccount);
        eduPatriarchStudentQueryDto.setRelationType(relationType);
        // Delegating to bindStudent means the flag check and relation mapping are applied there,
        // not here.
        return bindStudent(eduPatriarchStudentQueryDto);
    }

    /**
     * 解绑孩子userId
     * @param patriarchUserId
     * @param studentUserId
     * @return
     */
    @Override
    public Boolean unBindStudentByUserId(Long patriarchUserId, Long studentUserId) {
        EduPatriarchQueryDto eduPatriarchQueryDto = new EduPatriarchQueryDto();
        eduPatriarchQueryDto.queryUnDelete();
        eduPatriarchQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());
        eduPatriarchQueryDto.setUserId(patriarchUserId);
        EduPatriarchVo eduPatriarchVo = eduPatriarchMapper.getEduPatriarchVoByUserId(eduPatriarchQueryDto);
        String patriarchAccount = eduPatriarchVo.getAccount();
        EduUserQueryDto studentQuery = new EduUserQueryDto();
        studentQuery.queryUnDelete();
        studentQuery.setUserId(studentUserId);
        studentQuery.setDataSourceType(baseCoreProperties.getDataSource().getType());
        EduStudentVo eduStudentVo = eduStudentMapper.getEduStudentVo(studentQuery);
        String studentAccount = eduStudentVo.getAccount();
        // No relation type is set, so unBindStudent skips its mapping block and the payload
        // carries only the two accounts.
        EduPatriarchStudentQueryDto eduPatriarchStudentQueryDto = new EduPatriarchStudentQueryDto();
        eduPatriarchStudentQueryDto.setPatriarchAccount(patriarchAccount);
        eduPatriarchStudentQueryDto.setStudentAccount(studentAccount);
        return unBindStudent(eduPatriarchStudentQueryDto);
    }

    /**
     * 切换孩子
     * @param eduPatriarchQueryDto
     * @return
     */
    @Override
    public Boolean changeChildren(EduPatriarchQueryDto eduPatriarchQueryDto) {
        // Adds the undeleted and data-source filters directly to the caller's query DTO before
        // using it for the parent lookup.
        eduPatriarchQueryDto.queryUnDelete();
        eduPatriarchQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());
        EduPatriarchVo eduPatriarchVo = eduPatriarchMapper.getEduPatriarchVoByUserId(eduPatriarchQueryDto);
        String patriarchAccount = eduPatriarchVo.getAccount();
        EduUserQueryDto studentQuery = new EduUserQueryDto();
        studentQuery.queryUnDelete();
        // The student to switch to is taken from the studentId field of the same query DTO.
        studentQuery.setUserId(eduPatriarchQueryDto.getStudentId());
        studentQuery.setDataSourceType(baseCoreProperties.getDataSource().getType());
        EduStudentVo eduStudentVo = eduStudentMapper.getEduStudentVo(studentQuery);
        String studentAccount = eduStudentVo.getAccount();
        // Loads the stored binding between this parent and student, whose relation type is reused
        // for the re-bind below.
        EduPatriarchStudentDto eduPatriarchStudentQuery = new EduPatriarchStudentDto();
        eduPatriarchStudentQuery.setPatriarchId(eduPatriarchQueryDto.getUserId());
        eduPatriarchStudentQuery.setStudentId(eduPatriarchQueryDto.getStudentId());
        EduPatriarchStudentVo studentPatriarchBindInfo = eduPatriarchStudentMapper.getStudentPatriarch(eduPatriarchStudentQuery);
        // Both accounts must pass PubUtils.isNotNull; otherwise the method returns false before
        // reading the flag or contacting the remote system.
        if(PubUtils.isNotNull(patriarchAccount) && PubUtils.isNotNull(studentAccount)){
            Boolean syncBindChildEnable = baseCoreProperties.getOldBasics().getSyncBindChildEnable();
            if(syncBindChildEnable) {
                EduPatriarchStudentQueryDto eduPatriarchStudentQueryDto = new EduPatriarchStudentQueryDto();
                eduPatriarchStudentQueryDto.setPatriarchAccount(patriarchAccount);
                eduPatriarchStudentQueryDto.setStudentAccount(studentAccount);
                // The payload is serialized and encrypted before the relation type is set, so the
                // switch request carries only the two accounts.
                String postJson = JSONUtil.toJsonStr(eduPatriarchStudentQueryDto);
                String desParam = "";
                try {
                    desParam = DES3.encryptDES3(postJson, DES3.KEY);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Map<String,String> params = new HashMap<>();
                params.put("encryptJsonStr",desParam);
                // The relation type is set only now for the bindStudent call, which maps it to the
                // remote code and sends its own bind request first.
                eduPatriarchStudentQueryDto.setRelationType(studentPatriarchBindInfo.getRelationType());
                // The boolean returned by bindStudent is not used; the method's result depends
                // only on the switch request below.
                bindStudent(eduPatriarchStudentQueryDto);
                // The body sent to the switch URL contains just the "encryptJsonStr" entry built
                // above.
                String postResult = okHttpUtil.postJsonParams(baseCoreProperties.getOldBasics().getCutChildrenUrl(), JSONUtil.toJsonStr(params));
                EduSyncBasicVo eduSyncBasicVo = JSONUtil.toBean(postResult, EduSyncBasicVo.class);
                if(OK.equals(eduSyncBasicVo.getCode())){
                    log.debug("old basic changeStudent============" + JSONUtil.toJsonStr(eduSyncBasicVo));
                    return true;
                }else {
                    log.error("old basic changeStudent============" + JSONUtil.toJsonStr(eduSyncBasicVo));
                    return false;
                }
            }else {
                // With the bind-child flag off, a parent and student whose accounts both resolved
                // are reported as a successful switch.
                return true;
            }
        }else {
            return false;
        }
    }

    /**
     * 更新学生卡信息
     * @param eduStudentCardDto
     * @return
     */
    @Override
    public Boolean updateStudentCard(EduStudentCardDto eduStudentCardDto) {
        // No feature flag is read here, so every call encrypts the card DTO and posts it.
        String postJson = JSONUtil.toJsonStr(eduStudentCardDto);
        String desParam = "";
        try {
            desParam = DES3.encryptDES3(postJson, DES3.KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String,String> params = new HashMap<>();
        params.put("encryptJsonStr",desParam);
        // Failure handling follows the other methods: anything other than code "200" is logged as
        // an error and returned as false.
        String postResult = okHttpUtil.postJsonParams(baseCoreProperties.getOldBasics().getCutChildrenUrl(), JSONUtil.toJsonStr(params));
        EduSyncBasicVo eduSyncBasicVo = JSONUtil.toBean(postResult, EduSyncBasicVo.class);
        if(OK.equals(eduSyncBasicVo.getCode())){
            log.debug("old basic changeStudent============" + JSONUtil.toJsonStr(eduSyncBasicVo));
            return true;
        }else {
            log.error("old basic changeStudent============" + JSONUtil.toJsonStr(eduSyncBasicVo));
            return false;
        }
    }
}
