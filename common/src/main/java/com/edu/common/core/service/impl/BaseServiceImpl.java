package com.edu.common.core.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.edu.common.core.mapper.IBaseMapper;
import com.edu.common.core.service.BaseService;

/**
 * 服务实现基类
 */
public class BaseServiceImpl<M extends IBaseMapper<T>, T> extends ServiceImpl<M, T> implements BaseService<T> {
}
