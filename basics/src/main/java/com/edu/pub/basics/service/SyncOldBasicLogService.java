/*
 * Reads the old-version sync log, taking the same query DTO type for paged listing and for
 * fetching a single entry.
 */
package com.edu.pub.basics.service;

import com.edu.common.base.vo.PageVo;
import com.edu.pub.basics.model.dto.SyncOldBasicLogQueryDto;
import com.edu.pub.basics.model.vo.SyncOldBasicLogVo;

/**
 * 同步基础服务(老版本)日志表接口类
 *
 */
public interface SyncOldBasicLogService {

    PageVo<SyncOldBasicLogVo> listSyncOldBasicLog(SyncOldBasicLogQueryDto syncOldBasicLogQueryDto);

    SyncOldBasicLogVo getSyncOldBasicLog(SyncOldBasicLogQueryDto syncOldBasicLogQueryDto);
}
