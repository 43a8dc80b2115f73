/*
 * Defines six attendance checkpoints, each with a numeric string code and a direction of IN or
 * OUT. At class load, list and map are filled once in declaration order. Both lookup methods scan
 * values() in order and return an empty string when no code matches.
 */
package com.edu.pub.home.enums;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 考勤项枚举
 */
public enum CardItemEmum {
    上午入校("1", "IN"),
    中午离校("2", "OUT"),
    下午入校("3", "IN"),
    下午离校("4", "OUT"),
    晚课入校("5", "IN"),
    晚课离校("6", "OUT");

    private String code;
    private String type;

    public String getCode() {
        return code;
    }
    public String getType() {
        return type;
    }

    public static List<String> list = new ArrayList<>();
    public static Map<String,String> map = new HashMap<>();//考勤项编号和名字
    static {
        for(CardItemEmum item : values()){
            map.put(item.getCode(),item.name());
            list.add(item.name());
        }
    }
    /**
     * Maps a code to its direction, with IN giving "1" and OUT giving "2". For example, "4" (下午离校,
     * OUT) returns "2", and an unknown or null code returns "".
     */
    public static String getEnumByCode(String code) {
        String state = "";
        for(CardItemEmum item : values()) {
            if(item.getCode().equals(code)) {
                if("IN".equals(item.getType())) {
                    state = "1";
                } else if("OUT".equals(item.getType())) {
                    state = "2";
                }
                break;
            }

        }
        return state;
    }

    /**
     * For example, "3" returns 下午入校.
     */
    public static String getNameByCode(String code) {
        String name = "";
        for(CardItemEmum item : values()) {
            if(item.getCode().equals(code)) {
                name = item.name();
                break;
            }

        }
        return name;
    }

    CardItemEmum(String code, String type) {
        this.code = code;
        this.type = type;
    }
}
