package app.report.impl;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The digest of crash stacks; used only on CrashHandler's single executor thread.
 */
public final class Md5Utils {
    /**
     * MessageDigest is not thread-safe, which is why this one shared instance stays on a single
     * thread.
     */
    public static final MessageDigest DIGEST = md5();
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    private static MessageDigest md5() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
