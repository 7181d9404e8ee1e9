package com.welvero.mobile.utils;

import android.util.Log;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

// AES over hex text: the app keeps its local data encrypted, and a value always encrypts to the same text so it can be looked up.
public class AesEncryptDecrypt {
    private static final SecretKeySpec KEY = new SecretKeySpec("WelveroCloudKey1".getBytes(StandardCharsets.UTF_8), "AES");

    public static String encrypt(String text) {
        if (text == null) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, KEY);
            StringBuilder hex = new StringBuilder();
            for (byte b : cipher.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
            return "";
        }
    }

    public static String decrypt(String hex) {
        if (hex == null || hex.isEmpty()) {
            return "";
        }
        try {
            byte[] data = new byte[hex.length() / 2];
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            }
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, KEY);
            return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
            return "";
        }
    }
}
