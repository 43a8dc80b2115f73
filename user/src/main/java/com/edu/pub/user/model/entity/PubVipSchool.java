/*
 * Maps each row of table wisdom_question_vip_school to a school id; Lombok's equals and hashCode
 * skip inherited BaseEntity fields.
 */
package com.edu.pub.user.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.edu.common.base.entity.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@TableName("wisdom_question_vip_school")
@EqualsAndHashCode(callSuper = false)
public class PubVipSchool extends BaseEntity {

    /* 学校id*/
    private Long schoolId;

}
