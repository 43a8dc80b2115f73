/*
 * Generic response envelope holding a code, a message and a payload; Lombok supplies the accessors
 * and the three-argument constructor.
 */
package com.edu.pub.home.core;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 家校通统一返回对象
 */
@Data
@AllArgsConstructor
public class EduResultVo<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer code;

    private String msg;

    private T data;
}
