/*
 * Seeds an org tree and five users for each test, then drives the /api/pub/edu login, token and
 * organisation endpoints through MockMvc and reads tokens back from Redis. Each id is a random
 * base b plus a small offset, and the same offset is reused across tables because each table keeps
 * its own keys. Every account's password hash is SHA1 of pwsalt with the salt 'salt', which the
 * login endpoints accept for the password pw, since pw followed by salt gives pwsalt.
 */
package com.edu.app;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.startsWith;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import cn.hutool.json.JSONUtil;

import com.edu.common.util.jwt.JwtTokenUtil;
import com.edu.common.util.redis.RedisUtil;

import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.web.servlet.ResultActions;

/**
 * 登录、token 与组织机构接口。每个测试自建一棵机构树：省 P、签约地（市）C、区县 D，D 下学校 S；
 * 教师 T 在 S 任教，行政人员 O 管辖 D，另有超级管理员 A、家长 R 及其孩子 K。
 */
class LoginOrgTest extends ApiTestBase {

    private static final String URL = "/api/pub/edu/";
    /**
     * The prefix of portal tokens; such a token is this prefix followed by a JWT, as the
     * refreshPortalToken test builds one.
     */
    private static final String PORTAL = "edu_base_cacheportal_user_token";

    @Autowired
    private RedisUtil redisUtil;

    @Autowired
    private JwtTokenUtil jwtTokenUtil;

    private long p, c, d, s, t, o, a, r, k;

    @BeforeEach
    void orgTreeAndUsers() {
        // For example, b = 5_000_000_000 gives p and t 5_000_000_000, c and o 5_000_000_001, d and
        // a 5_000_000_002, and s 5_000_000_005.
        long b = ThreadLocalRandom.current().nextLong(3_000_000_000L, 9_000_000_000L);
        p = b; c = b + 1; d = b + 2; s = b + 5;
        t = b; o = b + 1; a = b + 2; r = b + 3; k = b + 4;
        // The values are parent, rank code (1 province, 2 city, 3 district), is_sign and
        // tree_path. Only the city is signed ('1'), and each tree_path lists its ancestors between
        // commas, while the province's is empty.
        String org = "INSERT INTO org_organization (id, name, parent_id, rank_code, is_sign, tree_path) VALUES (?, ?, ?, ?, ?, ?)";
        jdbcTemplate.update(org, p, "省" + b, null, 1, "0", "");
        jdbcTemplate.update(org, c, "市" + b, p, 2, "1", "," + p + ",");
        jdbcTemplate.update(org, d, "区" + b, c, 3, "0", "," + p + "," + c + ",");
        jdbcTemplate.update("INSERT INTO org_school (id, name, org_id) VALUES (?, ?, ?)", s, "校" + b, d);
        user(t, "1", "lt", s, null);
        // T is its school's admin, which getUserById and getPortalUserByToken report as isAdmin
        // true.
        jdbcTemplate.update("INSERT INTO um_teacher (user_id, is_school_admin) VALUES (?, '1')", t);
        jdbcTemplate.update("INSERT INTO org_subject (id, school_id, name) VALUES (?, ?, '数学')", b, s);
        jdbcTemplate.update("INSERT INTO pub_teacher_subject (user_id, subject_id) VALUES (?, ?)", t, b);
        // The class in this stage links T to 小学, which termList shows and listUserByStage counts.
        jdbcTemplate.update("INSERT INTO org_stage (id, stage_code, name) VALUES (?, ?, '小学')", b, "s" + b);
        jdbcTemplate.update("INSERT INTO org_class (id, school_id, stage_id, name) VALUES (?, ?, ?, '一班')", b, s, b);
        jdbcTemplate.update("INSERT INTO um_teacher_class (user_id, class_id) VALUES (?, ?)", t, b);
        // O belongs to the district through org_id, not to a school, and is_admin '1' makes O an
        // admin.
        user(o, "4", "lo", null, d);
        jdbcTemplate.update("UPDATE um_user SET is_admin = '1' WHERE id = ?", o);
        // User type 0 is the super admin A; R (type 3) is the mother ('02') of the child K (type
        // 2).
        user(a, "0", "la", null, null);
        user(r, "3", "lr", null, null);
        user(k, "2", "lk", s, null);
        jdbcTemplate.update("INSERT INTO um_student (user_id, class_id) VALUES (?, ?)", k, b);
        jdbcTemplate.update("INSERT INTO um_user_student_patriarch (student_id, patriarch_id, relation_type) VALUES (?, ?, '02')", k, r);
    }

