/*
 * A singleton holds the current user in a volatile field and loads it from UserInfoSaver the first
 * time it is read. The other methods copy fields between User, UserInfoData and the server's
 * entity.
 */
package gsdk.impl.account.toutiao;

import com.bytedance.sdk.account.mobile.query.UserEntity;

/** The signed-in SDK user, in memory, and its conversions to and from the saved data. */
public class AccountUserManager {
    private static final AccountUserManager INSTANCE = new AccountUserManager();

    /**
     * Volatile, so a user set on one thread is visible to readers on others.
     */
    private volatile User currentUser;

    public static AccountUserManager getInstance() {
        return INSTANCE;
    }

    /** The signed-in user; the saved one at first, an empty user when none. */
    public User getCurrentUser() {
        // Only the first read goes to preferences; after that the field is non-null, even when it
        // holds an empty user, so the saved data is not read again.
        if (currentUser == null) {
            UserInfoData saved = new UserInfoSaver().load();
            // With nothing saved, an empty User is stored and stays until setCurrentUser replaces
            // it.
            currentUser = saved == null ? new User() : fromUserInfoData(saved);
        }
        return currentUser;
    }

    public void setCurrentUser(User user) {
        // Memory only; this does not write to preferences, so a new process starts from what
        // UserInfoSaver holds.
        currentUser = user;
    }

    /** The account server's entity as user data (its user id and mobile). */
    public UserInfoData fromAccountEntity(UserEntity entity) {
        UserInfoData data = new UserInfoData();
        // Only userId and mobile are copied, so sdkOpenId stays null and userType stays 0.
        data.userId = entity.userId;
        data.mobile = entity.mobile;
        return data;
    }

    public UserInfoData toUserInfoData(User user) {
        UserInfoData data = new UserInfoData();
        data.sdkOpenId = user.sdkOpenId;
        data.userId = user.userId;
        data.userType = user.userType;
        data.mobile = user.mobile;
        return data;
    }

    public User fromUserInfoData(UserInfoData data) {
        User user = new User();
        user.sdkOpenId = data.sdkOpenId;
        user.userId = data.userId;
        user.userType = data.userType;
        user.mobile = data.mobile;
        return user;
    }

    /** Writes the fields that origin has into curr. */
    public void mergeUserInfo(UserInfoData origin, UserInfoData curr) {
        // A null field in origin keeps curr's value, e.g. a null origin mobile keeps curr's
        // mobile; userType is never merged.
        if (origin.sdkOpenId != null) curr.sdkOpenId = origin.sdkOpenId;
        if (origin.userId != null) curr.userId = origin.userId;
        if (origin.mobile != null) curr.mobile = origin.mobile;
    }
}
