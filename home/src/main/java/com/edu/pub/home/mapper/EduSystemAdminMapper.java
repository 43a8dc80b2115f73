package com.edu.pub.home.mapper;

import com.edu.pub.home.model.dto.EduUserLoginDto;
import com.edu.pub.home.model.dto.EduUserQueryDto;
import com.edu.pub.home.model.vo.EduSystemAdminVo;

import java.util.List;

/**
 * userLoginByAccount takes the login object and the other methods take EduUserQueryDto. Both
 * single-row methods return null when no administrator matches and throw on duplicates.
 */
public interface EduSystemAdminMapper {
    /**
     * 根据用户名获取管理员用户信息
     *
     * @param eduUserLoginDto
     * @return
     */
    EduSystemAdminVo userLoginByAccount(EduUserLoginDto eduUserLoginDto);

    /**
     * 根据id查询管理员用户信息
     *
     * @param queryDto 查询
     * @return
     */
    EduSystemAdminVo getEduSystemAdmin(EduUserQueryDto queryDto);

    /**
     * 根据userIds获取管理员用户信息
     *
     * @param queryDto
     * @return
     */
    List<EduSystemAdminVo> listEduSystemAdminByUserIds(EduUserQueryDto queryDto);

    /**
     * 获取管理员用户列表
     *
     * @param queryDto
     * @return
     */
    List<EduSystemAdminVo> listAllEduSystemAdmin(EduUserQueryDto queryDto);
}
