/*
 * Seeds a small school fixture with ids offset from a random base and checks user-centre endpoints
 * and services against it. The checks cover listings of subjects, grades, classes and schools,
 * student lookups, staff and official login, school-admin passwords, teacher subjects, districts
 * and departments. Setup builds a three-level district chain, two schools, a class, a teacher, a
 * student and an official. Each test reaches these rows by fixed offsets from b. The login scope
 * for the school listing comes from JSON stored in Redis under the key sent as the Authorization
 * header.
 */
package com.edu.app;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasItems;
import static org.hamcrest.Matchers.startsWith;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.edu.common.config.properties.BaseCoreProperties;
import com.edu.common.util.encryption.RsaUtils;
import com.edu.common.util.encryption.SHA1Util;
import com.edu.common.util.redis.RedisUtil;
import com.edu.pub.user.exception.UserErrorCodeEnum;
import com.edu.pub.user.model.dto.PubDepartmentQueryDto;
import com.edu.pub.user.model.dto.PubSchoolAdminDto;
import com.edu.pub.user.model.dto.PubSchoolAdminQueryDto;
import com.edu.pub.user.model.dto.PubStudentQueryDto;
import com.edu.pub.user.model.dto.PubTeacherSubjectDto;
import com.edu.pub.user.model.dto.PubUserAccountQueryDto;
import com.edu.pub.user.model.dto.PubUserLoginQueryDto;
import com.edu.pub.user.model.entity.PubTeacherSubject;
import com.edu.pub.user.model.vo.PubStudentVo;
import com.edu.pub.user.model.vo.PubUserLoginVo;
import com.edu.pub.user.service.PubDistrictService;
import com.edu.pub.user.service.PubOrgService;
import com.edu.pub.user.service.PubSchoolAdminService;
import com.edu.pub.user.service.PubStudentService;
import com.edu.pub.user.service.PubTeacherSubjectService;
import com.edu.pub.user.service.PubUserLoginService;
import com.edu.pub.user.service.PubUserService;
import com.jayway.jsonpath.JsonPath;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class UserCentreTest extends ApiTestBase {

    /**
     * Base for every id in the fixture: a random multiple of 1000 from 3_000_000_000 to
     * 8_999_999_000, with all offsets below 100. For example, b = 4_567_890_000 puts the school at
     * 4_567_890_010 and the student at 4_567_890_050.
     */
    private final long b = ThreadLocalRandom.current().nextLong(3_000_000, 9_000_000) * 1000;

    @Autowired
    private BaseCoreProperties props;
    @Autowired
    private RedisUtil redisUtil;
    @Autowired
    private PubSchoolAdminService schoolAdminService;
    @Autowired
    private PubStudentService studentService;
    @Autowired
    private PubTeacherSubjectService teacherSubjectService;
    @Autowired
    private PubUserLoginService userLoginService;
    @Autowired
    private PubUserService userService;
    @Autowired
    private PubDistrictService districtService;
    @Autowired
    private PubOrgService orgService;

    /**
     * Builds one placeholder per value, so three values give "?,?,?". Table and column names go
     * into the SQL text as given, while values are bound. With no values, repeat(-1) throws.
     */
    private void row(String table, String cols, Object... vals) {
        jdbcTemplate.update("INSERT INTO " + table + "(" + cols + ") VALUES (" + "?,".repeat(vals.length - 1) + "?)", vals);
    }

    /**
     * Every user gets an alias, id card and phone derived from its id and belongs to school b +
     * 10. The stored hash is SHA-1 of "pw" plus "salt", and password_rsa holds "pw" encrypted with
     * the public key, which the admin lookups later decrypt back to "pw".
     */
    private void user(long id, String type, String account, String name) {
        row("um_user", "id,user_type,name,alias,id_card,phone_no,school_id", id, type, name, "a" + id, "c" + id, "p" + id, b + 10);
        row("um_user_account", "user_id,user_type,account,password,salt,password_rsa", id, type, account,
                SHA1Util.hex_sha1("pw" + "salt"), "salt", RsaUtils.encryptedDataOnJava("pw", props.getEncryption().getRsaPublicKey()));
    }

    @BeforeEach
    void rows() {
        // District chain: rank 1 at b + 1, its rank-2 child at b + 2, and that one's rank-3 child
        // at b + 3. The codes P, C and D followed by b are checked in the login test.
        row("pub_district", "id,name,code,rank_code", b + 1, "省" + b, "P" + b, 1);
        row("pub_district", "id,name,code,parent_id,rank_code", b + 2, "市" + b, "C" + b, b + 1, 2);
        row("pub_district", "id,name,code,parent_id,rank_code", b + 3, "区" + b, "D" + b, b + 2, 3);
        row("org_school", "id,name,district_id", b + 10, "S" + b, b + 3);
        // Second school without a district, used only to tell the scoped school listing apart from
        // the full one.
        row("org_school", "id,name", b + 11, "T" + b);
        row("org_stage", "id,stage_code,name,alias_name", b + 20, "2", "初中", "初");
        // Class b + 30 sits in school b + 10 with stage b + 20 and grade 7; its build date
        // reappears as the student's school years.
        row("org_class", "id,school_id,stage_id,grade_id,name,build_date", b + 30, b + 10, b + 20, 7, "一班", "2023-09-01");
        user(b + 40, "1", "t" + b, "王老师");
        // Marks the teacher as school admin, which the login answer reports as isSchoolAdmin "1".
        row("um_teacher", "user_id,is_school_admin", b + 40, "1");
        row("um_teacher_class", "user_id,class_id", b + 40, b + 30);
        user(b + 50, "2", "s" + b, "小明");
        // The nation code "n" + b becomes one of the keys in the student property map.
        row("um_student", "user_id,class_id,nation_code", b + 50, b + 30, "n" + b);
        user(b + 60, "4", "o" + b, "李科长");
        // The official is attached to the rank-2 district rather than the rank-3 one, so its login
        // reports code C and no country-level name.
        row("um_officials", "user_id,district_id", b + 60, b + 2);
        row("org_subject", "id,school_id,name", b + 70, b + 10, "语文");
        row("org_school_grade", "id,school_id,grade_id,grade_name,grade_leader", b + 80, b + 10, 7, "初一", "张");
        row("org_department", "id,school_id", b + 90, b + 10);
        // Listing school b + 10 here makes the teacher's login report isVip true until this row is
        // soft-deleted.
        row("wisdom_question_vip_school", "school_id", b + 10);
    }

    @Test
    void subjectsGradesAndClassesOfASchool() throws Exception {
        String school = String.valueOf(b + 10);
        // contains requires exactly this one id and nothing else.
        mockMvc.perform(post("/pubSystem/listSubjectBySchoolId").param("schoolId", school))
                .andExpect(jsonPath("$.data[*].id").value(contains(b + 70)));
        mockMvc.perform(post("/pubUser/listSchoolGradeByCondition").param("schoolId", school))
                .andExpect(jsonPath("$.data[0].gradeId").value(7))
                .andExpect(jsonPath("$.data[0].gradeName").value("初一"))
                .andExpect(jsonPath("$.data[0].gradeLeader").value("张"));
        mockMvc.perform(post("/pubUser/listClassByCondition").param("schoolId", school))
                .andExpect(jsonPath("$.data[0].id").value(b + 30))
                .andExpect(jsonPath("$.data[0].stageName").value("初中"))
                .andExpect(jsonPath("$.data[0].buildDate").value("2023-09-01"));
    }

    @Test
    void schoolScopeFollowsTheLogin() throws Exception {
        // Each key holds a login JSON that the endpoint reads when the key arrives in the
        // Authorization header. The admin account sees both schools, while the other is limited to
        // its scopeSchoolIds. hasItems tolerates other schools in the database, but contains does
        // not.
        redisUtil.set("admin" + b, "{\"account\":\"admin\"}", 60L);
        redisUtil.set("scope" + b, "{\"account\":\"x\",\"scopeSchoolIds\":[" + (b + 11) + "]}", 60L);
        mockMvc.perform(post("/pubUser/listSchoolByCondition").header("Authorization", "admin" + b))
                .andExpect(jsonPath("$.data[*].id").value(hasItems(b + 10, b + 11)));
        mockMvc.perform(post("/pubUser/listSchoolByCondition").header("Authorization", "scope" + b))
                .andExpect(jsonPath("$.data[*].id").value(contains(b + 11)));
        // Without any Authorization header the list must be empty rather than unrestricted.
        mockMvc.perform(post("/pubUser/listSchoolByCondition"))
                .andExpect(jsonPath("$.data").isEmpty());
    }

    @Test
    void studentByConditionAndStudentList() throws Exception {
        mockMvc.perform(post("/pubUser/getStudentByCondition").param("userId", String.valueOf(b + 50)))
                .andExpect(jsonPath("$.data.account").value("s" + b))
                .andExpect(jsonPath("$.data.schoolInfo.id").value(b + 10))
                .andExpect(jsonPath("$.data.gradeName").value("初一"));
        // An unknown user id still answers code 0, with a data object that lacks userId and
        // account.
        mockMvc.perform(post("/pubUser/getStudentByCondition").param("userId", String.valueOf(b + 99)))
                .andExpect(jsonPath("$.code").value(0))
                .andExpect(jsonPath("$.data.userId").doesNotExist())
                .andExpect(jsonPath("$.data.account").doesNotExist());
        mockMvc.perform(post("/pubUser/listStudentByCondition").param("schoolId", String.valueOf(b + 10)))
                .andExpect(jsonPath("$.data[*].studentShowName").value(contains("小明(S" + b + ")")));
    }

    @Test
    void zxUserLoginForStaffAndOfficials() throws Exception {
        // The teacher's login resolves the school, its rank-3 district and the full
        // province-to-country chain. It omits the password and returns a token carrying the cache
        // prefix.
        postJson("/pubUserLogin/zxUserLogin", "{\"account\":\"t" + b + "\",\"password\":\"pw\"}")
                .andExpect(jsonPath("$.data.schoolName").value("S" + b))
                .andExpect(jsonPath("$.data.areaCode").value("D" + b))
                .andExpect(jsonPath("$.data.areaRank").value(3))
                .andExpect(jsonPath("$.data.roleRank").value(4))
                .andExpect(jsonPath("$.data.areaInfo.provinceName").value("省" + b))
                .andExpect(jsonPath("$.data.areaInfo.countryName").value("区" + b))
                .andExpect(jsonPath("$.data.isVip").value(true))
                .andExpect(jsonPath("$.data.isSchoolAdmin").value("1"))
                .andExpect(jsonPath("$.data.password").doesNotExist())
                .andExpect(jsonPath("$.data.token").value(startsWith("edu_base_cachezx_user_token")));
        // The official stops at the city level, so countryName is absent, and it belongs to no VIP
        // school.
        String official = postJson("/pubUserLogin/zxUserLogin", "{\"account\":\"o" + b + "\",\"password\":\"pw\"}")
                .andExpect(jsonPath("$.data.areaCode").value("C" + b))
                .andExpect(jsonPath("$.data.roleRank").value(2))
                .andExpect(jsonPath("$.data.areaInfo.cityName").value("市" + b))
                .andExpect(jsonPath("$.data.areaInfo.countryName").doesNotExist())
                .andExpect(jsonPath("$.data.isVip").value(false))
                .andReturn().getResponse().getContentAsString();
        // The token returned to the client is itself the Redis key of the session.
        assertThat(redisUtil.hasKey(JsonPath.read(official, "$.data.token"))).isTrue();
        postJson("/pubUserLogin/zxUserLogin", "{\"account\":\"nobody" + b + "\",\"password\":\"pw\"}")
                .andExpect(jsonPath("$.code").value(101003));
        // Soft-deleting the VIP row must flip the same teacher's isVip to false.
        jdbcTemplate.update("UPDATE wisdom_question_vip_school SET del_flag = '1' WHERE school_id = ?", b + 10);
        postJson("/pubUserLogin/zxUserLogin", "{\"account\":\"t" + b + "\",\"password\":\"pw\"}")
                .andExpect(jsonPath("$.data.isVip").value(false));
        // The code stays 101004 after setMsg. The wrong-password request below still expects the
        // login error message, not the text set here.
        assertThat(UserErrorCodeEnum.SYSTEM_USER_LOGIN_ACCOUNT_PASSWORD_ERROR.setMsg("密码已过期").getCode()).isEqualTo(101004);
        postJson("/pubUserLogin/zxUserLogin", "{\"account\":\"t" + b + "\",\"password\":\"bad\"}")
                .andExpect(jsonPath("$.code").value(101004))
                .andExpect(jsonPath("$.msg").value("登录账号/密码错误"));
    }

    @Test
    void schoolAdminAccountsWithDecryptedPasswords() {
        PubSchoolAdminDto pair = new PubSchoolAdminDto();
        pair.setAccount("t" + b);
        pair.setSchoolId(b + 10);
        PubSchoolAdminQueryDto dto = new PubSchoolAdminQueryDto();
        dto.setPubSchoolAdminDtoList(List.of(pair));
        // A matching account and school pair yields that admin with password_rsa decrypted to the
        // plain "pw"; an empty pair list yields no admins.
        assertThat(schoolAdminService.querySchoolAdmin(dto)).extracting("password").containsExactly("pw");
        dto.setPubSchoolAdminDtoList(Collections.emptyList());
        assertThat(schoolAdminService.querySchoolAdmin(dto)).isEmpty();
        PubSchoolAdminQueryDto byPhone = new PubSchoolAdminQueryDto();
        // Matches the phone number "p" + id that user() wrote for the teacher.
        byPhone.setTelPhone("p" + (b + 40));
        assertThat(schoolAdminService.getSchoolAdminByPhone(byPhone).getPassword()).isEqualTo("pw");
    }

    @Test
    void studentServiceCalls() {
        PubStudentQueryDto byClass = new PubStudentQueryDto();
        byClass.setClassesId(b + 30);
        // The page must report total 1 and hold only the student of class b + 30.
        assertThat(studentService.listStudentByClasses(byClass)).satisfies(page -> {
            assertThat(page.getTotal()).isEqualTo(1);
            assertThat(page.getList()).extracting("userId").containsExactly(b + 50);
        });
        PubStudentQueryDto byUser = new PubStudentQueryDto();
        byUser.setUserId(b + 50);
        PubStudentVo student = studentService.getStudentByUserId(byUser);
        // School years come from the class build date. stageId is the stage_code "2" of the stage
        // row, not its id b + 20.
        assertThat(student.getSchoolYears()).isEqualTo("2023-09-01");
        assertThat(student.getStageId()).isEqualTo(2L);
        PubStudentQueryDto byIds = new PubStudentQueryDto();
        // The teacher id b + 40 is passed as well but yields no group. That leaves one group,
        // named by the grade name followed by the class name.
        byIds.setUserIdList(List.of(b + 50, b + 40));
        List<Map<String, Object>> groups = studentService.groupStudentByUserIds(byIds);
        assertThat(groups).singleElement().satisfies(g -> assertThat(g.get("name")).isEqualTo("初一一班"));
        assertThat(studentService.queryGradeId(b + 50)).isEqualTo(7L);
    }

    @Test
    void teacherSubjectsSaveDeleteAndRestore() {
        PubTeacherSubject pair = new PubTeacherSubject();
        pair.setUserId(b + 40);
        pair.setSubjectId(b + 70);
        // The batch save adds b + 70 and the single save adds b + 71; b + 71 has no org_subject
        // row and is saved anyway.
        assertThat(teacherSubjectService.batchSaveTeacherSubject(List.of(pair))).isTrue();
        PubTeacherSubjectDto dto = new PubTeacherSubjectDto();
        dto.setUserId(b + 40);
        dto.setSubjectId(b + 71);
        assertThat(teacherSubjectService.saveTeacherSubject(dto)).isTrue();
        // Ordered by subject_id, so the first flag belongs to b + 70 and the second to b + 71.
        String flags = "SELECT del_flag FROM pub_teacher_subject WHERE user_id = ? ORDER BY subject_id";
        assertThat(jdbcTemplate.queryForList(flags, String.class, b + 40)).containsExactly("0", "0");
        // Deletion is a soft delete that sets del_flag to '1' only on b + 71.
        assertThat(teacherSubjectService.deleteTeacherSubject(b + 40, List.of(b + 71))).isTrue();
        assertThat(jdbcTemplate.queryForList(flags, String.class, b + 40)).containsExactly("0", "1");
        // Saving the deleted pair again restores its flag instead of adding a third row.
        assertThat(teacherSubjectService.saveTeacherSubject(dto)).isTrue();
        assertThat(jdbcTemplate.queryForList(flags, String.class, b + 40)).containsExactly("0", "0");
    }

    @Test
    void userLoginByAccountForTeacherAndStudent() {
        PubUserLoginQueryDto dto = new PubUserLoginQueryDto();
        dto.setAccount("t" + b);
        // The first argument becomes the token prefix. The teacher's answer lists its class, and
        // the token is stored in Redis.
        PubUserLoginVo teacher = userLoginService.userLoginByAccount("pre" + b, dto);
        assertThat(teacher.getClassInfoList()).extracting("id").containsExactly(b + 30);
        assertThat(teacher.getToken()).startsWith("pre" + b);
        assertThat(redisUtil.hasKey(teacher.getToken())).isTrue();
        dto.setAccount("s" + b);
        // For a student account the grade comes from its class, grade 7.
        assertThat(userLoginService.userLoginByAccount("pre" + b, dto).getGradeId()).isEqualTo(7L);
    }

    @Test
    void userAccountsDistrictsAndDepartments() {
        PubStudentQueryDto students = new PubStudentQueryDto();
        students.setSchoolId(b + 10);
        Map<String, Long> property = userService.queryStudentPropertyByCondition(students);
        // The map keys every identifying value of the school's students (account, nation code,
        // alias, id card) to the student's user id. The teacher in the same school contributes no
        // keys.
        assertThat(property).containsOnlyKeys("s" + b, "n" + b, "a" + (b + 50), "c" + (b + 50));
        assertThat(property.values()).containsOnly(b + 50);
        PubUserAccountQueryDto account = new PubUserAccountQueryDto();
        account.setUserId(b + 40);
        assertThat(userService.getUserAccountByCondition(account).getAccount()).isEqualTo("t" + b);
        // getDistrictsById returns the chain from the root down to the given district;
        // getParentsById returns the same chain without it.
        assertThat(districtService.getDistrictsById(b + 3)).extracting("id").containsExactly(b + 1, b + 2, b + 3);
        assertThat(districtService.getParentsById(b + 3)).extracting("id").containsExactly(b + 1, b + 2);
        // A district row with del_flag '1' is not found by id.
        row("pub_district", "id,name,code,parent_id,rank_code,del_flag", b + 4, "删" + b, "X" + b, b + 2, 3, "1");
        assertThat(districtService.getNativeById(b + 4)).isNull();
        PubDepartmentQueryDto departments = new PubDepartmentQueryDto();
        departments.setSchoolId(b + 10);
        // The first argument is null, and the departments of school b + 10 are still listed.
        assertThat(orgService.listDepartmentByCondition(null, departments)).extracting("id").containsExactly(b + 90);
    }
}
