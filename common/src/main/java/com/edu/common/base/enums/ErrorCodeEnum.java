/*
 * Common error messages; each constant holds only its text, returned by msg().
 */
package com.edu.common.base.enums;

/**
 * 通用错误信息
 */
public enum ErrorCodeEnum {
    DETAIL_ID_MUST_EXIST("查询详情时id不能为空");

    private final String msg;

    ErrorCodeEnum(String msg) {
        this.msg = msg;
    }

    public String msg() {
        return msg;
    }
}
