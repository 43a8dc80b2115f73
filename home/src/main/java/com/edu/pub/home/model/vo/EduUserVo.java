/*
 * User view returned for every identity type, with room for subjects, stages, linked children and
 * a login token. The stored columns rankCode and adminStatus are kept out of JSON by @JsonIgnore.
 * The exposed rank and isAdmin are separate fields that this class does not derive, so the service
 * that builds the view fills them.
 */
package com.edu.pub.home.model.vo;

import com.fasterxml.jackson.annotation.JsonIgnore;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 用户信息：各类身份统一返回
 */
@Data
public class EduUserVo implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "用户唯一标识id")
    private Long id;

    @ApiModelProperty(value = "用户账号")
    private String account;

    @ApiModelProperty(value = "用户姓名")
    private String name;

    @ApiModelProperty(value = "用户头像")
    private String userAvatar;

    @ApiModelProperty(value = "身份类型")
    private String userType;

    /**
     * Exposed counterpart of rankCode below; keeping two fields lets the stored value stay out of
     * the response.
     */
    @ApiModelProperty(value = "权限等级")
    private Integer rank;

    /**
     * 库中的权限等级
     */
    @JsonIgnore
    private Integer rankCode;

    @ApiModelProperty(value = "上级机构层级")
    private Integer parentRank;

    @ApiModelProperty(value = "是否管理员")
    private Boolean isAdmin;

    /**
     * 库中的管理员标记（TRUE_FALSE编码）
     */
    @JsonIgnore
    private String adminStatus;

    @ApiModelProperty(value = "所属机构id")
    private Long orgId;

    @ApiModelProperty(value = "所属机构名称")
    private String orgName;

    @ApiModelProperty(value = "所授科目")
    private List<EduSubjectVo> subjectList;

    @ApiModelProperty(value = "所属学段")
    private List<EduStageVo> termList;

    @ApiModelProperty(value = "关联的孩子")
    private List<EduStudentVo> studentList;

    @ApiModelProperty(value = "登录token")
    private String token;

    @ApiModelProperty(value = "token过期时间（秒）")
    private Long tokenExpireTime;
}
