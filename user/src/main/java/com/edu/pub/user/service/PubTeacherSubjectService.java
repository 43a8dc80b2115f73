package com.edu.pub.user.service;

import com.edu.pub.user.model.dto.PubTeacherSubjectDto;
import com.edu.pub.user.model.entity.PubTeacherSubject;

import java.util.List;

/**
 * <p>
 * 教师-科目关系表 服务类
 * </p>
 */
public interface PubTeacherSubjectService {

    /**
     * 教师-科目批量保存
     * @param pubTeacherSubjectList  实体列表
     * @return Boolean
     */
    Boolean batchSaveTeacherSubject(List<PubTeacherSubject> pubTeacherSubjectList);

    /**
     * 新增/修改 教师-科目
     * @param pubTeacherSubjectDto 教师-科目参数
     * @return Boolean
     */
    Boolean saveTeacherSubject(PubTeacherSubjectDto pubTeacherSubjectDto);

    /**
     * 删除 教师-科目
     * @param teacherId 教师id
     * @param subjectIds 科目id列表
     * @return Boolean
     */
    Boolean deleteTeacherSubject(Long teacherId, List<Long> subjectIds);
}
