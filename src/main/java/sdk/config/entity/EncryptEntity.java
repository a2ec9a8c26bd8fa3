/*
 * Holds four string lists, for aes, sha256, md5 and no treatment, each copied by reference from a
 * builder when constructed.
 */
package sdk.config.entity;

import java.util.List;

public class EncryptEntity {
    public final List<String> aesKeys;
    public final List<String> sha256Keys;
    public final List<String> md5Keys;
    public final List<String> noKeys;

    /**
     * Nothing checks that a key appears in only one list, so overlaps, duplicates and null lists
     * pass through unchanged.
     */
    public EncryptEntity(EncryptEntityBuilder builder) {
        this.aesKeys = builder.aesKeys;
        this.sha256Keys = builder.sha256Keys;
        this.md5Keys = builder.md5Keys;
        this.noKeys = builder.noKeys;
    }

    public static class EncryptEntityBuilder {
        public List<String> aesKeys;
        public List<String> sha256Keys;
        public List<String> md5Keys;
        public List<String> noKeys;
    }

    @Override
    public String toString() {
        // Prints the lists in field order, and a null list prints as null.
        return "EncryptEntity{" +
                "aesKeys=" + aesKeys +
                ", sha256Keys=" + sha256Keys +
                ", md5Keys=" + md5Keys +
                ", noKeys=" + noKeys +
                '}';
    }
}
