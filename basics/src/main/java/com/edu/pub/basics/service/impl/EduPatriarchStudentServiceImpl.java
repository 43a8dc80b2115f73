/*
 * Links and unlinks a parent account and a student account in the parent-student relation table.
 * Both methods first look up each account's non-deleted record through the student and parent
 * mappers. If either lookup comes back null, they return false and write nothing. Binding checks
 * whether the pair already exists with the requested relation type and, if so, returns true
 * without inserting. Otherwise it inserts a new entity built from the ids, the relation type and
 * the student's school id.
 */
package com.edu.pub.basics.service.impl;

import cn.hutool.extra.cglib.CglibUtil;

import com.edu.common.util.PubUtils;
import com.edu.pub.basics.mapper.EduPatriarchStudentMapper;
import com.edu.pub.basics.model.dto.EduPatriarchStudentDto;
import com.edu.pub.basics.model.dto.EduPatriarchStudentQueryDto;
import com.edu.pub.basics.model.entity.EduPatriarchInfoStudent;
import com.edu.pub.basics.service.EduPatriarchStudentService;
import com.edu.pub.home.mapper.EduPatriarchMapper;
import com.edu.pub.home.mapper.EduStudentMapper;
import com.edu.pub.home.model.dto.EduUserQueryDto;
import com.edu.pub.home.model.vo.EduPatriarchVo;
import com.edu.pub.home.model.vo.EduStudentVo;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * @description 家长-孩子关系
 */
@Service
public class EduPatriarchStudentServiceImpl implements EduPatriarchStudentService {
    @Resource
    private EduStudentMapper eduStudentMapper;
    @Resource
    private EduPatriarchMapper eduPatriarchMapper;
    @Resource
    private EduPatriarchStudentMapper eduPatriarchStudentMapper;

    /**
     * Returns true when the link already exists or exactly one row is inserted. Returns false when
     * either account is not found or the insert does not affect exactly one row.
     */
    @Override
    public Boolean bindStudent(EduPatriarchStudentQueryDto eduPatriarchStudentQueryDto) {
        // 根据学生账号查询学生信息
        EduUserQueryDto studentQueryDto = new EduUserQueryDto();
        studentQueryDto.queryUnDelete();
        studentQueryDto.setAccount(eduPatriarchStudentQueryDto.getStudentAccount());
        EduStudentVo eduStudentVoByAccount = eduStudentMapper.getEduStudentVoByAccount(studentQueryDto);
        // 根据家长账号获取家长信息
        EduUserQueryDto patriarchQueryDto = new EduUserQueryDto();
        patriarchQueryDto.queryUnDelete();
        patriarchQueryDto.setAccount(eduPatriarchStudentQueryDto.getPatriarchAccount());
        EduPatriarchVo eduPatriarchVoByAccount = eduPatriarchMapper.getEduPatriarchVoByAccount(patriarchQueryDto);
        if (PubUtils.isNotNull(eduStudentVoByAccount) && PubUtils.isNotNull(eduPatriarchVoByAccount)) {
            Long schoolId = eduStudentVoByAccount.getSchoolId();
            // 判断该家长是否绑定了该学生
            EduPatriarchStudentDto eduPatriarchStudentDto = new EduPatriarchStudentDto();
            eduPatriarchStudentDto.setPatriarchId(eduPatriarchVoByAccount.getId());
            eduPatriarchStudentDto.setStudentId(eduStudentVoByAccount.getId());
            eduPatriarchStudentDto.setRelationType(eduPatriarchStudentQueryDto.getRelationType());
            Integer checkResult = eduPatriarchStudentMapper.existStudentPatriarch(eduPatriarchStudentDto);
            // Only a result of exactly 1 skips the insert; a result of 0 goes on to create the
            // link.
            if (1 == checkResult) {
                return true;
            }
            // 绑定学生
            EduPatriarchInfoStudent eduPatriarchInfoStudent = CglibUtil.copy(eduPatriarchStudentDto, EduPatriarchInfoStudent.class);
            eduPatriarchInfoStudent.setSchoolId(schoolId);
            return eduPatriarchStudentMapper.insert(eduPatriarchInfoStudent) == 1;
        }
        return false;
    }

    /**
     * The delete parameter gets no relation type, so rows match on parent id and student id alone.
     * The method returns true only when exactly one row is deleted, so an absent link yields
     * false.
     */
    @Override
    public Boolean unBindStudent(EduPatriarchStudentQueryDto eduPatriarchStudentQueryDto) {
        // 根据学生账号查询学生信息
        EduUserQueryDto studentQueryDto = new EduUserQueryDto();
        studentQueryDto.queryUnDelete();
        studentQueryDto.setAccount(eduPatriarchStudentQueryDto.getStudentAccount());
        EduStudentVo eduStudentVoByAccount = eduStudentMapper.getEduStudentVoByAccount(studentQueryDto);
        // 根据家长账号获取家长信息
        EduUserQueryDto patriarchQueryDto = new EduUserQueryDto();
        patriarchQueryDto.queryUnDelete();
        patriarchQueryDto.setAccount(eduPatriarchStudentQueryDto.getPatriarchAccount());
        EduPatriarchVo eduPatriarchVoByAccount = eduPatriarchMapper.getEduPatriarchVoByAccount(patriarchQueryDto);
        if (PubUtils.isNotNull(eduStudentVoByAccount) && PubUtils.isNotNull(eduPatriarchVoByAccount)) {
            EduPatriarchStudentDto eduPatriarchStudentDto = new EduPatriarchStudentDto();
            eduPatriarchStudentDto.setPatriarchId(eduPatriarchVoByAccount.getId());
            eduPatriarchStudentDto.setStudentId(eduStudentVoByAccount.getId());
            // 解绑学生
            return eduPatriarchStudentMapper.deleteStudentPatriarch(eduPatriarchStudentDto) == 1;
        }
        return false;
    }
}
