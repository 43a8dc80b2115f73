/*
 * Works out which school ids the current admin may act on. The request header named by the
 * configured JWT token prefix is read, and its value is used as the Redis key of the cached login
 * info. That cached JSON is parsed into PubSystemAdminLoginVo. Accounts listed in the
 * default-admin setting get the id of every undeleted school. Other admins get their own scope
 * list, and any missing piece falls back to a list holding only 0.
 */
package com.edu.pub.user.service.impl;

import cn.hutool.json.JSONUtil;

import com.edu.common.config.properties.BaseCoreProperties;
import com.edu.common.util.PubUtils;
import com.edu.common.util.redis.RedisUtil;
import com.edu.pub.user.mapper.PubSchoolMapper;
import com.edu.pub.user.model.dto.PubSchoolQueryDto;
import com.edu.pub.user.model.vo.PubSystemAdminLoginVo;
import com.edu.pub.user.service.PubSystemAdminService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Service;

@Service
public class PubSystemAdminServiceImpl implements PubSystemAdminService {

    @Resource
    private RedisUtil redisUtil;

    @Resource
    private BaseCoreProperties baseCoreProperties;

    @Resource
    private PubSchoolMapper pubSchoolMapper;

    @Override
    public List<Long> getScopeSchoolList(HttpServletRequest request) {
        // 默认可操作的学校列表，操作数据库中没有得学校Id
        List<Long> defaultSchoolList = new ArrayList<>();
        // Every fallback path returns this same one-element list, so callers always get a non-null
        // list from those paths.
        defaultSchoolList.add(0L);

        // 获取具有管理员权限的管理员列表
        List<String> superAdminList = Arrays.asList(baseCoreProperties.getBase().getDefaultAdmin().split(","));

        // 不同的系统登录后的userinfo
        String token = request.getHeader(baseCoreProperties.getJwt().getTokenPrefix());
        // PubUserLoginServiceImpl returns prefix plus token as the token and caches under that
        // same string, so the header value can serve directly as the key.
        Object userInfo = redisUtil.get(token);
        if(PubUtils.isNotNull(userInfo)) {
            String jsonStr = userInfo.toString();
            PubSystemAdminLoginVo pubSystemAdminLoginVo = JSONUtil.toBean(jsonStr, PubSystemAdminLoginVo.class);
            String loginAccount = pubSystemAdminLoginVo.getAccount();
            if(superAdminList.contains(loginAccount)) {
                // 超级管理员系统，这些用户登录后，可以管理所有学校
                PubSchoolQueryDto pubSchoolQueryDto = new PubSchoolQueryDto();
                pubSchoolQueryDto.queryUnDelete();
                // Each undeleted school row is mapped to its id. If no school rows come back, the
                // result is an empty list, not the default list.
                List<Long> schoolIdList = pubSchoolMapper.listSchoolByCondition(pubSchoolQueryDto).stream().map(pubSchoolVo -> pubSchoolVo.getId()).collect(Collectors.toList());
                return schoolIdList;
            } else {
                // 一般管理员登录后，可操作所管辖学校
                List<Long> scopeSchoolIds = pubSystemAdminLoginVo.getScopeSchoolIds();
                // A scope list that is null makes the admin fall back to the default list.
                if(PubUtils.isNotNull(scopeSchoolIds)) {
                    return scopeSchoolIds;
                } else {
                    return defaultSchoolList;
                }
            }
        } else {
            // 未获取到用户信息，返回默认得学校数据
            return defaultSchoolList;
        }
    }
}
