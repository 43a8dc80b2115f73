package com.edu.pub.home.mapper;

import com.edu.pub.home.model.dto.EduClassQueryDto;
import com.edu.pub.home.model.dto.EduPatriarchQueryDto;
import com.edu.pub.home.model.dto.EduUserQueryDto;
import com.edu.pub.home.model.vo.EduPatriarchVo;

import java.util.List;

/**
 * The get methods return null when no parent matches and fail if several do. The list method
 * returns an empty list, not null, when none match.
 */
public interface EduPatriarchMapper {
    /**
     * 根据班级id获取家长信息
     *
     * @param queryDto 班级id
     * @return Patriarch
     */
    List<EduPatriarchVo> listEduPatriarchVoByClassInfoId(EduClassQueryDto queryDto);

    /**
     * 根据user_id查询Patriarch
     *
     * @param queryDto
     * @return 个人信息
     */
    EduPatriarchVo getEduPatriarchVoByUserId(EduPatriarchQueryDto queryDto);

    /**
     * 根据账号获取家长信息
     *
     * @param queryDto
     * @return
     */
    EduPatriarchVo getEduPatriarchVoByAccount(EduUserQueryDto queryDto);

}
