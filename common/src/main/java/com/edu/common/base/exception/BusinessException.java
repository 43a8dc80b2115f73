/*
 * Unchecked exception that carries a CommonError and takes its message as the exception message.
 */
package com.edu.common.base.exception;

/**
 * 业务异常，携带错误码与错误信息
 */
public class BusinessException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final CommonError commonError;

    public BusinessException(CommonError commonError) {
        // getMsg() is read once here, so getMessage() keeps that text.
        super(commonError.getMsg());
        this.commonError = commonError;
    }

    public CommonError getCommonError() {
        return commonError;
    }
}
