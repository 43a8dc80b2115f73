package com.edu.pub.basics.mapper;

import com.edu.common.core.mapper.IBaseMapper;
import com.edu.pub.basics.model.dto.EduPatriarchStudentDto;
import com.edu.pub.basics.model.entity.EduPatriarchInfoStudent;
import com.edu.pub.basics.model.vo.EduPatriarchStudentVo;

/**
* @类名: EduPatriarchStudentMapper
* @描述: 学生家长组关联组件
**/
public interface EduPatriarchStudentMapper extends IBaseMapper<EduPatriarchInfoStudent>
{
    /**
     * 删除学生家长组（解绑）
     */
    Integer deleteStudentPatriarch(EduPatriarchStudentDto eduPatriarchStudentDto);

    /**
     *  验证是否存在学生与家长组的关联
     */
    Integer existStudentPatriarch(EduPatriarchStudentDto eduPatriarchStudentDto);

    /**
     * 获取学生与家长组的关联
     */
    EduPatriarchStudentVo getStudentPatriarch(EduPatriarchStudentDto eduPatriarchStudentDto);
}
