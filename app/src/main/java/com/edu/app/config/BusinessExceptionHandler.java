/*
 * Turns a BusinessException thrown from any controller into an ordinary ResultVo body that carries
 * the error's code and message with null data, so callers read a failure from the code field.
 */
package com.edu.app.config;

import com.edu.common.base.exception.BusinessException;
import com.edu.common.base.exception.CommonError;
import com.edu.common.base.vo.ResultVo;

import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * 业务异常以其错误码与错误信息返回给调用方
 */
@RestControllerAdvice
public class BusinessExceptionHandler {

    @ExceptionHandler(BusinessException.class)
    public ResultVo<Object> handleBusinessException(BusinessException e) {
        CommonError error = e.getCommonError();
        return new ResultVo<>(error.getCode(), error.getMsg(), null);
    }
}
