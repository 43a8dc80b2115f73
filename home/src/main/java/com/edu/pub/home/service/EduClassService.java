package com.edu.pub.home.service;

import com.edu.pub.home.model.vo.EduClassVo;

import java.util.List;

/**
 * 班级信息相关服务
 */
public interface EduClassService {

    /**
     * 获取学校下所有班级
     */
    List<EduClassVo> listEduClassInfoVoBySchoolId(Long schoolId);

    /**
     * 根据班级id集合获取班级
     */
    List<EduClassVo> listEduClassInfoVoByIds(List<Long> ids);

    /**
     * 获取教师所任教的班级
     */
    List<EduClassVo> listEduClassInfoVoByTeacherId(Long teacherId);
}
