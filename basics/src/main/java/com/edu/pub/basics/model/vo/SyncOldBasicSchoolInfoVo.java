/*
 * Maps a school's local id and name to its primary key in the old-version interface data, as
 * listSchoolOldInfo returns.
 */
package com.edu.pub.basics.model.vo;

import lombok.Data;

import java.io.Serializable;

@Data
public class SyncOldBasicSchoolInfoVo implements Serializable {

    private static final long serialVersionUID = 9040965861662999537L;

    /**
     * id
     */
    private Long id;

    /**
     * 学校名称
     */
    private String schoolName;

    /**
     * 老版本接口数据主键id
     */
    private Long oldId;
}
