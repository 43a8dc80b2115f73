/*
 * Serves the two endpoints from an in-memory token map, unlike WeChat: it ignores secret and
 * grant_type, accepts a code again and again, and never expires tokens, although expires_in says
 * 7200.
 */
package com.edu.stubs.wechat;

import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.crypto.SecureUtil;
import cn.hutool.http.HttpUtil;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * 微信公众平台接口的替身（此处连不上微信的服务器），只提供 WxMpService 网页授权用到的两个接口：
 * 用 code 换取 access_token（GET /sns/oauth2/access_token）与用 access_token 获取用户信息（GET /sns/userinfo）。
 * 不做真实的微信登录：openid 由 appid 与 code 推得，同一个 code 总是同一个用户。
 */
public class WeChatApiStub {

    /** 已发放的 access_token 与其用户的 openid */
    private final Map<String, String> openIdByToken = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8091);
    }

    public static HttpServer start(int port) throws IOException {
        WeChatApiStub stub = new WeChatApiStub();
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/sns/oauth2/access_token", exchange -> reply(exchange, stub::accessToken));
        server.createContext("/sns/userinfo", exchange -> reply(exchange, stub::userInfo));
        server.start();
        return server;
    }

    private JSONObject accessToken(Map<String, String> query) {
        String code = query.get("code");
        if (StrUtil.isBlank(code)) {
            return error(40029, "invalid code");
        }
        String openId = "o" + SecureUtil.sha1(query.get("appid") + ":" + code).substring(0, 27);
        String accessToken = IdUtil.simpleUUID();
        openIdByToken.put(accessToken, openId);
        return JSONUtil.createObj().set("access_token", accessToken).set("expires_in", 7200)
                .set("refresh_token", IdUtil.simpleUUID()).set("openid", openId).set("scope", "snsapi_userinfo");
    }

    /**
     * Only openid is returned, whereas WeChat's userinfo also carries nickname, headimgurl and
     * other profile fields.
     */
    private JSONObject userInfo(Map<String, String> query) {
        String openId = openIdByToken.get(StrUtil.nullToEmpty(query.get("access_token")));
        if (openId == null || !openId.equals(query.get("openid"))) {
            return error(40001, "invalid credential, access_token is invalid or not latest");
        }
        return JSONUtil.createObj().set("openid", openId);
    }

    private static JSONObject error(int code, String msg) {
        return JSONUtil.createObj().set("errcode", code).set("errmsg", msg);
    }

    private static void reply(HttpExchange exchange, Function<Map<String, String>, JSONObject> handler) throws IOException {
        Map<String, String> query = HttpUtil.decodeParamMap(exchange.getRequestURI().getRawQuery(), StandardCharsets.UTF_8);
        byte[] body = handler.apply(query).toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
