/*
 * Declares one lookup that maps a PubUserAccountQueryDto to a single PubUserAccountVo.
 */
package com.edu.pub.user.mapper;

import com.edu.pub.user.model.dto.PubUserAccountQueryDto;
import com.edu.pub.user.model.vo.PubUserAccountVo;

public interface PubUserMapper {


    PubUserAccountVo getUserAccountByCondition(PubUserAccountQueryDto dto);

}
