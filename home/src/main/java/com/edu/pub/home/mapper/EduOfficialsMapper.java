package com.edu.pub.home.mapper;

import com.edu.pub.home.model.dto.EduUserQueryDto;
import com.edu.pub.home.model.vo.EduOfficialsVo;

import java.util.List;

/**
 * getEduOfficialsVo expects at most one row. MyBatis returns null when none match and throws when
 * several match.
 */
public interface EduOfficialsMapper {
    /**
     * 根据user_id查询Officials
     *
     * @param queryDto
     * @return 个人信息
     */
    EduOfficialsVo getEduOfficialsVo(EduUserQueryDto queryDto);

    /**
     * 根据userId获取行政信息
     *
     * @param queryDto
     * @return
     */
    List<EduOfficialsVo> listEduOfficialsVoByUserIds(EduUserQueryDto queryDto);

    /**
     * 获取单位下的所有行政信息
     *
     * @param queryDto
     * @return
     */
    List<EduOfficialsVo> listEduOfficialsVoByOrgIds(EduUserQueryDto queryDto);
}
