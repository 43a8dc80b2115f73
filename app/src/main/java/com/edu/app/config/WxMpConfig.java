/*
 * Builds the official-account API client from the app id and secret in wx.mp.*, and can point its
 * API calls at another host. The config storage is set on the service before it is returned, so
 * every caller gets a configured client.
 */
package com.edu.app.config;

import me.chanjar.weixin.mp.api.WxMpService;
import me.chanjar.weixin.mp.api.impl.WxMpServiceImpl;
import me.chanjar.weixin.mp.config.WxMpHostConfig;
import me.chanjar.weixin.mp.config.impl.WxMpDefaultConfigImpl;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.util.StringUtils;

/**
 * 微信公众号服务；设置了 wx.mp.api-host 时，其接口（如网页授权的 token 与用户信息）改由该地址提供
 */
@Configuration
public class WxMpConfig {

    /**
     * api-host defaults to empty, which makes the property optional; without it the library's own
     * API host is used.
     */
    @Bean
    public WxMpService wxMpService(@Value("${wx.mp.app-id}") String appId,
                                   @Value("${wx.mp.secret}") String secret,
                                   @Value("${wx.mp.api-host:}") String apiHost) {
        WxMpDefaultConfigImpl config = new WxMpDefaultConfigImpl();
        config.setAppId(appId);
        config.setSecret(secret);
        // Only a value with non-blank text swaps the host, so a property made only of spaces also
        // keeps the default.
        if (StringUtils.hasText(apiHost)) {
            WxMpHostConfig hostConfig = new WxMpHostConfig();
            hostConfig.setApiHost(apiHost);
            config.setHostConfig(hostConfig);
        }
        WxMpService wxMpService = new WxMpServiceImpl();
        wxMpService.setWxMpConfigStorage(config);
        return wxMpService;
    }
}
