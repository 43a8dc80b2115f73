/*
 * Wraps Spring's StringRedisTemplate for string values: it writes a value with a time-to-live in
 * seconds, reads a value and checks whether a key exists.
 */
package com.edu.common.util.redis;

import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;

import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

/**
 * Redis 读写
 */
@Component
public class RedisUtil {

    @Resource
    private StringRedisTemplate stringRedisTemplate;

    /**
     * 写入并设置过期时间（秒）
     */
    public void set(String key, String value, Long expireSeconds) {
        // expireSeconds is unboxed to a long here, so a null expiry throws NullPointerException.
        stringRedisTemplate.opsForValue().set(key, value, expireSeconds, TimeUnit.SECONDS);
    }

    /**
     * 读取；key 为 null 时与不存在的 key 一样返回 null
     */
    public Object get(String key) {
        return key == null ? null : stringRedisTemplate.opsForValue().get(key);
    }

    public Boolean hasKey(String key) {
        return stringRedisTemplate.hasKey(key);
    }
}
