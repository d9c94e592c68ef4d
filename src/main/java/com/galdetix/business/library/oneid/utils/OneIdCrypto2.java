/*
 * Encrypts text with AES in CBC mode with PKCS5 padding and returns the result as Base64. The key
 * and IV strings come from two public static fields, which must be set before encryptAes is
 * called. Both strings are forced to 16 characters and then encoded as UTF-8. Every failure is
 * turned into an empty string.
 */
package com.galdetix.business.library.oneid.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class OneIdCrypto2 {
    /**
     * Key text read by encryptAes, with aesIv as its IV text; an empty value in either field makes
     * encryptAes return "".
     */
    public static String aesKey = "";
    public static String aesIv = "";


    /**
     * Pads with '0' characters or truncates to 16 characters before UTF-8 encoding, so ASCII input
     * gives the 16-byte IV that CBC needs; for example "abc" becomes "abc" followed by thirteen
     * '0's, and null is treated as "".
     */
    public static IvParameterSpec makeIvSpec(String keyStr) {
        if (keyStr == null) {
            keyStr = "";
        }

        StringBuffer sBuffer = new StringBuffer(16);
        sBuffer.append(keyStr);
        while (sBuffer.length() < 16) {
            sBuffer.append("0");
        }
        if (sBuffer.length() > 16) {
            sBuffer.setLength(16);
        }

        byte[] keyByte = null;
        try {
            keyByte = sBuffer.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        IvParameterSpec keySpec = new IvParameterSpec(keyByte);

        return keySpec;
    }

    /**
     * Uses the same 16-character padding or truncation as makeIvSpec, giving a 128-bit AES key for
     * ASCII text; a 20-character string keeps only its first 16.
     */
    public static SecretKeySpec makeKeySpec(String keyStr) {
        if (keyStr == null) {
            keyStr = "";
        }

        StringBuffer sBuffer = new StringBuffer(16);
        sBuffer.append(keyStr);
        while (sBuffer.length() < 16) {
            sBuffer.append("0");
        }
        if (sBuffer.length() > 16) {
            sBuffer.setLength(16);
        }

        byte[] keyByte = null;
        try {
            keyByte = sBuffer.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        SecretKeySpec keySpec = new SecretKeySpec(keyByte, "AES");

        return keySpec;
    }

    //AES加密
    public static String encryptAes(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }

        byte[] contentBytes = null;
        try {
            contentBytes = content.getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String key = OneIdCrypto2.aesKey;
        String iv = OneIdCrypto2.aesIv;
        // A missing key or IV returns "" instead of encrypting.
        if (contentBytes == null || TextUtils.isEmpty(key) || TextUtils.isEmpty(iv)) {
            return "";
        }

        try {
            SecretKeySpec kspec = makeKeySpec(key);

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, kspec, OneIdCrypto2.makeIvSpec(iv));

            contentBytes = cipher.doFinal(contentBytes);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        // NO_WRAP keeps the Base64 output on a single line with no line breaks.
        return Base64.encodeToString(contentBytes, Base64.NO_WRAP);
    }
}
