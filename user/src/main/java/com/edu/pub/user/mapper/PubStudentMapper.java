package com.edu.pub.user.mapper;

import com.edu.pub.user.model.dto.PubStudentQueryDto;
import com.edu.pub.user.model.vo.PubStudentVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * Keep the count and list conditions in step so page totals match the rows listed.
 */
public interface PubStudentMapper {

    /**
     * 列表查询PubStudent
     * @param dto
     * @return
     */
    List<PubStudentVo> listStudentByCondition(PubStudentQueryDto dto);


    /**
     * 分页条数
     * @param dto
     * @return
     */
    Integer countStudentByCondition(PubStudentQueryDto dto);

    /**
     * 根据条件查询学生信息
     * @param dto
     * @return
     */
    PubStudentVo getStudentByCondition(PubStudentQueryDto dto);

    /**
     *根据学生id获取学生基本信息
     * @param dto
     * @return
     */
    public PubStudentVo getStudentInfoByUserId(PubStudentQueryDto dto);


    /**
     * 查询学生的年级id
     *
     * @param userId
     * @return
     */
    public Long queryGradeId(@Param("userId") Long userId);
}
