/*
 * Adds a subject name to whatever BaseBriefVo already carries, as a Serializable view object.
 */
package com.edu.pub.user.model.vo;

import com.edu.common.base.vo.BaseBriefVo;

import java.io.Serializable;

import lombok.Data;

/**
 * 科目信息
 */
@Data
public class PubSubjectVo extends BaseBriefVo implements Serializable {

    private String name;
}
