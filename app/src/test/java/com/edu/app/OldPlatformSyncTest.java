/*
 * Exercises the services that copy schools, classes, users and bindings to the old platform. It
 * checks the rows they leave both in the old platform's database, through oldBasicJdbcTemplate,
 * and in the service's own mapping and log tables, through jdbcTemplate. Before the context
 * starts, oldPlatform starts OldBasicServer on a free port and points each sync URL property at
 * it. Each test instance takes its own block of 10_000 ids from the static counter next and names
 * its rows with that id, so a query by name finds only that test's rows.
 */
package com.edu.app;

import static org.hamcrest.Matchers.containsString;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import cn.hutool.core.util.StrUtil;
import com.edu.common.config.properties.BaseCoreProperties;
import com.edu.common.util.encryption.RsaUtils;
import com.edu.pub.basics.model.dto.EduPatriarchStudentQueryDto;
import com.edu.pub.basics.model.dto.EduStudentCardDto;
import com.edu.pub.basics.model.dto.EduSyncUserAccountDto;
import com.edu.pub.basics.model.dto.EduSyncUserBaseInfoDto;
import com.edu.pub.basics.model.dto.SyncClassesDto;
import com.edu.pub.basics.model.dto.SyncPatriarchDto;
import com.edu.pub.basics.model.dto.SyncSchoolDto;
import com.edu.pub.basics.model.dto.SyncStudentDto;
import com.edu.pub.basics.model.dto.SyncTeacherDto;
import com.edu.pub.basics.model.dto.SyncUserAccountDto;
import com.edu.pub.basics.service.EduSyncBasicService;
import com.edu.pub.basics.service.SyncOldBasicClassService;
import com.edu.pub.basics.service.SyncOldBasicSchoolInfoService;
import com.edu.pub.basics.service.SyncOldBasicUserInfoService;
import com.edu.stubs.oldbasic.OldBasicServer;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import javax.annotation.Resource;
import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.simple.SimpleJdbcInsert;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/**
 * The sync to the old platform against its stand-in, started here on the database the app's
 * oldBasicJdbcTemplate reads.
 */
class OldPlatformSyncTest extends ApiTestBase {

    /**
     * The seed is 7.2e12 plus the current millis modulo 10^8, times 10_000; when millis % 10^8 is
     * 5, next starts at 7_200_000_050_000.
     */
    private static long next = 7_200_000_000_000L + System.currentTimeMillis() % 100_000_000L * 10_000;

    /**
     * JUnit makes a new instance for each test method, so each test bumps next by 10_000 and takes
     * the following block, which in the example above is 7_200_000_060_000.
     */
    private final long id = next += 10_000;

    @Resource
    private JdbcTemplate oldBasicJdbcTemplate;
    /**
     * This object is shared with the running context; the switched-off test changes it and must
     * put it back.
     */
    @Resource
    private BaseCoreProperties properties;
    @Resource
    private SyncOldBasicSchoolInfoService schoolService;
    @Resource
    private SyncOldBasicClassService classService;
    @Resource
    private SyncOldBasicUserInfoService userService;
    @Resource
    private EduSyncBasicService syncBasic;

    @DynamicPropertySource
    static void oldPlatform(DynamicPropertyRegistry registry) throws Exception {
        // Port 0 lets the server pick a free port, and that port number then forms the base URL.
        String url = "http://localhost:" + OldBasicServer.start(0, OLD_DB_URL, "edu", "edu").getAddress().getPort() + "/oldBasic/";
        for (String name : new String[] {"sync-school-info", "sync-classes-info", "sync-user-base-info", "sync-update-user-info",
                "sync-bind-child", "sync-un-bind-child", "cut-children"}) {
            // Each name becomes edu.old-basics.<name>-url and points at its camel-case path; for
            // example, sync-bind-child goes to /oldBasic/syncBindChild.
            registry.add("edu.old-basics." + name + "-url", () -> url + StrUtil.toCamelCase(name, '-'));
        }
    }

