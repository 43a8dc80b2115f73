/*
 * Links school portal accounts to a WeChat official account and signs users in through WeChat
 * OAuth2. Binding first checks the account's salted password and that the account is a parent. It
 * then issues a JWT, caches the account as JSON in Redis under a prefixed key, and binds the
 * supplied union id. Unbinding and token checks strip that prefix and read the account name back
 * from the JWT. Login takes two calls: mpWeiXinLogin builds the authorization URL with the app
 * type as state, and the callback exchanges the code, looks the account up by openid, and returns
 * a redirect URL.
 */
package com.edu.pub.resource.service.impl;

import cn.hutool.core.util.URLUtil;
import cn.hutool.extra.cglib.CglibUtil;
import cn.hutool.json.JSONUtil;

import com.edu.common.base.enums.GlobalEnum;
import com.edu.common.base.exception.BusinessException;
import com.edu.common.config.properties.BaseCoreProperties;
import com.edu.common.util.PubUtils;
import com.edu.common.util.encryption.SHA1Util;
import com.edu.common.util.jwt.JwtTokenUtil;
import com.edu.common.util.redis.RedisUtil;
import com.edu.pub.home.enums.UserErrorCodeEnum;
import com.edu.pub.resource.mapper.EduUserAccountMapper;
import com.edu.pub.resource.model.dto.EduTokenDto;
import com.edu.pub.resource.model.dto.EduUserAccountQueryDto;
import com.edu.pub.resource.model.vo.EduUserAccountVo;
import com.edu.pub.resource.model.vo.EduUserLoginVo;
import com.edu.pub.resource.service.EduWeiXinMpService;
import com.edu.pub.wechat.enums.WxMpAppEnum;
import com.edu.pub.wechat.model.dto.WeChatMpDto;
import com.edu.pub.wechat.service.WeChatMpService;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import me.chanjar.weixin.common.bean.WxOAuth2UserInfo;
import me.chanjar.weixin.common.bean.oauth2.WxOAuth2AccessToken;
import me.chanjar.weixin.common.error.WxErrorException;
import me.chanjar.weixin.mp.api.WxMpService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/*
 * ****************************************************
 * description : 学校公众号信息业务层
 * ****************************************************
 */
@Service
public class EduWeiXinMpServiceImpl implements EduWeiXinMpService {

    private static final Logger log = LoggerFactory.getLogger(EduWeiXinMpServiceImpl.class);

    @Resource
    private WxMpService wxMpService;
    @Resource
    private WeChatMpService weChatMpService;
    @Resource
    private RedisUtil redisUtil;
    @Resource
    private JwtTokenUtil jwtTokenUtil;
    @Resource
    private BaseCoreProperties baseCoreProperties;
    @Resource
    private EduUserAccountMapper eduUserAccountMapper;


    /**
     * 用户绑定微信公众号
     */
    @Override
    public Map<String, Object> userBindWeiXinMp(EduUserAccountQueryDto eduUserAccountQueryDto) {

        // 构建查询条件
        eduUserAccountQueryDto.queryUnDelete();
        eduUserAccountQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());
        // 执行登录查询
        EduUserAccountVo eduUserAccountVo = eduUserAccountMapper.userLoginByAccount(eduUserAccountQueryDto);
        // An unknown account fails here, before any user-type or password check runs.
        if (PubUtils.isNull(eduUserAccountVo)) {
            throw new BusinessException(UserErrorCodeEnum.LOGIN_USER_NOT_EXIST_ERROR);
        }

