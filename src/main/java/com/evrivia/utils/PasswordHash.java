package com.evrivia.utils;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * The one-way form in which the login and sign-up screens keep the user's password in the "password" pref (nothing
 * reads it back in clear): PBKDF2 with HMAC-SHA1 (there on every API level the app runs on) over a new random salt,
 * as "iterations:salt:hash" in Base64. A null password stays null.
 */
public class PasswordHash {

    private static final int ITERATIONS = 10000;

    public static String of(String password) {
        if (password == null) {
            return null;
        }
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        try {
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt, ITERATIONS, 256)).getEncoded();
            return ITERATIONS + ":" + Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
