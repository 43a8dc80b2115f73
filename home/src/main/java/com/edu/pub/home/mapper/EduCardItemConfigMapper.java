/*
 * Declares a single lookup that takes card-item config criteria and returns the matching config
 * entries as a list.
 */
package com.edu.pub.home.mapper;

import com.edu.pub.home.model.dto.EduCardItemConfigQueryDto;
import com.edu.pub.home.model.vo.EduCardItemConfigVo;

import java.util.List;

public interface EduCardItemConfigMapper {

    /**
     * 获取卡片项配置信息
     *
     * @param queryDto 查询条件
     * @return 卡片项配置信息
     */
    List<EduCardItemConfigVo> listEduCardItemConfig(EduCardItemConfigQueryDto queryDto);

}
