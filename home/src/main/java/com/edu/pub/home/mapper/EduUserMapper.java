package com.edu.pub.home.mapper;

import com.edu.pub.home.model.dto.EduStatisticsQueryDto;
import com.edu.pub.home.model.dto.EduUserQueryDto;
import com.edu.pub.home.model.vo.EduUserVo;

import java.util.List;

/**
 * Counts come back as a boxed Integer and the user type as a String. MyBatis yields null when the
 * query returns no row, so check before unboxing or comparing. The statistics counts take
 * EduStatisticsQueryDto and the lookups take EduUserQueryDto.
 */
public interface EduUserMapper {
    /**
     * 获取用户总数
     *
     * @param queryDto 查询条件
     * @return
     */
    Integer userTotalByUserType(EduStatisticsQueryDto queryDto);

    /**
     * 根据用户类型和班级id获取家长总数
     *
     * @param queryDto 查询条件
     * @return
     */
    Integer patriarchTotalByUserTypeAndClassId(EduStatisticsQueryDto queryDto);

    /**
     * 根据用户类型和班级id获取教师总数
     *
     * @param queryDto 查询条件
     * @return
     */
    Integer teacherTotalByUserTypeAndClassId(EduStatisticsQueryDto queryDto);

    /**
     * 根据用户id获取用户类型
     *
     * @param queryDto
     * @return
     */
    String getUserTypeByUserId(EduUserQueryDto queryDto);

    /**
     * 根据用户账号查询用户信息
     *
     * @param queryDto
     * @return
     */
    EduUserVo getUserInfoByUserAccount(EduUserQueryDto queryDto);

    /**
     * 根据用户id查询用户基本信息
     *
     * @param queryDto
     * @return
     */
    List<EduUserVo> listUserTypeByUserIds(EduUserQueryDto queryDto);

    /**
     * 根据组织id查询用户基本信息
     *
     * @param queryDto
     * @return
     */
    List<EduUserVo> listUserByOrgId(EduUserQueryDto queryDto);

    /**
     * 根据学校id统计用户总数
     *
     * @param queryDto
     * @return
     */
    Integer countUserTotalBySchoolIds(EduStatisticsQueryDto queryDto);
}
