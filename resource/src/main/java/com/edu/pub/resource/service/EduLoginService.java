package com.edu.pub.resource.service;

import com.edu.pub.home.model.dto.EduUserLoginDto;
import com.edu.pub.home.model.vo.EduUserVo;
import com.edu.pub.resource.model.dto.EduTokenDto;
import com.edu.pub.resource.model.vo.EduUserLoginVo;

import java.util.Map;

public interface EduLoginService {

	/**
	 * 
	 * @Title: checkUserToken
	 * @Description: 校验用户token是否有效
	 * @param eduTokenDto
	 * @return
	 */
	Boolean checkUserToken(EduTokenDto eduTokenDto);

	/**
	 * 
	 * @Title: userLogin
	 * @Description: 平台用户登陆
	 * @param eduUserLoginDto
	 * @return
	 */
	EduUserLoginVo userLogin(EduUserLoginDto eduUserLoginDto);

	/**
	 * 平台门户登录
	 * 
	 * @param eduUserLoginDto
	 * @return
	 */
	EduUserLoginVo portalUserLogin(EduUserLoginDto eduUserLoginDto);

	/**
	 * 
	 * @Title: getPortalUserByToken
	 * @Description: 通过token获取用户信息
	 * @param token
	 * @return
	 */
	EduUserVo getPortalUserByToken(String token);

	/**
	 * 
	 * @Title: refreshPortalToken
	 * @Description: 通过token刷新登录
	 * @param token
	 * @return
	 */
	Map<String, Object> refreshPortalToken(String token);

}
