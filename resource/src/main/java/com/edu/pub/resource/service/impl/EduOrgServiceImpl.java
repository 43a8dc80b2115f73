/*
 * Reads administrative areas and schools through the org, school, teacher, official and user
 * mappers, and shapes them as EduOrgVo lists, single nodes or trees. Most queries mark the query
 * object with queryUnDelete and copy the configured data source type onto it before calling a
 * mapper. Org rows then get rank from rankCode, and rankName from GlobalEnum.AREA_RANK.map when
 * the map has an entry for that code. Schools are wrapped as EduOrgVo nodes with the
 * RoleRankEnum.SCHOOL rank and name, and the district id as parentId. Trees are built by
 * getChildOrgTree, which matches each node's parentId against a parent's id.
 */
package com.edu.pub.resource.service.impl;

import com.edu.common.base.enums.GlobalEnum;
import com.edu.common.base.enums.RoleRankEnum;
import com.edu.common.config.properties.BaseCoreProperties;
import com.edu.common.util.PubUtils;
import com.edu.pub.home.mapper.EduOfficialsMapper;
import com.edu.pub.home.mapper.EduSchoolMapper;
import com.edu.pub.home.mapper.EduTeacherMapper;
import com.edu.pub.home.mapper.EduUserMapper;
import com.edu.pub.home.model.dto.EduSchoolQueryDto;
import com.edu.pub.home.model.dto.EduUserQueryDto;
import com.edu.pub.home.model.vo.EduOfficialsVo;
import com.edu.pub.home.model.vo.EduSchoolVo;
import com.edu.pub.home.model.vo.EduTeacherVo;
import com.edu.pub.home.model.vo.EduUserVo;
import com.edu.pub.resource.mapper.EduOrgMapper;
import com.edu.pub.resource.model.dto.EduOrgQueryDto;
import com.edu.pub.resource.model.vo.EduOrgVo;
import com.edu.pub.resource.service.EduOrgService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * 组织机构Service层实现类
 */
@Service
public class EduOrgServiceImpl implements EduOrgService {
    @Resource
    private EduOrgMapper eduOrgMapper;

    @Resource
    private EduSchoolMapper eduSchoolMapper;

    /**
     * Provides the data source type that is copied onto queries, and the default avatar URL used
     * in listUserByOrgId.
     */
    @Resource
    private BaseCoreProperties baseCoreProperties;

    @Resource
    private EduTeacherMapper eduTeacherMapper;

    @Resource
    private EduOfficialsMapper eduOfficialsMapper;

    @Resource
    private EduUserMapper eduUserMapper;

