/*
 * Exposes two POST endpoints under /api/pub/password, one to change a password and one to reset
 * it. Each takes one encrypted query parameter and hands it unchanged to the password service. The
 * map the service returns becomes the JSON body. The controller does no decryption or checking
 * itself.
 */
package com.edu.pub.basics.controller;

import com.edu.pub.basics.service.EduPasswordService;
import com.edu.pub.home.core.EduBaseController;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.Map;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(tags = "学堂接口", value = "学堂接口")
@RequestMapping(value = "/api/pub/password", produces = MediaType.APPLICATION_JSON_VALUE)
public class EduPasswordController extends EduBaseController
{

  private static final Logger log = LoggerFactory.getLogger(EduPasswordController.class);

  @Resource
  private EduPasswordService eduPasswordService;

  @ApiOperation("修改用户密码")
  @PostMapping("/changePassword")
  @ApiImplicitParams({
      // The client builds the JSON shown in the example, then DES3-encrypts it. A change needs the
      // old password, the new password and the account.
      @ApiImplicitParam(name = "encryptJsonStr", value = "参数(转json串后DES3加密)", paramType = "query", example = "{\"oldPassword\":\"123456\",\"newPassword\":\"654321\",\"account\":\"teacher01\"}")
  })
  public Map<String, Object> changePassword(String encryptJsonStr)
  {
    return eduPasswordService.changePassword(encryptJsonStr);
  }

  @ApiOperation("重置用户密码")
  @PostMapping("/resetPassword")
  @ApiImplicitParams({
      // A reset carries only the new password and the account, with no old password.
      @ApiImplicitParam(name = "encryptJsonStr", value = "参数(转json串后DES3加密)", paramType = "query", example = "{\"newPassword\":\"654321\",\"account\":\"teacher01\"}")
  })
  public Map<String, Object> resetPassword(String encryptJsonStr)
  {
    return eduPasswordService.resetPassword(encryptJsonStr);
  }
}
