/*
 * Builds parent profiles, either for a whole class or for one user. For a class it runs two
 * queries on the same class id, one for the parents and one for the students with their parent
 * links. It groups the students by parent id and attaches each group to its parent. Both paths
 * then go through fillProfile, which sets the default avatar and the sex name.
 */
package com.edu.pub.home.service.impl;

import com.edu.common.config.properties.BaseCoreProperties;
import com.edu.common.util.PubUtils;
import com.edu.pub.home.enums.RelationEnum;
import com.edu.pub.home.enums.SexEnum;
import com.edu.pub.home.mapper.EduPatriarchMapper;
import com.edu.pub.home.mapper.EduStudentMapper;
import com.edu.pub.home.model.dto.EduClassQueryDto;
import com.edu.pub.home.model.dto.EduPatriarchQueryDto;
import com.edu.pub.home.model.dto.EduUserQueryDto;
import com.edu.pub.home.model.vo.EduPatriarchVo;
import com.edu.pub.home.model.vo.EduStudentVo;
import com.edu.pub.home.service.EduPatriarchService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 家长信息相关服务实现类
 * </p>
 */
@Service
public class EduPatriarchServiceImpl implements EduPatriarchService {

    @Resource
    private BaseCoreProperties baseCoreProperties;
    @Resource
    private EduPatriarchMapper eduPatriarchMapper;
    @Resource
    private EduStudentMapper eduStudentMapper;

    /**
     * 班级学生每行对应一条家长与孩子的关联，按家长id分组后挂到家长下
     */
    @Override
    public List<EduPatriarchVo> listEduPatriarchVoByClassInfoId(Long classInfoId) {
        // Two query objects are needed because the parent and student mappers take different
        // parameter types: one is keyed by id and the other by classId, both set to the same
        // class.
        EduClassQueryDto eduClassQueryDto = new EduClassQueryDto();
        eduClassQueryDto.queryUnDelete();
        eduClassQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());
        eduClassQueryDto.setId(classInfoId);
        EduUserQueryDto eduUserQueryDto = new EduUserQueryDto();
        eduUserQueryDto.queryUnDelete();
        eduUserQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());
        eduUserQueryDto.setClassId(classInfoId);
        // Each student row stands for one parent-child link, so a child with two parents appears
        // in two groups; groupingBy throws NullPointerException if any row has a null parent id.
        Map<Long, List<EduStudentVo>> studentMap = eduStudentMapper.listStudentByClassId(eduUserQueryDto)
                .stream()
                .map(eduStudentVo -> {
                    // 未知的亲属关系码保留原值
                    eduStudentVo.setRelation(RelationEnum.map.getOrDefault(eduStudentVo.getRelation(), eduStudentVo.getRelation()));
                    // Unlike relation, an unknown sex code becomes null here.
                    eduStudentVo.setSex(SexEnum.map.get(eduStudentVo.getSex()));
                    return eduStudentVo;
                }).collect(Collectors.groupingBy(EduStudentVo::getPatriarchId));
        return eduPatriarchMapper.listEduPatriarchVoByClassInfoId(eduClassQueryDto)
                .stream()
                .map(eduPatriarchVo -> {
                    // A parent with no student rows gets a new empty list, so studentList is never
                    // null.
                    eduPatriarchVo.setStudentList(studentMap.getOrDefault(eduPatriarchVo.getId(), new ArrayList<>()));
                    return fillProfile(eduPatriarchVo);
                }).collect(Collectors.toList());
    }

    /**
     * 家长不存在时返回空对象
     */
    @Override
    public EduPatriarchVo getEduPatriarchVoByUserId(EduPatriarchQueryDto eduPatriarchQueryDto) {
        eduPatriarchQueryDto.queryUnDelete();
        eduPatriarchQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());
        EduPatriarchVo eduPatriarchVo = eduPatriarchMapper.getEduPatriarchVoByUserId(eduPatriarchQueryDto);
        if (PubUtils.isNull(eduPatriarchVo)) {
            // Callers get a fresh empty object rather than null; it skips fillProfile, so it gets
            // no default avatar.
            return new EduPatriarchVo();
        }
        return fillProfile(eduPatriarchVo);
    }

    /**
     * 缺少头像时使用默认头像，性别码转为名称
     */
    private EduPatriarchVo fillProfile(EduPatriarchVo eduPatriarchVo) {
        if (PubUtils.isNull(eduPatriarchVo.getUserAvatar())) {
            eduPatriarchVo.setUserAvatar(baseCoreProperties.getAvatar().getUrl());
        }
        eduPatriarchVo.setSex(SexEnum.map.get(eduPatriarchVo.getSex()));
        return eduPatriarchVo;
    }
}
