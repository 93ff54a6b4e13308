/*
 * Encrypts and decrypts strings with AES in CBC mode, with the key and IV read from the SDK config
 * on every call. Every failure becomes an empty string rather than an exception, and ciphertext
 * travels as single-line Base64.
 */
package com.bytedance.ttgame.sdk.module.utils;

import android.util.Base64;

import com.bytedance.ttgame.core.SdkConfig;
import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.bytedance.ttgame.main.internal.ICoreInternalService;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5 with the key and IV the SDK shares with its server, set in the SDK config
 * ("aes_key", "aes_iv" of the "app" section): encrypt gives Base64 text (e.g. the aes_token of
 * Gumiho requests), decrypt takes it back (e.g. the open id of an invite link). Null or
 * undecodable input, or no key set, gives "".
 */
public class AesCbcUtils {

    public static String encrypt(String plain) {
        // Null returns "" without reading the config; empty text is still encrypted, and PKCS5
        // padding turns it into one full 16-byte block, or 24 Base64 characters.
        if (plain == null) {
            return "";
        }
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps the output on one line with no trailing newline, so it can go into a
            // parameter as it is.
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    public static String decrypt(String encrypted) {
        if (encrypted == null || encrypted.isEmpty()) {
            return "";
        }
        try {
            // A wrong key, damaged Base64 or bad padding throws and is caught below, and all of
            // these end as "".
            byte[] out = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(encrypted, Base64.NO_WRAP));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private static Cipher cipher(int mode) throws Exception {
        // Reads the config each time, so a changed key takes effect on the next call.
        SdkConfig config = ModuleManager.INSTANCE.getService(ICoreInternalService.class).getSdkConfig();
        byte[] key = config.rawConfig.optString("aes_key").getBytes(StandardCharsets.UTF_8);
        byte[] iv = config.rawConfig.optString("aes_iv").getBytes(StandardCharsets.UTF_8);
        // A Cipher keeps state between uses, so a fresh one is built for each call.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // AES needs a key of 16, 24 or 32 bytes and a 16-byte IV in CBC; other lengths make init
        // throw, and the callers then return "".
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}
