/*
 * Builds success responses: code 0, a fixed message and the given data.
 */
package com.edu.common.base.vo;

/**
 * 统一返回对象的构造
 */
public class ResultMapper {

    public static final int SUCCESS_CODE = 0;

    public static <T> ResultVo<T> ok(T data) {
        return new ResultVo<>(SUCCESS_CODE, "操作成功", data);
    }
}
