-- 服务数据库表结构（MariaDB）。启动时执行，已存在的表保持不变。
-- 主键 id 自增；del_flag：'0' 正常，'1' 删除；user_type：'0' 超级管理员，'1' 教职工，'2' 学生，'3' 家长，'4' 平台行政人员。

-- ========== 用户 ==========
CREATE TABLE IF NOT EXISTS um_user (
    id BIGINT PRIMARY KEY AUTO_INCREMENT,
    user_type VARCHAR(2) NOT NULL,
    name VARCHAR(64),
    alias VARCHAR(64),
    sex VARCHAR(2),
    id_card VARCHAR(32),
    phone_no VARCHAR(32),
    user_avatar VARCHAR(255),
    school_id BIGINT,
    org_id BIGINT,
    del_flag CHAR(1) NOT NULL DEFAULT '0',
    created_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    updated_time DATETIME,
    is_admin CHAR(1) NOT NULL DEFAULT '0' -- 行政人员是否负责人
);

CREATE TABLE IF NOT EXISTS um_user_account (
    id BIGINT PRIMARY KEY AUTO_INCREMENT,
    user_id BIGINT NOT NULL,
    user_type VARCHAR(2) NOT NULL,
    account VARCHAR(64) NOT NULL,
    password VARCHAR(64),
    salt VARCHAR(64),
    password_rsa TEXT,
    mp_union_id VARCHAR(64),
    del_flag CHAR(1) NOT NULL DEFAULT '0',
    created_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    updated_time DATETIME
);

-- 教职工：所在学校取 um_user.school_id
CREATE TABLE IF NOT EXISTS um_teacher (
    user_id BIGINT PRIMARY KEY,
    is_school_admin CHAR(1) NOT NULL DEFAULT '0'
);

-- 学生：所在学校取 um_user.school_id
CREATE TABLE IF NOT EXISTS um_student (
    user_id BIGINT PRIMARY KEY,
    class_id BIGINT,
    nation_code VARCHAR(32)
);

-- 教师任教班级
CREATE TABLE IF NOT EXISTS um_teacher_class (
    id BIGINT PRIMARY KEY AUTO_INCREMENT,
    user_id BIGINT NOT NULL,
    class_id BIGINT NOT NULL,
    del_flag CHAR(1) NOT NULL DEFAULT '0'
);

-- 家长与学生（均为 um_user.id）
CREATE TABLE IF NOT EXISTS um_user_student_patriarch (
    id BIGINT PRIMARY KEY AUTO_INCREMENT,
    student_id BIGINT NOT NULL,
    patriarch_id BIGINT NOT NULL,
    relation_type VARCHAR(4),
    school_id BIGINT,
    del_flag CHAR(1) NOT NULL DEFAULT '0',
    created_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    updated_time DATETIME
);

-- ========== 组织 ==========
-- 行政组织树：rank_code 为区域级别（1 省，2 市，3 区县）
CREATE TABLE IF NOT EXISTS org_organization (
    id BIGINT PRIMARY KEY AUTO_INCREMENT,
    name VARCHAR(128) NOT NULL,
    parent_id BIGINT,
    rank_code INT,
    is_sign CHAR(1) NOT NULL DEFAULT '0',
    del_flag CHAR(1) NOT NULL DEFAULT '0',
    tree_path VARCHAR(255) NOT NULL DEFAULT '', -- 自根而下的上级id，逗号分隔、首尾带逗号，如 ,1,5,；根机构为空
    is_enable CHAR(1) NOT NULL DEFAULT '1'
);

-- 学校：org_id 为机构树中的上级机构（org_organization.id），district_id 为所在行政区域（pub_district.id）
CREATE TABLE IF NOT EXISTS org_school (
    id BIGINT PRIMARY KEY AUTO_INCREMENT,
    name VARCHAR(128) NOT NULL,
    org_id BIGINT,
    district_id BIGINT,
    del_flag CHAR(1) NOT NULL DEFAULT '0'
);

-- 学段
CREATE TABLE IF NOT EXISTS org_stage (
    id BIGINT PRIMARY KEY AUTO_INCREMENT,
    stage_code VARCHAR(16),
    name VARCHAR(32),
    alias_name VARCHAR(32)
);

CREATE TABLE IF NOT EXISTS org_class (
    id BIGINT PRIMARY KEY AUTO_INCREMENT,
    school_id BIGINT NOT NULL,
    stage_id BIGINT,
    grade_id INT,
    name VARCHAR(64),
    build_date DATE,
    del_flag CHAR(1) NOT NULL DEFAULT '0'
);

