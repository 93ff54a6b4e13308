/*
 * The same four fields as User, kept as a separate class for the form that is saved as JSON.
 */
package gsdk.impl.account.toutiao;

/** A user's saved data: what {@link UserInfoSaver} keeps and the account server's entity gives. */
public class UserInfoData {
    public String sdkOpenId;
    public String userId;
    public int userType;
    public String mobile;
}
