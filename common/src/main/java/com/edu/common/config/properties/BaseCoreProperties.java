/*
 * Binds the edu section of the application configuration into nested groups for data source,
 * avatar, JWT, RSA keys, old-platform sync, WeChat pages, base server and OSS proxy. Each group
 * starts as a new object, so a missing section still gives an empty group rather than null, though
 * the fields inside it stay null.
 */
package com.edu.common.config.properties;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 服务配置，取自 application.yml 的 edu 节点
 */
@Data
@Component
@ConfigurationProperties(prefix = "edu")
public class BaseCoreProperties {

    private DataSource dataSource = new DataSource();

    private Avatar avatar = new Avatar();

    private Jwt jwt = new Jwt();

    private Encryption encryption = new Encryption();

    private OldBasics oldBasics = new OldBasics();

    private WxMpApp wxMpApp = new WxMpApp();

    private Base base = new Base();

    private AliyunOss aliyunOss = new AliyunOss();

    @Data
    public static class DataSource {
        /** 数据源类型 */
        private String type;
    }

    @Data
    public static class Avatar {
        /** 默认头像地址 */
        private String url;
    }

    /**
     * JwtTokenUtil uses the secret's UTF-8 bytes as the HMAC key and multiplies expiration by
     * 1000, so 3600 means one hour.
     */
    @Data
    public static class Jwt {
        /** 签名密钥 */
        private String secret;
        /** 有效期（秒） */
        private Long expiration;
        /** 携带token的请求头 */
        private String tokenPrefix;
    }

    @Data
    public static class Encryption {
        private String rsaPublicKey;
        private String rsaPrivateKey;
    }

    /**
     * The sync switches are Boolean, so an unset one is null rather than false; each sync action
     * has its own URL.
     */
    @Data
    public static class OldBasics {
        private OldBasicsDatabaseProperties oldDb = new OldBasicsDatabaseProperties();
        private Boolean syncEnable;
        private Boolean syncUserInfoEnable;
        private Boolean syncBindChildEnable;
        private String syncSchoolInfoUrl;
        private String syncClassesInfoUrl;
        private String syncUserBaseInfoUrl;
        private String syncUpdateUserInfoUrl;
        private String syncBindChildUrl;
        private String syncUnBindChildUrl;
        private String cutChildrenUrl;
    }

    @Data
    public static class WxMpApp {
        private String homeSchoolAuthorizationUrl;
        private String homeSchoolLoginUrl;
        private String cardAuthorizationUrl;
        private String cardLoginUrl;
    }

    /**
     * defaultAdmin packs several accounts into one comma-separated string, such as "admin,root".
     */
    @Data
    public static class Base {
        private String serverApiUrl;
        /** 可管理全部学校的管理员账号，逗号分隔 */
        private String defaultAdmin;
    }

    @Data
    public static class AliyunOss {
        private String proxyUrl;
    }
}
