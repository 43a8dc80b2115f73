/*
 * Base entity giving each table an auto-increment id, a logical delete flag and created and
 * updated times.
 */
package com.edu.common.base.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableLogic;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Data;

/**
 * 实体基类
 */
@Data
public class BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * AUTO leaves the id to the database, so it stays null until the row is inserted.
     */
    @TableId(type = IdType.AUTO)
    private Long id;

    /**
     * 删除标记：'0' 正常，'1' 删除；实体查询只读未删除的行
     */
    @TableLogic
    private String delFlag;

    private LocalDateTime createdTime;

    private LocalDateTime updatedTime;
}
