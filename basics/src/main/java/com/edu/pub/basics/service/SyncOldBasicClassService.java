package com.edu.pub.basics.service;

import com.edu.pub.basics.model.dto.SyncClassesDto;
import com.edu.pub.basics.model.entity.SyncOldBasicClass;
import com.edu.pub.basics.model.vo.SyncDataStatisticsVo;
import com.edu.pub.basics.model.vo.SyncOldBasicClassVo;

import java.util.List;

/**
 * 同步班级信息(老版本)接口层
 *
 **/
public interface SyncOldBasicClassService {

    /**
     * 保存或更新班级信息(老版本)
     * @param syncClassesDtoList : 班级信息(老版本)列表
     * @param schoolId : 学校id
     * @return Boolean
     */
    Boolean syncClasses(List<SyncClassesDto> syncClassesDtoList, Long schoolId);

    /**
     * 列表班级信息(老版本)
     * @param syncOldBasicClassList : 班级信息(老版本)
     * @param schoolId : 学校id
     * @return List<SyncOldBasicClassVo>
     */
    List<SyncOldBasicClassVo> listOldBasicClassInfo(List<SyncOldBasicClass> syncOldBasicClassList, Long schoolId);

    /**
     * 列表远程班级信息(老版本)
     * @param classInfoNames : 班级名称列表
     * @param oldSchoolId : 老系统学校id
     * @return List<SyncOldBasicClassVo>
     */
    List<SyncOldBasicClassVo> listRemoteOldBasicClassInfo(List<String> classInfoNames, Long oldSchoolId);

    /**
     * 同步班级信息
     * @param schoolId : 学校id
     * @return SyncDataStatisticsVo
     */
    SyncDataStatisticsVo syncClassesInfo(Long schoolId);
}
