/*
 * Query parameter for organisation lookups, holding one organisation id; the swagger annotations
 * describe it in the API documentation.
 */
package com.edu.pub.resource.model.dto;

import com.edu.pub.home.core.EduBaseQueryDto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
@ApiModel(value = "组织机构查询条件")
public class EduOrgQueryDto extends EduBaseQueryDto implements Serializable {

	private static final long serialVersionUID = -8843071518431441256L;
	/**
	 * 组织机构id
	 */
	@ApiModelProperty(value = "组织机构id")
	private Long orgId;
}
