package com.edu.pub.basics.service;

import com.edu.pub.basics.model.dto.EduPatriarchStudentQueryDto;

/**
 * Bind and unbind share one query DTO type; both return boxed Booleans.
 */
public interface EduPatriarchStudentService {

    /**
     * 绑定学生
     *
     * @param queryDto 绑定信息
     * @return 是否成功
     */
    Boolean bindStudent(EduPatriarchStudentQueryDto queryDto);

    /**
     * 解绑绑定
     *
     * @param queryDto 解绑信息
     * @return 是否成功
     */
    Boolean unBindStudent(EduPatriarchStudentQueryDto queryDto);
}
