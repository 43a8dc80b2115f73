/*
 * Binds IBaseMapper to PubVipSchool, and every operation comes from that base mapper.
 */
package com.edu.pub.user.mapper;

import com.edu.common.core.mapper.IBaseMapper;
import com.edu.pub.user.model.entity.PubVipSchool;

public interface PubVipSchoolMapper extends IBaseMapper<PubVipSchool> {
}
