/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, carrying the ciphertext
 * as Base64 text. The key is the UTF-8 bytes of a 16-character string. Both directions log and
 * return null for a null or wrong-length key. Decryption catches every failure and returns null,
 * while encryption lets cipher and encoding errors propagate to the caller.
 */
package com.dalsazo.kxproprietor.utils;

import android.util.Base64;
import android.util.Log;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
    private final static String DEFAULT_KEY = "YOUR_AES_KEY_16B";

    public static String decryptWithDefaultKey(String content) throws Exception {
        return AesUtil.decrypt(content, DEFAULT_KEY);
    }

    /**
     * 解密
     *
     * @param content AES加密过过的内容
     */
    public static String decrypt(String content, String key) {
        try {  // 判断Key是否为16位
            if (key == null) {
                Log.e("AES128Util", "Key为空null");
                return null;
            }
            // The check counts characters, not bytes; a key of 16 ASCII characters yields exactly
            // 16 bytes, that is AES-128.
            if (key.length() != 16) {
                Log.e("AES128Util", "Key长度不是16位");
                return null;
            }
            byte[] raw = key.getBytes("utf-8");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");//"算法/模式/补码方式"
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            // Android's DEFAULT Base64 decoder accepts both the line-broken output of encrypt and
            // the single-line output of encryptWithDefaultKey; malformed Base64 throws and ends in
            // the outer catch with null.
            byte[] encrypted1 = Base64.decode(content, Base64.DEFAULT);//先用base64解密
            try {
                // A wrong key or damaged ciphertext normally fails the padding check here and
                // yields null.
                byte[] original = cipher.doFinal(encrypted1);
                String originalString = new String(original, "utf-8");
                return originalString;
            } catch (Exception e) {
                Log.e("AES128Util", "Decrypt exception", e);
                return null;
            }
        } catch (Exception ex) {
            Log.e("AES128Util", "Decrypt exception", ex);
            return null;
        }
    }

    public static String encryptWithDefaultKey(String content) throws Exception {
        // Base64.DEFAULT wraps long output into lines and ends it with a newline, so the breaks
        // are removed to give one-line text.
        return AesUtil.encrypt(content, DEFAULT_KEY).replaceAll("\r|\n", "");
    }

    /**
     * 加密
     *
     * @param content 需要加密的内容
     */
    public static String encrypt(String content, String key) throws Exception {
        if (key == null) {
            Log.e("AES128Util", "Key为空null");
            return null;
        }
        if (key.length() != 16) {
            Log.e("AES128Util", "Key长度不是16位");
            return null;
        } else {
            byte[] raw = key.getBytes("utf-8");
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE.
            cipher.init(1, skeySpec);
            // PKCS5 pads to whole 16-byte blocks: 5 input bytes become 16, and 16 bytes become 32
            // because a full padding block is added; these encode to 24 and 44 Base64 characters.
            byte[] encrypted = cipher.doFinal(content.getBytes("utf-8"));
            return Base64.encodeToString(encrypted, Base64.DEFAULT);
        }
    }
}
