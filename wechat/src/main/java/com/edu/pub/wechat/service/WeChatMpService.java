/*
 * Declares bind and unbind operations that report success as a Boolean.
 */
package com.edu.pub.wechat.service;

import com.edu.pub.wechat.model.dto.WeChatMpDto;

public interface WeChatMpService {

    Boolean bindWeChatMp(WeChatMpDto weChatMpDto);

    Boolean unBindWeChatMp(WeChatMpDto weChatMpDto);
}
