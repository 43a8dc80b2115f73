/*
 * Request body that wraps a login token; @NotBlank rejects a null, empty or whitespace-only token
 * when the object is validated.
 */
package com.edu.pub.resource.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;

@Data
@ApiModel(value = "用户token")
public class EduTokenDto implements Serializable {

	private static final long serialVersionUID = -2686722014694642375L;
	/**
	 * 用户登录token
	 */
	@ApiModelProperty(value = "用户登录token")
	@NotBlank
	private String token;
}
