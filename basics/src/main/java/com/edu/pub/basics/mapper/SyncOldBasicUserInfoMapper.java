/*
 * Declares MyBatis statements for synced old-basics user records shared by teachers, students and
 * parents. It has per-record save, update, delete, existence check and fetch, one sync query for
 * each user type, and a batch lookup by account. The mapped batch statement refers to the list by
 * its @Param name accountList, so that name and the mapping must change together.
 */
package com.edu.pub.basics.mapper;

import com.edu.pub.basics.model.dto.SyncPatriarchDto;
import com.edu.pub.basics.model.dto.SyncStudentDto;
import com.edu.pub.basics.model.dto.SyncTeacherDto;
import com.edu.pub.basics.model.entity.SyncOldBasicUserInfo;
import com.edu.pub.basics.model.vo.SyncOldBasicUserInfoVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface SyncOldBasicUserInfoMapper
{
    /**
     * 保存数据
     */
    Integer saveData(SyncOldBasicUserInfo syncOldBasicUserInfo);

    /**
     * 修改数据
     */
    Integer updateData(SyncOldBasicUserInfo syncOldBasicUserInfo);

    /**
     * 删除
     */
    Integer deleteData(SyncOldBasicUserInfo syncOldBasicUserInfo);

    /**
     * 判断记录是否存在
     */
    Integer existData(SyncOldBasicUserInfo syncOldBasicUserInfo);

    /**
     * 查询单条记录
     */
    SyncOldBasicUserInfoVo getData(SyncOldBasicUserInfo syncOldBasicUserInfo);

    /**
     * 同步教师
     */
    Integer listSyncTeacherData(SyncTeacherDto syncTeacherDto);

    /**
     * 同步学生
     */
    Integer listSyncStudentData(SyncStudentDto syncStudentDto);

    /**
     * 同步家长
     */
    Integer listSyncPatriarchData(SyncPatriarchDto syncPatriarchDto);

    /**
     * 根据账号集合批量查询用户数据
     */
    List<SyncOldBasicUserInfoVo> getDataByAccounts(@Param("accountList") List<String> accountList);
}
