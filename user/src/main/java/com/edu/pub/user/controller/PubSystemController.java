/*
 * Exposes a single POST endpoint under pubSystem that returns subject information for a school.
 * All lookup work goes to the injected PubSystemService, and its list is wrapped in a ResultVo
 * through ResultMapper.ok.
 */
package com.edu.pub.user.controller;

import com.edu.common.base.vo.ResultMapper;
import com.edu.common.base.vo.ResultVo;
import com.edu.common.core.support.BaseController;
import com.edu.pub.user.model.dto.PubSubjectQueryDto;
import com.edu.pub.user.model.vo.PubSubjectVo;
import com.edu.pub.user.service.PubSystemService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 〈业务系统调用〉
 *
 */
@RestController
@Api(tags = "公共调用接口", value = "基础平台系统")
@RequestMapping(value = "pubSystem", produces = MediaType.APPLICATION_JSON_VALUE)
public class PubSystemController extends BaseController {
    private static final Logger log = LoggerFactory.getLogger(PubSystemController.class);

    @Resource
    private PubSystemService pubSystemService;

    @ApiOperation(value = "根据学校获取学科信息")
    @PostMapping("/listSubjectBySchoolId")
    public ResultVo<List<PubSubjectVo>> listSubjectBySchoolId(HttpServletRequest request,PubSubjectQueryDto pubSubjectQueryDto) {
        // The query DTO has no @RequestBody, so Spring fills it from request parameters rather
        // than from a JSON body. The servlet request is passed on unchanged, since the controller
        // reads nothing from it itself.
        return ResultMapper.ok(this.pubSystemService.listSubjectBySchoolId(request,pubSubjectQueryDto));
    }


}
