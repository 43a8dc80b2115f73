/*
 * Declares one lookup that maps a user-account query to the matching teacher's PubTeacherVo.
 */
package com.edu.pub.user.mapper;

import com.edu.pub.user.model.dto.PubUserAccountQueryDto;
import com.edu.pub.user.model.vo.PubTeacherVo;

public interface PubTeacherMapper {

    /**
     * 根据userId获取基本信息
     *
     * @param dto
     * @return
     */
    PubTeacherVo getEduTeacherVoByUserId(PubUserAccountQueryDto dto);

}
