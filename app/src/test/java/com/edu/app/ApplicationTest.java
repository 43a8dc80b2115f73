/*
 * Checks that the two lookup endpoints answer code 0 and maps keyed by code: rank 1 is 省 and rank
 * 4 is 学校, role 0 is 超级管理员 and role 4 is 学校管理员.
 */
package com.edu.app;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.jupiter.api.Test;

class ApplicationTest extends ApiTestBase {

    @Test
    void rankScopeAndRoleCodeAnswerTheirMaps() throws Exception {
        // Both endpoints are called with no body at all.
        mockMvc.perform(post("/api/pub/edu/getRankScope"))
                .andExpect(jsonPath("$.code").value(0))
                .andExpect(jsonPath("$.data.1").value("省"))
                .andExpect(jsonPath("$.data.4").value("学校"));
        mockMvc.perform(post("/api/pub/edu/getRoleCode"))
                .andExpect(jsonPath("$.code").value(0))
                .andExpect(jsonPath("$.data.0").value("超级管理员"))
                .andExpect(jsonPath("$.data.4").value("学校管理员"));
    }
}
