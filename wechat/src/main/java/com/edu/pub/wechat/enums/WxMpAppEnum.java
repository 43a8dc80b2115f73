/*
 * Lists the official accounts, each with a string code, and fills a code-to-name lookup once when
 * the enum class loads.
 */
package com.edu.pub.wechat.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * 公众号
 */
public enum WxMpAppEnum {

    家校通("1"),
    一卡通("2");


    private String code;
    /**
     * key: code
     * value: name
     */
    public static Map<String, String> map = new HashMap<>();

    static {
        for (WxMpAppEnum app : WxMpAppEnum.values()) {
            // A repeated code would keep the later constant's name.
            map.put(app.getCode(), app.name());
        }
    }

    public String getCode() {
        return code;
    }

    WxMpAppEnum(String code) {
        this.code = code;
    }


}
