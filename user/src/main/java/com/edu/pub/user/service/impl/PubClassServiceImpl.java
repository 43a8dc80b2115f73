/*
 * Looks up classes for a teacher. It prepares the teacher query with queryUnDelete and the
 * configured data source type, then passes it to the class mapper.
 */
package com.edu.pub.user.service.impl;

import com.edu.common.config.properties.BaseCoreProperties;
import com.edu.pub.user.mapper.PubClassMapper;
import com.edu.pub.user.model.dto.PubTeacherQueryDto;
import com.edu.pub.user.model.vo.PubClassVo;
import com.edu.pub.user.service.PubClassService;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class PubClassServiceImpl implements PubClassService {

    private static final Logger log = LoggerFactory.getLogger(PubClassServiceImpl.class);

    @Resource
    private PubClassMapper pubClassMapper;
    @Resource
    private BaseCoreProperties baseCoreProperties;


    @Override
    public List<PubClassVo> listClassInfoByTeacher(PubTeacherQueryDto pubTeacherQueryDto) {

        // Both settings are written into the caller's DTO, so the DTO is changed in place before
        // the mapper reads it.
        pubTeacherQueryDto.queryUnDelete();

        // 根据系统配置读取数据源
        pubTeacherQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());

        return pubClassMapper.listClassInfoByTeacher(pubTeacherQueryDto);
    }
}
