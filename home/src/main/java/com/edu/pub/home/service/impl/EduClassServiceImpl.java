/*
 * Looks up class views by school, by a list of class ids or by teacher. Each method builds a fresh
 * query object, limits it to undeleted rows, sets the configured data source type and one key,
 * then passes it to the matching EduClassMapper query. The results are returned without further
 * processing.
 */
package com.edu.pub.home.service.impl;

import com.edu.common.config.properties.BaseCoreProperties;
import com.edu.pub.home.mapper.EduClassMapper;
import com.edu.pub.home.model.dto.EduClassQueryDto;
import com.edu.pub.home.model.dto.EduUserQueryDto;
import com.edu.pub.home.model.vo.EduClassVo;
import com.edu.pub.home.service.EduClassService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 班级信息相关服务实现类
 * </p>
 */
@Service
public class EduClassServiceImpl implements EduClassService {

    @Resource
    private BaseCoreProperties baseCoreProperties;
    @Resource
    private EduClassMapper eduClassMapper;

    @Override
    public List<EduClassVo> listEduClassInfoVoBySchoolId(Long schoolId) {
        // Here the school id travels in a user query object, while class ids below travel in
        // EduClassQueryDto, so the mapper methods take different parameter types.
        EduUserQueryDto eduUserQueryDto = new EduUserQueryDto();
        eduUserQueryDto.queryUnDelete();
        eduUserQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());
        eduUserQueryDto.setSchoolId(schoolId);
        return eduClassMapper.listEduClassInfoVoBySchoolId(eduUserQueryDto);
    }

    @Override
    public List<EduClassVo> listEduClassInfoVoByIds(List<Long> ids) {
        EduClassQueryDto eduClassQueryDto = new EduClassQueryDto();
        eduClassQueryDto.queryUnDelete();
        eduClassQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());
        // The list is passed on without a check; how a null or empty list behaves depends on the
        // mapper's SQL.
        eduClassQueryDto.setIds(ids);
        return eduClassMapper.listEduClassInfoVoByIds(eduClassQueryDto);
    }

    @Override
    public List<EduClassVo> listEduClassInfoVoByTeacherId(Long teacherId) {
        EduUserQueryDto eduUserQueryDto = new EduUserQueryDto();
        eduUserQueryDto.queryUnDelete();
        eduUserQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());
        eduUserQueryDto.setUserId(teacherId);
        return eduClassMapper.listEduClassInfoVoByTeacherId(eduUserQueryDto);
    }
}
