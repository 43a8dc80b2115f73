/*
 * Serves teacher-related reads: one teacher's profile with their subjects and admin flag, the
 * teachers linked to a student's class, and each stage's share of a region's staff. Every method
 * builds a query DTO marked as undeleted-only and tagged with the configured data source type,
 * calls one or more mappers, then fills in derived fields. The profile and class-teacher lookups
 * replace a missing avatar with the configured default URL. The stage statistics need a set order:
 * resolve the school IDs first, count the staff across them, and then divide each stage's teacher
 * count by that total.
 */
package com.edu.pub.home.service.impl;

import com.edu.common.base.enums.GlobalEnum;
import com.edu.common.config.properties.BaseCoreProperties;
import com.edu.common.util.PubUtils;
import com.edu.pub.home.mapper.EduSchoolMapper;
import com.edu.pub.home.mapper.EduStudentMapper;
import com.edu.pub.home.mapper.EduSubjectMapper;
import com.edu.pub.home.mapper.EduTeacherMapper;
import com.edu.pub.home.mapper.EduUserMapper;
import com.edu.pub.home.model.dto.EduSchoolQueryDto;
import com.edu.pub.home.model.dto.EduStageQueryDto;
import com.edu.pub.home.model.dto.EduStatisticsQueryDto;
import com.edu.pub.home.model.dto.EduUserQueryDto;
import com.edu.pub.home.model.vo.EduSchoolVo;
import com.edu.pub.home.model.vo.EduStageVo;
import com.edu.pub.home.model.vo.EduStudentVo;
import com.edu.pub.home.model.vo.EduSubjectVo;
import com.edu.pub.home.model.vo.EduTeacherVo;
import com.edu.pub.home.service.EduTeacherService;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 教师信息相关服务实现类
 * </p>
 */
@Service
public class EduTeacherServiceImpl implements EduTeacherService {

    @Resource
    private EduTeacherMapper eduTeacherMapper;
    @Resource
    private EduSubjectMapper eduSubjectMapper;
    @Resource
    private BaseCoreProperties baseCoreProperties;
    @Resource
    private EduStudentMapper eduStudentMapper;
    @Resource
    private EduSchoolMapper eduSchoolMapper;
    @Resource
    private EduUserMapper eduUserMapper;