    /**
     * Returns an empty EduOrgVo rather than null when the mapper finds no parent, so callers
     * always get an object but its fields may all be unset.
     */
    @Override
    public EduOrgVo getParentOrgById(Long orgId){
        EduOrgQueryDto eduOrgQueryDto = new EduOrgQueryDto();
        eduOrgQueryDto.setOrgId(orgId);
        eduOrgQueryDto.queryUnDelete();
        eduOrgQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());
        Map<Integer,String> areaMap = GlobalEnum.AREA_RANK.map;
        EduOrgVo parentOrg = eduOrgMapper.getParentOrgById(eduOrgQueryDto);
        if (PubUtils.isNotNull(parentOrg)){
            // Rank is copied from rankCode only when present. rankName is set only when
            // AREA_RANK.map knows that code, so an unknown code leaves rank set and rankName
            // unset.
            Integer rank = parentOrg.getRankCode();
            if (PubUtils.isNotNull(rank)){
                parentOrg.setRank(rank);
                String rankName = areaMap.get(rank);
                if (PubUtils.isNotNull(rankName)){
                    parentOrg.setRankName(rankName);
                }
            }
            return parentOrg;
        }
        else
        {
            return new EduOrgVo();
        }

    }

    /**
     * Same lookup and rank mapping as getParentOrgById, but for the org itself; a miss also yields
     * an empty EduOrgVo instead of null.
     */
    @Override
    public EduOrgVo getOrgById(Long orgId){
        EduOrgQueryDto eduOrgQueryDto = new EduOrgQueryDto();
        eduOrgQueryDto.setOrgId(orgId);
        eduOrgQueryDto.queryUnDelete();
        eduOrgQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());
        Map<Integer,String> areaMap = GlobalEnum.AREA_RANK.map;

        EduOrgVo eduOrgVo = eduOrgMapper.getOrgById(eduOrgQueryDto);
        if (PubUtils.isNotNull(eduOrgVo)){
            Integer rank = eduOrgVo.getRankCode();
            if (PubUtils.isNotNull(rank)){
                eduOrgVo.setRank(rank);
                String rankName = areaMap.get(rank);
                if (PubUtils.isNotNull(rankName)){
                    eduOrgVo.setRankName(rankName);
                }
            }
            return eduOrgVo;
        }
        else
        {
            return new EduOrgVo();
        }

    }

    @Override
    public List<EduSchoolVo> listSchoolByOrgId(Long orgId) {
        EduSchoolQueryDto eduSchoolQueryDto = new EduSchoolQueryDto();
        eduSchoolQueryDto.queryUnDelete();
        eduSchoolQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());
        eduSchoolQueryDto.setOrgId(orgId);
        // Every school returned is stamped with the AREA_RANK.SCHOOL code as its rank, whatever
        // the row held.
        return eduSchoolMapper.listSchoolByOrgId(eduSchoolQueryDto).stream().map(
                eduSchoolVo->{
                    eduSchoolVo.setRank(GlobalEnum.AREA_RANK.SCHOOL.getCode());
                    return eduSchoolVo;
                    }
        ).collect(Collectors.toList());
    }

    /**
     * Builds the chain of orgs above a user, chosen by user type: officials get their district's
     * path, and teaching staff get their school's parent org path plus the school. Any other type,
     * including no type found, gives an empty list.
     */
    @Override
    public List<EduOrgVo> listAllParentOrgByUserId(Long userId) {
        // 判断用户类型
        EduUserQueryDto eduUserQueryDto = new EduUserQueryDto();
        eduUserQueryDto.queryUnDelete();
        eduUserQueryDto.setUserId(userId);
        eduUserQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());
        String userType = eduUserMapper.getUserTypeByUserId(eduUserQueryDto);

        // 获取所有的行政区
        Map<String,EduOrgVo> eduOrgVoMap = new HashMap<>();
        Map<Integer,String> areaMap = GlobalEnum.AREA_RANK.map;
        // Passing a fresh query object means no org filter is set; listAllOrg itself adds the
        // undeleted flag and data source type.
        List<EduOrgVo> eduAllOrgVoList = listAllOrg(new EduOrgQueryDto()).stream().map(
                eduOrgVo -> {
                    Integer rank = eduOrgVo.getRankCode();
                    if (PubUtils.isNotNull(rank)){
                        eduOrgVo.setRank(rank);
                        String rankName = areaMap.get(rank);
                        if (PubUtils.isNotNull(rankName)){
                            eduOrgVo.setRankName(rankName);
                        }
                    }
                    return eduOrgVo;
                }
        ).collect(Collectors.toList());
        // Map keys are id strings so they can be matched directly against the comma-separated
        // tokens of treePath.
        for (EduOrgVo eduOrgVo : eduAllOrgVoList) {
            if (GlobalEnum.TRUE_FALSE.是.getValue().equals(eduOrgVo.getIsEnable())){
                eduOrgVoMap.put(eduOrgVo.getId().toString(),eduOrgVo);
            }
        }

        // 根据用户类型获取对应的城区路径及用户所在学校或行政的信息
        List<EduOrgVo>resultList = new ArrayList<>();
        // The official's district is loaded with getOrgById, and that district's treePath supplies
        // its ancestor ids.
        if(GlobalEnum.USER_TYPE.平台行政人员.getValue().equals(userType)){
            // 获取行政用户的所在的管辖的城区id
            EduOfficialsVo eduOfficialsVo = eduOfficialsMapper.getEduOfficialsVo(eduUserQueryDto);
            Long districtId = eduOfficialsVo.getDistrictId();
            // 获取城区所有的父亲
            EduOrgQueryDto eduOrgQueryDto = new EduOrgQueryDto();
            eduOrgQueryDto.queryUnDelete();
            eduOrgQueryDto.setOrgId(districtId);
            EduOrgVo eduOrgVo = eduOrgMapper.getOrgById(eduOrgQueryDto);
            Integer rank = eduOrgVo.getRankCode();
            if (PubUtils.isNotNull(rank)){
                eduOrgVo.setRank(rank);
                String rankName = areaMap.get(rank);
                if (PubUtils.isNotNull(rankName)){
                    eduOrgVo.setRankName(rankName);
                }
            }
            // Path tokens are kept in treePath order. For example, a treePath of "1,5" where org 1
            // is enabled and org 5 is not gives [org 1], and the district is then appended.
            String [] treePathIds = eduOrgVo.getTreePath().split(",");
            for (String orgIdStr : treePathIds) {
                if (eduOrgVoMap.containsKey(orgIdStr)){
                    // Path ids are looked up among enabled orgs only. An id that is disabled or
                    // absent is left out.
                    resultList.add(eduOrgVoMap.get(orgIdStr));
                }

            }
            // The district is appended after its ancestors whether or not it is enabled, since it
            // is not looked up in the enabled map.
            resultList.add(eduOrgVo);
            return resultList;

        }
        else if (GlobalEnum.USER_TYPE.教职工.getValue().equals(userType)){
            // 获取教职工所在的学校id
            EduTeacherVo eduTeacherVo = eduTeacherMapper.getEduTeacherVoByTeacherId(eduUserQueryDto);
            Long schoolId = eduTeacherVo.getSchoolId();
            // 获取所在的城区信息
            EduOrgQueryDto eduOrgQueryDto = new EduOrgQueryDto();
            eduOrgQueryDto.queryUnDelete();
            eduOrgQueryDto.setOrgId(schoolId);
            // Uses the parent of the school id to find the containing org, whose treePath then
            // gives the ancestors as in the official branch.
            EduOrgVo eduOrgVo = eduOrgMapper.getParentOrgById(eduOrgQueryDto);
            // The school is not an org row, so a node is built for it from the teacher record,
            // with parentId pointing at the org found just above.
            EduOrgVo schoolOrgVo = new EduOrgVo();
            schoolOrgVo.setRank(RoleRankEnum.SCHOOL.getRank());
            schoolOrgVo.setId(schoolId);
            schoolOrgVo.setRankName(RoleRankEnum.SCHOOL.getName());
            schoolOrgVo.setName(eduTeacherVo.getSchoolName());
            schoolOrgVo.setParentId(eduOrgVo.getId());
            Integer rank = eduOrgVo.getRankCode();
            if (PubUtils.isNotNull(rank)){
                eduOrgVo.setRank(rank);
                String rankName = areaMap.get(rank);
                if (PubUtils.isNotNull(rankName)){
                    eduOrgVo.setRankName(rankName);
                }
            }
            String [] treePathIds = eduOrgVo.getTreePath().split(",");
            for (String orgIdStr : treePathIds) {
                if (eduOrgVoMap.containsKey(orgIdStr)){
                    resultList.add(eduOrgVoMap.get(orgIdStr));
                }

            }
            // Teacher order is district ancestors, then the district itself, then the school, so
            // the school is the last entry here.
            resultList.add(eduOrgVo);
            resultList.add(schoolOrgVo);
            return resultList;

        }
        else {
            return new ArrayList<>();
        }
    }

    /**
     * Returns the orgs under the given org, flattened, followed by one school node for each school
     * in those orgs or directly in the given org.
     */
    @Override
    public List<EduOrgVo> listOrgBySignOrgId(Long orgId) {
        EduOrgQueryDto eduOrgQueryDto = new EduOrgQueryDto();
        eduOrgQueryDto.setOrgId(orgId);
        eduOrgQueryDto.queryUnDelete();
        eduOrgQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());
        Map<Integer,String> areaMap = GlobalEnum.AREA_RANK.map;
        // Sub-orgs get their rank mapping first; their ids then become the district filter for the
        // school query.
        List<EduOrgVo> eduOrgVoList = eduOrgMapper.listOrgBySignOrgId(eduOrgQueryDto).stream().map(
                eduOrgVo -> {
                    Integer rank = eduOrgVo.getRankCode();
                    if (PubUtils.isNotNull(rank)){
                        eduOrgVo.setRank(rank);
                        String rankName = areaMap.get(rank);
                        if (PubUtils.isNotNull(rankName)){
                            eduOrgVo.setRankName(rankName);
                        }
                    }
                    return eduOrgVo;
                }
        ).collect(Collectors.toList());

        // 添加机构下的学校
        List<Long> districtIds = eduOrgVoList.stream().map(
                eduOrgVo -> eduOrgVo.getId()
        ).collect(Collectors.toList());
        // 机构本身下的学校
        districtIds.add(orgId);
        EduSchoolQueryDto eduSchoolQueryDto = new EduSchoolQueryDto();
        eduSchoolQueryDto.queryUnDelete();
        eduSchoolQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());
        eduSchoolQueryDto.setDistrictIds(districtIds);
        List<EduSchoolVo> eduSchoolVoList = eduSchoolMapper.listSchoolByDistrictIds(eduSchoolQueryDto);

        // Each school becomes an EduOrgVo with the SCHOOL rank, and its districtId as parentId, so
        // getChildOrgTree can hang it under its district.
        List<EduOrgVo> schoolOrgList = eduSchoolVoList.stream().map(
                eduSchoolVo -> {
                    EduOrgVo eduOrgVo = new EduOrgVo();
                    eduOrgVo.setRank(RoleRankEnum.SCHOOL.getRank());
                    eduOrgVo.setId(eduSchoolVo.getId());
                    eduOrgVo.setRankName(RoleRankEnum.SCHOOL.getName());
                    eduOrgVo.setName(eduSchoolVo.getName());
                    eduOrgVo.setParentId(eduSchoolVo.getDistrictId());
                    return eduOrgVo;
                }
        ).collect(Collectors.toList());

        // Sub-orgs come first and schools after; callers building trees rely on parentId links,
        // not on this order.
        eduOrgVoList.addAll(schoolOrgList);
        return eduOrgVoList;
    }

    /**
     * Builds a tree rooted at the given org: the flat list from listOrgBySignOrgId is attached
     * beneath the root by parentId matching.
     */
    @Override
    public EduOrgVo listOrgTreeBySignOrgId(Long orgId) {
        Map<Integer,String> areaMap = GlobalEnum.AREA_RANK.map;
        // Rank mapping is applied again to every entry of the flat list; school nodes built in
        // listOrgBySignOrgId have their rank set directly, so only entries with a rankCode are
        // changed.
        List<EduOrgVo> eduOrgVoList = listOrgBySignOrgId(orgId).stream().map(
                eduOrgVo -> {
                    Integer rank = eduOrgVo.getRankCode();
                    if (PubUtils.isNotNull(rank)){
                        eduOrgVo.setRank(rank);
                        String rankName = areaMap.get(rank);
                        if (PubUtils.isNotNull(rankName)){
                            eduOrgVo.setRankName(rankName);
                        }
                    }
                    return eduOrgVo;
                }
        ).collect(Collectors.toList());
        EduOrgVo eduOrgVo = getOrgById(orgId);
        if (PubUtils.isNotNull(eduOrgVo)){
            Integer rank = eduOrgVo.getRankCode();
            if (PubUtils.isNotNull(rank)){
                eduOrgVo.setRank(rank);
                String rankName = areaMap.get(rank);
                if (PubUtils.isNotNull(rankName)){
                    eduOrgVo.setRankName(rankName);
                }
            }
            // The recursive build walks the whole flat list once per node, so cost grows with node
            // count times list size.
            eduOrgVo.setChildren(getChildOrgTree(eduOrgVo,eduOrgVoList));
        }

        return eduOrgVo;
    }

    /**
     * An id is tried as a school first. A match returns a lone school node with no children, and
     * otherwise the id is treated as an org and its full subtree is returned.
     */
    @Override
    public EduOrgVo listChildOrgTreeByOrgId(Long orgId) {
        // 判断Id是否为学校或组织机构
        EduSchoolQueryDto eduSchoolQueryDto = new EduSchoolQueryDto();
        eduSchoolQueryDto.queryUnDelete();
        eduSchoolQueryDto.setId(orgId);
        EduSchoolVo eduSchoolVo = eduSchoolMapper.getSchoolById(eduSchoolQueryDto);
        if (PubUtils.isNotNull(eduSchoolVo)){
            EduOrgVo eduOrgVo =  new EduOrgVo();
            eduOrgVo.setRank(RoleRankEnum.SCHOOL.getRank());
            eduOrgVo.setId(eduSchoolVo.getId());
            eduOrgVo.setRankName(RoleRankEnum.SCHOOL.getName());
            eduOrgVo.setName(eduSchoolVo.getName());
            eduOrgVo.setParentId(eduSchoolVo.getDistrictId());
            return eduOrgVo;
        }
        else{
            return listOrgTreeBySignOrgId(orgId);
        }

    }

    /**
     * Collects the entries whose parentId equals the parent's id, then recurses into each to fill
     * its children. An entry with a null parentId is never matched. Parent links in the list must
     * not form a loop, because each matched child is recursed into again.
     */
    public List<EduOrgVo> getChildOrgTree(EduOrgVo parentEduOrgVo,List<EduOrgVo> eduOrgVoList){
        List<EduOrgVo> childList = new ArrayList<>();
        for (EduOrgVo eduOrgVo: eduOrgVoList) {
            Long parentId = eduOrgVo.getParentId();
            if (parentEduOrgVo.getId().equals(parentId)){
                childList.add(eduOrgVo);
            }
        }
        // Children are attached in list order, and the same EduOrgVo objects from the input list
        // are mutated and reused as tree nodes.
        for (EduOrgVo eduOrgVo: childList) {
            eduOrgVo.setChildren(getChildOrgTree(eduOrgVo,eduOrgVoList));
        }
        // Both branches give an empty list when nothing matched, so leaves always get a non-null,
        // empty children list.
        if (childList.size() == 0 ){
            return new ArrayList<>();
        }
        else{
            return childList;
        }
    }

    /**
     * Lists the orgs returned by the mapper's listSignOrg query, applying the same rank and
     * rankName mapping as the other org queries.
     */
    @Override
    public List<EduOrgVo> listSignOrg() {
        Map<Integer,String> areaMap = GlobalEnum.AREA_RANK.map;
        EduOrgQueryDto eduOrgQueryDto = new EduOrgQueryDto();
        eduOrgQueryDto.queryUnDelete();
        eduOrgQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());
        List<EduOrgVo> eduOrgVoList = eduOrgMapper.listSignOrg(eduOrgQueryDto).stream().map(
                eduOrgVo -> {
                    Integer rank = eduOrgVo.getRankCode();
                    if (PubUtils.isNotNull(rank)){
                        eduOrgVo.setRank(rank);
                        String rankName = areaMap.get(rank);
                        if (PubUtils.isNotNull(rankName)){
                            eduOrgVo.setRankName(rankName);
                        }
                    }
                    return eduOrgVo;
                }
        ).collect(Collectors.toList());

        return eduOrgVoList;
    }


    /**
     * Gathers users in the given org, its sub-orgs and its schools. The caller's query object is
     * modified in place and reused as the user query.
     */
    @Override
    public List<EduUserVo> listUserByOrgId(EduUserQueryDto eduUserQueryDto) {
        Long orgId = eduUserQueryDto.getOrgId();
        EduOrgQueryDto eduOrgQueryDto = new EduOrgQueryDto();
        eduOrgQueryDto.setOrgId(orgId);
        eduOrgQueryDto.queryUnDelete();
        eduOrgQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());
        // Only the ids of the sub-orgs are needed here; the org rows are not rank-mapped.
        List<Long> eduOrgVoIdList = eduOrgMapper.listOrgBySignOrgId(eduOrgQueryDto).stream().map(
                eduOrgVo -> eduOrgVo.getId()
        ).collect(Collectors.toList());
        // 获取当前机构列表,然后获取当前机构下的学校
        EduSchoolQueryDto eduSchoolQueryDto = new EduSchoolQueryDto();
        eduSchoolQueryDto.queryUnDelete();
        eduSchoolQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());
        eduSchoolQueryDto.setOrgId(orgId);
        List<Long> schoolIdList = eduSchoolMapper.listSchoolByOrgId(eduSchoolQueryDto).stream().map(
                eduSchoolVo -> eduSchoolVo.getId()
        ).collect(Collectors.toList());
        // 把传入的orgId放入,然后获取该行政下的所有行政人员和教师
        eduOrgVoIdList.add(orgId);
        schoolIdList.add(orgId);
        eduUserQueryDto.queryUnDelete();
        eduUserQueryDto.setSchoolIds(schoolIdList);
        eduUserQueryDto.setOrgIds(eduOrgVoIdList);
        eduUserQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());
        List<EduUserVo> eduUserVoList = eduUserMapper.listUserByOrgId(eduUserQueryDto).stream().map(
                eduUserVo -> {

                    // isAdmin is true only when adminStatus equals the TRUE_FALSE.是 value; a null
                    // or any other status gives false.
                    String adminStatus = eduUserVo.getAdminStatus();
                    if (PubUtils.isNotNull(adminStatus)) {
                        if (GlobalEnum.TRUE_FALSE.是.getValue().equals(adminStatus)) {
                            eduUserVo.setIsAdmin(true);
                        } else {
                            eduUserVo.setIsAdmin(false);
                        }
                    }
                    else{
                        eduUserVo.setIsAdmin(false);
                    }

                    // Users without an avatar get the configured default avatar URL.
                    String userAvatar = eduUserVo.getUserAvatar();
                    if (PubUtils.isNull(userAvatar)){
                        eduUserVo.setUserAvatar(baseCoreProperties.getAvatar().getUrl());
                    }
                    // Users get rank from rankCode when it is present, but no rankName is looked
                    // up for them.
                    Integer rank = eduUserVo.getRankCode();
                    if (PubUtils.isNotNull(rank)){
                        eduUserVo.setRank(rank);
                    }
                    return eduUserVo;
                }
        ).collect(Collectors.toList());
        return eduUserVoList;
    }

    /**
     * Mutates the caller's query object by adding the undeleted flag and data source type, then
     * applies the standard rank mapping to every org returned.
     */
    @Override
    public List<EduOrgVo> listAllOrg(EduOrgQueryDto eduOrgQueryDto) {
        eduOrgQueryDto.queryUnDelete();
        eduOrgQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());
        Map<Integer,String> areaMap = GlobalEnum.AREA_RANK.map;
        List<EduOrgVo> eduOrgVoList = eduOrgMapper.listAllOrg(eduOrgQueryDto).stream().map(
                eduOrgVo -> {
                    Integer rank = eduOrgVo.getRankCode();
                    if (PubUtils.isNotNull(rank)){
                        eduOrgVo.setRank(rank);
                        String rankName = areaMap.get(rank);
                        if (PubUtils.isNotNull(rankName)){
                            eduOrgVo.setRankName(rankName);
                        }
                    }
                    return eduOrgVo;
                }
        ).collect(Collectors.toList());
        return eduOrgVoList;
    }
}
