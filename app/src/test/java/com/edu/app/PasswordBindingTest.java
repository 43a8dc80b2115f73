/*
 * Exercises the password change, password reset and parent–student binding endpoints through
 * encrypted form posts, then checks the database rows directly. Each test instance takes its own
 * parent and student ids from a static counter. Setup inserts both users with a known salted hash.
 * The helpers send requests and read back the parent's account row or the count of active
 * bindings.
 */
package com.edu.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;
import com.edu.common.config.properties.BaseCoreProperties;
import com.edu.common.util.encryption.RsaUtils;
import com.edu.common.util.encryption.SHA1Util;
import com.edu.pub.basics.utils.DES3;
import java.util.Map;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.web.servlet.ResultActions;

class PasswordBindingTest extends ApiTestBase {

    /**
     * Seed for the id counter: the last eight digits of the clock time are scaled by 100 and added
     * to 7_100_000_000. For example, a clock ending in 12345678 gives 8_334_567_800.
     */
    private static long next = 7_100_000_000L + System.currentTimeMillis() % 100_000_000L * 100;

    /**
     * Runs once per test instance and advances the shared counter by 10, so the first instance in
     * the example gets 8_334_567_810. The parent uses id and the student uses id + 1.
     */
    private final long id = next += 10;

    private final String parent = "pa" + id, student = "st" + id;

    @Autowired
    private BaseCoreProperties properties;

    @BeforeEach
    void users() {
        // Each entry is {offset from id, user_type, account and name}: the parent sits at id with
        // type 3 and the student at id + 1 with type 2.
        for (String[] user : new String[][] {{"0", "3", parent}, {"1", "2", student}}) {
            long userId = id + Long.parseLong(user[0]);
            jdbcTemplate.update("INSERT INTO um_user (id, user_type, name) VALUES (?, ?, ?)", userId, user[1], user[2]);
            // Stores the SHA-1 of the plain password followed by the salt column, so "old123" is
            // the valid old password for both users.
            jdbcTemplate.update("INSERT INTO um_user_account (user_id, user_type, account, password, salt) VALUES (?, ?, ?, ?, 'salt')",
                    userId, user[1], user[2], SHA1Util.hex_sha1("old123salt"));
        }
        // Only the student gets a um_student row, which the bind endpoint needs to find the
        // student side.
        jdbcTemplate.update("INSERT INTO um_student (user_id) VALUES (?)", id + 1);
    }

    @Test
    void changePasswordStoresTheSaltedHashAndRsa() throws Exception {
        send("/api/pub/password/changePassword", "oldPassword", "old123", "newPassword", "new456", "account", parent)
                .andExpect(jsonPath("$.code").value("200"));
        Map<String, Object> account = account();
        assertEquals(SHA1Util.hex_sha1("new456salt"), account.get("password"));
        assertEquals("new456", RsaUtils.decryptDataOnJava((String) account.get("password_rsa"), properties.getEncryption().getRsaPrivateKey()));
    }

    @Test
    void changePasswordRefusesEqualWrongAndEmptyPasswords() throws Exception {
        // Each case is {old, new, expected message}. The third case sends the stored hash itself
        // as the old password and must still fail, so the endpoint hashes what it receives instead
        // of comparing it raw.
        for (String[] c : new String[][] {{"old123", "old123", "新旧密码不能相同"}, {"bad", "new456", "旧密码校验失败"},
                {SHA1Util.hex_sha1("old123salt"), "new456", "旧密码校验失败"}, {"old123", "", "新密码或者旧密码不能为空"}}) {
            send("/api/pub/password/changePassword", "oldPassword", c[0], "newPassword", c[1], "account", parent)
                    .andExpect(jsonPath("$.code").value(-1)).andExpect(jsonPath("$.data").value(c[2]));
        }
        // None of the four refusals may change the stored hash.
        assertEquals(SHA1Util.hex_sha1("old123salt"), account().get("password"));
    }

    @Test
    void resetPasswordSetsANewSaltAndPassword() throws Exception {
        send("/api/pub/password/resetPassword", "newPassword", "new456", "account", parent).andExpect(jsonPath("$.code").value("200"));
        Map<String, Object> account = account();
        assertNotEquals("salt", account.get("salt"));
        // The new hash must be built from the freshly generated salt, not from the old 'salt'
        // value.
        assertEquals(SHA1Util.hex_sha1("new456" + account.get("salt")), account.get("password"));
    }

    @Test
    void bindStudentAddsTheRowOnceAndUnBindStudentRemovesIt() throws Exception {
        // Binding the same pair twice must answer true both times yet leave a single active row.
        for (int i = 0; i < 2; i++) {
            send("/api/pub/basics/bindStudent", "patriarchAccount", parent, "studentAccount", student, "relationType", "01")
                    .andExpect(jsonPath("$.data").value(true));
        }
        assertEquals(1, bindings());
        send("/api/pub/basics/unBindStudent", "patriarchAccount", parent, "studentAccount", student).andExpect(jsonPath("$.data").value(true));
        assertEquals(0, bindings());
        // A student account that was never inserted makes the bind fail with code -1 and data
        // false.
        send("/api/pub/basics/bindStudent", "patriarchAccount", parent, "studentAccount", "none" + id, "relationType", "01")
                .andExpect(jsonPath("$.code").value(-1)).andExpect(jsonPath("$.data").value(false));
    }

    /**
     * Arguments alternate key and value, so an odd count fails on the missing value. The JSON is
     * DES3-encrypted and posted as the single encryptJsonStr parameter.
     */
    private ResultActions send(String url, String... pairs) throws Exception {
        JSONObject json = JSONUtil.createObj();
        for (int i = 0; i < pairs.length; i += 2) {
            json.set(pairs[i], pairs[i + 1]);
        }
        return mockMvc.perform(post(url).param("encryptJsonStr", DES3.encryptDES3(json.toString(), DES3.KEY)));
    }

    private Map<String, Object> account() {
        // Reads only the parent's row; queryForMap throws unless exactly one row matches.
        return jdbcTemplate.queryForMap("SELECT password, salt, password_rsa FROM um_user_account WHERE user_id = ?", id);
    }

    private Integer bindings() {
        // Counts links from the parent to the student (id + 1) whose del_flag is '0', so
        // soft-deleted links are ignored.
        return jdbcTemplate.queryForObject("SELECT COUNT(*) FROM um_user_student_patriarch WHERE patriarch_id = ? AND student_id = ? AND del_flag = '0'",
                Integer.class, id, id + 1);
    }
}