    /**
     * Inserts a user and a login account that both carry the user type and use account+id as name
     * and account, for example lt5000000000 for T.
     */
    private void user(long id, String userType, String account, Long schoolId, Long orgId) {
        jdbcTemplate.update("INSERT INTO um_user (id, user_type, name, school_id, org_id) VALUES (?, ?, ?, ?, ?)",
                id, userType, account + id, schoolId, orgId);
        jdbcTemplate.update("INSERT INTO um_user_account (user_id, user_type, account, password, salt) VALUES (?, ?, ?, SHA1('pwsalt'), 'salt')",
                id, userType, account + id);
    }

    private String json(String key, Object value) {
        return JSONUtil.createObj().set(key, value).toString();
    }

    private String login(String account, String password) {
        return JSONUtil.createObj().set("account", account).set("password", password).toString();
    }

    /**
     * Posts the value as a form parameter instead of JSON, for the endpoints that read request
     * parameters.
     */
    private ResultActions form(String path, String name, Object value) throws Exception {
        return mockMvc.perform(post(URL + path).param(name, String.valueOf(value)));
    }

    /**
     * Logs in through portalUserLogin with the password pw and returns data.token.
     */
    private String portalToken(long id, String account) throws Exception {
        String body = postJson(URL + "portalUserLogin", login(account + id, "pw")).andReturn().getResponse().getContentAsString();
        return JSONUtil.parseObj(body).getJSONObject("data").getStr("token");
    }

    @Test
    void userLoginGivesTheAdminATokenAndAnUnknownAccountOrAWrongPasswordNothing() throws Exception {
        // The admin's token starts with the system-admin prefix and must exist as a key in Redis.
        String token = JSONUtil.parseObj(postJson(URL + "userLogin", login("la" + a, "pw"))
                .andExpect(jsonPath("$.data.id").value(a))
                .andExpect(jsonPath("$.data.roleCode").value(0))
                .andExpect(jsonPath("$.data.token").value(startsWith("edu_base_cachesystem_admin_user_token")))
                .andReturn().getResponse().getContentAsString()).getJSONObject("data").getStr("token");
        assertThat(redisUtil.hasKey(token)).isTrue();
        // An unknown account, a wrong password and a body with no password all answer data without
        // an id, not an error status.
        postJson(URL + "userLogin", login("none" + a, "pw")).andExpect(jsonPath("$.data.id").isEmpty());
        postJson(URL + "userLogin", login("la" + a, "bad")).andExpect(jsonPath("$.data.id").isEmpty());
        postJson(URL + "userLogin", json("account", "la" + a)).andExpect(jsonPath("$.data.id").isEmpty());
    }

