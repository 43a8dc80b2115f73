package com.edu.pub.home.mapper;

import com.edu.pub.home.model.dto.EduAttendanceQueryDto;
import com.edu.pub.home.model.vo.EduAttendanceVo;

import java.util.List;

/**
 * Both methods take the same query object, so a page of attendance and its total can be built from
 * one filter.
 */
public interface EduAttendanceMapper {
    /**
     * 根据条件获取考勤信息
     *
     * @param queryDto 查询条件
     * @return List:考勤信息
     */
    List<EduAttendanceVo> listByCondition(EduAttendanceQueryDto queryDto);

    /**
     * 根据条件查询考勤总数
     *
     * @param queryDto 查询条件
     * @return 考勤总数
     */
    Integer countByCondition(EduAttendanceQueryDto queryDto);
}
