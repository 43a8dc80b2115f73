-- 服务数据库表结构（MariaDB）。启动时执行，已存在的表保持不变。
-- 主键 id 自增；del_flag：'0' 正常，'1' 删除；user_type：'0' 超级管理员，'1' 教职工，'2' 学生，'3' 家长，'4' 平台行政人员。

-- ========== 用户 ==========
CREATE TABLE IF NOT EXISTS um_user (
    id BIGINT PRIMARY KEY AUTO_INCREMENT,
    user_type VARCHAR(2) NOT NULL,
    name VARCHAR(64),
    alias VARCHAR(64),
    sex VARCHAR(2),
    birth_date VARCHAR(10),
    nation VARCHAR(32),
    id_card VARCHAR(32),
    phone_no VARCHAR(32),
    user_avatar VARCHAR(255),
    school_id BIGINT,
    org_id BIGINT,
    del_flag CHAR(1) NOT NULL DEFAULT '0',
    created_time DATETIME DEFAULT CURRENT_TIMESTAMP,
    updated_time DATETIME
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
    staff_code VARCHAR(32),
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
-- 行政组织树：rank_code 为区域级别（1 省，2 市，3 区县）；tree_path 为上级 id 路径，如 ',1,5,'
CREATE TABLE IF NOT EXISTS org_organization (
    id BIGINT PRIMARY KEY AUTO_INCREMENT,
    name VARCHAR(128) NOT NULL,
    parent_id BIGINT,
    rank_code INT,
    is_sign CHAR(1) NOT NULL DEFAULT '0',
    del_flag CHAR(1) NOT NULL DEFAULT '0',
    tree_path VARCHAR(255) NOT NULL DEFAULT '',
    is_enable CHAR(1) NOT NULL DEFAULT '1'
);

CREATE TABLE IF NOT EXISTS org_school (
    id BIGINT PRIMARY KEY AUTO_INCREMENT,
    name VARCHAR(128) NOT NULL,
    short_name VARCHAR(64),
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

-- ========== 登录与组织接口 ==========

-- ========== 用户中心 ==========

-- ========== 旧版基础平台同步 ==========
