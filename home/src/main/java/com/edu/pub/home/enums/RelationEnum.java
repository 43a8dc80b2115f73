/*
 * Lists a student's relation to a guardian, each with a two-digit code and a display name. Codes
 * run from 01 to 06, with 99 for 其它. The static map, filled at class load, turns a code into its
 * name, so "05" gives 外祖父, and an unknown code gives null.
 */
package com.edu.pub.home.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * 与学生的关系枚举
 */
public enum RelationEnum {
    父亲("01","父亲"),
    母亲("02","母亲"),
    祖父("03","祖父"),
    祖母("04","祖母"),
    外祖父("05","外祖父"),
    外祖母("06","外祖母"),
    其它("99","其它");
    private String codeValue;
    private String nameValue;

    public String getCodeValue() {
        return codeValue;
    }

    public String getNameValue() {
        return nameValue;
    }
    public static Map<String,String> map = new HashMap<>();//与学生的关系编号和名字
    static {
        for(RelationEnum relationShipEnum : values()){
            map.put(relationShipEnum.codeValue,relationShipEnum.nameValue);
        }
    }

    RelationEnum(String codeValue, String nameValue) {
        this.codeValue = codeValue;
        this.nameValue = nameValue;
    }
}
