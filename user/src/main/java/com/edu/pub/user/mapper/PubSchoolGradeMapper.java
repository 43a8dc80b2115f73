/*
 * Declares one lookup that lists PubSchoolGradeVo rows for a school-grade query.
 */
package com.edu.pub.user.mapper;

import com.edu.pub.user.model.dto.PubSchoolGradeQueryDto;
import com.edu.pub.user.model.vo.PubSchoolGradeVo;

import java.util.List;

public interface PubSchoolGradeMapper {
    List<PubSchoolGradeVo> listSchoolGradeByCondition(PubSchoolGradeQueryDto dto);
}
