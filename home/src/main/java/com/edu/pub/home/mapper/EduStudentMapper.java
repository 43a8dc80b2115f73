package com.edu.pub.home.mapper;

import com.edu.pub.home.model.dto.EduUserQueryDto;
import com.edu.pub.home.model.vo.EduStudentVo;

import java.util.List;

/**
 * The two get methods, by user or by account, return one student or null. They throw if the filter
 * matches more than one row.
 */
public interface EduStudentMapper {
    /**
     * 根据user_id查询Student
     *
     * @param queryDto
     * @return 个人信息
     */
    EduStudentVo getEduStudentVo(EduUserQueryDto queryDto);

    /**
     * 根据班级id获取学生信息
     *
     * @param queryDto
     * @return
     */
    List<EduStudentVo> listStudentByClassId(EduUserQueryDto queryDto);

    /**
     * 根据家长id获取学生信息
     *
     * @param queryDto
     * @return
     */
    List<EduStudentVo> listStudentByPatriarchId(EduUserQueryDto queryDto);

    /**
     * 根据用户账号获取学生信息
     *
     * @param queryDto
     * @return
     */
    EduStudentVo getEduStudentVoByAccount(EduUserQueryDto queryDto);
}
