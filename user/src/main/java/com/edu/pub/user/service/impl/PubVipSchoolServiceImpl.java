/*
 * Counts VIP school rows matching a query dto. QueryAnalysis turns the dto into a MyBatis-Plus
 * QueryWrapper for PubVipSchool, and the base class count runs it. zxUserLogin uses this count,
 * keyed by school id, to decide isVip.
 */
package com.edu.pub.user.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.edu.common.core.query.analysis.QueryAnalysis;
import com.edu.common.core.service.impl.BaseServiceImpl;
import com.edu.pub.user.mapper.PubVipSchoolMapper;
import com.edu.pub.user.model.dto.PubVipSchoolQueryDto;
import com.edu.pub.user.model.entity.PubVipSchool;
import com.edu.pub.user.service.PubVipSchoolService;

import org.springframework.stereotype.Service;

@Service
public class PubVipSchoolServiceImpl extends BaseServiceImpl<PubVipSchoolMapper, PubVipSchool> implements PubVipSchoolService {

    @Override
    public Integer count(PubVipSchoolQueryDto queryDto) {
        QueryWrapper<PubVipSchool> queryWrapper = QueryAnalysis.getQueryWrapper(PubVipSchool.class, queryDto);
        return super.count(queryWrapper);
    }
}
