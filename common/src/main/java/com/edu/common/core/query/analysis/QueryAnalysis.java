/*
 * Turns a query object into a MyBatis-Plus equality filter: each non-null, non-static query field
 * that the entity also declares becomes column = value.
 */
package com.edu.common.core.query.analysis;

import cn.hutool.core.util.ReflectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 由查询对象构造查询条件：查询对象中非空、且实体也有的字段按相等匹配
 */
public class QueryAnalysis {

    public static <T> QueryWrapper<T> getQueryWrapper(Class<T> entityClass, Object queryDto) {
        QueryWrapper<T> queryWrapper = new QueryWrapper<>();
        for (Field field : ReflectUtil.getFields(queryDto.getClass())) {
            // Skipping fields the entity lacks keeps paging fields such as pageNum out of the
            // conditions.
            if (Modifier.isStatic(field.getModifiers()) || !ReflectUtil.hasField(entityClass, field.getName())) {
                continue;
            }
            Object value = ReflectUtil.getFieldValue(queryDto, field);
            if (value != null) {
                // schoolId becomes school_id; an empty string is not null and still filters.
                queryWrapper.eq(StrUtil.toUnderlineCase(field.getName()), value);
            }
        }
        return queryWrapper;
    }
}
