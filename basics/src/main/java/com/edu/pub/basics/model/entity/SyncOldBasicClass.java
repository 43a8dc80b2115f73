/*
 * Persists the link from a local class id to its old-platform class id, mapped for both JPA and
 * MyBatis-Plus.
 */
package com.edu.pub.basics.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 班级id与老平台班级id的对应关系
 */
@Data
@Entity
@Table(name = "sync_old_basic_class")
@TableName(value = "sync_old_basic_class")
public class SyncOldBasicClass implements Serializable {

    private static final long serialVersionUID = -4136679159444970079L;

    /**
     * Keyed by the local class id, so each class has at most one old id.
     */
    @Id
    @Column
    private Long id;

    @Column
    private String className;

    @Column
    private Long oldId;
}
