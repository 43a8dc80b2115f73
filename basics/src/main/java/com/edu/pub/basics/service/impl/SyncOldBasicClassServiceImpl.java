/*
 * Pushes this system's classes to the old basics system and keeps a middle table that maps each
 * new class id to the old system's class id. syncClasses builds grade-prefixed class names and
 * resolves known old ids through listOldBasicClassInfo. That method reads the middle table first,
 * then queries the old database by name via listRemoteOldBasicClassInfo and saves any new matches.
 * syncClasses then posts a DES3-encrypted JSON payload to the configured URL and writes a log row,
 * and after a successful push it calls listOldBasicClassInfo again so classes the old system just
 * received get their old ids stored. syncClassesInfo returns totals for comparing middle-table and
 * source data.
 */
package com.edu.pub.basics.service.impl;

import cn.hutool.extra.cglib.CglibUtil;
import cn.hutool.json.JSONUtil;

import com.edu.common.base.enums.GlobalEnum;
import com.edu.common.base.enums.GradeEnum;
import com.edu.common.config.properties.BaseCoreProperties;
import com.edu.common.util.PubUtils;
import com.edu.common.util.okhttp.OkHttpUtil;
import com.edu.pub.basics.enums.SyncDataType;
import com.edu.pub.basics.mapper.SyncOldBasicClassMapper;
import com.edu.pub.basics.mapper.SyncOldBasicLogMapper;
import com.edu.pub.basics.mapper.SyncOldBasicSchoolInfoMapper;
import com.edu.pub.basics.model.dto.SyncClassesDto;
import com.edu.pub.basics.model.dto.SyncRemoteClassesDto;
import com.edu.pub.basics.model.entity.SyncOldBasicClass;
import com.edu.pub.basics.model.entity.SyncOldBasicLog;
import com.edu.pub.basics.model.vo.EduSyncBasicVo;
import com.edu.pub.basics.model.vo.SyncDataStatisticsVo;
import com.edu.pub.basics.model.vo.SyncOldBasicClassVo;
import com.edu.pub.basics.model.vo.SyncOldBasicSchoolInfoVo;
import com.edu.pub.basics.service.SyncOldBasicClassService;
import com.edu.pub.basics.utils.DES3;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * 老系统同步班级信息表服务实现类
 *
 */
@Service
public class SyncOldBasicClassServiceImpl implements SyncOldBasicClassService {
    private static final  Logger log = LoggerFactory.getLogger(SyncOldBasicClassServiceImpl.class);

    /**
     * Response code the old system's reply must carry for a push to count as successful; it is
     * compared against EduSyncBasicVo.getCode().
     */
    private final String OK = "200";

    /**
     * Connects to the old system's database; listRemoteOldBasicClassInfo wraps it to run its
     * named-parameter query there.
     */
    @Resource
    private JdbcTemplate oldBasicJdbcTemplate;

    @Resource
    private SyncOldBasicClassMapper syncOldBasicClassMapper;

    @Resource
    private SyncOldBasicSchoolInfoMapper syncOldBasicSchoolInfoMapper;

    @Resource
    private SyncOldBasicLogMapper syncOldBasicLogMapper;

    @Resource
    private OkHttpUtil okHttpUtil;

    @Resource
    private BaseCoreProperties baseCoreProperties;

    /**
     * Keeps only the year, so a build date of 2021-09-01 is sent as grades "2021".
     */
    private DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy");

