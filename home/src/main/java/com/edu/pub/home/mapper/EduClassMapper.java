package com.edu.pub.home.mapper;

import com.edu.pub.home.model.dto.EduClassQueryDto;
import com.edu.pub.home.model.dto.EduUserQueryDto;
import com.edu.pub.home.model.vo.EduClassVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface EduClassMapper {
    /**
     * 根据班级id获取班级数据
     *
     * @param queryDto
     * @return
     */
    List<EduClassVo> listEduClassInfoVoByIds(EduClassQueryDto queryDto);

    /**
     * 根据教师id获取班级数据
     *
     * @param queryDto
     * @return
     */
    List<EduClassVo> listEduClassInfoVoByTeacherId(EduUserQueryDto queryDto);

    /***
     * 根据班级id获取班级数据
     * @param id
     * @return
     */
    EduClassVo getEduClassVoById(@Param("id") Long id);

    /**
     * 获取单位下的所有班级
     *
     * @param queryDto
     * @return
     */
    List<EduClassVo> listEduClassInfoVoBySchoolId(EduUserQueryDto queryDto);
}