    @Test
    void portalUserLoginStoresTheAccountUnderItsTokenAndRefusesAWrongPassword() throws Exception {
        // The failed portal logins give no token; they run before the good login.
        postJson(URL + "portalUserLogin", login("lt" + t, "bad")).andExpect(jsonPath("$.data.token").isEmpty());
        postJson(URL + "portalUserLogin", json("account", "lt" + t)).andExpect(jsonPath("$.data.token").isEmpty());
        String token = JSONUtil.parseObj(postJson(URL + "portalUserLogin", login("lt" + t, "pw"))
                .andExpect(jsonPath("$.data.id").value(t))
                .andExpect(jsonPath("$.data.account").value("lt" + t))
                .andExpect(jsonPath("$.data.tgcCookieName").value("TGC"))
                .andReturn().getResponse().getContentAsString()).getJSONObject("data").getStr("token");
        assertThat(token).startsWith(PORTAL);
        // The Redis value stored under the token is JSON that holds the account's userId.
        assertThat(JSONUtil.parseObj(redisUtil.get(token)).getLong("userId")).isEqualTo(t);
    }

    @Test
    void getPortalUserByTokenForStaffOfficialAndUnknownToken() throws Exception {
        // T's org is its school: its name is 校+b (p equals b), rank 4, and parentRank 3 from the
        // district. The subject and stage come from the seeded teaching rows.
        postJson(URL + "getPortalUserByToken", json("token", portalToken(t, "lt")))
                .andExpect(jsonPath("$.data.orgId").value(s))
                .andExpect(jsonPath("$.data.orgName").value("校" + p))
                .andExpect(jsonPath("$.data.rank").value(4))
                .andExpect(jsonPath("$.data.parentRank").value(3))
                .andExpect(jsonPath("$.data.isAdmin").value(true))
                .andExpect(jsonPath("$.data.subjectList[0].name").value("数学"))
                .andExpect(jsonPath("$.data.termList[0].stageName").value("小学"))
                .andExpect(jsonPath("$.data.tokenExpireTime").isNumber());
        // O's org is the district itself, with rank 3.
        postJson(URL + "getPortalUserByToken", json("token", portalToken(o, "lo")))
                .andExpect(jsonPath("$.data.orgId").value(d))
                .andExpect(jsonPath("$.data.rank").value(3))
                .andExpect(jsonPath("$.data.isAdmin").value(true));
        // A prefixed token that was never stored answers empty data.
        postJson(URL + "getPortalUserByToken", json("token", PORTAL + "none")).andExpect(jsonPath("$.data.id").isEmpty());
    }

    @Test
    void refreshPortalTokenGivesANewTokenAndNothingForAnUnknownAccount() throws Exception {
        postJson(URL + "refreshPortalToken", json("token", portalToken(t, "lt")))
                .andExpect(jsonPath("$.data.token").value(startsWith(PORTAL)))
                .andExpect(jsonPath("$.data.tokenExpireTime").isNumber());
        // A well-formed JWT over an account that does not exist yields empty data; a token that is
        // no JWT also gives code 0, not an error.
        postJson(URL + "refreshPortalToken", json("token", PORTAL + jwtTokenUtil.generateToken("none" + t)))
                .andExpect(jsonPath("$.data").isEmpty());
        postJson(URL + "refreshPortalToken", json("token", PORTAL + "not-a-jwt"))
                .andExpect(jsonPath("$.code").value(0)).andExpect(jsonPath("$.data").isEmpty());
    }

    @Test
    void checkUserTokenTellsAStoredTokenFromAnUnknownOne() throws Exception {
        // The token is passed as a form parameter.
        form("checkUserToken", "token", portalToken(t, "lt")).andExpect(jsonPath("$.data").value(true));
        form("checkUserToken", "token", PORTAL + "none").andExpect(jsonPath("$.data").value(false));
        // Without the token parameter the request fails with 400, because the parameter is
        // required.
        mockMvc.perform(post(URL + "checkUserToken")).andExpect(status().isBadRequest());
    }

    @Test
    void listSystemManagerByRoleCodeListsTheSuperAdmins() throws Exception {
        // Filters to this test's admin a, since the list may hold super admins from other seeded
        // trees.
        postJson(URL + "listSystemManagerByRoleCode", json("roleCode", 0))
                .andExpect(jsonPath("$.data[?(@.id == " + a + ")].roleCode").value(contains(0)));
    }

