package com.edu.common.core.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * 数据访问基类
 */
public interface IBaseMapper<T> extends BaseMapper<T> {
}