    @Test
    void syncSchoolSendsTheSchoolAndMapsItsOldId() throws Exception {
        jdbcTemplate.update("INSERT INTO org_school (id, name) VALUES (?, ?)", id, "学校" + id);
        SyncSchoolDto school = school();
        assertTrue(schoolService.syncSchool(List.of(school)));
        // The old platform assigns its own id, so the row is found by its unique name.
        Long oldId = oldBasicJdbcTemplate.queryForObject("SELECT id FROM bo_organization WHERE name = ?", Long.class, "学校" + id);
        assertEquals(oldId, jdbcTemplate.queryForObject("SELECT old_id FROM sync_old_basic_school_info WHERE id = ?", Long.class, id));
        // Syncing again after a rename must update the mapped old row, not add a new one; each of
        // the two calls logs result 1.
        school.setName("新学校" + id);
        assertTrue(schoolService.syncSchool(List.of(school)));
        assertEquals("新学校" + id, oldBasicJdbcTemplate.queryForObject("SELECT name FROM bo_organization WHERE id = ?", String.class, oldId));
        assertEquals(List.of("1", "1"), logs("学校同步", "学校" + id));
        // The endpoint resyncs by school id and is expected to report a dataTotal and a
        // middleTotal of 1 for this one school.
        mockMvc.perform(post("/api/pub/syncOldBasic/syncSchoolInfo").param("schoolId", String.valueOf(id)))
                .andExpect(jsonPath("$.data.dataTotal").value(1)).andExpect(jsonPath("$.data.middleTotal").value(1));
    }

    @Test
    void syncClassesSendsTheClassesOfAMappedSchoolAndMapsTheirOldIds() throws Exception {
        // The school is mapped by hand, so only the class goes through the sync.
        long oldSchool = insertOld("bo_organization", Map.of("name", "学校" + id));
        jdbcTemplate.update("INSERT INTO sync_old_basic_school_info (id, old_id) VALUES (?, ?)", id, oldSchool);
        jdbcTemplate.update("INSERT INTO org_class (id, school_id, grade_id, name) VALUES (?, ?, 1, ?)", id, id, id + "班");
        SyncClassesDto clazz = new SyncClassesDto();
        clazz.setId(id);
        clazz.setGradeId(1);
        clazz.setName(id + "班");
        clazz.setBuildDate(LocalDate.of(2024, 9, 1));
        clazz.setDelFlag("0");
        // With a school id that has no mapping (id + 1) the sync answers false; with the mapped
        // one it succeeds.
        assertFalse(classService.syncClasses(List.of(clazz), id + 1));
        assertTrue(classService.syncClasses(List.of(clazz), id));
        // The old name is prefixed with grade 1's name 一年级, and grades holds the build date's year
        // as text.
        Map<String, Object> old = oldBasicJdbcTemplate.queryForMap("SELECT id, organization_id, grades FROM bc_class WHERE name = ?", "一年级" + id + "班");
        assertEquals(List.of(oldSchool, "2024"), List.of(old.get("organization_id"), old.get("grades")));
        assertEquals(old.get("id"), jdbcTemplate.queryForObject("SELECT old_id FROM sync_old_basic_class WHERE id = ?", Long.class, id));
        assertEquals(List.of("1"), logs("班级同步", "一年级" + id + "班"));
        mockMvc.perform(post("/api/pub/syncOldBasic/syncClassesInfo").param("schoolId", String.valueOf(id)))
                .andExpect(jsonPath("$.data.dataTotal").value(1)).andExpect(jsonPath("$.data.middleTotal").value(1));
    }

    @Test
    void syncLogsAreListedAndReadById() throws Exception {
        schoolService.syncSchool(List.of(school()));
        Long logId = jdbcTemplate.queryForObject("SELECT MAX(id) FROM sync_old_basic_log", Long.class);
        // pageSize 1 returns one entry, the newest log, while total counts every school-sync log;
        // logs with empty text returns all of them.
        mockMvc.perform(post("/api/pub/syncOldBasic/listSyncOldBasicLog").param("syncDataType", "学校同步").param("pageSize", "1"))
                .andExpect(jsonPath("$.data.total").value(logs("学校同步", "").size()))
                .andExpect(jsonPath("$.data.list.length()").value(1)).andExpect(jsonPath("$.data.list[0].id").value(logId));
        // The stored params hold the school's name, and handleResult is 1.
        mockMvc.perform(post("/api/pub/syncOldBasic/getSyncOldBasicLog").param("id", String.valueOf(logId)))
                .andExpect(jsonPath("$.data.params").value(containsString("学校" + id))).andExpect(jsonPath("$.data.handleResult").value("1"));
    }

