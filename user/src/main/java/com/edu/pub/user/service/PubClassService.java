/*
 * Declares the lookup of class records for a teacher, taking a teacher query object and returning
 * class view objects.
 */
package com.edu.pub.user.service;

import com.edu.pub.user.model.dto.PubTeacherQueryDto;
import com.edu.pub.user.model.vo.PubClassVo;

import java.util.List;

public interface PubClassService {

    /**
     * 查询班级
     * @param pubTeacherQueryDto 查询参数
     * @return List<PubClassVo>
     */
    List<PubClassVo> listClassInfoByTeacher(PubTeacherQueryDto pubTeacherQueryDto);
}
