// Stand-in for the Fuiou pay SDK's MD5 helper: the MD5 digest of the UTF-8 bytes as 32 lower-case
// hex digits. No caller compares the case (the signatures go to the payment side or are only
// computed), so the usual lower-case form is used.
package com.fuiou.pay.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 signatures for the payment and card-check requests.
 */
public class MD5UtilString {

    /** Returns the lower-case hex MD5 of the UTF-8 bytes of s. */
    public static String MD5Encode(String s) {
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        StringBuilder hex = new StringBuilder(32);
        for (byte b : digest) {
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }
}
