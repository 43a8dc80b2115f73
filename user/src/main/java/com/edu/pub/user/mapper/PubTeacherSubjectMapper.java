package com.edu.pub.user.mapper;

import com.edu.common.core.mapper.IBaseMapper;
import com.edu.pub.user.model.entity.PubTeacherSubject;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface PubTeacherSubjectMapper extends IBaseMapper<PubTeacherSubject> {


    /**
     * 根据subjectIds删除
     *
     * @param subjectIds
     * @param userId
     * @param delFlag
     * @return
     */
    Integer deleteBySubjectIds(@Param("subjectIds") List<Long> subjectIds,
                               @Param("userId") Long userId,
                               @Param("delFlag") String delFlag);

    /**
     * 根据userId删除
     *
     * @param userId
     * @param delFlag
     * @return
     */
    Integer deleteByUserId(@Param("userId") Long userId,
                           @Param("delFlag") String delFlag);

    /**
     * 根据userId查找科目
     *
     * @param userId
     * @param delFlag
     * @return
     */
    List<Long> listSubjectIdsByUserId(@Param("userId") Long userId,
                                      @Param("delFlag") String delFlag);

    /**
     * 根据subjectId查找
     *
     * @param userId
     * @param subjectId
     * @return
     */
    Integer countBySubjectIdAndUserId(@Param("userId") Long userId,
                                      @Param("subjectId") Long subjectId);

    /**
     * 还原数据
     *
     * @param item
     * @return
     */
    Integer restoreData(PubTeacherSubject item);
}
