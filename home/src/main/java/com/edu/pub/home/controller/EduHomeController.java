/*
 * Exposes POST endpoints under /api/pub/home/school that look up teachers, parents, classes,
 * schools, attendance records, attendance items and user counts. Each handler binds the whole JSON
 * request body to one parameter, which is a bare id, a list of ids or a query DTO. It passes that
 * value unchanged to one injected service and wraps what comes back with success() from
 * EduBaseController. Because success() is used rather than handleResult(), every response carries
 * the success code, even when a service returns null or an empty list.
 */
package com.edu.pub.home.controller;

import com.edu.pub.home.core.EduBaseController;
import com.edu.pub.home.core.EduResultVo;
import com.edu.pub.home.model.dto.EduAttendanceQueryDto;
import com.edu.pub.home.model.dto.EduCardItemConfigQueryDto;
import com.edu.pub.home.model.dto.EduPatriarchQueryDto;
import com.edu.pub.home.model.dto.EduStatisticsQueryDto;
import com.edu.pub.home.model.vo.EduAttendanceVo;
import com.edu.pub.home.model.vo.EduCardItemConfigVo;
import com.edu.pub.home.model.vo.EduClassVo;
import com.edu.pub.home.model.vo.EduPatriarchVo;
import com.edu.pub.home.model.vo.EduSchoolVo;
import com.edu.pub.home.model.vo.EduTeacherVo;
import com.edu.pub.home.service.EduAttendanceService;
import com.edu.pub.home.service.EduCardItemConfigService;
import com.edu.pub.home.service.EduClassService;
import com.edu.pub.home.service.EduPatriarchService;
import com.edu.pub.home.service.EduSchoolService;
import com.edu.pub.home.service.EduTeacherService;
import com.edu.pub.home.service.EduUserService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 家校通接口
 */
@RestController
@Api(tags = "家校通接口", value = "家校通")
@RequestMapping(value = "/api/pub/home/school", produces = "application/json")
public class EduHomeController extends EduBaseController {

    private static final Logger log = LoggerFactory.getLogger(EduHomeController.class);

    @Resource
    private EduUserService eduUserService;
    @Resource
    private EduSchoolService eduSchoolService;
    @Resource
    private EduPatriarchService eduPatriarchService;
    @Resource
    private EduClassService eduClassService;
    @Resource
    private EduTeacherService eduTeacherService;
    @Resource
    private EduAttendanceService attendanceService;
    @Resource
    private EduCardItemConfigService eduCardItemConfigService;

    /**
     * 根据家长的学生id查询老师
     */
    @ApiOperation(value = "任课教师和学校管理员")
    @PostMapping("/listEduTeacherVoByStudentId")
    public EduResultVo<List<EduTeacherVo>> listEduTeacherVoByStudentId(@RequestBody Long studentId) {
        // The body must be a bare JSON number such as 12, not an object like {"studentId":12},
        // because @RequestBody binds the entire body to the Long.
        return success(eduTeacherService.listEduTeacherVoByStudentId(studentId));
    }

    /**
     * 根据教师id查询老师的详细信息
     */
    @ApiOperation(value = "获取老师的个人资料")
    @PostMapping("/getEduTeacherVoByTeacherId")
    public EduResultVo<EduTeacherVo> getEduTeacherVoByTeacherId(@RequestBody Long teacherId) {
        // Whatever the service returns, including null, is wrapped with the success code, since
        // success() does not inspect the value.
        return success(eduTeacherService.getEduTeacherVoByTeacherId(teacherId));
    }

    /**
     * 根据用户id获取家长的个人资料
     */
    @ApiOperation(value = "获取家长的个人资料")
    @PostMapping("/getEduPatriarchVoByUserId")
    public EduResultVo<EduPatriarchVo> getEduPatriarchVoByUserId(@RequestBody EduPatriarchQueryDto eduPatriarchQueryDto) {
        // Unlike the id-only endpoints, this one takes a JSON object mapped onto
        // EduPatriarchQueryDto, and the service decides which of its fields matter.
        return success(eduPatriarchService.getEduPatriarchVoByUserId(eduPatriarchQueryDto));
    }

    /**
     * 根据学校id获取所有班级
     */
    @ApiOperation(value = "获取学校下所有班级")
    @PostMapping("/listEduClassInfoVoBySchoolId")
    public EduResultVo<List<EduClassVo>> listEduClassInfoVoBySchoolId(@RequestBody Long schoolId) {
        // The body is again a bare number holding the school id.
        return success(eduClassService.listEduClassInfoVoBySchoolId(schoolId));
    }

