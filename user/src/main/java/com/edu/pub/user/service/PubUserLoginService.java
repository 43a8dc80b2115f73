package com.edu.pub.user.service;

import com.edu.pub.user.model.dto.PubUserLoginQueryDto;
import com.edu.pub.user.model.vo.PubUserLoginVo;

public interface PubUserLoginService {

    /**
     * 用户登录：根据账号查询信息
     * @param prefix token前缀
     * @param pubUserLoginQueryDto 查询条件
     * @return PubUserLoginVo 用户登录信息
     */
    PubUserLoginVo userLoginByAccount(String prefix, PubUserLoginQueryDto pubUserLoginQueryDto);

    /**
     * 中学用户登录
     * @param pubUserLoginQueryDto 查询条件
     * @return PubUserLoginVo 用户登录信息
     */
    PubUserLoginVo zxUserLogin(PubUserLoginQueryDto pubUserLoginQueryDto);
}
