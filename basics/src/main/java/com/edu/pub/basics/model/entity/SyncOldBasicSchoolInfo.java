/*
 * Maps a sync_old_basic_school_info row for both JPA and MyBatis-Plus, pairing a schoolName with
 * an oldId next to its own id.
 */
package com.edu.pub.basics.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

@Data
@Entity
@Table(name="sync_old_basic_school_info")
@TableName(value = "sync_old_basic_school_info")
public class SyncOldBasicSchoolInfo implements Serializable {


    private static final long serialVersionUID = -4259756934405410183L;

    @Id
    @Column
    private Long id;

    @Column
    private String schoolName;

    @Column
    private Long oldId;
}
