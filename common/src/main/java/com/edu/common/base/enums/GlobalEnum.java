/*
 * Groups shared code enums for user type, delete flag, yes/no and area rank. The first three keep
 * their code as a String read through getValue(), while AREA_RANK pairs an Integer code with a
 * name.
 */
package com.edu.common.base.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * 全局枚举
 */
public class GlobalEnum {

    /**
     * 用户类型
     */
    public enum USER_TYPE {
        /**
         * User type codes are strings, such as "2" for students, so compare getValue() rather than
         * ordinal().
         */
        超级管理员("0"),
        教职工("1"),
        学生("2"),
        家长("3"),
        平台行政人员("4");

        private final String value;

        USER_TYPE(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * 删除标记
     */
    public enum DEL_FLAG {
        /**
         * These match the '0' and '1' stored in BaseEntity.delFlag.
         */
        正常("0"),
        删除("1");

        private final String value;

        DEL_FLAG(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * 是否
     */
    public enum TRUE_FALSE {
        否("0"),
        是("1");

        private final String value;

        TRUE_FALSE(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * 区域级别：编码与名称
     */
    public enum AREA_RANK {
        PROVINCE(1, "省"),
        CITY(2, "市"),
        DISTRICT(3, "区县"),
        SCHOOL(4, "学校");

        private final Integer code;
        private final String name;

        /**
         * Filled once by the static block below, so map.get(3) returns "区县" and an unknown code
         * returns null.
         */
        public static Map<Integer, String> map = new HashMap<>();

        static {
            for (AREA_RANK rank : values()) {
                map.put(rank.code, rank.name);
            }
        }

        AREA_RANK(Integer code, String name) {
            this.code = code;
            this.name = name;
        }

        public Integer getCode() {
            return code;
        }
    }
}
