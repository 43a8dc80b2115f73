/*
 * Describes one logged old-system sync call: plain and encrypted request parameters, the response,
 * its handling outcome and the data type.
 */
package com.edu.pub.basics.model.vo;

import com.edu.common.base.vo.BaseVo;
import lombok.Data;

import java.io.Serializable;

/**
 * SyncOldBasicLogService returns this type both for paged listing and for single lookup.
 */
@Data
public class SyncOldBasicLogVo extends BaseVo implements Serializable {

    private static final long serialVersionUID = -9030656761257845142L;

    /**
     * 接口请求参数
     */
    private String params;

    /**
     * 加密后的请求参数
     */
    private String encryptParams;

    /**
     * 接口返回值
     */
    private String result;

    /**
     * 处理结果
     */
    private String handleResult;

    /**
     * 同步数据类型
     */
    private String syncDataType;
}
