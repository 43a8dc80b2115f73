/*
 * Declares school lookups that share PubSchoolQueryDto: one returns a filtered list of
 * PubSchoolVo, and the other returns a single PubSchoolVo.
 */
package com.edu.pub.user.mapper;

import com.edu.pub.user.model.dto.PubSchoolQueryDto;
import com.edu.pub.user.model.vo.PubSchoolVo;

import java.util.List;

public interface PubSchoolMapper{

    /**
     *  列表查询PubSchool
     * @param dto
     * @return
     */
     List<PubSchoolVo> listSchoolByCondition(PubSchoolQueryDto dto);

     PubSchoolVo getSchoolById(PubSchoolQueryDto dto);
}
