/*
 * Student and user account queries, each first stamped with the undeleted filter and the
 * configured data source type. The student queries also force the user type to student. One method
 * flattens a student list into a lookup map from several identifiers to user id. Another enriches
 * a single student with school info and a grade name. A third adds a display name of the form name
 * plus school to each listed student.
 */
package com.edu.pub.user.service.impl;

import com.edu.common.base.enums.GlobalEnum;
import com.edu.common.base.enums.GradeEnum;
import com.edu.common.config.properties.BaseCoreProperties;
import com.edu.common.util.PubUtils;
import com.edu.pub.user.mapper.PubSchoolMapper;
import com.edu.pub.user.mapper.PubStudentMapper;
import com.edu.pub.user.mapper.PubUserMapper;
import com.edu.pub.user.model.dto.PubSchoolQueryDto;
import com.edu.pub.user.model.dto.PubStudentQueryDto;
import com.edu.pub.user.model.dto.PubUserAccountQueryDto;
import com.edu.pub.user.model.vo.PubStudentVo;
import com.edu.pub.user.model.vo.PubUserAccountVo;
import com.edu.pub.user.service.PubUserService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class PubUserServiceImpl implements PubUserService {

    @Resource
    private BaseCoreProperties baseCoreProperties;

    @Resource
    private PubStudentMapper pubStudentMapper;

    @Resource
    private PubSchoolMapper pubSchoolMapper;

    @Resource
    private PubUserMapper pubUserMapper;

    /**
     * @description: 批量查询学生用户的部分信息，组装成map形式返回
     */
    @Override
    public Map<String, Long> queryStudentPropertyByCondition(PubStudentQueryDto pubStudentQueryDto) {
        // The initial capacity of 2000 only presizes the map, which still grows past it.
        Map<String, Long> propertyMap = new HashMap<>(2000);
        // 数据库约定字段
        pubStudentQueryDto.queryUnDelete();
        pubStudentQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());
        // Forcing the student type overrides any user type the caller put in the dto.
        pubStudentQueryDto.setUserType(GlobalEnum.USER_TYPE.学生.getValue());
        List<PubStudentVo> pubStudentVoList = pubStudentMapper.listStudentByCondition(pubStudentQueryDto);

        for (PubStudentVo pubStudentVo : pubStudentVoList) {
            Long userId = pubStudentVo.getUserId();
            // 用户账号
            propertyMap.put(pubStudentVo.getAccount(), userId);

            // 国家编号
            String nationCode = pubStudentVo.getNationCode();
            if (PubUtils.isNotNull(nationCode)) {
                propertyMap.put(nationCode, userId);
            }

            // 别名
            String alias = pubStudentVo.getAlias();
            if (PubUtils.isNotNull(alias)) {
                propertyMap.put(alias, userId);
            }

            // 身份证
            String idCard = pubStudentVo.getIdCard();
            if (PubUtils.isNotNull(idCard)) {
                propertyMap.put(idCard, userId);
            }
        }

        return propertyMap;
    }

    /**
     * @description: 查找学生通过条件
     */
    @Override
    public PubStudentVo getStudentByCondition(PubStudentQueryDto pubStudentQueryDto) {
        pubStudentQueryDto.queryUnDelete();
        pubStudentQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());
        pubStudentQueryDto.setUserType(GlobalEnum.USER_TYPE.学生.getValue());
        //通过条件获取
        PubStudentVo studentByCondition = pubStudentMapper.getStudentByCondition(pubStudentQueryDto);
        // A student counts as found only if it also has an account; otherwise an empty
        // PubStudentVo is returned.
        if (PubUtils.isNotNull(studentByCondition) && PubUtils.isNotNull(studentByCondition.getAccount())) {
            //有返回值则继续查询 学校信息
            PubSchoolQueryDto pubSchoolQueryDto = new PubSchoolQueryDto();
            pubSchoolQueryDto.queryUnDelete();
            pubSchoolQueryDto.setId(studentByCondition.getSchoolId());
            pubSchoolQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());
            studentByCondition.setSchoolInfo(pubSchoolMapper.getSchoolById(pubSchoolQueryDto));
            //添加年级名称
            String gradeName = "";
            if(PubUtils.isNotNull(studentByCondition.getGradeId())){
                // The Long grade id is turned into an Integer key via its text, e.g. 3L gives 3.
                // The id must fit in an int and have an entry in GradeEnum.map.
                gradeName = GradeEnum.map.get(Integer.parseInt(studentByCondition.getGradeId().toString())).name();
            }
            studentByCondition.setGradeName(gradeName);
            return studentByCondition;
        } else {
            return new PubStudentVo();
        }
    }

    /**
     * @description: 通过条件查询用户账号
     */
    @Override
    public PubUserAccountVo getUserAccountByCondition(PubUserAccountQueryDto pubUserAccountQueryDto) {
        pubUserAccountQueryDto.queryUnDelete();
        pubUserAccountQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());
        // The mapper's result, possibly null, is passed through unchanged.
        return pubUserMapper.getUserAccountByCondition(pubUserAccountQueryDto);
    }

    /**
     * @description: 获取学生列表带班级学校信息等信息
     */
    @Override
    public List<PubStudentVo> listStudentByCondition(PubStudentQueryDto pubStudentQueryDto) {
        // 数据库约定字段
        pubStudentQueryDto.queryUnDelete();
        pubStudentQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());
        pubStudentQueryDto.setUserType(GlobalEnum.USER_TYPE.学生.getValue());

        // 列表查询学生用户通过条件
        List<PubStudentVo> pubStudentVoList = pubStudentMapper.listStudentByCondition(pubStudentQueryDto);

        // 补充数据库取不到的字段
        for (PubStudentVo pubStudentVo : pubStudentVoList) {
            // xxx(学校名)
            String schoolName = pubStudentVo.getSchoolName();
            String studentShowName = "";
            if(PubUtils.isNotNull(schoolName)) {
                // For example, name "Li" and school "No.1" give "Li(No.1)"; without a school name
                // the plain name is used.
                studentShowName = pubStudentVo.getName() + "(" + pubStudentVo.getSchoolName() + ")";
            } else {
                studentShowName = pubStudentVo.getName();
            }
            pubStudentVo.setStudentShowName(studentShowName);
        }

        return pubStudentVoList;
    }
}
