/*
 * Tests several values at once for emptiness through Hutool's ObjectUtil.isEmpty.
 */
package com.edu.common.util;

import cn.hutool.core.util.ObjectUtil;

/**
 * 空值判断：null、空字符串、空集合、空数组与空Map均视为空
 */
public class PubUtils {

    /**
     * 任一参数为空即为 true
     */
    public static boolean isNull(Object... objs) {
        // A null array, as from isNull((Object[]) null), counts as empty, but isNull() with no
        // arguments returns false.
        if (objs == null) {
            return true;
        }
        for (Object obj : objs) {
            if (ObjectUtil.isEmpty(obj)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 全部参数非空才为 true
     */
    public static boolean isNotNull(Object... objs) {
        // So isNotNull() with no arguments returns true.
        return !isNull(objs);
    }
}
