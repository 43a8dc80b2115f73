/*
 * Builds a fresh school in the service's own database for each test, then calls each
 * /api/pub/home/school job through call, which also checks for code 0. Every id is a random base b
 * plus a small offset. Each table keeps its own keys, so the same offset appears in several
 * tables. The expectations rest on the seeded codes, for example sex 01 shown as 男性 and relation
 * 01 as 父亲.
 */
package com.edu.app;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.test.web.servlet.ResultActions;

/**
 * /api/pub/home/school on a school with two teachers, two pupils of one class and their two parents.
 */
class HomeSchoolTest extends ApiTestBase {

    /**
     * The default avatar address; the jobs are expected to answer it for any user whose
     * user_avatar is NULL.
     */
    @Value("${edu.avatar.url}")
    private String avatar;

    private long b, city, org, school, cls, cls2, t1, t2, s1, s2, p1, p2;

    @BeforeEach
    void insertSchool() {
        // b lies between 7_000_000_000 and 7_099_999_900 in steps of 100, which gives each test
        // its own block of 100 ids; for a random 12, b is 7_000_001_200 and city is 7_000_001_202.
        b = 7_000_000_000L + ThreadLocalRandom.current().nextInt(1_000_000) * 100L;
        city = b + 2; org = b + 1; school = b + 1; cls = b + 1; cls2 = b + 2;
        t1 = b + 1; t2 = b + 2; s1 = b + 3; s2 = b + 4; p1 = b + 5; p2 = b + 6;
        // The district's tree_path ,city, records the city as its ancestor;
        // listSchoolByOrgId(city) is expected to follow it down to the school.
        update("INSERT INTO org_organization (id, name, rank_code, tree_path) VALUES (?, '市', 2, ','), (?, '区', 3, ?)",
                city, org, "," + city + ",");
        update("INSERT INTO org_school (id, name, org_id) VALUES (?, '实验小学', ?)", school, org);
        update("INSERT INTO org_class (id, school_id, grade_id, name) VALUES (?, ?, 1, '一年级1班'), (?, ?, 2, '二年级1班')",
                cls, school, cls2, school);
        // Types 1, 2 and 3 are the teachers, pupils and parents here. The parents have no
        // school_id and are linked to the school only through their children.
        update("INSERT INTO um_user (id, user_type, name, sex, user_avatar, school_id) VALUES (?, '1', '张老师', '01', NULL, ?),"
                + " (?, '1', '李校长', '02', 't2.png', ?), (?, '2', '小明', '01', NULL, ?), (?, '2', '小红', '02', NULL, ?),"
                + " (?, '3', '明爸', '01', NULL, NULL), (?, '3', '红妈', '02', 'p2.png', NULL)",
                t1, school, t2, school, s1, school, s2, school, p1, p2);
        // Each account is hs plus the user id, for example hs7000001201 for t1 when b is
        // 7_000_001_200; the range t1 to p2 spans the six users inserted above.
        update("INSERT INTO um_user_account (user_id, user_type, account) SELECT id, user_type, CONCAT('hs', id) FROM um_user"
                + " WHERE id BETWEEN ? AND ?", t1, p2);
        // t1 teaches cls and is not an admin; t2 teaches no class but is the school admin.
        update("INSERT INTO um_teacher (user_id, is_school_admin) VALUES (?, '0'), (?, '1')", t1, t2);
        update("INSERT INTO um_student (user_id, class_id) VALUES (?, ?), (?, ?)", s1, cls, s2, cls);
        update("INSERT INTO um_teacher_class (user_id, class_id) VALUES (?, ?)", t1, cls);
        update("INSERT INTO org_subject (id, school_id, name) VALUES (?, ?, '数学')", b + 1, school);
        update("INSERT INTO pub_teacher_subject (user_id, subject_id) VALUES (?, ?)", t1, b + 1);
        // p1 is the father (01) of both pupils, and p2 is the mother (02) of s2 only.
        update("INSERT INTO um_user_student_patriarch (student_id, patriarch_id, relation_type) VALUES (?, ?, '01'), (?, ?, '01'), (?, ?, '02')",
                s1, p1, s2, p1, s2, p2);
        // s1 gets an early punch, item 1 with result 2, and a later one, item 4 with result 1.
        update("INSERT INTO home_attendance (student_id, card_item, result, card_time) VALUES (?, '1', '2', '2024-03-01 07:50:00'),"
                + " (?, '4', '1', '2024-03-01 17:00:00')", s1, s1);
        // The config rows are inserted as item 4 then item 1, so an answer in item order shows the
        // list is not in insertion order.
        update("INSERT INTO home_card_item_config (school_id, card_item) VALUES (?, '4'), (?, '1')", school, school);
    }

    @Test
    void teachersOfAPupilAndATeachersProfile() throws Exception {
        // s1's teachers are t1, through the class, and t2, as school admin, in that order; t1 has
        // no avatar, so it gets the default.
        call("listEduTeacherVoByStudentId", s1)
                .andExpect(jsonPath("$.data[*].id", contains(t1, t2)))
                .andExpect(jsonPath("$.data[*].userAvatar", contains(avatar, "t2.png")))
                .andExpect(jsonPath("$.data[0].schoolName").value("实验小学"));
        // A teacher id matches no pupil and answers an empty list, not an error.
        call("listEduTeacherVoByStudentId", t1).andExpect(jsonPath("$.data").isEmpty());
        // The account hs+t1 and parentRank 3 come from the seeded rows; 3 is the district's
        // rank_code.
        call("getEduTeacherVoByTeacherId", t1)
                .andExpect(jsonPath("$.data.account").value("hs" + t1))
                .andExpect(jsonPath("$.data.isAdmin").value(false))
                .andExpect(jsonPath("$.data.parentRank").value(3))
                .andExpect(jsonPath("$.data.userAvatar").value(avatar))
                .andExpect(jsonPath("$.data.eduSubjectVoList[*].name", contains("数学")));
        call("getEduTeacherVoByTeacherId", t2).andExpect(jsonPath("$.data.isAdmin").value(true));
        // b + 99 is not used in this block, so the answer still has code 0 but its data has no id.
        call("getEduTeacherVoByTeacherId", b + 99)
                .andExpect(jsonPath("$.code").value(0))
                .andExpect(jsonPath("$.data.id").doesNotExist());
    }

