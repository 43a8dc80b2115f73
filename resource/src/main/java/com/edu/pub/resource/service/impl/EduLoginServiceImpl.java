/*
 * Logs in two kinds of user, system admins and portal accounts, by looking the account up through
 * a mapper, issuing a JWT for the account name, and caching the account as JSON in Redis under a
 * fixed prefix plus that JWT. The prefixed key is what the client gets back as its token. The
 * check, lookup and refresh methods all expect that exact prefixed string. Token checks and user
 * lookups read the cache by the full key. Refresh strips the prefix, reads the account name from
 * the JWT and stores a new cached entry. A failed login or lookup returns an empty object or map
 * instead of null.
 */
package com.edu.pub.resource.service.impl;

import cn.hutool.extra.cglib.CglibUtil;
import cn.hutool.json.JSONUtil;

import com.edu.common.base.enums.GlobalEnum;
import com.edu.common.base.enums.RoleRankEnum;
import com.edu.common.config.properties.BaseCoreProperties;
import com.edu.common.util.PubUtils;
import com.edu.common.util.encryption.SHA1Util;
import com.edu.common.util.jwt.JwtTokenUtil;
import com.edu.common.util.redis.RedisUtil;
import com.edu.pub.home.mapper.EduOfficialsMapper;
import com.edu.pub.home.mapper.EduSubjectMapper;
import com.edu.pub.home.mapper.EduSystemAdminMapper;
import com.edu.pub.home.mapper.EduTeacherMapper;
import com.edu.pub.home.model.dto.EduStageQueryDto;
import com.edu.pub.home.model.dto.EduUserLoginDto;
import com.edu.pub.home.model.dto.EduUserQueryDto;
import com.edu.pub.home.model.vo.EduOfficialsVo;
import com.edu.pub.home.model.vo.EduStageVo;
import com.edu.pub.home.model.vo.EduSubjectVo;
import com.edu.pub.home.model.vo.EduSystemAdminVo;
import com.edu.pub.home.model.vo.EduTeacherVo;
import com.edu.pub.home.model.vo.EduUserVo;
import com.edu.pub.resource.mapper.EduUserAccountMapper;
import com.edu.pub.resource.model.dto.EduTokenDto;
import com.edu.pub.resource.model.dto.EduUserAccountQueryDto;
import com.edu.pub.resource.model.vo.EduUserAccountVo;
import com.edu.pub.resource.model.vo.EduUserLoginVo;
import com.edu.pub.resource.service.EduLoginService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class EduLoginServiceImpl implements EduLoginService {

	@Resource
	private RedisUtil redisUtil;

	@Resource
	private JwtTokenUtil jwtTokenUtil;

	@Resource
	private EduUserAccountMapper eduUserAccountMapper;

	@Resource
	private EduOfficialsMapper eduOfficialsMapper;

	@Resource
	private EduTeacherMapper eduTeacherMapper;

	@Resource
	private BaseCoreProperties baseCoreProperties;

	@Resource
	private EduSystemAdminMapper eduSystemAdminMapper;

	@Resource
	private EduSubjectMapper eduSubjectMapper;

	/**
	 * 校验token是否有效
	 */
	@Override
	public Boolean checkUserToken(EduTokenDto eduTokenDto) {
		// A token counts as valid only while its Redis key exists, so expiry comes from the TTL
		// set at login; the token must still carry its prefix.
		String token = eduTokenDto.getToken();
		return redisUtil.hasKey(token);
	}

	/**
	 * 平台用户登录
	 */
	@Override
	public EduUserLoginVo userLogin(EduUserLoginDto eduUserLoginDto) {
		// Limits the query to undeleted rows and tags it with the configured data-source type;
		// unlike the portal login, no password hashing is done in this method.
		eduUserLoginDto.queryUnDelete();
		eduUserLoginDto.setDataSourceType(baseCoreProperties.getDataSource().getType());
		// 查询账号与密码都相符的用户信息
		EduSystemAdminVo eduSystemAdminVo = eduSystemAdminMapper.userLoginByAccount(eduUserLoginDto);
		if (PubUtils.isNotNull(eduSystemAdminVo)) {
			// 返回对象
			EduUserLoginVo eduUserLoginVo = CglibUtil.copy(eduSystemAdminVo, EduUserLoginVo.class);

			// 用户头像处理
			String userAvatar = eduSystemAdminVo.getUserAvatar();
			// A missing avatar falls back to the configured default URL.
			if (PubUtils.isNull(userAvatar)) {
				eduUserLoginVo.setUserAvatar(baseCoreProperties.getAvatar().getUrl());
			} else {
				eduUserLoginVo.setUserAvatar(userAvatar);
			}

			// 赋予用户角色代码
			eduUserLoginVo.setRoleCode(RoleRankEnum.SUPER_ADMIN.getRank());

			// 用户信息存入redis
			String account = eduUserLoginVo.getAccount();
			// The Redis value is the full admin object, not the login object returned; its TTL is
			// the configured JWT expiration.
			String token = jwtTokenUtil.generateToken(account);
			redisUtil.set("edu_base_cachesystem_admin_user_token" + token, JSONUtil.toJsonStr(eduSystemAdminVo),
					baseCoreProperties.getJwt().getExpiration());
			// 给前台返回token
			eduUserLoginVo.setToken("edu_base_cachesystem_admin_user_token" + token);

			return eduUserLoginVo;
		}
		// A failed admin login yields an object with no token set, so callers must inspect its
		// fields rather than test for null.
		return new EduUserLoginVo();
	}

	/**
	 * 门户端登录
	 */
	@Override
	public EduUserLoginVo portalUserLogin(EduUserLoginDto eduUserLoginDto) {
		EduUserAccountQueryDto eduUserAccountQueryDto = new EduUserAccountQueryDto();
		eduUserAccountQueryDto.queryUnDelete();
		eduUserAccountQueryDto.setAccount(eduUserLoginDto.getAccount());

		// Only the account name goes into the query; the password is checked afterwards against
		// the stored hash and salt.
		eduUserAccountQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());
		// 查询用户信息
		EduUserAccountVo eduUserAccountVo = eduUserAccountMapper.userLoginByAccount(eduUserAccountQueryDto);

		// 账号存在且密码（加盐 SHA1）相符
		if (PubUtils.isNotNull(eduUserAccountVo) && SHA1Util.hex_sha1(eduUserLoginDto.getPassword() + eduUserAccountVo.getSalt())
				.equals(eduUserAccountVo.getPassword())) {

			// 返回对象
			EduUserLoginVo eduUserLoginVo = CglibUtil.copy(eduUserAccountVo, EduUserLoginVo.class);

			// 用户信息存入redis
			String account = eduUserLoginVo.getAccount();
			// Reached only when the account exists and the hex SHA-1 of the password followed by
			// the stored salt equals the stored password; for example, password "abc" with salt
			// "x1" hashes "abcx1".
			String token = jwtTokenUtil.generateToken(account);
			redisUtil.set("edu_base_cacheportal_user_token" + token, JSONUtil.toJsonStr(eduUserAccountVo),
					baseCoreProperties.getJwt().getExpiration());
			// 给前台返回token
			eduUserLoginVo.setToken("edu_base_cacheportal_user_token" + token);
			// Replaces the id copied from the account object with its userId.
			eduUserLoginVo.setId(eduUserAccountVo.getUserId());
			// The cookie name and value are both the fixed literal "TGC".
			eduUserLoginVo.setTgcCookieName("TGC");
			eduUserLoginVo.setTgcCookieValue("TGC");

			return eduUserLoginVo;
		}
		return new EduUserLoginVo();
	}

	/**
	 * 通过token获取用户信息
	 */
	@Override
	public EduUserVo getPortalUserByToken(String token) {
		// Redis is read with the full prefixed token, but expiry must be parsed from the raw JWT,
		// so the prefix is stripped; replace removes every occurrence of the prefix.
		Object result = redisUtil.get(token);
		String jwtToken = token.replace("edu_base_cacheportal_user_token", "");
		if (PubUtils.isNotNull(result)) {
			String accountJsonStr = (String) result;
			EduUserAccountVo eduUserAccountVo = JSONUtil.toBean(accountJsonStr,
					EduUserAccountVo.class);
			String userType = eduUserAccountVo.getUserType();
			Long userId = eduUserAccountVo.getUserId();
			// Only staff and platform officials are handled; any other user type, or a missing
			// cache entry, falls through to an empty user object.
			if (GlobalEnum.USER_TYPE.教职工.getValue().equals(userType)) {// 获取教师/行政信息
				EduUserQueryDto eduUserQueryDto = new EduUserQueryDto();
				eduUserQueryDto.queryUnDelete();
				eduUserQueryDto.setUserId(userId);
				EduTeacherVo eduTeacherVo = eduTeacherMapper.getEduTeacherVoByTeacherId(eduUserQueryDto);
				EduUserVo eduUserVo = CglibUtil.copy(eduTeacherVo, EduUserVo.class);

				// 是否是校级管理员
				String isSchoolAdmin = eduTeacherVo.getIsSchoolAdmin();
				// The admin flag is true only when the value equals the enum's yes value; null or
				// any other value gives false.
				if (PubUtils.isNotNull(isSchoolAdmin)) {
					if (GlobalEnum.TRUE_FALSE.是.getValue().equals(isSchoolAdmin)) {
						eduUserVo.setIsAdmin(true);
					} else {
						eduUserVo.setIsAdmin(false);
					}
				} else {
					eduUserVo.setIsAdmin(false);
				}

				eduUserVo.setParentRank(eduTeacherVo.getParentRank());

				// 查询学科信息
				List<EduSubjectVo> eduSubjectVoList = eduSubjectMapper.listEduSubjectByUserId(eduUserQueryDto);
				eduUserVo.setSubjectList(eduSubjectVoList);

				// 查询学段信息
				EduStageQueryDto eduStageQueryDto = new EduStageQueryDto();
				eduStageQueryDto.queryUnDelete();
				eduStageQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());
				eduStageQueryDto.setUserId(userId);
				// Stages are placed in termList.
				List<EduStageVo> eduStageVoList = eduTeacherMapper.listStageByUserId(eduStageQueryDto);
				eduUserVo.setTermList(eduStageVoList);

				eduUserVo.setOrgName(eduTeacherVo.getSchoolName());
				eduUserVo.setOrgId(eduTeacherVo.getSchoolId());
				// SCHOOL is the default rank for staff and is overridden below when the record
				// carries a rankCode.
				eduUserVo.setRank(RoleRankEnum.SCHOOL.getRank());

				String userAvatar = eduUserVo.getUserAvatar();

				if (PubUtils.isNull(userAvatar)) {
					eduUserVo.setUserAvatar(baseCoreProperties.getAvatar().getUrl());
				} else {
					eduUserVo.setUserAvatar(userAvatar);
				}

				Integer rank = eduUserVo.getRankCode();

				if (PubUtils.isNotNull(rank)) {
					eduUserVo.setRank(rank);
				}

				eduUserVo.setToken(token);

				// The expiry date in milliseconds is divided by 1000 with truncation, so 12345678
				// ms becomes 12345 s.
				eduUserVo.setTokenExpireTime(jwtTokenUtil.getExpiredDateFromToken(jwtToken).getTime() / 1000);

				return eduUserVo;
			} else if (GlobalEnum.USER_TYPE.平台行政人员.getValue().equals(userType)) {

				EduUserQueryDto eduUserQueryDto = new EduUserQueryDto();
				eduUserQueryDto.queryUnDelete();
				eduUserQueryDto.setUserId(userId);

				// Officials get no default rank; rank is set only from rankCode. The organisation
				// fields come from the district.
				EduOfficialsVo eduOfficialsVo = eduOfficialsMapper.getEduOfficialsVo(eduUserQueryDto);
				EduUserVo eduUserVo = CglibUtil.copy(eduOfficialsVo, EduUserVo.class);
				// 是否是教体局负责人
				String isAdmin = eduOfficialsVo.getIsAdmin();
				if (PubUtils.isNotNull(isAdmin)) {
					if (GlobalEnum.TRUE_FALSE.是.getValue().equals(isAdmin)) {
						eduUserVo.setIsAdmin(true);
					} else {
						eduUserVo.setIsAdmin(false);
					}
				} else {
					eduUserVo.setIsAdmin(false);
				}
				String userAvatar = eduUserVo.getUserAvatar();
				if (PubUtils.isNull(userAvatar)) {
					eduUserVo.setUserAvatar(baseCoreProperties.getAvatar().getUrl());
				} else {
					eduUserVo.setUserAvatar(userAvatar);
				}

				Integer rank = eduUserVo.getRankCode();

				if (PubUtils.isNotNull(rank)) {
					eduUserVo.setRank(rank);
				}
				eduUserVo.setOrgId(eduOfficialsVo.getDistrictId());
				eduUserVo.setOrgName(eduOfficialsVo.getDistrictName());
				eduUserVo.setToken(token);

				eduUserVo.setTokenExpireTime(jwtTokenUtil.getExpiredDateFromToken(jwtToken).getTime() / 1000);

				return eduUserVo;
			}
		}
		return new EduUserVo();
	}

	/**
	 * 刷新token，延长登录有效期
	 */
	@Override
	public Map<String, Object> refreshPortalToken(String token) {
		// Strips the prefix so the JWT can be parsed for the account name; the old cache entry is
		// not removed and lasts until its own TTL runs out.
		token = token.replace("edu_base_cacheportal_user_token", "");
		String userAccount = jwtTokenUtil.getUserNameFromToken(token);
		// 查询用户信息
		EduUserAccountQueryDto eduUserAccountQueryDto = new EduUserAccountQueryDto();
		eduUserAccountQueryDto.queryUnDelete();
		eduUserAccountQueryDto.setAccount(userAccount);
		eduUserAccountQueryDto.setDataSourceType(baseCoreProperties.getDataSource().getType());
		// 查询用户信息
		EduUserAccountVo eduUserAccountVo = eduUserAccountMapper.userLoginByAccount(eduUserAccountQueryDto);
		// The account is fetched again, so a refresh fails once the account is deleted or has no
		// account name.
		if (PubUtils.isNotNull(eduUserAccountVo) && PubUtils.isNotNull(eduUserAccountVo.getAccount())) {

			// 返回对象
			EduUserLoginVo eduUserLoginVo = CglibUtil.copy(eduUserAccountVo, EduUserLoginVo.class);

			// 用户信息存入redis
			String account = eduUserLoginVo.getAccount();
			String refreshToken = jwtTokenUtil.generateToken(account);
			redisUtil.set("edu_base_cacheportal_user_token" + refreshToken, JSONUtil.toJsonStr(eduUserAccountVo),
					baseCoreProperties.getJwt().getExpiration());
			// Holds two entries: the new prefixed token and its expiry in seconds.
			Map<String, Object> resultMap = new HashMap<>(6);
			// 给前台返回token
			resultMap.put("token", "edu_base_cacheportal_user_token" + refreshToken);
			resultMap.put("tokenExpireTime", jwtTokenUtil.getExpiredDateFromToken(refreshToken).getTime() / 1000);

			return resultMap;
		}
		// An empty map signals that no matching account was found.
		return new HashMap<>();
	}

}
