/*
 * Declares teacher lookups driven by query objects. One returns a single teacher record. Three
 * return teacher lists keyed by student id, by user ids and by school ids. Two stage queries share
 * EduStageQueryDto and EduStageVo: one finds the users in a stage, the other finds the stages of a
 * user.
 */
package com.edu.pub.home.mapper;

import com.edu.pub.home.model.dto.EduStageQueryDto;
import com.edu.pub.home.model.dto.EduUserQueryDto;
import com.edu.pub.home.model.vo.EduStageVo;
import com.edu.pub.home.model.vo.EduTeacherVo;

import java.util.List;

public interface EduTeacherMapper {
    /**
     * 根据user_id查询Teacher
     *
     * @param queryDto
     * @return 个人信息
     */
    EduTeacherVo getEduTeacherVoByTeacherId(EduUserQueryDto queryDto);

    /**
     * 根据学生id获取教师信息
     *
     * @param queryDto
     * @return
     */
    List<EduTeacherVo> listEduTeacherVoByStudentId(EduUserQueryDto queryDto);

    /**
     * 根据用户id获取教师信息
     *
     * @param queryDto
     * @return
     */
    List<EduTeacherVo> listEduTeacherVoByUserIds(EduUserQueryDto queryDto);

    /**
     * 获取单位下的所有教师
     *
     * @param queryDto
     * @return
     */
    List<EduTeacherVo> listEduTeacherVoBySchoolIds(EduUserQueryDto queryDto);

    /**
     * 根据学段查询用户
     */
    List<EduStageVo> listUserByStage(EduStageQueryDto queryDto);

    /**
     * 根据用户id查询学段
     */
    List<EduStageVo> listStageByUserId(EduStageQueryDto queryDto);
}
