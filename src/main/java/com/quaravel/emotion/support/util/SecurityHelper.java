/*
 * Stateless helpers: an MD5 hex digest used to sign requests, and a Base64-to-UTF-8 decoder for
 * server replies.
 */
package com.quaravel.emotion.support.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signs requests and decodes the server's replies.
 */
public class SecurityHelper {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Lower-case hex MD5 of the UTF-8 text: the sign of a request.
     */
    public String digest(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // The mask turns the signed byte into 0 to 255, so %02x gives two digits: -1
                // becomes ff and 10 becomes 0a.
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Wrapped unchecked so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The server sends its JSON reply as Base64 of the UTF-8 text.
     */
    public String decode(String body) {
        // Base64.DEFAULT tolerates line breaks in the body. Malformed Base64 makes decode throw
        // IllegalArgumentException.
        return new String(Base64.decode(body, Base64.DEFAULT), UTF_8);
    }
}
