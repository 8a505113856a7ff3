/*
 * Signing and Base64 helpers for request bodies. signText computes an HMAC-SHA1 of the text keyed
 * by the given key, both taken as UTF-8 bytes, and returns the digest Base64-encoded. The class
 * also inherits the static digest helpers of DigestUtils.
 */
package com.galnovex.net;

import java.io.UnsupportedEncodingException;
import java.security.Key;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.DigestUtils;

public class HHEncryptUtils extends DigestUtils{
	
	/**
	 * 使用HMAC-SHA1签名方法对对encryptText进行签名
	 * 
	 * @param encryptText
	 *            被签名的字符串
	 * @param encryptKey
	 *            密钥
	 */
	public static String signText( String encryptText, String encryptKey)
	{
		return encodeBase64(encodeHmacSHA1( encryptText,encryptKey,"UTF-8"), "UTF-8");
	}

	/**
	 * MAC_NAME supplies the bytes that are signed and keyString the key bytes, both encoded with
	 * the given charset.
	 */
	public static byte[] encodeHmacSHA1(String MAC_NAME,String keyString,String charset)
	{
		byte[] text= null;
		Mac mac = null;
		Key sk = null;
		byte[] digest = null;
		try {
			text = keyString.getBytes(charset);
			 sk = new SecretKeySpec(text, "HmacSHA1");
			 mac = Mac.getInstance("HmacSHA1");
			 mac.init(sk);
			 digest = MAC_NAME.getBytes(charset);
			
		} catch (Exception e) {
			 
		}
		return mac.doFinal(digest);
	}
	
	public static String encodeBase64(String str, String charset) 
	{
		try {
			// Any failure, including a null string or an unknown charset, yields an empty string
			// rather than an exception.
			return encodeBase64((str.getBytes(charset)),charset);
		} catch (Exception e) {
		}
		return "";
	}
	public static String encodeBase64(byte[] bytes,String charset)
	{
		try {
			return new String(Base64.encodeBase64(bytes),charset);
		} catch (Exception e) {
		}
		return "";
	}

	public static String decodeBase64(String str,String charset)
	{
		try {
			// Only an unknown charset is caught here and gives an empty string; other exceptions
			// propagate.
			return new String(Base64.decodeBase64(str.getBytes(charset)),charset);
		} catch (UnsupportedEncodingException e) {
		}
		return "";
	}


	
}
