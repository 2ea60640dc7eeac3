/*
 * Encrypts and decrypts text with AES in CBC mode, using the key and IV held in the static fields
 * and storing the ciphertext as unwrapped Base64. Each public method builds its own cipher through
 * cipher(mode), so callers share no cipher state. encrypt reports failure as an empty string and
 * decrypt reports it as null.
 */
package com.brivivia.sdk.common.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 本地账号文件的加解密：AES/CBC 加密后以Base64文本保存
 */
public final class StringCipher {
    private static final byte[] KEY = "btgo#user%store!".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "0392048571628394".getBytes(StandardCharsets.UTF_8);

    private StringCipher() {
    }

    public static String encrypt(String text) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * @return 无法解密时为 null
     */
    public static String decrypt(String text) {
        try {
            // Whitespace around the input, such as a trailing newline from a file, is trimmed
            // before Base64 decoding. Bad Base64, a wrong key or broken padding all reach the
            // catch and return null.
            byte[] out = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text.trim(), Base64.NO_WRAP));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A new Cipher is created and initialised on every call, so encrypt and decrypt can run on
     * different threads without sharing an instance.
     */
    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return cipher;
    }
}
