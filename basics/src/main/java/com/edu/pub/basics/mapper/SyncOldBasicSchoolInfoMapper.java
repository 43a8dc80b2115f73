package com.edu.pub.basics.mapper;

import com.edu.pub.basics.model.dto.SyncSchoolDto;
import com.edu.pub.basics.model.entity.SyncOldBasicSchoolInfo;
import com.edu.pub.basics.model.vo.SyncOldBasicSchoolInfoVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
* @类名: SyncOldBasicSchoolInfoMapper
* @描述: 旧版基础服务学校信息
**/
public interface SyncOldBasicSchoolInfoMapper
{
    /**
     * 保存数据
     */
    Integer saveData(SyncOldBasicSchoolInfo syncOldBasicSchoolInfo);

    /**
     * 修改数据
     */
    Integer updateData(SyncOldBasicSchoolInfo syncOldBasicSchoolInfo);

    /**
     * 删除
     */
    Integer deleteData(SyncOldBasicSchoolInfo syncOldBasicSchoolInfo);

    /**
     * 判断记录是否存在
     */
    Integer existData(SyncOldBasicSchoolInfo syncOldBasicSchoolInfo);

    /**
     * 查询单条记录
     */
    SyncOldBasicSchoolInfoVo getData(SyncOldBasicSchoolInfo syncOldBasicSchoolInfo);

    /**
     * 根据id查询单条数据
     */
    SyncOldBasicSchoolInfoVo getDataById(@Param("id") Long id);

    /**
     * 查询所有数据
     */
    List<SyncOldBasicSchoolInfoVo> getAllData();

    /**
     * 学校数据同步
     */
    Integer listSyncSchoolData(SyncSchoolDto syncSchoolDto);

    /**
     * 查询学校数据
     */
    Integer listSchoolData(SyncSchoolDto syncSchoolDto);


}
