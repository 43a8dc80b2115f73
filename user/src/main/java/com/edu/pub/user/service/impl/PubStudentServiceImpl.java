/*
 * Reads student data for paging, single-student detail and grouped listings. Each mapper-backed
 * method first applies queryUnDelete and the configured data source type to the caller's DTO. The
 * single-student detail chains three lookups: student, then class for stage and build date, then
 * school. It fills display fields from GradeEnum. The grouped listing names grades from
 * GradeEnum.map and then buckets students by grade name plus class name.
 */
package com.edu.pub.user.service.impl;

import com.edu.common.base.enums.GlobalEnum;
import com.edu.common.base.enums.GradeEnum;
import com.edu.common.base.vo.PageVo;
import com.edu.common.config.properties.BaseCoreProperties;
import com.edu.common.util.PubUtils;
import com.edu.pub.user.mapper.PubClassMapper;
import com.edu.pub.user.mapper.PubSchoolMapper;
import com.edu.pub.user.mapper.PubStudentMapper;
import com.edu.pub.user.model.dto.PubClassQueryDto;
import com.edu.pub.user.model.dto.PubSchoolQueryDto;
import com.edu.pub.user.model.dto.PubStudentQueryDto;
import com.edu.pub.user.model.vo.PubClassVo;
import com.edu.pub.user.model.vo.PubStudentVo;
import com.edu.pub.user.service.PubStudentService;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class PubStudentServiceImpl implements PubStudentService {

    private static final Logger log = LoggerFactory.getLogger(PubStudentServiceImpl.class);

    @Resource
    private PubStudentMapper pubStudentMapper;
    @Resource
    private BaseCoreProperties baseCoreProperties;
    @Resource
    private PubSchoolMapper pubSchoolMapper;
    @Resource
    private PubClassMapper pubClassMapper;


    @Override
    public PageVo<PubStudentVo> listStudentByClasses(PubStudentQueryDto pubStudentQueryDto) {

        pubStudentQueryDto.queryUnDelete();

        // 根据系统配置读取数据源
        pubStudentQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());

        // The list and the count read the same already-prepared DTO, so the page contents and the
        // total use identical filters.
        return new PageVo<>(pubStudentMapper.listStudentByCondition(pubStudentQueryDto),
                pubStudentMapper.countStudentByCondition(pubStudentQueryDto));
    }

    @Override
    public Long queryGradeId(Long userId) {

        // The user id goes straight to the mapper, with no queryUnDelete or data source type
        // applied.
        return pubStudentMapper.queryGradeId(userId);
    }

    @Override
    public PubStudentVo getStudentByUserId(PubStudentQueryDto pubStudentQueryDto) {

        pubStudentQueryDto.queryUnDelete();

        // 根据系统配置读取数据源
        pubStudentQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());
        // Restricting to GlobalEnum.USER_TYPE.学生 keeps the lookup to student accounts.
        pubStudentQueryDto.setUserType(GlobalEnum.USER_TYPE.学生.getValue());

        PubStudentVo studentByCondition = pubStudentMapper.getStudentByCondition(pubStudentQueryDto);
        if (PubUtils.isNull(studentByCondition)){
            // No matching student yields an empty PubStudentVo rather than null, so callers always
            // get an object.
            return new PubStudentVo();
        }

        PubClassQueryDto pubClassQueryDto = new PubClassQueryDto();
        pubClassQueryDto.queryUnDelete();
        // classesId is a string and must hold a decimal number. Long.parseLong throws
        // NumberFormatException for null or non-numeric text.
        pubClassQueryDto.setId(Long.parseLong(studentByCondition.getClassesId()));
        pubClassQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());

        PubClassVo pubClassVo = pubClassMapper.getClassStageByClassId(pubClassQueryDto);
        //班级不存在时没有学段与入学时间
        if (PubUtils.isNull(pubClassVo)) {
            // An empty class object lets the later stage and build-date reads return null instead
            // of failing.
            pubClassVo = new PubClassVo();
        }

        //入学时间格式
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");

        // A student with no account also returns an empty PubStudentVo, even though the row and
        // class were found.
        if (PubUtils.isNotNull(studentByCondition) && PubUtils.isNotNull(studentByCondition.getAccount())){

            PubSchoolQueryDto pubSchoolQueryDto = new PubSchoolQueryDto();
            pubSchoolQueryDto.queryUnDelete();
            pubSchoolQueryDto.setId(studentByCondition.getSchoolId());
            pubSchoolQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());
            // The school lookup is attached only for students with an account, using the student's
            // schoolId.
            studentByCondition.setSchoolInfo(pubSchoolMapper.getSchoolById(pubSchoolQueryDto));

            //学生年级
            String gradeName = "";
            if (PubUtils.isNotNull(studentByCondition.getGradeId())){
                // The grade id is converted through its string form to an int key. For example,
                // grade id 7 becomes key 7, and that constant's name is stored. An id absent from
                // GradeEnum.map makes get return null, and name() then throws
                // NullPointerException.
                gradeName = GradeEnum.map.get(Integer.parseInt(studentByCondition.getGradeId().toString())).name();
            }
            // Students without a grade id get an empty string rather than null.
            studentByCondition.setGradeName(gradeName);

            //学生学段
            studentByCondition.setStageId(pubClassVo.getStageCode());


            //入学时间（字符串格式）
            LocalDate buildDate = pubClassVo.getBuildDate();
            if (PubUtils.isNotNull(buildDate)){
                // The build date becomes a zero-padded year-month-day string. When it is null,
                // schoolYears is left as the mapper set it.
                studentByCondition.setSchoolYears(dateTimeFormatter.format(buildDate));
            }



            return studentByCondition;
        }else {
            return new PubStudentVo();
        }
    }

    @Override
    public List<Map<String, Object>> groupStudentByUserIds(PubStudentQueryDto pubStudentQueryDto) {

        pubStudentQueryDto.queryUnDelete();

        // 根据系统配置读取数据源
        pubStudentQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());
        pubStudentQueryDto.setUserType(GlobalEnum.USER_TYPE.学生.getValue());

        // A local alias for the shared grade lookup used inside the stream below.
        Map<Integer, GradeEnum> gradeMap = GradeEnum.map;

        List<PubStudentVo> pubStudentVoList = pubStudentMapper.listStudentByCondition(pubStudentQueryDto).stream().map(
                pubStudentVo -> {
                    // A null grade id stays null, so no map lookup or name is attempted.
                    Integer gradeId = pubStudentVo.getGradeId() != null ? pubStudentVo.getGradeId().intValue() : null;
                    if (PubUtils.isNotNull(gradeId)){
                        GradeEnum gradeEnum = gradeMap.get(gradeId);
                        // Unlike getStudentByUserId, an unknown grade id is skipped here, leaving
                        // gradeName as the mapper returned it.
                        if (PubUtils.isNotNull(gradeEnum)) {
                            pubStudentVo.setGradeName(gradeEnum.name());
                        }
                    }
                    return pubStudentVo;
                }
        ).collect(Collectors.toList());

        // 按年级班级分组
        Map<String, List<PubStudentVo>> groupByResult = pubStudentVoList.stream().collect(Collectors.groupingBy(pubStudentVo -> pubStudentVo.getGradeName() + pubStudentVo.getClassInfoName(), Collectors.toList()));

        // 每个元素都有2个属性，一个属性是"name"该年级班级，另一个"data"数据结果List<PubStudentVo>
        List<Map<String, Object>> resultData = new ArrayList<>();
        // groupingBy makes no ordering promise, so the groups come out in no guaranteed order.
        for (Map.Entry<String, List<PubStudentVo>> result : groupByResult.entrySet()) {
            Map<String, Object> map = new HashMap<>();
            map.put("name", result.getKey());
            // The group list is stored directly, keeping the same student objects under data.
            map.put("data", result.getValue());
            resultData.add(map);
        }

        return resultData;
    }
}
