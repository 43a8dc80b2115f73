/*
 * Translates a local kinship code into the value the old platform uses.
 */
package com.edu.common.base.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * 亲属关系编码与旧版基础平台关系值
 */
public enum OldBasicRelationEnum {
    父亲("01", "1"),
    母亲("02", "2"),
    祖父("03", "3"),
    祖母("04", "4"),
    外祖父("05", "5"),
    外祖母("06", "6"),
    其他("99", "99");

    private final String value;
    private final String oldBasicValue;

    /**
     * Filled from values(), so map.get("02") gives "2", map.get("99") gives "99", and an unlisted
     * code gives null.
     */
    public static Map<String, String> map = new HashMap<>();

    static {
        for (OldBasicRelationEnum relation : values()) {
            map.put(relation.value, relation.oldBasicValue);
        }
    }

    OldBasicRelationEnum(String value, String oldBasicValue) {
        this.value = value;
        this.oldBasicValue = oldBasicValue;
    }

    public String getOldBasicValue() {
        return oldBasicValue;
    }
}