CREATE TABLE IF NOT EXISTS org_subject (
    id BIGINT PRIMARY KEY AUTO_INCREMENT,
    school_id BIGINT,
    stage_id BIGINT,
    name VARCHAR(64),
    del_flag CHAR(1) NOT NULL DEFAULT '0'
);

-- 行政区域树：rank_code 为区域级别
CREATE TABLE IF NOT EXISTS pub_district (
    id BIGINT PRIMARY KEY AUTO_INCREMENT,
    name VARCHAR(64),
    code VARCHAR(32),
    parent_id BIGINT,
    rank_code INT,
    del_flag CHAR(1) NOT NULL DEFAULT '0',
    created_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    updated_time DATETIME
);

-- 教师任教科目
CREATE TABLE IF NOT EXISTS pub_teacher_subject (
    id BIGINT PRIMARY KEY AUTO_INCREMENT,
    user_id BIGINT NOT NULL,
    subject_id BIGINT NOT NULL,
    del_flag CHAR(1) NOT NULL DEFAULT '0',
    created_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    updated_time DATETIME
);

-- ========== 家校 ==========
-- 考勤记录：card_item 为考勤项编码（CardItemEmum），result 为考勤结果编码（AttendanceResultEnum）
CREATE TABLE IF NOT EXISTS home_attendance (
    id BIGINT PRIMARY KEY AUTO_INCREMENT,
    student_id BIGINT NOT NULL,
    card_item VARCHAR(2),
    result VARCHAR(2),
    card_time DATETIME,
    del_flag CHAR(1) NOT NULL DEFAULT '0'
);

-- 学校配置的考勤项
CREATE TABLE IF NOT EXISTS home_card_item_config (
    id BIGINT PRIMARY KEY AUTO_INCREMENT,
    school_id BIGINT NOT NULL,
    card_item VARCHAR(2),
    del_flag CHAR(1) NOT NULL DEFAULT '0'
);

-- ========== 用户中心 ==========
-- 平台行政人员：所管辖的行政区域
CREATE TABLE IF NOT EXISTS um_officials (
    user_id BIGINT PRIMARY KEY,
    district_id BIGINT
);

CREATE TABLE IF NOT EXISTS org_department (
    id BIGINT PRIMARY KEY AUTO_INCREMENT,
    school_id BIGINT NOT NULL,
    name VARCHAR(64),
    del_flag CHAR(1) NOT NULL DEFAULT '0'
);

-- 学校年级：grade_id 见 GradeEnum
CREATE TABLE IF NOT EXISTS org_school_grade (
    id BIGINT PRIMARY KEY AUTO_INCREMENT,
    school_id BIGINT NOT NULL,
    grade_id INT,
    grade_name VARCHAR(32),
    grade_leader VARCHAR(64),
    del_flag CHAR(1) NOT NULL DEFAULT '0'
);

-- 可查看vip题库的学校
CREATE TABLE IF NOT EXISTS wisdom_question_vip_school (
    id BIGINT PRIMARY KEY AUTO_INCREMENT,
    school_id BIGINT NOT NULL,
    del_flag CHAR(1) NOT NULL DEFAULT '0',
    created_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    updated_time DATETIME
);

-- ========== 旧版基础平台同步 ==========
-- 同步日志：handle_result '1' 成功，'0' 失败
CREATE TABLE IF NOT EXISTS sync_old_basic_log (
    id BIGINT PRIMARY KEY AUTO_INCREMENT,
    params LONGTEXT,
    encrypt_params LONGTEXT,
    result TEXT,
    handle_result CHAR(1),
    sync_data_type VARCHAR(16),
    del_flag CHAR(1) NOT NULL DEFAULT '0',
    created_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    updated_time DATETIME
);

-- 学校、班级、用户的 id 与老平台 id 的对应
CREATE TABLE IF NOT EXISTS sync_old_basic_school_info (
    id BIGINT PRIMARY KEY,
    school_name VARCHAR(128),
    old_id BIGINT
);

CREATE TABLE IF NOT EXISTS sync_old_basic_class (
    id BIGINT PRIMARY KEY,
    class_name VARCHAR(64),
    old_id BIGINT
);

CREATE TABLE IF NOT EXISTS sync_old_basic_user_info (
    user_id BIGINT PRIMARY KEY,
    account VARCHAR(64),
    old_user_id BIGINT
);
