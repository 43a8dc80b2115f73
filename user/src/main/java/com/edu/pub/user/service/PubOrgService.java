/*
 * Declares list lookups for schools, school grades, classes and departments, each taking the
 * current HTTP request. The school lookup needs only the request. The grade, class and department
 * lookups also take a query object of their own type.
 */
package com.edu.pub.user.service;

import com.edu.pub.user.model.dto.PubClassQueryDto;
import com.edu.pub.user.model.dto.PubDepartmentQueryDto;
import com.edu.pub.user.model.dto.PubSchoolGradeQueryDto;
import com.edu.pub.user.model.vo.PubClassVo;
import com.edu.pub.user.model.vo.PubDepartmentVo;
import com.edu.pub.user.model.vo.PubSchoolGradeVo;
import com.edu.pub.user.model.vo.PubSchoolVo;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public interface PubOrgService {

    List<PubSchoolVo> listSchoolByCondition(HttpServletRequest request);

    List<PubSchoolGradeVo> listSchoolGradeByCondition(HttpServletRequest request, PubSchoolGradeQueryDto pubSchoolGradeQueryDto);

    List<PubClassVo> listClassByCondition(HttpServletRequest request, PubClassQueryDto pubClassQueryDto);

    List<PubDepartmentVo> listDepartmentByCondition(HttpServletRequest request, PubDepartmentQueryDto pubDepartmentQueryDto);
}
