/*
 * Exposes POST lookup endpoints under pubUser for schools, grades, classes and students. School,
 * grade and class queries go to PubOrgService together with the servlet request, while student
 * queries go to PubUserService with only the DTO. Each handler wraps the service result in a
 * ResultVo through ResultMapper.ok and holds no state of its own.
 */
package com.edu.pub.user.controller;

import com.edu.common.base.vo.ResultMapper;
import com.edu.common.base.vo.ResultVo;
import com.edu.common.core.support.BaseController;
import com.edu.pub.user.model.dto.PubClassQueryDto;
import com.edu.pub.user.model.dto.PubSchoolGradeQueryDto;
import com.edu.pub.user.model.dto.PubStudentQueryDto;
import com.edu.pub.user.model.vo.PubClassVo;
import com.edu.pub.user.model.vo.PubSchoolGradeVo;
import com.edu.pub.user.model.vo.PubSchoolVo;
import com.edu.pub.user.model.vo.PubStudentVo;
import com.edu.pub.user.service.PubOrgService;
import com.edu.pub.user.service.PubUserService;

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
 * 〈提供给其它系统调用〉
 *
 */
@RestController
@Api(tags = "公共调用接口", value = "基础平台内部")
@RequestMapping(value = "pubUser", produces = MediaType.APPLICATION_JSON_VALUE)
public class PubUserController extends BaseController {
    private static final Logger log = LoggerFactory.getLogger(PubUserController.class);

    @Resource
    private PubOrgService pubOrgService;

    @Resource
    private PubUserService pubUserService;

    @ApiOperation(value = "条件查询学校")
    @PostMapping("/listSchoolByCondition")
    public ResultVo<List<PubSchoolVo>> listSchoolByCondition(HttpServletRequest request) {
        // This handler takes no DTO, so any filter the service applies can only come from the
        // request that is passed straight through.
        return ResultMapper.ok(this.pubOrgService.listSchoolByCondition(request));
    }

    @ApiOperation(value = "条件查询年级")
    @PostMapping("/listSchoolGradeByCondition")
    public ResultVo<List<PubSchoolGradeVo>> listSchoolGradeByCondition(HttpServletRequest request, PubSchoolGradeQueryDto pubSchoolGradeQueryDto) {
        // Like the other DTO parameters here, the grade query object has no @RequestBody, so it is
        // bound from request parameters, not from a JSON body.
        return ResultMapper.ok(this.pubOrgService.listSchoolGradeByCondition(request,pubSchoolGradeQueryDto));
    }

    @ApiOperation(value = "条件查询班级")
    @PostMapping("/listClassByCondition")
    public ResultVo<List<PubClassVo>> listClassByCondition(HttpServletRequest request, PubClassQueryDto pubClassQueryDto) {
        return ResultMapper.ok(this.pubOrgService.listClassByCondition(request,pubClassQueryDto));
    }

    @ApiOperation(value = "条件查询单个学生")
    @PostMapping("/getStudentByCondition")
    public ResultVo<PubStudentVo> getStudentByCondition(PubStudentQueryDto pubStudentQueryDto) {
        // Returns one student rather than a list. What happens when no student or several students
        // match is decided by the service, and its result is wrapped as it is.
        return ResultMapper.ok(this.pubUserService.getStudentByCondition(pubStudentQueryDto));
    }

    @ApiOperation(value = "条件查询学生列表")
    @PostMapping("/listStudentByCondition")
    public ResultVo<List<PubStudentVo>> listStudentByCondition(PubStudentQueryDto pubStudentQueryDto) {
        // Uses the same PubStudentQueryDto as the single-student endpoint, so the same parameters
        // drive both lookups.
        return ResultMapper.ok(this.pubUserService.listStudentByCondition(pubStudentQueryDto));
    }

}