        // 判断是否为家长登陆
        String userType = eduUserAccountVo.getUserType();
        // Any user type other than parent is rejected with the not-patriarch error, even when the
        // password would have matched.
        if (GlobalEnum.USER_TYPE.家长.getValue().equals(userType)) {
            if (PubUtils.isNotNull(eduUserAccountVo)) {

                // 密码加密
                String password = eduUserAccountQueryDto.getPassword();
                String salt = eduUserAccountVo.getSalt();
                String dbPassword = eduUserAccountVo.getPassword();
                // The stored value is the SHA-1 hex of the plaintext password with the salt
                // appended, so password "abc" and salt "x1" are hashed as "abcx1"; the comparison
                // is exact string equality, so letter case must match the stored hex.
                String passwordSha = SHA1Util.hex_sha1(password + salt);
                // 进行密码比较
                if (passwordSha.equals(dbPassword)) {

                    // 生成响应信息并缓存Token凭证
                    EduUserLoginVo eduUserLoginVo = CglibUtil.copy(eduUserAccountVo, EduUserLoginVo.class);
                    String account = eduUserLoginVo.getAccount();
                    String refreshToken = jwtTokenUtil.generateToken(account);
                    // The Redis key is the prefix followed by the JWT, the value is the whole
                    // account record as JSON, and the lifetime is the configured JWT expiration;
                    // this runs before binding, so if binding then fails the entry remains until
                    // it expires.
                    redisUtil.set("edu_base_cacheportal_user_token" + refreshToken, JSONUtil.toJsonStr(eduUserAccountVo), baseCoreProperties.getJwt().getExpiration());

                    // 微信绑定
                    WeChatMpDto weChatMpDto = new WeChatMpDto();
                    // The binding is keyed by the account name from the request, not the one read
                    // from the database, and it uses the union id the caller sent.
                    weChatMpDto.setQuery(eduUserAccountQueryDto.getAccount());
                    weChatMpDto.setUnionId(eduUserAccountQueryDto.getMpUnionId());
                    Boolean bindWeChatMp = weChatMpService.bindWeChatMp(weChatMpDto);
                    if (bindWeChatMp) {
                        Map<String, Object> resultMap = new HashMap<>(6);
                        // The returned token keeps the prefix; unbind and check remove it again
                        // before decoding.
                        resultMap.put("token", "edu_base_cacheportal_user_token" + refreshToken);
                        resultMap.put("account", account);
                        // 返回给前端用户信息
                        return resultMap;
                    } else {
                        throw new BusinessException(UserErrorCodeEnum.LOGIN_ACCOUNT_BIND_MP_ERROR);
                    }

                } else {
                    throw new BusinessException(UserErrorCodeEnum.LOGIN_ACCOUNT_PASSWORD_ERROR);
                }

            } else {
                throw new BusinessException(UserErrorCodeEnum.LOGIN_USER_NOT_EXIST_ERROR);
            }
        } else {
            throw new BusinessException(UserErrorCodeEnum.LOGIN_ACCOUNT_NOT_PATRIARCH_ERROR);
        }

    }


    /**
     * 用户解绑微信公众号
     */
    @Override
    public Boolean userUnBindWeiXinMp(EduTokenDto eduTokenDto) {

        // Token解码得到account
        String token = eduTokenDto.getToken();
        // The prefix has no regex metacharacters, so replaceAll removes every literal occurrence
        // and leaves the bare JWT for decoding.
        token = token.replaceAll("edu_base_cacheportal_user_token", "");
        String userAccount = jwtTokenUtil.getUserNameFromToken(token);

        // 微信解绑
        WeChatMpDto weChatMpDto = new WeChatMpDto();
        weChatMpDto.setQuery(userAccount);
        return weChatMpService.unBindWeChatMp(weChatMpDto);
    }


    /**
     * 微信公众号授权地址
     */
    @Override
    public String mpWeiXinLogin(String type) {

        String serverApiUrl = baseCoreProperties.getBase().getServerApiUrl();
        // The callback address comes from the configured server API URL and is URL-encoded before
        // it goes into the authorization URL.
        String callBackUrl = serverApiUrl + "/api/pub/weChatMp/wxMpGetUserInfo";
        callBackUrl = URLUtil.encode(callBackUrl);

        // 微信登录
        String authorizationUrl = wxMpService.getOAuth2Service().buildAuthorizationUrl(callBackUrl, "snsapi_userinfo", type);
        return authorizationUrl;
    }

    /**
     * 微信公众号获取用户信息 微信公众号回调获取openid返回本地回调系统授权登录
     */
    @Override
    public String mpWeiXinLoginCallBack(String code, String type) {
        String redirectUrl = "";
        String appUrl = "";
        // 微信公众号授权登录
        String loginUrl = "";

        // The type picks which app's pages are used; an unrecognised type leaves both URLs empty,
        // so the unregistered redirect becomes just "?openid=...&redirectUrl=".
        if (WxMpAppEnum.家校通.getCode().equals(type)) {

            appUrl = baseCoreProperties.getWxMpApp().getHomeSchoolAuthorizationUrl();
            loginUrl = baseCoreProperties.getWxMpApp().getHomeSchoolLoginUrl();

        } else if (WxMpAppEnum.一卡通.getCode().equals(type)) {

            appUrl = baseCoreProperties.getWxMpApp().getCardAuthorizationUrl();
            loginUrl = baseCoreProperties.getWxMpApp().getCardLoginUrl();

        }
        log.info("appUrl===================" + appUrl);
        log.info("loginUrl===================" + loginUrl);

        WxOAuth2AccessToken wxOAuth2AccessToken = null;
        try {
            // 获取微信Token
            wxOAuth2AccessToken = wxMpService.getOAuth2Service().getAccessToken(code);
            // 获取用户信息
            WxOAuth2UserInfo wxOAuth2UserInfo = wxMpService.getOAuth2Service().getUserInfo(wxOAuth2AccessToken, null);
            // 获取openId
            String openId = wxOAuth2UserInfo.getOpenid();

            // 查询是否登录
            EduUserAccountQueryDto eduUserAccountQueryDto = new EduUserAccountQueryDto();
            // The openid is put in the mpUnionId field, the same field bind takes the union id
            // from, so lookup finds accounts bound with that value.
            eduUserAccountQueryDto.setMpUnionId(openId);
            eduUserAccountQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());
            eduUserAccountQueryDto.queryUnDelete();
            EduUserAccountVo eduUserAccountVo = eduUserAccountMapper.userLoginByWeiXinMp(eduUserAccountQueryDto);
            if (PubUtils.isNotNull(eduUserAccountVo)) {
                String account = eduUserAccountVo.getAccount();
                String refreshToken = jwtTokenUtil.generateToken(account);
                redisUtil.set("edu_base_cacheportal_user_token" + refreshToken, JSONUtil.toJsonStr(eduUserAccountVo), baseCoreProperties.getJwt().getExpiration());
                // 绑定成功-用户已注册
                redirectUrl = appUrl + "?" + "token" + "=" + "edu_base_cacheportal_user_token" + refreshToken + "&userAccount=" + account;
            } else {
                // 用户未注册-首页绑定账号
                redirectUrl = loginUrl + "?" + "openid" + "=" + openId + "&redirectUrl=" + appUrl;
            }
            return redirectUrl;
        } catch (WxErrorException e) {
            // Errors from either the code exchange or the user info request end up here as the
            // same business error, and the WeChat error details are not kept.
            throw new BusinessException(UserErrorCodeEnum.LOGIN_ACCOUNT_LOGIN_MP_ERROR);
        }

    }


    /**
     * This strips the prefix the same way as unbind and returns the account name decoded from the
     * JWT; it does not check the Redis entry.
     */
    @Override
    public String checkMpWeiXinLogin(EduTokenDto eduTokenDto) {

        // Token解码得到account
        String token = eduTokenDto.getToken();
        log.info("check token");
        token = token.replaceAll("edu_base_cacheportal_user_token", "");
        String userAccount = jwtTokenUtil.getUserNameFromToken(token);
        log.info("check userAccount" + userAccount);
        return userAccount;
    }


}
