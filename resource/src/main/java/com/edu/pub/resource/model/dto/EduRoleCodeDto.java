/*
 * Carries one integer role code as a serializable, Swagger-documented data object; Lombok
 * generates accessors, equals and hashCode, leaving superclass fields out of equality.
 */
package com.edu.pub.resource.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;

@Data
@ApiModel(value = "角色代码")
@EqualsAndHashCode(callSuper = false)
public class EduRoleCodeDto implements Serializable {

	private static final long serialVersionUID = 5236938043566225024L;
	/**
	 * 角色代码
	 */
	@ApiModelProperty(value = "角色代码")
	private Integer roleCode;
}
