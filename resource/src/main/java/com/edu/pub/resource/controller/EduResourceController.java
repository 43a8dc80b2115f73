/*
 * Exposes the platform's public JSON endpoints under /api/pub/edu for login and token handling,
 * user, school and teacher lookups, and organisation hierarchy queries. Every handler is a POST
 * that unpacks its input, calls at most one injected service, and hands the result to the success
 * or handleResult wrapper inherited from EduBaseController. Input arrives in one of three ways: a
 * JSON body (@RequestBody), a required request parameter (@RequestParam), or unannotated
 * parameters that Spring binds from query or form parameters. Callers must therefore match each
 * endpoint's binding style.
 */
package com.edu.pub.resource.controller;

import com.edu.common.base.enums.GlobalEnum;
import com.edu.common.base.enums.RoleRankEnum;
import com.edu.pub.home.core.EduBaseController;
import com.edu.pub.home.core.EduResultVo;
import com.edu.pub.home.model.dto.EduStageQueryDto;
import com.edu.pub.home.model.dto.EduUserLoginDto;
import com.edu.pub.home.model.dto.EduUserQueryDto;
import com.edu.pub.home.model.vo.EduSchoolVo;
import com.edu.pub.home.model.vo.EduStageVo;
import com.edu.pub.home.model.vo.EduUserVo;
import com.edu.pub.home.service.EduSchoolService;
import com.edu.pub.home.service.EduTeacherService;
import com.edu.pub.home.service.EduUserService;
import com.edu.pub.resource.model.dto.EduOrgQueryDto;
import com.edu.pub.resource.model.dto.EduRoleCodeDto;
import com.edu.pub.resource.model.dto.EduTokenDto;
import com.edu.pub.resource.model.vo.EduOrgVo;
import com.edu.pub.resource.model.vo.EduUserLoginVo;
import com.edu.pub.resource.service.EduLoginService;
import com.edu.pub.resource.service.EduOrgService;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(tags = "对外公共接口",value = "用户登录")
@RequestMapping(value = "/api/pub/edu", produces = "application/json")
public class EduResourceController extends EduBaseController {

    private static final Logger log = LoggerFactory.getLogger(EduResourceController.class);

    @Resource
    private EduLoginService eduLoginService;
    @Resource
    private EduOrgService eduOrgService;
    @Resource
    private EduUserService eduUserService;
    @Resource
    private EduSchoolService eduSchoolService;
    @Resource
    private EduTeacherService eduTeacherService;


    /**
     * The whole DTO is passed to the service. The order value only positions the operation in the
     * generated Knife4j documentation, and several endpoints here share order 1.
     */
    @ApiOperation("前端-基础平台用户登录")
    @PostMapping(value = "/userLogin")
    @ApiOperationSupport(order = 1)
    public EduResultVo<EduUserLoginVo> userLogin(@RequestBody EduUserLoginDto eduUserLoginDto) {
        return success(eduLoginService.userLogin(eduUserLoginDto));
    }


    /**
     * Takes the same EduUserLoginDto as userLogin but calls portalUserLogin instead, and returns
     * the same EduUserLoginVo type.
     */
    @ApiOperation("前端-信息门户用户登录")
    @PostMapping(value = "/portalUserLogin")
    @ApiOperationSupport(order = 1)
    public EduResultVo<EduUserLoginVo> portalUserLogin(@RequestBody EduUserLoginDto eduUserLoginDto) {
        return success(eduLoginService.portalUserLogin(eduUserLoginDto));
    }

    @ApiOperation("前端-根据token获取用户信息")
    @PostMapping(value = "/getPortalUserByToken")
    @ApiOperationSupport(order = 1)
    public EduResultVo<EduUserVo> getPortalUserByToken(@RequestBody EduTokenDto eduTokenDto) {
        // Only the token string is taken from the body, so any other fields of EduTokenDto are not
        // read here.
        return success(eduLoginService.getPortalUserByToken(eduTokenDto.getToken()));
    }

    @ApiOperation("前端-刷新token")
    @PostMapping(value = "/refreshPortalToken")
    @ApiOperationSupport(order = 1)
    public EduResultVo<Map<String,Object>> refreshPortalToken(@RequestBody EduTokenDto eduTokenDto) {
        return success(eduLoginService.refreshPortalToken(eduTokenDto.getToken()));
    }

    @ApiOperation("前端-获取系统管理员角色类型")
    @PostMapping(value = "/getRoleCode")
    @ApiOperationSupport(order = 2)
    public EduResultVo getRoleCode()
    {
        // Returns the static map held by RoleRankEnum directly, with no input and no service call.
        return handleResult(RoleRankEnum.map);
    }

    @ApiOperation("前端-根据角色代码查询对应的管理员")
    @PostMapping(value = "/listSystemManagerByRoleCode")
    @ApiOperationSupport(order = 3)
    public EduResultVo listSystemManagerByRoleCode(@RequestBody EduRoleCodeDto eduRoleCodeDto) {
        // Only the role code is forwarded; the DTO just wraps it in JSON.
        return success(eduUserService.listSystemManagerByRoleCode(eduRoleCodeDto.getRoleCode()));
    }

    @ApiOperation("校验用户token")
    @PostMapping("/checkUserToken")
    public EduResultVo checkUserToken(@Valid EduTokenDto eduTokenDto) {
        return handleResult(eduLoginService.checkUserToken(eduTokenDto));
    }

    @ApiOperation("根据用户唯一标识查询用户信息")
    @PostMapping(value = "/getUserById")
    public EduResultVo<EduUserVo> getUserById(@RequestParam Long id) {
        return success(eduUserService.getUserById(id));
    }

