/*
 * Encrypts and decrypts text with the Blowfish cipher, using a key built from a caller-supplied
 * string. encrypt and decrypt wrap the byte-level encryptText and decryptText with URL-safe
 * Base64, so encrypt's output is decrypt's expected input under the same key. A single Cipher and
 * key field are reinitialised on every call, so one instance must not be used by two threads at
 * once. Failures are logged and reported as null.
 */
package com.bradenor.apertain.util;

import android.util.Base64;
import android.util.Log;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/*
 * This class does all the encryption/decryption parts
 */

public class BlowfishEncryption {
	KeyGenerator keyGenerator = null;
	SecretKey secretKey = null;
	/**
	 * Created once in the constructor; stays null if the provider has no Blowfish.
	 */
	Cipher cipher = null;
	
	private static final String TAG = "BlowfishEncryption";

	public BlowfishEncryption() {

		try {
			cipher = Cipher.getInstance("Blowfish");
		} catch (NoSuchPaddingException e) {
			Log.e(TAG, "No Such Padding Exception while initializing Blowfish :: " + e.getMessage(), e);
		} catch (NoSuchAlgorithmException e) {
			Log.e(TAG, "No Such Algorithm Exception while initializing Blowfish :: " + e.getMessage(), e);
		}

	}

	/**
	 * Any encoding failure, including a null array from a failed encryptText, is swallowed and
	 * yields null.
	 */
	private String bytesToString(byte[] encrypted) {
		String toret = null;
		try {
			toret = Base64.encodeToString(encrypted, Base64.URL_SAFE);
		} catch (Exception e) {
		}

		return toret;
	}
	
	private byte[] stringToBytes(String encrypted) {
		byte[] toret = null;
		try {
			// The URL_SAFE flag must match the one in bytesToString, or the encrypted text would
			// not decode.
			toret = Base64.decode(encrypted, Base64.URL_SAFE);
		} catch (Exception e) {
		}

		return toret;
	}

	private static char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();

	/**
	 * Each byte becomes two uppercase hex digits from HEX_CHARS. For 0xA7, (b & 0xF0) >> 4 is 10,
	 * giving 'A', and b & 0x0F is 7, giving '7'. Masking first keeps the sign-extended high bits
	 * of a negative byte out of the index.
	 */
	private String toHexChars(byte[] bytes) {
		StringBuilder hexChars = new StringBuilder(bytes.length * 2);
		for ( byte b : bytes ) {
		    hexChars.append(HEX_CHARS[(b & 0xF0) >> 4]).append(HEX_CHARS[b & 0x0F]);
		}
		return hexChars.toString(); 
	}

	public String decrypt(String dataToDecrypt, String secretKey) {
		byte[] bytesToDecrypt = this.stringToBytes(dataToDecrypt);
		// A null decode result means the input was not valid Base64 for this flag, so decryption
		// is skipped.
		if (bytesToDecrypt == null) {
			Log.e(TAG, "Exception while decoding data to decrypt");
			return null;
		}
		return this.decryptText(bytesToDecrypt, secretKey);
	}
	
	public String decryptText(byte[] dataToDecrypt, String secretKey) {
		try {
			// The key bytes come from getBytes() with the platform default charset, so both sides
			// must use the same charset for a non-ASCII key.
			this.secretKey = new SecretKeySpec(secretKey.getBytes(),"Blowfish");

			// Initialising in DECRYPT_MODE resets the shared cipher and discards any state from
			// the previous call.
			cipher.init(Cipher.DECRYPT_MODE, this.secretKey);
			byte[] decryptedTextBytes = cipher.doFinal(dataToDecrypt);

			// Converts the plaintext back to a String with the default charset, matching the
			// getBytes() in encryptText.
			return new String(decryptedTextBytes);
		}catch (IllegalBlockSizeException e) {
			Log.e(TAG, "Exception while decrypting data " + e.getMessage(), e);
		}catch (BadPaddingException e) {
			Log.e(TAG, "Exception while decrypting data 111 :: " + e.getMessage(), e);
		} catch (InvalidKeyException e) {
			Log.e(TAG, "Exception while decrypting data 222 :: " + e.getMessage(), e);
		}
		return null;
	}
	
	public String encrypt (String textToEncrypt, String secretKey) {
		return bytesToString(encryptText(textToEncrypt, secretKey));
	}

	public byte[] encryptText (String textToEncrypt, String secretKey) {
		byte[] encryptedTextBytes = null;
		try {
			this.secretKey = new SecretKeySpec(secretKey.getBytes(),"Blowfish");

			cipher.init(Cipher.ENCRYPT_MODE, this.secretKey);
			byte[] textToEncryptBytes = textToEncrypt.getBytes();
			 
			encryptedTextBytes = cipher.doFinal(textToEncryptBytes);

			/* IV and algorithm mode are only logged for information */
			byte[] iv = cipher.getIV();
			String algormithmMode = cipher.getAlgorithm();
			
			// The IV is logged only when isDebug() is true; it is not returned or sent with the
			// ciphertext.
			if ( (iv != null) && (ApertainUtil.isDebug())  ) {
					Log.d(TAG, "The IV Array :: " + iv);
					Log.d(TAG, "The IV Array :: " + toHexChars(iv));
			}
				
			if (ApertainUtil.isDebug()) {
				Log.d(TAG, "The AlgorithmMode :: " + algormithmMode);
			}

		}catch (IllegalBlockSizeException e) {
			Log.e(TAG, "Exception while encrypting data " + e.getMessage(), e);
		}catch (BadPaddingException e) {
			Log.e(TAG, "Exception while encrypting data 111 :: " + e.getMessage(), e);
		} catch (InvalidKeyException e) {
			Log.e(TAG, "Exception while encrypting data 222 :: " + e.getMessage(), e);
		}
		return encryptedTextBytes;
	}
}
