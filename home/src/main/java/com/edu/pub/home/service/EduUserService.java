package com.edu.pub.home.service;

import com.edu.pub.home.model.dto.EduStatisticsQueryDto;
import com.edu.pub.home.model.vo.EduSystemAdminVo;
import com.edu.pub.home.model.vo.EduUserVo;

import java.util.List;

/**
 * 用户信息相关服务
 */
public interface EduUserService {

    /**
     * 根据用户id查询用户信息
     */
    EduUserVo getUserById(Long id);

    /**
     * 根据用户账号查询用户信息并生成登录token
     */
    EduUserVo getUserByAccount(String account);

    /**
     * 根据用户id集合查询用户信息
     */
    List<EduUserVo> listUserByIds(List<Long> ids);

    /**
     * 根据角色代码查询系统管理员
     */
    List<EduSystemAdminVo> listSystemManagerByRoleCode(Integer roleCode);

    /**
     * 根据用户身份和学校id统计人数
     */
    Integer userTotalByUserType(EduStatisticsQueryDto eduStatisticsQueryDto);

    /**
     * 根据用户身份和班级id统计人数
     */
    Integer userTotalByUserTypeAndClassId(EduStatisticsQueryDto eduStatisticsQueryDto);
}