    @ApiOperation("前端-根据用户账号查询用户信息")
    @PostMapping(value = "/getUserByAccount")
    public EduResultVo<EduUserVo> getUserByAccount(@RequestBody EduUserLoginDto eduUserLoginDto) {
        // Reuses the login DTO only to carry the account field, and any password sent alongside is
        // not read.
        return success(eduUserService.getUserByAccount(eduUserLoginDto.getAccount()));
    }


    @ApiOperation("通过用户ids条件查询用户")
    @ApiImplicitParams({
            // The documentation describes ids as a string, but the body is bound as a JSON array
            // of longs such as [1, 2, 3].
            @ApiImplicitParam(name = "ids", value = "用户ids字符串")
    })
    @PostMapping("/listUserByIds")
    public EduResultVo<List<EduUserVo>> listUserByIds(@RequestBody List<Long> ids) {
        return success(eduUserService.listUserByIds(ids));
    }

    @ApiOperation("通过学校ids条件查询学校")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ids", value = "学校ids字符串")
    })
    @PostMapping("/listSchoolByIds")
    public EduResultVo<List<EduSchoolVo>> listSchoolByIds(@RequestBody List<Long> ids) {
        return success(eduSchoolService.listSchoolByIds(ids));
    }


    @ApiOperation("通过ids条件查询用户并按学段分级")
    @PostMapping("/listUserByStage")
    public EduResultVo<List<EduStageVo>> listUserByStage(@RequestBody EduStageQueryDto eduStageQueryDto) {
        // The full stage query goes to the teacher service, and its List<EduStageVo> result is
        // wrapped as returned.
        return success(eduTeacherService.listUserByStage(eduStageQueryDto));
    }



    @ApiOperation("通过机构id查询上级")
    @PostMapping(value = "/getParentOrgById")
    public EduResultVo<EduOrgVo> getParentOrgById(@RequestParam Long id) {
        return success(eduOrgService.getParentOrgById(id));
    }

    @ApiOperation("通过机构id查询详情")
    @PostMapping(value = "/getOrgById")
    public EduResultVo<EduOrgVo> getOrgById(@RequestParam Long id){
        return success(eduOrgService.getOrgById(id));
    }

    @ApiOperation("获取机构层级说明")
    @PostMapping(value = "/getRankScope")
    public EduResultVo getRankScope()
    {
        // Returns the map held by GlobalEnum.AREA_RANK through success, whereas getRoleCode
        // returns its enum map through handleResult.
        return success(GlobalEnum.AREA_RANK.map);
    }

    @ApiOperation("前端-通过签约地id查询用户")
    @PostMapping("/listUserByOrgId")
    public EduResultVo<List<EduUserVo>> listUserByOrgId(@RequestBody EduUserQueryDto eduUserQueryDto) {
        // Unlike listSchoolByOrgId, which passes just the org id, this forwards the whole
        // EduUserQueryDto, so every field of the query reaches the service.
        return success(eduOrgService.listUserByOrgId(eduUserQueryDto));
    }

    @ApiOperation("前端-通过签约地id查询学校")
    @PostMapping("/listSchoolByOrgId")
    public EduResultVo<List<EduSchoolVo>> listSchoolByOrgId(@RequestBody EduOrgQueryDto eduOrgQueryDto) {
        return success(eduOrgService.listSchoolByOrgId(eduOrgQueryDto.getOrgId()));
    }

    @ApiOperation("通过用户id查询上级所有机构")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "userId", value = "用户唯一标识")
    })
    @PostMapping("/listAllParentOrgByUserId")
    public EduResultVo<List<EduOrgVo>> listAllParentOrgByUserId(Long userId) {
        return success(eduOrgService.listAllParentOrgByUserId(userId));
    }

    @ApiOperation("前端-通过用户id查询上级所有机构")
    @PostMapping("/listParentOrgByUserId")
    public EduResultVo<List<EduOrgVo>> listParentOrgByUserId(@RequestBody EduUserQueryDto eduUserQueryDto) {
        // Makes the same service call as listAllParentOrgByUserId, but reads the user id from a
        // JSON body instead of a request parameter.
        return success(eduOrgService.listAllParentOrgByUserId(eduUserQueryDto.getUserId()));
    }

    @ApiOperation("前端-查询签约地")
    @PostMapping("/listSignOrg")
    public EduResultVo<List<EduOrgVo>> listSignOrg() {
        return success(eduOrgService.listSignOrg());
    }

    @ApiOperation("前端-根据签约地查询组织机构树")
    @PostMapping("/listOrgTreeBySignOrgId")
    public EduResultVo<EduOrgVo> listOrgTreeBySignOrgId(@RequestBody EduOrgQueryDto eduOrgQueryDto) {
        // Returns a single EduOrgVo for the tree, while listOrgBySignOrgId below returns a flat
        // list for the same sign org id.
        return success(eduOrgService.listOrgTreeBySignOrgId(eduOrgQueryDto.getOrgId()));
    }

    @ApiOperation("根据签约地查询组织机构")
    @PostMapping("/listOrgBySignOrgId")
    public EduResultVo<List<EduOrgVo>> listOrgBySignOrgId(EduOrgQueryDto eduOrgQueryDto) {
        return success(eduOrgService.listOrgBySignOrgId(eduOrgQueryDto.getOrgId()));
    }

    @ApiOperation("根据当前机构查询子级机构信息")
    @PostMapping("/listChildOrgTreeByOrgId")
    public EduResultVo<EduOrgVo> listChildOrgTreeByOrgId(EduOrgQueryDto eduOrgQueryDto){
        return success(eduOrgService.listChildOrgTreeByOrgId(eduOrgQueryDto.getOrgId()));
    }

}
