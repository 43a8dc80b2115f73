package com.edu.pub.basics.service;

import com.edu.pub.basics.model.dto.SyncPatriarchDto;
import com.edu.pub.basics.model.dto.SyncStudentDto;
import com.edu.pub.basics.model.dto.SyncTeacherDto;
import com.edu.pub.basics.model.entity.SyncOldBasicUserInfo;
import com.edu.pub.basics.model.vo.SyncOldBasicUserInfoVo;

import java.util.List;

/**
 * 同步用户信息(老版本)接口层
 *
 **/
public interface SyncOldBasicUserInfoService {

    /**
     * 家长数据保存
     *
     * @param records 家长数据列表
     * @param deleteMark 删除标记
     * @return Boolean
     */
    Boolean syncPatriarch(List<SyncPatriarchDto> records, String deleteMark);

    /**
     * 学生数据保存
     *
     * @return Boolean
     */
    Boolean syncStudent(List<SyncStudentDto> records, String deleteMark);

    /**
     * 老师数据保存
     *
     * @return Boolean
     */
    Boolean syncTeacher(List<SyncTeacherDto> records, String deleteMark);

    /**
     * 用户列表信息
     * @param remoteOldUserInfoList : 远程老版本用户信息列表
     */
    List<SyncOldBasicUserInfoVo> listOldBasicUserInfo(List<SyncOldBasicUserInfo> remoteOldUserInfoList);

    /**
     * 远程同步用户信息
     * @param accountList : 账号列表
     */
    List<SyncOldBasicUserInfoVo> listRemoteOldBasicUserInfo(List<String> accountList);
}