    /**
     * 通过班级Id集合获取班级列表
     */
    @ApiOperation(value = "通过班级Id集合获取班级列表")
    @PostMapping("/listEduClassInfoVoByIds")
    public EduResultVo<List<EduClassVo>> listEduClassInfoVoByIds(@RequestBody List<Long> ids) {
        // The body is a JSON array such as [3, 7]. An empty array reaches the service as an empty
        // list.
        return success(eduClassService.listEduClassInfoVoByIds(ids));
    }

    /**
     * 根据教师id获取所有班级
     */
    @ApiOperation(value = "获取教师下所有班级")
    @PostMapping("/listEduClassInfoVoByTeacherId")
    public EduResultVo<List<EduClassVo>> listEduClassInfoVoByTeacherId(@RequestBody Long teacherId) {
        // The body is a bare number holding the teacher id.
        return success(eduClassService.listEduClassInfoVoByTeacherId(teacherId));
    }

    /**
     * 根据班级id获取家长
     */
    @ApiOperation(value = "根据班级id获取家长")
    @PostMapping("/listEduPatriarchVoByClassInfoId")
    public EduResultVo<List<EduPatriarchVo>> listEduPatriarchVoByClassInfoId(@RequestBody Long eduClassInfoId) {
        // The body is a bare number holding the class id, and the matching parents come back as a
        // list.
        return success(eduPatriarchService.listEduPatriarchVoByClassInfoId(eduClassInfoId));
    }

    /**
     * 根据学生id查询考勤
     */
    @ApiOperation(value = "根据学生id查询考勤")
    @PostMapping("/listEduAttendanceByStudentId")
    public EduResultVo<List<EduAttendanceVo>> listEduAttendanceByStudentId(@RequestBody EduAttendanceQueryDto eduAttendanceQueryDto) {
        // The attendance query arrives as a JSON object, so filters beyond the student id can
        // travel in the same DTO.
        return success(attendanceService.listEduAttendanceByStudentId(eduAttendanceQueryDto));
    }

    /**
     * 根据学生id查询考勤项
     */
    @ApiOperation(value = "根据学生id查询考勤项")
    @PostMapping("/listEduCardItemConfig")
    public EduResultVo<List<EduCardItemConfigVo>> listEduCardItemConfig(@RequestBody EduCardItemConfigQueryDto eduCardItemConfigQueryDto) {
        // This endpoint also takes a JSON object, mapped onto EduCardItemConfigQueryDto.
        return success(eduCardItemConfigService.listEduCardItemConfig(eduCardItemConfigQueryDto));
    }

    /**
     * 根据机构id查询学校
     */
    @ApiOperation(value = "根据机构id查询学校")
    @PostMapping("/listSchoolByOrgId")
    public EduResultVo<List<EduSchoolVo>> listSchoolByOrgId(@RequestBody Long orgId) {
        // The body is a bare number holding the organisation id.
        return success(eduSchoolService.listSchoolByOrgId(orgId));
    }

    /**
     * 根据所选择的用户身份和学校ID查询学校的（家长或教职工）人数
     */
    @ApiOperation(value = "根据所选择的用户身份和学校ID查询学校的（家长或教职工）人数")
    @PostMapping("/userTotalByUserType")
    public EduResultVo<Integer> userTotalByUserType(@RequestBody EduStatisticsQueryDto eduStatisticsQueryDto) {
        // A count of 0 is still reported as success here, whereas handleResult() would turn that 0
        // into code -1 with "操作失败".
        return success(eduUserService.userTotalByUserType(eduStatisticsQueryDto));
    }

    /**
     * 根据所选择的用户身份和班级ID查询班级的（家长或教职工）人数
     */
    @ApiOperation(value = "根据所选择的用户身份和班级ID查询班级的（家长或教职工）人数")
    @PostMapping("/userTotalByUserTypeAndClassId")
    public EduResultVo<Integer> userTotalByUserTypeAndClassId(@RequestBody EduStatisticsQueryDto eduStatisticsQueryDto) {
        // This is the class-level counterpart of the school count above and takes the same DTO
        // type.
        return success(eduUserService.userTotalByUserTypeAndClassId(eduStatisticsQueryDto));
    }


}