    @Test
    void getUserByIdForEachUserType() throws Exception {
        // One form call per user type; the teacher reports its school as orgId.
        form("getUserById", "id", t).andExpect(jsonPath("$.data.userType").value("1"))
                .andExpect(jsonPath("$.data.orgId").value(s)).andExpect(jsonPath("$.data.rank").value(4))
                .andExpect(jsonPath("$.data.isAdmin").value(true)).andExpect(jsonPath("$.data.subjectList[0].name").value("数学"));
        form("getUserById", "id", o).andExpect(jsonPath("$.data.userType").value("4"))
                .andExpect(jsonPath("$.data.orgId").value(d)).andExpect(jsonPath("$.data.rank").value(3));
        // The super admin gets rank 0 and isAdmin true without any org.
        form("getUserById", "id", a).andExpect(jsonPath("$.data.userType").value("0"))
                .andExpect(jsonPath("$.data.rank").value(0)).andExpect(jsonPath("$.data.isAdmin").value(true));
        form("getUserById", "id", r).andExpect(jsonPath("$.data.userType").value("3"))
                .andExpect(jsonPath("$.data.account").value("lr" + r));
    }

    @Test
    void getUserByAccountGivesAParentTheChildrenAndAToken() throws Exception {
        // The parent's answer lists the child K with the relation 母亲, from type 02, and a token
        // whose Redis value is the account itself.
        String token = JSONUtil.parseObj(postJson(URL + "getUserByAccount", json("account", "lr" + r))
                .andExpect(jsonPath("$.data.id").value(r))
                .andExpect(jsonPath("$.data.studentList[0].id").value(k))
                .andExpect(jsonPath("$.data.studentList[0].relation").value("母亲"))
                .andReturn().getResponse().getContentAsString()).getJSONObject("data").getStr("token");
        assertThat(redisUtil.get(token)).isEqualTo("lr" + r);
    }

    @Test
    void listUserByIdsKeepsStaffOfficialsAndAdmins() throws Exception {
        // The parent r is dropped; only the teacher, the official and the admin come back, in that
        // order.
        postJson(URL + "listUserByIds", "[" + t + "," + o + "," + a + "," + r + "]")
                .andExpect(jsonPath("$.data[*].id").value(contains(t, o, a)));
    }

    @Test
    void listSchoolByIdsAndByOrgIdGiveSchoolRank() throws Exception {
        postJson(URL + "listSchoolByIds", "[" + s + "]")
                .andExpect(jsonPath("$.data[*].id").value(contains(s))).andExpect(jsonPath("$.data[0].rank").value(4));
        // Asking for the city finds the school two levels down, through the district.
        postJson(URL + "listSchoolByOrgId", json("orgId", c))
                .andExpect(jsonPath("$.data[*].id").value(contains(s))).andExpect(jsonPath("$.data[0].rank").value(4));
    }

    @Test
    void listUserByStageCountsTeachersPerStage() throws Exception {
        // T is the only teacher of the stage 小学 under the city, so teacherTotal and userTotal are
        // 1 and proportion is the string 100, that is 1 of 1.
        postJson(URL + "listUserByStage", json("orgId", c))
                .andExpect(jsonPath("$.data[0].stageName").value("小学"))
                .andExpect(jsonPath("$.data[0].teacherTotal").value(1))
                .andExpect(jsonPath("$.data[0].userTotal").value(1))
                .andExpect(jsonPath("$.data[0].proportion").value("100"));
    }

    @Test
    void getOrgByIdAndGetParentOrgByIdGiveTheRankName() throws Exception {
        // rankName follows rank_code: 2 gives 市 here and the district's 3 gives 区县. s + 1000 lies
        // outside the seeded ids and gives empty data.
        form("getOrgById", "id", c).andExpect(jsonPath("$.data.name").value("市" + p)).andExpect(jsonPath("$.data.rankName").value("市"));
        form("getOrgById", "id", s + 1000).andExpect(jsonPath("$.data.id").isEmpty());
        form("getParentOrgById", "id", s).andExpect(jsonPath("$.data.id").value(d)).andExpect(jsonPath("$.data.rankName").value("区县"));
        form("getParentOrgById", "id", d).andExpect(jsonPath("$.data.id").value(c));
    }

