/*
 * Declares one lookup that takes user query criteria and returns the subjects that teacher holds,
 * as a list.
 */
package com.edu.pub.home.mapper;

import com.edu.pub.home.model.dto.EduUserQueryDto;
import com.edu.pub.home.model.vo.EduSubjectVo;

import java.util.List;

public interface EduSubjectMapper {
    /**
     * 获取教师所担任的科目
     *
     * @param queryDto
     * @return
     */
    List<EduSubjectVo> listEduSubjectByUserId(EduUserQueryDto queryDto);
}
