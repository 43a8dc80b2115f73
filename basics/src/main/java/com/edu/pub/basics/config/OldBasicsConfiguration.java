/*
 * Builds a dedicated Hikari connection pool for the old basics database from the shared core
 * properties, and wraps that pool in a JdbcTemplate bean. oldBasicJdbcTemplate calls
 * oldBasicDataSource() directly. Spring routes calls between @Bean methods of a @Configuration
 * class through the container, so the template gets the same pooled bean instead of opening a
 * second pool.
 */
package com.edu.pub.basics.config;

import com.edu.common.config.properties.BaseCoreProperties;
import com.edu.common.config.properties.OldBasicsDatabaseProperties;
import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;

import java.sql.SQLException;

import javax.annotation.Resource;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.jdbc.core.JdbcTemplate;

@Configuration
public class OldBasicsConfiguration
{

  private final String OLD_BASIC_POOL_NAME = "HikariPool-Old-Basic";

  @Resource
  private BaseCoreProperties baseCoreProperties;

  /**
   * destroyMethod close makes Spring shut the pool and its open connections when the context
   * stops.
   */
  @Bean(name = "oldBasicDataSource", destroyMethod = "close")
  public HikariDataSource oldBasicDataSource()
  {
    // The URL, credentials and driver all come from the old-basics database section of the core
    // properties.
    OldBasicsDatabaseProperties oldDb = baseCoreProperties.getOldBasics().getOldDb();

    HikariConfig config = new HikariConfig();
    config.setJdbcUrl(oldDb.getJdbcUrl());
    config.setUsername(oldDb.getJdbcUserName());
    config.setPassword(oldDb.getJdbcPassword());
    config.setDriverClassName(oldDb.getDriverName());

    config.addDataSourceProperty("cachePrepStmts", "true");
    // Pool sizing keeps at least 10 idle connections and allows up to 100 in total.
    config.setMaximumPoolSize(100);
    config.setMinimumIdle(10);
    // If a connection is held for longer than 5000 ms, Hikari logs a possible leak warning. The
    // connection is not closed.
    config.setLeakDetectionThreshold(5 * 1000);
    // 10 * 60 * 1000 = 600000 ms, so each connection is replaced after 10 minutes. Idle
    // connections above the minimum are retired after 60 s.
    config.setMaxLifetime(10 * 60 * 1000);
    config.setIdleTimeout(60 * 1000);
    config.setPoolName(OLD_BASIC_POOL_NAME);
    // A caller waits up to 30 s for a free connection, then gets an exception.
    config.setConnectionTimeout(30 * 1000);
    config.setConnectionTestQuery("SELECT 1");

    HikariDataSource hikariDataSource = new HikariDataSource(config);
    return hikariDataSource;
  }

  @Bean
  public JdbcTemplate oldBasicJdbcTemplate() throws SQLException
  {
    JdbcTemplate jdbcTemplate = new JdbcTemplate();
    jdbcTemplate.setDataSource(oldBasicDataSource());

    return jdbcTemplate;
  }
}
