package com.bytedance.common.utility.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;

/**
 * Stand-in for the maker's small file utilities, under the obfuscated names the code calls:
 * c(path) tells an image's type from its first bytes, a(src, dir, name) copies a file.
 */
public final class a_2 {
    /** Image types c() tells apart. */
    public enum a_3 {
        JPG, PNG, GIF, UNKNOWN
    }

    private a_2() {
    }

    /** The image type by the file's magic bytes; UNKNOWN when unreadable or none matches. */
    public static a_3 c(String filePath) {
        byte[] head = new byte[8];
        int read;
        try (InputStream in = new FileInputStream(filePath)) {
            read = in.read(head);
        } catch (IOException e) {
            return a_3.UNKNOWN;
        }
        if (read >= 3 && (head[0] & 0xff) == 0xFF && (head[1] & 0xff) == 0xD8 && (head[2] & 0xff) == 0xFF) {
            return a_3.JPG;
        }
        if (read >= 8 && (head[0] & 0xff) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') {
            return a_3.PNG;
        }
        if (read >= 6 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F' && head[3] == '8') {
            return a_3.GIF;
        }
        return a_3.UNKNOWN;
    }

    /**
     * Copies srcPath to dstDir/fileName, making dstDir when missing and replacing a file there; a
     * failed copy throws (unchecked, as callers declare no IOException).
     */
    public static void a(String srcPath, String dstDir, String fileName) {
        File dir = new File(dstDir);
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot make " + dstDir);
            }
            try (InputStream in = new FileInputStream(srcPath);
                 OutputStream out = new FileOutputStream(new File(dir, fileName))) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