    /**
     * 根据用户ID 查询出教师的详细信息
     *
     * @param userId
     * @return
     */
    @Override
    public EduTeacherVo getEduTeacherVoByTeacherId(Long userId) {
        // A null userId yields an empty EduTeacherVo rather than null, so callers get an object
        // either way.
        if (PubUtils.isNotNull(userId)) {
            EduUserQueryDto eduUserQueryDto = new EduUserQueryDto();
            eduUserQueryDto.queryUnDelete();
            eduUserQueryDto.setUserId(userId);
            eduUserQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());
            // The same query DTO is reused for the subject lookup below, so both queries filter on
            // the same user and data source.
            EduTeacherVo eduTeacherVoByTeacherId = eduTeacherMapper.getEduTeacherVoByTeacherId(eduUserQueryDto);
            if (PubUtils.isNotNull(eduTeacherVoByTeacherId)) {
                //查询老师的所授课程信息
                List<EduSubjectVo> eduSubjectVos = eduSubjectMapper.listEduSubjectByUserId(eduUserQueryDto);
                eduTeacherVoByTeacherId.setEduSubjectVoList(eduSubjectVos);
            } else {
                // With no teacher record the method returns at once and skips the admin and avatar
                // steps.
                return new EduTeacherVo();
            }

            // 判断是否为管理员
            String isSchoolAdmin = eduTeacherVoByTeacherId.getIsSchoolAdmin();
            // isAdmin is true only when isSchoolAdmin equals the "是" value. A null value or any
            // other value leaves it false.
            if (PubUtils.isNotNull(isSchoolAdmin)) {
                if (GlobalEnum.TRUE_FALSE.是.getValue().equals(isSchoolAdmin)) {
                    eduTeacherVoByTeacherId.setIsAdmin(true);
                } else {
                    eduTeacherVoByTeacherId.setIsAdmin(false);
                }
            } else {
                eduTeacherVoByTeacherId.setIsAdmin(false);
            }
            String avatar = eduTeacherVoByTeacherId.getUserAvatar();
            // When the avatar is empty, the default avatar URL from configuration is used.
            if (PubUtils.isNull(avatar)) {
                eduTeacherVoByTeacherId.setUserAvatar(baseCoreProperties.getAvatar().getUrl());
            }

            return eduTeacherVoByTeacherId;
        }
        return new EduTeacherVo();
    }


    /**
     * 根据学生的ID查询出对应的所有教师的信息
     *
     * @param userId
     * @return
     */
    @Override
    public List<EduTeacherVo> listEduTeacherVoByStudentId(Long userId) {
        // A null userId or a user without a student record returns an empty list rather than null.
        if (PubUtils.isNotNull(userId)) {
            EduUserQueryDto eduUserQueryDto = new EduUserQueryDto();
            eduUserQueryDto.queryUnDelete();
            eduUserQueryDto.setUserId(userId);
            eduUserQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());
            //首先查出用户对应的班级信息
            EduStudentVo eduStudentVo = eduStudentMapper.getEduStudentVo(eduUserQueryDto);
            // A user with no student record has no class to look up, so an empty list is returned.
            if (PubUtils.isNull(eduStudentVo)) {
                return new ArrayList<>();
            }
            Long classInfoId = eduStudentVo.getClassInfoId();
            Long schoolId = eduStudentVo.getSchoolId();
            // The class and school come from the student record, and the "是" flag is set on the
            // same DTO before it goes to the teacher query.
            eduUserQueryDto.setClassId(classInfoId);
            eduUserQueryDto.setSchoolId(schoolId);
            eduUserQueryDto.setIsAdmin(GlobalEnum.TRUE_FALSE.是.getValue());
            List<EduTeacherVo> eduTeacherVos = eduTeacherMapper.listEduTeacherVoByStudentId(eduUserQueryDto)
                    .stream()
                    .map(eduTeacherVo -> {
                        String avatar = eduTeacherVo.getUserAvatar();
                        // This is the same default-avatar fallback as in the single-teacher
                        // lookup.
                        if (PubUtils.isNull(avatar)) {
                            eduTeacherVo.setUserAvatar(baseCoreProperties.getAvatar().getUrl());
                        }
                        return eduTeacherVo;
                    })
                    .collect(Collectors.toList());

            return eduTeacherVos;
        }
        return new ArrayList<>();
    }

    /**
     * 根据传入的地区等级，以及指定地区查出该地区教职工与上级地区的占比
     *
     * @param eduStageQueryDto
     * @return
     */
    @Override
    public List<EduStageVo> listUserByStage(EduStageQueryDto eduStageQueryDto) {
        // 首先根据地区查出对应的学校ID列表
        // 根据地区ID 查出所有的学校信息
        EduSchoolQueryDto eduSchoolQueryDto = new EduSchoolQueryDto();
        eduSchoolQueryDto.queryUnDelete();
        eduSchoolQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());
        List<EduSchoolVo> schoolVoList = new ArrayList<>();
        Long orgId = eduStageQueryDto.getOrgId();
        // With an orgId only that area's schools count. Without one, every school is used. Their
        // IDs scope the staff total.
        if (PubUtils.isNotNull(orgId)) {
            eduSchoolQueryDto.setOrgId(orgId);
            schoolVoList = eduSchoolMapper.listSchoolByOrgId(eduSchoolQueryDto);
        } else {
            schoolVoList = eduSchoolMapper.listAllSchool(eduSchoolQueryDto);
        }
        List<Long> schoolIdList = schoolVoList.stream().map(eduSchoolVo -> eduSchoolVo.getId()).collect(Collectors.toList());
        EduStatisticsQueryDto eduStatisticsQueryDto = new EduStatisticsQueryDto();
        eduStatisticsQueryDto.queryUnDelete();
        eduStatisticsQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());
        eduStatisticsQueryDto.setSchoolIds(schoolIdList);
        // The total counts only staff-type users across these schools. It is the shared
        // denominator for every stage below.
        eduStatisticsQueryDto.setUserType(GlobalEnum.USER_TYPE.教职工.getValue());
        Integer userTotal = eduUserMapper.countUserTotalBySchoolIds(eduStatisticsQueryDto);
        // This changes the caller's DTO in place, setting the undeleted filter and data source
        // type before the stage query.
        eduStageQueryDto.queryUnDelete();
        eduStageQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());
        // 初始化格式化
        NumberFormat numberFormat = NumberFormat.getInstance();
        //设置小数点后面保留的位数，此处为2
        numberFormat.setMaximumFractionDigits(2);
        // 根据地区编号查询出对应的老师数,以及计算出占比
        List<EduStageVo> eduStageVoList = eduTeacherMapper
                .listUserByStage(eduStageQueryDto)
                .stream()
                .map(eduStageVo -> {
                    // Every stage gets the same regional total, so proportions are relative to one
                    // figure and need not sum to 100.
                    eduStageVo.setUserTotal(userTotal);
                    // Both operands are cast to float so the ratio is not cut to 0 by integer
                    // division. For example, 3 teachers out of 7 gives 42.857..., which is
                    // formatted as "42.86". Without any staff the proportion is "0".
                    String proportion = PubUtils.isNull(userTotal) || userTotal == 0 ? "0"
                            : numberFormat.format((float) eduStageVo.getTeacherTotal() / (float) userTotal * 100);
                    eduStageVo.setProportion(proportion);
                    return eduStageVo;
                })
                .collect(Collectors.toList());
        return eduStageVoList;
    }
}
