/*
 * Each /oldBasic/ route has one handler that writes the decrypted JSON into JDBC tables. Every
 * answer uses HTTP status 200 and puts the outcome in its code field: 500 with the driver's
 * message when a statement fails, and 400 for any other error, including an unknown account. Sync
 * rows are updated by their id when it is positive and matches a row; otherwise they are inserted
 * without the id column. All requests share a single Connection.
 */
package com.edu.stubs.oldbasic;

import cn.hutool.core.io.IoUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.http.HttpUtil;
import cn.hutool.json.JSON;
import cn.hutool.json.JSONArray;
import cn.hutool.json.JSONObject;
import cn.hutool.json.JSONUtil;

import com.edu.pub.basics.utils.DES3;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Map;

/**
 * Stand-in for the old basic platform, which can't be had here. It serves the old platform's API at
 * /oldBasic/* (the paths of the edu.old-basics.*-url settings) on a database of its own, whose
 * tables (oldbasic/schema.sql) it creates at start. Each call decrypts its DES3 parameter
 * (extendJson or encryptJsonStr, sent as a form or as JSON), applies it to the tables and answers
 * {"code":"200"}; a parameter it can't decrypt or read answers code "400" with a message.
 * <p>
 * Arguments: [port [jdbcUrl user password]]; without them port 8090 and the database of the
 * edu.old-basics.old-db settings in application.yml.
 */
public class OldBasicServer {

    private final Connection db;

    private OldBasicServer(Connection db) {
        this.db = db;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        if (args.length > 3) {
            start(port, args[1], args[2], args[3]);
        } else {
            start(port, "jdbc:mariadb://localhost:3306/edu_old_basic", "edu", "edu");
        }
    }

    /**
     * Starts on the port (0 for a free one).
     */
    public static HttpServer start(int port, String url, String user, String password) throws Exception {
        OldBasicServer old = new OldBasicServer(DriverManager.getConnection(url, user, password));
        try (Statement statement = old.db.createStatement()) {
            for (String sql : IoUtil.readUtf8(OldBasicServer.class.getResourceAsStream("/oldbasic/schema.sql")).split(";")) {
                if (StrUtil.isNotBlank(sql)) {
                    statement.execute(sql);
                }
            }
        }
        Map<String, Handler> routes = Map.of("syncSchoolInfo", old::schools, "syncClassesInfo", old::classes,
                "syncUserBaseInfo", old::users, "syncUpdateUserInfo", old::updateUser, "syncBindChild", old::bind,
                "syncUnBindChild", old::unBind, "cutChildren", old::cutChildren);
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        routes.forEach((name, handler) -> server.createContext("/oldBasic/" + name, exchange -> answer(exchange, handler)));
        server.start();
        return server;
    }

    private interface Handler {
        void apply(JSON data) throws SQLException;
    }

