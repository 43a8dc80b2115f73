/*
 * Starts the Spring Boot service. It scans every component under com.edu and registers the MyBatis
 * mapper interfaces found in any com.edu.pub.*.mapper package.
 */
package com.edu.app;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 教育平台公共接口服务
 */
@SpringBootApplication(scanBasePackages = "com.edu")
@MapperScan("com.edu.pub.*.mapper")
public class EduPubApplication {

    public static void main(String[] args) {
        SpringApplication.run(EduPubApplication.class, args);
    }
}
