/*
 * Declares the service's own connection pool as the primary DataSource, so a component that asks
 * for an unqualified DataSource gets this pool and not the other one declared.
 */
package com.edu.app.config;

import com.zaxxer.hikari.HikariDataSource;

import org.springframework.boot.autoconfigure.jdbc.DataSourceProperties;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;

/**
 * 主数据源：旧版基础平台的数据源另行声明，故主数据源须显式声明并设为首选
 */
@Configuration
public class DataSourceConfig {

    @Bean
    @Primary
    @ConfigurationProperties("spring.datasource.hikari")
    public HikariDataSource dataSource(DataSourceProperties properties) {
        // The builder takes the url and credentials from spring.datasource; the
        // spring.datasource.hikari.* keys are then bound onto the returned pool, for example its
        // size.
        return properties.initializeDataSourceBuilder().type(HikariDataSource.class).build();
    }
}
