package com.edu.pub.user.service;

import com.edu.common.core.service.BaseService;
import com.edu.pub.user.model.dto.PubVipSchoolQueryDto;
import com.edu.pub.user.model.entity.PubVipSchool;

/**
 * <p>
 * VIP学校管理表 服务类
 * </p>
 */
public interface PubVipSchoolService extends BaseService<PubVipSchool> {

    /**
     * 统计vip的数量
     * @param pubVipSchoolQueryDto 查询参数
     * @return Integer
     */
    Integer count(PubVipSchoolQueryDto pubVipSchoolQueryDto);
}
