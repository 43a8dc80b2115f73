/*
 * Issues HMAC-signed JWTs whose subject is the account and reads them back, taking the secret and
 * lifetime from BaseCoreProperties on every call. getUserNameFromToken turns any parse failure
 * into null, while getExpiredDateFromToken lets it throw, even for an expired token.
 */
package com.edu.common.util.jwt;

import com.edu.common.config.properties.BaseCoreProperties;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.JwtException;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.security.Keys;

import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.util.Date;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

/**
 * JWT：为账号签发token，并从token读回账号与过期时间
 */
@Component
public class JwtTokenUtil {

    @Resource
    private BaseCoreProperties baseCoreProperties;

    public String generateToken(String account) {
        // One timestamp feeds both issue and expiry times; expiration is in seconds, so 86400
        // gives one day.
        long now = System.currentTimeMillis();
        return Jwts.builder()
                .setSubject(account)
                .setIssuedAt(new Date(now))
                .setExpiration(new Date(now + baseCoreProperties.getJwt().getExpiration() * 1000L))
                .signWith(key())
                .compact();
    }

    /**
     * 无法解析（伪造、格式错误或已过期）的token不对应任何账号，返回null
     */
    public String getUserNameFromToken(String token) {
        // Expired or badly signed tokens raise JwtException subclasses, and a null or empty token
        // raises IllegalArgumentException.
        try {
            return getClaims(token).getSubject();
        } catch (JwtException | IllegalArgumentException e) {
            return null;
        }
    }

    public Date getExpiredDateFromToken(String token) {
        return getClaims(token).getExpiration();
    }

    private Claims getClaims(String token) {
        return Jwts.parserBuilder().setSigningKey(key()).build().parseClaimsJws(token).getBody();
    }

    private Key key() {
        // hmacShaKeyFor throws WeakKeyException when the secret is under 32 bytes.
        return Keys.hmacShaKeyFor(baseCoreProperties.getJwt().getSecret().getBytes(StandardCharsets.UTF_8));
    }
}
