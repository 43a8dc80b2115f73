/*
 * Pushes local school records to a remote legacy ("old basics") system and keeps a local
 * intermediate table that pairs each local school id with the remote organization id. syncSchool
 * resolves remote ids through listSchoolOldInfo, which checks the intermediate table first and
 * falls back to a name lookup in the remote database via listRemoteOldBasicSchoolId. The payload
 * is sent as 3DES-encrypted JSON over HTTP, and every attempt is recorded through the log mapper.
 * syncSchoolInfo reports the intermediate-table figure beside the school-data figure for one
 * school.
 */
package com.edu.pub.basics.service.impl;

import cn.hutool.extra.cglib.CglibUtil;
import cn.hutool.json.JSONUtil;

import com.edu.common.base.enums.GlobalEnum;
import com.edu.common.config.properties.BaseCoreProperties;
import com.edu.common.util.PubUtils;
import com.edu.common.util.okhttp.OkHttpUtil;
import com.edu.pub.basics.enums.SyncDataType;
import com.edu.pub.basics.mapper.SyncOldBasicLogMapper;
import com.edu.pub.basics.mapper.SyncOldBasicSchoolInfoMapper;
import com.edu.pub.basics.model.dto.SyncRemoteSchoolDto;
import com.edu.pub.basics.model.dto.SyncSchoolDto;
import com.edu.pub.basics.model.entity.SyncOldBasicLog;
import com.edu.pub.basics.model.entity.SyncOldBasicSchoolInfo;
import com.edu.pub.basics.model.vo.EduSyncBasicVo;
import com.edu.pub.basics.model.vo.SyncDataStatisticsVo;
import com.edu.pub.basics.model.vo.SyncOldBasicSchoolInfoVo;
import com.edu.pub.basics.service.SyncOldBasicSchoolInfoService;
import com.edu.pub.basics.utils.DES3;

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

@Service
public class SyncOldBasicSchoolInfoServiceImpl implements SyncOldBasicSchoolInfoService {

    private static final Logger log = LoggerFactory.getLogger(SyncOldBasicSchoolInfoServiceImpl.class);

    /**
     * Compared with the code field of the remote HTTP response; any other value counts as a failed
     * push.
     */
    private final String OK = "200";

    /**
     * Queried directly for bo_organization rows when a school has no intermediate-table entry yet.
     */
    @Resource
    private JdbcTemplate oldBasicJdbcTemplate;
    @Resource
    private OkHttpUtil okHttpUtil;
    @Resource
    private BaseCoreProperties baseCoreProperties;
    @Resource
    private SyncOldBasicSchoolInfoMapper syncOldBasicSchoolInfoMapper;
    @Resource
    private SyncOldBasicLogMapper syncOldBasicLogMapper;

