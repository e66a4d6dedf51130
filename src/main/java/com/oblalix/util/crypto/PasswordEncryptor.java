package com.oblalix.util.crypto;

import android.util.Base64;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Password digest sent to the server, and a reversible encryption of values kept in the cache.
 */
public class PasswordEncryptor {

    /**
     * GCM takes a 12-byte IV directly. The IV also forms the first 12 bytes of every encrypted
     * value.
     */
    private static final int IV_LENGTH = 12;

    /**
     * The password as the server receives it: its MD5 digest in lower-case hex (32 characters).
     */
    public static String encrypt(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
            // %032x restores the leading zeros that BigInteger drops, so a digest starting 0x0a
            // still gives 32 characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * AES-GCM with a key derived from the given key text; the result is Base64 of IV plus cipher text.
     */
    public static String encrypt(String text, String key) throws ParseException {
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A fresh random IV on each call means the same text encrypts differently every time.
            // GCM must never reuse an IV under one key.
            new SecureRandom().nextBytes(iv);
            byte[] sealed = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(text.getBytes(StandardCharsets.UTF_8));
            // The output holds the IV in bytes 0 to 11, then the cipher text, which ends with the
            // 16-byte tag.
            byte[] out = Arrays.copyOf(iv, IV_LENGTH + sealed.length);
            System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new ParseException(e.getMessage(), 0);
        }
    }

    /**
     * Inverse of encrypt(text, key); a value that was not encrypted with that key is returned as is.
     */
    public static String decrypt(String text, String key) {
        try {
            byte[] in = Base64.decode(text, Base64.NO_WRAP);
            // A value this short holds no cipher text, so it is taken as plain.
            if (in.length <= IV_LENGTH) {
                return text;
            }
            byte[] plain = cipher(Cipher.DECRYPT_MODE, key, Arrays.copyOf(in, IV_LENGTH))
                    .doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            // A wrong key fails the tag check and non-Base64 text fails decoding. Either way the
            // input comes back unchanged.
            return text;
        }
    }

    private static Cipher cipher(int mode, String key, byte[] iv) throws GeneralSecurityException {
        // The key is the first 16 bytes of the key text's SHA-256, so this is AES-128. Changing
        // the derivation leaves every stored value unreadable.
        byte[] keyBytes = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8)), 16);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // The 128-bit tag length must be the same for encrypt and decrypt.
        cipher.init(mode, new SecretKeySpec(keyBytes, "AES"), new GCMParameterSpec(128, iv));
        return cipher;
    }
}
