package com.edu.pub.user.service;

import com.edu.pub.user.model.dto.PubStudentQueryDto;
import com.edu.pub.user.model.dto.PubUserAccountQueryDto;
import com.edu.pub.user.model.vo.PubStudentVo;
import com.edu.pub.user.model.vo.PubUserAccountVo;

import java.util.List;
import java.util.Map;

public interface PubUserService {

    /**
     * 统计学校班级年级
     * @param pubStudentQueryDto 查询条件
     * @return Map<String, Long>
     */
    Map<String, Long> queryStudentPropertyByCondition(PubStudentQueryDto pubStudentQueryDto);

    /**
     * 根据【姓名】【学号】查询
     * @param pubStudentQueryDto 查询参数
     * @return 学生信息
     */
    PubStudentVo getStudentByCondition(PubStudentQueryDto pubStudentQueryDto);

    /**
     * 账号信息查询
     * @param pubUserAccountQueryDto 查询条件
     * @return PubUserAccountVo 账号信息
     */
    PubUserAccountVo getUserAccountByCondition(PubUserAccountQueryDto pubUserAccountQueryDto);

    /**
     * 根据【姓名】【学号】查询
     * @param pubStudentQueryDto 查询参数
     * @return 学生信息
     */
    List<PubStudentVo> listStudentByCondition(PubStudentQueryDto pubStudentQueryDto);
}
