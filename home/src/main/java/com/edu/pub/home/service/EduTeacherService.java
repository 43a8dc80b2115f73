package com.edu.pub.home.service;

import com.edu.pub.home.model.dto.EduStageQueryDto;
import com.edu.pub.home.model.vo.EduStageVo;
import com.edu.pub.home.model.vo.EduTeacherVo;

import java.util.List;

/**
 * 教师信息相关服务
 */
public interface EduTeacherService {

    /**
     * 根据教师用户id查询教师详细信息
     */
    EduTeacherVo getEduTeacherVoByTeacherId(Long userId);

    /**
     * 根据学生用户id查询任课教师和学校管理员
     */
    List<EduTeacherVo> listEduTeacherVoByStudentId(Long userId);

    /**
     * 按学段统计教职工人数及占比
     */
    List<EduStageVo> listUserByStage(EduStageQueryDto eduStageQueryDto);
}