    @Test
    void aParentsProfileAndTheParentsOfAClass() throws Exception {
        call("getEduPatriarchVoByUserId", "{\"userId\": " + p1 + "}")
                .andExpect(jsonPath("$.data.name").value("明爸"))
                .andExpect(jsonPath("$.data.sex").value("男性"))
                .andExpect(jsonPath("$.data.userAvatar").value(avatar));
        // Each entry is one parent with that parent's children in the class: p1 with s1 and s2,
        // both as 父亲, and p2 with s2 as 母亲.
        call("listEduPatriarchVoByClassInfoId", cls)
                .andExpect(jsonPath("$.data[*].id", contains(p1, p2)))
                .andExpect(jsonPath("$.data[1].userAvatar").value("p2.png"))
                .andExpect(jsonPath("$.data[0].studentList[*].id", contains(s1, s2)))
                .andExpect(jsonPath("$.data[0].studentList[*].relation", contains("父亲", "父亲")))
                .andExpect(jsonPath("$.data[1].studentList[*].name", contains("小红")))
                .andExpect(jsonPath("$.data[1].studentList[0].relation").value("母亲"))
                .andExpect(jsonPath("$.data[1].studentList[0].sex").value("女性"));
    }

    @Test
    void classesOfASchoolByIdsAndOfATeacher() throws Exception {
        call("listEduClassInfoVoBySchoolId", school)
                .andExpect(jsonPath("$.data[*].classInfoName", contains("一年级1班", "二年级1班")));
        // The body is a JSON array of class ids.
        call("listEduClassInfoVoByIds", "[" + cls2 + "]")
                .andExpect(jsonPath("$.data[*].id", contains(cls2)))
                .andExpect(jsonPath("$.data[0].schoolId").value(school));
        call("listEduClassInfoVoByTeacherId", t1).andExpect(jsonPath("$.data[*].id", contains(cls)));
    }

    @Test
    void attendanceAndCardItemsByName() throws Exception {
        // The later punch comes first: item 4 (下午离校, result 1 正常) before item 1 (上午入校, result 2
        // 迟到).
        call("listEduAttendanceByStudentId", "{\"studentId\": " + s1 + "}")
                .andExpect(jsonPath("$.data[*].cardItem", contains("下午离校", "上午入校")))
                .andExpect(jsonPath("$.data[*].result", contains("正常", "迟到")));
        // The items are found through s2's school and come back in item order, 1 then 4, although
        // they were inserted as 4 then 1.
        call("listEduCardItemConfig", "{\"studentId\": " + s2 + "}")
                .andExpect(jsonPath("$.data[*].cardItem", contains("上午入校", "下午离校")));
    }

    @Test
    void schoolsUnderAnOrgAndItsParent() throws Exception {
        // Asking for the city reaches the school through the district: districtId is org, and rank
        // 4 marks a school.
        call("listSchoolByOrgId", city)
                .andExpect(jsonPath("$.data[*].id", contains(school)))
                .andExpect(jsonPath("$.data[0].districtId").value(org))
                .andExpect(jsonPath("$.data[0].rank").value(4));
        call("listSchoolByOrgId", org).andExpect(jsonPath("$.data[*].name", contains("实验小学")));
    }

    @Test
    void countsOfParentsAndStaffAndOfNoOtherType() throws Exception {
        // These JSON fragments are reused in the bodies below; they shadow the fields of the same
        // names.
        String school = "\"orgId\": " + this.school, cls = "\"classId\": " + this.cls;
        // Both parents count for the school, although neither of them has a school_id.
        call("userTotalByUserType", "{\"userType\": \"3\", " + school + "}").andExpect(jsonPath("$.data").value(2));
        call("userTotalByUserType", "{\"userType\": \"1\", " + school + "}").andExpect(jsonPath("$.data").value(2));
        call("userTotalByUserTypeAndClassId", "{\"userType\": \"3\", " + cls + "}").andExpect(jsonPath("$.data").value(2));
        // Only t1 is linked to cls through um_teacher_class, so the class has one teacher.
        call("userTotalByUserTypeAndClassId", "{\"userType\": \"1\", " + cls + "}").andExpect(jsonPath("$.data").value(1));
        // Type 2 answers 0, although both pupils sit in cls.
        call("userTotalByUserTypeAndClassId", "{\"userType\": \"2\", " + cls + "}").andExpect(jsonPath("$.data").value(0));
    }

    /**
     * body.toString() sends a Long as a bare JSON number and a String exactly as written.
     */
    private ResultActions call(String job, Object body) throws Exception {
        return postJson("/api/pub/home/school/" + job, body.toString()).andExpect(jsonPath("$.code").value(0));
    }

    private void update(String sql, Object... args) {
        jdbcTemplate.update(sql, args);
    }
}
