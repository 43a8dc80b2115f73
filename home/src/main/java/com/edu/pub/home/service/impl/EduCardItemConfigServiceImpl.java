/*
 * Lists the attendance items configured for a student's school and replaces each item code with
 * its name through CardItemEmum, following the same steps as the attendance service.
 */
package com.edu.pub.home.service.impl;

import com.edu.common.config.properties.BaseCoreProperties;
import com.edu.pub.home.enums.CardItemEmum;
import com.edu.pub.home.mapper.EduCardItemConfigMapper;
import com.edu.pub.home.model.dto.EduCardItemConfigQueryDto;
import com.edu.pub.home.model.vo.EduCardItemConfigVo;
import com.edu.pub.home.service.EduCardItemConfigService;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 考勤项配置相关服务实现类
 * </p>
 */
@Service
public class EduCardItemConfigServiceImpl implements EduCardItemConfigService {

    @Resource
    private BaseCoreProperties baseCoreProperties;
    @Resource
    private EduCardItemConfigMapper eduCardItemConfigMapper;

    /**
     * 考勤项由编码转为名称
     */
    @Override
    public List<EduCardItemConfigVo> listEduCardItemConfig(EduCardItemConfigQueryDto eduCardItemConfigQueryDto) {
        // Changes the caller's DTO in place: it limits the query to undeleted rows and records the
        // configured data source type, which the mapper receives with it.
        eduCardItemConfigQueryDto.queryUnDelete();
        eduCardItemConfigQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());
        return eduCardItemConfigMapper.listEduCardItemConfig(eduCardItemConfigQueryDto).stream().map(eduCardItemConfigVo -> {
            // The mapper's objects are edited and returned as they are; no new view objects are
            // built.
            eduCardItemConfigVo.setCardItem(CardItemEmum.getNameByCode(eduCardItemConfigVo.getCardItem()));
            return eduCardItemConfigVo;
        }).collect(Collectors.toList());
    }
}
