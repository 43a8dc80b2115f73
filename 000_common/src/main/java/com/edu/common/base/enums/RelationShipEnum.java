package com.edu.common.base.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * 亲属关系：编码与名称
 */
public enum RelationShipEnum {
    父亲("01"),
    母亲("02"),
    祖父("03"),
    祖母("04"),
    外祖父("05"),
    外祖母("06"),
    其它("99");

    private final String code;

    public static Map<String, String> relationMap = new HashMap<>();

    static {
        for (RelationShipEnum relation : values()) {
            relationMap.put(relation.code, relation.name());
        }
    }

    RelationShipEnum(String code) {
        this.code = code;
    }
}
