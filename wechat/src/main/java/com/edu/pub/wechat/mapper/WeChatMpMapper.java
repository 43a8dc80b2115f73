/*
 * Declares the bind and unbind persistence calls, each returning an Integer result.
 */
package com.edu.pub.wechat.mapper;

import com.edu.pub.wechat.model.dto.WeChatMpDto;

public interface WeChatMpMapper {

    Integer bindMpWeiXinToAccount(WeChatMpDto weChatMpDto);

    Integer unBindAccountByMpWeiXin(WeChatMpDto weChatMpDto);
}