    @Override
    public Boolean syncClasses(List<SyncClassesDto> syncClassesDtoList,Long schoolId){
        // When syncing is switched off in configuration, the call reports success without touching
        // the middle table, the old system or the log.
        Boolean syncEnable=baseCoreProperties.getOldBasics().getSyncEnable();
        if(!syncEnable){
            return true;
        }
        Map<Integer,GradeEnum> gradeMap= GradeEnum.map;
        // These entities carry only the new id and the combined name, which is all
        // listOldBasicClassInfo needs to match by name; a class with no gradeId, or an id missing
        // from GradeEnum.map, keeps a null name.
        List<SyncOldBasicClass> syncOldBasicClassList=syncClassesDtoList.stream().map(syncClassesDto -> {
            SyncOldBasicClass syncOldBasicClass=new SyncOldBasicClass();
            syncOldBasicClass.setId(syncClassesDto.getId());
            Integer gradeId = syncClassesDto.getGradeId();
            if(PubUtils.isNotNull(gradeId)){
                GradeEnum gradeEnum=gradeMap.get(gradeId);
                if(PubUtils.isNotNull(gradeEnum)){
                   // The name is the grade constant's name followed by the class name, e.g.
                   // constant X and name 2 give X2; the remote payload below uses the same rule so
                   // both sides match.
                   syncOldBasicClass.setClassName(gradeEnum.name()+syncClassesDto.getName());
                }
            }
            return syncOldBasicClass;
        }).collect(Collectors.toList());
        //需要同步的班级信息
        List<SyncOldBasicClassVo> syncOldBasicClassVos= listOldBasicClassInfo(syncOldBasicClassList,schoolId);
        // Maps each new class id to its known old id; classes absent from this map are sent
        // without an id.
        Map<Long,Long> syncOldBasicClassMap=new HashMap<>();
        for (SyncOldBasicClassVo syncOldBasicClassVo : syncOldBasicClassVos) {
            syncOldBasicClassMap.put(syncOldBasicClassVo.getId(),syncOldBasicClassVo.getOldId());
        }
        //根据新id获取老id
        SyncOldBasicSchoolInfoVo syncOldBasicSchoolInfoVo = syncOldBasicSchoolInfoMapper.getDataById(schoolId);
        // A school with no middle-table record or no old id makes the whole sync fail before any
        // request or log is made.
        if(PubUtils.isNull(syncOldBasicSchoolInfoVo)){
            return false;
        }
        Long oldSchoolId=syncOldBasicSchoolInfoVo.getOldId();
        if(PubUtils.isNull(oldSchoolId)){
            return false;
        }
        //所有班级信息组装
        List<SyncRemoteClassesDto> syncRemoteClassesDtoList=new ArrayList<>();
        for (SyncClassesDto syncClassesDto : syncClassesDtoList) {
            Long id = syncClassesDto.getId();
            SyncRemoteClassesDto syncRemoteClassesDto=new SyncRemoteClassesDto();
            syncRemoteClassesDto.setOrganizationId(oldSchoolId);

            if(PubUtils.isNotNull(syncOldBasicClassMap.get(id))){
                syncRemoteClassesDto.setId(syncOldBasicClassMap.get(id));
            }
            Integer gradeId = syncClassesDto.getGradeId();
            if(PubUtils.isNotNull(gradeId)){
                GradeEnum gradeEnum=gradeMap.get(gradeId);
                if(PubUtils.isNotNull(gradeEnum)){
                    syncRemoteClassesDto.setName(gradeEnum.name()+syncClassesDto.getName());
                }
            }
            LocalDate buildTime = syncClassesDto.getBuildDate();
            if(PubUtils.isNotNull(buildTime)){
                String formatTime=dateTimeFormatter.format(buildTime);
                syncRemoteClassesDto.setGrades(formatTime);

            }

            syncRemoteClassesDto.setTermName(syncClassesDto.getStageAliasName());
            // delFlag must be a numeric string; anything else throws NumberFormatException and
            // aborts the whole batch before any request or log.
            syncRemoteClassesDto.setDeleteMark(Integer.parseInt(syncClassesDto.getDelFlag()));
            syncRemoteClassesDtoList.add(syncRemoteClassesDto);
        }

        //访问接口上传班级信息
        String postData =JSONUtil.toJsonStr(syncRemoteClassesDtoList);
        // The plain JSON list is encrypted with DES3 and placed in the extendJson field of a
        // second JSON object, and that object is the body posted to the configured classes URL.
        String desParam="";
        try {
            desParam= DES3.encryptDES3(postData,DES3.KEY );
        } catch (Exception e) {
           e.printStackTrace();
        }
        Map<String,String> params=new HashMap<>();
        params.put("extendJson",desParam);
        String postResult=okHttpUtil.postJsonParams(baseCoreProperties.getOldBasics().getSyncClassesInfoUrl(), JSONUtil.toJsonStr(params));

        EduSyncBasicVo eduSyncBasicVo= JSONUtil.toBean(postResult,EduSyncBasicVo.class);
        // A log row is written for both outcomes, holding the plain and encrypted payloads and the
        // raw reply, so a failed push can be inspected.
        SyncOldBasicLog syncOldBasicLog=new SyncOldBasicLog();
        syncOldBasicLog.setSyncDataType(SyncDataType.班级同步.getValue());
        syncOldBasicLog.setParams(postData);
        syncOldBasicLog.setEncryptParams(desParam);
        syncOldBasicLog.setResult(postResult);
        if(OK.equals(eduSyncBasicVo.getCode())){
            //把远程返回的信息保存到中间库
            listOldBasicClassInfo(syncOldBasicClassList,schoolId);

            syncOldBasicLog.setHandleResult(GlobalEnum.TRUE_FALSE.是.getValue());
            syncOldBasicLogMapper.insert(syncOldBasicLog);
            log.debug("old basic sync class============"+JSONUtil.toJsonStr(eduSyncBasicVo));
            return true;
        }else{
            // Any code other than OK marks the log as not handled and the method returns false.
            syncOldBasicLog.setHandleResult(GlobalEnum.TRUE_FALSE.否.getValue());
            syncOldBasicLogMapper.insert(syncOldBasicLog);
            log.error("old basic sync class============"+JSONUtil.toJsonStr(eduSyncBasicVo));
            return false;
        }
    }

