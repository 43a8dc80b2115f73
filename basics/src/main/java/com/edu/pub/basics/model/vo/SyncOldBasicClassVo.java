/*
 * Returns one class link, matching the SyncOldBasicClass entity field for field: local id, class
 * name and old-platform id.
 */
package com.edu.pub.basics.model.vo;

import lombok.Data;

import java.io.Serializable;

/**
 * 班级id与老平台班级id的对应关系
 */
@Data
public class SyncOldBasicClassVo implements Serializable {

    private static final long serialVersionUID = -4158789457861090841L;

    /**
     * id
     */
    private Long id;

    /**
     * 班级名称
     */
    private String className;

    /**
     * 老版本接口数据主键id
     */
    private Long oldId;
}
