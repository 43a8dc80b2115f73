/*
 * Declares two school-admin lookups that share PubSchoolAdminQueryDto as input: one returns a
 * filtered list, and the other returns a single PubSchoolAdminVo matched on the phone field.
 */
package com.edu.pub.user.mapper;

import com.edu.pub.user.model.dto.PubSchoolAdminQueryDto;
import com.edu.pub.user.model.vo.PubSchoolAdminVo;

import java.util.List;

public interface PubSchoolAdminMapper {

    /**
     * 列表查询PubSchoolAdmin
     * @param dto
     * @return
     */
    List<PubSchoolAdminVo> querySchoolAdmin(PubSchoolAdminQueryDto dto);

    /**
     * 手机号是否存在
     * @param dto
     * @return
     */
    PubSchoolAdminVo getSchoolAdminByPhone(PubSchoolAdminQueryDto dto);
}
