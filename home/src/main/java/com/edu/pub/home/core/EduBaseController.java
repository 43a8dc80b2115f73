/*
 * Builds the EduResultVo responses that controllers return, pairing a status code and message with
 * the data. success() always reports success. The two handleResult() overloads decide through
 * isFlag(), where a positive Integer, a true Boolean or any other non-empty value means success.
 * Anything else gets code -1, with either a fixed message or the caller's message.
 */
package com.edu.pub.home.core;

import cn.hutool.core.util.ObjectUtil;
import com.edu.common.base.vo.ResultMapper;

public class EduBaseController {

    /**
     * 根据数据判断是否成功进行处理构造返回资源
     */
    protected <T>EduResultVo<T> handleResult(T result){
        boolean flag = isFlag(result);
        if (flag) {
            return new EduResultVo<T>(ResultMapper.SUCCESS_CODE,"操作成功",result);
        }
        return new EduResultVo<T>(-1,"操作失败",result);
    }

    /**
     * 直接返回成功的结果
     */
    protected <T>EduResultVo<T> success(T result){
        return new EduResultVo<T>(ResultMapper.SUCCESS_CODE,"操作成功",result);
    }

    /**
     * 根据数据判断是否成功进行处理构造返回资源，失败时返回给定的信息
     */
    protected <E>EduResultVo<E> handleResult(E result,String msg){
        boolean flag = isFlag(result);
        if (flag) {
            return new EduResultVo<E>(ResultMapper.SUCCESS_CODE,"操作成功",result);
        }
        return new EduResultVo<E>(-1,msg,result);
    }

    /**
     * 判断result是数值还是布尔值还是其他
     */
    private <O>boolean isFlag(O result){
        boolean flag = false;
        if(result instanceof Integer){
            // For example, 1 counts as success, while 0 or -3 counts as failure.
            flag = (Integer) result > 0;
        }else if(result instanceof Boolean){
            flag = (Boolean) result;
        }else {
            // Null, an empty string and an empty collection count as failure.
            flag = ObjectUtil.isNotEmpty(result);
        }
        return flag;
    }
}
