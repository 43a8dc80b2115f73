/*
 * Declares the login lookup, which takes a PubUserLoginQueryDto and returns one PubUserLoginVo.
 */
package com.edu.pub.user.mapper;

import com.edu.pub.user.model.dto.PubUserLoginQueryDto;
import com.edu.pub.user.model.vo.PubUserLoginVo;

public interface PubUserLoginMapper {

    PubUserLoginVo userLogin(PubUserLoginQueryDto dto);
}
