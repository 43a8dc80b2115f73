/*
 * Error codes for login and official-account binding, numbered from 10100 upward and exposed
 * through the CommonError interface.
 */
package com.edu.pub.home.enums;

import com.edu.common.base.exception.CommonError;

public enum UserErrorCodeEnum implements CommonError {
    LOGIN_USER_NOT_EXIST_ERROR(10100,"登录账号不存在"),
    LOGIN_ACCOUNT_PASSWORD_ERROR(10101,"登录账号/密码错误"),
    LOGIN_ACCOUNT_BIND_MP_ERROR(10102,"公众号绑定异常"),
    LOGIN_ACCOUNT_LOGIN_MP_ERROR(10103,"公众号登录异常"),
    LOGIN_ACCOUNT_NOT_PATRIARCH_ERROR(10104,"非家长用户不能绑定")
    ;
    private int code;
    private final String msg;

    UserErrorCodeEnum(int code, String msg){
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public Integer getCode() {
        return this.code;
    }

    @Override
    public CommonError setMsg(String msg) {
        // This constant stays unchanged; the method returns a new CommonError with the same code
        // and the given message.
        return CommonError.of(code, msg);
    }
}
