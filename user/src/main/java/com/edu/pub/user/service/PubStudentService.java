package com.edu.pub.user.service;

import com.edu.common.base.vo.PageVo;
import com.edu.pub.user.model.dto.PubStudentQueryDto;
import com.edu.pub.user.model.vo.PubStudentVo;

import java.util.List;
import java.util.Map;

public interface PubStudentService {

    /**
     * 查询学生
     * @param pubStudentQueryDto 查询条件
     * @return PageVo<PubStudentVo>
     */
    PageVo<PubStudentVo> listStudentByClasses(PubStudentQueryDto pubStudentQueryDto);

    /**
     * 根据用户id查询学生年级
     * @param userId 用户id
     * @return 学生年级
     */
    Long queryGradeId(Long userId);

    /**
     * 根据用户id查询学生信息
     * @param pubStudentQueryDto 查询参数
     * @return 学生信息
     */
    PubStudentVo getStudentByUserId(PubStudentQueryDto pubStudentQueryDto);

    /**
     * 按照年级班级分类获取学生信息
     * @param pubStudentQueryDto 查询参数
     * @return List<Map<String, Object>> 按年级班级分组的学生信息
     */
    List<Map<String, Object>> groupStudentByUserIds(PubStudentQueryDto pubStudentQueryDto);
}
