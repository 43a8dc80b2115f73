package com.edu.pub.basics.service;

import com.edu.pub.basics.model.dto.EduPatriarchStudentQueryDto;
import com.edu.pub.basics.model.dto.EduStudentCardDto;
import com.edu.pub.basics.model.dto.EduSyncUserAccountDto;
import com.edu.pub.basics.model.dto.EduSyncUserBaseInfoDto;
import com.edu.pub.home.model.dto.EduPatriarchQueryDto;

/**
 * Sync operations for user info, passwords, parent-student bindings and student cards; each
 * returns a boxed Boolean for success. Id types differ between the by-user-id methods: binding
 * takes the student user id as a String and relationType as a Long, while unbinding takes both ids
 * as Long. EduPatriarchStudentVo holds relationType as a String.
 */
public interface EduSyncBasicService {

    /**
     * 用户信息同步
     *
     * @param userBaseInfoDto  用户基础信息
     * @param userAccountInfoDto 用户账号信息
     * @return 是否成功
     */
    Boolean syncUserInfo(EduSyncUserBaseInfoDto userBaseInfoDto, EduSyncUserAccountDto userAccountInfoDto);

    /**
     * 用户密码修改
     *
     * @param userAccountInfoDto 用户账号信息
     * @return 是否成功
     */
    Boolean changeUserPassword(EduSyncUserAccountDto userAccountInfoDto);

    /**
     * 将学生与家长绑定
     *
     * @param patriarchStudentQueryDto 家长学生对象
     * @return 是否成功
     */
    Boolean bindStudent(EduPatriarchStudentQueryDto patriarchStudentQueryDto);

    /**
     * 将学生与家长解绑
     *
     * @param patriarchStudentQueryDto 家长学生对象
     * @return 是否成功
     */
    Boolean unBindStudent(EduPatriarchStudentQueryDto patriarchStudentQueryDto);

    /**
     * 根据用户id绑定小孩
     *
     * @param studentUserId  孩子用户ID
     * @param patriarchId    家长ID
     * @param relationType   关系类型
     * @return 是否成功
     */
    Boolean bindStudentByUserId(String studentUserId, Long patriarchId, Long relationType);

    /**
     * 根据用户id解绑小孩
     *
     * @param studentUserId 学生用户ID
     * @param familyId     家长用户ID
     * @return 是否成功
     */
    Boolean unBindStudentByUserId(Long studentUserId, Long familyId);

    /**
     * 更换家长名下的学生
     *
     * @param patriarchQueryDto 家长对象
     * @return 是否成功
     */
    Boolean changeChildren(EduPatriarchQueryDto patriarchQueryDto);

    /**
     * 更新学生卡
     *
     * @param studentCardPojo 学生卡对象
     * @return 是否成功
     */
    Boolean updateStudentCard(EduStudentCardDto studentCardPojo);
}
