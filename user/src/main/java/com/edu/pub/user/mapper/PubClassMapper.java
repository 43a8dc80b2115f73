/*
 * Declares class lookups that each take a query object: two return lists of PubClassVo, one
 * filtered by a class query and one by a teacher query, and one returns a single PubClassVo.
 */
package com.edu.pub.user.mapper;

import com.edu.pub.user.model.dto.PubClassQueryDto;
import com.edu.pub.user.model.dto.PubTeacherQueryDto;
import com.edu.pub.user.model.vo.PubClassVo;

import java.util.List;

public interface PubClassMapper {
    /**
     * 查找班级信息
     *
     * @param dto
     * @return
     */
    List<PubClassVo> listClassInfoByCondition(PubClassQueryDto dto);


    /**
     * 根据老师查找班级信息
     * @param eduTeacherDto
     * @return
     */
    List<PubClassVo> listClassInfoByTeacher(PubTeacherQueryDto eduTeacherDto);

    /***
     * 根据班级id获取班级所属学段
     * @param pubClassQueryDto
     */
    PubClassVo getClassStageByClassId(PubClassQueryDto pubClassQueryDto);
}
