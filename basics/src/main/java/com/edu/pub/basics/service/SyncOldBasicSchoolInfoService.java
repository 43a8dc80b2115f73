package com.edu.pub.basics.service;

import com.edu.pub.basics.model.dto.SyncSchoolDto;
import com.edu.pub.basics.model.entity.SyncOldBasicSchoolInfo;
import com.edu.pub.basics.model.vo.SyncDataStatisticsVo;
import com.edu.pub.basics.model.vo.SyncOldBasicSchoolInfoVo;

import java.util.List;

/**
 * 学校信息(老)同步接口类
 *
 **/
public interface SyncOldBasicSchoolInfoService {
    /**
     * 保存和更新学校信息
     * @param syncSchoolDtos 学校信息列表
     * @return Boolean
     */
    Boolean syncSchool(List<SyncSchoolDto> syncSchoolDtos);

    /**
     * 列表老版本学校信息
     * @param syncOldBasicSchoolInfoList 老版本学校信息列表
     * @return List<SyncOldBasicSchoolInfoVo>
     */
    List<SyncOldBasicSchoolInfoVo> listSchoolOldInfo(List<SyncOldBasicSchoolInfo> syncOldBasicSchoolInfoList);

    /**
     * 列表远程老版本学校信息
     * @param schoolNameList 学校名称列表
     * @return List<SyncOldBasicSchoolInfoVo>
     */
    List<SyncOldBasicSchoolInfoVo> listRemoteOldBasicSchoolId(List<String> schoolNameList);

    /**
     * 同步老版本学校信息
     * @param schoolId： 学校id
     * @return SyncDataStatisticsVo
     */
    SyncDataStatisticsVo syncSchoolInfo(Long schoolId);
}