    @Test
    void syncTeacherSendsOldSchoolAndClassIdsAndMapsTheUser() {
        long[] old = mapSchoolAndClass();
        SyncTeacherDto teacher = user(new SyncTeacherDto(), "t");
        teacher.setSchoolId(id);
        // id + 5000 has no class mapping, and the old row is expected to list only the mapped
        // class.
        teacher.setClassesId(List.of(id, id + 5000));
        assertTrue(userService.syncTeacher(List.of(teacher), "0"));
        assertSynced(teacher, 1, old, "教师同步");
    }

    @Test
    void syncStudentSendsOldSchoolAndClassIdsAndMapsTheUser() {
        long[] old = mapSchoolAndClass();
        SyncStudentDto student = user(new SyncStudentDto(), "s");
        student.setSchoolId(id);
        // A student passes its single class id as a string.
        student.setClassesId(String.valueOf(id));
        student.setStages("小学");
        assertTrue(userService.syncStudent(List.of(student), "0"));
        assertSynced(student, 2, old, "学生同步");
    }

    @Test
    void syncPatriarchSendsBatchesOf1000AndMapsEveryUserAndReportsAFailedBatch() {
        List<SyncPatriarchDto> parents = new ArrayList<>();
        // 1001 parents are more than one batch of 1000, so the sync sends two batches and logs two
        // results.
        for (int i = 1; i <= 1001; i++) {
            SyncPatriarchDto parent = new SyncPatriarchDto();
            parent.setUserId(id + i);
            parent.setAccount("f" + id + "_" + i);
            parents.add(parent);
        }
        assertTrue(userService.syncPatriarch(parents, "0"));
        assertEquals(List.of("1", "1"), logs("家长同步", "f" + id + "_"));
        // \\_ escapes the underscore so that LIKE matches it literally; role_id 3 is what the
        // parent sync writes.
        assertEquals(1001, oldBasicJdbcTemplate.queryForObject("SELECT COUNT(*) FROM bu_user WHERE name LIKE ? AND role_id = 3", Integer.class, "f" + id + "\\_%"));
        // COUNT(old_user_id) skips NULLs, so 1001 means that every parent got an old id.
        assertEquals(1001, jdbcTemplate.queryForObject("SELECT COUNT(old_user_id) FROM sync_old_basic_user_info WHERE user_id BETWEEN ? AND ?",
                Integer.class, id + 1, id + 1001));
        // Only the last parent, which sits alone in the second batch, gets a birth date that
        // cannot be parsed: the first batch logs 1 again, the second logs 0, and the whole call
        // answers false.
        parents.get(1000).setBirthDate("not a date at all");
        assertFalse(userService.syncPatriarch(parents, "0"));
        assertEquals(List.of("1", "1", "1", "0"), logs("家长同步", "f" + id + "_"));
    }

    @Test
    void syncUserInfoAndChangeUserPasswordUpdateTheOldUser() {
        insertOld("bu_user", Map.of("name", "u" + id));
        EduSyncUserAccountDto account = account("u" + id);
        assertTrue(syncBasic.syncUserInfo(info(), account));
        assertTrue(syncBasic.changeUserPassword(account));
        // Sex 02 arrives as gender 2, and the password is stored as it was sent.
        assertEquals(Map.of("full_name", "新名字", "gender", 2, "avatar", "a.png", "password", "pw789"),
                oldBasicJdbcTemplate.queryForMap("SELECT full_name, gender, avatar, password FROM bu_user WHERE name = ?", "u" + id));
    }

    @Test
    void bindingCallsBindAndUnBindOnTheOldPlatform() {
        family();
        // Relation type 01 shows on the old platform as 1 and 02 as 2; unbinding is called with a
        // null relation type.
        assertTrue(syncBasic.bindStudent(binding("p" + id, "01")));
        assertEquals(List.of("1"), oldBindings());
        assertTrue(syncBasic.unBindStudent(binding("p" + id, null)));
        assertEquals(List.of(), oldBindings());
        // The by-user-id variants take the relation, then the parent id, then the student id.
        assertTrue(syncBasic.bindStudentByUserId("02", id + 1, id + 2));
        assertEquals(List.of("2"), oldBindings());
        assertTrue(syncBasic.unBindStudentByUserId(id + 1, id + 2));
        assertEquals(List.of(), oldBindings());
    }

