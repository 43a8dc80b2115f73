/*
 * Exposes one POST endpoint, pubUserLogin/zxUserLogin, that passes login data to
 * PubUserLoginService. It returns the service's PubUserLoginVo wrapped in a ResultVo through
 * ResultMapper.ok.
 */
package com.edu.pub.user.controller;

import com.edu.common.base.vo.ResultMapper;
import com.edu.common.base.vo.ResultVo;
import com.edu.common.core.support.BaseController;
import com.edu.pub.user.model.dto.PubUserLoginQueryDto;
import com.edu.pub.user.model.vo.PubUserLoginVo;
import com.edu.pub.user.service.PubUserLoginService;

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

/**
 * 〈用户登录接口〉
 *
 */
@RestController
@Api(tags = "公共调用接口", value = "基础平台内部")
@RequestMapping(value = "pubUserLogin", produces = MediaType.APPLICATION_JSON_VALUE)
public class PubUserLoginController extends BaseController {
    private static final Logger log = LoggerFactory.getLogger(PubUserLoginController.class);

    @Resource
    private PubUserLoginService pubUserLoginService;

    @ApiOperation(value = "知学用户登录")
    @PostMapping("/zxUserLogin")
    public ResultVo<PubUserLoginVo> zxUserLogin(@RequestBody PubUserLoginQueryDto pubUserLoginQueryDto) {
        // Unlike the pubUser and pubSystem endpoints, this DTO is read from the JSON request body
        // because of @RequestBody, so callers must send JSON rather than form or query parameters.
        // Exceptions thrown by the service are not caught here, so they propagate out of the
        // handler.
        return ResultMapper.ok(this.pubUserLoginService.zxUserLogin(pubUserLoginQueryDto));
    }

}
