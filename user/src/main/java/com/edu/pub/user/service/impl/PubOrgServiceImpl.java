/*
 * Serves organisation lists for schools, grades, classes and departments. Every method applies
 * queryUnDelete and the configured data source type to a query DTO, then hands the DTO to the
 * matching mapper. The school lookup builds its own DTO. It limits that DTO to the school ids that
 * PubSystemAdminService returns for the current request. The other three lookups reuse the
 * caller's DTO and change it in place.
 */
package com.edu.pub.user.service.impl;

import com.edu.common.config.properties.BaseCoreProperties;
import com.edu.pub.user.mapper.PubClassMapper;
import com.edu.pub.user.mapper.PubDepartmentMapper;
import com.edu.pub.user.mapper.PubSchoolGradeMapper;
import com.edu.pub.user.mapper.PubSchoolMapper;
import com.edu.pub.user.model.dto.PubClassQueryDto;
import com.edu.pub.user.model.dto.PubDepartmentQueryDto;
import com.edu.pub.user.model.dto.PubSchoolGradeQueryDto;
import com.edu.pub.user.model.dto.PubSchoolQueryDto;
import com.edu.pub.user.model.vo.PubClassVo;
import com.edu.pub.user.model.vo.PubDepartmentVo;
import com.edu.pub.user.model.vo.PubSchoolGradeVo;
import com.edu.pub.user.model.vo.PubSchoolVo;
import com.edu.pub.user.service.PubOrgService;
import com.edu.pub.user.service.PubSystemAdminService;

import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Service;

@Service
public class PubOrgServiceImpl implements PubOrgService {

    @Resource
    private BaseCoreProperties baseCoreProperties;
    @Resource
    private PubSchoolMapper pubSchoolMapper;
    @Resource
    private PubClassMapper pubClassMapper;
    @Resource
    private PubSchoolGradeMapper pubSchoolGradeMapper;
    @Resource
    private PubDepartmentMapper pubDepartmentMapper;
    /**
     * Supplies the school scope for a request, which the school lookup uses as its id filter.
     */
    @Resource
    private PubSystemAdminService pubSystemAdminService;


    @Override
    public List<PubSchoolVo> listSchoolByCondition(HttpServletRequest request) {

        // A fresh DTO is built here, so the only filters are the ones set below, with no
        // caller-supplied conditions.
        PubSchoolQueryDto pubSchoolQueryDto = new PubSchoolQueryDto();
        pubSchoolQueryDto.queryUnDelete();
        pubSchoolQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());
        // Setting the ids from the request scope means the returned schools depend on who is
        // making the request.
        pubSchoolQueryDto.setSchoolIds(pubSystemAdminService.getScopeSchoolList(request));

        return pubSchoolMapper.listSchoolByCondition(pubSchoolQueryDto);
    }

    @Override
    public List<PubSchoolGradeVo> listSchoolGradeByCondition(HttpServletRequest request, PubSchoolGradeQueryDto pubSchoolGradeQueryDto) {

        // The caller's grade query is modified in place before the mapper reads it. The class and
        // department lookups below follow the same order.
        pubSchoolGradeQueryDto.queryUnDelete();
        pubSchoolGradeQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());

        return pubSchoolGradeMapper.listSchoolGradeByCondition(pubSchoolGradeQueryDto);
    }

    @Override
    public List<PubClassVo> listClassByCondition(HttpServletRequest request, PubClassQueryDto pubClassQueryDto) {

        pubClassQueryDto.queryUnDelete();
        pubClassQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());

        // Classes come from listClassInfoByCondition, a different mapper query from the
        // teacher-based listClassInfoByTeacher in PubClassServiceImpl.
        return pubClassMapper.listClassInfoByCondition(pubClassQueryDto);
    }

    @Override
    public List<PubDepartmentVo> listDepartmentByCondition(HttpServletRequest request, PubDepartmentQueryDto pubDepartmentQueryDto) {

        pubDepartmentQueryDto.queryUnDelete();
        pubDepartmentQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());

        return pubDepartmentMapper.listDepartmentByCondition(pubDepartmentQueryDto);
    }
}
