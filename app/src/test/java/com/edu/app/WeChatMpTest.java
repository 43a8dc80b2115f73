/*
 * Checks the official-account endpoints: binding a WeChat id to a parent account, unbinding it,
 * checking a login token, and the authorize and callback redirects. The stub server's port is
 * registered as wx.mp.api-host. Each test inserts a fresh parent account and a non-parent account
 * with the password "pw1". Tokens are built locally as PREFIX plus a JWT for the account.
 */
package com.edu.app;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.startsWith;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.edu.common.util.encryption.SHA1Util;
import com.edu.common.util.jwt.JwtTokenUtil;
import com.edu.stubs.wechat.WeChatApiStub;
import com.sun.net.httpserver.HttpServer;

import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.web.util.UriComponentsBuilder;

/**
 * 公众号绑定、解绑、校验与网页授权登录；微信接口由进程内的替身提供
 */
class WeChatMpTest extends ApiTestBase {

    private static final String URL = "/api/pub/weChatMp/";
    /**
     * Prefix the endpoints expect before the JWT; tokens they hand out also start with it.
     */
    private static final String PREFIX = "edu_base_cacheportal_user_token";
    /**
     * Shared by all tests and started once per class, because the host property reads its port.
     */
    private static HttpServer weChat;

    @Autowired
    private JwtTokenUtil jwtTokenUtil;

    private String parent;

    @BeforeAll
    static void startWeChat() throws Exception {
        weChat = WeChatApiStub.start(0);
    }

    @AfterAll
    static void stopWeChat() {
        weChat.stop(0);
    }

    @DynamicPropertySource
    static void weChatHost(DynamicPropertyRegistry registry) {
        // The supplier reads the port only when the property is resolved, so the server must
        // already be running by then.
        registry.add("wx.mp.api-host", () -> "http://localhost:" + weChat.getAddress().getPort());
    }

    @BeforeEach
    void accounts() {
        // Random ids keep repeated runs apart. The parent gets type 3 at id, and a type-1 account
        // sits at id + 1 whose account differs only by the "wxt" prefix.
        long id = ThreadLocalRandom.current().nextLong(1_000_000_000L, 9_000_000_000L);
        parent = "wxp" + id;
        account(id, "3", parent);
        account(id + 1, "1", "wxt" + id);
    }

    private void account(long userId, String userType, String account) {
        jdbcTemplate.update("INSERT INTO um_user (id, user_type, name) VALUES (?, ?, ?)", userId, userType, account);
        // Stores SHA-1 of "pw1" followed by the salt "s1", so "pw1" is the correct password.
        jdbcTemplate.update("INSERT INTO um_user_account (user_id, user_type, account, password, salt) VALUES (?, ?, ?, ?, 's1')",
                userId, userType, account, SHA1Util.hex_sha1("pw1s1"));
    }

    private String boundId(String account) {
        return jdbcTemplate.queryForObject("SELECT mp_union_id FROM um_user_account WHERE account = ?", String.class, account);
    }

    private String token(String account) {
        return PREFIX + jwtTokenUtil.generateToken(account);
    }

    private String bind(String account, String password, String mpUnionId) {
        // Values are inserted into the JSON unescaped, so they must not contain quotes or
        // backslashes.
        return "{\"account\":\"" + account + "\",\"password\":\"" + password + "\",\"mpUnionId\":\"" + mpUnionId + "\"}";
    }

    private String redirect(String path) throws Exception {
        // Returns the Location of the redirect, or null if the response is not a redirect.
        return mockMvc.perform(get(URL + path)).andReturn().getResponse().getRedirectedUrl();
    }

    @Test
    void bindStoresTheWeChatIdOnTheParentAccount() throws Exception {
        postJson(URL + "userBindWeiXinMp", bind(parent, "pw1", "oBound1"))
                .andExpect(jsonPath("$.code").value(0))
                .andExpect(jsonPath("$.data.account").value(parent))
                .andExpect(jsonPath("$.data.token").value(startsWith(PREFIX)));
        assertThat(boundId(parent)).isEqualTo("oBound1");
    }

