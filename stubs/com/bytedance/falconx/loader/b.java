package com.bytedance.falconx.loader;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the maker's offline-resource loader, under its obfuscated name: a small working
 * replacement that reads a local folder. Resources of one access key live under
 * rootDir/accessKey/channel/version/..., version a number; a path "channel/file" reads the file of
 * the channel's highest version.
 */
public class b {
    private final File root;

    public b(Context context, String accessKey, File rootDir) {
        this.root = new File(rootDir, accessKey);
    }

    /** Opens the resource at channel/relative path. */
    public InputStream a(String relativePath) throws IOException {
        return new FileInputStream(resolve(relativePath));
    }

    /** Whether the resource at channel/relative path exists. */
    public boolean b(String relativePath) {
        return resolve(relativePath).isFile();
    }

    /** Each channel present with its highest version. */
    public Map<String, Long> b() {
        Map<String, Long> versions = new HashMap<>();
        File[] channels = root.listFiles(File::isDirectory);
        if (channels != null) {
            for (File channel : channels) {
                long version = highestVersion(channel);
                if (version >= 0) {
                    versions.put(channel.getName(), version);
                }
            }
        }
        return versions;
    }

    /** Releases the loader: it holds nothing open between calls, so there is nothing to free. */
    public void c() {
    }

    private File resolve(String relativePath) {
        int cut = relativePath.indexOf(File.separatorChar);
        File channel = new File(root, relativePath.substring(0, cut));
        long version = highestVersion(channel);
        return new File(version < 0 ? channel : new File(channel, String.valueOf(version)), relativePath.substring(cut + 1));
    }

    /** The highest numbered folder in the channel folder, -1 when there is none. */
    private static long highestVersion(File channel) {
        long highest = -1;
        String[] names = channel.list();
        if (names != null) {
            for (String name : names) {
                if (name.matches("\\d{1,18}") && new File(channel, name).isDirectory()) {
                    highest = Math.max(highest, Long.parseLong(name));
                }
            }
        }
        return highest;
    }
}
