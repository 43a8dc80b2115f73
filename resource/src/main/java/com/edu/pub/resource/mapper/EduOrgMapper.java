package com.edu.pub.resource.mapper;

import com.edu.pub.resource.model.dto.EduOrgQueryDto;
import com.edu.pub.resource.model.vo.EduOrgVo;

import java.util.List;

public interface EduOrgMapper {

	/**
	 * 
	 * @Title: listSignOrg
	 * @Description: 教体局列表
	 * @param eduOrgQueryDto
	 * @return
	 */
	List<EduOrgVo> listSignOrg(EduOrgQueryDto eduOrgQueryDto);

	/**
	 * 
	 * @Title: listOrgBySignOrgId
	 * @Description: 根据签章ID获取教体局列表
	 * @param eduOrgQueryDto
	 * @return
	 */
	List<EduOrgVo> listOrgBySignOrgId(EduOrgQueryDto eduOrgQueryDto);

	/**
	 * 
	 * @Title: getOrgById
	 * @Description: 根据ID查询教体局信息
	 * @param eduOrgQueryDto
	 * @return
	 */
	EduOrgVo getOrgById(EduOrgQueryDto eduOrgQueryDto);

	/**
	 * 
	 * @Title: getParentOrgById
	 * @Description: 通过组织结构ID查询组织结构信息
	 * @param eduOrgQueryDto
	 * @return
	 */
	EduOrgVo getParentOrgById(EduOrgQueryDto eduOrgQueryDto);

	/**
	 * 
	 * @Title: listAllOrg
	 * @Description: 查询所有部门
	 * @param eduOrgQueryDto
	 * @return
	 */
	List<EduOrgVo> listAllOrg(EduOrgQueryDto eduOrgQueryDto);

	/**
	 * 
	 * @Title: listChildOrgTreeByOrgId
	 * @Description: 根据ID查询子级机构列表
	 * @param orgId
	 * @return
	 */
	List<EduOrgVo> listChildOrgTreeByOrgId(Long orgId);

}
