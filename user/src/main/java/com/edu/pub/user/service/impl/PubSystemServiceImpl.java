/*
 * Lists a school's subjects. The caller's query dto is stamped with the undeleted filter and the
 * configured data source type, then passed to the subject mapper, whose rows are returned
 * unchanged; the request argument is not read.
 */
package com.edu.pub.user.service.impl;

import com.edu.common.config.properties.BaseCoreProperties;
import com.edu.pub.user.mapper.PubSubjectMapper;
import com.edu.pub.user.model.dto.PubSubjectQueryDto;
import com.edu.pub.user.model.vo.PubSubjectVo;
import com.edu.pub.user.service.PubSystemService;

import java.util.List;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Service;

@Service
public class PubSystemServiceImpl implements PubSystemService {

    @Resource
    private BaseCoreProperties baseCoreProperties;

    @Resource
    private PubSubjectMapper pubSubjectMapper;

    /**
     * @description: 获取学校科目列表
     * @param: [request, pubSubjectQueryDto]
     * @return: java.util.List<com.edu.pub.user.model.vo.PubSubjectVo>
     */
    @Override
    public List<PubSubjectVo> listSubjectBySchoolId(HttpServletRequest request, PubSubjectQueryDto pubSubjectQueryDto) {
        // 数据库条件补充
        pubSubjectQueryDto.queryUnDelete();
        // Both conditions are written into the caller's dto itself, so the object passed in is
        // changed by this call.
        pubSubjectQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());

        return pubSubjectMapper.listSubjectBySchoolId(pubSubjectQueryDto);
    }
}
