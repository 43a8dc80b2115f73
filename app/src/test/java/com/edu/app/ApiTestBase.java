package com.edu.app;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;

/**
 * The whole application on MariaDB and Redis, on the test databases that scripts/servers.sh makes
 * anew; each test calls the endpoints over MockMvc.
 */
@SpringBootTest(properties = {"spring.datasource.url=jdbc:mariadb://localhost:3306/edu_pub_test",
        "edu.old-basics.old-db.jdbc-url=" + ApiTestBase.OLD_DB_URL})
@AutoConfigureMockMvc
public abstract class ApiTestBase {

    protected static final String OLD_DB_URL = "jdbc:mariadb://localhost:3306/edu_old_basic_test";

    @Autowired
    protected MockMvc mockMvc;

    /**
     * On the service's own database (the only JdbcTemplate bean reads the old platform's).
     */
    protected JdbcTemplate jdbcTemplate;

    @Autowired
    void setDataSource(DataSource dataSource) {
        jdbcTemplate = new JdbcTemplate(dataSource);
    }

    protected ResultActions postJson(String url, String body) throws Exception {
        return mockMvc.perform(post(url).contentType(MediaType.APPLICATION_JSON).content(body));
    }
}