    @Override
    public List<SyncOldBasicClassVo> listOldBasicClassInfo(List<SyncOldBasicClass> syncOldBasicClassList,Long schoolId){

        // Returns an empty list, without writing anything, when the input list or the school's old
        // id is missing.
        if(PubUtils.isNull(syncOldBasicClassList)){
            return new ArrayList<>();
        }
        //根据学校id获取老系统学校id
        SyncOldBasicSchoolInfoVo syncOldBasicSchoolInfoVo=syncOldBasicSchoolInfoMapper.getDataById(schoolId);
        if(PubUtils.isNull(syncOldBasicSchoolInfoVo)){
            return new ArrayList<>();
        }
        Long oldSchoolId=syncOldBasicSchoolInfoVo.getOldId();
        if(PubUtils.isNull(oldSchoolId)){
            return new ArrayList<>();
        }
        //id--班级名称映射
        Map<Long,String> classesMap=new HashMap<>();
        //老学校id+班级名称--新id映射
        Map<String,Long> classesNameMap=new HashMap<>();
        syncOldBasicClassList.forEach(syncOldBasicClass -> {
            classesMap.put(syncOldBasicClass.getId(),syncOldBasicClass.getClassName());
            classesNameMap.put(oldSchoolId+syncOldBasicClass.getClassName(),syncOldBasicClass.getId());
        });
        List<SyncOldBasicClassVo> resultList=new ArrayList<>();
        //查询中间库，是否存在相同数据，存在就取出表中老id数据，从远程服务返回的列表剔除相同老id数据
        List<Long> classesIds=syncOldBasicClassList.stream().map(syncOldBasicClass -> {
            return syncOldBasicClass.getId();
        }).collect(Collectors.toList());
        // Classes already in the middle table keep their stored old id; only their name is
        // refreshed from the input before updating, so a rename on the new side reaches the middle
        // table.
        List<SyncOldBasicClassVo> existDataByIds=syncOldBasicClassMapper.getDataByIds(classesIds);
        for (SyncOldBasicClassVo syncOldBasicClassVo : existDataByIds) {
            syncOldBasicClassVo.setClassName(classesMap.get(syncOldBasicClassVo.getId()));
            syncOldBasicClassMapper.updateData(CglibUtil.copy(syncOldBasicClassVo,SyncOldBasicClass.class));
        }
        List<Long> existDataIds=existDataByIds.stream().map(syncOldBasicClassVo ->  syncOldBasicClassVo.getId()).collect(Collectors.toList());
        resultList.addAll(existDataByIds);

        //获取远程存在的老数据
        classesIds.removeAll(existDataIds);
        List<String> classInfoNames=new ArrayList<>();
        for (Long classesId:classesIds){
            classInfoNames.add(classesMap.get(classesId)) ;
        }
        //从老系统中查出老id
        List<SyncOldBasicClassVo> remoteOldBasicClassInfo=listRemoteOldBasicClassInfo(classInfoNames,oldSchoolId).stream().map(syncOldBasicClassVo -> {
            String classesName=syncOldBasicClassVo.getClassName();
            syncOldBasicClassVo.setId(classesNameMap.get(oldSchoolId+classesName));
            return syncOldBasicClassVo;
        }).collect(Collectors.toList());
        //过滤已经存在的数据
        for (SyncOldBasicClassVo syncOldBasicClassVo : remoteOldBasicClassInfo) {
            SyncOldBasicClass syncOldBasicClass=CglibUtil.copy(syncOldBasicClassVo,SyncOldBasicClass.class);
            Integer countData=syncOldBasicClassMapper.existData(syncOldBasicClass);
            // saveData runs only when existData returns a count below 1, so repeated lookups such
            // as the one after a push skip rows existData already counts.
            if(countData<1){
                syncOldBasicClassMapper.saveData(syncOldBasicClass);
            }
        }
        // The result is middle-table rows followed by old-system matches; inputs found in neither
        // place are absent, and old-system rows are included whether or not they were just saved.
        resultList.addAll(remoteOldBasicClassInfo);
        return resultList;
    }

