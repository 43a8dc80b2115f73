package com.edu.pub.basics.mapper;

import com.edu.pub.basics.model.dto.SyncClassesDto;
import com.edu.pub.basics.model.entity.SyncOldBasicClass;
import com.edu.pub.basics.model.vo.SyncOldBasicClassVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
* @类名: SyncOldBasicClassMapper
* @描述: 旧版基础服务班级信息
**/
public interface SyncOldBasicClassMapper
{
    /**
     * 保存数据
     */
    Integer saveData(SyncOldBasicClass syncOldBasicClass);

    /**
     * 修改数据
     */
    Integer updateData(SyncOldBasicClass syncOldBasicClass);

    /**
     * 删除
     */
    Integer deleteData(SyncOldBasicClass syncOldBasicClass);

    /**
     * 判断记录是否存在
     */
    Integer existData(SyncOldBasicClass syncOldBasicClass);

    /**
     * 查询单条记录
     */
    SyncOldBasicClassVo getData(SyncOldBasicClass syncOldBasicClass);

    /**
     * 返回全部数据
     */
    List<SyncOldBasicClassVo> getAllData();

    /**
     * 同步班级信息展示
     */
    Integer listSyncClassData(SyncClassesDto syncClassesDto);

    /**
     * 传递查询数据
     */
    Integer listClassData(SyncClassesDto syncClassesDto);

    /**
     * 通过id集合查询
     */
    List<SyncOldBasicClassVo> getDataByIds(@Param("ids") List<Long> ids);

}
