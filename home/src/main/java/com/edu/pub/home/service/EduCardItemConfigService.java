package com.edu.pub.home.service;

import com.edu.pub.home.model.dto.EduCardItemConfigQueryDto;
import com.edu.pub.home.model.vo.EduCardItemConfigVo;

import java.util.List;

/**
 * 考勤项配置相关服务
 */
public interface EduCardItemConfigService {

    /**
     * 查询学生所在学校配置的考勤项
     */
    List<EduCardItemConfigVo> listEduCardItemConfig(EduCardItemConfigQueryDto eduCardItemConfigQueryDto);
}
