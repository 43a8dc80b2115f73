/*
 * Declares one lookup that returns a PubOfficialsVo for a user-account query.
 */
package com.edu.pub.user.mapper;

import com.edu.pub.user.model.dto.PubUserAccountQueryDto;
import com.edu.pub.user.model.vo.PubOfficialsVo;

public interface PubOfficialsMapper {

    PubOfficialsVo getPubOfficialsVoByUserId(PubUserAccountQueryDto dto);

}
