/*
 * Hashes a byte array with SHA-256 and hex-encodes the 32-byte result through HexUtil, giving 64
 * characters.
 */
package app.net.http;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** The signature digest the protection engine compares: SHA-256 of the bytes, in lowercase hex. */
public final class DigestHelper {
    private DigestHelper() {
    }

    public static String hash(byte[] bytes) {
        try {
            return HexUtil.toHex(MessageDigest.getInstance("SHA-256").digest(bytes));
        } catch (NoSuchAlgorithmException e) {
            // The checked exception becomes unchecked, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
