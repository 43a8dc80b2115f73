/*
 * Starts syncing school or class data from the old basics system for one school, and reads the
 * sync log either as a page or as a single entry. Each method passes its input straight to one
 * service and wraps the result with success. No method catches exceptions, so a service failure
 * reaches Spring's error handling rather than becoming a failure result.
 */
package com.edu.pub.basics.controller;

import com.edu.common.base.vo.PageVo;
import com.edu.pub.basics.model.dto.SyncOldBasicLogQueryDto;
import com.edu.pub.basics.model.vo.SyncDataStatisticsVo;
import com.edu.pub.basics.model.vo.SyncOldBasicLogVo;
import com.edu.pub.basics.service.SyncOldBasicClassService;
import com.edu.pub.basics.service.SyncOldBasicLogService;
import com.edu.pub.basics.service.SyncOldBasicSchoolInfoService;
import com.edu.pub.home.core.EduBaseController;
import com.edu.pub.home.core.EduResultVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(tags = "数据同步", value = "数据同步")
@RequestMapping(value = "/api/pub/syncOldBasic", produces = MediaType.APPLICATION_JSON_VALUE)
public class SyncOldBasicController extends EduBaseController
{

  private static final Logger log = LoggerFactory.getLogger(SyncOldBasicController.class);

  @Resource
  private SyncOldBasicSchoolInfoService syncOldBasicSchoolInfoService;

  @Resource
  private SyncOldBasicClassService syncOldBasicClassService;

  @Resource
  private SyncOldBasicLogService syncOldBasicLogService;

  @ApiOperation("同步班级信息展示")
  @PostMapping("/syncClassesInfo")
  public EduResultVo<SyncDataStatisticsVo> syncClassesInfo(Long schoolId)
  {
    // schoolId is bound from a request parameter. Because it is a Long wrapper, a missing
    // parameter arrives as null and is passed on to the service as null.
    return this.success(syncOldBasicClassService.syncClassesInfo(schoolId));
  }

  @ApiOperation("同步学校信息展示")
  @PostMapping("/syncSchoolInfo")
  public EduResultVo<SyncDataStatisticsVo> syncSchoolInfo(Long schoolId)
  {
    // This uses the same schoolId binding as syncClassesInfo. The result is the statistics
    // returned by the school sync service.
    return this.success(syncOldBasicSchoolInfoService.syncSchoolInfo(schoolId));
  }

  @ApiOperation("查询同步日志")
  @PostMapping("/listSyncOldBasicLog")
  public EduResultVo<PageVo<SyncOldBasicLogVo>> listSyncOldBasicLog(SyncOldBasicLogQueryDto syncOldBasicLogQueryDto)
  {
    // There is no @RequestBody, so the query DTO is filled from request parameters, not from a
    // JSON body.
    return this.success(syncOldBasicLogService.listSyncOldBasicLog(syncOldBasicLogQueryDto));
  }

  @ApiOperation("查询单个同步日志")
  @PostMapping("/getSyncOldBasicLog")
  public EduResultVo<SyncOldBasicLogVo> getSyncOldBasicLog(SyncOldBasicLogQueryDto syncOldBasicLogQueryDto)
  {
    // The same query DTO type selects the single log entry. Its fields also come from request
    // parameters.
    return this.success(syncOldBasicLogService.getSyncOldBasicLog(syncOldBasicLogQueryDto));
  }


}
