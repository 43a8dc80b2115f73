package com.edu.pub.resource.mapper;

import com.edu.pub.resource.model.dto.EduUserAccountQueryDto;
import com.edu.pub.resource.model.vo.EduUserAccountVo;

public interface EduUserAccountMapper {

	/**
	 * 
	 * @Title: userLoginByAccount
	 * @Description: 平台用户登陆
	 * @param eduUserAccountQueryDto
	 * @return
	 */
	EduUserAccountVo userLoginByAccount(EduUserAccountQueryDto eduUserAccountQueryDto);

	/**
	 * 
	 * @Title: userLoginByWeiXinMp
	 * @Description: 微信登录
	 * @param eduUserAccountQueryDto
	 * @return
	 */
	EduUserAccountVo userLoginByWeiXinMp(EduUserAccountQueryDto eduUserAccountQueryDto);

}
