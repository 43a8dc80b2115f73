/*
 * Sends HTTP POST requests through one OkHttp client held by the component, either as a
 * URL-encoded form built from a map or as a raw JSON string, and returns the response body as
 * text. Both public methods go through execute, which closes the response and turns any I/O
 * failure into an unchecked exception that carries the URL.
 */
package com.edu.common.util.okhttp;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.springframework.stereotype.Component;

/**
 * HTTP 调用：表单提交与 JSON 提交，均返回响应体
 */
@Component
public class OkHttpUtil {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    public String post(String url, Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        params.forEach(builder::add);
        return execute(new Request.Builder().url(url).post(builder.build()).build());
    }

    public String postJsonParams(String url, String jsonParams) {
        return execute(new Request.Builder().url(url).post(RequestBody.create(JSON, jsonParams)).build());
    }

    private String execute(Request request) {
        try (Response response = client.newCall(request).execute()) {
            // The body is returned whatever the status code, 4xx and 5xx included, because OkHttp
            // only throws on I/O failure; null comes back only when there is no body.
            return response.body() == null ? null : response.body().string();
        } catch (IOException e) {
            throw new IllegalStateException("请求失败: " + request.url(), e);
        }
    }
}
