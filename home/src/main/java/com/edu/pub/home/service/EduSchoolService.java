package com.edu.pub.home.service;

import com.edu.pub.home.model.vo.EduSchoolVo;

import java.util.List;

/**
 * 学校信息相关服务
 */
public interface EduSchoolService {

    /**
     * 根据机构id查询学校
     */
    List<EduSchoolVo> listSchoolByOrgId(Long orgId);

    /**
     * 根据学校id集合查询学校
     */
    List<EduSchoolVo> listSchoolByIds(List<Long> ids);
}