    @Test
    void changeChildrenAndUpdateStudentCardReachTheOldPlatform() throws Exception {
        family();
        jdbcTemplate.update("INSERT INTO um_user_student_patriarch (student_id, patriarch_id, relation_type) VALUES (?, ?, '01')", id + 2, id + 1);
        // changeChildren sets the parent's current child to the student's old id and also binds
        // the two with the local relation 01.
        postJson("/api/pub/basics/changeChildren", "{\"userId\":" + (id + 1) + ",\"studentId\":" + (id + 2) + "}")
                .andExpect(jsonPath("$.data").value(true));
        assertEquals(oldBasicJdbcTemplate.queryForObject("SELECT id FROM bu_user WHERE name = ?", Long.class, "s" + id),
                oldBasicJdbcTemplate.queryForObject("SELECT current_child_id FROM bu_user WHERE name = ?", Long.class, "p" + id));
        assertEquals(List.of("1"), oldBindings());
        EduStudentCardDto card = new EduStudentCardDto();
        card.setStudentAccount("s" + id);
        card.setCardNo("C" + id);
        assertTrue(syncBasic.updateStudentCard(card));
        assertEquals("C" + id, oldBasicJdbcTemplate.queryForObject("SELECT card_no FROM bu_user WHERE name = ?", String.class, "s" + id));
    }

    @Test
    void refusedCallsAnswerFalseAndSwitchedOffCallsTrueWithoutTheOldPlatform() {
        EduSyncUserAccountDto unknown = account("none" + id);
        // While the calls are enabled, an unknown account is refused with false.
        assertFalse(syncBasic.changeUserPassword(unknown));
        assertFalse(syncBasic.bindStudent(binding("none" + id, "01")));
        // With the flags switched off, the calls answer true without reaching the old platform,
        // even for an unknown account.
        properties.getOldBasics().setSyncUserInfoEnable(false);
        properties.getOldBasics().setSyncBindChildEnable(false);
        // finally restores the flags even when an assertion fails, because the cached context and
        // its properties are shared with later tests.
        try {
            assertTrue(syncBasic.syncUserInfo(info(), unknown));
            assertTrue(syncBasic.changeUserPassword(unknown));
            assertTrue(syncBasic.bindStudent(binding("none" + id, "01")));
            assertTrue(syncBasic.unBindStudent(binding("none" + id, "01")));
        } finally {
            properties.getOldBasics().setSyncUserInfoEnable(true);
            properties.getOldBasics().setSyncBindChildEnable(true);
        }
    }

    /**
     * A school DTO for this test's id with delFlag 0, named 学校+id to match the local row.
     */
    private SyncSchoolDto school() {
        SyncSchoolDto school = new SyncSchoolDto();
        school.setId(id);
        school.setName("学校" + id);
        school.setDelFlag("0");
        return school;
    }

    /**
     * Maps the school and class of this test's id to new old-platform rows; answers their old ids.
     */
    private long[] mapSchoolAndClass() {
        long school = insertOld("bo_organization", Map.of("name", "学校" + id));
        // The class hangs on the old school through organization_id.
        long clazz = insertOld("bc_class", Map.of("organization_id", school, "name", "班级" + id));
        jdbcTemplate.update("INSERT INTO sync_old_basic_school_info (id, old_id) VALUES (?, ?)", id, school);
        jdbcTemplate.update("INSERT INTO sync_old_basic_class (id, old_id) VALUES (?, ?)", id, clazz);
        return new long[] {school, clazz};
    }

    /**
     * Every synced user gets the id id + 1 and the account prefix+id. The password is
     * RSA-encrypted with the app's own public key, and assertSynced expects pw123 back in clear on
     * the old platform.
     */
    private <T extends SyncUserAccountDto> T user(T user, String prefix) {
        user.setUserId(id + 1);
        user.setAccount(prefix + id);
        user.setName("用户" + id);
        user.setPasswordRsa(RsaUtils.encryptedDataOnJava("pw123", properties.getEncryption().getRsaPublicKey()));
        return user;
    }

