package com.edu.pub.resource.service;

import com.edu.pub.resource.model.dto.EduTokenDto;
import com.edu.pub.resource.model.dto.EduUserAccountQueryDto;

import java.util.Map;

public interface EduWeiXinMpService {

	/**
	 * 
	 * @Title: userBindWeiXinMp
	 * @Description: 用户绑定微信
	 * @param eduUserAccountQueryDto
	 * @return
	 */
	Map<String, Object> userBindWeiXinMp(EduUserAccountQueryDto eduUserAccountQueryDto);

	/**
	 * 
	 * @Title: userUnBindWeiXinMp
	 * @Description: 用户解绑微信
	 * @param eduTokenDto
	 * @return
	 */
	Boolean userUnBindWeiXinMp(EduTokenDto eduTokenDto);

	/**
	 * 
	 * @Title: mpWeiXinLogin
	 * @Description: 根据授权登录跳转
	 * @param type
	 * @return
	 */
	String mpWeiXinLogin(String type);

	/**
	 * 
	 * @Title: mpWeiXinLoginCallBack
	 * @Description: 授权登录回调
	 * @param code
	 * @param type
	 * @return
	 */
	String mpWeiXinLoginCallBack(String code, String type);

	/**
	 * 
	 * @Title: checkMpWeiXinLogin
	 * @Description: 根据当前用户token 查询微信绑定账号
	 * @param eduTokenDto
	 * @return
	 */
	String checkMpWeiXinLogin(EduTokenDto eduTokenDto);

}
