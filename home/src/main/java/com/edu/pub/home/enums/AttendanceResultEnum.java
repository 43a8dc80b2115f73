/*
 * Lists attendance outcomes, each with a string code from 1 to 5. At class load the static map is
 * filled from code to constant name, so map.get("2") gives 迟到.
 */
package com.edu.pub.home.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * 考勤结果枚举
 */
public enum AttendanceResultEnum {
    正常("1"),
    迟到("2"),
    早退("3"),
    缺卡("4"),
    补卡("5");
    private String code;

    public String getCode() {
        return code;
    }

    public static Map<String,String> map = new HashMap<>();//1---正常，2---迟到，3---早退，4---缺卡，5---补卡
    static {
        for(AttendanceResultEnum attend : values()){
            map.put(attend.getCode(),attend.name());
        }
    }
    AttendanceResultEnum(String code) {
        this.code = code;
    }

}
