/*
 * Pairs a student's account with a card number; both stay plain strings with no checks here.
 */
package com.edu.pub.basics.model.dto;

import lombok.Data;

import java.io.Serializable;

/**
 * 学生卡信息
 */
@Data
public class EduStudentCardDto implements Serializable {

    private static final long serialVersionUID = -5116328496552438950L;

    /**
     * 学生账号
     */
    private String studentAccount;

    /**
     * 卡号
     */
    private String cardNo;
}
