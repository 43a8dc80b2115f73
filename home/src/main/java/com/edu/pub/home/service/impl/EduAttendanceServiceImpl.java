/*
 * Fetches a student's attendance records through the mapper and rewrites each record's item code
 * and result code as display names before returning them.
 */
package com.edu.pub.home.service.impl;

import com.edu.common.config.properties.BaseCoreProperties;
import com.edu.pub.home.enums.AttendanceResultEnum;
import com.edu.pub.home.enums.CardItemEmum;
import com.edu.pub.home.mapper.EduAttendanceMapper;
import com.edu.pub.home.model.dto.EduAttendanceQueryDto;
import com.edu.pub.home.model.vo.EduAttendanceVo;
import com.edu.pub.home.service.EduAttendanceService;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 考勤相关服务实现类
 * </p>
 */
@Service
public class EduAttendanceServiceImpl implements EduAttendanceService {

    @Resource
    private BaseCoreProperties baseCoreProperties;
    @Resource
    private EduAttendanceMapper eduAttendanceMapper;

    /**
     * 考勤项和考勤结果由编码转为名称
     */
    @Override
    public List<EduAttendanceVo> listEduAttendanceByStudentId(EduAttendanceQueryDto eduAttendanceQueryDto) {
        // Changes the caller's DTO in place: it limits the query to undeleted rows and tags it
        // with the data source type from configuration before the mapper sees it.
        eduAttendanceQueryDto.queryUnDelete();
        eduAttendanceQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());
        return eduAttendanceMapper.listByCondition(eduAttendanceQueryDto).stream().map(eduAttendanceVo -> {
            eduAttendanceVo.setCardItem(CardItemEmum.getNameByCode(eduAttendanceVo.getCardItem()));
            // A plain get with no default is used here, so a result code that has no entry in
            // AttendanceResultEnum.map becomes null.
            eduAttendanceVo.setResult(AttendanceResultEnum.map.get(eduAttendanceVo.getResult()));
            return eduAttendanceVo;
        }).collect(Collectors.toList());
    }
}
