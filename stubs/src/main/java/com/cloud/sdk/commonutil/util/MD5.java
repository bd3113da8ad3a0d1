/* Stand-in for the host's common utility package (com.cloud.sdk.commonutil); no registry serves it. */
package com.cloud.sdk.commonutil.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class MD5 {
    /** The lower-case hex MD5 digest of the text's UTF-8 bytes; "" for null. */
    public static String MD5Encode(String text) {
        if (text == null) {
            return "";
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
