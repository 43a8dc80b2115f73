/*
 * Declares two lookups that each map a PubSubjectQueryDto to a list of PubSubjectVo, one for each
 * filter named in its method.
 */
package com.edu.pub.user.mapper;

import com.edu.pub.user.model.dto.PubSubjectQueryDto;
import com.edu.pub.user.model.vo.PubSubjectVo;

import java.util.List;

public interface PubSubjectMapper {
    List<PubSubjectVo> listSubjectBySchoolId(PubSubjectQueryDto dto);

    List<PubSubjectVo> listSubjectByStageId(PubSubjectQueryDto dto);
}