    /**
     * Checks the old row found by account, the mapping from id + 1 to its old id, one success log,
     * and that no log holds the clear password.
     */
    private void assertSynced(SyncUserAccountDto user, int roleId, long[] old, String type) {
        Map<String, Object> row = oldBasicJdbcTemplate.queryForMap("SELECT id, password, role_id, organization_id, clazz_ids FROM bu_user WHERE name = ?", user.getAccount());
        // clazz_ids is compared as text, so the old class id appears as its string.
        assertEquals(List.of("pw123", roleId, old[0], String.valueOf(old[1])),
                List.of(row.get("password"), row.get("role_id"), row.get("organization_id"), row.get("clazz_ids")));
        assertEquals(row.get("id"), jdbcTemplate.queryForObject("SELECT old_user_id FROM sync_old_basic_user_info WHERE user_id = ?", Long.class, id + 1));
        assertEquals(List.of("1"), logs(type, user.getAccount()));
        assertEquals(List.of(), logs(type, "pw123"));
    }

    /**
     * A parent (id + 1, account p + id) and a student (id + 2, s + id), here and on the old platform.
     */
    private void family() {
        // Each row is {offset from id, user type, account prefix}: the parent is id + 1 of type 3
        // with the account p+id, and the student is id + 2 of type 2 with the account s+id.
        for (String[] user : new String[][] {{"1", "3", "p"}, {"2", "2", "s"}}) {
            long userId = id + Long.parseLong(user[0]);
            jdbcTemplate.update("INSERT INTO um_user (id, user_type, name) VALUES (?, ?, ?)", userId, user[1], "用户" + userId);
            jdbcTemplate.update("INSERT INTO um_user_account (user_id, user_type, account) VALUES (?, ?, ?)", userId, user[1], user[2] + id);
            insertOld("bu_user", Map.of("name", user[2] + id));
        }
        // This makes id + 2 a student row that has no class.
        jdbcTemplate.update("INSERT INTO um_student (user_id) VALUES (?)", id + 2);
    }

    private EduPatriarchStudentQueryDto binding(String parent, String relationType) {
        EduPatriarchStudentQueryDto binding = new EduPatriarchStudentQueryDto();
        binding.setPatriarchAccount(parent);
        binding.setStudentAccount("s" + id);
        binding.setRelationType(relationType);
        return binding;
    }

    private EduSyncUserBaseInfoDto info() {
        EduSyncUserBaseInfoDto info = new EduSyncUserBaseInfoDto();
        info.setName("新名字");
        info.setSex("02");
        info.setUserAvatar("a.png");
        return info;
    }

    private EduSyncUserAccountDto account(String account) {
        EduSyncUserAccountDto dto = new EduSyncUserAccountDto();
        dto.setAccount(account);
        dto.setPassword("pw789");
        return dto;
    }

    private List<String> oldBindings() {
        // Returns the relation types of this test's parent-student pair, found by their account
        // names on the old platform.
        return oldBasicJdbcTemplate.queryForList("SELECT b.relation_type FROM bu_patriarch_student b JOIN bu_user p ON p.id = b.patriarch_id "
                + "JOIN bu_user s ON s.id = b.student_id WHERE p.name = ? AND s.name = ?", String.class, "p" + id, "s" + id);
    }

    private long insertOld(String table, Map<String, Object> row) {
        // Inserts only the given columns and returns the id that the old database generates.
        return new SimpleJdbcInsert(oldBasicJdbcTemplate).withTableName(table).usingColumns(row.keySet().toArray(new String[0])).usingGeneratedKeyColumns("id").executeAndReturnKey(row).longValue();
    }

    /**
     * The handle results of the logs of a type whose params hold the text.
     */
    private List<String> logs(String type, String text) {
        // ORDER BY id gives the results oldest first, and the patriarch test's list order relies
        // on that.
        return jdbcTemplate.queryForList("SELECT handle_result FROM sync_old_basic_log WHERE sync_data_type = ? AND params LIKE ? ORDER BY id",
                String.class, type, "%" + text + "%");
    }
}
