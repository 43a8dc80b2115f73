/*
 * Keeps teacher-subject links with soft deletion, so a link is never physically removed here.
 * Saving inserts a new row when none exists for the user and subject; otherwise it restores the
 * existing row by setting its delete flag back to normal. Deleting sets the delete flag on the
 * user's rows for the given subjects. Batch saving goes straight to the base class saveBatch.
 */
package com.edu.pub.user.service.impl;

import cn.hutool.extra.cglib.CglibUtil;

import com.edu.common.base.enums.GlobalEnum;
import com.edu.common.core.service.impl.BaseServiceImpl;
import com.edu.pub.user.mapper.PubTeacherSubjectMapper;
import com.edu.pub.user.model.dto.PubTeacherSubjectDto;
import com.edu.pub.user.model.entity.PubTeacherSubject;
import com.edu.pub.user.service.PubTeacherSubjectService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class PubTeacherSubjectServiceImpl  extends BaseServiceImpl<PubTeacherSubjectMapper, PubTeacherSubject> implements PubTeacherSubjectService {

    @Resource
    private PubTeacherSubjectMapper pubTeacherSubjectMapper;

    @Override
    public Boolean batchSaveTeacherSubject(List<PubTeacherSubject> pubTeacherSubjectList) {
        return this.saveBatch(pubTeacherSubjectList);
    }

    /**
     * @description: 保存教师科目
     * @param: [pubTeacherSubjectDto]
     * @return: java.lang.Boolean
     */
    @Override
    public Boolean saveTeacherSubject(PubTeacherSubjectDto pubTeacherSubjectDto) {
        Long userId = pubTeacherSubjectDto.getUserId();
        Long subjectId = pubTeacherSubjectDto.getSubjectId();

        // 判断数据库中是否存有此数据
        Integer count = pubTeacherSubjectMapper.countBySubjectIdAndUserId(userId, subjectId);
        // The Integer count is unboxed for this comparison, so the mapper must return a number.
        if(count == 0) {
            // 不存在直接添加
            return this.save(CglibUtil.copy(pubTeacherSubjectDto, PubTeacherSubject.class));
        } else {
            // 如果存在，修改此条记录的delFlag为正常，表示恢复
            PubTeacherSubject pubTeacherSubject = new PubTeacherSubject();
            pubTeacherSubject.setUserId(userId);
            pubTeacherSubject.setSubjectId(subjectId);
            pubTeacherSubject.setDelFlag(GlobalEnum.DEL_FLAG.正常.getValue());

            // 执行恢复数据的方法
            return 1 == pubTeacherSubjectMapper.restoreData(pubTeacherSubject);
        }
    }
    /**
     * @description: 删除教师科目信息
     * @param: [userId, subjectIds]
     * @return: java.lang.Boolean
     */
    @Override
    public Boolean deleteTeacherSubject(Long userId, List<Long> subjectIds) {
        // 删除对应信息
        Integer deleteResult = pubTeacherSubjectMapper.deleteBySubjectIds(subjectIds, userId, GlobalEnum.DEL_FLAG.删除.getValue());

        // Returns true only when the number of flagged rows equals the number of ids given. For
        // example, three ids with only two matching rows returns false.
        return deleteResult == subjectIds.size();
    }
}
