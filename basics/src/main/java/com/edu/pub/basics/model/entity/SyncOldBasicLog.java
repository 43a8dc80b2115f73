/*
 * Maps a sync_old_basic_log row for both JPA and MyBatis-Plus, holding the params in plain and
 * encrypted form, the result and handleResult text, and a syncDataType.
 */
package com.edu.pub.basics.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.edu.common.base.entity.BaseEntity;

import java.io.Serializable;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Lob;
import javax.persistence.Table;

import lombok.Data;

@Data
@Entity
@Table(name = "sync_old_basic_log")
@TableName(value = "sync_old_basic_log")
public class SyncOldBasicLog extends BaseEntity implements Serializable {


    @Lob
    @Basic(fetch = FetchType.LAZY)
    @Column
    private String params;

    @Lob
    @Basic(fetch = FetchType.LAZY)
    @Column
    private String encryptParams;

    @Column
    private String result;
    @Column
    private String handleResult;

    @Column
    private String syncDataType;


}
