package com.edu.pub.basics.mapper;

import com.edu.common.core.mapper.IBaseMapper;
import com.edu.pub.basics.model.dto.SyncOldBasicLogQueryDto;
import com.edu.pub.basics.model.entity.SyncOldBasicLog;
import com.edu.pub.basics.model.vo.SyncOldBasicLogVo;

import java.util.List;

/**
* @类名: SyncOldBasicLogMapper
* @描述: 旧版基础服务同步日志表
**/
public interface SyncOldBasicLogMapper extends IBaseMapper<SyncOldBasicLog>
{
    /**
     * 分页查询同步日志
     */
    List<SyncOldBasicLogVo> listSyncOldBasicLogVo (SyncOldBasicLogQueryDto syncOldBasicLogQueryDto);

    /**
     * 日志总数
     */
    Integer countSyncOldBasicLogVo (SyncOldBasicLogQueryDto syncOldBasicLogQueryDto);

    /**
     * 查询同步日志
     */
    SyncOldBasicLogVo getSyncOldBasicLogVo(SyncOldBasicLogQueryDto syncOldBasicLogQueryDto);
}
