package com.edu.pub.user.service;

import com.edu.pub.user.model.dto.PubSchoolAdminQueryDto;
import com.edu.pub.user.model.vo.PubSchoolAdminVo;

import java.util.List;

public interface PubSchoolAdminService {

    /**
     * 查询账号是否为校管账号，系统管理员账号
     * @param pubSchoolAdminQueryDto 查询参数
     * @return List<PubSchoolAdminVo>
     */
    List<PubSchoolAdminVo>  querySchoolAdmin(PubSchoolAdminQueryDto pubSchoolAdminQueryDto);

    /**
     * 查询账号是否为校管账号，系统管理员账号(根据手机号)
     * @param pubSchoolAdminQueryDto 查询参数
     * @return PubSchoolAdminVo
     */
    PubSchoolAdminVo getSchoolAdminByPhone(PubSchoolAdminQueryDto pubSchoolAdminQueryDto);
}