    @Override
    public Boolean syncSchool(List<SyncSchoolDto> syncSchoolDtoList) {
        // The whole push depends on this configuration switch; when it is off the method returns
        // true without touching the database or the network.
        Boolean syncEnable = baseCoreProperties.getOldBasics().getSyncEnable();
        //判断数据推送到老基础开关
        if (syncEnable) {
            // Only id and name are copied, because these are the only two keys listSchoolOldInfo
            // uses for the table lookup and the remote name match.
            List<SyncOldBasicSchoolInfo> syncOldBasicSchoolInfoList = syncSchoolDtoList.stream().map(syncSchoolDto -> {
                SyncOldBasicSchoolInfo syncOldBasicSchoolInfo = new SyncOldBasicSchoolInfo();
                syncOldBasicSchoolInfo.setId(syncSchoolDto.getId());
                syncOldBasicSchoolInfo.setSchoolName(syncSchoolDto.getName());
                return syncOldBasicSchoolInfo;
            }).collect(Collectors.toList());
            //查询获取老基础对应数据ID
            List<SyncOldBasicSchoolInfoVo> syncOldBasicSchoolInfoVoList = listSchoolOldInfo(syncOldBasicSchoolInfoList);
            // Maps local school id to remote id; a school with no match stays out of the map and
            // is sent without an id.
            Map<Long, Long> syncOldBasicSchoolMap = new HashMap<>();
            for (SyncOldBasicSchoolInfoVo syncOldBasicSchoolInfoVo : syncOldBasicSchoolInfoVoList) {
                syncOldBasicSchoolMap.put(syncOldBasicSchoolInfoVo.getId(), syncOldBasicSchoolInfoVo.getOldId());
            }
            List<SyncRemoteSchoolDto> syncRemoteSchoolDtoList = new ArrayList<>();
            for (SyncSchoolDto syncSchoolDto : syncSchoolDtoList) {
                Long id = syncSchoolDto.getId();
                SyncRemoteSchoolDto syncRemoteSchoolDto = new SyncRemoteSchoolDto();
                syncRemoteSchoolDto.setName(syncSchoolDto.getName());
                // For example, local id 5 paired with remote id 900 is sent with id 900, while an
                // unmatched school leaves id unset.
                if (PubUtils.isNotNull(syncOldBasicSchoolMap.get(id))) {
                    syncRemoteSchoolDto.setId(syncOldBasicSchoolMap.get(id));
                }
                // delFlag must be a numeric string, otherwise parseInt throws and nothing is sent
                // or logged.
                syncRemoteSchoolDto.setDeleteMark(Integer.parseInt(syncSchoolDto.getDelFlag()));
                syncRemoteSchoolDto.setShortName(syncSchoolDto.getAlias());
                syncRemoteSchoolDto.setAreaCode(syncSchoolDto.getAreaCode());
                syncRemoteSchoolDto.setSchoolTypeName(syncSchoolDto.getSchoolNature());
                syncRemoteSchoolDtoList.add(syncRemoteSchoolDto);
            }
            String postData = JSONUtil.toJsonStr(syncRemoteSchoolDtoList);
            String desParam = "";
            try {
                // The remote side receives only the encrypted text; the plain JSON is kept
                // separately in the log record.
                desParam = DES3.encryptDES3(postData, DES3.KEY);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Map<String, String> params = new HashMap<String, String>();
            // The encrypted payload is wrapped under the single key extendJson and posted as JSON.
            params.put("extendJson", desParam);
            //消息推送到老基础
            String postResult = okHttpUtil.postJsonParams(baseCoreProperties.getOldBasics().getSyncSchoolInfoUrl(), JSONUtil.toJsonStr(params));
            EduSyncBasicVo eduSyncBasicVo = JSONUtil.toBean(postResult, EduSyncBasicVo.class);
            SyncOldBasicLog syncOldBasicLog = new SyncOldBasicLog();
            // Both the plain and the encrypted payload, plus the raw response, are stored so a
            // failed push can be inspected later.
            syncOldBasicLog.setSyncDataType(SyncDataType.学校同步.getValue());
            syncOldBasicLog.setParams(postData);
            syncOldBasicLog.setEncryptParams(desParam);
            syncOldBasicLog.setResult(postResult);
            if (OK.equals(eduSyncBasicVo.getCode())) {
                // The returned list is discarded; the call runs again only to update or insert
                // intermediate-table rows after the remote side has accepted the push.
                listSchoolOldInfo(syncOldBasicSchoolInfoList);
                syncOldBasicLog.setHandleResult(GlobalEnum.TRUE_FALSE.是.getValue());
                syncOldBasicLogMapper.insert(syncOldBasicLog);
                log.debug("old basic sync school=======ok=====" + JSONUtil.toJsonStr(eduSyncBasicVo));
                return true;
            } else {
                syncOldBasicLog.setHandleResult(GlobalEnum.TRUE_FALSE.否.getValue());
                syncOldBasicLogMapper.insert(syncOldBasicLog);
                log.error("old basic sync school========error====" + JSONUtil.toJsonStr(eduSyncBasicVo));
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * 查看数据是否在同步中间表中
     *
     * @param syncOldBasicSchoolInfoList
     * @return
     */
    @Override
    public List<SyncOldBasicSchoolInfoVo> listSchoolOldInfo(List<SyncOldBasicSchoolInfo> syncOldBasicSchoolInfoList) {
        // Collects matches from the intermediate table; remote matches are appended at the end.
        List<SyncOldBasicSchoolInfoVo> existData = new ArrayList<>();
        List<String> schoolNameList = new ArrayList<>();
        // Keyed by name, so two input schools with the same name leave only the last one's id
        // here.
        Map<String, Long> schoolNameMap = new HashMap<String, Long>(128);
        for (SyncOldBasicSchoolInfo syncOldBasicSchoolInfo : syncOldBasicSchoolInfoList) {
            //先在中间表里查询
            SyncOldBasicSchoolInfoVo syncOldBasicSchoolInfoVo = syncOldBasicSchoolInfoMapper.getData(syncOldBasicSchoolInfo);
            String schoolName = syncOldBasicSchoolInfo.getSchoolName();
            if (PubUtils.isNull(syncOldBasicSchoolInfoVo)) {
                schoolNameList.add(schoolName);
                schoolNameMap.put(schoolName, syncOldBasicSchoolInfo.getId());
            } else {
                syncOldBasicSchoolInfoVo.setSchoolName(schoolName);
                existData.add(syncOldBasicSchoolInfoVo);
                syncOldBasicSchoolInfoMapper.updateData(CglibUtil.copy(syncOldBasicSchoolInfoVo, SyncOldBasicSchoolInfo.class));
            }
        }
        // Each remote row carries only oldId and schoolName, so the local id is restored through
        // the name map; several remote organizations sharing a name all receive the same local id.
        List<SyncOldBasicSchoolInfoVo> remoteOldBasicSchoolInfoVoList = listRemoteOldBasicSchoolId(schoolNameList).stream().map(syncOldBasicSchoolInfoVo -> {
            String schoolName = syncOldBasicSchoolInfoVo.getSchoolName();
            Long id = schoolNameMap.get(schoolName);
            syncOldBasicSchoolInfoVo.setId(id);
            return syncOldBasicSchoolInfoVo;
        }).collect(Collectors.toList());
        //老基础不在本地中间表插入数据
        for (SyncOldBasicSchoolInfoVo syncOldBasicSchoolInfoVo : remoteOldBasicSchoolInfoVoList) {
            SyncOldBasicSchoolInfo syncOldBasicSchoolInfo = CglibUtil.copy(syncOldBasicSchoolInfoVo, SyncOldBasicSchoolInfo.class);
            // Inserts only when no matching row exists yet, so repeated calls do not create
            // duplicate pairings.
            Integer countData = syncOldBasicSchoolInfoMapper.existData(syncOldBasicSchoolInfo);
            if (countData < 1) {
                syncOldBasicSchoolInfoMapper.saveData(syncOldBasicSchoolInfo);
            }
        }
        existData.addAll(remoteOldBasicSchoolInfoVoList);
        // Schools found neither locally nor remotely are absent from the result, which is how
        // syncSchool knows to send them without an id.
        return existData;
    }

    /**
     * 查询老基础中是否已存在数据
     *
     * @param schoolNameList
     * @return
     */
    @Override
    public List<SyncOldBasicSchoolInfoVo> listRemoteOldBasicSchoolId(List<String> schoolNameList) {
        // Short-circuits when PubUtils.isNull reports the name list, returning an empty result
        // without querying.
        if (PubUtils.isNull(schoolNameList)) {
            return new ArrayList<>();
        }
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(oldBasicJdbcTemplate);
        // The column aliases oldId and schoolName match the bean properties that
        // BeanPropertyRowMapper fills.
        String sql = "select id as oldId,name as schoolName from bo_organization where name in(:names) and delete_mark=:deleteMark";
        Map<String, Object> queryParams = new HashMap<String, Object>(6);
        // NamedParameterJdbcTemplate expands the list into one placeholder per name inside the IN
        // clause.
        queryParams.put("names", schoolNameList);
        // Restricts the match to remote organizations with the normal delete mark, so names that
        // exist only on deleted records do not match.
        queryParams.put("deleteMark", Integer.parseInt(GlobalEnum.DEL_FLAG.正常.getValue()));
        List<SyncOldBasicSchoolInfoVo> syncOldBasicSchoolInfoVoList = namedParameterJdbcTemplate.query(sql, queryParams, new BeanPropertyRowMapper<SyncOldBasicSchoolInfoVo>(SyncOldBasicSchoolInfoVo.class));
        return syncOldBasicSchoolInfoVoList;
    }

    @Override
    public SyncDataStatisticsVo syncSchoolInfo(Long schoolId) {
        // Both mapper queries receive the same filter: this school id and the normal delete flag.
        SyncSchoolDto syncSchoolDto = new SyncSchoolDto();
        syncSchoolDto.setDelFlag(GlobalEnum.DEL_FLAG.正常.getValue());
        syncSchoolDto.setId(schoolId);
        SyncDataStatisticsVo syncDataStatisticsVo = new SyncDataStatisticsVo();
        // The intermediate-table result goes into middleTotal and the school-data result into
        // dataTotal, so a caller can compare the two for this school.
        syncDataStatisticsVo.setMiddleTotal(syncOldBasicSchoolInfoMapper.listSyncSchoolData(syncSchoolDto));
        syncDataStatisticsVo.setDataTotal(syncOldBasicSchoolInfoMapper.listSchoolData(syncSchoolDto));
        return syncDataStatisticsVo;
    }
}