    /**
     * 根据班级名称从老系统获取班级老id
     *
     * @param classInfoNames 班级名称列表
     * @param oldSchoolId 老系统学校id
     * @return 班级列表
     */
    @Override
    public List<SyncOldBasicClassVo> listRemoteOldBasicClassInfo(List<String> classInfoNames,Long oldSchoolId){
        if(PubUtils.isNull(classInfoNames)){
            return new ArrayList<>();
        }

        // A named-parameter wrapper is built on each call so the names list can be bound to
        // :names, which Spring expands into one placeholder per element.
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(oldBasicJdbcTemplate);
        String sql = "select id as oldId,name as className from bc_class where name in (:names) and organization_id=:oldSchoolId and delete_mark=:deleteMark";
        Map<String, Object> queryParams = new HashMap<>(6);
        queryParams.put("names", classInfoNames);
        queryParams.put("oldSchoolId", oldSchoolId);
        // Only old rows carrying the normal delete mark are matched, so classes deleted in the old
        // system are treated as unknown.
        queryParams.put("deleteMark",Integer.parseInt(GlobalEnum. DEL_FLAG.正常.getValue() ));

        // BeanPropertyRowMapper fills SyncOldBasicClassVo through the oldId and className column
        // aliases.
        List<SyncOldBasicClassVo> syncOldBasicClassVos = namedParameterJdbcTemplate.query(sql, queryParams, new BeanPropertyRowMapper<>(SyncOldBasicClassVo.class));

        return syncOldBasicClassVos;

    }

    /**
     * 获取同步班级信息表统计信息
     *
     * @param schoolId 学校id
     * @return 统计信息
     */
    @Override
    public SyncDataStatisticsVo syncClassesInfo(Long schoolId) {
        // One filter DTO, holding the school id and the normal delete flag, feeds both mapper
        // queries, so the middle-table total and the source total use the same conditions.
        SyncClassesDto syncClassesDto=new SyncClassesDto();
        syncClassesDto.setDelFlag(GlobalEnum.DEL_FLAG.正常.getValue());
        syncClassesDto.setSchoolId(schoolId);
        SyncDataStatisticsVo syncDataStatisticsVo=new SyncDataStatisticsVo();
        syncDataStatisticsVo.setMiddleTotal(syncOldBasicClassMapper.listSyncClassData(syncClassesDto));
        syncDataStatisticsVo.setDataTotal(syncOldBasicClassMapper.listClassData(syncClassesDto));
        return syncDataStatisticsVo;
    }
}
