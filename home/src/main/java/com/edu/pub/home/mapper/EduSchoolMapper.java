package com.edu.pub.home.mapper;

import com.edu.pub.home.model.dto.EduSchoolQueryDto;
import com.edu.pub.home.model.vo.EduSchoolVo;

import java.util.List;

/**
 * All five methods share EduSchoolQueryDto, so its fields must be set to suit the method called.
 * getSchoolById returns null when no school matches.
 */
public interface EduSchoolMapper {
    /**
     * 根据登录用户获取单位信息
     *
     * @param queryDto
     * @return
     */
    List<EduSchoolVo> listSchoolByOrgId(EduSchoolQueryDto queryDto);

    /**
     * 根据单位ids获取单位数据
     *
     * @param queryDto
     * @return
     */
    List<EduSchoolVo> listSchoolByIds(EduSchoolQueryDto queryDto);

    /***
     * 根据行政区域ids获取单位数据
     * @param queryDto
     * @return
     */
    List<EduSchoolVo> listSchoolByDistrictIds(EduSchoolQueryDto queryDto);

    /**
     * 获取所有单位数据
     *
     * @param queryDto
     * @return
     */
    List<EduSchoolVo> listAllSchool(EduSchoolQueryDto queryDto);

    /***
     * 根据id查询单位数据
     * @param queryDto
     * @return
     */
    EduSchoolVo getSchoolById(EduSchoolQueryDto queryDto);
}
