/*
 * Declares a subject lookup that takes the current HTTP request and a subject query object, and
 * returns subject view objects for a school.
 */
package com.edu.pub.user.service;

import com.edu.pub.user.model.dto.PubSubjectQueryDto;
import com.edu.pub.user.model.vo.PubSubjectVo;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public interface PubSystemService {

    /**
     * 根据学校查询科目列表
     * @param request HttpServletRequest
     * @param subjectQueryDto 查询科目参数
     * @return List<PubSubjectVo>
     */
    List<PubSubjectVo> listSubjectBySchoolId(HttpServletRequest request, PubSubjectQueryDto subjectQueryDto);
}
