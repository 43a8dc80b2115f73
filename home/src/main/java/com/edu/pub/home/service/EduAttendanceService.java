package com.edu.pub.home.service;

import com.edu.pub.home.model.dto.EduAttendanceQueryDto;
import com.edu.pub.home.model.vo.EduAttendanceVo;

import java.util.List;

/**
 * 考勤相关服务
 */
public interface EduAttendanceService {

    /**
     * 根据学生id查询考勤记录
     */
    List<EduAttendanceVo> listEduAttendanceByStudentId(EduAttendanceQueryDto eduAttendanceQueryDto);
}