    @Test
    void listUserByOrgIdFindsStaffAndOfficialsUnderTheOrg() throws Exception {
        // T counts under the city through its school and O through its district; both are admins,
        // ranked 4 and 3.
        postJson(URL + "listUserByOrgId", json("orgId", c))
                .andExpect(jsonPath("$.data[*].id").value(contains(t, o)))
                .andExpect(jsonPath("$.data[*].isAdmin").value(contains(true, true)))
                .andExpect(jsonPath("$.data[*].rank").value(contains(4, 3)));
    }

    @Test
    void listAllParentOrgByUserIdForAnOfficialAndATeacher() throws Exception {
        // The official's chain ends at its own district. The teacher's chain goes on to the school
        // as rank 4, with the root first.
        form("listAllParentOrgByUserId", "userId", o).andExpect(jsonPath("$.data[*].id").value(contains(p, c, d)));
        form("listAllParentOrgByUserId", "userId", t).andExpect(jsonPath("$.data[*].id").value(contains(p, c, d, s)))
                .andExpect(jsonPath("$.data[3].rank").value(4));
        postJson(URL + "listParentOrgByUserId", json("userId", o)).andExpect(jsonPath("$.data[*].id").value(contains(p, c, d)));
    }

    @Test
    void listSignOrgListsTheSignOrgs() throws Exception {
        // hasItem is used because other signed orgs may exist in the database.
        mockMvc.perform(post(URL + "listSignOrg")).andExpect(jsonPath("$.data[*].id").value(hasItem(c)));
    }

    @Test
    void listOrgBySignOrgIdListsTheOrgsUnderItAndTheirSchools() throws Exception {
        // A school hung directly on the city joins the list after the district and its school, and
        // parentId shows where each one hangs.
        jdbcTemplate.update("INSERT INTO org_school (id, name, org_id) VALUES (?, ?, ?)", s + 1, "市属校" + p, c);
        form("listOrgBySignOrgId", "orgId", c).andExpect(jsonPath("$.data[*].id").value(contains(d, s, s + 1)))
                .andExpect(jsonPath("$.data[*].parentId").value(contains(c, d, c)));
        form("listOrgBySignOrgId", "orgId", d).andExpect(jsonPath("$.data[*].id").value(contains(s)));
    }

    @Test
    void listOrgTreeBySignOrgIdNestsTheOrgsAndSchools() throws Exception {
        // The tree is rooted at the signed city, with the district below it and the school below
        // the district.
        postJson(URL + "listOrgTreeBySignOrgId", json("orgId", c))
                .andExpect(jsonPath("$.data.id").value(c))
                .andExpect(jsonPath("$.data.children[0].id").value(d))
                .andExpect(jsonPath("$.data.children[0].children[0].id").value(s));
    }

    @Test
    void listChildOrgTreeByOrgIdGivesASchoolItsNodeAndAnOrgItsTree() throws Exception {
        // A school id answers just its own node, with rank 4 and no children; an org id answers
        // its subtree.
        form("listChildOrgTreeByOrgId", "orgId", s).andExpect(jsonPath("$.data.id").value(s))
                .andExpect(jsonPath("$.data.rank").value(4)).andExpect(jsonPath("$.data.children").isEmpty());
        form("listChildOrgTreeByOrgId", "orgId", c).andExpect(jsonPath("$.data.children[0].children[0].id").value(s));
        form("listChildOrgTreeByOrgId", "orgId", d).andExpect(jsonPath("$.data.children[*].id").value(contains(s)));
    }
}
