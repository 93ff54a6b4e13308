package app.net.http;

import android.content.res.AssetManager;

import com.bytedance.gameprotect.GameProtect;

import net.jpountz.xxhash.XXHashFactory;

/**
 * Stand-in for the protection library's native bridge (JNI into its engine, which can't load
 * here): keeps the asset manager it is given (recorded in GameProtect's calls), and encodes bytes
 * as their xxHash64 (seed 0) in 16 lowercase hex digits, handing on to lz4-java's pure-Java xxHash.
 */
public final class NativeBridge {
    private static AssetManager assets;

    private NativeBridge() {
    }

    public static void nativeSetContext(AssetManager assetManager) {
        assets = assetManager;
        GameProtect.record("nativeSetContext");
    }

    public static AssetManager getAssets() {
        return assets;
    }

    public static String nativeEncode(byte[] bytes) {
        long hash = XXHashFactory.safeInstance().hash64().hash(bytes, 0, bytes.length, 0L);
        return String.format("%016x", hash);
    }
}
