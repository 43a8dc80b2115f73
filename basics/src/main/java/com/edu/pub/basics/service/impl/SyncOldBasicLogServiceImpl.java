/*
 * Serves the old-system sync log rows, such as those written by the class sync, as a paged list
 * and as a single-record detail. Both are driven by a SyncOldBasicLogQueryDto and delegate
 * straight to SyncOldBasicLogMapper.
 */
package com.edu.pub.basics.service.impl;

import com.edu.common.base.vo.PageVo;
import com.edu.common.core.service.impl.BaseServiceImpl;
import com.edu.pub.basics.mapper.SyncOldBasicLogMapper;
import com.edu.pub.basics.model.dto.SyncOldBasicLogQueryDto;
import com.edu.pub.basics.model.entity.SyncOldBasicLog;
import com.edu.pub.basics.model.vo.SyncOldBasicLogVo;
import com.edu.pub.basics.service.SyncOldBasicLogService;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 老系统同步数据日志服务实现类
 *
 */
@Service
public class SyncOldBasicLogServiceImpl extends BaseServiceImpl<SyncOldBasicLogMapper, SyncOldBasicLog> implements SyncOldBasicLogService {
    private static final Logger log = LoggerFactory.getLogger(SyncOldBasicLogServiceImpl.class);

    @Resource
    private SyncOldBasicLogMapper syncOldBasicLogMapper;

    @Override
    public PageVo<SyncOldBasicLogVo> listSyncOldBasicLog(SyncOldBasicLogQueryDto syncOldBasicLogQueryDto) {
        // The page combines a list query and a separate count query run with the same DTO, so
        // their filters must stay aligned for the total to match the rows.
        return new PageVo<>(syncOldBasicLogMapper.listSyncOldBasicLogVo(syncOldBasicLogQueryDto),syncOldBasicLogMapper.countSyncOldBasicLogVo(syncOldBasicLogQueryDto));
    }

    /**
     * 获取老系统同步数据日志详情
     */
    @Override
    public SyncOldBasicLogVo getSyncOldBasicLog(SyncOldBasicLogQueryDto syncOldBasicLogQueryDto) {
        // Returns whatever single row the mapper resolves from the query DTO.
        return syncOldBasicLogMapper.getSyncOldBasicLogVo(syncOldBasicLogQueryDto);
    }
}
