package com.edu.common.core.support;

/**
 * 控制器基类
 */
public class BaseController {
}
