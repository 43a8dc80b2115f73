package com.edu.pub.user.service;

import com.edu.common.core.service.BaseService;
import com.edu.pub.user.model.entity.PubDistrict;

import java.util.List;

/**
 * <p>
 * 行政区域表 服务类
 * </p>
 */
public interface PubDistrictService extends BaseService<PubDistrict> {

    /**
     * 根据id递归获取上级行政区域，包含本身，按从上级到下级排序
     *
     * @param id 行政区域id
     * @return 行政区域列表
     */
    List<PubDistrict> getDistrictsById(Long id);

    /**
     * 根据id递归获取上级行政区域，不包含本身，按从上级到下级排序
     *
     * @param id 行政区域id
     * @return 上级行政区域列表
     */
    List<PubDistrict> getParentsById(Long id);

    /**
     * 根据id获取自己
     *
     * @param id 行政区域id
     * @return 行政区域
     */
    PubDistrict getNativeById(Long id);
}
