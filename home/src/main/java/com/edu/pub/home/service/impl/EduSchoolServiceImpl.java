/*
 * Looks up schools by area ID or by a list of school IDs. Both methods build an EduSchoolQueryDto
 * limited to undeleted rows and the configured data source type, pass it to EduSchoolMapper, and
 * stamp every returned school with the school-level area rank code. This lets callers tell schools
 * apart from other area levels in the same tree or list.
 */
package com.edu.pub.home.service.impl;

import com.edu.common.base.enums.GlobalEnum;
import com.edu.common.config.properties.BaseCoreProperties;
import com.edu.pub.home.mapper.EduSchoolMapper;
import com.edu.pub.home.model.dto.EduSchoolQueryDto;
import com.edu.pub.home.model.vo.EduSchoolVo;
import com.edu.pub.home.service.EduSchoolService;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 学校信息相关服务实现类
 * </p>
 */
@Service
public class EduSchoolServiceImpl implements EduSchoolService {

    @Resource
    private BaseCoreProperties baseCoreProperties;
    @Resource
    private EduSchoolMapper eduSchoolMapper;

    /**
     * 根据地区ID 查询出该地区的学校信息
     *
     * @param orgId
     * @return
     */
    @Override
    public List<EduSchoolVo> listSchoolByOrgId(Long orgId) {
        EduSchoolQueryDto eduSchoolQueryDto = new EduSchoolQueryDto();
        eduSchoolQueryDto.queryUnDelete();
        // The data source type comes from configuration, so the mapper can choose a query form
        // that fits the configured database.
        eduSchoolQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());
        eduSchoolQueryDto.setOrgId(orgId);
        return eduSchoolMapper.listSchoolByOrgId(eduSchoolQueryDto).stream().map(eduSchoolVo -> {
            // Each result is changed in place and reused rather than copied, so the rank is set on
            // the mapper's own objects.
            eduSchoolVo.setRank(GlobalEnum.AREA_RANK.SCHOOL.getCode());
            return eduSchoolVo;
        }).collect(Collectors.toList());
    }

    /**
     * 根据学校ID列表查询学校信息
     *
     * @param ids
     * @return
     */
    @Override
    public List<EduSchoolVo> listSchoolByIds(List<Long> ids) {
        EduSchoolQueryDto eduSchoolQueryDto = new EduSchoolQueryDto();
        eduSchoolQueryDto.queryUnDelete();
        eduSchoolQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());
        // The ID list is passed as is; whether an empty or null list matches nothing or everything
        // depends on the mapper query.
        eduSchoolQueryDto.setIds(ids);
        return eduSchoolMapper.listSchoolByIds(eduSchoolQueryDto).stream().map(eduSchoolVo -> {
            eduSchoolVo.setRank(GlobalEnum.AREA_RANK.SCHOOL.getCode());
            return eduSchoolVo;
        }).collect(Collectors.toList());
    }
}
