/*
 * JDBC url, credentials and driver class for the old platform's database.
 */
package com.edu.common.config.properties;

import lombok.Data;

/**
 * 旧版基础平台数据库连接配置
 */
@Data
public class OldBasicsDatabaseProperties {

    private String jdbcUrl;

    private String jdbcUserName;

    private String jdbcPassword;

    private String driverName;
}
