/*
 * Computes SHA-256 and SHA-512 hashes and HMACs of a string and returns them as lowercase hex.
 * Inputs and keys are encoded as UTF-8 before hashing. All four methods share toHexChars, which
 * yields two characters per digest byte.
 */
package com.bradenor.apertain.util;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class DigestUtil {

	private static final String TAG = "DigestUtil";

	private static char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();
 	
	/**
	 * Writes uppercase hex from HEX_CHARS, two digits per byte; callers lower-case the result, so
	 * a byte 0x3C ends up as "3c".
	 */
	private String toHexChars(byte[] input) {
		StringBuilder stringBuilder = new StringBuilder(input.length * 2);
		for ( byte byteValue : input ) {
		    stringBuilder.append(HEX_CHARS[(byteValue & 0xF0) >> 4]).append(HEX_CHARS[byteValue & 0x0F]);
		}
		
		return stringBuilder.toString(); 	
	}
	
	public String hmacSHA256Digest(String inputString,String secretKey) throws UnsupportedEncodingException, NoSuchAlgorithmException {

		Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
		SecretKeySpec secret_key = new SecretKeySpec(secretKey.getBytes("UTF-8"),"HmacSHA256");
		
		try {
			sha256_HMAC.init(secret_key);
		} catch (InvalidKeyException e) {
			Log.e(TAG,"Invalid Key for initializing Mac Instance",e);
		}
		// HMAC-SHA256 yields 32 bytes, so the returned string has 64 hex characters.
		byte[] digestBytes = sha256_HMAC.doFinal(inputString.getBytes("UTF-8"));
		
        return toHexChars(digestBytes).toLowerCase();
	}
	
	public String hmacSHA512Digest(String inputString,String secretKey) throws UnsupportedEncodingException, NoSuchAlgorithmException {

		Mac sha256_HMAC = Mac.getInstance("HmacSHA512");
		SecretKeySpec secret_key = new SecretKeySpec(secretKey.getBytes("UTF-8"),"HmacSHA512");
		
		try {
			sha256_HMAC.init(secret_key);
		} catch (InvalidKeyException e) {
			Log.e(TAG,"Invalid Key for initializing Mac Instance",e);
		}
		// HMAC-SHA512 yields 64 bytes, giving a 128-character hex string.
		byte[] digestBytes = sha256_HMAC.doFinal(inputString.getBytes("UTF-8"));
		
        return toHexChars(digestBytes).toLowerCase();
	}

	/**
	 * Plain SHA-256 without a key; an empty string is hashed like any other input and still gives
	 * 64 characters.
	 */
	public String sha256Digest(String inputString) throws UnsupportedEncodingException, NoSuchAlgorithmException {

		MessageDigest msgDigest = MessageDigest.getInstance("SHA-256");
		msgDigest.update(inputString.getBytes("UTF-8"));

		byte[] digestBytes = msgDigest.digest();
		
        return toHexChars(digestBytes).toLowerCase();
	}
	
	public String sha512Digest(String inputString) throws UnsupportedEncodingException, NoSuchAlgorithmException {

		// SHA-512 yields 64 bytes and a 128-character result.
		MessageDigest msgDigest = MessageDigest.getInstance("SHA-512");
		msgDigest.update(inputString.getBytes("UTF-8"));

		byte[] digestBytes = msgDigest.digest();
		
        return toHexChars(digestBytes).toLowerCase();
	}
}