    private static void answer(HttpExchange exchange, Handler handler) throws IOException {
        JSONObject answer = JSONUtil.createObj().set("code", "200");
        try {
            handler.apply(JSONUtil.parse(decrypt(exchange)));
        } catch (SQLException e) {
            answer.set("code", "500").set("message", e.getMessage());
        } catch (Exception e) {
            answer.set("code", "400").set("message", e.getMessage());
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static String decrypt(HttpExchange exchange) {
        String body = IoUtil.readUtf8(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, ?> params = type != null && type.startsWith("application/x-www-form-urlencoded")
                ? HttpUtil.decodeParamMap(body, StandardCharsets.UTF_8) : JSONUtil.parseObj(body);
        Object param = params.get("extendJson") != null ? params.get("extendJson") : params.get("encryptJsonStr");
        try {
            return DES3.decryptDES3(param.toString(), DES3.KEY);
        } catch (Exception e) {
            throw new IllegalArgumentException("参数 extendJson 或 encryptJsonStr 无法解密");
        }
    }

    private void schools(JSON data) throws SQLException {
        for (JSONObject o : ((JSONArray) data).jsonIter()) {
            save("bo_organization", o.getLong("id"), "name", o.getStr("name"), "short_name", o.getStr("shortName"),
                    "area_code", o.getStr("areaCode"), "school_type_name", o.getStr("schoolTypeName"),
                    "delete_mark", o.getInt("deleteMark"));
        }
    }

    private void classes(JSON data) throws SQLException {
        for (JSONObject o : ((JSONArray) data).jsonIter()) {
            save("bc_class", o.getLong("id"), "organization_id", o.getLong("organizationId"), "name", o.getStr("name"),
                    "term_name", o.getStr("termName"), "grades", o.getStr("grades"), "delete_mark", o.getInt("deleteMark"));
        }
    }

    private void users(JSON data) throws SQLException {
        for (JSONObject o : ((JSONArray) data).jsonIter()) {
            save("bu_user", o.getLong("userId"), "name", o.getStr("userName"), "password", o.getStr("password"),
                    "full_name", o.getStr("fullName"), "avatar", o.getStr("avatar"), "gender", o.getInt("gender"),
                    "birthday", o.getStr("birthday"), "nation", o.getStr("nation"), "phone_no", o.getStr("phoneNo"),
                    "role_id", o.getInt("roleId"), "organization_id", o.getLong("schoolId"),
                    "clazz_ids", o.getStr("clazzIds"), "subjects", o.getStr("subjects"), "term", o.getStr("term"),
                    "delete_mark", o.getInt("deleteMark"));
        }
    }

    /**
     * A user's profile or password: the fields the parameter holds.
     */
    private void updateUser(JSON data) throws SQLException {
        JSONObject o = (JSONObject) data;
        update("UPDATE bu_user SET password = COALESCE(?, password), full_name = COALESCE(?, full_name), "
                        + "gender = COALESCE(?, gender), avatar = COALESCE(?, avatar) WHERE id = ?",
                o.getStr("password"), o.getStr("fullName"), o.getInt("gender"), o.getStr("avatar"), userId(o, "userName"));
    }

    private void bind(JSON data) throws SQLException {
        JSONObject o = (JSONObject) data;
        update("INSERT INTO bu_patriarch_student (patriarch_id, student_id, relation_type) VALUES (?, ?, ?) "
                        + "ON DUPLICATE KEY UPDATE relation_type = VALUES(relation_type)",
                userId(o, "patriarchAccount"), userId(o, "studentAccount"), o.getStr("relationType"));
    }

    private void unBind(JSON data) throws SQLException {
        JSONObject o = (JSONObject) data;
        update("DELETE FROM bu_patriarch_student WHERE patriarch_id = ? AND student_id = ?",
                userId(o, "patriarchAccount"), userId(o, "studentAccount"));
    }

    /**
     * A parent's current child; the student card, where the parameter holds a cardNo.
     */
    private void cutChildren(JSON data) throws SQLException {
        JSONObject o = (JSONObject) data;
        if (o.containsKey("cardNo")) {
            update("UPDATE bu_user SET card_no = ? WHERE id = ?", o.getStr("cardNo"), userId(o, "studentAccount"));
        } else {
            update("UPDATE bu_user SET current_child_id = ? WHERE id = ?", userId(o, "studentAccount"), userId(o, "patriarchAccount"));
        }
    }

    /**
     * Updates the row of a positive id, or inserts one; columns are name, value pairs.
     */
    private void save(String table, Long id, Object... columns) throws SQLException {
        int n = columns.length / 2;
        String[] names = new String[n];
        Object[] values = new Object[n + 1];
        for (int i = 0; i < n; i++) {
            names[i] = (String) columns[2 * i];
            values[i] = columns[2 * i + 1];
        }
        values[n] = id;
        if (id == null || id <= 0 || update("UPDATE " + table + " SET " + String.join(" = ?, ", names) + " = ? WHERE id = ?", values) == 0) {
            update("INSERT INTO " + table + " (" + String.join(", ", names) + ") VALUES (" + StrUtil.repeatAndJoin("?", n, ", ") + ")",
                    Arrays.copyOf(values, n));
        }
    }

    private Long userId(JSONObject o, String key) throws SQLException {
        String account = o.getStr(key);
        try (PreparedStatement statement = prepare("SELECT id FROM bu_user WHERE name = ? AND delete_mark = 0", account);
             ResultSet rs = statement.executeQuery()) {
            if (rs.next()) {
                return rs.getLong(1);
            }
        }
        throw new IllegalArgumentException("账号不存在: " + account);
    }

    private int update(String sql, Object... args) throws SQLException {
        try (PreparedStatement statement = prepare(sql, args)) {
            return statement.executeUpdate();
        }
    }

    private PreparedStatement prepare(String sql, Object... args) throws SQLException {
        PreparedStatement statement = db.prepareStatement(sql);
        for (int i = 0; i < args.length; i++) {
            statement.setObject(i + 1, args[i]);
        }
        return statement;
    }
}
