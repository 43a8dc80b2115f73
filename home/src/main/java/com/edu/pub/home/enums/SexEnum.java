/*
 * Lists sex values with two-digit codes from 01 to 03 and their display names. At class load a
 * static map from code to name is built, so map.get("02") returns 女性 and an unknown code returns
 * null.
 */
package com.edu.pub.home.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * 性别
 */
public enum SexEnum {
    男性("01","男性"),
    女性("02","女性"),
    未知的性别("03","未知的性别");

    private String codeValue;
    private String nameValue;

    public String getCodeValue() {
        return codeValue;
    }

    public String getNameValue() {
        return nameValue;
    }

    public static Map<String,String> map = new HashMap<>();//性别编号和名字
    static {
        for(SexEnum sexEnum : values()){
            map.put(sexEnum.codeValue,sexEnum.nameValue);
        }
    }

    SexEnum(String codeValue, String nameValue) {
        this.codeValue = codeValue;
        this.nameValue = nameValue;
    }
}
