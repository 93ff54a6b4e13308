/*
 * Stores one user as a Gson JSON string under a single preferences key; save overwrites it and
 * load parses it back.
 */
package gsdk.impl.account.toutiao;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.ttgame.library.module_manager.ModuleManager;
import com.google.gson.Gson;

/** Keeps the signed-in user's data in the sign-in's preferences ("gsdk_account"), so that it outlives the process. */
public class UserInfoSaver {
    private static final String PREFS = "gsdk_account";
    private static final String KEY_USER = "current_user";

    public void save(UserInfoData data) {
        // apply writes to disk in the background, but a load right after it already sees the new
        // value in memory.
        prefs().edit().putString(KEY_USER, new Gson().toJson(data)).apply();
    }

    /** The saved user; null when none was saved. */
    public UserInfoData load() {
        // With nothing saved, getString gives null, and Gson's fromJson returns null for null
        // input.
        return new Gson().fromJson(prefs().getString(KEY_USER, null), UserInfoData.class);
    }

    private static SharedPreferences prefs() {
        return ModuleManager.INSTANCE.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
