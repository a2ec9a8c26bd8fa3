/*
 * Stand-in for the native crypto library's Java front (com.ixtavio.cmn.nt.crypt), which no
 * registry serves. Its native library is not in this app, so it is never loaded: isSoEnabled()
 * says so, and executeEncrypt() gives no cipher text (""), which the callers send as the bare
 * field prefix.
 */
package com.ixtavio.cmn.nt.crypt;

public final class EncryptUtils {

    public static boolean isSoEnabled() {
        return false;
    }

    public static String executeEncrypt(String data) {
        return "";
    }
}
