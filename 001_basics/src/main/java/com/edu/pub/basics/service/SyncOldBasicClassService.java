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
     * @param syncDataType : 同步数据类型
     * @return Boolean
     */
    Boolean syncClasses(List<SyncClassesDto> syncClassesDtoList, Long syncDataType);

    /**
     * 列表班级信息(老版本)
     * @param remoteBasicClassInfoList : 远程班级信息(老版本)
     * @param syncDataType : 同步数据类型
     * @return List<SyncOldBasicClassVo>
     */
    List<SyncOldBasicClassVo> listOldBasicClassInfo(List<SyncOldBasicClass> remoteBasicClassInfoList, Long syncDataType);

    /**
     * 列表远程班级信息(老版本)
     * @param classIds : 班级id列表
     * @param syncDataType : 同步数据类型
     * @return List<SyncOldBasicClassVo>
     */
    List<SyncOldBasicClassVo> listRemoteOldBasicClassInfo(List<String> classIds, Long syncDataType);

    /**
     * 同步班级信息
     * @param syncDataType : 同步类型
     * @return SyncDataStatisticsVo
     */
    SyncDataStatisticsVo syncClassesInfo(Long syncDataType);
}
