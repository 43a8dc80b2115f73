/*
 * Translates a local sex code into the old platform's value.
 */
package com.edu.common.base.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * 性别编码与旧版基础平台性别值
 */
public enum OldBasicSexEnum {
    男性("01", "1"),
    女性("02", "2"),
    未说明性别("03", "0");

    private final String value;
    private final String oldBasicValue;

    /**
     * map.get("03") gives "0", so unstated sex becomes 0 on the old platform; an unknown code
     * gives null.
     */
    public static Map<String, String> map = new HashMap<>();

    static {
        for (OldBasicSexEnum sex : values()) {
            map.put(sex.value, sex.oldBasicValue);
        }
    }

    OldBasicSexEnum(String value, String oldBasicValue) {
        this.value = value;
        this.oldBasicValue = oldBasicValue;
    }

    public String getOldBasicValue() {
        return oldBasicValue;
    }
}
