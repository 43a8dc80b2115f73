package com.edu.pub.home.service;

import com.edu.pub.home.model.dto.EduPatriarchQueryDto;
import com.edu.pub.home.model.vo.EduPatriarchVo;

import java.util.List;

/**
 * 家长信息相关服务
 */
public interface EduPatriarchService {

    /**
     * 获取班级学生的家长，每位家长带上其在该班级的孩子
     */
    List<EduPatriarchVo> listEduPatriarchVoByClassInfoId(Long classInfoId);

    /**
     * 根据用户id获取家长的个人资料
     */
    EduPatriarchVo getEduPatriarchVoByUserId(EduPatriarchQueryDto eduPatriarchQueryDto);
}
