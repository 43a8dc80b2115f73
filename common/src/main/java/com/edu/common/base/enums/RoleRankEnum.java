/*
 * Names the admin levels from super admin (0) to school admin (4); ranks 1 to 4 match the
 * AREA_RANK codes in GlobalEnum.
 */
package com.edu.common.base.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * 角色级别：编码与名称
 */
public enum RoleRankEnum {
    SUPER_ADMIN(0, "超级管理员"),
    PROVINCE(1, "省级管理员"),
    CITY(2, "市级管理员"),
    DISTRICT(3, "区县级管理员"),
    SCHOOL(4, "学校管理员");

    private final Integer rank;
    private final String name;

    /**
     * Filled from values(), so map.get(3) returns the district admin name and map.get(5) returns
     * null.
     */
    public static Map<Integer, String> map = new HashMap<>();

    static {
        for (RoleRankEnum roleRank : values()) {
            map.put(roleRank.rank, roleRank.name);
        }
    }

    RoleRankEnum(Integer rank, String name) {
        this.rank = rank;
        this.name = name;
    }

    public Integer getRank() {
        return rank;
    }

    public String getName() {
        return name;
    }
}
