/*
 * Numbers the twelve grades from first grade (1) to senior three (12) and looks them up by id.
 */
package com.edu.common.base.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * 年级：年级id与名称
 */
public enum GradeEnum {
    一年级(1),
    二年级(2),
    三年级(3),
    四年级(4),
    五年级(5),
    六年级(6),
    初一(7),
    初二(8),
    初三(9),
    高一(10),
    高二(11),
    高三(12);

    private final Integer gradeId;

    /**
     * Filled from values(), so map.get(7) gives 初一 and map.get(13) gives null.
     */
    public static Map<Integer, GradeEnum> map = new HashMap<>();

    static {
        for (GradeEnum grade : values()) {
            map.put(grade.gradeId, grade);
        }
    }

    GradeEnum(Integer gradeId) {
        this.gradeId = gradeId;
    }
}
