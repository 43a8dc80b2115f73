/*
 * Declares a single department lookup that maps a PubDepartmentQueryDto to a list of
 * PubDepartmentVo results.
 */
package com.edu.pub.user.mapper;

import com.edu.pub.user.model.dto.PubDepartmentQueryDto;
import com.edu.pub.user.model.vo.PubDepartmentVo;

import java.util.List;

public interface PubDepartmentMapper {

    /**
     * 列表查询PubDepartment
     * @param dto
     * @return
     */
    List<PubDepartmentVo> listDepartmentByCondition(PubDepartmentQueryDto dto);
}
