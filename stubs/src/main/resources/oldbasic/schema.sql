-- Database of the old-platform stand-in (MariaDB), applied when it starts. delete_mark: 0 in use, 1 deleted.

-- Schools
CREATE TABLE IF NOT EXISTS bo_organization (
    id BIGINT PRIMARY KEY AUTO_INCREMENT,
    name VARCHAR(128),
    short_name VARCHAR(64),
    area_code VARCHAR(32),
    school_type_name VARCHAR(64),
    delete_mark INT NOT NULL DEFAULT 0
);

-- Classes of a school (organization_id)
CREATE TABLE IF NOT EXISTS bc_class (
    id BIGINT PRIMARY KEY AUTO_INCREMENT,
    organization_id BIGINT,
    name VARCHAR(64),
    term_name VARCHAR(32),
    grades VARCHAR(8),
    delete_mark INT NOT NULL DEFAULT 0
);

-- Users: name is the account, organization_id the school, clazz_ids the classes (comma separated),
-- current_child_id the child a parent has chosen
CREATE TABLE IF NOT EXISTS bu_user (
    id BIGINT PRIMARY KEY AUTO_INCREMENT,
    name VARCHAR(64),
    password VARCHAR(64),
    full_name VARCHAR(64),
    avatar VARCHAR(255),
    gender INT,
    birthday VARCHAR(10),
    nation VARCHAR(32),
    phone_no VARCHAR(32),
    role_id INT,
    organization_id BIGINT,
    clazz_ids VARCHAR(255),
    subjects VARCHAR(255),
    term VARCHAR(64),
    card_no VARCHAR(64),
    current_child_id BIGINT,
    delete_mark INT NOT NULL DEFAULT 0
);

-- Parent-child bindings (both bu_user.id)
CREATE TABLE IF NOT EXISTS bu_patriarch_student (
    patriarch_id BIGINT NOT NULL,
    student_id BIGINT NOT NULL,
    relation_type VARCHAR(8),
    PRIMARY KEY (patriarch_id, student_id)
);
