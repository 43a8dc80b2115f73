/*
 * Extends BaseQueryDto with school-admin criteria: a list of account-and-school pairs, a phone
 * number, a user type and an account.
 */
package com.edu.pub.user.model.dto;

import com.edu.common.base.dto.BaseQueryDto;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class PubSchoolAdminQueryDto extends BaseQueryDto implements Serializable{

    private List<PubSchoolAdminDto> pubSchoolAdminDtoList;

    private String telPhone;

    private String userType;

    private String account;
}
