/*
 * Describes an error as a code and message; of() builds one whose setMsg never alters it.
 */
package com.edu.common.base.exception;

/**
 * 错误码与错误信息
 */
public interface CommonError {

    Integer getCode();

    String getMsg();

    CommonError setMsg(String msg);

    /**
     * 给定错误码与错误信息的错误，供 setMsg 返回而不改动原错误
     */
    static CommonError of(Integer code, String msg) {
        return new CommonError() {
            @Override
            public Integer getCode() {
                return code;
            }

            @Override
            public String getMsg() {
                return msg;
            }

            @Override
            public CommonError setMsg(String otherMsg) {
                // Returns a new error with the same code, so of(500, "a").setMsg("b") leaves the
                // first error's message "a".
                return of(code, otherMsg);
            }
        };
    }
}