    @Test
    void bindRefusesWrongPasswordNonParentAndUnknownAccount() throws Exception {
        postJson(URL + "userBindWeiXinMp", bind(parent, "wrong", "o1")).andExpect(jsonPath("$.code").value(10101));
        // Swapping the prefix reaches the type-1 account, which exists and has the right password
        // but is refused for not being a parent.
        postJson(URL + "userBindWeiXinMp", bind(parent.replace("wxp", "wxt"), "pw1", "o1")).andExpect(jsonPath("$.code").value(10104));
        postJson(URL + "userBindWeiXinMp", bind(parent + "x", "pw1", "o1")).andExpect(jsonPath("$.code").value(10100));
        // With the column holding the plain text "pw1", submitting "pw1" fails like a wrong
        // password, so the check compares against the salted hash.
        jdbcTemplate.update("UPDATE um_user_account SET password = 'pw1' WHERE account = ?", parent);
        postJson(URL + "userBindWeiXinMp", bind(parent, "pw1", "o1")).andExpect(jsonPath("$.code").value(10101));
        // None of the refused attempts may store a WeChat id.
        assertThat(boundId(parent)).isNull();
    }

    @Test
    void unbindClearsTheTokensAccount() throws Exception {
        jdbcTemplate.update("UPDATE um_user_account SET mp_union_id = 'oBound2' WHERE account = ?", parent);
        // A prefix followed by something that is not a JWT answers -1 and false and leaves the
        // binding untouched.
        postJson(URL + "userUnBindWeiXinMp", "{\"token\":\"" + PREFIX + "not-a-jwt\"}")
                .andExpect(jsonPath("$.code").value(-1)).andExpect(jsonPath("$.data").value(false));
        assertThat(boundId(parent)).isEqualTo("oBound2");
        postJson(URL + "userUnBindWeiXinMp", "{\"token\":\"" + token(parent) + "\"}")
                .andExpect(jsonPath("$.code").value(0)).andExpect(jsonPath("$.data").value(true));
        assertThat(boundId(parent)).isNull();
    }

    @Test
    void checkMpWeiXinLoginAnswersTheTokensAccount() throws Exception {
        postJson(URL + "checkMpWeiXinLogin", "{\"token\":\"" + token(parent) + "\"}").andExpect(jsonPath("$.data").value(parent));
        // An unreadable token is not an error: the answer is code 0 with no account in data.
        postJson(URL + "checkMpWeiXinLogin", "{\"token\":\"" + PREFIX + "not-a-jwt\"}")
                .andExpect(jsonPath("$.code").value(0)).andExpect(jsonPath("$.data").doesNotExist());
    }

    @Test
    void authorizeRedirectsToWeChatWithTheCallbackAndType() throws Exception {
        // The type parameter comes back as the OAuth state, and the callback URL is URL-encoded
        // into redirect_uri.
        assertThat(redirect("wxMpAuthorize?type=2")).startsWith("https://open.weixin.qq.com/connect/oauth2/authorize?appid=wx0000000000000000")
                .contains("redirect_uri=http%3A%2F%2Flocalhost%3A8080%2Fapi%2Fpub%2FweChatMp%2FwxMpGetUserInfo")
                .contains("&state=2");
    }

    @Test
    void callbackSendsUnboundUsersToLoginAndBoundUsersToTheApp() throws Exception {
        String code = "code" + parent;
        // With state 1 and no account bound to the code's openid, the callback sends the user to
        // the login page carrying that openid.
        String toLogin = redirect("wxMpGetUserInfo?code=" + code + "&state=1");
        assertThat(toLogin).startsWith("http://localhost:8080/homeSchool/login.html?openid=o")
                .endsWith("&redirectUrl=http://localhost:8080/homeSchool/index.html");
        // Binding the openid taken from that redirect lets the same code, now with state 2, go
        // straight to the card page with a token and the account. This only passes if the code
        // maps to the same openid both times.
        String openId = UriComponentsBuilder.fromUriString(toLogin).build().getQueryParams().getFirst("openid");
        postJson(URL + "userBindWeiXinMp", bind(parent, "pw1", openId)).andExpect(jsonPath("$.code").value(0));
        assertThat(redirect("wxMpGetUserInfo?code=" + code + "&state=2"))
                .startsWith("http://localhost:8080/card/index.html?token=" + PREFIX).endsWith("&userAccount=" + parent);
    }
}
