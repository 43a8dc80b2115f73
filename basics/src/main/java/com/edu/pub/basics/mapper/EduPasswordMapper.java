/*
 * Mapper with one statement that updates a user's password from a DTO.
 */
package com.edu.pub.basics.mapper;

import com.edu.pub.basics.model.dto.EduPasswordDto;

public interface EduPasswordMapper
{
    /**
     * 修改用户密码
     */
    Integer changeUserPassword(EduPasswordDto eduPasswordDto);


}
