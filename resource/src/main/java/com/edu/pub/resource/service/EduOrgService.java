package com.edu.pub.resource.service;

import com.edu.pub.home.model.dto.EduUserQueryDto;
import com.edu.pub.home.model.vo.EduSchoolVo;
import com.edu.pub.home.model.vo.EduUserVo;
import com.edu.pub.resource.model.dto.EduOrgQueryDto;
import com.edu.pub.resource.model.vo.EduOrgVo;

import java.util.List;

public interface EduOrgService {

	/**
	 * 通过组织结构ID查询组织结构信息
	 * 
	 * @param orgId
	 * @return
	 */
	EduOrgVo getParentOrgById(Long orgId);

	/**
	 * 
	 * @Title: getOrgById
	 * @Description: 通过组织结构ID查询组织结构信息
	 * @param orgId
	 * @return
	 */
	EduOrgVo getOrgById(Long orgId);

	/**
	 * 
	 * @Title: listSchoolByOrgId
	 * @Description: 通过父级组织结构ID获取所包含的学校列表
	 * @param orgId
	 * @return
	 */
	List<EduSchoolVo> listSchoolByOrgId(Long orgId);

	/**
	 * 
	 * @Title: listAllParentOrgByUserId
	 * @Description: 根据用户ID查询所有层级的机构列表
	 * @param userId
	 * @return
	 */
	List<EduOrgVo> listAllParentOrgByUserId(Long userId);

	/**
	 * 
	 * @Title: listOrgBySignOrgId
	 * @Description: 根据签章ID获取部门列表
	 * @param signOrgId
	 * @return
	 */
	List<EduOrgVo> listOrgBySignOrgId(Long signOrgId);

	/**
	 * 
	 * @Title: listOrgTreeBySignOrgId
	 * @Description: 根据签章ID获取部门列表成树结构
	 * @param signOrgId
	 * @return
	 */
	EduOrgVo listOrgTreeBySignOrgId(Long signOrgId);

	/**
	 * 
	 * @Title: listChildOrgTreeByOrgId
	 * @Description: 根据ID查询子级机构列表
	 * @param orgId
	 * @return
	 */
	EduOrgVo listChildOrgTreeByOrgId(Long orgId);

	/**
	 * 
	 * @Title: listSignOrg
	 * @Description: 教体局列表
	 * @return
	 */
	List<EduOrgVo> listSignOrg();

	/**
	 * 
	 * @Title: listUserByOrgId
	 * @Description: 业务负责人组织机构树下账号查询列表
	 * @param eduUserQueryDto
	 * @return
	 */
	List<EduUserVo> listUserByOrgId(EduUserQueryDto eduUserQueryDto);

	/**
	 * 
	 * @Title: listAllOrg
	 * @Description: 查询所有部门
	 * @param eduOrgQueryDto
	 * @return
	 */
	List<EduOrgVo> listAllOrg(EduOrgQueryDto eduOrgQueryDto);
}
