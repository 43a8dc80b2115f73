package com.edu.pub.basics.service;

import com.edu.pub.basics.model.dto.EduPatriarchStudentQueryDto;
import com.edu.pub.basics.model.dto.EduStudentCardDto;
import com.edu.pub.basics.model.dto.EduSyncUserAccountDto;
import com.edu.pub.basics.model.dto.EduSyncUserBaseInfoDto;
import com.edu.pub.home.model.dto.EduPatriarchQueryDto;

/**
 * Sync operations for user info, passwords, parent-student bindings and student cards; each
 * returns a boxed Boolean for success. The by-user-id methods take both user ids as Long and the
 * parent first; binding also takes the relation type as a String, as EduPatriarchStudentVo holds it.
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
     * @param relationType    关系类型
     * @param patriarchUserId 家长用户ID
     * @param studentUserId   孩子用户ID
     * @return 是否成功
     */
    Boolean bindStudentByUserId(String relationType, Long patriarchUserId, Long studentUserId);

    /**
     * 根据用户id解绑小孩
     *
     * @param patriarchUserId 家长用户ID
     * @param studentUserId   学生用户ID
     * @return 是否成功
     */
    Boolean unBindStudentByUserId(Long patriarchUserId, Long studentUserId);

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
     * @param studentCardDto 学生卡对象
     * @return 是否成功
     */
    Boolean updateStudentCard(EduStudentCardDto studentCardDto);
}
