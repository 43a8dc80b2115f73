/*
 * Implements binding and unbinding by passing the DTO straight to the injected mapper and treating
 * a mapper result of exactly 1 as success.
 */
package com.edu.pub.wechat.service.impl;

import com.edu.pub.wechat.mapper.WeChatMpMapper;
import com.edu.pub.wechat.model.dto.WeChatMpDto;
import com.edu.pub.wechat.service.WeChatMpService;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class WeChatMpServiceImpl implements WeChatMpService {

    private static final Logger log = LoggerFactory.getLogger(WeChatMpServiceImpl.class);

    @Resource
    private WeChatMpMapper weChatMpMapper;

    /**
     * 绑定
     *
     * @param weChatMpDto dto
     * @return Boolean 绑定结果
     */
    @Override
    public Boolean bindWeChatMp(WeChatMpDto weChatMpDto) {
        // Any other result, such as 0 or 2, gives false; a null result throws when unboxed for the
        // comparison.
        return 1 == weChatMpMapper.bindMpWeiXinToAccount(weChatMpDto);
    }

    /**
     * 解绑
     *
     * @param weChatMpDto dto
     * @return Boolean 解绑结果
     */
    @Override
    public Boolean unBindWeChatMp(WeChatMpDto weChatMpDto) {
        // Same rule as binding: only a result of 1 returns true.
        return 1 == weChatMpMapper.unBindAccountByMpWeiXin(weChatMpDto);
    }
}
