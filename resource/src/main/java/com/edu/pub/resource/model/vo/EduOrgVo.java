/*
 * Node of an organisation tree, linked to its parent by parentId and to nested organisations
 * through children; rank, rankName and rankCode describe its level.
 */
package com.edu.pub.resource.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
@ApiModel(value = "组织机构信息")
public class EduOrgVo implements Serializable {

	private static final long serialVersionUID = 5729526261277532312L;

	@ApiModelProperty(value = "机构唯一标识")
	private Long id;

	@ApiModelProperty(value = "机构名称")
	private String name;

	@ApiModelProperty(value = "上级机构id")
	private Long parentId;

	@ApiModelProperty(value = "机构层级")
	private Integer rank;

	@ApiModelProperty(value = "机构层级名称")
	private String rankName;

	/**
	 * 库中的机构层级编码,查询后转存到rank
	 */
	@ApiModelProperty(value = "机构层级编码")
	private Integer rankCode;

	@ApiModelProperty(value = "机构路径,逗号分隔的上级id")
	private String treePath;

	@ApiModelProperty(value = "是否启用")
	private String isEnable;

	/**
	 * The type nests recursively, so a whole tree is one EduOrgVo whose children hold further
	 * EduOrgVo nodes.
	 */
	@ApiModelProperty(value = "子级机构")
	private List<EduOrgVo> children;
}
