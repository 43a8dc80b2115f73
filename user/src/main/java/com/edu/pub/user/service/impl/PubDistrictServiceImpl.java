/*
 * Resolves administrative districts by id and walks up the parent chain one row lookup at a time,
 * returning ancestors ordered from the top level down. Both public list methods fetch the starting
 * row through getNativeById. They then hand it to getParents, which seeds an empty list and lets
 * recursiveParents prepend each parent it finds.
 */
package com.edu.pub.user.service.impl;

import com.edu.common.base.enums.ErrorCodeEnum;
import com.edu.common.core.service.impl.BaseServiceImpl;
import com.edu.pub.user.mapper.PubDistrictMapper;
import com.edu.pub.user.model.entity.PubDistrict;
import com.edu.pub.user.service.PubDistrictService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

/**
 * <p>
 * 行政区域表 服务实现类
 * </p>
 */
@Service
public class PubDistrictServiceImpl extends BaseServiceImpl<PubDistrictMapper, PubDistrict> implements PubDistrictService {
    private static final Logger log = LoggerFactory.getLogger(PubDistrictServiceImpl.class);

    @Override
    public List<PubDistrict> getDistrictsById(Long id) {
        PubDistrict district = this.getNativeById(id);
        List<PubDistrict> districts = getParents(district);
        // The starting district is appended after its ancestors, as-is, even when the lookup
        // returned null.
        districts.add(district);
        return districts;
    }

    @Override
    public List<PubDistrict> getParentsById(Long id) {
        PubDistrict district = this.getNativeById(id);
        return getParents(district);
    }

    @Override
    public PubDistrict getNativeById(Long id) {
        // Spring's Assert throws IllegalArgumentException with the DETAIL_ID_MUST_EXIST message
        // when id is null. An id with no row is not checked and comes back as null.
        Assert.notNull(id, ErrorCodeEnum.DETAIL_ID_MUST_EXIST.msg());
        return super.getById(id);
    }

    private List<PubDistrict> getParents(PubDistrict district){
        List<PubDistrict> parents = new ArrayList<>();
        recursiveParents(parents,district);
        return parents;
    }

    private void recursiveParents(List<PubDistrict> parents, PubDistrict district){
        if(district == null){
            return;
        }
        PubDistrict parent = super.getById(district.getParentId());
        if(parent != null){
            // Prepending keeps the top level first. For a county under a city under a province,
            // the list becomes [city], then [province, city]. Recursion stops when no parent row
            // is found.
            parents.add(0,parent);
            recursiveParents(parents, parent);
        }
    }

}
