package com.edu.common.base.exception;

/**
 * 错误码与错误信息
 */
public interface CommonError {

    Integer getCode();

    String getMsg();

    CommonError setMsg(String msg);
}
