/*
 * Handles binding a student to a parent group, unbinding it, and switching the active child. Bind
 * and unbind decrypt the DES3 query parameter with the shared key, map the JSON onto a query DTO
 * and call the patriarch-student service. changeChildren instead reads a plain JSON request body
 * and calls the sync service. All three wrap the boolean result with handleResult.
 */
package com.edu.pub.basics.controller;

import cn.hutool.json.JSONUtil;

import com.edu.pub.basics.model.dto.EduPatriarchStudentQueryDto;
import com.edu.pub.basics.service.EduPatriarchStudentService;
import com.edu.pub.basics.service.EduSyncBasicService;
import com.edu.pub.basics.utils.DES3;
import com.edu.pub.home.core.EduBaseController;
import com.edu.pub.home.core.EduResultVo;
import com.edu.pub.home.model.dto.EduPatriarchQueryDto;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(tags = "学堂接口", value = "学堂接口")
@RequestMapping(value = "/api/pub/basics", produces = MediaType.APPLICATION_JSON_VALUE)
public class EduPatriarchStudentController extends EduBaseController
{
  private static final Logger log = LoggerFactory.getLogger(EduPatriarchStudentController.class);

  @Resource
  private EduPatriarchStudentService eduPatriarchStudentService;

  @Resource
  private EduSyncBasicService eduSyncBasicService;


  @ApiOperation("绑定学生")
  @PostMapping("/bindStudent")
  public EduResultVo<Boolean> bindStudent(String encryptJsonStr)
  {
    try
    {
      // Bad ciphertext, malformed JSON or a service exception all land in the catch below. There
      // the error is logged with its stack trace and the client gets handleResult(false) instead
      // of an error response.
      String decryptDES3 = DES3.decryptDES3(encryptJsonStr, DES3.KEY);
      EduPatriarchStudentQueryDto eduPatriarchStudentQueryDto = JSONUtil.toBean(decryptDES3, EduPatriarchStudentQueryDto.class);

      return handleResult(eduPatriarchStudentService.bindStudent(eduPatriarchStudentQueryDto));
    } catch (Exception e)
    {
      log.error("bindStudent failed", e);
      return handleResult(false);
    }

  }

  @ApiOperation("解绑学生")
  @PostMapping("/unBindStudent")
  public EduResultVo<Boolean> unBindStudent(String encryptJsonStr)
  {

    try
    {
      // Decryption and mapping work the same as in bindStudent, and failures are handled the same
      // way.
      String decryptDES3 = DES3.decryptDES3(encryptJsonStr, DES3.KEY);
      EduPatriarchStudentQueryDto eduPatriarchStudentQueryDto = JSONUtil.toBean(decryptDES3, EduPatriarchStudentQueryDto.class);

      return handleResult(eduPatriarchStudentService.unBindStudent(eduPatriarchStudentQueryDto));
    } catch (Exception e)
    {
      log.error("unBindStudent failed", e);
      return handleResult(false);
    }

  }

  @ApiOperation("切换小孩")
  @PostMapping("/changeChildren")
  public EduResultVo<Boolean> changeChildren(@RequestBody EduPatriarchQueryDto eduPatriarchQueryDto)
  {
    // There is no try/catch here, so an exception from changeChildren is not turned into a false
    // result and reaches Spring's error handling.
    return handleResult(eduSyncBasicService.changeChildren(eduPatriarchQueryDto));
  }

}
