/*
 * Serves the WeChat Official Account login flow under /api/pub/weChatMp and delegates all work to
 * EduWeiXinMpService. The JSON endpoints bind or unbind a platform account and check a token. The
 * two GET endpoints start OAuth authorization and handle its callback by redirecting the browser
 * to a URL the service builds. Because the class is a plain @Controller, only methods marked
 * @ResponseBody write JSON, and the others return view names.
 */
package com.edu.pub.resource.controller;

import com.edu.pub.home.core.EduBaseController;
import com.edu.pub.home.core.EduResultVo;
import com.edu.pub.resource.model.dto.EduTokenDto;
import com.edu.pub.resource.model.dto.EduUserAccountQueryDto;
import com.edu.pub.resource.service.EduWeiXinMpService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Map;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Api(value = "微信公众号" , tags = "微信公众号")
@Controller
@RequestMapping(value = "/api/pub/weChatMp", produces = "application/json")
public class EduWeChatMpController extends EduBaseController {
    private static final Logger log = LoggerFactory.getLogger(EduWeChatMpController.class);

    @Resource
    private EduWeiXinMpService eduWeiXinMpService;

    @ApiOperation("公众号用户登录绑定")
    @ResponseBody
    @PostMapping(value = "/userBindWeiXinMp")
    public EduResultVo<Map<String, Object>> userBindWeiXinMp(@RequestBody EduUserAccountQueryDto eduUserAccountQueryDto) {
        return handleResult(eduWeiXinMpService.userBindWeiXinMp(eduUserAccountQueryDto));
    }

    @ApiOperation("公众号用户解除绑定")
    @ResponseBody
    @PostMapping(value = "/userUnBindWeiXinMp")
    public EduResultVo<Boolean> userUnBindWeiXinMp(@RequestBody EduTokenDto eduTokenDto){
        return handleResult(eduWeiXinMpService.userUnBindWeiXinMp(eduTokenDto));
    }

    @ApiOperation("公众号校验token接口")
    @ResponseBody
    @PostMapping(value = "/checkMpWeiXinLogin")
    public EduResultVo<String> checkMpWeiXinLogin(@RequestBody EduTokenDto eduTokenDto){
        return success(eduWeiXinMpService.checkMpWeiXinLogin(eduTokenDto));
    }

    @GetMapping("/wxMpAuthorize")
    public String wxMpAuthorize(String type) {
        // The "redirect:" prefix makes Spring send an HTTP redirect to the authorization URL the
        // service builds. type is an unannotated optional parameter and may be null.
        return "redirect:" + eduWeiXinMpService.mpWeiXinLogin(type);
    }

    @GetMapping("/wxMpGetUserInfo")
    public String wxMpGetUserInfo(@RequestParam(value = "code", required = false) String code, @RequestParam("state") String type) {
        return "redirect:" + eduWeiXinMpService.mpWeiXinLoginCallBack(code, type);
    }

}
